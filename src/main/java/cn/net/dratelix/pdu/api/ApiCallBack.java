package cn.net.dratelix.pdu.api;

/**
 * The callback of Api and Syn_Api under the name the pages use.
 */
public interface ApiCallBack extends Syn_Api_Callback {
}
