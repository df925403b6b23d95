/*
 * Mutable holder whose seven values SynApiThread posts, each under its PduConfig field name.
 */
package cn.net.dratelix.pdu.api;

/**
 * The form fields of one server call, p and s already encoded.
 */
public class RequestParams {
    public String appKey;
    public String appType;
    public String ver;
    public String clientCode;
    public String updated;
    public String encryptedParams;
    public String encryptedQueue;
}
