/*
 * Shows a product browsing screen: a title, a horizontal row of category labels, a banner with
 * seasonal and brand picture rows, and a two-column product grid loaded page by page through the
 * injected GuidePresenter. initData sends two presenter requests, allProductList for the current
 * page and getIndexMsg, and uses views that initViews looks up. The presenter answers through the
 * GuideContract.View callbacks allProductList and getIndexMsg, which fill datalist,
 * seasonalPictureList and brandPictureList and attach adapters to the matching RecyclerViews. Taps
 * in the category row, the dropdown popup and the seasonal row all go through categoryIntent,
 * which opens SearchActivity with a categorySid extra, a web page, or another screen.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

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
import com.beltatro.android_m.vp.search.SearchActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GuideContract.View so the presenter in mPresenter can deliver results back here;
 * mPresenter is filled by the members injector run from setupActivityComponent.
 */
public class AllProductListActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View {


    /**
     * Page number sent with each allProductList request; starts at 1 and is advanced only inside
     * onLoadMore, when the last page returned items.
     */
    int page = 1;
    // set once a page comes back empty; further loads then retry the same page
    private boolean isnext = false;

    /**
     * Holds the items of every non-empty page in arrival order, e.g. 10 items from page 1 and 10
     * from page 2 make 20. Product click positions index into this list, so it must stay in step
     * with the adapter built over it.
     */
    ArrayList<GuideAllProductListEntity.DataBean> datalist = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private GuideAllProductListAdapter guideAllProductListAdapter;
    private RecyclerView productlist_recyclerView_category;
    /**
     * Display labels for the category row and the popup grid. categoryIntent compares against
     * these exact strings, so changing a label here needs the same change there.
     */
    private ArrayList<String> categorylist;
    private LinearLayout productlist_linear_down;
    private Banner productlist_banner;
    private RecyclerView productlist_recyclerview_seasonalcategory;
    private RecyclerView productlist_recyclerview_brandcategory;
    /**
     * Filled by getIndexMsg. The seasonal and brand adapters show these lists, and their click
     * handlers look up the tapped position in them.
     */
    ArrayList<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonalPictureList = new ArrayList<>();
    ArrayList<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandPictureList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view given to GuideModule, then injects
        // it; injection sets mPresenter, which initData and getData use.
        DaggerGuideComponent
                .builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_product_list;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        getTitleHeaderBar().setTitle("导购推荐");
        smartRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.productlist_recyclerView_newpush);

        // Turns off nested scrolling for the product grid, so it does not dispatch nested scroll
        // events to its parents.
        recyclerView.setNestedScrollingEnabled(false);

        // Two columns, vertical, not reversed: items 0 and 1 share the first row, items 2 and 3
        // the second, and so on.
        gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        productlist_recyclerView_category = findViewById(R.id.productlist_recyclerView_category);

        productlist_recyclerView_category.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        productlist_linear_down = findViewById(R.id.productlist_linear_down);

        productlist_banner = findViewById(R.id.productlist_banner);
        productlist_recyclerview_seasonalcategory = findViewById(R.id.productlist_recyclerview_seasonalcategory);
        productlist_recyclerview_brandcategory = findViewById(R.id.productlist_recyclerview_brandcategory);
        productlist_recyclerview_brandcategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Labels are added in display order. Both adapters report a tapped position, and the
        // handlers read the label at that index from this list.
        categorylist = new ArrayList<>();
        categorylist.add("首页");
        categorylist.add("运动");
        categorylist.add("鞋靴");
        categorylist.add("男装");
        categorylist.add("女装");
        categorylist.add("儿童");
        categorylist.add("羊绒");
        categorylist.add("配饰");
        categorylist.add("皮具");
        categorylist.add("户外");
        categorylist.add("300+");
        categorylist.add("每日上新");
        categorylist.add("当季新款");
        categorylist.add("人气单品");
        categorylist.add("时尚穿搭");
        categorylist.add("shopin卡");
        categorylist.add("积分抽奖");
        categorylist.add("门店现货");
        categorylist.add("积分换购");

        final GuideAllProductListCategoryAdapter guideAllProductListCategoryAdapter =
                new GuideAllProductListCategoryAdapter(this, categorylist);
        productlist_recyclerView_category.setAdapter(guideAllProductListCategoryAdapter);

        guideAllProductListCategoryAdapter.setOnItemClickListener(new GuideAllProductListCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selection is updated before navigating, so the adapter can highlight the
                // tapped label.
                guideAllProductListCategoryAdapter.setSelection(position);
                String categoryName = categorylist.get(position);
                categoryIntent(categoryName);
            }
        });
    }

    /**
     * Picks an action by exact string match on the label. The nine product category labels set
     * categorySid to the label itself and open SearchActivity below. Eight labels open a fixed
     * page through ActivityUtil.goToWebView, and one calls ActivityUtil.go2Talent. Any other
     * string does nothing. That includes the first entry of categorylist and any seasonal name
     * from the server that matches no label.
     */
    private void categoryIntent(String categoryName) {
        // Stays null for the web, go2Talent and unmatched cases, which skips the SearchActivity
        // launch at the end.
        String categorySid = null;
        if (categoryName.equals("运动")){
            categorySid = "运动";
        }else if (categoryName.equals("鞋靴")){
            categorySid = "鞋靴";
        }else if (categoryName.equals("男装")){
            categorySid = "男装";
        }else if (categoryName.equals("女装")){
            categorySid = "女装";
        }else if (categoryName.equals("儿童")){
            categorySid = "儿童";
        }else if (categoryName.equals("羊绒")){
            categorySid = "羊绒";
        }else if (categoryName.equals("配饰")){
            categorySid = "配饰";
        }else if (categoryName.equals("皮具")){
            categorySid = "皮具";
        }else if (categoryName.equals("户外")){
            categorySid = "户外";
        }else if (categoryName.equals("300+")){
            // Web branches leave categorySid null, so only the web view opens and no search starts
            // as well.
            String url = "https://app.mall.example/cms/cmsfile/html/hotbrand_new.html?canRefresh=f";
            ActivityUtil.goToWebView(AllProductListActivity.this, url);
        }else if (categoryName.equals("每日上新")){
            String url = "https://app.mall.example/cms/cmsfile/html/dailyNew.html";
            ActivityUtil.goToWebView(AllProductListActivity.this, url);
        }else if (categoryName.equals("当季新款")){
            String url = "https://app.mall.example/cms/sport_shoes.html";
            ActivityUtil.goToWebView(AllProductListActivity.this, url);
        }else if (categoryName.equals("人气单品")){
            String url = "https://app.mall.example/cms/test.html";
            ActivityUtil.goToWebView(AllProductListActivity.this, url);
        }else if (categoryName.equals("时尚穿搭")){
            String url = "https://app.mall.example/cms/collocation5-15.html";
            ActivityUtil.goToWebView(AllProductListActivity.this, url);
        }else if (categoryName.equals("shopin卡")){
            String url = "https://app.mall.example/cms/membercard.html";
            ActivityUtil.goToWebView(AllProductListActivity.this, url);
        }else if (categoryName.equals("积分抽奖")){
            String url = "https://app.mall.example/cms/activity/171204members3.html";
            ActivityUtil.goToWebView(AllProductListActivity.this, url);
        }else if (categoryName.equals("门店现货")){
            ActivityUtil.go2Talent(AllProductListActivity.this);
        }else if (categoryName.equals("积分换购")){
            String url = "https://app.mall.example/cms/FASHION.html";
            ActivityUtil.goToWebView(AllProductListActivity.this, url);
        }

        // Only the nine category branches reach here with a value. SearchActivity receives the
        // same label string as its categorySid extra.
        if (categorySid!=null) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("categorySid", categorySid);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

        // Requests page 1, the initial value of page, and the index content. Each answer arrives
        // later through allProductList or getIndexMsg.
        getData(page);
        mPresenter.getIndexMsg();

        // Each tap on the dropdown row builds a new popup with its own copy of the labels and new
        // listeners. Nothing from an earlier popup is reused.
        productlist_linear_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View contentView = View.inflate(AllProductListActivity.this,
                        R.layout.popupwindow_guideallproductlist, null);


                // Spans the full width and wraps its content in height.
                final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                //设置背景图片
                window.setBackgroundDrawable(new BitmapDrawable());

                //设置点击弹窗外隐藏自身
                window.setOutsideTouchable(true);
                //设置焦点
                window.setFocusable(true);
                window.setTouchable(true);

                // Restores full opacity and clears the dim flag when the popup closes, whether by
                // an outside touch, the close row or the delayed dismiss after a selection.
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
                // Sets the activity window alpha to 0.3 and adds the dim-behind flag while the
                // popup shows. The dismiss listener above reverses both changes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);


                LinearLayout allproductlist_pop_linear_down = (LinearLayout) contentView.findViewById(R.id.allproductlist_pop_linear_down);
                RecyclerView allproductlist_pop_recyclerivew = (RecyclerView) contentView.findViewById(R.id.allproductlist_pop_recyclerivew);
                // Popup labels sit in a three-column grid. For example, 19 labels fill six full
                // rows and one row with a single label.
                allproductlist_pop_recyclerivew.setLayoutManager(new GridLayoutManager(AllProductListActivity.this,
                        3, GridLayoutManager.VERTICAL, false));

                // A separate copy, so the popup's positions resolve against its own list.
                final ArrayList<String> popcategorylist = new ArrayList<>();
                popcategorylist.addAll(categorylist);
                final GuideAllProductListPopCategoryAdapter guideAllProductListPopCategoryAdapter =
                        new GuideAllProductListPopCategoryAdapter(AllProductListActivity.this, popcategorylist);
                allproductlist_pop_recyclerivew.setAdapter(guideAllProductListPopCategoryAdapter);


                // Anchors the popup under productlist_linear_down, shifted up 100 pixels.
                window.showAsDropDown(productlist_linear_down, 0, -100);

                guideAllProductListPopCategoryAdapter.setOnItemClickListener(new GuideAllProductListPopCategoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        guideAllProductListPopCategoryAdapter.setSelection(position);
                        final String categoryName = popcategorylist.get(position);
                        // Navigation and dismissal wait 1000 ms, so the selection set just above
                        // stays on screen for a second. The Handler is created during a click on
                        // the main thread, so the runnable runs there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //跳转页面
                                categoryIntent(categoryName);

                                // Dismissing here fires the dismiss listener, which restores the
                                // window alpha.
                                window.dismiss();

                            }
                        }, 1000);
                    }
                });

                // The close row inside the popup only dismisses it, without navigating.
                allproductlist_pop_linear_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
            }
        });

        // Pull-to-refresh is off, so only load-more at the bottom asks for more products.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: pages 1 and 2 return items and page 3 returns none. Every later
                // load-more then asks for page 3 again, until a page arrives with items.
                if (isnext) {
                    getData(page);
                } else {
                    page = page + 1;
                    getData(page);
                }
                // Called right after the request is sent, not when the response arrives, so the
                // load-more indicator ends before the new items appear.
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * The parameter shadows the page field. Both callers pass the field, so each request carries
     * the current page number.
     */
    private void getData(int page) {
        mPresenter.allProductList(page);
    }


    /**
     * This and the other empty callbacks satisfy GuideContract.View. This screen reacts only to
     * allProductList and getIndexMsg.
     */
    @Override
    public void findProductList(GuideQueryListEntity guideQueryListEntity) {

    }

    /**
     * Handles one product page. The body runs only when the error message equals the expected
     * success text. An empty page sets isnext, so the next load-more repeats the same page number.
     * A non-empty page clears isnext, appends its items to datalist and attaches a new adapter and
     * click listener.
     */
    @Override
    public void allProductList(GuideAllProductListEntity guideAllProductListEntity) {

        Log.e("guideAllProduct", guideAllProductListEntity.getErrorMessage());
        if (guideAllProductListEntity.getErrorMessage().equals("成功")) {
            List<GuideAllProductListEntity.DataBean> data = guideAllProductListEntity.getData();
            // For example, a page with 0 items leaves datalist and the grid as they are. A page
            // with 10 items after an earlier 10 makes datalist 20 long.
            if (data.size() < 1) {
                isnext = true;
            } else {
                isnext = false;
                datalist.addAll(data);
                // A new adapter over the whole datalist is built for each non-empty page, so the
                // grid rebinds every item collected so far.
                guideAllProductListAdapter = new GuideAllProductListAdapter(this, datalist);
                recyclerView.setAdapter(guideAllProductListAdapter);
                for (int i = 0; i < data.size(); i++) {

                }
                // The click listener has to be set again because the adapter was just replaced.
                guideAllProductListAdapter.setOnItemClickListener(new GuideAllProductListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {
                        ActivityUtil.startToActivity(AllProductListActivity.this, SingleProductActivity.class, new ActivityUtil.IBuilder() {
                            @Override
                            public void with(Intent intent) {
                                // Each extra comes from the commodity record at the tapped
                                // position in datalist. That list spans all pages, so positions
                                // beyond the first page still resolve.
                                intent.putExtra("proSku", datalist.get(position).getCommoditList().getProSku());
                                intent.putExtra("brandSid", datalist.get(position).getCommoditList().getBrandSid());
                                intent.putExtra("supplySid", datalist.get(position).getCommoditList().getSupplySid());
                                intent.putExtra("shopSid", datalist.get(position).getCommoditList().getShopSid());
                                intent.putExtra("productSid", datalist.get(position).getCommoditList().getProductSid());
                                intent.putExtra("cabinetTableSid", datalist.get(position).getCommoditList().getCabinetTableSid());
                                intent.putExtra("sid", datalist.get(position).getCommoditList().getSid());
                            }
                        });
                    }
                });
            }
        }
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


    /**
     * Fills the banner and the two picture rows from the index response. Focus pictures become
     * banner images in order. Seasonal pictures fill a row whose layout depends on their count.
     * Brand pictures fill a row that opens SearchActivity by brand name.
     */
    @Override
    public void getIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity) {

        GuideGetIndexMsgEntity.DataBeanX.DataBean data = guideGetIndexMsgEntity.getData().getData();

        List<GuideGetIndexMsgEntity.DataBeanX.DataBean.FocusPictureBean> focusPicture = data.getFocusPicture();
        List<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonalPicture = data.getSeasonalPicture();
        List<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandPicture = data.getBrandPicture();

        ArrayList<String> pictureAddressList = new ArrayList<>();

        // Collects one address per focus picture, in response order, for the banner's image list.
        for (int i = 0; i < focusPicture.size(); i++) {
            String pictureAddress = focusPicture.get(i).getPictureAddress();
            Log.e("pictureAddress", pictureAddress);
            pictureAddressList.add(pictureAddress);
        }

        // Seasonal names are only logged here; the seasonal adapter reads them from
        // seasonalPictureList.
        for (int i = 0; i < seasonalPicture.size(); i++) {
            String seasonalName = seasonalPicture.get(i).getCategoryName();
            Log.e("seasonalName", seasonalName);
        }

        //设置图片加载器
        productlist_banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        productlist_banner.setImages(pictureAddressList);

        //设置指示器位置（当banner模式中有指示器时）
        productlist_banner.setIndicatorGravity(6);
        // The image loader, images and indicator gravity are all set before start.
        productlist_banner.start();
        productlist_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {

            }
        });

        // Appends to the list without clearing it first, so its contents are whatever earlier
        // responses added plus this one.
        seasonalPictureList.addAll(seasonalPicture);

        // More than three seasonal items use a horizontal grid with two rows. For example, 5 items
        // fill three columns as 2, 2 and 1. Three or fewer sit in a single horizontal row.
        if (seasonalPictureList.size() > 3) {
            productlist_recyclerview_seasonalcategory.setLayoutManager(new GridLayoutManager(AllProductListActivity.this,
                    2, GridLayoutManager.HORIZONTAL, false));
        } else {
            productlist_recyclerview_seasonalcategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        GuideAllProductListSeasonalCategoryAdapter guideAllProductListSeasonalCategoryAdapter =
                new GuideAllProductListSeasonalCategoryAdapter(this, seasonalPictureList);

        productlist_recyclerview_seasonalcategory.setAdapter(guideAllProductListSeasonalCategoryAdapter);
        guideAllProductListSeasonalCategoryAdapter.setOnItemClickListener(new GuideAllProductListSeasonalCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The name comes from the server. categoryIntent acts on it only if it equals one
                // of the fixed labels.
                String categoryName = seasonalPictureList.get(position).getCategoryName();

                categoryIntent(categoryName);
            }
        });

        // Appended like the seasonal list, and read by position in the brand click handler below.
        brandPictureList.addAll(brandPicture);
        GuideAllProductListBrandCategoryAdapter guideAllProductListBrandCategoryAdapter =
                new GuideAllProductListBrandCategoryAdapter(this, brandPictureList);
        productlist_recyclerview_brandcategory.setAdapter(guideAllProductListBrandCategoryAdapter);
        guideAllProductListBrandCategoryAdapter.setOnItemClickListener(new GuideAllProductListBrandCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String brandName = brandPictureList.get(position).getBrandName();
                Log.e("brandName", String.valueOf(brandName));
                // A null brand name is skipped. Otherwise the brand name, not a category label,
                // goes into the categorySid extra.
                if (brandName != null) {
                    Intent intent = new Intent(AllProductListActivity.this, SearchActivity.class);
                    intent.putExtra("categorySid", brandName);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Empty like the other unused callbacks. The presenter may call it, but this screen shows
     * nothing for it.
     */
    @Override
    public void getSpecialCounter(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity) {

    }

    @Override
    public void getProductListByParam(GuideProductListByParamEntity guideProductListByParamEntity) {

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
