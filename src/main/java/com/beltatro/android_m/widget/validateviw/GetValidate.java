/*
 * A compound view that pairs a code input field with a "get code" button and shows the state that
 * a GetValidatePresenter pushes to it. The constructor reads styled attributes into fields. init()
 * then inflates the layout, applies those styles, builds a DaggerGetValidateComponent to inject
 * the presenter, and resumes a countdown for two known view ids. A button click disables the
 * button and asks the presenter to request a code; the presenter answers through the View methods
 * here, changing text, enabled state and background. Callers must pass the phone through
 * setPhoneListener before a request and call unRegister to stop the countdown.
 */
package com.beltatro.android_m.widget.validateviw;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.LoadingDialogUtils;
import com.beltatro.android_m.utils.TimeUtils;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.widget.ClearEditText;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;
import com.beltatro.commonlibrary.utils.UIUtils;

import javax.inject.Inject;

public class GetValidate extends LinearLayout implements View.OnClickListener, GetValidateContract.View {

    private static final int NOT_ALLOW = 4;
    private static final int ALLOW = 3;
    private static final int TOP_TASK = 77;
    private ClearEditText mEditText;
    private TextView mGetValidate;
    private Context mContext;
    private Toast mToast;

    /**
     * In the background fields below, -1 marks a resource that was not set; init() and
     * changeState() skip it or fall back when they see that value.
     */
    private int customAllowResourceId = -1;
    private int customNotAllowResourceId = -1;
    private int customLayoutId = -1;
    private int customAllowColorId = -1;
    private int customNotAllowColorId = -1;
    private int contentTextSize;
    private int editTextBackGround = -1;
    private int buttonNormalBackGround = -1;
    private int buttonPressBackGround = -1;

    private int editText_textColor;
    private int editText_textHintColor;
    private Drawable mClearIcon;
    private boolean isShowClearIcon;

    private boolean mEnableDefaultColor;

    @Inject
    GetValidatePresenter mPresenter;
    private Dialog mLoadingDialog;

    public GetValidate(Context context) {
        this(context, null);
    }

