/*
 * Keeps a HighlightView for each label added through addLabel and hit-tests touches against them
 * from the most recently added one down, so the topmost label wins. A down on a label makes it the
 * touched and focused label. Moves past the touch slop drag that label by raw screen distances. An
 * up with no drag and no long press reports a click. Every event then goes on to ImageViewTouch's
 * gesture detector, which calls onSingleTap and onLongPress, so those overrides read the state
 * onTouchEvent set for the same gesture.
 */
package com.beltatro.android_m.widget.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer over a picture that handles touches for the labels placed on it: a label can
 * be tapped, long-pressed and (when allowed) dragged; a tap elsewhere goes to the single-tap
 * listener.
 */
public class ImageViewDrawableOverlay extends ImageViewTouch {

    public interface OnDrawableEventListener {
        void onFocusChange(HighlightView newFocus, HighlightView oldFocus);

        void onDown(HighlightView hv);

        void onMove(HighlightView hv);

        void onClick(HighlightView hv);

        void onClick(LabelView view);

        void onLongClick(LabelView view);
    }

    /**
     * One entry per addLabel call, in the order added; later entries win hit tests where labels
     * overlap.
     */
    private final List<HighlightView> mOverlays = new ArrayList<>();
    /**
     * Distance in pixels a finger must travel from the down point before a touched label starts to
     * move.
     */
    private final int mTouchSlop;
    private OnDrawableEventListener mListener;
    private boolean mLabelViewMoveAble = true;
    /**
     * Changed only by a down that hits a different label, so a tap on bare picture keeps the focus
     * where it was.
     */
    private HighlightView mFocused;
    /**
     * Label hit by the current gesture's down, or null when the down missed every label; set again
     * on each down.
     */
    private HighlightView mTouched;
    /**
     * Set once a drag passes the slop; it blocks the click on up and a later long press.
     */
    private boolean mMoved;
    /**
     * Set by onLongPress; it stops further dragging and the click on up.
     */
    private boolean mLongPressed;
    /**
     * Screen point of the down, used only for the slop check; the Last pair holds the previous
     * handled move, so each move shifts the label by its own change.
     */
    private float mDownRawX;
    private float mDownRawY;
    private float mLastRawX;
    private float mLastRawY;
    private float mLastMotionScrollX;
    private float mLastMotionScrollY;

    public ImageViewDrawableOverlay(Context context) {
        this(context, null);
    }

    public ImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawableEventListener(OnDrawableEventListener listener) {
        mListener = listener;
    }

    /** false: labels can be tapped but not dragged. */
    public void setLabelViewMoveAble(boolean moveAble) {
        mLabelViewMoveAble = moveAble;
    }

    /** X of the last touch, in this view. */
    public float getmLastMotionScrollX() {
        return mLastMotionScrollX;
    }

    /** Y of the last touch, in this view. */
    public float getmLastMotionScrollY() {
        return mLastMotionScrollY;
    }

    void addLabel(LabelView label) {
        mOverlays.add(new HighlightView(label));
    }

    /**
     * Walks backwards so removing by index skips nothing, and removes every entry for the label.
     * It clears focus and touch so later events never reach a removed label.
     */
    void removeLabel(LabelView label) {
        for (int i = mOverlays.size() - 1; i >= 0; i--) {
            HighlightView hv = mOverlays.get(i);
            if (hv.getLabelView() == label) {
                mOverlays.remove(i);
                if (mFocused == hv) {
                    mFocused = null;
                }
                if (mTouched == hv) {
                    mTouched = null;
                }
            }
        }
    }

    /** The label on top at the screen point, or null. */
    private HighlightView findLabel(float rawX, float rawY) {
        // Searches from the end, so among overlapping labels the one added last is returned.
        for (int i = mOverlays.size() - 1; i >= 0; i--) {
            if (mOverlays.get(i).contains(rawX, rawY)) {
                return mOverlays.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionScrollX = event.getX();
                mLastMotionScrollY = event.getY();
                // Raw screen coordinates, because HighlightView.contains compares them with the
                // label's getLocationOnScreen and the label sits in another container.
                mDownRawX = mLastRawX = event.getRawX();
                mDownRawY = mLastRawY = event.getRawY();
                mMoved = false;
                mLongPressed = false;
                mTouched = findLabel(event.getRawX(), event.getRawY());
                if (mTouched != null) {
                    // Stops a scrolling parent from taking over the gesture while the label may be
                    // dragged.
                    if (mLabelViewMoveAble && getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (mTouched != mFocused) {
                        HighlightView old = mFocused;
                        mFocused = mTouched;
                        if (mListener != null) {
                            mListener.onFocusChange(mTouched, old);
                        }
                    }
                    if (mListener != null) {
                        mListener.onDown(mTouched);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouched != null && mLabelViewMoveAble && !mLongPressed) {
                    // Example: with a slop of 16 px, a move 10 px right and 10 px down (hypot
                    // about 14.1) is ignored. Once past the slop, the first moveBy covers the
                    // whole distance since the down, because the last point still equals the down
                    // point.
                    if (!mMoved && Math.hypot(event.getRawX() - mDownRawX, event.getRawY() - mDownRawY) < mTouchSlop) {
                        break;
                    }
                    mMoved = true;
                    // Shifts by the change since the previous handled move;
                    // LabelView.updateLocation keeps the label inside its parent.
                    mTouched.moveBy((int) (event.getRawX() - mLastRawX), (int) (event.getRawY() - mLastRawY));
                    mLastRawX = event.getRawX();
                    mLastRawY = event.getRawY();
                    if (mListener != null) {
                        mListener.onMove(mTouched);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mLastMotionScrollX = event.getX();
                mLastMotionScrollY = event.getY();
                // Both click overloads are called, the HighlightView one first.
                if (mTouched != null && !mMoved && !mLongPressed && mListener != null) {
                    mListener.onClick(mTouched);
                    mListener.onClick(mTouched.getLabelView());
                }
                break;
            default:
                break;
        }
        // Always handed on, so the gesture detector sees the whole gesture, including downs and
        // moves over labels.
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        // Taps on a label are reported as label clicks instead.
        if (findLabel(e.getRawX(), e.getRawY()) != null) {
            return true;
        }
        return super.onSingleTap(e);
    }

    @Override
    protected void onLongPress(MotionEvent e) {
        // Fires only while the held label has not been dragged; setting mLongPressed then freezes
        // the label and drops the click on up.
        if (mTouched != null && !mMoved) {
            mLongPressed = true;
            if (mListener != null) {
                mListener.onLongClick(mTouched.getLabelView());
            }
        }
    }
}
