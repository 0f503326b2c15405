package com.beltatro.android_m.vp.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.analysys.AnalysysAgent;
import com.hdhz.hezisdk.HzSDK;
import com.hdhz.hezisdk.bean.HzSDKBean;
import com.hdhz.hezisdk.enums.HzSDKEventType;
import com.hdhz.hezisdk.listener.HzSDKListener;
import com.hdhz.hezisdk.views.HzSDKTriggerView;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.event.ShowSwitchPageDialogEvent;
import com.beltatro.android_m.permission.HiPermission;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.Constants;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.SMWebViewFragment;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.widget.MainSearchBar;
import com.beltatro.android_m.widget.dialog.HomeStyleDialog;
import com.beltatro.android_m.widget.popupwindow.HomeStylePop;
import com.beltatro.commonlibrary.utils.DisplayUtil;
import com.beltatro.commonlibrary.utils.StringUtils;
import com.beltatro.commonlibrary.utils.UIUtils;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home tab: a native search bar above a web page that fills fl_home_container, plus unread-message
 * display for the parent MainFragment.
 */
public class HomeFragment extends AppBaseFragment implements UserContract.MsgCountView {


    @BindView(R.id.hsb_home)
    MainSearchBar mSearchBar;
    private SMWebViewFragment fragment;
    private HomeStyleDialog pop;
    private String slinkUrl;


    /**
     * Takes no arguments; all setup happens in initView and initData.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        //更改状态栏组件的颜色方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setStatusBarColor exists only from API 21, so on API 19 and 20 the status bar is
            // left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置状态栏的背景颜色
                getActivity().getWindow().setStatusBarColor(Color.parseColor("#ce1c40"));
                //让内容显示在状态栏之下
                v.setFitsSystemWindows(true);
            }
        }

        AnalysysAgent.pageView(getContext(),"ViewHomePage");

        mSearchBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索框
                startActivity(new Intent(getBaseActivity(), SearchActivity.class));
            }
        });

        //消息跳转
        mSearchBar.setMsgClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysysAgent.track(getActivity(),"ViewHomePage_100004");

                // The cached count is taken from MainFragment only. Outside it, or when no count
                // is cached, the message list opens with null.
                Fragment parentFragment = getParentFragment();
                if (parentFragment!=null && parentFragment instanceof MainFragment){
                    WrapMsgCountEntity localMsgCount = ((MainFragment) parentFragment)
                            .getLocalMsgCount(null);
                    if (localMsgCount!=null){
                        ActivityUtil.go2MsgList(getActivity(),localMsgCount);
                    }else {
                        ActivityUtil.go2MsgList(getActivity(),null);
                    }
                }else {
                    ActivityUtil.go2MsgList(getActivity(),null);
                }


            }
        });

        //分类特卖
        mSearchBar.setmLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysysAgent.track(getActivity(),"ViewHomePage_100003");

                Intent intent = new Intent(mActivity, CategoryActivity.class);
                intent.putExtra("url", getString(R.string.categry_url));
                mActivity.startActivity(intent);
            }
        });

        //扫一扫
        mSearchBar.setScanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalysysAgent.track(getActivity(),"ViewHomePage_100002");

                List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
                // Only the camera permission is requested. The scanner opens from onFinish and
                // onGuarantee, while onClose and onDeny leave the user on this page.
                HiPermission.create(getActivity())
                        .title(getString(R.string.permission_cus_title))
                        .permissions(permissionItems)
                        .msg(getString(R.string.permission_cus_msg2))
                        .animStyle(R.style.PermissionAnimScale)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                            }

                            @Override
                            public void onFinish() {



                               ActivityUtil.go2Scan(getActivity());
                            }

                            @Override
                            public void onDeny(String permission, int position) {

                            }

                            @Override
                            public void onGuarantee(String permission, int position) {

                                ActivityUtil.go2Scan(getActivity());


                            }
                        });

            }
        });

        mSearchBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The field outlives the view, so the web fragment is created and loaded only on the first
        // initView. Later view rebuilds keep the existing instance.
        if (fragment == null) {

            int height = getTitleBarHeight();

            // The bar height goes to the page as a query parameter, for example MALE_STYLE +
            // "?height=72". changeTheme builds the same URL, so keep the two forms in step.
            fragment = SMWebViewFragment.newInstance(StringUtils.concat(Api.MALE_STYLE, "?height=", height), null);
            loadRootFragment(R.id.fl_home_container, fragment);
            fragment.setCanGoBack(false);
        }
        // EventBus refuses to register a class with no @Subscribe method, which is why onEvent
        // below must stay even though it is empty.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pairs with registerMsgListener in initData, so the parent stops calling renderMsgCount
        // once this view is gone.
        Fragment parentFragment = getParentFragment();
        if (parentFragment!=null && parentFragment instanceof MainFragment){
            ((MainFragment)parentFragment).unregisterMsgListener(this);
        }
    }

    /**
     * Received but ignored. Its presence is what lets the register call in initView succeed.
     */
    @Subscribe
    public void onEvent(ShowSwitchPageDialogEvent event) {
    }


