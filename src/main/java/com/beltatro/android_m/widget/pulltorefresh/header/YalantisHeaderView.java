/*
 * Pull-to-refresh header that drives a SunRefreshDrawable, set as the background of its image,
 * from the pull position. On each position change it moves the drawable by the change in y since
 * the last call and sets its progress to y divided by the trigger offset. A refresh begin starts
 * the drawable's animation, and reset or complete stop it. mOldY carries the last y between
 * position callbacks.
 */
package com.beltatro.android_m.widget.pulltorefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrUIHandler;
import com.beltatro.android_m.widget.pulltorefresh.indicator.PtrIndicator;
import com.beltatro.commonlibrary.utils.DisplayUtil;

public class YalantisHeaderView extends RelativeLayout implements PtrUIHandler {

    private ImageView ivRefresh;
    private BaseRefreshDrawable mDrawable;
    /**
     * Pixel size from resources, used as the divisor for the pull percent.
     */
    private int mTriggerOffset;

    public YalantisHeaderView(Context context) {
        super(context);
        initView();
    }

    public YalantisHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YalantisHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ptr_yalantis_style_header, this);
        mTriggerOffset = ResourceUtil.getDimenPixel(R.dimen.DIMEN_272_0PX);
        ivRefresh = (ImageView) findViewById(R.id.iv_yalantis_refresh);
        // Receives this header, the trigger offset and the value from DisplayUtil.getScreenWidth.
        mDrawable = new SunRefreshDrawable(getContext(),this,mTriggerOffset, DisplayUtil.getScreenWidth(getContext()));
        ivRefresh.setBackgroundDrawable(mDrawable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        //重置
        reset();
    }

    /**
     * Does nothing, so the drawable keeps the state the position updates gave it.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        //开始刷新
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Starts only when not running, so repeated begin calls do not restart the animation.
        if (mDrawable != null && !mDrawable.isRunning()){
            mDrawable.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        reset();
    }

    private void reset(){
        // Relies on mDrawable, which initView always sets in every constructor.
        if (mDrawable.isRunning()){
            mDrawable.stop();
        }
    }

    /**
     * Last y seen, starting at 0 and never cleared by reset, so position updates become relative
     * moves.
     */
    private int mOldY = 0;

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int y = ptrIndicator.getCurrentPosY();
        // The change since the last call: going from 40 to 100 gives 60, and back to 80 gives -20,
        // so the drawable's total shift equals y.
        int offsetY = y - mOldY;
        mDrawable.offsetTopAndBottom(offsetY);

        // Not clamped: with a trigger offset of 272, y of 136 gives 0.5 and y of 544 gives 2.0.
        float percent = (float)y/ (float)mTriggerOffset ;
        mDrawable.setPercent(percent,true);

        mOldY = y;
        // Logs every position update under the tag "y".
        Log.i("y", y + "");
    }
}
