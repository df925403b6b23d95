/*
 * Makes the library banner available under this package; the two-argument constructor is the one
 * layout inflation calls with the XML attributes.
 */
package cn.net.eldatia.dratelix.futures.units.home.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home pages' banner: the library's paging banner (pages from holders, indicator, auto play,
 * CanLoop), under the name the home code binds.
 */
public class MZBannerView extends com.zhouwei.mzbanner.MZBannerView {

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
