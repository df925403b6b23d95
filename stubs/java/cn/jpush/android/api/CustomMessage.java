// Stand-in for the JPush SDK's custom message (cn.jpush.android): the app only logs it.
package cn.jpush.android.api;

/**
 * Empty in this stub, unlike the SDK class, which carries the message and its extras.
 */
public class CustomMessage {
}
