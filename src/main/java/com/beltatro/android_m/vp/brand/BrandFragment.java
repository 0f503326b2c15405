/*
 * Shows a brand header with name, logo and follow button above a SearchResultFragment filtered by
 * the brand sid, all inside a ScrollableLayout. initView reads the "brandSid" argument and loads
 * the result list, and initData asks the injected SearchPresenter for brand info, which
 * renderBrand takes. Tapping the follow button calls focusBrand, and renderFocus shows the new
 * state. The BrandInfoEntity stored as the follow button's tag is the state shared by renderBrand,
 * onClick and renderFocus.
 */
package com.beltatro.android_m.vp.brand;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.search.DaggerSearchComponent;
import com.beltatro.android_m.vp.search.SearchContract;
import com.beltatro.android_m.vp.search.SearchModule;
import com.beltatro.android_m.vp.search.SearchPresenter;
import com.beltatro.android_m.vp.search.SearchResultFragment;
import com.beltatro.android_m.widget.scrollablelayout.ScrollableLayout;

import java.util.List;

/**
 * 品牌
 */

public class BrandFragment extends AppBaseFragment<SearchPresenter>
        implements SearchContract.FilterView {
    @BindView(R.id.iv_brand_portrait)
    ImageView brandPortrait;
    @BindView(R.id.iv_brand_bg)
    ImageView background;

    @BindView(R.id.iv_brand_name)
    TextView brandName;

    @BindView(R.id.tv_brand_focus)
    TextView mFocus;

    @BindView(R.id.ll_brand)
    LinearLayout brandContainer;
    private SearchResultFragment searchResultFragment;

    @BindView(R.id.aavg_brand_header)
    RelativeLayout aavgBrandHeader;
    @BindView(R.id.rl_brand_result)
    FrameLayout rlResult;
    @BindView(R.id.sl_brand)
    ScrollableLayout mScrollableLayout;


    private String brandSid;
    private Object filterData;

    /**
     * Stores the brand string under "brandSid", the same key initView reads back.
     */
    public static BrandFragment newInstance(String brandInfo) {
        BrandFragment fragment = new BrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandSid", brandInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Injects the presenter with this fragment registered as the module's view.
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

        setHeaderTitle(R.string.brand);
        // Arguments are only set by newInstance; a fragment created any other way has none, and
        // this line throws.
        this.brandSid = getArguments().getString("brandSid");
        // The result list gets 0, the brand sid as its third argument and nulls elsewhere, and it
        // is loaded as a child into the rl_brand_result container.
        searchResultFragment = SearchResultFragment.newInstance(0, null, this.brandSid, null, null);
        loadRootFragment(R.id.rl_brand_result, searchResultFragment);
    }

    @Override
    protected void initData() {
        // Requests this brand's info; renderBrand is the view method that takes the resulting
        // BrandInfoEntity.
        mPresenter.getBrandInfo(this.brandSid);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    @OnClick(R.id.tv_brand_focus)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_brand_focus:

                UserEntity user = AccountUtils.getUser();
                // With no logged-in user, this opens go2LRDActivity with 0 and sends no follow
                // request.
                if (user == null) {
                    ActivityUtil.go2LRDActivity(getBaseActivity(), 0);
                    break;
                }
                Object tag = v.getTag();
                // The tag is only a BrandInfoEntity once renderBrand has run, so taps before the
                // brand loads do nothing.
                if (tag != null && tag instanceof BrandInfoEntity) {
                    BrandInfoEntity entity = (BrandInfoEntity) tag;
                    boolean focus = entity.isFocus();
                    // The request always sends the inverse of the current state, so a followed
                    // brand (true) sends false. A followed brand sends the entity's sid, and an
                    // unfollowed one sends this fragment's brandSid.
                    if (focus) {
                        mPresenter.focusBrand(user.getMemberSid(), String.valueOf(entity.getSid()), !focus ? true : false);
                    } else {
                        mPresenter.focusBrand(user.getMemberSid(), this.brandSid, !focus ? true : false);
                    }
                    v.setTag(tag);
                }


                break;
        }
    }

    @Override
    public void renderFilter(List<SaleAttributeNameVo> result) {

    }

    @Override
    public void renderFocus(boolean isFocus) {
        Object tag = mFocus.getTag();

        // Without the tag set by renderBrand the call is ignored; otherwise the label changes and
        // the state is written back to the entity, so the next tap sends the opposite value.
        if (tag != null && tag instanceof BrandInfoEntity) {
            if (isFocus) {
                // A followed brand shows the unattention label, and an unfollowed one shows
                // attention.
                mFocus.setText(R.string.unattention);
            } else {
                mFocus.setText(R.string.attention);
            }
            ((BrandInfoEntity) tag).setFocus(isFocus);
        }
    }

    @Override
    public void renderBrand(BrandInfoEntity result) {
        String name = result.getBrandName();
        // A null or empty name or logo leaves the existing view content as it was.
        if (!TextUtils.isEmpty(name)) {
            brandName.setText(name);
        }
        String pic = result.getLogoPict();
        if (!TextUtils.isEmpty(pic)) {
            // The logo path is appended to a fixed image base address and loaded as a
            // center-fitted bitmap with a placeholder.
            Glide.with(getContext()).load("http://images.store.example/images" + pic).
                    asBitmap().fitCenter().placeholder(R.mipmap.placehold).into(new BitmapImageViewTarget(brandPortrait));
        }

        brandContainer.setVisibility(View.VISIBLE);
        // The tag must be set before renderFocus, which ignores calls while no entity is attached.
        mFocus.setTag(result);
        renderFocus(result.isFocus());
        // Replaces the debounced listener set by the view binding, so later taps call onClick
        // directly.
        mFocus.setOnClickListener(this);

    }

    @Override
    public void renderHotTag(List<SearchRecordEntity> result) {

    }

    /**
     * Makes the given view the ScrollableLayout's current scrollable container; BrandActivity
     * passes the result list's scrollable view.
     */
    public void bindSearchView(View v) {
        mScrollableLayout.getHelper().setCurrentScrollableContainer(v);
    }
}
