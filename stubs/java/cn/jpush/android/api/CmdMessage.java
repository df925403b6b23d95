// Stand-in for the JPush SDK's command result (cn.jpush.android): the app only logs it.
package cn.jpush.android.api;

/**
 * Empty in this stub, unlike the SDK class, which carries the command's fields.
 */
public class CmdMessage {
}
