/*
 * Shows one product's detail page and lets the user pick colour, size, delivery option and
 * quantity before adding the product to the cart or buying it. initData reads the ids from the
 * launching intent and asks the injected presenter for the product body, its pictures and the
 * counter (cabinet) info. The presenter answers through the GuideContract.View callbacks here:
 * singleProduct fills the page and calls dianji to wire the pickers, singleProductPic fills the
 * banner, getSpecialCounter fills the counter card, and stock updates the stock labels. The
 * colour, size and delivery adapters and the proStanLists and proStanListsImg lists are shared
 * between the page and the popup that showPop opens. Because of this, singleProduct must have
 * succeeded before the add-to-cart or buy buttons are tapped. Picker taps write the chosen state
 * into fields (proDetailSid2, shopSids, expressType, buynum), and the popup's confirm button reads
 * those fields when it calls addToCart.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.widget.AmountView;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.beltatro.commonlibrary.utils.StringUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for GuidePresenter, receiving every GuideContract callback, and as the click
 * listener for the add-to-cart and buy buttons; only some of the contract callbacks do any work on
 * this screen.
 */
public class SingleProductActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View, View.OnClickListener {
    private Banner singleproduct_banner;
    private TextView singleproduct_productname;
    private TextView singleproduct_currentPrice;
    private TextView singleproduct_originPrice;
    private TextView singleproduct_sale;
    private RecyclerView singleproduct_recyclerview_img;
    private ImageView singleproduct_shoppingcartmsg;
    private TextView singleproduct_shoppingcartnum;
    private Button singleproduct_addshoppingcart;
    private Button singleproduct_buy;
    /**
     * Filled from intent extras in initData and passed unchanged to the product, picture and stock
     * requests; supplySid goes with every stock request.
     */
    private String supplySid;
    private String shopSid;
    private String productSid;
    private String brandSid;
    private String proSku;
    private RecyclerView singleproduct_buy_colorrecycler;
    /**
     * Holds the colour entries from the product body; index 0 is the default colour used whenever
     * the pickers are reset.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean> colorList;
    /**
     * This single list instance is given to the size adapter and is later cleared and refilled in
     * place on each colour change, so notifyDataSetChanged is enough to redraw the sizes.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanLists;
    /**
     * Works the same way as proStanLists, but for the colour-image strip: it is refilled in place
     * when a colour is picked on the page.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proStanListsImg;
    /**
     * Holds the fixed delivery labels built in initData; the delivery click handlers compare these
     * labels by position, so their order sets which position means home delivery.
     */
    private ArrayList<String> dmList;
    private GuideSingleProductPopColorAdapter guideSingleProductPopColorAdapter;
    private RecyclerView singleproduct_buy_sizerecycler;
    private GuideSingleProductPopSizeAdapter guideSingleProductPopSizeAdapter;
    private RecyclerView singleproduct_buy_dmrecycler;
    private GuideSingleProductPopDmAdapter guideSingleProductPopDmAdapter;
    private TextView singleproduct_buy_stock;
    private TextView singleproduct_popbuy_stock;
    private AmountView am;
    private RecyclerView singleproduct_buy_colorimgrecycler;
    private GuideSingleProductColorImgAdapter guideSingleProductColorImgAdapter;
    private LinearLayout singleproduct_cabinetTable;
    /**
     * Counter id from the intent; it defaults to 0 when the extra is absent, and is sent as a
     * string both to getSpecialCounter and to the counter list screen.
     */
    private int cabinetTableSid;
    private ImageView singleproduct_cabinetTable_logo;
    private TextView singleproduct_cabinetTable_name;
    private TextView singleproduct_cabinetTable_newquantity;
    private TextView singleproduct_cabinetTable_onsale;
    private TextView singleproduct_cabinetTable_address;
    private String optUserName;
    private String weixinLink;
    private String productName;
    private String rarPicture;
    /**
     * Shop code sent with addToCart. It starts as "1008", which is also the value the
     * home-delivery choice assigns, and is only changed by delivery taps.
     */
    private String shopSids="1008";
    /**
     * Detail sid of the size currently chosen. Every size or colour change rewrites it and sends a
     * stock request for it, and addToCart sends it as the item to add.
     */
    private String proDetailSid2;
    /**
     * Holds "0" when a store label matching the size's shop is chosen and "1" for home delivery;
     * dianji and showPop reset it to "1".
     */
    private String expressType;
    /**
     * Banner image URLs; singleProductPic only ever appends to this list.
     */
    ArrayList<String> proPictBannerList = new ArrayList();
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proPicList;
    private GuideSingleProductImgAdapter guideSingleProductImgAdapter;
    /**
     * Quantity as a string, copied from whichever AmountView last changed or was read; it is "1"
     * until one of them writes it.
     */
    private String buynum="1";
    /**
     * Fixed channel value forwarded as-is in every addToCart call.
     */
    private String channelMark="2";
    private LinearLayout singleproduct_linear_promotion;
    private LinearLayout singleproduct_cabinetTable_linear_memo;
    private TextView singleproduct_cabinetTable_text_memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds no setup of its own; the base class is expected to drive setupActivityComponent,
        // getLayoutId, initViews and initData.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a GuideModule bound to this view,
        // then injects this activity so the presenter is available before initData sends requests.
        DaggerGuideComponent
                .builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .inject(this);
    }

    /**
     * Supplies the content layout whose ids getViewID binds.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_product;
    }

    /**
     * Left empty because the extras are read in initData instead.
     */
    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title-bar share icon opens the share dialog through goShare.
        getTitleHeaderBar().setTitle("商品详情");
        getTitleHeaderBar().setCustomizedRightView(R.mipmap.guidesingleproduct_share);
        getTitleHeaderBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goShare();
            }
        });
        getViewID();
    }
    /**
     * Builds a share entry from the product image path, WeChat link and name, all of which
     * singleProduct fills in. Until singleProduct has run, rarPicture is null and the user only
     * gets a "try again later" toast.
     */
    private void goShare() {
        TalentShareEntity.ShareEntity s = new TalentShareEntity().new ShareEntity();
        // Prefixes the relative picture path with the image host; the entry is built even when
        // rarPicture is still null, because the null check only decides whether the dialog opens.
        s.rarPicture = "http://images.shopin.example/images"+rarPicture;
        s.url = weixinLink;
        s.title =productName;
        // Joins the link with title, price and image as extra query parameters; if the link is
        // "x", the result is "x&title=…&price=…&imgSrc=…".
        s.copyLink = StringUtils.concat( s.url,"&title=" + s.title, "&price=" + s.price, "&imgSrc=" + s.rarPicture);
        if (rarPicture == null) {
            ToastUtil.showToast("请稍候再试");
        } else {
            ShareDetailDialog mShareDialg = new ShareDetailDialog(this,  s);
            mShareDialg.show(R.style.AnimBottom);
            mShareDialg.setCanceledOnTouchOutside(true);
        }
    }
    private LinearLayout singleproduct_linshoppingmsg;
    private ImageView singleproduct_collection;
    private ImageView singleproduct_shoppingcart;
    private LinearLayout singleproduct_li;
    private TextView singleproduct_text_memo;
    private TextView singleproduct_text_memo2;
    /**
     * Binds every view on the page and sets the layout managers once. The colour grid uses 4
     * columns, the delivery grid 3 columns, and the size and colour-image lists scroll
     * horizontally.
     */
    private void getViewID() {
        singleproduct_li = findViewById(R.id.singleproduct_li);
        singleproduct_banner = findViewById(R.id.singleproduct_banner);
        singleproduct_productname = findViewById(R.id.singleproduct_productname);
        singleproduct_currentPrice = findViewById(R.id.singleproduct_currentPrice);
        singleproduct_originPrice = findViewById(R.id.singleproduct_originPrice);
        singleproduct_sale = findViewById(R.id.singleproduct_sale);
        singleproduct_recyclerview_img = findViewById(R.id.singleproduct_recyclerview_img);
        // Nested scrolling is switched off so the detail-image list scrolls with the surrounding
        // page instead of on its own, and fixed size lets adapter updates skip a re-measure of the
        // list itself.
        singleproduct_recyclerview_img.setHasFixedSize(true);
        singleproduct_recyclerview_img.setNestedScrollingEnabled(false);
        singleproduct_recyclerview_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        singleproduct_collection = findViewById(R.id.singleproduct_collection);
        singleproduct_shoppingcart = findViewById(R.id.singleproduct_shoppingcart);
        singleproduct_linshoppingmsg = findViewById(R.id.singleproduct_linshoppingmsg);
        singleproduct_shoppingcartmsg = findViewById(R.id.singleproduct_shoppingcartmsg);
        singleproduct_shoppingcartnum = findViewById(R.id.singleproduct_shoppingcartnum);
        singleproduct_addshoppingcart = findViewById(R.id.singleproduct_addshoppingcart);
        singleproduct_buy = findViewById(R.id.singleproduct_buy);
        singleproduct_buy_colorrecycler = findViewById(R.id.singleproduct_buy_colorrecycler);
        singleproduct_buy_colorrecycler.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        singleproduct_buy_sizerecycler = findViewById(R.id.singleproduct_buy_sizerecycler);
        singleproduct_buy_sizerecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        singleproduct_buy_dmrecycler = findViewById(R.id.singleproduct_buy_dmrecycler);
        singleproduct_buy_dmrecycler.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        singleproduct_buy_colorimgrecycler = findViewById(R.id.singleproduct_buy_colorimgrecycler);
        singleproduct_buy_colorimgrecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        singleproduct_buy_stock = findViewById(R.id.singleproduct_buy_stock);
        am = findViewById(R.id.am);
        singleproduct_cabinetTable = findViewById(R.id.singleproduct_cabinetTable);
        singleproduct_cabinetTable_logo = findViewById(R.id.singleproduct_cabinetTable_logo);
        singleproduct_cabinetTable_name = findViewById(R.id.singleproduct_cabinetTable_name);
        singleproduct_cabinetTable_newquantity = findViewById(R.id.singleproduct_cabinetTable_newquantity);
        singleproduct_cabinetTable_onsale = findViewById(R.id.singleproduct_cabinetTable_onsale);
        singleproduct_cabinetTable_address = findViewById(R.id.singleproduct_cabinetTable_address);
        singleproduct_linear_promotion = findViewById(R.id.singleproduct_linear_Promotion);
        singleproduct_text_memo = findViewById(R.id.singleproduct_text_memo);
        singleproduct_text_memo2 = findViewById(R.id.singleproduct_text_memo2);
        singleproduct_cabinetTable_linear_memo = findViewById(R.id.singleproduct_cabinetTable_linear_memo);
        singleproduct_cabinetTable_text_memo = findViewById(R.id.singleproduct_cabinetTable_text_memo);

    }

    @Override
    protected void initData() {
        // Reads the launch ids; a missing string extra stays null, and the int extras fall back to
        // 0.
        Intent intent = getIntent();
        proSku = intent.getStringExtra("proSku");
        brandSid = intent.getStringExtra("brandSid");
        supplySid = intent.getStringExtra("supplySid");
        shopSid = intent.getStringExtra("shopSid");
        productSid = intent.getStringExtra("productSid");
        cabinetTableSid = intent.getIntExtra("cabinetTableSid", 0);
        sid = intent.getIntExtra("sid",0);
        Log.e("singledata",supplySid+"---"+shopSid+"---"+productSid+"---"+brandSid+"---"+proSku+"---"+cabinetTableSid);
        // Delivery labels in a fixed order: position 0 is home delivery and the rest are store
        // labels, each of which the click handlers map to a shop code.
        dmList = new ArrayList<>();
        dmList.add("送货上门");
        dmList.add("上品+");
        dmList.add("五棵松店");
        dmList.add("来广营店");
        dmList.add("回龙观店");
        dmList.add("草桥店");
        // Sends the three opening requests together; the presenter answers each through the
        // matching callback, and nothing here waits for one before sending the next.
        mPresenter.singleProduct(supplySid, shopSid, productSid);
        mPresenter.singleProductPic(supplySid, shopSid, productSid, brandSid, proSku);
        mPresenter.getSpecialCounter(cabinetTableSid + "");
        // Only the buy and add-to-cart buttons have cases in onClick, so these listeners lead to
        // showPop for those two.
        singleproduct_buy.setOnClickListener(this);
        singleproduct_addshoppingcart.setOnClickListener(this);
        singleproduct_shoppingcart.setOnClickListener(this);

        singleproduct_linear_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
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
    private int stock;

    @Override
    public void singleProduct(GuideSingleProductEntity guideSingleProductEntity) {
        if (guideSingleProductEntity.getCode().equals("A00000")) {
            // A sold-out message still counts as success: the toast is shown and the page data
            // below is still filled, but singleproduct_li is not switched to visible.
            if (guideSingleProductEntity.getErrorMessage().equals("该商品已售完")) {
                Toast.makeText(this, guideSingleProductEntity.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                singleproduct_li.setVisibility(View.VISIBLE);
            }
            GuideSingleProductEntity.DataBean.BodyBean body = guideSingleProductEntity.getData().getBody();
            weixinLink = body.getWeixinLink();
            colorList = body.getColorList();
            Log.e("colorListsize",colorList.size()+"----");
            for(int i=0;i<colorList.size();i++){
                Log.e("colorList",colorList.get(i).getProColorName());
            }
            productName = body.getProductName();
            singleproduct_productname.setText(body.getProductName());
            // Appends ".00" to the raw price, so a current price of 299 is shown as "¥299.00".
            singleproduct_currentPrice.setText("¥" + body.getCurrentPrice() + ".00");
            singleproduct_originPrice.setText("吊牌价： ¥" + body.getOriginPrice() + ".00");
            // ORs in the strike-through flag so the paint's existing flags are kept and the tag
            // price shows crossed out.
            singleproduct_originPrice.getPaint().setFlags(singleproduct_originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            singleproduct_sale.setText(body.getOffValue() + "");
            // The brand logo path is kept for the popup image in showPop.
            logoPict = body.getBrandInfo().getLogoPict();
            Log.e("logoPict0",logoPict+"---");
            // Uses the first colour and its first picture, so the body must carry at least one
            // colour that has at least one picture and one size entry, or these get calls throw.
            proPicList = colorList.get(0).getProPicList();
            // The share image path is directory plus file name, taken from the first colour's
            // first picture.
            rarPicture =colorList.get(0).getProPicList().get(0).getProPictDir()+colorList.get(0).getProPicList().get(0).getProPictName();
            guideSingleProductImgAdapter = new GuideSingleProductImgAdapter(this, proPicList);
            singleproduct_recyclerview_img.setAdapter(guideSingleProductImgAdapter);
            // Copies the entity's lists into new ones so the later clear and addAll calls change
            // only what the adapters show, never the response's own lists.
            proStanLists = new ArrayList<>();
            guideSingleProductPopColorAdapter = new GuideSingleProductPopColorAdapter(this, colorList);
            proStanLists.addAll(colorList.get(0).getProStanList());
            proStanListsImg = new ArrayList<>();
            proStanListsImg.addAll(colorList.get(0).getProPicList());

            // Starts the first stock request for the default size; dianji sends another request
            // for the same size.
            mPresenter.stock(proStanLists.get(0).getProDetailSid() + "", supplySid);
            guideSingleProductPopSizeAdapter = new GuideSingleProductPopSizeAdapter(this, proStanLists);
            guideSingleProductPopDmAdapter = new GuideSingleProductPopDmAdapter(this, dmList);
            singleproduct_buy_colorrecycler.setAdapter(guideSingleProductPopColorAdapter);
            singleproduct_buy_sizerecycler.setAdapter(guideSingleProductPopSizeAdapter);
            singleproduct_buy_dmrecycler.setAdapter(guideSingleProductPopDmAdapter);
            guideSingleProductColorImgAdapter = new GuideSingleProductColorImgAdapter(this, proStanListsImg);
            singleproduct_buy_colorimgrecycler.setAdapter(guideSingleProductColorImgAdapter);
            String promotions = guideSingleProductEntity.getData().getPromotions();
            Log.e("promotions",promotions+"---");
            // Must run after the adapters above exist, since it attaches their click listeners and
            // calls notifyDataSetChanged on them.
            dianji();

        } else {
            Toast.makeText(this, guideSingleProductEntity.getErrorMessage(), Toast.LENGTH_SHORT).show();

        }
        // Attached whether or not the response succeeded, so the counter card opens the counter
        // list even after an error response.
        singleproduct_cabinetTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the counter's own page lists that counter's products by its cabinetTableSid
                ActivityUtil.startToActivity(SingleProductActivity.this, ProductListByParamActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        // The same counter id is sent under both extra keys, as a string.
                        intent.putExtra("cabinetTableSid", cabinetTableSid + "");
                        intent.putExtra("sid", cabinetTableSid + "");
                    }
                });
            }
        });
    }

    /**
     * Wires the page pickers and resets them to the first colour and first size. The colour tap
     * swaps the size and image lists, the size tap requests stock and sets the delivery handler,
     * the delivery tap sets shopSids and expressType, and the amount buttons set buynum. showPop
     * later replaces these listeners with its own, on the same adapters.
     */
    private void dianji() {
        guideSingleProductPopColorAdapter.setOnItemClickListener(new GuideSingleProductPopColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selecting a colour refills both shared lists in place and sets the size
                // selection back to position 0, so the chosen size is always the first size of the
                // new colour.
                guideSingleProductPopColorAdapter.setSelection(position);
                List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList = colorList.get(position).getProStanList();
                proStanLists.clear();
                proStanLists.addAll(proStanList);
                proStanListsImg.clear();
                proStanListsImg.addAll(colorList.get(position).getProPicList());
                guideSingleProductPopSizeAdapter.notifyDataSetChanged();
                guideSingleProductColorImgAdapter.notifyDataSetChanged();
                guideSingleProductPopSizeAdapter.setSelection(0);
                // Records the new colour's first size as the current item and asks for its stock;
                // this needs the colour to have at least one size.
                proDetailSid2 = proStanLists.get(0).getProDetailSid()+"";
                mPresenter.stock(proDetailSid2,supplySid);

                for (int i = 0; i < proStanLists.size(); i++) {
                    Log.e("proDetailSidtest", proStanLists.get(i).getProDetailSid()+"");
                }
                Log.e("proStanListsize", proStanList.size()+"----");
                // A new size listener is set on every colour tap; because position refers to
                // proStanLists, which now holds the new colour's sizes, the same closure works for
                // whatever colour was last chosen.
                guideSingleProductPopSizeAdapter.setOnItemClickListener(new GuideSingleProductPopSizeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        guideSingleProductPopSizeAdapter.setSelection(position);
                        long proDetailSid = proStanLists.get(position).getProDetailSid();
                        proDetailSid2=proDetailSid+"";
                        Log.e("proDetailSid2", proDetailSid2+"---"+supplySid);
                        mPresenter.stock(proDetailSid2,supplySid);
                        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList = proStanLists.get(position).getShopList();
                        // The shop name and delivery listener are set once per shop entry, each
                        // pass replacing the last, so the name and closure from the final entry
                        // are the ones left on the adapter. With no shop entries, the delivery
                        // listener from an earlier selection stays in place.
                        for (int i = 0; i < shopList.size(); i++) {
                            String shopName = shopList.get(i).getShopName();
                            guideSingleProductPopDmAdapter.setShopName(shopName);
                            guideSingleProductPopDmAdapter.setOnItemClickListener(new GuideSingleProductPopDmAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // A tap on the label equal to the captured shop name means
                                    // store pickup (expressType "0"), with shopSids chosen by
                                    // label. For example, if that name equals dmList position 2,
                                    // tapping position 2 sets shopSids to "1004".
                                    if (shopName.equals(dmList.get(position))) {
                                        expressType="0";
                                        guideSingleProductPopDmAdapter.setSelection(position);
                                        if (dmList.get(position).equals("上品+")){
                                            shopSids ="1002";
                                        }else if (dmList.get(position).equals("五棵松店")){
                                            shopSids ="1004";
                                        } else if (dmList.get(position).equals("回龙观店")) {
                                            shopSids ="1010";
                                        } else if (dmList.get(position).equals("来广营店")) {
                                            shopSids ="1008";
                                        }else if (dmList.get(position).equals("草桥店")) {
                                            shopSids ="1011";
                                        }

                                    } else if (dmList.get(position).equals("送货上门")) {
                                        expressType="1";
                                        guideSingleProductPopDmAdapter.setSelection(position);
                                        shopSids ="1008";

                                    }
                                }
                            });
                        }
                    }
                });

            }
        });
        // Resets the size list to the first colour; singleProduct already filled it the same way,
        // so this only matters when dianji is called again.
        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList = colorList.get(0).getProStanList();
        proStanLists.clear();
        proStanLists.addAll(proStanList);
        guideSingleProductPopSizeAdapter.notifyDataSetChanged();
        // Sets the size listener used before any colour is tapped; it behaves like the nested one,
        // updating proDetailSid2, the stock request and the delivery handler for the tapped size.
        guideSingleProductPopSizeAdapter.setOnItemClickListener(new GuideSingleProductPopSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                guideSingleProductPopSizeAdapter.setSelection(position);
                long proDetailSid = proStanLists.get(position).getProDetailSid();
                proDetailSid2 = proDetailSid + "";
                Log.e("proDetailSid2", shopSid+"---"+proDetailSid+"---"+supplySid);
                mPresenter.stock(proDetailSid2, supplySid);
                List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList = proStanLists.get(position).getShopList();
                for (int j = 0; j < shopList.size(); j++) {
                    String shopName = shopList.get(j).getShopName();
                    guideSingleProductPopDmAdapter.setShopName(shopName);
                    guideSingleProductPopDmAdapter.setOnItemClickListener(new GuideSingleProductPopDmAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (shopName.equals(dmList.get(position))) {
                                expressType="0";
                                guideSingleProductPopDmAdapter.setSelection(position);
                                if (dmList.get(position).equals("上品+")){
                                    shopSids ="1002";
                                }else if (dmList.get(position).equals("五棵松店")){
                                    shopSids ="1004";
                                } else if (dmList.get(position).equals("回龙观店")) {
                                    shopSids ="1010";
                                } else if (dmList.get(position).equals("来广营店")) {
                                    shopSids ="1008";
                                }else if (dmList.get(position).equals("草桥店")) {
                                    shopSids ="1011";
                                }
                            } else if (dmList.get(position).equals("送货上门")) {
                                expressType="1";
                                guideSingleProductPopDmAdapter.setSelection(position);
                                shopSids ="1008";
                            }
                        }
                    });
                }
            }
        });
        // Makes the first size the default item and requests its stock, so proDetailSid2 is set
        // even if the user never taps a size.
        long proDetailSid = proStanLists.get(0).getProDetailSid();
        proDetailSid2 = proDetailSid+"";
        mPresenter.stock(proDetailSid2,supplySid);
        // Sets up the delivery handler for the default size's shop entries, using the same
        // last-entry-wins rule as on a size tap.
        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList = proStanLists.get(0).getShopList();
        for (int j = 0; j < shopList.size(); j++) {
            String shopName = shopList.get(j).getShopName();
            guideSingleProductPopDmAdapter.setShopName(shopName);
            guideSingleProductPopDmAdapter.setOnItemClickListener(new GuideSingleProductPopDmAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (shopName.equals(dmList.get(position))) {
                        expressType ="0";
                        guideSingleProductPopDmAdapter.setSelection(position);
                        if (dmList.get(position).equals("上品+")){
                            shopSids ="1002";
                        }else if (dmList.get(position).equals("五棵松店")){
                            shopSids ="1004";
                        } else if (dmList.get(position).equals("回龙观店")) {
                            shopSids ="1010";
                        } else if (dmList.get(position).equals("来广营店")) {
                            shopSids ="1008";
                        }else if (dmList.get(position).equals("草桥店")) {
                            shopSids ="1011";
                        }
                    } else if (dmList.get(position).equals("送货上门")) {
                        expressType="1";
                        guideSingleProductPopDmAdapter.setSelection(position);
                        shopSids ="1008";

                    }
                }
            });
        }
        // The default delivery is home delivery; together with the initial shopSids of "1008",
        // this matches what the home-delivery tap sets.
        expressType ="1";
        // Both amount callbacks store the new count in the view and copy it into buynum as a
        // string.
        am.setAddClickListener(new AmountView.OnAddClickListener() {
            @Override
            public void OnAmountAdd(int amount) {
                am.setAmount(amount);
                buynum=am.getAmount()+"";
            }
        });

        am.setSubClickListener(new AmountView.onSubClickListener() {
            @Override
            public void onSubAmount(int amount) {
                am.setAmount(amount);
                buynum=am.getAmount()+"";
            }
        });
        // Takes the view's starting count so buynum matches the view before any tap.
        buynum=am.getAmount()+"";
    }

    @Override
    public void singleProductPic(GuideSingleProductPicEntity guideSingleProductPicEntity) {

        List<GuideSingleProductPicEntity.DataBean.PictureBean> picture = guideSingleProductPicEntity.getData().getPicture();
        GuideSingleProductPicEntity.DataBean.ProductBean product = guideSingleProductPicEntity.getData().getProduct();
        for (int i = 0; i < picture.size(); i++) {
            Log.e("BigPicture", picture.get(i).getBigPicture());
           // Appends to the field list without clearing it, so a repeated callback adds its
           // pictures after the earlier ones.
           proPictBannerList.add("http://images.shopin.example/images"+ picture.get(i).getBigPicture());

        }
        singleproduct_banner.setImageLoader(new GlideImageLoader());
        singleproduct_banner.setImages(proPictBannerList);
        singleproduct_banner.setIndicatorGravity(6);
        singleproduct_banner.start();
        // Sent as the operator name with every addToCart request.
        optUserName = product.getOperationPeople();

    }

    /**
     * Set to 0 by add-to-cart and 1 by buy in onClick, then read in the confirm handler and in the
     * addToCart response.
     */
    private int sign;

    @Override
    public void addToCart(AddToCartEntity baseEntity) {
        if (baseEntity.getCode().equals("A00000")) {
            if (sign == 1) {
                mPresenter.getShoppingcartResultList();
            } else {
                ToastUtil.showToast("商品加入购物车");
            }
        } else {
            ToastUtil.showToast(baseEntity.getErrorMessage());
        }

    }

    @Override
    public void stock(GuideStockEntity guideStockEntity) {
        if (guideStockEntity.getCode().equals("A00000")) {
            stock = guideStockEntity.getData();
            Log.e("test_stock",stock+"");
            // Both branches produce the same text for zero, "库存0件", since the general branch with
            // stock 0 builds the identical string.
            if (stock == 0) {
                singleproduct_buy_stock.setText("库存0件");
                // the popup's stock view only exists once the popup has been shown
                if (singleproduct_popbuy_stock != null) {
                    singleproduct_popbuy_stock.setText("库存0件");
                }
            } else {
                singleproduct_buy_stock.setText("库存" + stock + "件");
                if (singleproduct_popbuy_stock != null) {
                    singleproduct_popbuy_stock.setText("库存" + stock + "件");
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity) {

    }

    @Override
    public void getSpecialCounter(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity) {
        GuideGetSpecialCounterEntity.DataBean data = guideGetSpecialCounterEntity.getData();
        singleproduct_cabinetTable_onsale.setText(data.getOnSale() + "件");
        singleproduct_cabinetTable_newquantity.setText(data.getNewQuantity() + "");
        singleproduct_cabinetTable_name.setText(data.getCabinet().getName());
        singleproduct_cabinetTable_address.setText(data.getCabinet().getAddress());
        memo = guideGetSpecialCounterEntity.getData().getListCabinetBrand().get(0).getMemo();
        singleproduct_text_memo.setText(memo);
        Log.e("sp_newquantity", data.getNewQuantity()+"----"+data.getOnSale()+"----"+data.getCabinet().getName()+"----");
        singleproduct_cabinetTable_linear_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.singleproduct_addshoppingcart:
                sign = 0;
                showPop(sign);
                break;
            case R.id.singleproduct_buy:
                sign = 1;
                showPop(sign);
                break;
        }
    }

    /**
     * Popup views are kept as fields, rebound on each showPop; stock relies on
     * singleproduct_popbuy_stock being set here.
     */
    private TextView singleproduct_popbuy_price;
    private ImageView singleproduct_popbuy_img;
    private RecyclerView singleproduct_popbuy_dmrecycler;
    private AmountView singleproduct_popbuy_am;
    private Button singleproduct_popbuy_sure;
    private RecyclerView singleproduct_popbuy_colorrecycler;
    private RecyclerView singleproduct_popbuy_sizerecycler;

    /**
     * Inflates a fresh bottom popup on each call and dims the activity window while it is open. It
     * attaches the shared colour, size and delivery adapters to the popup's lists and rewires
     * their listeners much as dianji does. It resets the popup to the first colour and first size,
     * and sets the confirm button to add the current selection. The adapters and colorList come
     * from singleProduct, so that callback must have succeeded first.
     */
    private void showPop(int sign) {
        View contentView = View.inflate(this, R.layout.popupwindow_guidebuy, null);
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set along with outside-touchable so that taps outside the popup
        // dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setTouchable(true);
        // Dismissing undoes the dimming below by setting alpha back to 1 and clearing the dim
        // flag.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = SingleProductActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lowers the window alpha to 0.3 and adds the dim flag while the popup is shown.
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        singleproduct_popbuy_img = contentView.findViewById(R.id.singleproduct_popbuy_img);

        // Shows the brand logo that singleProduct stored, prefixed with the image host.
        Glide.with(this).load("http://images.shopin.example/images"+logoPict).into(singleproduct_popbuy_img);
        singleproduct_popbuy_price = contentView.findViewById(R.id.singleproduct_popbuy_price);
        // Copies the already formatted price text from the page.
        singleproduct_popbuy_price.setText(singleproduct_currentPrice.getText().toString());
        singleproduct_popbuy_dmrecycler = contentView.findViewById(R.id.singleproduct_popbuy_dmrecycler);
        singleproduct_popbuy_stock = contentView.findViewById(R.id.singleproduct_popbuy_stock);
        singleproduct_popbuy_am = contentView.findViewById(R.id.singleproduct_popbuy_am);
        singleproduct_popbuy_sure = contentView.findViewById(R.id.singleproduct_popbuy_sure);
        singleproduct_popbuy_colorrecycler = contentView.findViewById(R.id.singleproduct_popbuy_colorrecycler);
        singleproduct_popbuy_sizerecycler = contentView.findViewById(R.id.singleproduct_popbuy_sizerecycler);
        singleproduct_popbuy_colorrecycler.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        singleproduct_popbuy_sizerecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The popup shares these adapter instances with the page lists, so a change to
        // proStanLists followed by notifyDataSetChanged redraws both.
        singleproduct_popbuy_colorrecycler.setAdapter(guideSingleProductPopColorAdapter);
        singleproduct_popbuy_sizerecycler.setAdapter(guideSingleProductPopSizeAdapter);
        singleproduct_popbuy_dmrecycler.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        singleproduct_popbuy_dmrecycler.setAdapter(guideSingleProductPopDmAdapter);
        // Replaces the page's colour listener. This version refills only the size list, not
        // proStanListsImg, and then resets to the first size and requests its stock.
        guideSingleProductPopColorAdapter.setOnItemClickListener(new GuideSingleProductPopColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                guideSingleProductPopColorAdapter.setSelection(position);
                List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList = colorList.get(position).getProStanList();
                proStanLists.clear();
                proStanLists.addAll(proStanList);
                guideSingleProductPopSizeAdapter.notifyDataSetChanged();
                guideSingleProductPopSizeAdapter.setSelection(0);
                proDetailSid2 = proStanLists.get(0).getProDetailSid()+"";
                mPresenter.stock(proDetailSid2,supplySid);

                guideSingleProductPopSizeAdapter.setOnItemClickListener(new GuideSingleProductPopSizeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        guideSingleProductPopSizeAdapter.setSelection(position);
                        long proDetailSid = proStanLists.get(position).getProDetailSid();
                        proDetailSid2 = proDetailSid+"";
                        mPresenter.stock(proDetailSid2,supplySid);
                        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList = proStanLists.get(position).getShopList();
                        for (int j = 0; j < shopList.size(); j++) {
                            String shopName = shopList.get(j).getShopName();
                            guideSingleProductPopDmAdapter.setShopName(shopName);
                            guideSingleProductPopDmAdapter.setOnItemClickListener(new GuideSingleProductPopDmAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    if (shopName.equals(dmList.get(position))) {
                                        expressType="0";
                                        guideSingleProductPopDmAdapter.setSelection(position);
                                        if (dmList.get(position).equals("上品+")){
                                            shopSids ="1002";
                                        }else if (dmList.get(position).equals("五棵松店")){
                                            shopSids ="1004";
                                        } else if (dmList.get(position).equals("回龙观店")) {
                                            shopSids ="1010";
                                        } else if (dmList.get(position).equals("来广营店")) {
                                            shopSids ="1008";
                                        }else if (dmList.get(position).equals("草桥店")) {
                                            shopSids ="1011";
                                        }
                                        Log.e("addshopcart", dmList.get(position)+"---");
                                    } else if (dmList.get(position).equals("送货上门")) {
                                        expressType="1";
                                        guideSingleProductPopDmAdapter.setSelection(position);
                                        shopSids ="1008";
                                    }
                                }
                            });
                        }
                    }
                });


            }
        });


        // Opening the popup resets the sizes to the first colour and the current item to its first
        // size, whatever was chosen on the page before.
        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList = colorList.get(0).getProStanList();
        proStanLists.clear();
        proStanLists.addAll(proStanList);
        guideSingleProductPopSizeAdapter.notifyDataSetChanged();
        guideSingleProductPopSizeAdapter.setOnItemClickListener(new GuideSingleProductPopSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                guideSingleProductPopSizeAdapter.setSelection(position);
                long proDetailSid = proStanLists.get(position).getProDetailSid();
                proDetailSid2 = proDetailSid+"";
                mPresenter.stock(proDetailSid2,supplySid);
                List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList = proStanLists.get(position).getShopList();


                for (int j = 0; j < shopList.size(); j++) {
                    String shopName = shopList.get(j).getShopName();
                    guideSingleProductPopDmAdapter.setShopName(shopName);
                    guideSingleProductPopDmAdapter.setOnItemClickListener(new GuideSingleProductPopDmAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (shopName.equals(dmList.get(position))) {
                                expressType="0";
                                guideSingleProductPopDmAdapter.setSelection(position);
                                if (dmList.get(position).equals("上品+")){
                                    shopSids ="1002";
                                }else if (dmList.get(position).equals("五棵松店")){
                                    shopSids ="1004";
                                } else if (dmList.get(position).equals("回龙观店")) {
                                    shopSids ="1010";
                                } else if (dmList.get(position).equals("来广营店")) {
                                    shopSids ="1008";
                                }else if (dmList.get(position).equals("草桥店")) {
                                    shopSids ="1011";
                                }
                            } else if (dmList.get(position).equals("送货上门")) {
                                expressType="1";
                                guideSingleProductPopDmAdapter.setSelection(position);
                                shopSids ="1008";
                            }
                        }
                    });
                }
            }
        });
        // Requests stock for the reset default size, which stock then writes into the popup's
        // stock label.
        long proDetailSid = proStanLists.get(0).getProDetailSid();
        proDetailSid2 = proDetailSid+"";
        mPresenter.stock(proDetailSid2,supplySid);
        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList = proStanLists.get(0).getShopList();
        for (int j = 0; j < shopList.size(); j++) {
            String shopName = shopList.get(j).getShopName();
            guideSingleProductPopDmAdapter.setShopName(shopName);
            guideSingleProductPopDmAdapter.setOnItemClickListener(new GuideSingleProductPopDmAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (shopName.equals(dmList.get(position))) {
                        expressType="0";
                        guideSingleProductPopDmAdapter.setSelection(position);
                        if (dmList.get(position).equals("上品+")){
                            shopSids ="1002";
                        }else if (dmList.get(position).equals("五棵松店")){
                            shopSids ="1004";
                        } else if (dmList.get(position).equals("回龙观店")) {
                            shopSids ="1010";
                        } else if (dmList.get(position).equals("来广营店")) {
                            shopSids ="1008";
                        }else if (dmList.get(position).equals("草桥店")) {
                            shopSids ="1011";
                        }
                    } else if (dmList.get(position).equals("送货上门")) {
                        expressType="1";
                        guideSingleProductPopDmAdapter.setSelection(position);
                        shopSids ="1008";
                    }
                }
            });
        }
        // The delivery type goes back to home delivery on every opening, but shopSids keeps the
        // value from the last delivery tap.
        expressType ="1";
        singleproduct_popbuy_am.setAddClickListener(new AmountView.OnAddClickListener() {
            @Override
            public void OnAmountAdd(int amount) {
                singleproduct_popbuy_am.setAmount(amount);
                buynum=singleproduct_popbuy_am.getAmount()+"";
            }
        });

        singleproduct_popbuy_am.setSubClickListener(new AmountView.onSubClickListener() {
            @Override
            public void onSubAmount(int amount) {
                singleproduct_popbuy_am.setAmount(amount);
                buynum=singleproduct_popbuy_am.getAmount()+"";
            }
        });
        // Takes the popup's own count, replacing any quantity chosen on the page's amount view.
        buynum=singleproduct_popbuy_am.getAmount()+"";
        singleproduct_popbuy_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a logged-in user to get the member sid; otherwise it opens the login flow
                // instead of sending anything.
                if (AccountUtils.isLogin()) {
                    UserEntity user = AccountUtils.getUser();
                    String memberSid = user.getMemberSid();
                    if (sign == 0) {
                        // Both sign branches send the same arguments; the two actions only differ
                        // in how addToCart handles the response.
                        mPresenter.addToCart(productSid, supplySid, shopSids, proDetailSid2, memberSid, optUserName, expressType, buynum, channelMark,"1",productName);
                    } else if (sign == 1) {
                        mPresenter.addToCart(productSid, supplySid, shopSids, proDetailSid2, memberSid, optUserName, expressType, buynum, channelMark,"1",productName);

                    }
                } else {
                    ActivityUtil.go2LRDActivity(SingleProductActivity.this, 0);
                }

            }
        });

        // Anchors the popup to the bottom of the decor view at zero offset.
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Read from the intent in initData.
     */
    private int sid;
    /**
     * Memo of the first cabinet brand, set in getSpecialCounter.
     */
    private String memo;
    /**
     * Brand logo path from the product body, used for the popup image.
     */
    private String logoPict;
}
