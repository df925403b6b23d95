// Stand-in for the Qiyu SDK's user (com.qiyukf.unicorn): the id and JSON data of the chatting user.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    public String data;
}
