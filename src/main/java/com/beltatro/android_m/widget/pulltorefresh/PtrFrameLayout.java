/*
 * Tracks a status (INIT, PREPARE, LOADING or COMPLETE) and a PtrIndicator holding how far the
 * header and content are pulled down. dispatchTouchEvent turns vertical moves into that position
 * through updatePos, which shifts both children, moves INIT to PREPARE, notifies every
 * PtrUIHandler and resets at zero. On release, onRelease either starts the refresh and animates to
 * the header height or animates closed. refreshComplete marks COMPLETE and closes. For a ListView
 * content, a LoadMoreFooter row asks the LoadMoreHandler for a page each time it is attached,
 * guarded by mLoadingMore and mNoMoreData.
 */
package com.beltatro.android_m.widget.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltatro.android_m.widget.pulltorefresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh frame: a header above one content view. Pulling the content down (when the
 * {@link PtrHandler} allows it) drags header and content; releasing past the refresh offset starts
 * the refresh, which ends with {@link #refreshComplete()}.
 * <p>
 * When the content is a ListView it can also load more: a footer row at the end of the list calls
 * the {@link LoadMoreHandler} when it comes into view.
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * Order in a refresh cycle: INIT at rest, PREPARE once pulled off the start, LOADING after a
     * release past the refresh offset, COMPLETE after refreshComplete until the header is back at
     * the start.
     */
    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    /**
     * Finger distance is divided by this, so a 170 px drag moves header and content 100 px.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Animation lengths in milliseconds for closing the header and for settling at its full
     * height.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_HEADER = 250;

    public interface LoadMoreHandler {
        void loadMore();
    }

    private byte mStatus = PTR_STATUS_INIT;
    private View mHeaderView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();
    private boolean mPullToRefresh = true;
    private boolean mDisableWhenHorizontalMove;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * Pull position kept as a float, so fractions left by the resistance add up across moves
     * before updatePos takes the int.
     */
    private float mPullOffset;
    private boolean mIsUnderTouch;
    /**
     * Set once a gesture is judged horizontal; the rest of that gesture goes straight to the
     * children.
     */
    private boolean mPreventForHorizontal;
    /**
     * True once the children got an ACTION_CANCEL because this frame took over a pull; the end of
     * that gesture is then kept from them.
     */
    private boolean mCancelSent;
    private ValueAnimator mAnimator;

    private LoadMoreHandler mLoadMoreHandler;
    private LoadMoreFooter mFooter;
    /**
     * Stop a page request while one is in flight, and mNoMoreData stops any after the last page.
     */
    private boolean mLoadingMore;
    private boolean mNoMoreData;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A PtrUIHandler placed before the content in the layout replaces the default header.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            // The loop leaves out the last child, which getContent treats as the content, and only
            // the first handler found is used.
            if (child != mHeaderView && child instanceof PtrUIHandler) {
                setHeaderView(child);
                addPtrUIHandler((PtrUIHandler) child);
                break;
            }
        }
    }

    /** The content is the last child that is not the header. */
    private View getContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                return child;
            }
        }
        return null;
    }

    public void setHeaderView(View header) {
        // The old header leaves the layout and the handler list together, so it gets no more
        // callbacks.
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
            if (mHeaderView instanceof PtrUIHandler) {
                mUIHandlers.remove(mHeaderView);
            }
        }
        mHeaderView = header;
        // A header already in this frame, such as one from the layout, is not added again; a new
        // one goes in first.
        if (header != null && header.getParent() != this) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    /** false turns pulling off: the content then scrolls as if there were no header. */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /** Lets a horizontal swipe inside the content (a pager, a web page) go through untouched. */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // onRelease and refreshComplete use this height as the open position during a refresh.
            mIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Both children are placed at the current pull position, with the header just above it and
        // the content pushed down by it, so a new layout keeps a pulled state. Example: with a
        // 60-px header at position 40, the header's top is at the top padding minus 20 and the
        // content's at the top padding plus 40.
        int pos = mIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int l = paddingLeft + lp.leftMargin;
            int t = paddingTop + lp.topMargin + pos - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(l, t, l + mHeaderView.getMeasuredWidth(), t + mHeaderView.getMeasuredHeight());
        }
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int l = paddingLeft + lp.leftMargin;
            int t = paddingTop + lp.topMargin + pos;
            content.layout(l, t, l + content.getMeasuredWidth(), t + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContent();
        // Without content or header there is nothing to pull, so events pass through unchanged.
        if (!isEnabled() || content == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                mIsUnderTouch = true;
                mPreventForHorizontal = false;
                mCancelSent = false;
                stopAnimation();
                // A down during an animation or a refresh continues from where the header is now.
                mPullOffset = mIndicator.getCurrentPosY();
                // The down still reaches the children so taps and scrolls in the content begin
                // normally; returning true keeps the rest of the gesture coming here.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal && mIndicator.isInStartPosition()) {
                    float dx = Math.abs(e.getX() - mDownX);
                    // The gesture counts as horizontal only past the slop and when it is wider
                    // than tall since the down, and it is judged only while at the start position.
                    if (dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY)) {
                        mPreventForHorizontal = true;
                    }
                }
                // While loading, moves go to the content and the header stays at its height.
                if (mPreventForHorizontal || mStatus == PTR_STATUS_LOADING) {
                    return super.dispatchTouchEvent(e);
                }
                // At the start, a move up, or content that may not be pulled, leaves the gesture
                // to the children.
                if (mIndicator.isInStartPosition() && (dy <= 0 || !canPull(content))) {
                    if (mCancelSent) {
                        // Back at the start: the content takes over again with a fresh gesture.
                        MotionEvent down = MotionEvent.obtain(e);
                        // The copy keeps the move's coordinates, so the content starts its new
                        // gesture at the current point.
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                        mCancelSent = false;
                    }
                    // Clears the leftover fraction so a later pull in the same gesture starts from
                    // zero.
                    mPullOffset = 0;
                    return super.dispatchTouchEvent(e);
                }
                // Example: at 30, a 17 px move down adds 10 (17 / 1.7); a move up subtracts in the
                // same way, never going below 0.
                mPullOffset = Math.max(0, mPullOffset + dy / RESISTANCE);
                updatePos((int) mPullOffset);
                // The children get a single ACTION_CANCEL when the pull takes over, so a list
                // stops scrolling or pressing an item.
                if (!mCancelSent) {
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    mCancelSent = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsUnderTouch = false;
                // A release at the start skips onRelease, so a pull dragged back to zero does
                // nothing.
                if (!mIndicator.isInStartPosition()) {
                    onRelease();
                }
                // The children already saw a cancel, so the up is not passed on.
                if (mCancelSent) {
                    mCancelSent = false;
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private boolean canPull(View content) {
        return mPullToRefresh && mPtrHandler != null && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView);
    }

    private void onRelease() {
        // A refresh starts only from PREPARE past the offset. A release while LOADING goes back to
        // the header height, and anything else closes.
        if (mStatus == PTR_STATUS_PREPARE && mIndicator.isOverOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            animateTo(mIndicator.getHeaderHeight(), DURATION_TO_HEADER);
            // Iterates over a copy, so a handler may add or remove handlers while it is being
            // called.
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIRefreshBegin(this);
            }
            if (mPtrHandler != null) {
                // UI handlers hear of the refresh before the PtrHandler starts it.
                mPtrHandler.onRefreshBegin(this);
            }
        } else if (mStatus == PTR_STATUS_LOADING) {
            animateTo(mIndicator.getHeaderHeight(), DURATION_TO_HEADER);
        } else {
            animateTo(0, DURATION_TO_CLOSE);
        }
    }

    /**
     * Ends the refresh started by a pull: the header closes. Does nothing when no refresh is
     * running.
     */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        // While the finger is still down the header stays; the release then goes through
        // onRelease, which closes it because the status is no longer LOADING.
        if (mIsUnderTouch) {
            return;
        }
        // At the start animateTo would return without its end callback, so the reset is done here
        // directly.
        if (mIndicator.isInStartPosition()) {
            tryToReset();
        } else {
            animateTo(0, DURATION_TO_CLOSE);
        }
    }

    private void updatePos(int to) {
        if (to < 0) {
            to = 0;
        }
        int change = to - mIndicator.getCurrentPosY();
        // An unchanged position returns before any callback, so handlers are not told about it.
        if (change == 0) {
            return;
        }
        mIndicator.setCurrentPos(to);
        // Leaving zero from INIT starts a pull; COMPLETE is left as it is, so a finished refresh
        // is not prepared again while closing.
        if (mIndicator.getLastPosY() == 0 && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        // offsetTopAndBottom shifts by the difference without a new layout; onLayout puts the
        // children in the same place if a layout happens.
        mHeaderView.offsetTopAndBottom(change);
        View content = getContent();
        if (content != null) {
            content.offsetTopAndBottom(change);
        }
        invalidate();
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIPositionChange(this, mIsUnderTouch, mStatus, mIndicator);
        }
        // Back at 0, a prepared or completed cycle returns to INIT.
        if (to == 0) {
            tryToReset();
        }
    }

    private void tryToReset() {
        // LOADING is never reset here, so a refresh stays open until refreshComplete.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mIndicator.isInStartPosition()) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIReset(this);
            }
        }
    }

    private void animateTo(int to, int duration) {
        stopAnimation();
        // Already at the target, nothing animates and the end listener, with its reset, never
        // runs.
        if (mHeaderView == null || mIndicator.getCurrentPosY() == to) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mIndicator.getCurrentPosY(), to);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through updatePos, so handlers see the animation as positions,
                // with mIsUnderTouch false.
                updatePos((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the status once a close has brought the header back to the start.
                tryToReset();
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            // Listeners are removed before cancel, because cancel would also fire onAnimationEnd
            // and reset the status mid-gesture.
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops an animation so it no longer moves a detached view.
        stopAnimation();
    }

    // ---------------- load more (ListView content) ----------------

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    /** Adds the load-more row to the end of the list (or takes it away). */
    public void setLoadMoreEnable(boolean enable) {
        if (!enable) {
            removeLoadMoreView(true);
            return;
        }
        View content = getContent();
        // Only a ListView content gets the row, and only once; the false argument makes the row
        // unselectable.
        if (mFooter == null && content instanceof ListView) {
            mFooter = new LoadMoreFooter(getContext());
            ((ListView) content).addFooterView(mFooter, null, false);
        }
        // Enabling clears both flags, so paging can start again after a no-more state.
        mLoadingMore = false;
        mNoMoreData = false;
        if (mFooter != null) {
            mFooter.setText("正在加载...");
        }
    }

    /**
     * The page asked for has arrived. With hasMore the next time the row comes into view asks for
     * the next page; without it the row says there is nothing more.
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        if (hasMore) {
            mNoMoreData = false;
            if (mFooter != null) {
                mFooter.setText("正在加载...");
            }
        } else {
            setNoMoreData();
        }
    }

    public void setNoMoreData() {
        mNoMoreData = true;
        mLoadingMore = false;
        if (mFooter != null) {
            mFooter.setText("没有更多了");
        }
    }

    public void removeLoadMoreView(boolean remove) {
        // A false argument does nothing.
        if (!remove || mFooter == null) {
            return;
        }
        View content = getContent();
        if (content instanceof ListView) {
            ((ListView) content).removeFooterView(mFooter);
        }
        // With mFooter null, tryLoadMore returns early from then on.
        mFooter = null;
        mLoadingMore = false;
    }

    private void tryLoadMore() {
        // No request while a page or a pull refresh is loading, after the last page, or without a
        // footer or a handler.
        if (mFooter == null || mLoadMoreHandler == null || mLoadingMore || mNoMoreData
                || mStatus == PTR_STATUS_LOADING) {
            return;
        }
        View content = getContent();
        if (!(content instanceof ListView)) {
            return;
        }
        ListView list = (ListView) content;
        ListAdapter adapter = list.getAdapter();
        // Nothing to page after while the list holds no rows of its own.
        if (adapter == null || adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() <= 0) {
            return;
        }
        // Set before the call so a loadMoreComplete or setNoMoreData from the handler clears it,
        // even when it answers at once.
        mLoadingMore = true;
        mLoadMoreHandler.loadMore();
    }

    private class LoadMoreFooter extends TextView {

        /**
         * Centered grey text row; setLoadMoreEnable, loadMoreComplete and setNoMoreData set its
         * text.
         */
        LoadMoreFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            setTextColor(0xFF999999);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            setPadding(0, padding, 0, padding);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The list attaches the row when it scrolls into view.
            post(new Runnable() {
                @Override
                public void run() {
                    // Runs in a later message on the UI thread rather than inside the attach call;
                    // each attach, such as scrolling back to the end, asks again.
                    tryLoadMore();
                }
            });
        }
    }
}
