/*
 * Central accessor for the app key, app type and data-update flag, all backed by static PduConfig
 * fields and the Pdu.dp store. getInstance keeps the context from the first call only; later calls
 * return the same object and ignore their argument. getAppkey chooses between the product code, a
 * user-stored key and the sync unit name, and checks authorization last so that it overrides the
 * other cases.
 */
package cn.net.dratelix.pdu.app;

import android.content.Context;
import android.util.Log;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.PduConfig;

public class App {
    private Context context;

    private static App instance;

    private App(Context context){
        this.context = context;
    }

    public static App getInstance(Context context){
        if (null == instance){
            synchronized (App.class){
                if (null == instance){

                    instance = new App(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns PduConfig.counter, which ApiThread and SynApiThread set to 1 after a startup unit response.
     */
    public int getAppdataUpdata(){
        return PduConfig.counter;
    }

    public String getAppkey(){
        String appkey;
        // When the product code equals the sync unit name, the user key stored under
        // "syn.p.user.appkey" is used instead. If that stored value is empty, the key falls back
        // to the sync unit name.
        if(getRealAppkey().equals(PduConfig.syncUnitName)){
            String userAppkey=Pdu.dp.get("syn.p.user.appkey");
            Log.e("PDU-APP","userAppkey->"+userAppkey);
            if(userAppkey.equals("")){
                appkey=PduConfig.syncUnitName;
            }else{
                appkey=userAppkey;
            }
        }else{
            appkey=getRealAppkey();
        }
        Log.e("PDU-APP-1","Config.enable->"+PduConfig.authorized+";returnAppkey->"+appkey+";getRealAppkey()->"+getRealAppkey());
        Log.e("PDU-APP-2","Config.enable->"+PduConfig.authorized+";returnAppkey->"+appkey+";getRealAppkey()->"+getRealAppkey());
        // This runs after every branch above, so an unauthorized state always yields the sync unit
        // name, whatever the product code or stored user key.
        if(!PduConfig.authorized) {
            appkey=PduConfig.syncUnitName;
        }
        return appkey;
    }

    public String getRealAppkey(){
        return PduConfig.productCode;
    }


    public String getAppType(){
        return "syn";
    }

}
