/*
 * Feeds an ExpandableListView from a KonwledgeModel: its point list gives the groups and each
 * point's child list gives the children. Group rows and child rows both go through bindRow, which
 * reuses or inflates item_home_point, indents it and fills in the name and counts. Child rows also
 * rebuild their third-level container on every bind. Only child and third-level rows get click
 * handlers, and the two optional listeners are read when the tap happens, so they can be set at
 * any time.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.model.KonwledgeModel;
import cn.net.eldatia.dratelix.futures.model.PointBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;

import java.util.List;

/**
 * 考点树: groups are the first level, children the second; a child marked isthird lists its own
 * children below it. Taps on a child and on a third-level row go to the listeners. Each row shows
 * the point's totals of done, wrong and consolidated questions.
 */
public class HomeExerChapterExpandListAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private KonwledgeModel model;
    private OnChildClickLitener onChildClickLitener;
    private OnMylistClickLitener onMylistClickLitener;

    /**
     * btn_doexercise is the popup's exercise button; the rows don't show it.
     */
    public HomeExerChapterExpandListAdapter(Activity activity, KonwledgeModel model, String btn_doexercise) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * Replaces the model only; the list keeps showing the old rows until notifyDataSetChanged is
     * called.
     */
    public void setNewData(KonwledgeModel model) {
        this.model = model;
    }

    @Override
    public int getGroupCount() {
        // A null model or a null point list counts as zero groups, so the adapter can be attached
        // before any data arrives.
        return model == null || model.point == null ? 0 : model.point.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the child list may be null here; getGroup still needs a non-null model, which holds
        // whenever getGroupCount returned a positive count.
        List<PointBean> child = getGroup(groupPosition).child;
        return child == null ? 0 : child.size();
    }

    @Override
    public PointBean getGroup(int groupPosition) {
        return model.point.get(groupPosition);
    }

    @Override
    public PointBean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions, so child 0 of every group shares id 0; hasStableIds returning
        // false tells the list not to treat them as identities.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups get no extra indent and no click listener, so a tap falls through to the list's
        // own expand and collapse handling.
        return bindRow(convertView, parent, getGroup(groupPosition), 0);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        PointBean child = getChild(groupPosition, childPosition);
        // Children are indented 16dp beyond the 14dp base, 30dp in all, which is 90px at density
        // 3.
        View view = bindRow(convertView, parent, child, 16);
        // The listener sits on the inner row, not the whole item, so taps on the third-level rows
        // below never fire it; it is set again on each bind so the captured positions stay
        // current.
        view.findViewById(R.id.ll_item_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickLitener != null) {
                    onChildClickLitener.onChildClick(v, groupPosition, childPosition);
                }
            }
        });
        // The container is cleared on every bind because convertView may be a recycled child that
        // still holds another point's third-level rows.
        LinearLayout third = view.findViewById(R.id.ll_item_third);
        third.removeAllViews();
        third.setVisibility(child.isthird ? View.VISIBLE : View.GONE);
        if (child.isthird) {
            // Needs child.child to be non-null whenever isthird is set; an empty list just shows
            // an empty visible container.
            for (int i = 0; i < child.child.size(); i++) {
                final int position = i;
                final PointBean bean = child.child.get(i);
                // Passing null inflates a fresh view for each row; the reported position is the
                // index within this child's list only.
                View row = bindRow(null, third, bean, 16);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMylistClickLitener != null) {
                            onMylistClickLitener.onMylistClick(v, position, bean);
                        }
                    }
                });
                third.addView(row);
            }
        }
        return view;
    }

    /**
     * Reuses convertView when one is given and sets the left padding to (14 + indentDp) dp in
     * pixels, leaving the other paddings as they are. Because the padding is set on every call, a
     * recycled view never keeps another level's indent.
     */
    private View bindRow(View convertView, ViewGroup parent, PointBean bean, int indentDp) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_home_point, parent, false);
        View row = view.findViewById(R.id.ll_item_row);
        row.setPadding((int) ((14 + indentDp) * activity.getResources().getDisplayMetrics().density),
                row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        TextView name = view.findViewById(R.id.tv_item_title);
        name.setText(bean.name);
        name.setTextColor(Style.black1);
        // A missing comprehensive block shows the counts of a fresh Comprehensive instead of
        // failing.
        PointBean.Comprehensive sum = bean.comprehensive != null ? bean.comprehensive : new PointBean.Comprehensive();
        TextView counts = view.findViewById(R.id.tv_item_desc);
        counts.setText("做 " + sum.allDone + " · 错 " + sum.allWrong + " · 巩固 " + sum.allConsolidate);
        counts.setTextColor(Style.gray2);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void SetOnChildClickLitener(OnChildClickLitener litener) {
        onChildClickLitener = litener;
    }

    public void SetOnMylistClickLitener(OnMylistClickLitener litener) {
        onMylistClickLitener = litener;
    }

    public interface OnChildClickLitener {
        void onChildClick(View v, int groupPosition, int childPosition);
    }

    public interface OnMylistClickLitener {
        void onMylistClick(View v, int position, PointBean bean);
    }
}
