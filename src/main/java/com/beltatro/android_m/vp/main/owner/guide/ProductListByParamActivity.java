/*
 * Shows one brand counter: its header details, a picture banner and a two-column product grid.
 * initData asks the injected presenter for the counter details and the first page of 10 products.
 * The presenter answers through getSpecialCounter and getProductListByParam, which fill the views
 * and append to dataList. A load-more pull asks for the next page, or asks again for the same page
 * after an empty reply. Tapping the memo row opens the coupon screen with brandRoll from the
 * counter reply. Tapping a grid item opens the single-product screen with that item's identifiers.
 * Apart from those two reply callbacks, the contract callbacks hold no logic here.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;
import com.beltatro.android_m.entity.GuideGetSpecialCounterEntity;
import com.beltatro.android_m.entity.GuideGetTicketNewEntity;
import com.beltatro.android_m.entity.GuideProductListByParamEntity;
import com.beltatro.android_m.entity.GuidePushGroundingEntity;
import com.beltatro.android_m.entity.GuideQueryListEntity;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;
import com.beltatro.android_m.entity.GuideSingleProductEntity;
import com.beltatro.android_m.entity.GuideSingleProductPicEntity;
import com.beltatro.android_m.entity.GuideStockEntity;
import com.beltatro.android_m.utils.ActivityUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's view, so the presenter's replies to both requests come back to this
 * activity's callback methods.
 */
public class ProductListByParamActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View{

    /**
     * Becomes true once a page arrives empty, and false again when a page arrives with items.
     */
    private boolean isnext =false;
    private ImageView productlistbyparam_relaimg;
    private TextView productlistbyparam_text_memo;
    private RecyclerView productlistbyparam_recyclerView_newpush;
    private GridLayoutManager gridLayoutManager;
    private Banner productlistbyparam_banner;
    /**
     * Banner images shown until the counter reply swaps in its own picture list.
     */
    private ArrayList<String> pictureBannerList;
    private TextView productlistbyparam_text_name;
    private TextView productlistbyparam_text_newQuantity;
    private TextView productlistbyparam_text_onSale;
    private TextView productlistbyparam_text_address;
    private TextView productlistbyparam_text_brandIntroduction;
    private String cabinetTableSid;
    private String sid;
    /**
     * Read from the first brand of the counter reply and passed to the coupon screen. It stays
     * null if no reply with brands has arrived.
     */
    private String brandRoll;
    private LinearLayout productlistbyparam_linear_memo;
    private SmartRefreshLayout smart_refresh_layout;


    /**
     * One-based page number, sent as a string with each product request.
     */
    int page =1;
    /**
     * Every product received so far, in arrival order. Grid positions index into this list.
     */
    ArrayList<GuideProductListByParamEntity.DataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity into GuideModule as the view and injects mPresenter, which initData
        // and the load-more listener rely on.
        DaggerGuideComponent.builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list_by_param;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("品牌专柜");
        productlistbyparam_relaimg = (ImageView) findViewById(R.id.productlistbyparam_relaimg);
        productlistbyparam_linear_memo = (LinearLayout) findViewById(R.id.productlistbyparam_linear_memo);
        productlistbyparam_text_memo = (TextView) findViewById(R.id.productlistbyparam_text_memo);
        productlistbyparam_recyclerView_newpush = (RecyclerView) findViewById(R.id.productlistbyparam_recyclerView_newpush);
        // Two columns, scrolling vertically, so items fill row by row (items 0 and 1 on the first
        // row).
        gridLayoutManager = new GridLayoutManager(ProductListByParamActivity.this,2,GridLayoutManager.VERTICAL, false);
        productlistbyparam_recyclerView_newpush.setLayoutManager(gridLayoutManager);
        productlistbyparam_banner = (Banner) findViewById(R.id.productlistbyparam_banner);
        productlistbyparam_text_name = (TextView) findViewById(R.id.productlistbyparam_text_name);
        productlistbyparam_text_newQuantity = (TextView) findViewById(R.id.productlistbyparam_text_newQuantity);
        productlistbyparam_text_onSale = (TextView) findViewById(R.id.productlistbyparam_text_onSale);
        productlistbyparam_text_address = (TextView) findViewById(R.id.productlistbyparam_text_address);
        productlistbyparam_text_brandIntroduction = (TextView) findViewById(R.id.productlistbyparam_text_brandIntroduction);
        smart_refresh_layout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        // With nested scrolling off, the grid does not pass its scroll to an enclosing scrolling
        // parent.
        productlistbyparam_recyclerView_newpush.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras are null if the starting intent did not set them, and that null is passed
        // straight to the presenter.
        cabinetTableSid = intent.getStringExtra("cabinetTableSid");
        sid = intent.getStringExtra("sid");

        // The counter request and the product request are independent, so their replies may arrive
        // in either order.
        mPresenter.getSpecialCounter(cabinetTableSid);

        // Asks for page "1" with a page size of "10".
        mPresenter.getProductListByParam(sid,page+"","10");

