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

/**
 * Same flow as Api, with these differences: the fallback uses the syn default config and the syn
 * format key, unitKey goes into the path unchanged, the real app key is sent, and the queue is
 * read from the raw "s" JSON.
 */
public class Syn_Api {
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
    /**
     * Created along with the object, so construct it on a thread with a Looper; the callback runs
     * on that thread.
     */
    Handler handler=new Handler(new SynMessageHandler(this));

    public Syn_Api(String unitKey, String action, String rawParams, ApiCallBack callback) {
        this.unitKey = unitKey;
        this.action = action;
        this.rawParams = rawParams;
        this.callback = callback;
    }
    public Syn_Api(String unitKey, String action, String rawParams, ApiCallBack callback, Activity activity) {
        this.unitKey = unitKey;
        this.action = action;
        this.rawParams = rawParams;
        this.callback = callback;
        this.activity = activity;
    }

    public Syn_Api(String serverKey, String unitKey, String action, String rawParams, ApiCallBack callback) {
        this.serverKey = serverKey;
        this.unitKey = unitKey;
        this.action = action;
        this.rawParams = rawParams;
        this.callback = callback;
    }
    public Syn_Api(String serverKey, String unitKey, String action, String rawParams, ApiCallBack callback, Activity activity) {
        this.serverKey = serverKey;
        this.unitKey = unitKey;
        this.action = action;
        this.rawParams = rawParams;
        this.callback = callback;
        this.activity = activity;
    }
    /**
     * Unlike Api, "__" in unitKey is not turned into a path separator.
     */
    final String buildUrl(){
        String urlFormatKey = TextUtils.isEmpty(serverKey) ? PduConfig.cApiUrlFormatKey : "c.servers."+ serverKey +".urlformat";
        String cApiUrl = Pdu.dp.get(urlFormatKey);
        // Falls back to the syn default config and reads the syn format key, even when a serverKey
        // was given.
        if(TextUtils.isEmpty(cApiUrl)){
            updateDp(PduConfig.defaultSynDpConfig);
            cApiUrl = Pdu.dp.get(PduConfig.synCApiUrlFormatKey);
        }
        cApiUrl = Pdu.dp.str(cApiUrl);
        cApiUrl = cApiUrl.replace(PduConfig.unitKeyPlaceholder, unitKey);
        // An empty action becomes defaultAction, and the field is overwritten with it.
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
        // A null or empty decryption result becomes "".
        String json = Crypto2.decrypt(enData);
        if (TextUtils.isEmpty(json))
            json = "";
        return json;
    }
    /**
     * Empty input is sent as "" without calling Crypto2.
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
     * The "updated" marker comes from the syn status key and is sent back.
     */
    final RequestParams buildParams(){
        String updated = Pdu.dp.get(PduConfig.synCDpStatusUpdatedKey);
        JSONArray array = genSubmitQueueArray(unitKey);
        String queue="";
        if(array!=null&&array.size()>0){
            queue=array.toJSONString();
        }
        RequestParams params =new RequestParams();
        // Uses the real app key, not getAppkey as Api does.
        params.appKey = Pdu.app.getRealAppkey();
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
            JSONObject rawJOb = JSON.parseObject(raw);
            JSONObject all_qArr = rawJOb.getJSONObject("all");
            if(all_qArr!=null){
                for(String key:all_qArr.keySet()){
                    JSONObject obj = all_qArr.getJSONObject(key);

                    Map<String,Object> item=new HashMap<String, Object>();
                    item.put("k","s.all."+key);
                    Map<String,Object> v=new HashMap<String, Object>();
                    v.put("action",obj.getString("action"));
                    v.put("value",obj);
                    item.put("v",new JSONObject(v));
                    lst.add(new JSONObject(item));
                }
            }
            JSONObject qArr = rawJOb.getJSONObject(unitKey);
            if(qArr!=null){
                for(String key:qArr.keySet()){
                    JSONObject obj = qArr.getJSONObject(key);
                    Map<String,Object> item=new HashMap<String, Object>();
                    item.put("k","s."+unitKey+"."+key);
                    Map<String,Object> v=new HashMap<String, Object>();
                    v.put("action",obj.getString("action"));
                    v.put("value",obj);
                    item.put("v",new JSONObject(v));
                    lst.add(new JSONObject(item));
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
        // Same contract as Api.request: results arrive only through handler.
        new SynApiThread(this).start();
    }
    public void request2(){
        String apiUrl=buildUrl();
        String host = Uri.parse(apiUrl).getHost();
        boolean matches=PduConfig.authorized;
        // A host outside appHosts ends the call silently unless authorized is set.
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
                .add(PduConfig.appTypeKeyName,params.appType)
                .add(PduConfig.verKeyName,params.ver)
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
        call.enqueue(new SynHttpCallback(this));
    }
}
