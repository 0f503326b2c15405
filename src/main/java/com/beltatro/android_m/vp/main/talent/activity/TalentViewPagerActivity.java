/*
 * Shows a full-screen, swipeable gallery of note pictures that arrive as a Parcelable Intent
 * extra, starting at a requested index and tracked by a circle indicator. Each page is built on
 * demand by the inner pager adapter, which loads the picture with Glide into a square view sized
 * to the screen width. When a picture carries labels, the adapter inflates a drawable overlay
 * above it and places each label through AddLabelManager. Tapping the picture or the overlay
 * closes the activity, while clicking a label opens a goods detail screen through the shared event
 * listener.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.InvitationPictureListEntity;
import com.beltatro.android_m.entity.TransInvitationPictureList;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.labelview.AddLabelManager;
import com.beltatro.android_m.widget.labelview.HighlightView;
import com.beltatro.android_m.widget.labelview.ImageViewDrawableOverlay;
import com.beltatro.android_m.widget.labelview.ImageViewTouch;
import com.beltatro.android_m.widget.labelview.LabelView;
import com.beltatro.commonlibrary.utils.DisplayUtil;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.List;

import me.iwf.photopicker.widget.CircleIndicator2;
import me.iwf.photopicker.widget.MultiTouchViewPager;

public class TalentViewPagerActivity extends AppCompatActivity {

    /**
     * Key for the TransInvitationPictureList extra; the extra must be present, because its list is
     * read without a null check.
     */
    public static final String PARCELABLE = "parcelable";
    /**
     * Key for the page index shown first; it falls back to 0 when the extra is absent.
     */
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    MultiTouchViewPager mViewPager;
    List<InvitationPictureListEntity> entity;
    /**
     * Shared by every page and reassigned each time a labeled page is instantiated, so it refers
     * to the overlay of the most recently built labeled page, not necessarily the visible one.
     */
    private ImageViewDrawableOverlay mImageViewOverylay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        int currentItem = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        TransInvitationPictureList en = (TransInvitationPictureList) getIntent().getParcelableExtra(PARCELABLE);
        entity = en.getInvitationPictureList();

        // With a null or empty list the method returns before the indicator and pager are
        // configured, so the screen shows the bare layout with no adapter.
        if (entity == null || entity.size() <= 0) {
            return;
        }
        CircleIndicator2 indicator = (CircleIndicator2) findViewById(R.id.indicator);
        indicator.setIndicatorLayoutGravity(CircleIndicator2.Gravity.CENTER);
        indicator.setIndicatorBackground(Color.WHITE);
        indicator.setIndicatorSelectedBackground(Color.WHITE);
        indicator.setIndicatorRadius(DisplayUtil.dip2px(this, ResourceUtil.getDimenPixel(R.dimen.DIMEN_3_0PX)));
        indicator.setIndicatorMode(CircleIndicator2.Mode.OUTSIDE);
        indicator.setIndicatorStroke(true);
        mViewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        // The adapter is attached before the indicator is bound and before the current item is
        // selected, so both see the real page count.
        mViewPager.setAdapter(new DraweePagerAdapter(entity));
        indicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(currentItem);

    }

    public class DraweePagerAdapter extends PagerAdapter {

        private List<InvitationPictureListEntity> entity;


        public DraweePagerAdapter(List<InvitationPictureListEntity> mDrawables) {
            entity = mDrawables;
        }

        @Override
        public int getCount() {

            return entity != null ? entity.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object returned by instantiateItem is the inflated item view itself, so
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            View itemView = View.inflate(getBaseContext(), R.layout.item_talent_view_pager, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_show_pic);
            RelativeLayout mLabeloverlay = (RelativeLayout) itemView.findViewById(R.id.rl_item_labeloverlay);

            // The image gets a square layout of screen width by screen width, for example 1080 x
            // 1080 pixels on a 1080-pixel-wide screen.
            int mScreenWidth = DisplayUtil.getScreenWidth(TalentViewPagerActivity.this);
            RelativeLayout.LayoutParams mLayoutParam = new RelativeLayout.LayoutParams(mScreenWidth, mScreenWidth);
            imageView.setLayoutParams(mLayoutParam);


            String path = entity.get(position).picture;
            // A path that already contains the image host prefix is loaded as is; any other path
            // goes to the overload that also receives the base images address.
            if (path.contains("http://images.store.example"))
                GlideUtils.load(TalentViewPagerActivity.this, imageView, path, R.mipmap.placehold);
            else
                GlideUtils.load(TalentViewPagerActivity.this, imageView, "http://images.store.example/images", path, R.mipmap.placehold);
            // The label overlay is built only when the label list is non-null and non-empty;
            // otherwise the overlay container is hidden.
            if (entity.get(position).invitationPictureLabelList != null && !entity.get(position).invitationPictureLabelList.isEmpty()) {
                mLabeloverlay.setVisibility(View.VISIBLE);
                View overlay = LayoutInflater.from(TalentViewPagerActivity.this).inflate(R.layout.view_drawoverlay, null);
                mImageViewOverylay = (ImageViewDrawableOverlay) overlay.findViewById(R.id.drawable_overlay);
                mImageViewOverylay.setOnDrawableEventListener(wpEditListener);
                // Labels are displayed but cannot be dragged on this viewing screen.
                mImageViewOverylay.setLabelViewMoveAble(false);

                // The overlay uses the same screen-width square as the image, so label positions
                // line up with the picture.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil
                        .getScreenWidth(TalentViewPagerActivity.this), DisplayUtil.getScreenWidth(TalentViewPagerActivity.this));
                mImageViewOverylay.setLayoutParams(params);
                overlay.setLayoutParams(params);

                // Clearing the container first keeps exactly one overlay inside it.
                mLabeloverlay.removeAllViews();
                mLabeloverlay.addView(overlay);

                mLabeloverlay.setVisibility(View.VISIBLE);

                mImageViewOverylay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                    @Override
                    public void onSingleTapConfirmed() {
                        finish();
                    }
                });
                // Each label of this picture is placed on the overlay in list order, with the same
                // flag pair for every label.
                for (int i = 0; i < entity.get(position).invitationPictureLabelList.size(); i++) {
                    AddLabelManager.addLabelBaseHNote(mImageViewOverylay, TalentViewPagerActivity.this, mLabeloverlay,
                            entity.get(position).invitationPictureLabelList.get(i), true, false);
                }
            } else {
                mLabeloverlay.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            try {
                // The two -1 values equal MATCH_PARENT for width and height; an exception here is
                // only printed, and the item view is still returned.
                viewGroup.addView(itemView, -1, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return itemView;
        }
    }

    /**
     * Only a label click does anything; focus, move, down, long-click and highlight-click events
     * are deliberately empty.
     */
    private ImageViewDrawableOverlay.OnDrawableEventListener wpEditListener = new ImageViewDrawableOverlay.OnDrawableEventListener() {

        @Override
        public void onFocusChange(HighlightView newFocus, HighlightView oldFocus) {

        }

        @Override
        public void onClick(HighlightView hv) {
        }

        @Override
        public void onMove(HighlightView hv) {

        }

        @Override
        public void onLongClick(LabelView mLabelView) {

        }

        @Override
        public void onDown(HighlightView hv) {

        }

        @Override
        public void onClick(LabelView mLabelView) {
            // The goods and merchant numbers come from the clicked label's tag info, passed along
            // with the fixed arguments "2" and "".
            ActivityUtil.go2Detail(
                    TalentViewPagerActivity.this,
                    mLabelView.getTagInfo().itemGoodsForBuyedEntity.goodsNo,
                    mLabelView.getTagInfo().itemGoodsForBuyedEntity.merchantNo, "2", "");
        }
    };

}
