/*
 * Lets the user filter a guide's sales records by start and end date, supplier, brand and product
 * SKU, then asks the presenter for one page of ten records and shows the totals and rows it
 * returns. initData builds the two wheel-picker lists from intent extras, and the picker callbacks
 * write the chosen values into the on-screen fields. The query, previous and next buttons all read
 * those fields and share the page counter. getSalesRecord is the only view callback here that does
 * any work.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.widget.datewheel.CustomPopupWindow;
import com.beltatro.android_m.widget.datewheel.DateSelectPopupWindow;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//销售记录
public class SalesRecordActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View, View.OnClickListener {

    /**
     * Root layout, used as the anchor when the brand and supplier wheels are shown.
     */
    private RelativeLayout salesrecord_rela;
    private TextView salesrecord_text_startTime;
    private TextView salesrecord_text_endTime;
    private TextView salesrecord_text_supplySid;
    private ImageView salesrecord_img_supplySid;
    private TextView salesrecord_text_brandSid;
    private ImageView salesrecord_img_brandSid;
    private EditText salesrecord_edit_productSku;
    private Button salesrecord_btn_query;
    private RecyclerView salesrecord_recyclerview;
    private TextView salesrecord_text_numsum;
    private TextView salesrecord_text_price;
    /**
     * Brand list from the intent; it supplies the wheel names and is searched again to turn a
     * chosen name back into a brand sid.
     */
    private List<GuideEntity.DataBean.ObjBean.BrandListBean> brandList;
    private ArrayList<SupplyEntity> supplylist;
    /**
     * Holds one wheel item per brandList entry, in the same order, carrying only the brand name.
     */
    private ArrayList<BrandsidEntity> brandsidlist;
    /**
     * Stays null until a brand is picked, and is passed to the presenter as it stands.
     */
    private String brandSid;
    private Button salesrecord_btn_nextpage;
    private Button salesrecord_btn_prepage;
    private String guideId;
    /**
     * One-based page number shared by query, previous and next; query sends the current value
     * without resetting it, so after two "next" clicks a query asks for page "3".
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the component with a GuideModule bound to this view; inject then sets mPresenter,
     * which onClick uses.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerGuideComponent
                .builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_record;
    }

    @Override
    protected void initIntentParams(Intent extras) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("销售记录");
        salesrecord_rela = (RelativeLayout) findViewById(R.id.salesrecord_rela);
        salesrecord_text_startTime = (TextView) findViewById(R.id.salesrecord_text_startTime);
        salesrecord_text_endTime = (TextView) findViewById(R.id.salesrecord_text_endTime);
        salesrecord_text_supplySid = (TextView) findViewById(R.id.salesrecord_text_supplySid);
        salesrecord_img_supplySid = (ImageView) findViewById(R.id.salesrecord_img_supplySid);
        salesrecord_text_brandSid = (TextView) findViewById(R.id.salesrecord_text_brandSid);
        salesrecord_img_brandSid = (ImageView) findViewById(R.id.salesrecord_img_brandSid);
        salesrecord_edit_productSku = (EditText) findViewById(R.id.salesrecord_edit_productSku);
        salesrecord_btn_query = (Button) findViewById(R.id.salesrecord_btn_query);
        salesrecord_recyclerview = (RecyclerView) findViewById(R.id.salesrecord_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        salesrecord_recyclerview.setLayoutManager(linearLayoutManager);
        salesrecord_text_numsum = (TextView) findViewById(R.id.salesrecord_text_numsum);
        salesrecord_text_price = (TextView) findViewById(R.id.salesrecord_text_price);
        salesrecord_btn_prepage = (Button) findViewById(R.id.salesrecord_btn_prepage);
        salesrecord_btn_nextpage = (Button) findViewById(R.id.salesrecord_btn_nextpage);
        // Seven click targets are routed to onClick. For supplier and brand only the icons are
        // clickable, not their text labels.
        salesrecord_text_startTime.setOnClickListener(this);
        salesrecord_text_endTime.setOnClickListener(this);
        salesrecord_img_supplySid.setOnClickListener(this);
        salesrecord_img_brandSid.setOnClickListener(this);
        salesrecord_btn_query.setOnClickListener(this);
        salesrecord_btn_prepage.setOnClickListener(this);
        salesrecord_btn_nextpage.setOnClickListener(this);
    }

    /**
     * Reads the guide id, supplier name and brand list from the launching intent and builds the
     * picker lists from them.
     */
    @Override
    protected void initData() {
        Intent salesrecord_intent = getIntent();
        guideId = salesrecord_intent.getStringExtra("guideId");
        String supplyName = salesrecord_intent.getStringExtra("supplyName");
        salesrecord_intent.getStringExtra("shopSid");
        salesrecord_intent.getStringExtra("supplySid");
        salesrecord_intent.getStringExtra("mobile");
        salesrecord_intent.getStringExtra("shopName");
        brandList = (List<GuideEntity.DataBean.ObjBean.BrandListBean>) salesrecord_intent.getSerializableExtra("brandList");
        brandsidlist = new ArrayList<>();
        // Copies the names in index order, so wheel position i matches brandList position i.
        for (int i = 0; i < brandList.size(); i++) {
            String brandName = brandList.get(i).getBrandName();
            brandsidlist.add(new BrandsidEntity(brandName));
        }
        supplylist = new ArrayList<>();
        // The supplier wheel offers exactly one choice, the supplier name passed in the intent.
        supplylist.add(new SupplyEntity(supplyName));

    }

    @Override
    public void findProductList(GuideQueryListEntity bean) {

    }

    @Override
    public void allProductList(GuideAllProductListEntity bean) {

    }

    @Override
    public void pushGrounding(GuidePushGroundingEntity bean) {

    }

    @Override
    public void singleProduct(GuideSingleProductEntity bean) {

    }

    @Override
    public void singleProductPic(GuideSingleProductPicEntity bean) {

    }

    @Override
    public void addToCart(AddToCartEntity bean) {

    }

    @Override
    public void stock(GuideStockEntity bean) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void getIndexMsg(GuideGetIndexMsgEntity bean) {

    }

    @Override
    public void getSpecialCounter(GuideGetSpecialCounterEntity bean) {

    }

    @Override
    public void getProductListByParam(GuideProductListByParamEntity bean) {

    }

    /**
     * Receives the presenter's sales-record response and fills the totals and the list.
     */
    @Override
    public void getSalesRecord(GuideSalesRecordEntity bean) {
        String code = bean.getCode();
        // Only the code "A00000" counts as success. Any other code shows the response's error
        // message, and the previous totals and rows stay on screen.
        if (code.equals("A00000")) {
            salesrecord_text_numsum.setText("合计数量:" + bean.getData().getTotalCount());
            salesrecord_text_price.setText("合计实收金额：" + bean.getData().getGuideSaleMoneySum());
            // Turns off nested scrolling for the list, so it does not take part in nested
            // scrolling with its parent.
            salesrecord_recyclerview.setNestedScrollingEnabled(false);
            List<GuideSalesRecordEntity.DataBean.GuideSaleListBean> guideSaleList = bean.getData().getGuideSaleList();
            // A new adapter is set for each response, so a page replaces the rows shown before
            // rather than being appended.
            GuideSalesRecordAdapter guideSalesRecordAdapter = new GuideSalesRecordAdapter(this,guideSaleList);
            salesrecord_recyclerview.setAdapter(guideSalesRecordAdapter);
        } else {
            ToastUtil.showToast(bean.getErrorMessage());
        }
    }

    @Override
    public void guideLogin(GuideEntity bean) {

    }

    @Override
    public void getCouponInfo(GuideCouponInfoEntity bean) {

    }

    @Override
    public void getTicketNew(GuideGetTicketNewEntity bean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.salesrecord_text_startTime:
                selectStartTime();
                break;
            case R.id.salesrecord_text_endTime:
                selectEndTime();
                break;
            case R.id.salesrecord_img_supplySid:
                selectSupplySid();
                break;
            case R.id.salesrecord_img_brandSid:
                selectBrandSid();
                break;
            case R.id.salesrecord_btn_query:
                String productSku = salesrecord_edit_productSku.getText().toString();
                // Sends the page as a string with a fixed page size of "10". The dates and the
                // supplier are sent as the displayed label text (the supplier's name, not an id),
                // and an untouched date label is sent as whatever text it holds.
                mPresenter.getSalesRecord(page + "", "10", salesrecord_text_startTime.getText().toString(), salesrecord_text_endTime.getText().toString(),
                        salesrecord_text_supplySid.getText().toString(), brandSid, guideId, productSku);
                break;
            case R.id.salesrecord_btn_prepage:
                String productSkupre = salesrecord_edit_productSku.getText().toString();
                // Decrements only above 1, so the page never drops below 1; on page 1 this button
                // sends no request.
                if (page > 1) {
                    page--;
                    mPresenter.getSalesRecord(page + "",  "10", salesrecord_text_startTime.getText().toString(), salesrecord_text_endTime.getText().toString(),
                            salesrecord_text_supplySid.getText().toString(), brandSid, guideId, productSkupre);
                }
                break;
            case R.id.salesrecord_btn_nextpage:
                String productSkunext = salesrecord_edit_productSku.getText().toString();
                // Increments before the request with no upper bound checked here; the page stays
                // advanced whatever the response contains.
                page++;
                mPresenter.getSalesRecord(page + "",  "10", salesrecord_text_startTime.getText().toString(), salesrecord_text_endTime.getText().toString(),
                        salesrecord_text_supplySid.getText().toString(), brandSid, guideId, productSkunext);
                break;
        }
    }

    //品牌
    private void selectBrandSid() {
        // The wheel gets an index-keyed map built from brandsidlist, so items appear in brandList
        // order.
        WheelSelectorWindow<BrandsidEntity> brandListBeanWheelSelectorWindow = new WheelSelectorWindow<BrandsidEntity>(this, getBrandsidMap(brandsidlist));
        brandListBeanWheelSelectorWindow.setLisetener(new BasePopupwindow.OnSelectedListener<BrandsidEntity>() {
            @Override
            public void callBackSelectedItem(BrandsidEntity brandListBean) {
                salesrecord_text_brandSid.setText(brandListBean.getWheelName());
                // Matches by name without breaking out of the loop, so with duplicate names the
                // last match wins. For example, two brands named "X" with sids 5 and 9 give
                // brandSid 9.
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandListBean.getWheelName().equals(brandList.get(i).getBrandName())) {
                        brandSid = brandList.get(i).getBrandSid();
                    }
                }
            }

            @Override
            public void dismiss() {

            }
        });
        // Shown at the bottom centre of the root layout with no offset.
        brandListBeanWheelSelectorWindow.showAtLocation(salesrecord_rela, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //商家
    private void selectSupplySid() {
        WheelSelectorWindow<SupplyEntity> supplyListBeanWheelSelectorWindow = new WheelSelectorWindow<SupplyEntity>(this, getSupplyMap(supplylist));
        supplyListBeanWheelSelectorWindow.setLisetener(new BasePopupwindow.OnSelectedListener<SupplyEntity>() {
            @Override
            public void callBackSelectedItem(SupplyEntity supplyEntity) {
                // Only the label changes; this label text is what the query later sends as the
                // supplier value.
                salesrecord_text_supplySid.setText(supplyEntity.getWheelName());
            }

            @Override
            public void dismiss() {

            }
        });
        supplyListBeanWheelSelectorWindow.showAtLocation(salesrecord_rela, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //结束时间
    private void selectEndTime() {
        // The picker starts from the end-date label's current text, so reopening it shows the last
        // confirmed date.
        final DateSelectPopupWindow dateSelectPopupWindow = new DateSelectPopupWindow(this, new LinearLayout(this)) {
            @Override
            public String getDefaultDate() {
                return salesrecord_text_endTime.getText().toString().trim();
            }
        };
        dateSelectPopupWindow.show();
        dateSelectPopupWindow.setOnsmhqmallBtnClickLister(new CustomPopupWindow.OnsmhqmallBtnClickLister() {
            @Override
            public void onConfirmClick() {
                // On confirm, the picker's formatted date is written into the label, which the
                // query reads later.
                String selectDate = dateSelectPopupWindow.getBirthdayFormat();
                salesrecord_text_endTime.setText(selectDate);
            }
        });
    }

    //开始时间
    private void selectStartTime() {
        // Same flow as selectEndTime, but for the start-date label.
        final DateSelectPopupWindow dateSelectPopupWindow = new DateSelectPopupWindow(this, new LinearLayout(this)) {
            @Override
            public String getDefaultDate() {
                return salesrecord_text_startTime.getText().toString().trim();
            }
        };
        dateSelectPopupWindow.show();
        dateSelectPopupWindow.setOnsmhqmallBtnClickLister(new CustomPopupWindow.OnsmhqmallBtnClickLister() {
            @Override
            public void onConfirmClick() {
                String selectDate = dateSelectPopupWindow.getBirthdayFormat();
                salesrecord_text_startTime.setText(selectDate);
            }
        });
    }

    /**
     * Keys items 0..n-1 in list order; TreeMap iterates keys in ascending order, so the wheel
     * keeps list order. An empty list gives an empty map.
     */
    private Map<Integer, SupplyEntity> getSupplyMap(List<SupplyEntity> supplylist) {
        TreeMap<Integer, SupplyEntity> map = new TreeMap<>();
        for (int i = 0; i < supplylist.size(); i++) {
            map.put(i, supplylist.get(i));
        }
        return map;
    }

    /**
     * Same index-keyed mapping as getSupplyMap, applied to the brand wheel items.
     */
    private Map<Integer, BrandsidEntity> getBrandsidMap(List<BrandsidEntity> brandsidlist) {
        TreeMap<Integer, BrandsidEntity> map = new TreeMap<>();
        for (int i = 0; i < brandsidlist.size(); i++) {
            map.put(i, brandsidlist.get(i));
        }
        return map;
    }
}
