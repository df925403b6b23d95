package cn.net.dratelix.pdu.api;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.net.dratelix.pdu.Crypto2;
import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.PduConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Api{
    ApiCallBack callback;
    RequestParams params;
    String rawParams;
    String unitKey;
    private String action;
    private String serverKey;
    Activity activity;
    private OkHttpClient httpClient;
    static final int msgSuccess=1;
    static final int msgFail=2;
    static final int msgError=3;
    Handler handler=new Handler(new MessageHandler(this));

    /**
     * Builds the request URL from a stored format, or from the default config when none is stored.
     * The handler is created when the object is, so construct it on a thread with a Looper: the
     * callback runs on that thread.
     */
    public Api(String unitKey, String action, String rawParams, ApiCallBack callback) {
        this.unitKey = unitKey;
        this.action = action;
        this.rawParams = rawParams;
        this.callback = callback;
    }
    public Api(String unitKey, String action, String rawParams, ApiCallBack callback, Activity activity) {
        this.unitKey = unitKey;
        this.action = action;
        this.rawParams = rawParams;
        this.callback = callback;
        this.activity = activity;
    }

    public Api(String serverKey, String unitKey, String action, String rawParams, ApiCallBack callback) {
        this.serverKey = serverKey;
        this.unitKey = unitKey;
        this.action = action;
        this.rawParams = rawParams;
        this.callback = callback;
    }

    public Api(String serverKey, String unitKey, String action, String rawParams, ApiCallBack callback, Activity activity) {
        this.serverKey = serverKey;
        this.unitKey = unitKey;
        this.action = action;
        this.rawParams = rawParams;
        this.callback = callback;
        this.activity = activity;
    }
    /**
     * Fills the placeholders of the stored format. When the format is missing, the default config
     * is loaded into Pdu.dp and the default format key is read, even if a serverKey was given.
     */
    final String buildUrl(){
        String urlFormatKey = TextUtils.isEmpty(serverKey) ? PduConfig.cApiUrlFormatKey : "c.servers."+ serverKey +".urlformat";
        String cApiUrl = Pdu.dp.get(urlFormatKey);
        if(TextUtils.isEmpty(cApiUrl)){
            updateDp(PduConfig.defaultDpConfig);
            cApiUrl = Pdu.dp.get(PduConfig.cApiUrlFormatKey);
        }
        cApiUrl = Pdu.dp.str(cApiUrl);
        String pathUnitKey = unitKey;
        // "a__b" becomes "a__/b" in the path.
        if (unitKey.contains("__")) {
            pathUnitKey = unitKey.replace("__", "__/");
        }
        cApiUrl = cApiUrl.replace(PduConfig.unitKeyPlaceholder, pathUnitKey);
        // An empty action becomes defaultAction. The field itself is overwritten, so later calls
        // see the new value.
        if(TextUtils.isEmpty(action))
            action = PduConfig.defaultAction;
        cApiUrl = cApiUrl.replace(PduConfig.actionPlaceholder, action);
        cApiUrl = cApiUrl.replace(PduConfig.appKeyPlaceholder, PduConfig.productCode);

        return cApiUrl;
    }
    /**
     * 解密服务器返回的json
     */
    String decryptResponse(byte[] enData){
        // A null or empty decryption result becomes "", so callers never get null.
        String json = Crypto2.decrypt(enData);
        if (TextUtils.isEmpty(json))
            json = "";
        return json;
    }
    /**
     * Empty input is sent as "" without calling Crypto2. A failed encryption is also sent as "".
     */
    private static String encryptParams(String f){
        if(TextUtils.isEmpty(f)){
            return "";
        }
        else {
            String json = Crypto2.encrypt(f.getBytes());
            if(TextUtils.isEmpty(json))
                json = "";
            return json;
        }
    }
    /**
     * 构造POST参数
     */
    final StringBuffer buildQuery(Map<String, String> params, String charset) {
        StringBuffer query = new StringBuffer();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        try {
            for (Map.Entry<String, String> entry : entries) {
                query.append(entry.getKey()).append("=")
                        .append(URLEncoder.encode(entry.getValue(), charset)).append("&");
            }
            query.deleteCharAt(query.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Reads the stored "updated" marker and sends it back. Both payloads are
     * encrypted; an empty queue is sent as "".
     */
    final RequestParams buildParams(){
        String updated = Pdu.dp.get(PduConfig.cDpStatusUpdatedKey);
        JSONArray array = genSubmitQueueArray(unitKey);
        String queue="";
        // A null queue and an empty queue both send "".
        if(array!=null&&array.size()>0){
            queue=array.toJSONString();
        }
        RequestParams params =new RequestParams();
        params.appKey = getAppKey();
        params.appType = Pdu.app.getAppType();
        params.ver = PduConfig.signKey;
        params.clientCode = PduConfig.channelCode;
        params.updated = updated;
        params.encryptedParams = encryptParams(rawParams);
        params.encryptedQueue = encryptParams(queue);
        return params;

    }
    /**
     * 升级本地数据池
     * */
    final boolean updateDp(String configs){
        boolean re = false;
        try {
            re =  Pdu.dp.update(configs);
        }catch (Exception e){
            e.printStackTrace();
        }
        return re;
    }
    private String getAppKey(){
        return Pdu.app.getAppkey();
    }
    /**
     * "a__b" returns "a". A key without "__" is returned as is.
     */
    private String stripSuffix(String unitKey){
        if(unitKey.contains("__"))
            return unitKey.substring(0, unitKey.indexOf("__"));
        else
            return unitKey;
    }

    final String toJson(){
        return JSON.toJSONString(params);
    }
    /**
     * 获取相关的队列
     */
    public JSONArray genSubmitQueueArray(String unitKey){
        JSONArray queueArray=null;
        String raw = Pdu.dp.get("s");
        if(!TextUtils.isEmpty(raw)){
            List<Object> lst=new ArrayList<Object>();
            JSONObject all_qArr = Pdu.dp.getJsonObject("s."+Pdu.app.getAppkey()+".all");
            if(all_qArr!=null){
                for(String key:all_qArr.keySet()){
                    JSONObject obj = all_qArr.getJSONObject(key);
                    if(obj!=null){
                        Map<String,Object> item=new HashMap<String, Object>();
                        item.put("k","s."+Pdu.app.getAppkey()+".all."+key);
                        Map<String,Object> v=new HashMap<String, Object>();
                        v.put("action",obj.getString("action"));
                        v.put("value",obj);
                        item.put("v",new JSONObject(v));
                        lst.add(new JSONObject(item));
                    }
                }
            }
            // The lookup uses the full unitKey, but the "k" uses the stripped one. For "a__b",
            // entries are read from "s.<appkey>.a__b" and tagged "s.<appkey>.a.<key>".
            JSONObject qArr = Pdu.dp.getJsonObject("s."+Pdu.app.getAppkey()+"."+unitKey);
            if(qArr!=null){
                for(String key:qArr.keySet()){
                    JSONObject obj = qArr.getJSONObject(key);
                    if(obj!=null){
                        Map<String,Object> item=new HashMap<String, Object>();
                        item.put("k","s."+Pdu.app.getAppkey()+"."+stripSuffix(unitKey)+"."+key);
                        Map<String,Object> v=new HashMap<String, Object>();
                        v.put("action",obj.getString("action"));
                        v.put("value",obj);
                        item.put("v",new JSONObject(v));
                        lst.add(new JSONObject(item));
                    }
                }
            }
            queueArray = new JSONArray(lst);
        }
        return queueArray;
    }
    /**
     * 在新线程中请求
     */
    public void request(){
        // The thread sends the request over HttpURLConnection; request2 uses OkHttp's own async
        // queue instead. Both report only through handler.
        new ApiThread(this).start();
    }
    public void request2(){
        String apiUrl=buildUrl();
        String host = Uri.parse(apiUrl).getHost();
        boolean matches=PduConfig.authorized;
        // Unless authorized is set, the URL host must exactly match one of appHosts. Otherwise the
        // call returns without sending anything and without notifying the callback.
        if(!matches){
            for(int i=0;i<PduConfig.appHosts.length;i++){
                if(PduConfig.appHosts[i].equals(host))
                    matches=true;
            }
            if(!matches) return;
        }
        this.params = buildParams();
        Log.e(PduConfig.skbTag, "unitkey:" + unitKey + "\napiUrl:" + apiUrl);
        httpClient =new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add(PduConfig.appKeyName,params.appKey)
                .add(PduConfig.verKeyName,params.ver)
                .add(PduConfig.appTypeKeyName,params.appType)
                .add(PduConfig.clientCodeKeyName,params.clientCode)
                .add(PduConfig.updatedKeyName,params.updated)
                .add(PduConfig.pKey,params.encryptedParams)
                .add(PduConfig.sKey,params.encryptedQueue)
                .build();
        Request request=new Request.Builder()
                .url(apiUrl)
                .post(body)
                .build();
        Call call=httpClient.newCall(request);
        call.enqueue(new HttpCallback(this));
    }
}
