/*
 * Parses the button JSON once and shares the array and its size between the button setup and the
 * click listener. Setting up reads the labels of the first and last entries. A click runs the
 * command of the same entry through Pdu.cmd with the given activity.
 */
package cn.net.eldatia.dratelix.futures.pdu.widget;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.widgets.dialog.ConfirmDialog;

/**
 * The server's confirm: a title, a text and the config's buttons
 * ([{"label","cmd_click":{"cmdType","param"}}], the last one the positive). A button runs its
 * command; one without a command only closes.
 */
public class Confirm {
    public static void open(final Activity activity, String title, String desc, String btns) {
        final JSONArray array = JsonUtil.toJSONArray(btns);
        // Text that does not parse into an array gives size 0, and then no buttons are set.
        final int size = array == null ? 0 : array.size();
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.AlertDialogStyle, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // confirm picks the last entry, otherwise the first. With three buttons, index 0
                // is negative and index 2 positive, so the middle one is never shown or run.
                JSONObject btn = array.getJSONObject(confirm ? size - 1 : 0);
                // Dotted paths read nested values, here cmd_click's cmdType and param.
                String cmdType = JsonUtil.getJsonData(btn, "cmd_click.cmdType");
                String param = JsonUtil.getJsonData(btn, "cmd_click.param");
                Pdu.cmd.run(activity, cmdType, param);
            }
        });
        dialog.setTitle(title);
        dialog.setDesc(desc);
        // With a single entry only the positive button is set, using that entry's label.
        if (size > 1) {
            dialog.setNegativeButton(JsonUtil.getJsonData(array.getJSONObject(0), "label"));
        }
        if (size > 0) {
            dialog.setPositiveButton(JsonUtil.getJsonData(array.getJSONObject(size - 1), "label"));
        }
        dialog.show();
    }
}