    public GetValidate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetValidate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position 0 to 13 in R.styleable.GetValidate. They must be stored
        // before init() runs, because init() reads these fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GetValidate);
        customLayoutId = typedArray.getResourceId(0, R.layout.view_validate_default);
        customAllowResourceId = typedArray.getResourceId(1, R.drawable.selector_solid_red_corner);
        customNotAllowResourceId = typedArray.getResourceId(2, R.drawable.selector_solid_red_corner);
        customAllowColorId = typedArray.getColor(3, getResources().getColor(R.color.white));
        customNotAllowColorId = typedArray.getColor(4, getResources().getColor(R.color.unfocus));
        contentTextSize = typedArray.getDimensionPixelSize(5, context.getResources().getDimensionPixelSize(R.dimen.DIMEN_28_0PX));
        mEnableDefaultColor = typedArray.getBoolean(6, false);
        editTextBackGround = typedArray.getResourceId(7, -1);
        editText_textColor = typedArray.getColor(8, getResources().getColor(R.color.Color_262626));
        editText_textHintColor = typedArray.getColor(9, getResources().getColor(R.color.font_secondary_color));
        buttonNormalBackGround = typedArray.getResourceId(10, -1);
        buttonPressBackGround = typedArray.getResourceId(11, -1);
        mClearIcon = typedArray.getDrawable(12);
        isShowClearIcon = typedArray.getBoolean(13, false);
        typedArray.recycle();
        init(context, customLayoutId);
    }


    protected void init(Context context, int id) {
        this.mContext = context;
        // Passing this as the root attaches the inflated children to this LinearLayout, so
        // findViewById on the result searches those children.
        View validate = View.inflate(getContext(), id, this);
        // The edit field is used without a null check, so any custom layout must contain
        // cle_input_validate_code. The button is optional and is guarded below.
        mEditText = (ClearEditText) validate.findViewById(R.id.cle_input_validate_code);
        mGetValidate = (TextView) validate.findViewById(R.id.tv_get_validate);

        if (editTextBackGround != -1) {
            mEditText.setBackgroundResource(editTextBackGround);
        }
        mEditText.setTextColor(editText_textColor);
        mEditText.setHintTextColor(editText_textHintColor);
        if (mClearIcon != null) {
            mEditText.setClearIcon(mClearIcon);
        }
        mEditText.setClearIconVisible(isShowClearIcon);


        if (mGetValidate != null) {
            if (buttonNormalBackGround != -1) {
                mGetValidate.setBackgroundResource(buttonNormalBackGround);
            }
            mGetValidate.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            mGetValidate.setOnClickListener(this);
            mGetValidate.setTextColor(customAllowColorId);
        }

        mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);

        // Injection has to finish before the switch below, because the switch calls mPresenter.
        DaggerGetValidateComponent.builder().getValidateModule(new GetValidateModule(this))
                .appComponent(AppLike.getInstance().getAppComponent()).build().inject(this);

        // getId() already holds the android:id from the layout XML at this point. For these two
        // ids a saved remaining time is resumed. For example, if TimeUtils.getTimeLogin() returns
        // 45, the shared counter becomes 45, countDown() shows 44 and schedules the next tick, and
        // the button is disabled.
        switch (this.getId()) {
            case R.id.et_findpwd_validate_code:
                if (TimeUtils.getTimeLogin() > 0) {
                    GetValidatePresenter.time = TimeUtils.getTimeLogin();
                    mPresenter.countDown();
                    changeState(NOT_ALLOW);
                }
                break;
            case R.id.et_safety_validate_code:
                if (TimeUtils.getTimeSafeyCheck() > 0) {
                    GetValidatePresenter.time = TimeUtils.getTimeSafeyCheck();
                    mPresenter.countDown();
                    changeState(NOT_ALLOW);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_validate:
                // An analytics event is recorded on every click, before the request is made.
                AnalysysAgent.track(v.getContext(), "ViewLogInPage_110002");
                requestValidate();
                break;
        }
    }

    public void requestValidate() {
        // The button is disabled up front so a second tap cannot fire while the presenter checks
        // the phone. The presenter re-enables it through changeAvailable or changeState.
        mGetValidate.setEnabled(false);
        mPresenter.requestValidate();
    }


    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped rather than shown as an empty toast.
        if (!TextUtils.isEmpty(message))
            ToastUtil.showToast(message, ToastUtil.DEFAULT_DURATION, ToastUtil.POSITION_CENTER);
    }

    @Override
    public void setValidate(String s) {
        mGetValidate.setText(s);
    }


    @Override
    public void changeState(int state) {
        switch (state) {
            case ALLOW:  //允许点击状态
                mGetValidate.setEnabled(true);
                if (buttonNormalBackGround != -1) {
                    mGetValidate.setBackgroundResource(buttonNormalBackGround);
                } else {
                    mGetValidate.setBackgroundResource(customAllowResourceId);
                }
                mGetValidate.setTextColor(customAllowColorId);
                break;

            case NOT_ALLOW:  //按钮不可点击状态
                mGetValidate.setEnabled(false);
                // With mEnableDefaultColor on, the faded customNotAllowResourceId is used even
                // when buttonPressBackGround is set. Otherwise the press background is preferred
                // and the faded drawable is the fallback.
                if (mEnableDefaultColor) {
                    Drawable drawable = getResources().getDrawable(customNotAllowResourceId);
                    // Alpha runs from 0 to 255, so 60 draws the background mostly transparent.
                    drawable.setAlpha(60);
                    mGetValidate.setBackgroundDrawable(drawable);
                } else {
                    if (buttonPressBackGround != -1) {
                        mGetValidate.setBackgroundResource(buttonPressBackGround);
                    } else {
                        Drawable drawable = getResources().getDrawable(customNotAllowResourceId);
                        drawable.setAlpha(60);
                        mGetValidate.setBackgroundDrawable(drawable);
                    }
                }
                break;

        }
    }

    @Override
    public void setValidateText(String validate) {
        mGetValidate.setText(validate);
    }

    @Override
    public void changeAvailable(int state) {
        switch (state) {
            case ALLOW:
                mGetValidate.setEnabled(true);
                break;
            case NOT_ALLOW:
                mGetValidate.setEnabled(false);
                break;
            default:
                break;
        }
    }


    @Override
    public void renderPhone(String phone) {
        SharedPreferencesUtil.saveStringData(getContext(), "user_login_phone", phone);
    }

    @Override
    public void showLoading() {
        // A new dialog is created on each call and replaces the stored reference, so hideLoading()
        // closes only the most recent one.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.closeDialog(mLoadingDialog);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public void setPhoneListener(Context context, String phone, int type, String tokenId) {
        mPresenter.setPhoneListener(context, phone, type, tokenId);
    }

    public String getValidateString() {
        // Records an analytics event each time the code is read. The returned text has surrounding
        // whitespace trimmed.
        AnalysysAgent.track(mContext, "ViewLogInPage_110003");
        return mEditText.getText().toString().trim();
    }


    public ClearEditText getEditText() {
        return mEditText;
    }

    private void resetValidate() {
        mGetValidate.setEnabled(true);
        mGetValidate.setBackgroundResource(customAllowResourceId);
        mGetValidate.setTextColor(customAllowColorId);
    }


    public void unRegister() {
        // Clears pending countdown ticks, resets the shared counter to 120 and restores the
        // button.
        mPresenter.detachView(true);
    }

    public void setButtonBackground(Drawable drawable) {
        // A later changeState() call replaces this background.
        mGetValidate.setBackgroundDrawable(drawable);
    }

  public int getTime() {
    // time is static, so this reads the one counter shared by every presenter instance.
    return mPresenter.time;
  }
}
