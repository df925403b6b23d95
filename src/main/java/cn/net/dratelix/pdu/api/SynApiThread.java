/*
 * Carries out one Syn_Api call off the main thread: it checks the url's host, builds the params,
 * posts them as a URL-encoded form with HttpURLConnection, then decrypts the reply and merges it
 * through updateDp. Each outcome past the host check becomes exactly one Message on api.handler,
 * with what set to msgSuccess, msgFail or msgError, which SynMessageHandler turns into callbacks.
 * The thread writes api.params and PduConfig.counter, both shared with other code.
 */
package cn.net.dratelix.pdu.api;

import android.net.Uri;
import android.os.Message;
import android.util.Log;

import cn.net.dratelix.pdu.PduConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Performs one POST for the wrapped Syn_Api on its own thread and reports the result to
 * api.handler as a Message.
 */
class SynApiThread extends Thread {
    /**
     * The call being made; its url, params, reply decoding, Dp update and handler are all used
     * from this thread.
     */
    final Syn_Api api;

    SynApiThread(Syn_Api api) {
        this.api = api;
    }

    @Override
    public void run() {
        try {
            String apiUrl = this.api.buildUrl();
            // getHost gives only the host name, so the port and path play no part in the check.
            String host = Uri.parse(apiUrl).getHost();
            boolean hostAllowed = false;
            // When not authorized, only hosts listed in appHosts may be called. A null or unlisted
            // host makes run return without sending any message, so the callback never fires.
            if (!PduConfig.authorized) {
                // The comparison is exact and case-sensitive; a match anywhere in the list is
                // enough.
                for(int i = 0; i < PduConfig.appHosts.length; ++i) {
                    String appHost = PduConfig.appHosts[i];
                    if (appHost.equals(host)) {
                        hostAllowed = true;
                    }
                }

                if (!hostAllowed) {
                    return;
                }
            }

            // params must be built before the form below reads its fields.
            this.api.params = this.api.buildParams();
            Log.e(PduConfig.skbTag, "unitkey:" + this.api.unitKey + "\napiUrl:" + apiUrl);
            URL url = new URL(apiUrl);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("POST");
            // A connection not set up within 10,000 ms throws, and the catch reports it as a
            // network error.
            connection.setConnectTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            Map<String, String> form = new HashMap<String, String>();
            form.put(PduConfig.appKeyName, this.api.params.appKey);
            form.put(PduConfig.appTypeKeyName, this.api.params.appType);
            form.put(PduConfig.verKeyName, this.api.params.ver);
            form.put(PduConfig.clientCodeKeyName, this.api.params.clientCode);
            form.put(PduConfig.updatedKeyName, this.api.params.updated);
            form.put(PduConfig.pKey, this.api.params.encryptedParams);
            form.put(PduConfig.sKey, this.api.params.encryptedQueue);
            StringBuffer query = this.api.buildQuery(form, "utf-8");
            // getBytes uses the platform charset, which is UTF-8 on Android.
            byte[] body = query.toString().getBytes();
            // Content-Length is measured from these bytes, so the header and the body have to come
            // from the same byte array.
            connection.setRequestProperty("Content-Length", String.valueOf(body.length));
            // Output has to be enabled before getOutputStream, and writing to it makes the request
            // a POST with a body.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
            // getResponseCode finishes the request and blocks until the status line arrives.
            int responseCode = connection.getResponseCode();
            Log.e("TAG", "unitkey: " + this.api.unitKey + "   " + responseCode);
            // Any status other than 200 is reported as msgError with serverBusyMsg. Exceptions go
            // to the catch and are reported with networkErrorMsg.
            if (responseCode == 200) {
                // readString reads the whole body and closes the stream.
                String responseText = StreamUtils.readString(connection.getInputStream());
                String response = this.api.decryptResponse(responseText.getBytes());
                boolean dataUpdated = this.api.updateDp(response); //数据更新 dp
                // Any unit key containing "startup" sets counter to 1 before the handler is told,
                // whether or not updateDp reported an update.
                if (this.api.unitKey.contains("startup")) {
                    PduConfig.counter = 1;
                }

                Message message = Message.obtain();
                // For example, updateDp returning false sends msgFail with the decrypted reply, so
                // the callback still gets the body.
                message.what = dataUpdated ? Syn_Api.msgSuccess : Syn_Api.msgFail;
                message.obj = response;
                this.api.handler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = Syn_Api.msgError;
                message.obj = PduConfig.serverBusyMsg;
                this.api.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = Syn_Api.msgError;
            message.obj = PduConfig.networkErrorMsg;
            this.api.handler.sendMessage(message);
            Log.e(PduConfig.skbTag, "网络GG了，原因=" + e.toString());
        }

    }
}
