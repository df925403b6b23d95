// Stand-in for the Qiyu SDK's chat screen look (com.qiyukf.unicorn): the title bar and the user's avatar.
package com.qiyukf.unicorn.api;

public class UICustomization {

    public int titleBackgroundColor;
    public boolean titleCenter;
    public String rightAvatar;
}
