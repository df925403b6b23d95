/*
 * Inflates a fixed spacer row and binds no data, so whatever item it is given, the row stays
 * unchanged.
 */
package cn.net.eldatia.dratelix.futures.units.user_center.viewholder;

import android.view.ViewGroup;

import cn.net.eldatia.dratelix.futures.R;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * The blank row between two groups of the settings list.
 */
public class BlankLineViewHolder extends BaseViewHolder<Object> {

    public BlankLineViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_center_blank);
    }
}
