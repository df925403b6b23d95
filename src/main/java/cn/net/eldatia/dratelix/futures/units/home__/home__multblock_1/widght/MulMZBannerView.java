/*
 * Subclasses MZBannerView unchanged, adding only the two-argument constructor that layout
 * inflation calls, so all banner behaviour comes from the parent.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.widght;

import android.content.Context;
import android.util.AttributeSet;

import cn.net.eldatia.dratelix.futures.units.home.widght.MZBannerView;

/**
 * The block home's banner (blocks_advertis): the home banner, so NewAdavertis can fill it.
 */
public class MulMZBannerView extends MZBannerView {

    public MulMZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
