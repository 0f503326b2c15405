package com.beltatro.android_m.widget.PinnedHeaderListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.ShareListAdapter;

/**
 * ListView of a member's notes that keeps the member bar of the first row (avatar at the left,
 * follow and chat buttons at the right) pinned at the top once that row has scrolled away. Taps on
 * the pinned bar go to the {@link OnFloatTitleClickListener}: the follow button, the chat button,
 * or anywhere else (left).
 */
public class PinnedHeaderListView extends ListView {

    public interface OnFloatTitleClickListener {
        void ClickLeft(int pos);

        void ClickRight(int pos);

        void ClickChat(int pos);
    }

    private boolean mNeedCreateHeader = true;
    private View mHeader;
    private int mHeaderPosition;
    private OnFloatTitleClickListener mListener;
    private boolean mTouchOnHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** false: nothing is pinned. */
    public void isNeedCreateHeader(boolean need) {
        mNeedCreateHeader = need;
        if (!need) {
            mHeader = null;
        }
        invalidate();
    }

    public void setOnFloatTitleClickListener(OnFloatTitleClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mHeader = null;
    }

    /** Builds the pinned bar again from the row at position, e.g. after the follow state changed. */
    public void updatePinnedHeader(int position) {
        mHeaderPosition = position;
        mHeader = null;
        invalidate();
    }

    private View header() {
        ListAdapter adapter = getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter() : getAdapter();
        if (!mNeedCreateHeader || !(adapter instanceof ShareListAdapter) || adapter.getCount() <= mHeaderPosition) {
            return null;
        }
        if (mHeader == null) {
            View view = ((ShareListAdapter) adapter).getPinnedSectionView(mHeaderPosition, this);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            mHeader = view;
        }
        return mHeader;
    }

    /** The bar is pinned once the first row has left the top of the list. */
    private boolean isPinned() {
        int listPosition = mHeaderPosition + getHeaderViewsCount();
        if (getFirstVisiblePosition() > listPosition) {
            return header() != null;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == listPosition && first != null && first.getTop() < 0 && header() != null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isPinned()) {
            canvas.save();
            canvas.translate(getPaddingLeft(), 0);
            mHeader.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouchOnHeader = isPinned() && ev.getY() < mHeader.getHeight();
        }
        if (!mTouchOnHeader) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouchOnHeader = false;
            if (action == MotionEvent.ACTION_UP && mListener != null) {
                int x = (int) ev.getX() - getPaddingLeft();
                int y = (int) ev.getY();
                if (hits(R.id.cb_item_home_user_attention, x, y)) {
                    mListener.ClickRight(mHeaderPosition);
                } else if (hits(R.id.iv_item_chat, x, y)) {
                    mListener.ClickChat(mHeaderPosition);
                } else {
                    mListener.ClickLeft(mHeaderPosition);
                }
            }
        }
        return true;
    }

    /** Whether (x, y) in the pinned bar lies on its shown child with id. */
    private boolean hits(int id, int x, int y) {
        View child = mHeader.findViewById(id);
        if (child == null || child.getVisibility() != VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        child.getHitRect(rect);
        View parent = (View) child.getParent();
        while (parent != null && parent != mHeader) {
            rect.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return rect.contains(x, y);
    }
}
