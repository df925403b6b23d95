package cn.net.dratelix.pdu.api;

import android.os.Message;
import android.util.Log;

import cn.net.dratelix.pdu.PduConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * http回调
 * */
class HttpCallback implements Callback {
    /**
     * OkHttp callback for Api.request2. It runs on an OkHttp thread and hands every result to
     * api.handler, so the user callback runs on the handler's thread.
     */
    final Api api;
    HttpCallback(Api api){
        this.api=api;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        Message msg= Message.obtain();
        msg.what=Api.msgError;
        msg.obj=PduConfig.networkErrorMsg;
        api.handler.sendMessage(msg);
        Log.e(PduConfig.skbTag, "网络GG了，原因="+e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code= response.code();
        // Only 200 is treated as a reply. Any other status, including other 2xx codes, becomes
        // serverBusyMsg.
        if(code==200){
            String back=response.body().string();
            String json=api.decryptResponse(back.getBytes());
            // The message is msgSuccess only when the decrypted config merged into Pdu.dp.
            boolean updated=api.updateDp(json);
            Message msg= Message.obtain();
            msg.what=updated?Api.msgSuccess:Api.msgFail;
            msg.obj=json;
            api.handler.sendMessage(msg);
        }
        else{
            Message msg=Message.obtain();
            msg.what=Api.msgError;
            msg.obj=PduConfig.serverBusyMsg;
            api.handler.sendMessage(msg);
        }

    }
}
