package cn.net.dratelix.pdu.api;

import android.net.Uri;
import android.os.Message;
import android.util.Log;

import cn.net.dratelix.pdu.PduConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求线程
 *
 */
class ApiThread extends Thread{
    /**
     * Blocking POST over HttpURLConnection, run off the caller's thread. Every outcome is posted
     * to api.handler as one message.
     */
    final Api api;
    ApiThread(Api api){
        super();
        this.api=api;
    }
    @Override
    public void run() {
        try {
            String apiUrl=api.buildUrl();
            String host = Uri.parse(apiUrl).getHost();
            boolean matches=PduConfig.authorized;
            // Unauthorized hosts return before any message is posted, so the callback never fires.
            if(!matches){
                for(int i=0;i<PduConfig.appHosts.length;i++){
                    if(PduConfig.appHosts[i].equals(host))
                        matches=true;
                }
                if(!matches) return;
            }
            api.params = api.buildParams();
            Log.e(PduConfig.skbTag, "unitkey:" + api.unitKey + "\napiUrl:" + apiUrl);

            URL apiURL=new URL(apiUrl);
            HttpURLConnection connection=(HttpURLConnection)apiURL.openConnection();
            connection.setRequestMethod("POST");
            // Connect timeout of 10 s.
            connection.setConnectTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            Map<String, String> apiParams = new HashMap<String, String>();
            apiParams.put(PduConfig.appKeyName, api.params.appKey);
            apiParams.put(PduConfig.appTypeKeyName, api.params.appType);
            apiParams.put(PduConfig.verKeyName, api.params.ver);
            apiParams.put(PduConfig.clientCodeKeyName, api.params.clientCode);
            apiParams.put(PduConfig.updatedKeyName, api.params.updated);
            apiParams.put(PduConfig.pKey, api.params.encryptedParams);
            apiParams.put(PduConfig.sKey, api.params.encryptedQueue);
            // The query is URL-encoded, so its bytes are plain ASCII and Content-Length matches
            // the body.
            StringBuffer query = api.buildQuery(apiParams, "utf-8");
            byte[] bytes = query.toString().getBytes();
            connection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(bytes);
            int stateCode = connection.getResponseCode();
            Log.e("TAG", "unitkey: " + api.unitKey + "   " + stateCode);
            // Only 200 counts as a reply. Any other status is reported as serverBusyMsg.
            if(stateCode==HttpURLConnection.HTTP_OK){
                String data= StreamUtils.readString(connection.getInputStream());
                String json = api.decryptResponse(data.getBytes());
                boolean updated = api.updateDp(json);
                // counter is reset for any unit whose key contains "startup", even if the update
                // failed.
                if(api.unitKey.contains("startup")) {
                    PduConfig.counter=1;
                }
                Message msg= Message.obtain();
                // A 200 reply whose config did not merge is sent as msgFail, still carrying the
                // json.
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

        } catch (Exception e) {
            // Any exception, including a connect timeout, is reported as networkErrorMsg.
            e.printStackTrace();
            Message msg=Message.obtain();
            msg.what=Api.msgError;
            msg.obj=PduConfig.networkErrorMsg;
            api.handler.sendMessage(msg);
            Log.e(PduConfig.skbTag, "网络GG了，原因="+e.toString());
        }
    }
}
