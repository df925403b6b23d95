/*
 * Puts the text on the system clipboard through the activity given to the constructor, then
 * confirms with a toast.
 */
package cn.net.eldatia.dratelix.futures.pdu.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies a text (e.g. a logistics order number) to the clipboard and tells the user.
 */
public class Paste {
    private final Activity activity;

    public Paste(Activity activity) {
        this.activity = activity;
    }

    public void open(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast shows a fixed prefix followed by the copied text.
        Alert.open("已复制：" + text);
    }
}
