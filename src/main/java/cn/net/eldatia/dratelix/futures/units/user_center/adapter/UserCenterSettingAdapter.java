/*
 * Shows a mixed-type settings list in which each item's runtime class chooses a view type, and
 * that view type chooses the holder created for the row. String items become blank spacer rows,
 * and UserCenterBtnBean items become button rows whose holders get the settings activity. Any
 * other item maps to TYPE_INVALID, and creating a holder for that type throws.
 */
package cn.net.eldatia.dratelix.futures.units.user_center.adapter;

import android.view.ViewGroup;

import cn.net.eldatia.dratelix.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.dratelix.futures.units.user_center.page.UserCenterSettingActivity;
import cn.net.eldatia.dratelix.futures.units.user_center.viewholder.BlankLineViewHolder;
import cn.net.eldatia.dratelix.futures.units.user_center.viewholder.UserCenterSettingAndInfoViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class UserCenterSettingAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_BLANK_LINE = 1;
    public static final int TYPE_BTN = 2;
    /**
     * Stored so that button holders get the settings activity itself rather than a plain Context.
     */
    private UserCenterSettingActivity context;

    public UserCenterSettingAdapter(UserCenterSettingActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        // Only the item's class is checked, so any String, whatever its text, becomes a blank
        // line.
        if (getItem(position) instanceof String) {
            return TYPE_BLANK_LINE;
        } else if (getItem(position) instanceof UserCenterBtnBean) {
            return TYPE_BTN;
        }
        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BLANK_LINE:
                return new BlankLineViewHolder(parent);
            case TYPE_BTN:
                return new UserCenterSettingAndInfoViewHolder(parent, context);
            default:
        }
        // Reached for TYPE_INVALID or any unknown view type, so an item of an unsupported class
        // fails as soon as its row is created.
        throw new InvalidParameterException();
    }
}
