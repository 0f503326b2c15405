package com.beltatro.android_m.vp.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.GuideInvitationEntity;
import com.beltatro.android_m.entity.GuideNoEntity;
import com.beltatro.android_m.event.ExitAppToLoginEvent;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.push.UnionPushManager;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.vp.setting.accountsafe.AccountSafeFragment;
import com.beltatro.android_m.widget.NotificationItemView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.commonlibrary.utils.UIUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置主页面
 */
public class SettingFragment extends AppBaseFragment {

    /**
     * Request code for the sub-pages. On return, onFragmentResult uses it only to restore the
     * "setting" header title.
     */
    private static final int JUST_MODIFY_TITLE_FLAG=1;//访问其它的fragment只是为了修改标题,并不执行其它操作
    @BindView(R.id.nfi_setting_personal)
    NotificationItemView mNfiSettingPersonal;

    @BindView(R.id.nfi_setting_address)
    NotificationItemView mNfiSettingAddress;


    @BindView(R.id.nfi_setting_account_safe)
    NotificationItemView mNfiSettingAccountSafe;


    @BindView(R.id.nfi_setting_general)
    NotificationItemView mNfiSettingGeneral;

    @BindView(R.id.nfi_setting_abount_shopin)
    NotificationItemView mNfiSettingAbountShopin;

    @BindView(R.id.nfi_setting_feedback)
    NotificationItemView mNfiSettingFeedback;
    @BindView(R.id.nfi_setting_invite_code)
    NotificationItemView mInviteCode;

    @BindView(R.id.tv_setting_quit)
    TextView mQuit;
    /**
     * The logout confirmation dialog. It is built once on the first quit tap, reused on later taps
     * and closed in onDestroy.
     */
    private NormalDialog dialog;
    /**
     * Both are set in setupFragmentComponent. getInviteCode dereferences userModel, so component
     * setup must run before initData.
     */
    private RxErrorHandler rxErrorHandler;
    private UserModel userModel;

    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        ServiceManager serviceManager = appComponent.serviceManager();
        CacheManager cacheManager = appComponent.cacheManager();
        rxErrorHandler = appComponent.rxErrorHandler();
        // The UserModel is built per fragment on top of the shared service and cache managers from
        // the app component.
        userModel = new UserModel(serviceManager, cacheManager);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UIUtils.closeDialog(dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {
        // Loading the screen requests the invite-code status, which decides the invite item's hint
        // and whether the input dialog may open.
        getInviteCode();
    }

    @OnClick({R.id.nfi_setting_personal, R.id.nfi_setting_address, R.id.nfi_setting_account_safe, R.id.nfi_setting_general,
            R.id.nfi_setting_abount_shopin, R.id.nfi_setting_feedback, R.id.nfi_setting_invite_code, R.id.tv_setting_quit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nfi_setting_personal:
                //用户信息
                startForResult(PersonalFragment.newInstance(), JUST_MODIFY_TITLE_FLAG);
                break;

            case R.id.nfi_setting_address:
                //地址
                ActivityUtil.go2Address(getContext());
                break;
            case R.id.nfi_setting_account_safe:
                //账号安全
                startForResult(AccountSafeFragment.newInstance(), JUST_MODIFY_TITLE_FLAG);
                break;
            case R.id.nfi_setting_general:
                //通用设置
                startForResult(GeneralFragment.newInstance(), JUST_MODIFY_TITLE_FLAG);
                break;
            case R.id.nfi_setting_abount_shopin:
                //关于Shopin
                ActivityUtil.goToWebView(getBaseActivity(), Api.H5_ABOUT, ResourceUtil.getString(R.string.about_shopin));
                break;
            case R.id.nfi_setting_feedback:
                //意见反馈
                ActivityUtil.go2Feedback(getContext());
                break;
            case R.id.nfi_setting_invite_code:
                // isFg is true only after getInviteCode has seen a successful response. In that
                // case a toast is shown and the input dialog is skipped.
                if (isFg) {
                    ToastUtil.showToast("已经填写邀请码了");
                    return;
                }
                showInputDialog();
                break;
            case R.id.tv_setting_quit:
                // The dialog and its button handlers are created only once. Later taps just show
                // the same instance again.
                if (dialog == null) {
                    dialog = new NormalDialog(getContext());
                    dialog.isTitleShow(false)
                            .contentGravity(Gravity.CENTER)
                            .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                            .content(ResourceUtil.getString(R.string.login_out))
                            .btnTextColor(ResourceUtil.getColor(R.color.font_blue), ResourceUtil.getColor(R.color.font_blue))
                            .btnText(getString(R.string.cancel), getString(R.string.confirm))
                            .cornerRadius(4)
                            .widthScale(0.5f);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                        @Override
                        public void onBtnLeftClick() {
                            UIUtils.closeDialog(dialog);
                        }
                    });
                    dialog.setOnBtnRightClick(new OnBtnRightClick() {
                        @Override
                        public void onBtnRightClick() {
                            // The mobile number is read before AccountUtils.clearUserInfo() so the
                            // push alias can be unbound with it. The subscribers of
                            // ExitAppToLoginEvent on the default EventBus handle returning to
                            // login.
                            String mobile = AccountUtils.getUser().mobile;
                            UnionPushManager.getInstance().unBindAlias(mobile);
                            dialog.dismiss();
                            AccountUtils.clearUserInfo();
                            EventBus.getDefault().post(new ExitAppToLoginEvent());
                        }
                    });
                }
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any returning sub-page started with request code 1 triggers the title reset, whatever
        // its result code or data.
        if (requestCode == JUST_MODIFY_TITLE_FLAG) {
            setHeaderTitle(R.string.setting);
        }
    }

