/*
 * Binds the advertising row by handing the holder's banner and the stored oldBanner to a new
 * NewAdavertis. It then keeps the banner view, and the list NewAdavertis leaves behind, in static
 * fields that last across binds.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.app.Activity;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.model.ADBannerBean;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewAdavertis;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.widght.MulMZBannerView;

import java.util.List;

/**
 * 广告模块: the home unit's banner block (NewAdavertis) over Dp p.advertising.home_banner.datas.
 * The page pauses the last bound banner and clears oldBanner before it builds a new list.
 */
public class Adavertis {
    public static MulMZBannerView banner;
    public static List<ADBannerBean> oldBanner;

    public static boolean setUI(MulHomeHolder.AdvertisViewHolder holder, Activity context) {
        NewAdavertis adavertis = new NewAdavertis();
        // oldBanner is passed in and read back after setUI, so whatever NewAdavertis leaves there
        // carries over to the next bind.
        adavertis.oldBanner = oldBanner;
        // The whole row hides with the banner when there is nothing to show.
        boolean visible = adavertis.setUI(holder.banner, holder.itemView, context,
                Pdu.dp.get("p.advertising.home_banner.datas"));
        // Static, so it holds the last bound view until the next bind replaces it.
        banner = holder.banner;
        oldBanner = adavertis.oldBanner;
        return visible;
    }
}