    /**
     * Toggles the style dialog. It is built lazily, once, and reused on later calls.
     */
    private void showSwitchPageDialog() {

        if (pop == null) {
            pop = new HomeStyleDialog(getActivity(), Constants.getHomeStyle());
            pop.setOnStyleSelectListener(new HomeStylePop.OnStyleSelect() {
                @Override
                public void setOnStyleSelectListener(HomeStyleEntity style) {


                }
            });
        }

        if (pop.isShowing()) {
            UIUtils.closeDialog(pop);
        } else {
            pop.show();
                // Touches outside do not close it. Only another toggle through UIUtils.closeDialog
                // does.
                pop.setCanceledOnTouchOutside(false);
        }

    }


    /**
     * 获取titleBar的高度（状态栏与标题栏之和，单位dp）
     */
    private int getTitleBarHeight() {
        int statusBarHeight = DisplayUtil.getStatusBarHeight(mActivity);
        int contentHeight = ResourceUtil.getDimenPixel(R.dimen.titlebar_height);
        int totalHeight = statusBarHeight + contentHeight;
        // The result is in dp. For example, at density 3 a 72px status bar plus a 144px title bar
        // is 216px, which gives 72.
        return DisplayUtil.px2dip(mActivity, totalHeight);
    }


    /**
     * Reloads the web page with the current bar height and resets the search bar to a white
     * background. Called from initData.
     */
    private void changeTheme() {
        int height = getTitleBarHeight();
        mSearchBar.setBackgroundResource(R.color.white);
        if (fragment != null) {
            fragment.reload(StringUtils.concat(Api.MALE_STYLE, "?height=", height));
        }
    }


