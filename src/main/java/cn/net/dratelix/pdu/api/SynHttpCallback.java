/*
 * Turns the outcome of an OkHttp call for a Syn_Api into one Message on api.handler: a failed call
 * becomes msgError with networkErrorMsg, and a 200 reply is decrypted, merged by updateDp and sent
 * as msgSuccess or msgFail.
 */
package cn.net.dratelix.pdu.api;

import android.os.Message;
import android.util.Log;

import cn.net.dratelix.pdu.PduConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback counterpart of SynApiThread. It runs off the main thread, so results reach
 * the UI only through api.handler.
 */
class SynHttpCallback implements Callback {
    final Syn_Api api;

    SynHttpCallback(Syn_Api api) {
        this.api = api;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls this when the request could not be completed, so there is no reply text and
        // a fixed message is sent.
        Message message = Message.obtain();
        message.what = Syn_Api.msgError;
        message.obj = PduConfig.networkErrorMsg;
        this.api.handler.sendMessage(message);
        Log.e(PduConfig.skbTag, "网络GG了，原因=" + e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Same mapping as SynApiThread: 200 gives msgSuccess or msgFail, anything else gives
        // msgError. PduConfig.counter is not touched here.
        if (response.code() == 200) {
            // The body can be read only once, so it is read here and the string is reused.
            String responseText = response.body().string();
            // getBytes hands the text back as bytes in the platform charset, UTF-8 on Android, for
            // decryptResponse.
            String decrypted = this.api.decryptResponse(responseText.getBytes());
            boolean dataUpdated = this.api.updateDp(decrypted);
            Message message = Message.obtain();
            message.what = dataUpdated ? Syn_Api.msgSuccess : Syn_Api.msgFail;
            message.obj = decrypted;
            //handler 处理返回json
            this.api.handler.sendMessage(message);
        } else {
            // Any other status, e.g. 500, reaches the callback through onError with serverBusyMsg.
            Message message = Message.obtain();
            message.what = Syn_Api.msgError;
            message.obj = PduConfig.serverBusyMsg;
            this.api.handler.sendMessage(message);
        }

    }
}
