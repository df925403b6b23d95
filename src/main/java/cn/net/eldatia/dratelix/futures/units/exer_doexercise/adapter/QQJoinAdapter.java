/*
 * List adapter that shows one row per QQjoinBean: an icon loaded with Glide, a label, and a
 * pill-shaped button whose taps are passed with the row position to a listener. Each getView call
 * inflates and styles a new row. All buttons share one GradientDrawable as their background.
 */
package cn.net.eldatia.dratelix.futures.units.exer_doexercise.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.exer_doexercise.model.QQjoinBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class QQJoinAdapter extends BaseAdapter  {

    private Context context;
    List<QQjoinBean> qqjson;
    GradientDrawable gd;
    private OnItemClickLitener mOnItemClickLitener;

    public QQJoinAdapter(Context context, List<QQjoinBean> qqjson){
        this.context = context;
        this.qqjson = qqjson;
        // Built once. The 100 px corner radius rounds the ends of any button up to 200 px tall
        // into a pill, and the 1 px stroke uses the same themeA7 colour as the button text.
        gd = new GradientDrawable( );
        gd.setColor(Style.white1);
        gd.setCornerRadius(100);
        gd.setStroke(1,Style.themeA7);
    }

    @Override
    public int getCount() {
        // A null list is shown as empty. getItem and getView are then never asked for a row.
        if(qqjson!=null){
            return qqjson.size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return qqjson.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QQjoinBean bean = qqjson.get(position);
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_exer_qq, parent, false);
        viewHolder.icon=view.findViewById(R.id.itemexerqq_close);
        viewHolder.title=view.findViewById(R.id.itemexerqq_label);
        viewHolder.add=view.findViewById(R.id.itemexerqq_add);
        view.setTag(viewHolder);

        viewHolder.title.setTextColor(Style.black2);
        viewHolder.title.setTextSize(SkbApp.style.fontsize(32,false));
        viewHolder.add.setTextColor(Style.themeA7);
        viewHolder.add.setTextSize(SkbApp.style.fontsize(30,false));
        // The icon name is resolved through style.iconStr before loading. Glide is bound to the
        // app context, so the load follows the application's lifecycle, not this row's.
        Glide.with(SkbApp.getmContext()).load(SkbApp.style.iconStr(bean.getIcon())).into(viewHolder.icon);
        viewHolder.title.setText(bean.getLabel());
        viewHolder.add.setText(bean.getBtn());
        viewHolder.add.setBackground(gd);
        // setOnItemClickLitener must be called before any button is tapped, because the stored
        // listener is used without a check.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was built.
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
        return view;

    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

        public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ViewHolder {
        private TextView add,title;
        private ImageView icon;

    }
}
