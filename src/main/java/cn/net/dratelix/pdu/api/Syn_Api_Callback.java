/*
 * SynMessageHandler calls these on the handler's thread, except for replies whose rt.e is "10000".
 */
package cn.net.dratelix.pdu.api;

/**
 * What a server call reports: the reply body, true when its dp merged into Dp; or an error text.
 */
public interface Syn_Api_Callback {
    void onResponse(String body, boolean updated);

    void onError(String message);
}
