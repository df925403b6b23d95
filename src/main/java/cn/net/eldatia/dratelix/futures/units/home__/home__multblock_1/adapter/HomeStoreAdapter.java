/*
 * Binds a list of HomeCourseBean products to store cards in a RecyclerView. The holder caches the
 * image, name and price views once per card, and onBindViewHolder fills them and attaches a tap
 * handler. The listener given to setOnItemClickListener receives the tapped position.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeCourseBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 会员商店: a card per product (image, name, price); a tap goes to the listener.
 */
public class HomeStoreAdapter extends RecyclerView.Adapter<HomeStoreAdapter.ViewHolder> {
    private Context context;
    private List<HomeCourseBean> list;
    private OnItemClickListener listener;

    public HomeStoreAdapter(Context context, List<HomeCourseBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Looks the three views up once at creation, so binding does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView price;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.iv_item_img);
            name = view.findViewById(R.id.tv_item_title);
            price = view.findViewById(R.id.tv_item_desc);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_store, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeCourseBean bean = list.get(position);
        // Loading into holder.img replaces any earlier request on that recycled view.
        Glide.with(context.getApplicationContext()).load(bean.img).into(holder.img);
        holder.name.setText(bean.name);
        holder.price.setText(bean.price);
        // The reported position is the one captured at bind time. The listener field is read at
        // tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes to it show only after the adapter is notified;
        // a null list fails here.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
