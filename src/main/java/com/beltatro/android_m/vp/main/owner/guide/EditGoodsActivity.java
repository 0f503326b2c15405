/*
 * Lets a guide look up a supplier's products by brand and edit state, pick one row, and then
 * either take it down or open the push screen with it. initData reads the guide, shop, supplier
 * and brand list from the launching intent and builds the item lists for the three wheel pickers.
 * The picker callbacks write the chosen labels into text views, and the brand picker also sets
 * brandid. The query button turns those labels into editType and brandid and asks the presenter,
 * whose result comes back in findProductList. Tapping a result row copies its fields into the m*
 * fields, which the take-down and push buttons then read.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 编辑商品
 */

public class EditGoodsActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View {
    @BindView(R.id.guide_edit_supplyname)
    TextView guide_edit_supplyname;
    @BindView(R.id.guide_edit_supplyname_img)
    ImageView guide_edit_supplyname_img;
    @BindView(R.id.guide_edit_shopnum)
    TextView guide_edit_shopnum;
    @BindView(R.id.guide_edit_brandsid)
    TextView guide_edit_brandsid;
    @BindView(R.id.guide_edit_brandsid_img)
    ImageView guide_edit_brandsid_img;
    @BindView(R.id.guide_edit_progress)
    LinearLayout guide_edit_progress;
    @BindView(R.id.guide_btn_query)
    Button guide_btn_query;

    @BindView(R.id.guide_btn_lowerFrame)
    Button guide_btn_lowerFrame;
    @BindView(R.id.guide_btn_sure)
    Button guide_btn_sure;
    @BindView(R.id.guide_query_recyclerview)
    RecyclerView guide_query_recyclerview;

    @BindView(R.id.guide_rela)
    RelativeLayout guide_rela;
    @BindView(R.id.guide_edit_state)
    TextView guide_edit_state;
    @BindView(R.id.guide_edit_state_img)
    ImageView guide_edit_state_img;

    /**
     * Sid of the last brand chosen in the brand wheel, sent with each query; it stays null until a
     * brand is picked.
     */
    private String brandid;

    private ArrayList<BrandsidEntity> brandsidlist;
    private WheelSelectorWindow<BrandsidEntity> brandListBeanWheelSelectorWindow;
    private ArrayList<SupplyEntity> supplylist;
    private ArrayList<EditStateEntity> guidestatelist;
    private List<GuideEntity.DataBean.ObjBean.BrandListBean> brandList;
    private String shopSid;
    private String supplySid;
    /**
     * mproductSid and the fields after it are copied from the last tapped result row; a non-null
     * mproductSid is what the take-down button checks.
     */
    private String mproductSid;
    private String mproName;
    private String mproSku;
    private String mshopName;
    private String msupplyName;
    private String mbrandName;
    private int moriginPrice;
    private int mcurrentPrice;
    private int msupplySid;
    private int mshopSid;
    private String mbrandSid;
    private String mguideId;
    /**
     * Numeric code for the selected edit state, set only by the query button and forwarded to the
     * push screen; it keeps its last value when the state text matches no label.
     */
    String editType=null;
    private boolean isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger graph with a GuideModule bound to this view and injects the presenter
        // into mPresenter.
        DaggerGuideComponent
                .builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_goods;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("编辑商品");
        // Vertical list for query results; it gets an adapter only once a query returns rows.
        guide_query_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Guide, shop and supplier ids arrive as strings and are passed unchanged to the
        // presenter.
        mguideId = intent.getStringExtra("guideId");
        String supplyName = intent.getStringExtra("supplyName");
        shopSid = intent.getStringExtra("shopSid");
        supplySid = intent.getStringExtra("supplySid");
        intent.getStringExtra("mobile");
        intent.getStringExtra("shopName");
        // The brandList extra must be present, since its size drives the loop below; each name, in
        // order, becomes one entry of the brand wheel.
        brandList = ((List<GuideEntity.DataBean.ObjBean.BrandListBean>) getIntent().getSerializableExtra("brandList"));//品牌数据
        brandsidlist=new ArrayList<BrandsidEntity>();
        for (int i = 0; i < brandList.size(); i++) {
            String brandName = brandList.get(i).getBrandName();
            brandsidlist.add(new BrandsidEntity(brandName));
        }
        // The supplier wheel only ever holds the single supplier from the intent, which is also
        // shown as the default text.
        supplylist=new ArrayList<SupplyEntity>();
        supplylist.add(new SupplyEntity(supplyName));
        guide_edit_supplyname.setText(supplyName);

