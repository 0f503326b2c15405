/*
 * Shows a brand's coupons in a vertical list and lets the user claim one through a confirmation
 * dialog. setupActivityComponent injects the GuidePresenter into mPresenter, and initData then
 * asks it for coupon info. getCouponInfo receives that data, fills the RecyclerView and attaches
 * the click handler. A confirmed click either sends a claim request carrying the member's id or
 * opens LRDActivity when no one is logged in. getTicketNew shows the claim outcome in a small
 * dialog with a success or failure icon.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideCouponParamEntity;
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
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.widget.dialog.ReLoginDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 导购内的品牌优惠券
 */
public class CouponInfoActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a new DaggerGuideComponent around the app-wide component and a GuideModule holding
     * this activity as the view, then injects it, which sets the mPresenter used by initData and
     * by the claim click handler.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerGuideComponent.builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_info;
    }

    @Override
    protected void initIntentParams(Intent intent) {
    }

    /**
     * Brand code taken from the launching intent's "brandRoll" extra; it is null when that extra
     * is absent.
     */
    private String brandRoll;
    private RecyclerView couponinfo_recyclerview;

    /**
     * Only the layout manager is set here; the adapter is attached later in getCouponInfo, once
     * coupon data has arrived.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("品牌优惠券");
        couponinfo_recyclerview = (RecyclerView) findViewById(R.id.couponinfo_recyclerview);
        couponinfo_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        //品牌编码  9GAGVGH
        brandRoll = getIntent().getStringExtra("brandRoll");
        // The coupon list is rendered when getCouponInfo receives the response.
        mPresenter.getCouponInfo("9GAGVGH");

    }

    /**
     * This and the other product, stock, sales and login callbacks of GuideContract.View have
     * empty bodies here; this screen acts only on getCouponInfo and getTicketNew.
     */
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
    public void addToCart(AddToCartEntity addToCartEntity) {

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

    /**
     * The list is built only when the response code equals "A00000"; for any other code the method
     * does nothing and the list stays empty.
     */
    @Override
    public void getCouponInfo(final GuideCouponInfoEntity guideCouponInfoEntity) {
        if (guideCouponInfoEntity.getCode().equals("A00000")) {
            // Only the list of the first data entry is shown, so getData() must hold at least one
            // element or get(0) throws IndexOutOfBoundsException.
            final List<GuideCouponInfoEntity.DataBean.ListBean> list = guideCouponInfoEntity.getData().get(0).getList();
            final GuideCouponInfoAdapter guideCouponInfoAdapter = new GuideCouponInfoAdapter(this, list);
            couponinfo_recyclerview.setAdapter(guideCouponInfoAdapter);
            // position is final so the dialog's confirm listener can read the same coupon from
            // list after the item click has returned.
            guideCouponInfoAdapter.setOnItemClickListener(new GuideCouponInfoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    /**
                     * 弹出使用说明，确认后请求领取该优惠券，未登录则跳转登录
                     */

                    new ReLoginDialog(CouponInfoActivity.this)
                            .message("1.此券在有效期内使用，过期作废，损坏无效\n2.此券限上品折扣五棵松店使用\n3.此券不可与其他优惠活动及会员卡同时使用\n                        ")
                            .setCancelable(false)
                            .sureText("确定领取")
                            .setSureOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The request takes a list, but it always holds exactly one
                                    // entry: the tapped coupon.
                                    ArrayList<GuideCouponParamEntity> couponParamList = new ArrayList<GuideCouponParamEntity>();

                                    // Start time, end time and prefix are copied from the tapped
                                    // coupon; the first and last fields are empty strings, and the
                                    // type becomes text through concatenation with "" (type 2
                                    // gives "2").
                                    couponParamList.add(new GuideCouponParamEntity("", list.get(position).getStartTime(),
                                            list.get(position).getEndTime(), list.get(position).getPrefix(), list.get(position).getType() + "", ""));

                                    // A logged-in user's member id goes to the presenter with the
                                    // coupon parameters. Otherwise only the login screen opens; no
                                    // claim is sent in that branch, so the user must tap the
                                    // coupon again after logging in.
                                    if (AccountUtils.isLogin()) {

                                        UserEntity entity = AccountUtils.getUser();
                                        String memberSid = entity.getMemberSid();
                                        mPresenter.getTicketNew(memberSid, couponParamList);
                                    } else {
                                        ActivityUtil.startToActivity(CouponInfoActivity.this, LRDActivity.class);
                                    }

                                }
                            }
                            ).build().

                            show();


                }
            });


        }


    }

    /**
     * Builds a dialog from dialog_guide_coupon, shows it, and then fills in the message text and
     * the icon. The Log.e call writes the error message and success value under the "getTicketNew"
     * tag.
     */
    @Override
    public void getTicketNew(GuideGetTicketNewEntity guideGetTicketNewEntity) {
/**
 * 领取成功与失败显示不同的图标
 */
        Log.e("getTicketNew", guideGetTicketNewEntity.getErrorMessage() + "---" + guideGetTicketNewEntity.getSuccess());

        View view = View.inflate(this, R.layout.dialog_guide_coupon, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        ImageView dialog_guide_coupon_img = (ImageView) view.findViewById(R.id.dialog_guide_coupon_img);
        TextView dialog_guide_coupon_text = (TextView) view.findViewById(R.id.dialog_guide_coupon_text);

        // The server's error message is shown for both outcomes, so it also acts as the success
        // text.
        dialog_guide_coupon_text.setText(guideGetTicketNewEntity.getErrorMessage());
        // Any value of getSuccess() that is not equal to "true" shows the failure icon.
        if (guideGetTicketNewEntity.getSuccess().equals("true")) {


            dialog_guide_coupon_img.setImageResource(R.mipmap.guide_coupon_yes);
        } else {

            dialog_guide_coupon_img.setImageResource(R.mipmap.guide_coupon_no);
        }
        // Runs after show(). It sets the dialog window to 300 pixels wide, with the height
        // wrapping its content.
        dialog.getWindow().setLayout(300, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
