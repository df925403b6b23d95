package cn.net.dratelix.pdu.api;

import android.net.Uri;
import android.os.Message;
import android.util.Log;

import cn.net.dratelix.pdu.PduConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Performs one POST for the wrapped Syn_Api on its own thread and reports the result to
 * api.handler as a Message.
 */
class ApiRequestThread extends Thread {
    final Syn_Api api;

    ApiRequestThread(Syn_Api api) {
        this.api = api;
    }

    @Override
    public void run() {
        try {
            String apiUrl = this.api.buildUrl();
            String host = Uri.parse(apiUrl).getHost();
            boolean hostAllowed = false;
            // When not authorized, only hosts listed in appHosts may be called. A null or unlisted
            // host makes run return without sending any message, so the callback never fires.
            if (!PduConfig.authorized) {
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
            this.api.toJson();
            Log.e(PduConfig.skbTag, "unitkey:" + this.api.unitKey + "\napiUrl:" + apiUrl);
            URL url = new URL(apiUrl);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            Map form = new HashMap();
            form.put(PduConfig.appKeyName, this.api.params.appKey);
            form.put(PduConfig.appTypeKeyName, this.api.params.appType);
            form.put(PduConfig.verKeyName, this.api.params.ver);
            form.put(PduConfig.clientCodeKeyName, this.api.params.clientCode);
            form.put(PduConfig.updatedKeyName, this.api.params.updated);
            form.put(PduConfig.pKey, this.api.params.encryptedParams);
            form.put(PduConfig.sKey, this.api.params.encryptedQueue);
            StringBuffer query = this.api.buildQuery(form, "utf-8");
            byte[] body = query.toString().getBytes();
            // Content-Length is measured from these bytes, so the header and the body have to come
            // from the same byte array.
            connection.setRequestProperty("Content-Length", String.valueOf(body.length));
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
            int responseCode = connection.getResponseCode();
            Log.e("TAG", "unitkey: " + this.api.unitKey + "   " + responseCode);
            // Any status other than 200 is reported as msgError with serverBusyMsg. Exceptions go
            // to the catch and are reported with networkErrorMsg.
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                String responseText = StreamUtils.readString(inputStream);
                byte[] responseBytes = responseText.getBytes();
                String response = this.api.decryptResponse(responseBytes);
                boolean dataUpdated = this.api.updateDp(response); //数据更新 dp
                String unitKey = this.api.unitKey;
                // Any unit key containing "startup" sets counter to 1 before the handler is told,
                // whether or not updateDp reported an update.
                if (unitKey.contains("startup")) {
                    PduConfig.counter = 1;
                }

                Message message = Message.obtain();
                message.what = dataUpdated ? this.api.msgSuccess : this.api.msgFail;
                message.obj = response;
                this.api.handler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = this.api.msgError;
                message.obj = PduConfig.serverBusyMsg;
                this.api.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = this.api.msgError;
            message.obj = PduConfig.networkErrorMsg;
            this.api.handler.sendMessage(message);
            String tag = PduConfig.skbTag;
            String logText = "网络GG了，原因=" + e.toString();
            Log.e(tag, logText);
        }

    }
}
