/*
 * Shows a horizontal row of menu entries, each an icon loaded with Picasso above a gray label,
 * with one item width computed from the screen width when the adapter is built. The list is
 * replaced through setData, which rebinds every row, and taps are reported with the row's position
 * to a listener if one has been set.
 */
package cn.net.eldatia.dratelix.futures.units.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeMenuNewBean;
import cn.net.eldatia.dratelix.futures.utils.ScreenUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 菜单说明View
 */
public class HorizontalTagAdapter extends RecyclerView.Adapter<HorizontalTagAdapter.ViewHolder> {
    private static final String TAG = "HorizontalTagAdapter";
    private List<HomeMenuNewBean> list;
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater mInflater;
    private Activity activity;
    /**
     * Computed once in the constructor; it is not recalculated when the screen width changes
     * later.
     */
    private int itemWidth;
    /**
     * One LayoutParams instance is applied to every item container, so all items share the same
     * width.
     */
    LinearLayout.LayoutParams params;

    public HorizontalTagAdapter(Context ctx, List<HomeMenuNewBean> list, boolean isFull) {
        this.activity = (Activity) ctx;
        this.list = list;
        mInflater = LayoutInflater.from(ctx);
        int screenwidth = ScreenUtils.getScreenWidth();
        // Full mode fits five and a half items across the screen, otherwise exactly five fit; on a
        // 1080-pixel screen that gives 196 pixels (1080 / 5.5 = 196.4, truncated) or 216.
        if (isFull) {
            itemWidth = (int) (screenwidth / 5.5f);
        } else {
            itemWidth = screenwidth / 5;
        }
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.width = itemWidth;
    }

    /**
     * Caches the label, icon and container views of item_grid_menu so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView img_item;
        public LinearLayout ll_container;

        public ViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.text_item);
            img_item = view.findViewById(R.id.img_item);
            ll_container = view.findViewById(R.id.ll_container);

        }

    }

    @Override
    public HorizontalTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.item_grid_menu, null);
        return new HorizontalTagAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeMenuNewBean item = list.get(position);

        // Applying the width on every bind keeps recycled views at the computed width.
        holder.ll_container.setLayoutParams(params);
        String menustr = item.getName();
        String url = item.getIcon();

        holder.mTextView.setText(menustr);
        holder.mTextView.setTextColor(Style.gray10);
        holder.mTextView.setTextSize(SkbApp.style.fontsize(26, false));
        // A null or empty icon URL skips loading and clears what a recycled view showed.
        if (!TextUtils.isEmpty(url)) {

            Picasso.with(activity).load(url).into(holder.img_item);

        } else {
            Picasso.with(activity).cancelRequest(holder.img_item);
            holder.img_item.setImageDrawable(null);
        }


        //点击时如果已设置回调，则通知回调
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is the one captured when the row was bound, so it can be stale
                    // if the list changes without a rebind.
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });

    }

    /**
     * 设置数据
     */
    public void setData(List<HomeMenuNewBean> list) {
        // Keeps the given list reference rather than a copy and rebinds all rows; the list must
        // not be null, because getItemCount calls size() on it.
        this.list = list;
        this.notifyDataSetChanged();
    }

    public List<HomeMenuNewBean> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Throws when list is null, so the constructor and setData must both receive a list.
        return list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
