/*
 * Maps one flat range of positions onto three parts: headers at the front, data rows after them,
 * then at most one footer whose layout depends on the paging status. Header view types count down
 * from -1000 by header index and the footer uses -2, so onCreateViewHolder can tell the parts
 * apart before asking the subclass for data holders. The footer is a bare FrameLayout refilled on
 * each bind; binding the "more" row posts one loadMore call, and addAll, pauseMore, resumeMore or
 * clear must follow before another can be sent. Header and data changes are notified at positions
 * shifted by the header count.
 */
package com.beltatro.android_m.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of T, with header views before the data and one footer after it for paging:
 * the "more" row (reaching it asks the LoadMoreHandler for the next page), the "no more" row and
 * the error row.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    /**
     * Data view types from getViewType must stay clear of -2 and of values at or below -1000, or
     * those rows would be built as the footer or a header.
     */
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER_BASE = -1000;

    /**
     * The status picks the footer layout in footerLayout; NONE has no footer row at all.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;
    private static final int STATUS_ERROR = 3;

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    private int mMoreLayout;
    private int mNoMoreLayout;
    private int mErrorLayout;
    private PtrFrameLayout.LoadMoreHandler mLoadMoreHandler;
    private OnErrorListener mErrorListener;
    private int mStatus = STATUS_NONE;
    /**
     * Set when a loadMore call is posted, so rebinding the "more" row while that page is pending
     * posts no second call.
     */
    private boolean mLoadingMore;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data row at position (headers not counted). */
    public int getViewType(int position) {
        return 0;
    }

    // ---------------- data ----------------

    public void addAll(Collection<? extends T> collection) {
        // A null collection counts as an empty page.
        int added = collection == null ? 0 : collection.size();
        if (added > 0) {
            mObjects.addAll(collection);
        }
        // Without a load-more handler, a set no-more layout turns the status to NOMORE after any
        // addAll; with neither, the status stays as it was.
        if (mLoadMoreHandler != null) {
            // An empty page means the end of the list.
            mStatus = added == 0 ? STATUS_NOMORE : STATUS_MORE;
        } else if (mNoMoreLayout != 0) {
            mStatus = STATUS_NOMORE;
        }
        mLoadingMore = false;
        // A full rebind, because the footer row may appear, vanish or change along with the new
        // rows.
        notifyDataSetChanged();
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index != -1) {
            mObjects.remove(index);
            // Data index 3 with 2 headers is adapter position 5.
            notifyItemRemoved(headers.size() + index);
        }
    }

    public void remove(int position) {
        // position is a data index; an out-of-range one throws from the list before any notice is
        // sent.
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        mObjects.clear();
        // Back to NONE drops the footer, so an empty list shows no paging row until addAll or
        // resumeMore sets a status.
        mStatus = STATUS_NONE;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /** A copy of the data: changing it leaves the adapter as it is. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    // ---------------- headers ----------------

    public void addHeader(ItemView view) {
        headers.add(view);
        // The new header is last among the headers, so it is inserted just before the first data
        // row.
        notifyItemInserted(headers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        // Reports the old header positions 0 to count-1 as removed, so the data rows shift up by
        // count.
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---------------- paging footer ----------------

    public void setMore(@LayoutRes int res, PtrFrameLayout.LoadMoreHandler handler) {
        mMoreLayout = res;
        mLoadMoreHandler = handler;
    }

    /** 0 shows nothing at the end of the list. */
    public void setNoMore(@LayoutRes int res) {
        mNoMoreLayout = res;
        // Only a footer in the no-more state uses this layout, so only then is a rebind needed.
        if (mStatus == STATUS_NOMORE) {
            notifyDataSetChanged();
        }
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        mErrorLayout = res;
        mErrorListener = listener;
    }

    /** A page failed: the error row replaces the "more" row until {@link #resumeMore()}. */
    public void pauseMore() {
        mLoadingMore = false;
        setStatus(STATUS_ERROR);
    }

    /** Shows the "more" row again, which asks for the next page once it is on screen. */
    public void resumeMore() {
        mLoadingMore = false;
        setStatus(STATUS_MORE);
    }

    private void setStatus(int status) {
        // Compares footer presence before and after, since a zero layout for a status means no
        // footer row. Example: 2 headers and 10 rows put the footer at 12; going from ERROR to
        // MORE with both layouts set changes row 12, while with a zero more layout it is removed.
        boolean had = hasFooter();
        mStatus = status;
        boolean has = hasFooter();
        int position = headers.size() + mObjects.size();
        if (had && has) {
            notifyItemChanged(position);
        } else if (had) {
            notifyItemRemoved(position);
        } else if (has) {
            notifyItemInserted(position);
        }
    }

    private int footerLayout() {
        switch (mStatus) {
            case STATUS_MORE:
                return mMoreLayout;
            case STATUS_NOMORE:
                return mNoMoreLayout;
            case STATUS_ERROR:
                return mErrorLayout;
            default:
                return 0;
        }
    }

    /**
     * With setMore given layout 0 the MORE status has no footer row, so the "more" row is never
     * bound and the handler is never reached from bindFooter.
     */
    private boolean hasFooter() {
        return footerLayout() != 0;
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public int getItemCount() {
        // Example: 1 header, 4 rows and status MORE with a more layout set give 6 items.
        return headers.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header 0 gets -1000 and header 2 gets -1002; onCreateViewHolder reverses this.
            return TYPE_HEADER_BASE - position;
        }
        int dataPosition = position - headers.size();
        if (dataPosition < mObjects.size()) {
            return getViewType(dataPosition);
        }
        return TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        // Recovers the header index, e.g. -1002 gives 2; the size check keeps a type from indexing
        // past the header list.
        int headerIndex = TYPE_HEADER_BASE - viewType;
        if (viewType <= TYPE_HEADER_BASE && headerIndex < headers.size()) {
            return new BaseViewHolder(headers.get(headerIndex).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured, so the data position stays right after
                // inserts and removals; NO_POSITION and header positions come out negative and are
                // dropped.
                int position = holder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Lets BaseViewHolder.getDataPosition subtract the header count later.
        holder.mOwnerAdapter = this;
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        if (dataPosition < mObjects.size()) {
            holder.setData(mObjects.get(dataPosition));
            return;
        }
        // Any position past the data is the footer, whose holder is always the FrameLayout built
        // in onCreateViewHolder.
        bindFooter((FrameLayout) holder.itemView);
    }

    private void bindFooter(FrameLayout footer) {
        // Clears the previous status's content and click action, since the same holder is rebound
        // as the status changes.
        footer.removeAllViews();
        footer.setOnClickListener(null);
        int layout = footerLayout();
        if (layout != 0) {
            LayoutInflater.from(mContext).inflate(layout, footer, true);
        }
        // The callbacks run after the layout pass, since they change the adapter again.
        if (mStatus == STATUS_MORE && !mLoadingMore && mLoadMoreHandler != null) {
            mLoadingMore = true;
            footer.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreHandler.loadMore();
                }
            });
        } else if (mStatus == STATUS_ERROR && mErrorListener != null) {
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorListener.onErrorClick();
                }
            });
            footer.post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because resumeMore or clear may have changed the status before the
                    // posted task runs.
                    if (mStatus == STATUS_ERROR) {
                        mErrorListener.onErrorShow();
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Headers and the footer take the whole width of a staggered grid.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Uses the layout position at attach time to tell data rows from headers and the
            // footer.
            int position = holder.getLayoutPosition();
            boolean data = position >= headers.size() && position < headers.size() + mObjects.size();
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(!data);
        }
    }
}
