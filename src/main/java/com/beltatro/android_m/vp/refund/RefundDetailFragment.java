/*
 * Shows a read-only summary of one refund. newInstance stores the refund entity as a Parcelable
 * argument. initData hands that entity to the injected presenter and requests the detail by refund
 * number and send type. The presenter answers through renderDetail, which fills the six labelled
 * rows. The other View callbacks do nothing on this screen.
 */
package com.beltatro.android_m.vp.refund;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.RefundResponseEntity;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.commonlibrary.utils.FormatUtil;

public class RefundDetailFragment extends AppBaseFragment<RefundPresenter> implements RefundContract.View {

    @BindView(R.id.piv_refund_num)
    PersonalItemView mNum;
    @BindView(R.id.piv_refund_price)
    PersonalItemView mPrice;
    @BindView(R.id.piv_refund_apply_time)
    PersonalItemView mApplyTime;
    @BindView(R.id.piv_refund_justice_result)
    PersonalItemView mJusticeResult;
    @BindView(R.id.piv_refund_status)
    PersonalItemView mStatus;
    @BindView(R.id.piv_refund_remark)
    PersonalItemView mRemark;

    /**
     * 退进货单
     */
    public static RefundDetailFragment newInstance(RefundDetailEntity entity) {
        // A null entity leaves the fragment without arguments.
        RefundDetailFragment fragment = new RefundDetailFragment();
        if (entity != null) {
            Bundle b = new Bundle();
            Parcelable par= PG.convertParcelable(entity);
            b.putParcelable("refund", par);
            fragment.setArguments(b);
        }
        return fragment;
    }


    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

        // Builds a fresh component with this fragment as the View, so the injected presenter calls
        // back into this instance.
        DaggerRefundComponent
                .builder()
                .appComponent(appComponent)
                .refundModule(new RefundModule(this))
                .build().inject(this);

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // getArguments is dereferenced directly, so the fragment must come from newInstance with a
        // non-null entity. If the "refund" entry is missing, the request is skipped.
        RefundDetailEntity refund= (RefundDetailEntity) getArguments().getParcelable("refund");
        if (refund != null){
            // The entity is stored on the presenter's apply info before the detail request is
            // issued.
            mPresenter.getApplyInfo().setEntity(refund);
            mPresenter.getRefundDetail(refund.getRefundNo(),refund.getSendType());
        }
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_detail;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void goToReundList(String refundNo) {

    }

    @Override
    public Activity getOwnerActivity() {
        return getBaseActivity();
    }

    @Override
    public void renderReasons(RefundReasonEntity entity) {
    }

    @Override
    public void renderReasonsNew(RefundReasonNewEntity entity) {

    }


    @Override
    public void renderDetail(RefundResponseEntity entity) {
        // The shown total is the sum of every line's refund price, each parsed from a string. For
        // example, "12.50" and "7.5" give 20.0, which FormatUtil then formats. An empty list shows
        // 0, and a non-numeric price throws NumberFormatException.
        double refundPrice=0;

        for (RefundDetailEntity refundDetailEntity:entity.getRefundDetails()) {
            refundPrice+=Double.valueOf(refundDetailEntity.getRefundPrice());
        }

        // The refund number comes from refundInfo, which may be null here. The next three rows
        // read getRefund() without a check.
        mNum.setDescription(entity.getRefundInfo() != null ? entity.getRefundInfo().getRefundNo() : "");
        mPrice.setDescription(FormatUtil.doubleToString(refundPrice));
        mApplyTime.setDescription(entity.getRefund().getApplyTime());
        mJusticeResult.setDescription(entity.getRefund().getRefundTypeDesc());
        mStatus.setDescription(entity.getRefund().getRefundStatusDesc());
        // If refund info is missing or the customer memo is empty, the row falls back to the
        // customer_memo string resource.
        if (entity.getRefundInfo() != null && !entity.getRefundInfo().getCustomerMemo().equals("")){
            mRemark.setDescription(entity.getRefundInfo().getCustomerMemo());
        }else {
            mRemark.setDescription(getString(R.string.customer_memo));
        }
    }
}
