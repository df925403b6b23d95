/*
 * Fills an ad banner carousel from a JSON array of entries: the banner is sized to the screen
 * width at a fixed 375:170 aspect ratio, each entry's home_img URL becomes one page, and tapping a
 * page runs the command described by that entry's click data. setUI returns whether the banner is
 * shown and sets the banner and a companion view visible or gone to match. The entry lists are
 * kept in fields between calls, so a page click looks up the entry list stored by the most recent
 * setUI that built pages.
 */
package cn.net.eldatia.dratelix.futures.units.home.blocks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.ADBannerBean;
import cn.net.eldatia.dratelix.futures.units.home.widght.MZBannerView;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.bumptech.glide.Glide;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewAdavertis {
    /**
     * Entries kept from a previous call, compared with the new ones field by field on img.
     */
    public List<ADBannerBean> oldBanner = null;
    public MZBannerView banner;

    public NewAdavertis() {
    }

    /**
     * Fills bannerView from bannerjson; linear is the part hidden with it when nothing shows.
     */
    public boolean setUI(MZBannerView bannerView, View linear, Activity context, String bannerjson) {
        banner = bannerView;
        boolean visible = true;
        float width = DensityUtil.dp2px(context, 375) * 1f;
        float height = DensityUtil.dp2px(context, 170) * 1f;
        // Display width divided by the ratio of the two sizes; both pass through the same
        // conversion, so only 375:170 matters, and a 1080-pixel-wide display gives about 1080 /
        // 2.206, which truncates to 489 pixels.
        float showheight = context.getWindowManager().getDefaultDisplay().getWidth() / (width / height);
        // Assumes the banner sits in a LinearLayout; any other parent type makes this cast throw.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) banner.getLayoutParams();
        ll.height = (int) showheight;
        banner.setLayoutParams(ll);

        List<ADBannerBean> newbanner = JsonUtil.toJSONArray(bannerjson, ADBannerBean.class);

        if (newbanner != null) {
            if (oldBanner == null) {
                oldBanner = new ArrayList<>();
            } else {
                oldBanner.clear();
            }
            if (compare(newbanner, oldBanner)) {
                visible = false;//两个集合的图片都相等时不显示
            } else {
                oldBanner = newbanner;
                // An empty entry list builds no pages and hides the block.
                if (newbanner.size() > 0) {
                    List<String> albums = new ArrayList<>();
                    for (int i = 0; i < newbanner.size(); i++) {
                        albums.add(newbanner.get(i).home_img);
                    }

                    // Kept in a field so that page clicks look up the current list; the click position
                    // matches the order of albums.
                    finalBannerDatas = newbanner;
                    banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                        @Override
                        public void onPageClick(View view, int position) {

                            // Uses the page position directly as an index into the entries; an
                            // entry without click data ignores the tap.
                            ADBannerBean bean = finalBannerDatas.get(position);
                            if (bean.click != null) {
                                String type = bean.click.cmdType;
                                String unitKey = bean.click.param.unitKey;
                                String action = bean.click.param.action;
                                // The click's unit key, options and action are packed into one
                                // JSON string and run as a command of the entry's cmdType with the
                                // banner's Activity.
                                String json = CommonUtil.genClickEventJson(unitKey, bean.click.param.options, action);
                                Pdu.cmd.run(context, type, json);
                            }
                        }

                    });
                    // A single page neither loops nor shows indicators; two or more pages loop
                    // every 5000 ms with dot indicators.
                    if (albums.size() == 1) {
                        banner.CanLoop(false);
                        banner.setIndicatorVisible(false);

                    } else {
                        banner.CanLoop(true);
                        banner.setDelayedTime(5000);
                        banner.setIndicatorRes(R.drawable.banner_point_normal, R.drawable.banner_point_focus);
                        banner.setIndicatorVisible(true);

                    }
                    banner.setVisibility(View.VISIBLE);
                    banner.setPages(albums, new MZHolderCreator<NewBannerViewHolder>() {
                        @Override
                        public NewBannerViewHolder createViewHolder() {
                            return new NewBannerViewHolder();
                        }
                    });


                } else {
                    visible = false;
                }
            }
            banner.start();
        } else {
            visible = false;
        }
        // The companion view follows the banner, so the whole area collapses when there is nothing
        // to show.
        if (visible) {
            linear.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
        } else {
            linear.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
        }
        return visible;
    }

    /**
     * Equal only when both lists have the same length and every index holds an equal img; a null
     * img throws inside the loop, which is caught and counted as different. Example: two lists of
     * size 2 that differ only in the second img return false at i = 1.
     */
    public boolean compare(List<ADBannerBean> newbanner, List<ADBannerBean> oldBanner) {
        if (newbanner.size() != oldBanner.size()) {
            return false;
        }
        try {
            for (int i = 0; i < newbanner.size(); i++) {
                if (!newbanner.get(i).img.equals(oldBanner.get(i).img)) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public List<ADBannerBean> finalBannerDatas;


    /**
     * Page view for the banner: createView inflates item_banner for its page, and onBind loads
     * that page's URL string into the image with Glide.
     */
    public class NewBannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(SkbApp.getmContext()).load(data).into(mImageView);
        }
    }


}
