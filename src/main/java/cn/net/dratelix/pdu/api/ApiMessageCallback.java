package cn.net.dratelix.pdu.api;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.PduConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Runs on the handler's thread and turns each Message into a Syn_Api_Callback call or a server
 * command.
 */
class ApiMessageCallback implements Handler.Callback {
    final Syn_Api api;

    ApiMessageCallback(Syn_Api api) {
        this.api = api;
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        switch(what) {
            case 1:
                String successText = (String)message.obj;
                JSONObject json = JSON.parseObject(successText);
                String errorCode = Pdu.dp.getJsonData(json, "rt.e");
                // The hash case is only a prefilter and equals confirms it, so n is 0 only for
                // exactly "10000". The case constant has to equal "10000".hashCode() or the branch
                // is unreachable.
                int hash = errorCode.hashCode();
                int n = -1;
                switch (hash) {
                    case 46730161:
                        if (errorCode.equals("10000")) {
                            n = 0;
                        }
                        break;
                }
                switch (n){
                    // For error code "10000", the server's next command runs and its msg is shown;
                    // the callback is not called.
                    case 0:
                        String msg = Pdu.dp.getJsonData(json, "rt.d.msg");
                        String nextCmdType = Pdu.dp.getJsonData(json, "rt.d.cmd_next.cmdType");
                        String nextCmdParam = Pdu.dp.getJsonData(json, "rt.d.cmd_next.param");
                        Pdu.cmd.run(this.api.activity, nextCmdType, nextCmdParam);
                        //弹框
                        Toast.makeText(PduConfig.appContext, msg, Toast.LENGTH_SHORT).show();
                        break;
                    // Every other error code is passed to onResponse as a success.
                    default:
                        Syn_Api_Callback successCallback = this.api.callback;
                        successCallback.onResponse(successText, true);
                        break;}
                break;
            case 2:
                String failText = (String)message.obj;
                Syn_Api_Callback failCallback = this.api.callback;
                failCallback.onResponse(failText, false);
                break;
            case 3:
                String errorText = (String)message.obj;
                Syn_Api_Callback errorCallback = this.api.callback;
                errorCallback.onError(errorText);
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
