/*
 * Shows project cards in a RecyclerView. onCreateViewHolder inflates a card whose ViewHolder looks
 * up the image and name once, and onBindViewHolder fills them from the list and sets the click.
 * The list is held as given and its size is the item count, so the owner must notify the adapter
 * after changing it.
 */
package cn.net.eldatia.dratelix.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeProjectBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 专题卡片: the project's image over its name; a tap runs the project's cmd_click.
 */
public class HomeProjectTypeAdapter extends RecyclerView.Adapter<HomeProjectTypeAdapter.ViewHolder> {
    /**
     * Inflates the cards and is the context each card's command runs in.
     */
    private Context context;
    private List<HomeProjectBean> list;

    public HomeProjectTypeAdapter(Context context, List<HomeProjectBean> list) {
        this.context = context;
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.iv_project);
            name = view.findViewById(R.id.tv_project);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_project, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeProjectBean bean = list.get(position);
        holder.name.setText(bean.name);
        holder.name.setTextColor(Style.black2);
        holder.name.setTextSize(SkbApp.style.fontsize(26, false));
        // Loaded with the application context, so the request is not bound to the host screen's
        // lifecycle; into() on a recycled view replaces its earlier load.
        Glide.with(SkbApp.getmContext()).load(bean.img).into(holder.img);
        // Set on every bind so a recycled card runs the command of the project it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, JsonUtil.getJsonData(bean.cmd_click, "cmdType"), JsonUtil.getJsonData(bean.cmd_click, "param"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
