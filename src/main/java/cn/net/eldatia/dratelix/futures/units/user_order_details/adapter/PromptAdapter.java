/*
 * Shows each string of lines in its own row, in array order, using only the row's main text; the
 * side text is never set.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;

/**
 * The prompt lines under an order, one row each.
 */
public class PromptAdapter extends RecyclerView.Adapter<RowViewHolder> {
    private JSONArray lines;

    public PromptAdapter(Context context, JSONArray lines) {
        this.lines = lines;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        holder.text.setText(lines.getString(position));
    }

    @Override
    public int getItemCount() {
        // A null array gives no rows.
        return lines == null ? 0 : lines.size();
    }
}
