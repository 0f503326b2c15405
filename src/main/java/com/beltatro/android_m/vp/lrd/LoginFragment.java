/*
 * Login screen where the user enters a phone number and validate code. Tapping login starts the
 * button's progress animation and asks the injected presenter to log in. On success loginResult
 * stores the user, session id and prompt flag, logs into IM, binds the push alias and posts a
 * login event. After 600 ms a queued message stops the animation and closes the screens. The
 * "from" argument controls navigation: "0" opens MainActivity after login, and "1" returns to
 * splash when the close icon is tapped.
 */
package com.beltatro.android_m.vp.lrd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.push.UnionPushManager;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.TimeUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.splash.SplashActivity;
import com.beltatro.android_m.widget.ClearEditText;
import com.beltatro.android_m.widget.ProgressButton;
import com.beltatro.android_m.widget.validateviw.GetValidate;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends AppBaseFragment<LoginPresenter> implements LoginContract.View {

  @BindView(R.id.et_findpwd_validate_code) GetValidate mGetValidate;
  @BindView(R.id.tv_login) ProgressButton tv_login;
  @BindView(R.id.et_login_phone) ClearEditText mPhone;
  @BindView(R.id.tv_underLine) TextView tv_underLine;
  @BindView(R.id.icon_finish) ImageView icon_finish;
  /**
   * Read from the arguments in initData; compared with "0" and "1".
   */
  String from;

  public static LoginFragment newInstance(String from) {
    LoginFragment fragment = new LoginFragment();
    Bundle bundle = new Bundle();
    bundle.putString("from", from);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Any message triggers this; its contents are ignored. It is only sent by loginResult.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      tv_login.stopAnim(new ProgressButton.OnStopAnim() {
        @Override public void Stop() {
          // With any from other than "0", including null, only the login activity closes, with no
          // jump to main.
          if (!TextUtils.isEmpty(from) && "0".equals(from)) {
            ActivityUtil.finishActivity(SplashActivity.class);
            ActivityUtil.startToActivity(getActivity(), MainActivity.class);
          }
          ActivityUtil.finishActivity(LRDActivity.class);
        }
      });
    }
  };

  @Override protected void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the Dagger component with this fragment as the view and injects mPresenter.
    DaggerLoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
  }

  @Override protected void initView(View v, Bundle savedInstanceState) {
    // ORs in the underline bit so that the paint's existing flags are kept.
    tv_underLine.getPaint().setFlags(tv_underLine.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    //EditText添加监听
    EditTextaddChangedListener();
    tv_underLine.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        createProtoctlDialog();
      }
    });

    tv_login.setBgColor(getResources().getColor(R.color.halftranwhite));
    tv_login.setTextColor(Color.WHITE);
    tv_login.setProColor(Color.WHITE);
    tv_login.setButtonText("登录");
    // The phone saved by the last successful loginResult; it prefills the field.
    String phone = SharedPreferencesUtil.getStringData(getActivity(), "user_login_phone", "");

    if (!TextUtils.isEmpty(phone)) {
      Map<String, Object> info = new HashMap<String, Object>();
      info.put("iPhone", phone);
      AnalysysAgent.track(getActivity(), "ViewLogInPage_110001", info);
      mPhone.setText(phone);
      // Places the cursor after the prefilled number.
      mPhone.setSelection(phone.length());

      mGetValidate.setFocusable(true);
    }
    icon_finish.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Mirrors LRDActivity's back-key handling: from "1" restarts splash with the same marker,
        // and anything else simply closes.
        if(!TextUtils.isEmpty(from) && from.equals("1")){
          Intent intent = new Intent(getActivity(), SplashActivity.class);
          intent.putExtra("from", "1");
          startActivity(intent);
          getActivity().finish();
        } else {
          getActivity().finish();
        }
      }
    });
  }

  @Override protected void initData() {
    from = getArguments().getString("from");
  }

  @NonNull @Override protected int getLayoutId() {
    return R.layout.fragment_login;
  }

  @Override public void loginResult(UserEntity result) {
    tv_login.startAnim();

    if (result != null) LogUtil.i(TAG, result.mobile);
    TrackerUtils.trackEvent("登录界面", "用户登录", "登录");
    // This saved number is what initView prefills next time.
    SharedPreferencesUtil.saveStringData(getActivity(), "user_login_phone", result.mobile);
    //保存用户信息
    AccountUtils.saveUser(result);
    AccountUtils.setSid(result.getMemberSid());
    // 登录失效（A00010）时 AppBaseActivity 读这个标志提示重新登录，每次登录后提示一次
    getActivity().getSharedPreferences("getcode", Context.MODE_PRIVATE).edit().putBoolean("iscode", true).commit();
    // The event is prepared here but only posted after the IM login and push binding.
    UpdateNoteEvent event = new UpdateNoteEvent();
    event.setStatus(UpdateNoteEvent.USER_LOGIN);
    String userid = "YOUR_IM_USER_ID";
    String password = "YOUR_IM_PASSWORD";
    AccountUtils.loginIM(userid, password);
    UnionPushManager.getInstance().bindPushAlias(result.mobile);
    LogUtil.i("IM", "userId:" + userid);

    EventBus.getDefault().post(event);
    // Releases the validate view before the screen closes.
    mGetValidate.unRegister();
    Message m = mHandler.obtainMessage();
    // The 600 ms delay gives the button animation time to run before handleMessage stops it and
    // navigates.
    mHandler.sendMessageDelayed(m, 600);
  }

    @Override
    public void pauseAnim() {
        tv_login.pauseAnim();
    }

    @OnClick({R.id.tv_login})
    @Override
    public void onClick(View v) {
        AnalysysAgent.track(getActivity(), "ViewLogInPage_110004");
        tv_login.startAnim();
        // The phone is trimmed; the validate string is passed as returned.
        mPresenter.login(mPhone.getText().toString().trim(), mGetValidate.getValidateString());
    }

    private void EditTextaddChangedListener() {
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit forwards the current phone text to the validate view.
                mGetValidate.setPhoneListener(getActivity(), s.toString(), -1, "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        // Only a time below 120 is stored under "Login" in TimeUtils.send_time; 120 or more stores
        // nothing.
        if (mGetValidate.getTime() < 120) {
            TimeUtils.send_time.put("Login", mGetValidate.getTime());
        }
        mGetValidate.unRegister();
        super.onDestroyView();
    }

    private void createProtoctlDialog() {
        // The dialog is not cancelable, so only its positive button closes it.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_app_protocol, null);
        dialog.setView(view);
        dialog.setCustomTitle(LayoutInflater.from(getContext()).inflate(R.layout.protocol_title, null));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        // The size is applied after show(), overriding the window's default width and height.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.DIMEN_700_0PX);
        params.height = (int) getResources().getDimension(R.dimen.DIMEN_1000_0PX);
        dialog.getWindow().setAttributes(params);
    }
}
