// Stand-in for the Qiyu SDK's options (com.qiyukf.unicorn): what the chat screen looks like.
package com.qiyukf.unicorn.api;

public class YSFOptions {

    public UICustomization uiCustomization;
}
