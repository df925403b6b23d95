// Stand-in for EasyRecyclerView's list adapter (com.jude.easyrecyclerview): items, headers, load-more footer and item clicks.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the items of a list. Headers come first, then the items, then at most one footer: the
 * setMore view while more may come (showing it asks the listener for the next page), or the
 * setNoMore view once an added page was empty. pauseMore hides the footer until the next page or
 * clear. Item positions given to the click listener and to getItem do not count headers.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NO_FOOTER = -1;
    private static final int TYPE_MORE = -2;
    private static final int TYPE_NO_MORE = -3;
    private static final int TYPE_HEADER = -100;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private final List<T> data = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    // Each header gets its own view type, so a removed header's view is never reused for a new one.
    private final List<Integer> headerTypes = new ArrayList<>();
    private int lastHeaderType = TYPE_HEADER;
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener moreListener;
    private int moreRes;
    private int noMoreRes;
    private boolean noMore;
    private boolean paused;
    private boolean loading;

    private Context context;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this(context);
        data.addAll(objects);
    }

    public Context getContext() {
        return context;
    }

    public void addAll(Collection<? extends T> items) {
        data.addAll(items);
        noMore = items.isEmpty();
        paused = false;
        loading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        noMore = false;
        paused = false;
        loading = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getAllData() {
        return new ArrayList<>(data);
    }

    /**
     * The number of items, headers and footer not counted.
     */
    public int getCount() {
        return data.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        headerTypes.add(--lastHeaderType);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        headerTypes.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreListener = listener;
        notifyDataSetChanged();
    }

    public void setNoMore(int res) {
        noMoreRes = res;
        notifyDataSetChanged();
    }

    public void pauseMore() {
        paused = true;
        loading = false;
        notifyDataSetChanged();
    }

    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    private int footerType() {
        if (moreListener == null || data.isEmpty() || paused) {
            return NO_FOOTER;
        }
        if (noMore) {
            return noMoreRes != 0 ? TYPE_NO_MORE : NO_FOOTER;
        }
        return TYPE_MORE;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + (footerType() == NO_FOOTER ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headerTypes.get(position);
        }
        position -= headers.size();
        return position < data.size() ? getViewType(position) : footerType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == TYPE_MORE ? moreRes : noMoreRes, parent, false);
        } else if (viewType <= TYPE_HEADER) {
            view = headers.get(headerTypes.indexOf(viewType)).onCreateView(parent);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (view != null) {
            return new RecyclerView.ViewHolder(view) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && position >= 0 && position < data.size()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_MORE) {
            if (!loading) {
                loading = true;
                // Posted, because the listener may change this adapter, which a bind must not do.
                final OnLoadMoreListener listener = moreListener;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                });
            }
        } else if (type <= TYPE_HEADER) {
            headers.get(position).onBindView(holder.itemView);
        } else if (type != TYPE_NO_MORE) {
            ((BaseViewHolder) holder).setData(getItem(position - headers.size()));
        }
    }
}
