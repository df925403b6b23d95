// Stand-in for the Tencent LiteAV SuperPlayer (com.tencent.liteav.demo.play): the video to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String url;
    public String title;
}
