/*
 * Drives the refund screens: it fetches refund details and reason lists, checks and submits a
 * refund application, and submits return shipping info, sending each result to the view. Form data
 * lives in one lazily created RefundApplyInfoEntity, which callers fill through getApplyInfo and
 * which checkIllegal, uploadRefundInfo and commitExpress then read. Requests go through mModel as
 * Rx streams, with mErrorHandler handling failures. commonModel is set by member injection after
 * the constructor runs, so only the image-upload methods may rely on it.
 */
package com.beltatro.android_m.vp.refund;

import android.text.TextUtils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.RefundApplyEntity;
import com.beltatro.android_m.entity.RefundApplyInfoEntity;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.RefundInfoEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.UploadIdEntity;
import com.beltatro.android_m.entity.UploadImgEntity;
import com.beltatro.android_m.model.CommonModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.RxUtils;
import com.beltatro.commonlibrary.utils.StringUtils;
import com.beltatro.commonlibrary.utils.regex.RegUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class RefundPresenter extends BasePresenter<RefundContract.Model, RefundContract.View> {
    /**
     * Passed to every MyErrorHandler subscriber and cleared in onDestroy, so requests started
     * after destruction get a null handler.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Field-injected rather than passed to the constructor, so it is still null while the
     * constructor runs.
     */
    @Inject
    CommonModel commonModel;
    /**
     * Shared form state; read it through getApplyInfo so a missing instance is created first.
     */
    private RefundApplyInfoEntity applyInfo;
    private String brandInfo;
    private Object refundReason;
    private List<SaleAttributeNameVo> result;

    @Inject
    public RefundPresenter(RefundContract.Model model, RefundContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * Posts refundNo and sendType and, on success, hands only the refund order part of the
     * response to renderDetail.
     */
    public void getRefundDetail(String refundNo, String sendType) {
        RequestBody body = ShopinRequestParams.build()
                .add("refundNo", refundNo)
                .add("sendType", sendType)
                .body();
        mModel.getRefundDetail(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<RefundInfoEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Only delegates to the shared handler; the view gets no extra callback on
                        // failure.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(RefundInfoEntity refundInfoEntity) {
                        mRootView.renderDetail(refundInfoEntity.getRefundOrder());

                    }
                });
    }

    /**
     * Unlike the detail and submit calls, this sets io and main-thread schedulers and lifecycle
     * binding explicitly instead of using RxUtils.applySchedulers.
     */
    public void getRefundReason() {
        RequestBody body = ShopinRequestParams.build().body();

        mModel.getRefundReason(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new MyErrorHandler<RefundReasonEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Besides the shared handling, shows a fixed toast telling the user to go
                        // back and retry, since the form cannot go on without reasons.
                        ToastUtil.showToast("服务器错误，请返回上个界面重新操作");
                    }

                    @Override
                    public void onNext(RefundReasonEntity refundReasonEntity) {
                        mRootView.renderReasons(refundReasonEntity);
                    }
                });
    }

    /**
     * Same flow as getRefundReason, but the model call takes no request body and the result goes
     * to renderReasonsNew.
     */
    public void getRefundReasonNew() {
        mModel.getRefundReasonNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new MyErrorHandler<RefundReasonNewEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast("服务器错误，请返回上个界面重新操作");
                    }

                    @Override
                    public void onNext(RefundReasonNewEntity refundReasonEntity) {
                        mRootView.renderReasonsNew(refundReasonEntity);
                    }
                });
    }


    /**
     * Runs base cleanup first, then drops the error handler reference held by this presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    private int page = 1;

    private List<SearchResultEntity> results = new ArrayList<>();

    /**
     * Creates the form entity on first access, so callers never get null and the view and the
     * submit methods work on the same instance.
     */
    public RefundApplyInfoEntity getApplyInfo() {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }
        return applyInfo;
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing one message and
     * returning false; returns true only if every check passes. Example: with a reason chosen but
     * qty 0, it shows refund_amount_hint and returns false without looking at the contact. The
     * Alipay check fails only when the account is non-null but empty, so a null account skips that
     * check.
     */
    public boolean checkIllegal() {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }
        boolean legal = true;
        UploadIdEntity refundReason = applyInfo.getRefundReason();

        int qty = applyInfo.getQty();
        String contact = applyInfo.getContact();
        String contactWay = applyInfo.getContactWay();
        String comment = applyInfo.getComment();
        applyInfo.getImgUrls();
        if (refundReason == null) {//请选择退货原因
            legal = false;
            mRootView.showMessage(ResourceUtil.getString(R.string.refund_reason_hint));
        } else if (qty <= 0) {//退货数量须大于0
            legal = false;
            mRootView.showMessage(ResourceUtil.getString(R.string.refund_amount_hint));
        } else if (TextUtils.isEmpty(contact)) {//请填写联系人
            legal = false;
            mRootView.showMessage(ResourceUtil.getString(R.string.refund_contact_hint));
        } else if (applyInfo.getAliAccount()!= null && TextUtils.isEmpty(applyInfo.getAliAccount())) {//请填写支付宝账号
            legal = false;
            mRootView.showMessage(ResourceUtil.getString(R.string.input_alipay_account));
        } else {
            // Name checks run only after the earlier checks pass: the name must match the
            // Chinese-or-English pattern, then its StringUtils.charLength must be at most 20, and
            // both failures share the mention_input message.
            boolean cnAndEn = RegUtil.getInstance().isCNAndEn(contact);
            if (!cnAndEn) {//请填写中文或者英文
                legal = false;
                mRootView.showMessage(ResourceUtil.getString(R.string.mention_input));
            } else {
                int i = StringUtils.charLength(contact);
                if (i>20) {
                    legal = false;
                    mRootView.showMessage(ResourceUtil.getString(R.string.mention_input));
                }
                else if (TextUtils.isEmpty(contactWay)) {//请填写联系方式
                    legal = false;
                    mRootView.showMessage(ResourceUtil.getString(R.string.refund_contact_way_hint));
                } else {
                    // The phone field must match the number-and-symbol pattern and have a
                    // charLength of at most 20, again with one shared message. The description is
                    // checked last.
                    boolean numAndSymbol = RegUtil.getInstance().isNumAndSymbol(contactWay);
                    if (!numAndSymbol) {
                        legal = false;
                        mRootView.showMessage(ResourceUtil.getString(R.string.mention_input4));
                    } else {
                        int i2 = StringUtils.charLength(contactWay);
                        if (i2 > 20) {
                            legal = false;
                            mRootView.showMessage(ResourceUtil.getString(R.string.mention_input4));
                        }
                        else if (TextUtils.isEmpty(comment)) {//请填写问题描述
                            legal = false;
                            mRootView.showMessage(ResourceUtil.getString(R.string.refund_comment_hint));
                        }
                    }
                }
            }

        }
        return legal;
    }

    /**
     * Builds a RefundApplyEntity from the form and submits it; on success the view goes to the
     * refund list with the response string. refundReason and getEntity() are dereferenced without
     * null checks, so a reason and a detail entity must be set first, as checkIllegal verifies for
     * the reason.
     */
    public void uploadRefundInfo() {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }
        UploadIdEntity refundReason = applyInfo.getRefundReason();
        int qty = applyInfo.getQty();
        String contact = applyInfo.getContact();
        String contactWay = applyInfo.getContactWay();
        String comment = applyInfo.getComment();
        List<String> imgUrls = applyInfo.getImgUrls();
        String images = null;
        // Images are sent only when at least one URL exists, as a single string built with ':' as
        // the separator; with no images the path is never set.
        if (imgUrls != null && imgUrls.size() > 0) {
            images = StringUtils.listSplitByChar(imgUrls, ':');
            LogUtil.i("images", images);
        }

        RefundApplyEntity refundApplyEntity = new RefundApplyEntity();
        refundApplyEntity.setDetailNo(applyInfo.getEntity().getDetailNo());
        refundApplyEntity.setOrderNo(applyInfo.getEntity().getOrderDetailNo());
        // The order number comes from the detail's order-detail number, and the quantity is sent
        // as text, e.g. qty 2 becomes "2".
        refundApplyEntity.setRefundNum(String.valueOf(qty));
        refundApplyEntity.setSendType(applyInfo.getEntity().getSendType());
        refundApplyEntity.setMemberSid(AccountUtils.getUser().getMemberSid());
        refundApplyEntity.setRefundPrice(applyInfo.getEntity().getRefundPrice());
        refundApplyEntity.setRefundName(contact);
        refundApplyEntity.setRefundPhone(contactWay);
        refundApplyEntity.setRefundReasonSid(String.valueOf(refundReason.getId()));
        refundApplyEntity.setRefundReasonDesc(refundReason.getWheelName());
        refundApplyEntity.setCustomerMemo(comment);
        if (images != null && images.length() > 0) {
            refundApplyEntity.setImagePath(images);
        }
        // For Alipay refunds, sets the flag to "1" and reuses the contact name as the account
        // holder name.
        if (applyInfo.getEntity().isShowAliPay()) {//选择支付宝退货
            refundApplyEntity.setRefundFlag("1");
            refundApplyEntity.setAlipayNum(applyInfo.getAliAccount());
            refundApplyEntity.setAlipayName(contact);
        }
        mModel.applyRefund(refundApplyEntity).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<String>(mErrorHandler) {
                    @Override
                    public void onNext(String s) {
                        mRootView.goToReundList(s);
                    }
                });

    }

    /**
     * Checks the shipping input in order, showing the message for the first failure and sending
     * nothing: company non-empty, then company charLength at most 30, then tracking number
     * non-empty, then the isPassword pattern, then number charLength at most 100. Only if all pass
     * does it post refundNo, deliveryCompany and deliveryNo, and on success it tells the view to
     * go to the refund list.
     */
    public void commitExpress(String express, String expressNumber, String refundNo) {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }

        if (TextUtils.isEmpty(express)) {
            mRootView.showMessage(ResourceUtil.getString(R.string.refund_express_hint));
        } else if (StringUtils.charLength(express)>30){
            mRootView.showMessage(ResourceUtil.getString(R.string.mention_input2));
        } else if (TextUtils.isEmpty(expressNumber)) {
            mRootView.showMessage(ResourceUtil.getString(R.string.refund_express_number_hint));
        } else {
            boolean pwd = RegUtil.getInstance().isPassword(expressNumber);
            if (!pwd) {
                mRootView.showMessage(ResourceUtil.getString(R.string.mention_input3));
            } else if (StringUtils.charLength(expressNumber) > 100) {
                mRootView.showMessage(ResourceUtil.getString(R.string.mention_input3));
            } else {
                RefundDetailEntity entity = getApplyInfo().getEntity();

                entity.getRefundLimit();
                RequestBody body = ShopinRequestParams.build()
                        .add("refundNo", refundNo)
                        .add("deliveryCompany", express)
                        .add("deliveryNo", expressNumber)
                        .body();
                mModel.commitExpress(body)
                        .compose(RxUtils.applySchedulers(mRootView))
                        .subscribe(new MyErrorHandler<String>(mErrorHandler) {
                            @Override
                            public void onNext(String s) {
                                mRootView.goToReundList("ddd");
                            }
                        });


            }
        }
    }
    /**
     * Returns the model's stream without subscribing, so nothing is uploaded until the caller
     * subscribes; the owner activity is passed as context.
     */
    public Observable<BaseEntity<UploadImgEntity>>  uploadImages(ArrayList<String> needUploadList){
        return commonModel.uploadImages(mRootView.getOwnerActivity(), needUploadList);
    }
    /**
     * Overload for any List; an ArrayList argument resolves to the more specific overload above,
     * and both delegate to the same call.
     */
    public Observable<BaseEntity<UploadImgEntity>>  uploadImages(List<String> needUploadList){
        return commonModel.uploadImages(mRootView.getOwnerActivity(), needUploadList);
    }
}
