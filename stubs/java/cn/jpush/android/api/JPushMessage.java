// Stand-in for the JPush SDK's tag/alias result (cn.jpush.android): the outcome of one operation.
package cn.jpush.android.api;

public class JPushMessage {

    /**
     * This stub keeps only the error code; the SDK class also holds the sequence, tags and alias.
     */
    private final int errorCode;

    /**
     * @param errorCode 0 when the operation succeeded
     */
    public JPushMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{errorCode=" + errorCode + "}";
    }
}
