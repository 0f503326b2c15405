/*
 * Collects return shipping details for an existing refund. initData reads back the refund stored
 * by newInstance, gives it to the presenter and requests the refund detail. The detail reply,
 * delivered through renderDetail, prefills the contact name and phone. A commit click sends the
 * trimmed courier and tracking number with the refund number through the presenter. When the
 * presenter calls goToReundList, the fragment opens the refund order list and closes its activity.
 */
package com.beltatro.android_m.vp.refund;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.RefundResponseEntity;
import com.beltatro.android_m.utils.ActivityUtil;

public class RefundExpressFragment extends AppBaseFragment<RefundPresenter> implements RefundContract.View {
    /**
     * Set in initData. It stays null when the fragment has no arguments, and onClick then sends
     * nothing.
     */
    private RefundDetailEntity refund;


    /**
     * 退货物流信息
     */
    public static RefundExpressFragment newInstance(RefundDetailEntity entity) {
        RefundExpressFragment fragment = new RefundExpressFragment();
        // A null entity leaves no arguments, and initData then leaves refund null.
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
        DaggerRefundComponent
                .builder()
                .appComponent(appComponent)
                .refundModule(new RefundModule(this))
                .build().inject(this);
    }

    @BindView(R.id.et_refund_express_contact)
    EditText mExpressContact;
    @BindView(R.id.et_refund_express_contactway)
    EditText mExpressContactway;
    @BindView(R.id.et_refund_express)
    EditText mExpress;
    @BindView(R.id.et_refund_express_numbeer)
    EditText mExpressNumber;
    @BindView(R.id.btn_express_commit)
    Button mCommit;


    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Titles the header with the refund_apply string.
        setHeaderTitle(R.string.refund_apply);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // Missing arguments are tolerated here and leave refund null instead of throwing.
        refund= args != null ? (RefundDetailEntity) args.getParcelable("refund") : null;
        if (refund != null){
            mPresenter.getApplyInfo().setEntity(refund);
            mPresenter.getRefundDetail(refund.getRefundNo(),refund.getSendType());
        }
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_express;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void goToReundList(String refundNo) {
        ActivityUtil.go2RefundOrder(getBaseActivity());
        // Result code 98 is set before finish so that the calling activity receives it.
        getBaseActivity().setResult(98);
        getBaseActivity().finish();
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
        // getRefundInfo is read without a null check, so the response must carry refund info.
        mExpressContact.setText(entity.getRefundInfo().getRefundName());
        mExpressContactway.setText(entity.getRefundInfo().getRefundPhone());
    }

    @OnClick(R.id.btn_express_commit)
    public void onClick() {
        // Empty courier or tracking fields are still sent. Only a missing refund stops the submit.
        if (refund != null){
            String express=mExpress.getText().toString().trim();
            String expressNumber=mExpressNumber.getText().toString().trim();
            mPresenter.commitExpress(express,expressNumber,refund.getRefundNo());
        }
    }
}
