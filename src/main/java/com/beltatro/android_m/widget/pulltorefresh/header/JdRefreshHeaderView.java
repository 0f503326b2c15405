/*
 * Pull-to-refresh header that, as a PtrUIHandler, shows a twinkling image and runs a frame
 * animation while a refresh is in progress. initView inflates the layout once and caches the two
 * images, the twinkle animation and ivRefresh's background drawable. onUIRefreshBegin starts both
 * animations. reset, called on reset, prepare and complete, stops them and hides the twinkling
 * image. Pull position is ignored, so the header does not follow the finger.
 */
package com.beltatro.android_m.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrUIHandler;
import com.beltatro.android_m.widget.pulltorefresh.indicator.PtrIndicator;

public class JdRefreshHeaderView extends RelativeLayout implements PtrUIHandler {

    private ImageView ivRefresh;
    private ImageView ivSpeed;
    private AnimationDrawable mAnimDrawable;
    private int mTriggerOffset;

    private Animation mTwinkleAnim;

    public JdRefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Shared by all three constructors, so the header works whether built in code or from XML.
     */
    private void initView() {
        inflate(getContext(), R.layout.ptr_jd_style_header, this);
        mTriggerOffset = ResourceUtil.getDimenPixel(R.dimen.DIMEN_200_0PX);
        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        ivSpeed = (ImageView) findViewById(R.id.ivSpeed);

        mTwinkleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.twinkle);
        // The cast only succeeds if the layout gives ivRefresh an animation-list background; this
        // drawable is what start and stop drive.
        mAnimDrawable = (AnimationDrawable) ivRefresh.getBackground();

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
     * Resetting here makes a refresh begin from a stopped, hidden state.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        //开始刷新
        reset();
    }

    /**
     * Shows ivSpeed and starts its twinkle. The frame animation starts only if it is not already
     * running, so a repeated begin does not restart it from its first frame.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        ivSpeed.setVisibility(VISIBLE);
        ivSpeed.startAnimation(mTwinkleAnim);
        if(!mAnimDrawable.isRunning()) mAnimDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        reset();
    }

    /**
     * Clears the twinkle and hides ivSpeed with GONE, so it no longer takes layout space; then
     * stops the frame animation.
     */
    private void reset(){
        if (ivSpeed != null){
            ivSpeed.clearAnimation();
            ivSpeed.setVisibility(GONE);
        }
        if(mAnimDrawable != null)mAnimDrawable.stop();

    }

    /**
     * Left empty, so pull distance does not change what the header shows.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
