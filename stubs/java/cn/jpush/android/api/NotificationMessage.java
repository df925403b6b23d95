// Stand-in for the JPush SDK's notification (cn.jpush.android): a push notification with its extras JSON.
package cn.jpush.android.api;

public class NotificationMessage {

    /**
     * This stub keeps only the extras; the SDK class also has the title, content and IDs.
     */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
