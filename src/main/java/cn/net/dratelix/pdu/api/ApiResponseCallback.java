package cn.net.dratelix.pdu.api;

import android.os.Message;
import android.util.Log;

import cn.net.dratelix.pdu.PduConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback counterpart of ApiRequestThread. It runs off the main thread, so results reach
 * the UI only through api.handler.
 */
class ApiResponseCallback implements Callback {
    final Syn_Api api;

    ApiResponseCallback(Syn_Api api) {
        this.api = api;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Message message = Message.obtain();
        message.what = this.api.msgError;
        message.obj = PduConfig.networkErrorMsg;
        this.api.handler.sendMessage(message);
        String tag = PduConfig.skbTag;
        String logText = "网络GG了，原因=" + e.toString();
        Log.e(tag, logText);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Same mapping as ApiRequestThread: 200 gives msgSuccess or msgFail, anything else gives
        // msgError. PduConfig.counter is not touched here.
        if (response.code() == 200) {
            // The body can be read only once, so it is read here and the string is reused.
            String responseText = response.body().string();
            String decrypted = this.api.decryptResponse(responseText.getBytes());
            boolean dataUpdated = this.api.updateDp(decrypted);
            Message message = Message.obtain();
            Syn_Api syncApi = this.api;
            message.what = dataUpdated ? syncApi.msgSuccess : syncApi.msgFail;
            message.obj = decrypted;
            //handler 处理返回json
            this.api.handler.sendMessage(message);
        } else {
            Message message = Message.obtain();
            message.what = this.api.msgError;
            message.obj = PduConfig.serverBusyMsg;
            this.api.handler.sendMessage(message);
        }

    }
}
