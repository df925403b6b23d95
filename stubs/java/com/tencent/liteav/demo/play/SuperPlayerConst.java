// Stand-in for the Tencent LiteAV SuperPlayer (com.tencent.liteav.demo.play): its play states and play modes.
package com.tencent.liteav.demo.play;

public class SuperPlayerConst {
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;

    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
}
