/*
 * Drives the home page's single video block. setUI stores the holder and context, hooks the
 * player's full-screen callbacks and the cover tap, loads the first video, sizes the player, then
 * autoplays when the setting allows. The holder, context and current model are kept as fields, so
 * the later public calls (pause, stop, resize, volume, play mode) act on whatever setUI last
 * bound. Most of them do nothing while holder is still null. full() changes the hosting activity
 * and tells the home fragment to switch its views.
 */
package cn.net.eldatia.dratelix.futures.units.home.blocks;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeVodBean;
import cn.net.eldatia.dratelix.futures.units.home.page.HomeFragment;
import cn.net.eldatia.dratelix.futures.units.home.viewholder.HomenewHolder;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.play.SuperPlayerConst;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.List;

/**
 * 视频: the page's first video (home/home_video_list, filtered for its subject) in the player, its
 * cover and title. It plays at once when the "play_live" setting (SharedPreferences "config",
 * isPlayer, on by default) is on, else when the cover is tapped. The player's full screen turns
 * MainPage and the home page to full screen (HomeFragment.hideview) and back.
 */
public class NewVodPlayer {
    /**
     * Set by setUI and null until then; the public controls check for null.
     */
    private HomenewHolder.VodplayerViewHolder holder;
    private Context context;
    /**
     * The video to play, rebuilt by refreshdata. It is null when the list is empty, which makes
     * setUI report the block as hidden and skips autoplay.
     */
    private SuperPlayerModel model;

    /**
     * Callbacks are attached before anything can play, so full-screen events are caught.
     * refreshdata must run before the autoplay check because that check reads model. Returns true
     * only when a video was loaded.
     */
    public boolean setUI(HomenewHolder.VodplayerViewHolder holder, Context context, String voddata) {
        this.holder = holder;
        this.context = context;
        holder.player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                full(true);
            }

            @Override
            public void onStopFullScreenPlay() {
                full(false);
            }
        });
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        refreshdata(voddata);
        SetVodllSize(false);
        // The stored isPlayer flag defaults to true, so autoplay is on until the setting is saved
        // as false.
        if (model != null && context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isPlayer", true)) {
            play();
        }
        return model != null;
    }

    /**
     * Shows the first video of the list (the player keeps playing what it plays); hides the block
     * when there is none.
     */
    public void refreshdata(String voddata) {
        List<HomeVodBean> vods = JsonUtil.toJSONArray(voddata, HomeVodBean.class);
        if (vods == null || vods.isEmpty()) {
            model = null;
            holder.llView.setVisibility(View.GONE);
            return;
        }
        // Only the first entry is used; later entries are ignored.
        HomeVodBean vod = vods.get(0);
        model = new SuperPlayerModel();
        model.url = vod.url;
        model.title = vod.title;
        holder.llView.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(vod.title);
        // Glide is given the application context from SkbApp rather than the context passed to
        // setUI.
        Glide.with(SkbApp.getmContext()).load(vod.img).into(holder.ivCover);
    }

    /**
     * Hides the cover so the player view shows, starts the current model, then applies the system
     * media volume.
     */
    private void play() {
        holder.ivCover.setVisibility(View.GONE);
        holder.player.playWithModel(model);
        VolumeRefresh();
    }

    /**
     * Before setUI there is no holder, so this reports PLAYSTATE_END.
     */
    public int getVodstatus() {
        return holder == null ? SuperPlayerConst.PLAYSTATE_END : holder.player.getPlayState();
    }

    public boolean getplyerstatus() {
        return getVodstatus() == SuperPlayerConst.PLAYSTATE_PLAYING;
    }

    /**
     * Pauses the player only; unlike StopPlay, it leaves the cover hidden.
     */
    public void onPausePlay() {
        if (holder != null) {
            holder.player.onPause();
        }
    }

    /**
     * Resets the player and shows the cover again, so the next playback starts from a cover tap.
     */
    public void StopPlay() {
        if (holder != null) {
            holder.player.resetPlayer();
            holder.ivCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full screen: the player takes the screen's height; else 16:9 of its width.
     */
    public void SetVodllSize(boolean isfull) {
        if (holder == null) {
            return;
        }
        ViewGroup.LayoutParams params = holder.player.getLayoutParams();
        // For a screen 1080 pixels wide, the windowed height is 1080 * 9 / 16 = 607, because
        // integer division drops the .5.
        params.height = isfull ? ScreenUtils.getScreenHeight() : ScreenUtils.getScreenWidth() * 9 / 16;
        holder.player.setLayoutParams(params);
    }

    /**
     * fullBack uses this with false to return to window mode.
     */
    public void fullScreen(boolean isfull) {
        if (holder != null) {
            holder.player.requestPlayMode(isfull ? SuperPlayerConst.PLAYMODE_FULLSCREEN : SuperPlayerConst.PLAYMODE_WINDOW);
        }
    }

    /** Gives the player the system's media volume. */
    public void VolumeRefresh() {
        if (holder == null) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Scales the stream volume to 0–100. For example, 7 of a maximum 15 gives 7 * 100 / 15 =
        // 46, with integer division rounding down.
        holder.player.setAudioPlayoutVolume(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void fullBack() {
        fullScreen(false);
    }

    /**
     * context must be the MainPage activity, since it is cast. Entering full screen marks the page
     * full, forces landscape and adds FLAG_FULLSCREEN; leaving is handed to MainPage.FullInit. In
     * both cases the HomeFragment registered under the base unit's key then gets hideview(isfull).
     */
    private void full(boolean isfull) {
        MainPage page = (MainPage) context;
        if (isfull) {
            page.isfull = true;
            page.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            page.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            page.FullInit();
        }
        ((HomeFragment) page.getSupportFragmentManager().findFragmentByTag(page.baseUnit.unitKey)).hideview(isfull);
    }
}