        productlistbyparam_linear_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startToActivity(ProductListByParamActivity.this, CouponInfoActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("brandRoll",brandRoll);
                    }
                });
            }
        });
        // Only pulling up to load more is active; pull-to-refresh is off, so the list is never
        // reset.
        smart_refresh_layout.setEnableRefresh(false);
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, page 2 returns 4 items and page 3 returns none, which sets isnext.
                // The next pull asks for page 3 again rather than moving on to page 4.
                if (isnext){
                    mPresenter.getProductListByParam(sid,page+"","10");
                }else{
                    page++;
                    mPresenter.getProductListByParam(sid,page+"","10");
                }
                // Ends the loading indicator as soon as the request is sent, not when its reply
                // arrives.
                refreshLayout.finishLoadMore();
            }
        });

        //顶部轮播

        pictureBannerList = new ArrayList<>();
        //添加图片
        pictureBannerList.add("https://images.example/images/appBack/Pic/1546598304254.jpg");
        pictureBannerList.add("https://images.example/images/appBack/Pic/1546598319767.jpg");
        pictureBannerList.add("https://images.example/images/appBack/Pic/1546598577233.jpg");
        pictureBannerList.add("https://images.example/images/appBack/Pic/1546599162130.jpg");
        //设置图片加载器
        productlistbyparam_banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        productlistbyparam_banner.setImages(pictureBannerList);
        productlistbyparam_banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        productlistbyparam_banner.start();

    }



    @Override
    public void findProductList(GuideQueryListEntity guideQueryListEntity) {

    }

    @Override
    public void allProductList(GuideAllProductListEntity guideAllProductListEntity) {

    }

    @Override
    public void pushGrounding(GuidePushGroundingEntity guidePushGroundingEntity) {

    }

    @Override
    public void singleProduct(GuideSingleProductEntity guideSingleProductEntity) {

    }

    @Override
    public void singleProductPic(GuideSingleProductPicEntity guideSingleProductPicEntity) {

    }

    @Override
    public void addToCart(AddToCartEntity baseEntity) {

    }

    @Override
    public void stock(GuideStockEntity guideStockEntity) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void getIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity) {

    }

    @Override
    public void getSpecialCounter(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity) {
        GuideGetSpecialCounterEntity.DataBean data = guideGetSpecialCounterEntity.getData();
        // Replaces the preset images with the counter's pictures and restarts the banner.
        productlistbyparam_banner.setImages(data.getListPicture()).start();
        productlistbyparam_text_name.setText(data.getCabinet().getName());
        productlistbyparam_text_newQuantity.setText(data.getNewQuantity());
        productlistbyparam_text_onSale.setText("在售商品"+data.getOnSale()+"个");
        productlistbyparam_text_address.setText(data.getCabinet().getAddress());
        productlistbyparam_text_brandIntroduction.setText(data.getCabinet().getBrandIntroduction());

        // Only the first brand's roll is kept. With an empty brand list, brandRoll keeps its
        // previous value.
        if (!data.getListCabinetBrand().isEmpty()) {
            brandRoll = data.getListCabinetBrand().get(0).getBrandRoll();
        }

        Log.e("brandRoll",brandRoll+"===");

    }

    @Override
    public void getProductListByParam(GuideProductListByParamEntity guideProductListByParamEntity) {
        List<GuideProductListByParamEntity.DataBean> data = guideProductListByParamEntity.getData();
        // An empty page leaves dataList and the current adapter untouched and only sets the flag.
        if (data.size()<1){
            isnext=true;
        }else{
            isnext=false;
            // Appends rather than replaces, so after pages of 10 and 4 items the list holds 14.
            dataList.addAll(data);
            // A new adapter over the whole accumulated list is set on each non-empty page, and the
            // click listener is attached again.
            GuideProductListByParamAdapter guideProductListByParamAdapter = new GuideProductListByParamAdapter(ProductListByParamActivity.this,dataList);
        productlistbyparam_recyclerView_newpush.setAdapter(guideProductListByParamAdapter);
        guideProductListByParamAdapter.setOnItemClickListener(new GuideProductListByParamAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ActivityUtil.startToActivity(ProductListByParamActivity.this, SingleProductActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        // position comes from the adapter, which is built on dataList, so the same
                        // index picks the same product here.
                        intent.putExtra("proSku",dataList.get(position).getCommoditList().getProSku());
                        intent.putExtra("brandSid",dataList.get(position).getCommoditList().getBrandSid());
                        intent.putExtra("supplySid",dataList.get(position).getCommoditList().getSupplySid());
                        intent.putExtra("shopSid",dataList.get(position).getCommoditList().getShopSid());
                        intent.putExtra("productSid",dataList.get(position).getCommoditList().getProductSid());
                        intent.putExtra("cabinetTableSid",dataList.get(position).getCommoditList().getCabinetTableSid());
                        intent.putExtra("sid",dataList.get(position).getCommoditList().getSid());
                        Log.e("fei",dataList.get(position).getCommoditList().getCabinetTableSid()+"---");
                    }
                });
            }
        });
        }

    }

    @Override
    public void getSalesRecord(GuideSalesRecordEntity guideSalesRecordEntity) {

    }

    @Override
    public void guideLogin(GuideEntity guideEntity) {

    }

    @Override
    public void getCouponInfo(GuideCouponInfoEntity guideCouponInfoEntity) {

    }

    @Override
    public void getTicketNew(GuideGetTicketNewEntity guideGetTicketNewEntity) {

    }
}
