package cn.net.dratelix.pdu.api;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.PduConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 信息处理器
 */
class MessageHandler implements Handler.Callback{
    /**
     * Runs on the thread that created Api.
     */
    final Api api;
    MessageHandler(Api api){
        this.api=api;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case Api.msgSuccess:
                String body=(String)msg.obj;
                JSONObject responseJOb = JSON.parseObject(body);
                String ec = Pdu.dp.getJsonData(responseJOb, "rt.e");
                // Error code "10000" is handled here and never reaches the callback. With an
                // activity, the next command runs and its message is shown. Without one, nothing
                // happens.
                switch (ec) {
                    case "10000": {
                        String msgStr = Pdu.dp.getJsonData(responseJOb, "rt.d.msg");
                        String cmd_type = Pdu.dp.getJsonData(responseJOb, "rt.d.cmd_next.cmdType");
                        String cmd_path = Pdu.dp.getJsonData(responseJOb, "rt.d.cmd_next.param");
                        if (api.activity != null) {
                            Pdu.cmd.run(api.activity, cmd_type, cmd_path);
                            Toast.makeText(PduConfig.appContext, msgStr, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                    default: {
                        // Any other code is passed to the callback with the raw body, as a
                        // successful response.
                        api.callback.onResponse(body, true);
                    }
                    break;
                }

                break;
            case Api.msgFail:
                String str=(String)msg.obj;
                api.callback.onResponse(str,false);
                break;
            case Api.msgError:
                String err=(String)msg.obj;
                api.callback.onError(err);
                break;
        }
        // Returning false leaves the message to the Handler's own handleMessage, which does
        // nothing by default.
        return false;
    }
}
