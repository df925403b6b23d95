/*
 * Inflates item_user_row for each row and keeps its two text views. Size and text colour are set
 * once here, so the adapters only set the texts and, where needed, the side text's colour.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;

/**
 * A row of the order page's lists: a text and, on its right, a side text.
 */
class RowViewHolder extends RecyclerView.ViewHolder {
    final TextView text;
    final TextView side;

    RowViewHolder(ViewGroup parent) {
        // The false argument lets the row take the parent's layout params without being added to
        // it; RecyclerView adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false));
        text = itemView.findViewById(R.id.tv_row_text);
        side = itemView.findViewById(R.id.tv_row_side);
        text.setTextColor(Style.gray1);
        text.setTextSize(SkbApp.style.fontsize(28, false));
        side.setTextSize(SkbApp.style.fontsize(28, false));
    }
}