    @Override
    protected void initData() {
        changeTheme();

        // The listener is registered before the cached count is requested, so this view is already
        // listening when counts arrive.
        Fragment parentFragment = getParentFragment();
        if (parentFragment!=null && parentFragment instanceof MainFragment){
            ((MainFragment)parentFragment).registerMsgListener(this);
            ((MainFragment)parentFragment).getLocalMsgCount(this);
        }


        // The analytics identity and the HzSDK login trigger run only for a logged-in user.
        // getUser is assumed non-null whenever isLogin is true.
        boolean login = AccountUtils.isLogin();
        if (login) {

            UserEntity user = AccountUtils.getUser();
            String mobile = user.getMobile();
            String memberSid = user.getMemberSid();


            AnalysysAgent.identify(getContext(),memberSid);

            HzSDKBean sdkBean = new HzSDKBean();
            sdkBean.setEvent(HzSDKEventType.LOGIN.getType());
            sdkBean.setUserName(memberSid);
            sdkBean.setMobile(mobile);
            sdkBean.setHzBarBackground(getResources().getColor(R.color.colorAccent));
            sdkBean.setIconAutoTransparent(true);
            sdkBean.setIconAutoHidden(false);
            sdkBean.setIconAutoPullOver(true);
            sdkBean.setHzSDKListener(new HzSDKListener() {
                @Override
                public void requestSuccess() {

                }

                @Override
                public void requestError(String i) {

                }

                @Override
                public void onWebViewShareClick(Context context, final String linkUrl, String shareTit, String shareDesc, String shareIcon, String Callback) {


                    // Kept in a field because share() reads it later, on a button click. Each new
                    // share request overwrites it.
                    slinkUrl = linkUrl;

                    View inflate = View.inflate(getContext(), R.layout.dialog_share_detail, null);
                    final PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Without a background drawable, older Android versions do not dismiss a
                    // PopupWindow on outside touches, even with setOutsideTouchable(true).
                    window.setBackgroundDrawable(new BitmapDrawable());
                    window.setOutsideTouchable(true);
                    window.setFocusable(true);
                    window.setTouchable(true);

                    LinearLayout mFriend = (LinearLayout) inflate.findViewById(R.id.ll_detail_wechat);
                    LinearLayout mFriendCircle = (LinearLayout) inflate.findViewById(R.id.ll_detail_wechat_circle);

                    mFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 1 shares to a friend, because any value other than 0 maps to
                            // PlatformType.WEIXIN.
                            share(1);

                            window.dismiss();

                        }
                    });

                    mFriendCircle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // 0 shares to the friend circle (PlatformType.WEIXIN_CIRCLE).
                            share(0);

                            window.dismiss();
                        }
                    });

                    window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


                }

                @Override
                public void onWebViewFinish() {

                }

                @Override
                public boolean onWebViewOpen(Context context, String view) {
                    return true;
                }

                @Override
                public boolean dismissWithTrigger(boolean isTimeAttack, HzSDKTriggerView view) {
                    return false;
                }
            });
            // The cast requires this fragment to be hosted directly by an Activity context.
            HzSDK.getInstance().trigger(((Activity) getContext()), sdkBean);


        }


    }


    /**
     * 分享到微信，0 为朋友圈，其他为好友
     */
    private void share(int ordinal) {

        // Checked first, so nothing is handed to SocialApi when the client is absent. The user
        // just gets a toast.
        if (!isWeixinInstalled(getContext())) {
            ToastUtil.showToast("请安装微信客户端");
            return;
        }

        SocialApi mSocialApi = SocialApi.get(getContext());


        ShareWebMedia shareMedia = new ShareWebMedia();
        shareMedia.setWebPageUrl(slinkUrl);
        shareMedia.setTitle("");
        shareMedia.setDescription("");


        Log.e("slinkUrl",slinkUrl+"---");
        // Only 0 selects the circle; every other value goes to a single friend.
        mSocialApi.doShare(getActivity(), ordinal == 0 ? PlatformType.WEIXIN_CIRCLE : PlatformType.WEIXIN, shareMedia, new ShareListener() {
            @Override
            public void onComplete(PlatformType platform_type) {

                ToastUtil.showToast("分享成功");

            }

            @Override
            public void onError(PlatformType platform_type, String err_msg) {
                ToastUtil.showToast("分享失败");

            }

            @Override
            public void onCancel(PlatformType platform_type) {

                ToastUtil.showToast("分享取消");
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void checkDialogPermission() {
        // The overlay permission is a runtime setting only from Android M, so below M there is no
        // prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("请赋予示例应用弹框权限，我们有一些重要的信息需要展示");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The settings screen returns with request code 1, and onActivityResult only
                    // passes it to super.
                    startActivityForResult(intent, 1);
                    builder.create().dismiss();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                }
            });

            builder.create().show();

        }
    }


    /**
     * 更新搜索栏上的未读消息数
     */
    @Override
    public void renderMsgCount(WrapMsgCountEntity entity, int totalUnreadCount) {
        // A non-null entity wins and its unread count is shown; totalUnreadCount is used only when
        // entity is null.
        mSearchBar.setMsgCount(entity!=null?entity.getUnread():totalUnreadCount + 0);
    }


    /**
     * 判断是否安装微信客户端程序
     *
     * @param context
     * @return true 表示已经安装
     */

    public static boolean isWeixinInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks only for basic package info, which is all the name comparison needs.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Lowercasing with Locale.ENGLISH keeps the match independent of the device
                // locale, where locale-aware casing can map letters differently.
                if (pn.toLowerCase(Locale.ENGLISH).equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
