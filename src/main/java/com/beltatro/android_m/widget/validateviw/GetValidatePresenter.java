/*
 * Drives the code request and the resend countdown for a GetValidate view. setPhoneListener stores
 * the phone, type, context and token. requestValidate checks the phone and either reports an error
 * or disables the button and subscribes to the model's code request. Results come back through the
 * Rx callbacks and a Handler. On success countDown starts; it reposts itself once a second while
 * decrementing the static time shared by all instances. On failure, or when detachView runs,
 * pending ticks are cleared and the button is restored.
 */
package com.beltatro.android_m.widget.validateviw;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.utils.FormatUtil;
import com.beltatro.commonlibrary.utils.RxUtils;
import com.beltatro.commonlibrary.utils.StringUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Subscription;

@ActivityScope
public class GetValidatePresenter extends BasePresenter<UserContract.Model, GetValidateContract.View> {

    private static final int COUNT_DOWN = -1;
    private static final int ALLOW = 3;
    private static final int NOTALLOW = 4;
    protected static final int SEND_FAIL = 0;  //服务器发送验证码失败
    protected static final int SEND_SUCCESS = 1;
    protected static final int SEND_FAIL_REASON = 2;
    private final GetValidateContract.View mView;

    private String mPhone;
    /**
     * Remaining seconds, reset to 120 when the countdown ends or the view detaches. GetValidate
     * may preset it from saved times.
     */
    public static int time = 120;
    private Context mContext;
    private int mType = -1;
    private RxErrorHandler mErrorHandler;

    /**
     * The handler runs countdown ticks and request outcomes one after another on its queue.
     * COUNT_DOWN (-1) is the tick that reposts itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNT_DOWN:
                    countDown();
                    break;

                case SEND_FAIL:   //发送验证码失败
                    mView.hideLoading();
                    mView.changeState(ALLOW);
                    break;
                case SEND_SUCCESS:
                    countDown();
                    break;
                default:
                    break;

            }
        }
    };
    private String mTokenId;

    @Inject
    public GetValidatePresenter(UserContract.Model model, GetValidateContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mView = rootView;
        this.mErrorHandler = handler;
    }

    public void getVerificationCode() {
        Subscription getSendLeftTime = mModel.getVerificationCode(mPhone,mType)
                .compose(RxUtils.applySchedulers(((BaseView) mContext)))
                .subscribe(new MyErrorHandler<String>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.changeState(ALLOW);
                        handler.sendEmptyMessage(SEND_FAIL);
                        if (!TextUtils.isEmpty(e.getMessage()))
                            mView.showMessage(e.getMessage());
                        else
                            mView.showMessage("请求失败");
                        // Ends by clearing any queued ticks and resetting the counter and the
                        // button text.
                        detachView(true);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.hideLoading();
                        mView.showMessage("          " + ResourceUtil.getString(R.string.register_send_first) + "\n" + FormatUtil.disposePhone(mPhone) + ResourceUtil.getString(R.string.register_send_second));
                        // The countdown starts through the handler rather than by a direct call.
                        handler.sendEmptyMessage(SEND_SUCCESS);
                        mView.renderPhone(mPhone);

                    }
                });
        // Registered with the base presenter's subscription list.
        addSubscrebe(getSendLeftTime);


    }


    public void countDown() {
        // Trace starting from 3: a tick shows 2 and schedules the next, then 1, then 0. The
        // following tick sees 0, shows the resend text, enables the button and resets the counter
        // to 120. Starting from 120, the first text shown is 119.
        if (time > 0) {
            handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            time--;
            mView.setValidateText(time + ResourceUtil.getString(R.string.register_time_again_get));
        } else {
            // A type of 1 selects a different resend label from every other type.
            if (1 == mType)
                mView.setValidateText(ResourceUtil.getString(R.string.getcode_again_get));
            else
                mView.setValidateText(ResourceUtil.getString(R.string.register_again_get));
            mView.changeState(ALLOW);
            time = 120;
        }
    }


    public void requestValidate() {
        // Both rejection paths only re-enable the button and show a message, since the view
        // disabled the button before calling here; the styling is untouched.
        if (TextUtils.isEmpty(mPhone)) {
            mView.changeAvailable(ALLOW);
            mView.showMessage(ResourceUtil.getString(R.string.Login_empty_phone));
        } else {
            boolean result = StringUtils.isMobileNO(mPhone);
            if (!result) {
                mView.changeAvailable(ALLOW);
                mView.showMessage(ResourceUtil.getString(R.string.Login_Corrent_phone));
            } else {
                mView.changeState(NOTALLOW);
                getVerificationCode();

            }
        }

    }


    public void setPhoneListener(Context context, String phone, int type, String tokenId) {
        this.mContext = context;
        this.mPhone = phone;
        this.mType = type;
        this.mTokenId = tokenId;
        if (time < 120) {
        }
    }

    public void detachView(boolean releaseRes) {
        // Passing null removes every pending message, which stops the countdown chain.
        handler.removeCallbacksAndMessages(null);
        time = 120;
        mView.changeState(ALLOW);
        if (1 == mType)
            mView.setValidateText(ResourceUtil.getString(R.string.getcode_again_get));
        else
            mView.setValidateText(ResourceUtil.getString(R.string.register_again_get));
    }

    @Override
    public void onDestroy() {
        // Runs the same reset after the base cleanup, then drops the error handler reference.
        super.onDestroy();
        detachView(true);
        this.mErrorHandler = null;
    }
}
