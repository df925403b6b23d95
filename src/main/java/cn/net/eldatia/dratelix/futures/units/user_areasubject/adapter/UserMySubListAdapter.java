/*
 * Shows a list of subject entries as rounded pill rows. getView reuses rows through a ViewHolder
 * kept in each view's tag. It styles each row with the theme-filled drawable or the gray drawable,
 * depending on the entry's check flag, and tints the shared icon to match. A tap on the icon goes
 * to the listener set through setOnDeleteClickLitener, along with the row position.
 */
package cn.net.eldatia.dratelix.futures.units.user_areasubject.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.model.UserSubMenulistBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;

import java.util.List;

public class UserMySubListAdapter extends BaseAdapter {

    private Context                       context;
    private List<UserSubMenulistBean> mlist;
    private OnDeleteClickLitener mOnDeleteClickLitener;
    private String sublisticon;

    /**
     * Both drawables are built once in the constructor and shared by every row, so changing a
     * color or stroke here restyles all rows at once.
     */
    GradientDrawable checked,bg;

    public UserMySubListAdapter(Context context, List<UserSubMenulistBean> mlist, String sublisticon) {
        this.context = context;
        this.mlist = mlist;
        this.sublisticon = sublisticon;
        checked=new GradientDrawable();
        checked.setColor(Style.themeA6);
        checked.setCornerRadius(100);
        checked.setStroke(1, Style.themeA6);
        bg = new GradientDrawable();
        bg.setColor(Style.gray14);
        bg.setCornerRadius(100);
        bg.setStroke(1, Style.gray14);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which keeps getItem and getView from being called, since
        // both index mlist without a null check.
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its child views; a recycled row gets
        // the cached holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_areasubject, parent, false);
            holder = new ViewHolder();
            holder.linear= convertView.findViewById(R.id.item_subject_addlinear);
            holder.image= convertView.findViewById(R.id.item_subject_addmark);
            holder.label= convertView.findViewById(R.id.item_subject_addlabel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setTextSize(SkbApp.style.fontsize(32,false));

        final UserSubMenulistBean mMySub = mlist.get(position);
        // Rotation and visibility are set again on every bind because a recycled view keeps the
        // previous row's state; the icon stays GONE in both branches below.
        holder.image.setRotation(45f);
        holder.image.setVisibility(View.GONE);
        // Each branch sets the background, text color, bold flag and icon tint, so a recycled row
        // never keeps the other state's look.
        if(mMySub.ischeck()){
            holder.linear.setBackground(checked);
            holder.label.setTextColor(Style.themeA7);
            holder.label.getPaint().setFakeBoldText(true);
            CommonUtil.bindImgWithColor(sublisticon,Style.themeA7,holder.image);
        }else{
            holder.linear.setBackground(bg);
            holder.label.getPaint().setFakeBoldText(false);
            holder.label.setTextColor(Style.black2);
            CommonUtil.bindImgWithColor(sublisticon,Style.gray1,holder.image);
        }
        holder.label.setText(mMySub.getName());

        // A new listener is attached on each bind so it captures this row's position and replaces
        // the one left from recycling; taps do nothing until a listener is set.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnDeleteClickLitener!=null){
                    mOnDeleteClickLitener.onDeleteClick(view,position);
                }
            }
        });

        return convertView;
    }

    public void setOnDeleteClickLitener(OnDeleteClickLitener mOnDeleteClickLitener) {
        this.mOnDeleteClickLitener = mOnDeleteClickLitener;
    }

    /**
     * Reports an icon tap with the index into mlist that was current when the row was bound.
     */
    public interface OnDeleteClickLitener{
        void onDeleteClick(View view, int position);
    }

    class ViewHolder {
        private RelativeLayout linear;
        private ImageView image;
        private TextView label;
    }
}
