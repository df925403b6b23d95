// Shared base of the banner stand-ins (com.zhouwei.mzbanner, cn.bingoogolapple.bgabanner): a ViewPager over page views that can play by itself.
package stubs.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the page views given to setPageViews. While playing, with more than one page, it moves
 * to the next page every interval, wrapping to the first; it stops while off the window.
 */
public abstract class PagedBanner extends RelativeLayout {

    private final ViewPager pager;
    private final List<View> pages = new ArrayList<>();
    private boolean playing;
    private int interval;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, interval);
        }
    };

    protected PagedBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Called with the position of the page now shown.
     */
    protected abstract void onPageShown(int position);

    protected void setPageViews(List<? extends View> views) {
        pages.clear();
        pages.addAll(views);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        onPageShown(0);
        play(playing, interval);
    }

    protected int getCurrentPage() {
        return pager.getCurrentItem();
    }

    protected void play(boolean playing, int interval) {
        this.playing = playing;
        this.interval = interval;
        removeCallbacks(autoPlay);
        if (playing && pages.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, interval);
        }
    }

    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play(playing, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