        // These labels must match, character for character, the strings the query button compares
        // against, or no editType is set; their order gives wheel positions 0 to 3, the same as
        // the codes "0" to "3".
        guidestatelist = new ArrayList<EditStateEntity>();
        guidestatelist.add(new EditStateEntity("未编辑"));
        guidestatelist.add(new EditStateEntity("已上架"));
        guidestatelist.add(new EditStateEntity("编辑再上架"));
        guidestatelist.add(new EditStateEntity("下架"));

    }

    /**
     * One handler serves all six views: the three image views open wheel pickers anchored at the
     * bottom of guide_rela, and the three buttons query, take down or push.
     */
    @OnClick({R.id.guide_edit_supplyname_img, R.id.guide_edit_brandsid_img, R.id.guide_edit_state_img, R.id.guide_btn_query, R.id.guide_btn_lowerFrame, R.id.guide_btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_edit_supplyname_img:
                // Each tap builds a new picker from the current list; the callback only changes
                // the displayed supplier name, so the supplySid sent to the presenter stays the
                // one from the intent.
                final WheelSelectorWindow<SupplyEntity> supplyListBeanWheelSelectorWindow = new WheelSelectorWindow<>(this, getSupplyMap(supplylist));
                supplyListBeanWheelSelectorWindow.setLisetener(new BasePopupwindow.OnSelectedListener<SupplyEntity>() {
                    @Override
                    public void callBackSelectedItem(SupplyEntity cuoponTypeEntity) {
                        guide_edit_supplyname.setText(cuoponTypeEntity.getWheelName());
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                supplyListBeanWheelSelectorWindow.showAtLocation(guide_rela, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.guide_edit_brandsid_img:
                final WheelSelectorWindow<BrandsidEntity> brandListBeanWheelSelectorWindow = new WheelSelectorWindow<>(this, getBrandsidMap(brandsidlist));
                brandListBeanWheelSelectorWindow.setLisetener(new BasePopupwindow.OnSelectedListener<BrandsidEntity>() {
                    @Override
                    public void callBackSelectedItem(BrandsidEntity cuoponTypeEntity) {
                        guide_edit_brandsid.setText(cuoponTypeEntity.getWheelName());

                        // Resolves the chosen name back to its sid by scanning brandList without a
                        // break, so if two brands share a name the last one wins, and if none
                        // matches brandid keeps its old value.
                        for (int i = 0; i < brandList.size(); i++) {
                            if (cuoponTypeEntity.getWheelName().equals(brandList.get(i).getBrandName())) {
                                brandid = brandList.get(i).getBrandSid();
                            }
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                brandListBeanWheelSelectorWindow.showAtLocation(guide_rela, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.guide_edit_state_img:
                final WheelSelectorWindow<EditStateEntity> stringWheelSelectorWindow = new WheelSelectorWindow<>(this, getEditStateMap(guidestatelist));
                stringWheelSelectorWindow.setLisetener(new BasePopupwindow.OnSelectedListener<EditStateEntity>() {
                    @Override
                    public void callBackSelectedItem(EditStateEntity cuoponTypeEntity) {
                        guide_edit_state.setText(cuoponTypeEntity.getWheelName());
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                stringWheelSelectorWindow.showAtLocation(guide_rela, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.guide_btn_query://商品列表
                //商品状态
                String guidestate = guide_edit_state.getText().toString();
                if (guidestate.equals("未编辑")){
                    editType = "0";
                } else if (guidestate.equals("已上架")){
                    editType = "1";
                } else if (guidestate.equals("编辑再上架")){
                    editType = "2";
                } else if (guidestate.equals("下架")){
                    editType = "3";
                }
                //品牌
                String brandSid = guide_edit_brandsid.getText().toString();
                // Only the brand text is checked before querying, because the brand picker sets
                // brandid in the same callback that fills this text.
                if(brandSid.equals("")){
                    Toast.makeText(EditGoodsActivity.this,"请选择品牌",Toast.LENGTH_SHORT).show();
                }else {
                    //查询列表
                    guide_edit_progress.setVisibility(View.VISIBLE);
                    // The shop number field's text is sent as typed, even when empty.
                    mPresenter.findProductList(supplySid, shopSid, editType, guide_edit_shopnum.getText().toString(), brandid);
                }
                break;

            case R.id.guide_btn_lowerFrame://下架
                // mproductSid is null until a row is tapped and is cleared on each new non-empty
                // result, so this guard stops a take-down with no current selection.
                if (mproductSid == null) {
                    Toast.makeText(EditGoodsActivity.this,R.string.noneofselected,Toast.LENGTH_SHORT).show();
                    break;
                }
                // Every value sent comes from the tapped row except supplySid and shopSid, which
                // come from the intent, and mguideId.
                mPresenter.lowerFrame(mproductSid,supplySid,mbrandSid,mproSku,shopSid, mguideId, mshopName, mproName, msupplyName, mbrandName);
                break;

            case R.id.guide_btn_sure://推荐商品
                // Int fields become strings through +"", so an origin price of 1999 becomes
                // "1999"; before any row is tapped, the ints give "0" and the string fields are
                // null.
                ActivityUtil.startToActivity(this, PushGroundingActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("oprice", moriginPrice+"");
                        intent.putExtra("price", mcurrentPrice+"");
                        intent.putExtra("productSid", mproductSid);
                        intent.putExtra("productName", mproName);
                        intent.putExtra("supplySid", msupplySid+"");
                        intent.putExtra("brandSid", mbrandSid);
                        intent.putExtra("productSku", mproSku);
                        intent.putExtra("shopSid", mshopSid+"");
                        intent.putExtra("guideId", mguideId);
                        intent.putExtra("shopName", mshopName);
                        intent.putExtra("supplyName", msupplyName);
                        intent.putExtra("brandName", mbrandName);
                        intent.putExtra("editType", editType);
                    }
                });

                break;
        }

    }

    /**
     * Keys are list positions, so the TreeMap yields items in list order: [A, B] becomes {0=A,
     * 1=B}, and an empty list gives an empty map. The two methods below do the same for their own
     * item types.
     */
    private Map<Integer, SupplyEntity> getSupplyMap(List<SupplyEntity> supplylist) {
        TreeMap<Integer, SupplyEntity> treeMap = new TreeMap<>();
        for (int i = 0; i < supplylist.size(); i++) {
            treeMap.put(i, supplylist.get(i));
        }
        return treeMap;
    }

    private Map<Integer, BrandsidEntity> getBrandsidMap(List<BrandsidEntity> brandsidlist) {
        TreeMap<Integer, BrandsidEntity> treeMap = new TreeMap<>();
        for (int i = 0; i < brandsidlist.size(); i++) {
            treeMap.put(i, brandsidlist.get(i));
        }
        return treeMap;
    }

    private Map<Integer, EditStateEntity> getEditStateMap(List<EditStateEntity> list) {
        TreeMap<Integer, EditStateEntity> treeMap = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            treeMap.put(i, list.get(i));
        }
        return treeMap;
    }

    @Override
    public void findProductList(GuideQueryListEntity guideQueryListEntity) {
        //更改list界面
        if (guideQueryListEntity.getCode().equals("A00000")) {
            if (guideQueryListEntity.getData().getTotal() > 0) {
                final List<GuideQueryListEntity.DataBean.RowsBean> guideFindList = guideQueryListEntity.getData().getRows();
                Log.e("guideList",guideFindList.size()+"---");
                guide_edit_progress.setVisibility(View.GONE);
                guide_query_recyclerview.setVisibility(View.VISIBLE);
                // Each query builds a new adapter, which drops the previous list and its
                // selection. Only mproductSid is cleared here, so take-down waits for a new row;
                // the other m* fields still describe the last tapped row of an earlier query.
                mproductSid = null;
                final GuideQueryRecyclerAdapter guideQueryRecyclerAdapter = new GuideQueryRecyclerAdapter(guideFindList,this);

                guide_query_recyclerview.setAdapter(guideQueryRecyclerAdapter);
                guide_query_recyclerview.setNestedScrollingEnabled(false);

                for (int i=0; i<guideFindList.size();i++){
                    Log.e("mproName",guideFindList.get(i).getProName());
                }

                guideQueryRecyclerAdapter.setOnItemClickListener(new GuideQueryRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Marks the row in the adapter, then copies every field that the take-down
                        // and push actions need, so both act on this row until another tap.
                        guideQueryRecyclerAdapter.setSelection(position);

                        moriginPrice = guideFindList.get(position).getOriginPrice();
                        mcurrentPrice = guideFindList.get(position).getCurrentPrice();
                        mproductSid = guideFindList.get(position).getProductSid();
                        mproName = guideFindList.get(position).getProName();
                        msupplySid = guideFindList.get(position).getSupplySid();
                        mbrandSid = guideFindList.get(position).getBrandSid();
                        mproSku = guideFindList.get(position).getProSku();
                        mshopSid = guideFindList.get(position).getShopSid();
                        mshopName = guideFindList.get(position).getShopName();
                        msupplyName = guideFindList.get(position).getSupplyName();
                        mbrandName = guideFindList.get(position).getBrandName();
                        Log.e("pushgoods",mcurrentPrice+"---"+mproductSid+"---"+mproName+"---"+msupplySid+"---"+mbrandSid+"---"+mproSku+"---"+mshopSid+"---"+mshopName+"---"+msupplyName+"---"+mbrandName);
                    }
                });

            } else {
                guide_edit_progress.setVisibility(View.GONE);
                Toast.makeText(this, "抱歉，没有数据", Toast.LENGTH_LONG).show();
            }
        } else {
            guide_edit_progress.setVisibility(View.GONE);
            Toast.makeText(this, "抱歉，没有数据", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * This and the remaining GuideContract callbacks have empty bodies, so any such results
     * delivered to this screen are ignored.
     */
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
    public void getIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity) {

    }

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
