/*
 * Delivers each result Message on the handler's thread: msgSuccess bodies are parsed as JSON and
 * checked for the error code at rt.e, msgFail bodies go to onResponse with false, and msgError
 * texts go to onError. Messages with any other what are ignored.
 */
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
class SynMessageHandler implements Handler.Callback {
    final Syn_Api api;

    SynMessageHandler(Syn_Api api) {
        this.api = api;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch(message.what) {
            case Syn_Api.msgSuccess:
                String successText = (String)message.obj;
                JSONObject json = JSON.parseObject(successText);
                String errorCode = Pdu.dp.getJsonData(json, "rt.e");
                // A switch on a String throws NullPointerException for null, so getJsonData must
                // return a non-null code here.
                switch (errorCode){
                    // For error code "10000", the server's next command runs and its msg is shown;
                    // the callback is not called.
                    case "10000":
                        String msg = Pdu.dp.getJsonData(json, "rt.d.msg");
                        String nextCmdType = Pdu.dp.getJsonData(json, "rt.d.cmd_next.cmdType");
                        String nextCmdParam = Pdu.dp.getJsonData(json, "rt.d.cmd_next.param");
                        // The command runs with the call's activity; its type and param come
                        // straight from the reply's cmd_next.
                        Pdu.cmd.run(this.api.activity, nextCmdType, nextCmdParam);
                        //弹框
                        Toast.makeText(PduConfig.appContext, msg, Toast.LENGTH_SHORT).show();
                        break;
                    // Every other error code is passed to onResponse as a success.
                    default:
                        // The whole reply text is passed, not just rt, so the callback reads
                        // whatever paths it needs from it.
                        this.api.callback.onResponse(successText, true);
                        break;
                }
                break;
            case Syn_Api.msgFail:
                String failText = (String)message.obj;
                // Here the reply arrived but updateDp reported no update.
                this.api.callback.onResponse(failText, false);
                break;
            case Syn_Api.msgError:
                String errorText = (String)message.obj;
                this.api.callback.onError(errorText);
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
