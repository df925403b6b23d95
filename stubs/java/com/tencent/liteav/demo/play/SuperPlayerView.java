// Stand-in for the Tencent LiteAV SuperPlayer (com.tencent.liteav.demo.play): a player view that keeps the video, play state, play mode and volume it is given; no media stack runs, nothing is decoded.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the video's title and state on black. A tap pauses or resumes; the "全屏" button asks for
 * the other play mode, which the callback hears of.
 */
public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();
    }

    private final TextView screen;
    private SuperPlayerModel model;
    private int playState = SuperPlayerConst.PLAYSTATE_END;
    private int playMode = SuperPlayerConst.PLAYMODE_WINDOW;
    /** 0-100. */
    public int volume = 100;
    private OnSuperPlayerViewCallback callback;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView full = new TextView(context);
        full.setText("全屏");
        full.setTextColor(Color.WHITE);
        full.setPadding(24, 12, 24, 12);
        addView(full, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayMode(playMode == SuperPlayerConst.PLAYMODE_FULLSCREEN
                        ? SuperPlayerConst.PLAYMODE_WINDOW : SuperPlayerConst.PLAYMODE_FULLSCREEN);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playState == SuperPlayerConst.PLAYSTATE_PLAYING) {
                    onPause();
                } else if (model != null) {
                    playState = SuperPlayerConst.PLAYSTATE_PLAYING;
                    show();
                }
            }
        });
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        // This stub never reads the model's url, while the SDK's playWithModel starts playing that
        // url.
        playState = SuperPlayerConst.PLAYSTATE_PLAYING;
        show();
    }

    public void onPause() {
        if (playState == SuperPlayerConst.PLAYSTATE_PLAYING) {
            playState = SuperPlayerConst.PLAYSTATE_PAUSE;
        }
        show();
    }

    public void resetPlayer() {
        playState = SuperPlayerConst.PLAYSTATE_END;
        show();
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        if (mode == playMode) {
            return;
        }
        playMode = mode;
        if (callback != null) {
            if (mode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
                callback.onStartFullScreenPlay();
            } else {
                callback.onStopFullScreenPlay();
            }
        }
    }

    /** The playing volume, 0-100 (the SDK hands it to its TXVodPlayer). */
    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
        show();
    }

    private void show() {
        String state = playState == SuperPlayerConst.PLAYSTATE_PLAYING ? "播放中"
                : playState == SuperPlayerConst.PLAYSTATE_PAUSE ? "已暂停" : "";
        screen.setText(model == null ? "" : model.title + "\n" + state + "  音量 " + volume);
    }
}