    String isFlag = "";
    /**
     * Starts false and is set true in getInviteCode's success branch. No code in this class sets
     * it back to false.
     */
    boolean isFg = false;

    /**
     * dialog显示输入邀请码dialog
     */
    private void showInputDialog() {
        // A local Dialog, separate from the logout dialog field. A new one is created each time
        // the invite item is tapped.
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);//创建自定义的dialog 使用自定义样式
        dialog.setCanceledOnTouchOutside(false);//是否点击dialog弹窗之外的区域自动取消这个弹窗
        View view = LayoutInflater.from(getContext()).inflate(R.layout.code_input_layout, null);//用layoutInflater的from方法将自定义的布局实例化为一个view
        final EditText et_code = (EditText) view.findViewById(R.id.et_code);//和其它组件一样赋值

        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw text of the input field. The request runs on the io scheduler and
                // its callbacks run on the main thread.
                userModel.guideInvitation(et_code.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyErrorHandler<GuideInvitationEntity>(rxErrorHandler) {
                            @Override
                            public void onNext(GuideInvitationEntity guideInvitationEntity) {
                                super.onNext(guideInvitationEntity);
                                // Shows the server's message from the response entity, closes the
                                // input dialog, and then calls getInviteCode again to refresh isFg
                                // and the item's hint.
                                ToastUtil.showToast(guideInvitationEntity.getErrorMessage());
                                hideLoading();
                                dialog.dismiss();
                                getInviteCode();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtil.showToast(e.getMessage());
                                // On failure the input is cleared but the dialog stays open, so
                                // the user can retry.
                                et_code.setText("");
                                hideLoading();
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                // onStart shows the loading indicator before the request starts.
                                // onNext and onError each hide it.
                                showLoading();
                            }
                        });
            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);//将自定义布局设置进去
        dialog.show();//将dialog显示出来
    }

    /**
     * 获取邀请码
     */
    private void getInviteCode() {
        // Results are delivered on the main thread because they update mInviteCode. The request
        // itself runs on io.
        userModel.getGuideNo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyErrorHandler<GuideNoEntity>(rxErrorHandler) {
                    @Override
                    public void onNext(GuideNoEntity guideNoEntity) {
                        super.onNext(guideNoEntity);
                        // If the data reports no success, the item is shown without a hint and
                        // isFg stays false, so a tap opens the input dialog. On success the item's
                        // hint shows the guide chest number and further entry is blocked.
                        if (!guideNoEntity.getData().isSuccess()) {
                            mInviteCode.setVisibility(View.VISIBLE);
                        } else {
                            mInviteCode.setHintText(guideNoEntity.getData().getGuideChestNo());
                            mInviteCode.setVisibility(View.VISIBLE);
                            isFg = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are only logged under the tag "e_guide". The invite item's
                        // visibility and isFg are left unchanged.
                        Log.e("e_guide", e.toString());
                    }
                });
    }


}
