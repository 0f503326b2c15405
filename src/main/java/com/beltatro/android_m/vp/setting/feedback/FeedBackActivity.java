/*
 * Lets the user send feedback: they pick a category in a radio group, type text and press commit.
 * onClick turns the checked button's label into a numeric problem type and sends the trimmed text
 * through UserModel.feedBack. It then shows a message built from the reply. The enableRequest flag
 * is shared by the click handler and the subscriber callbacks so that only one submission runs at
 * a time. The empty-text branch, onNext and onError each set it back to true. A text watcher keeps
 * a length counter beside the input.
 */
package com.beltatro.android_m.vp.setting.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.FeedBackEntity;
import com.beltatro.android_m.entity.UploadIdEntity;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.utils.UIUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends TitleBaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_feedback)
    RadioGroup mFeedBack;
    @BindView(R.id.et_feedback_feedback)
    EditText mEditFeedback;
    @BindView(R.id.tv_feedback_feedback)
    TextView mFeedback;
    @BindView(R.id.btn_feedback_commit)
    Button mCommit;
    private WheelSelectorWindow<UploadIdEntity> mFeedBackWindow;
    /**
     * Holds its last value between submits, so a label matching no case reuses the previous type
     * (1 at start).
     */
    int problemType=1;
    private UserModel userModel;
    private RxErrorHandler rxErrorHandler;
    /**
     * Cleared when a submit starts and restored when it ends, so taps during a request are
     * ignored.
     */
    private boolean enableRequest=true;
    String defaultType="51";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The watcher below is attached to mEditFeedback right after this call, so the view must
        // already be bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        setHeaderTitle(getString(R.string.feedback));
        mEditFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, e.g. "  abc " gives "3/200". Empty or
                // blank text shows "0/200".
                String trim = s.toString().trim();
                if(!TextUtils.isEmpty(trim)){
                    mFeedback.setText(trim.length()+"/200");
                }else {
                    mFeedback.setText(R.string.feedback_count);
                }
            }
        });
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ServiceManager serviceManager = appComponent.serviceManager();
        CacheManager cacheManager = appComponent.cacheManager();
        // The error handler and userModel set here are what onClick's request uses, so this must
        // run before any submit.
        rxErrorHandler = appComponent.rxErrorHandler();
        userModel=new UserModel(serviceManager,cacheManager);
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that FeedBackActivity_ViewBinding looks up, or binding
        // fails.
        return R.layout.activity_feedback;
    }

    @OnClick(R.id.btn_feedback_commit)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_feedback_commit:
                if(enableRequest){
                // The flag is cleared before validation, so every branch below must restore it.
                enableRequest=false;
                int checkedRadioButtonId = mFeedBack.getCheckedRadioButtonId();
                // The label of the checked radio button decides the category. For example, the
                // label 门店问题 gives problemType 2.
                RadioButton viewById = (RadioButton) findViewById(checkedRadioButtonId);
                String s = viewById.getText().toString();
                String content = mEditFeedback.getText().toString().trim();
                // Blank or whitespace-only text is trimmed to empty and never sent; a toast asks
                // for input instead.
                if(!TextUtils.isEmpty(content)){
                switch (s){
                    case "门店问题":
                        problemType=2;
                        break;
                    case "购物问题":
                        problemType=1;
                        break;
                    case "其他问题":
                        problemType=3;
                        break;
                }
                // The request is subscribed on the io scheduler and its results are handled on the
                // main thread. This lets map and the callbacks touch views and the loading
                // indicator. Errors first pass through RetryWithDelay(3, 20) before reaching
                // onError.
                userModel.feedBack(content,problemType).subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(3, 20))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<FeedBackEntity, String>() {
                            @Override
                            public String call(FeedBackEntity feedBackEntity) {
                                // A successful reply becomes the code "A00000". A failed reply
                                // hides loading and passes its desc on as the message, so both
                                // cases reach onNext, not onError.
                                String result="";
                                if(feedBackEntity.success){
                                    result="A00000";
                                }else {
                                    hideLoading();
                                    result=feedBackEntity.desc;
                                }
                                return result;
                            }
                        }).subscribe(new MyErrorHandler<String>(rxErrorHandler) {
                    @Override
                    public void onStart() {
                        // The loading indicator appears when the subscription starts, before the
                        // request is sent.
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        hideLoading();
                        // Clearing the text also fires the watcher, which resets the counter to
                        // the feedback_count string.
                        mEditFeedback.setText("");
                        enableRequest=true;
                        // A value equal to BaseEntity.CODE_RESULT_OK shows the thank-you message;
                        // any other value is shown as it is.
                        if(s.equals(BaseEntity.CODE_RESULT_OK)){
                            showMessage("提交成功,谢谢您的反馈！");
                        }else {
                            showMessage(s);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The flag is restored first, so the user can submit again even if message
                        // display fails.
                        enableRequest=true;
                        hideLoading();
                        // The throwable's own message is preferred; an empty or null message falls
                        // back to a fixed retry-later text.
                        if(!TextUtils.isEmpty(t.getMessage())){
                            showMessage(t.getMessage());
                        }else {
                            showMessage("提交失败,稍后重试");
                        }
                        // After the local message, the error is passed on to the shared
                        // RxErrorHandler through MyErrorHandler.
                        super.onError(t);
                    }
                });
                }else {
                    ToastUtil.showToast(R.string.please_input_feedback);
                    enableRequest=true;
                }
            }
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup field is passed to UIUtils.closePopupWindow when the activity is destroyed.
        UIUtils.closePopupWindow(mFeedBackWindow);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

}
