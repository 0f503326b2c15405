/*
 * Drives the account screen: a header with the user's portrait, name, phone and level, rows of
 * order, coupon and account shortcuts, and a three-column grid of the user's notes. Data arrives
 * through the presenter. initData asks it for owner counts and the first page of notes, and it
 * calls back renderOwner, renderList, refreshWrong, loadWrong, renderUserInfo and guideLogin to
 * update the views. Unread message counts come from a parent MainFragment, which this fragment
 * registers with in initData and unregisters from in onDestroyView. EventBus note and order events
 * trigger the same reloads. The guide shortcuts share state: a click records which screen is
 * wanted, a dialog collects a guide id, and guideLogin uses both once the presenter replies.
 */
package com.beltatro.android_m.vp.main.owner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.NotesRecyclerPhotoAdapter;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.event.UpdateOrderEvent;
import com.beltatro.android_m.permission.HiPermission;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivity;
import com.beltatro.android_m.vp.main.owner.guide.SalesRecordActivity;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.widget.OrderStatusView;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.scrollablelayout.ScrollableLayout;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OwnerFragment extends AppBaseFragment<OwnerPresenter> implements OwnerContract.View, UserContract.MsgCountView {

    /**
     * ButterKnife binds each annotated field to the view with the given id in the fragment_owner
     * layout, so every id here must exist in that layout.
     */
    @BindView(R.id.aavg_owner_header)
    RelativeLayout mAavgOwnerHeader;
    @BindView(R.id.civ_owner_portrait)
    ImageView mCivOwnerPortrait;
    @BindView(R.id.tv_owner_name)
    TextView mTvOwnerName;
    @BindView(R.id.tv_owner_level)
    TextView mTvOwnerLevel;
    @BindView(R.id.tv_owner_phone)
    TextView mTvOwnerPhone;
    @BindView(R.id.tv_owner_daogou)
    TextView mTvDaogou;
    @BindView(R.id.osv_unpay)
    OrderStatusView mOsvUnpay;
    @BindView(R.id.osv_unget)
    OrderStatusView mOsvUnget;
    @BindView(R.id.osv_distribute)
    OrderStatusView mOsvDistribute;
    @BindView(R.id.osv_order_rubbish)
    OrderStatusView mNfiOrderRubbish;
    @BindView(R.id.osv_order_refund)
    OrderStatusView mNfiRefundOrder;
    @BindView(R.id.tv_report_enter)
    Button mNfiReport;
    @BindView(R.id.osv_allorder)
    OrderStatusView mOsvAllorder;
    @BindView(R.id.osv_coupon)
    OrderStatusView mOsvCoupon;
    @BindView(R.id.osv_points)
    OrderStatusView mOsvPoints;
    @BindView(R.id.osv_favorites)
    OrderStatusView mOsvFavorites;
    @BindView(R.id.osv_address)
    OrderStatusView mOsvAddress;
    @BindView(R.id.osv_help)
    OrderStatusView mOsvHelp;
    @BindView(R.id.osv_bindphone)
    OrderStatusView mOsvBindphone;
    @BindView(R.id.osv_personal)
    OrderStatusView mOsvPersonal;
    @BindView(R.id.osv_club)
    OrderStatusView mOsvClub;
    @BindView(R.id.ll_owner_order)
    LinearLayout mLlOwnerOrder;
    @BindView(R.id.ll_owner_coupin_line)
    LinearLayout mLlOwnerCoupinLine;
    @BindView(R.id.ll_owner_help_line)
    LinearLayout mLlOwnerHelpLine;
    @BindView(R.id.osv_share)
    LinearLayout mOsvShare;
    @BindView(R.id.rl_recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.sl_owner)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.civ_owner_setting)
    ImageView mCivOwnerSetting;
    @BindView(R.id.rl_owner_msg)
    RelativeLayout mMsg;
    @BindView(R.id.v_owner_msg)
    View mCount;
    @BindView(R.id.nfi_my_qrcode)
    LinearLayout mMyQRCode;

    /**
     * Inner RecyclerView taken from the EasyRecyclerView wrapper; it gets the grid layout and is
     * handed to the scrollable layout helper.
     */
    private RecyclerView recyclerView;
    /**
     * Pull-to-refresh frame of the wrapper, kept only to switch pulling off.
     */
    private PtrClassicFrameLayout ptrRefresh;
    /**
     * Note grid adapter. On every refresh its first cell is a synthetic camera item and server
     * notes follow it.
     */
    private NotesRecyclerPhotoAdapter adapter;
    private Unbinder unbinder;
    /**
     * Which guide screen to open after a successful guide login: "1" for goods editing, "2" for
     * sales records. While it stays "0", a successful login opens nothing.
     */
    private String guideIntentSign = "0";
    /**
     * Guide id typed into the dialog, sent to the presenter and later copied into the guide
     * screen's intent as "guideId".
     */
    private String gid;
    private Object ownerData;
    private View view;

    /**
     * Takes no arguments, so the fragment reads nothing from a bundle.
     */
    public static OwnerFragment newInstance() {
        OwnerFragment fragment = new OwnerFragment();
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module wrapping this fragment
        // as the view, then injects this fragment's fields. The presenter calls in initData rely
        // on this having run.
        DaggerOwnerComponent.builder()
                .appComponent(appComponent)
                .ownerModule(new OwnerModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {


        // From Lollipop on, the status bar is painted black and the root view fits system windows
        // so the header is laid out below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
            v.setFitsSystemWindows(true);
        }
        // Registration here is paired with unregister in onDestroyView, so each created view
        // subscribes exactly once to note and order events.
        EventBus.getDefault().register(this);

        // Layout, spacing and scroll settings go onto the inner RecyclerView, not onto the
        // wrapper.
        recyclerView = mRecyclerView.getRecyclerView();
        configRecycleView(recyclerView);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //adapter
        mRecyclerView.setAdapter(
                adapter = new NotesRecyclerPhotoAdapter(getActivity()));

        // checkCanDoRefresh always returns false, so a pull never starts a refresh; the notes
        // reload only through events, retry or initData.
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        //pull to refresh
        ptrRefresh = mRecyclerView.getPtrRefresh();
        // Pulling is also switched off on the frame itself, in addition to the handler that
        // refuses to refresh.
        ptrRefresh.setPullToRefresh(false);
        ptrRefresh.setEnabled(false);

        //error
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });


        // Hands the note list to the scrollable layout helper as its current scrollable container.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both unregistrations mirror initView and initData. Skipping either would leave events or
        // message counts delivered to a destroyed view.
        EventBus.getDefault().unregister(this);

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof MainFragment) {
            ((MainFragment) parentFragment).unregisterMsgListener(this);
        }
    }

    @Override
    protected void initData() {
        // Header first from the stored account, then order counts and the first page of notes,
        // then message counts when nested in MainFragment.
        showUserInfo();
        getOwnerData();
        refreshNotes();

        Fragment parentFragment = getParentFragment();
        // getLocalMsgCount(this) is called right after registering so the unread dot can be drawn
        // without waiting for the next change.
        if (parentFragment != null && parentFragment instanceof MainFragment) {
            ((MainFragment) parentFragment).registerMsgListener(this);
            ((MainFragment) parentFragment).getLocalMsgCount(this);
        }
    }

    /**
     * Reads the stored account and fills the header. With no stored user it returns early and
     * leaves every header view as it was.
     */
    private void showUserInfo() {
        UserEntity user = AccountUtils.getUser();
        if (user == null) {
            return;
        }

        String mobile = user.getMobile(); //手机号
        String type = user.getShowType();
        String nickName = user.getNickName(); //昵称


        // Guides see the guide label and lose the level text entirely (GONE). Other users get the
        // level text, and the guide label turns INVISIBLE so it still holds its space.
        if (user.isGuide()) {
            mTvDaogou.setVisibility(View.VISIBLE);
        } else {
            mTvDaogou.setVisibility(View.INVISIBLE);
        }

        /*账号等级*/
        if (user.isGuide) {
            mTvOwnerLevel.setVisibility(View.GONE);
        } else {
            mTvOwnerLevel.setVisibility(View.VISIBLE);
        }

        //头像
        if (!TextUtils.isEmpty(user.headPicMini)) {
            if (user.headPicMini.contains("http://images.store.example")) {
                GlideUtils.loadCircle(getContext(), mCivOwnerPortrait, user.headPicMini, R.mipmap.icon_persion_default);

            } else {
                GlideUtils.loadCircle(getContext(), mCivOwnerPortrait, "http://images.store.example/images", user.headPicMini, R.mipmap.icon_persion_default);
            }
        } else {
            mCivOwnerPortrait.setImageResource(R.mipmap.icon_persion_default);
        }
        // An empty nickname clears the name, but an empty mobile leaves whatever phone text was
        // shown before.
        if (!TextUtils.isEmpty(nickName)) {
            mTvOwnerName.setText(nickName);
        } else {
            mTvOwnerName.setText("");
        }
        if (!TextUtils.isEmpty(mobile)) {
            mTvOwnerPhone.setText(mobile);
        }

        // The show type is formatted into the level string resource; when it is empty the level
        // text keeps its previous value.
        if (!TextUtils.isEmpty(type)) {
            mTvOwnerLevel.setText(ResourceUtil.getString(R.string.xlevel, type));
        }
    }

    /**
     * Passes true to request the first page, so renderList will get isRefresh and rebuild the grid
     * from the camera cell.
     */
    private void refreshNotes() {
        //请求笔记数据集合
        mPresenter.getNotes(true);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_owner;
    }

    /**
     * Every id listed here routes to onClick. An id missing from this list never reaches the
     * switch, even if it has a case there.
     */
    @OnClick({
            R.id.tv_report_enter, //go sign in
            R.id.osv_unpay,//待支付
            R.id.osv_unget,//待提货
            R.id.osv_distribute,//配送中
            R.id.osv_allorder, //全部订单
            R.id.osv_coupon, //我的优惠券
            R.id.osv_points, //我的积分
            R.id.osv_favorites, //我的收藏
            R.id.osv_address, //我的地址
            R.id.osv_help, //帮助
            R.id.osv_personal, //个人信息
            R.id.osv_bindphone, //绑定手机
            R.id.osv_club, //俱乐部
            R.id.osv_order_rubbish, //订单回收站
            R.id.osv_order_refund, //退货订单
            R.id.osv_share, //分享赚钱
            R.id.nfi_my_qrcode, //分享
            R.id.civ_owner_setting, //设置
            R.id.rl_owner_msg, //消息
            R.id.tv_owner_level, //我的等级
            R.id.owner_editgoods, //修改货品
            R.id.owner_salesrecord, //销售记录
            R.id.owner_messagenotification, //消息推送
            R.id.owner_cabinetmanagement, //柜台管理
            R.id.tv_owner_daogou, //导购
    })
    @Override
    public void onClick(View v) {
        // Most cases log a page view to the analytics agent, open a screen through ActivityUtil
        // and send a TrackerUtils event. The guide cases instead open the login dialog, and two
        // others only show a toast.
        switch (v.getId()) {
            // The message list receives the parent's cached count. getLocalMsgCount(null) is
            // called here only to read that value, without registering a listener. Outside
            // MainFragment, or with no cached count, null is passed.
            case R.id.rl_owner_msg:
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600003");
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null && parentFragment instanceof MainFragment) {
                    WrapMsgCountEntity localMsgCount = ((MainFragment) parentFragment).getLocalMsgCount(null);
                    if (localMsgCount != null) {
                        ActivityUtil.go2MsgList(getActivity(), localMsgCount);
                    } else {
                        ActivityUtil.go2MsgList(getActivity(), null);
                    }
                } else {
                    ActivityUtil.go2MsgList(getActivity(), null);
                }
                break;
            case R.id.civ_owner_setting:
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600001");
                // The settings screen opens with argument 0 here, 1 for personal info and 2 for
                // phone binding below.
                ActivityUtil.go2Setting(getContext(), 0);
                TrackerUtils.trackEvent("我的页面", "选择页面", "设置");
                break;

            // The guide label, the level text and the club row all open the same level screen.
            case R.id.tv_owner_daogou:
                ActivityUtil.go2Level(getActivity());
                break;

            case R.id.tv_owner_level:
                ActivityUtil.go2Level(getActivity());
                break;
            /*签到领积分*/
            case R.id.tv_report_enter:
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600100");
                ActivityUtil.startToActivity(getActivity(), SignActivity.class);
                TrackerUtils.trackEvent("我的页面", "选择页面", "去签到");
                break;
            /*订单*/
            case R.id.osv_unpay://待支付
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600201");
                ActivityUtil.go2OrderUnpay(getBaseActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "待付款");
                break;
            case R.id.osv_unget://待提货
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600202");
                ActivityUtil.go2unGet(getBaseActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "待提货");
                break;
            case R.id.osv_distribute://配送中
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600203");
                ActivityUtil.go2OnTheWay(getBaseActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "配送中");
                break;
            case R.id.osv_order_rubbish:
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600204");
                // The recycle bin, points and help rows open web pages from Api constants, each
                // titled with its string resource.
                ActivityUtil.goToWebView(getBaseActivity(), Api.H5_ORDER_RECYCLE, ResourceUtil.getString(R.string.order_recycle));
                TrackerUtils.trackEvent("我的页面", "选择页面", "订单回收站");
                break;
            case R.id.osv_order_refund:
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600205");
                ActivityUtil.go2RefundOrder(getBaseActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "退货订单");
                break;
            case R.id.osv_allorder://全部订单
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600206");
                ActivityUtil.go2AllOrder(getBaseActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "全部订单");
                break;
            /*优惠券*/
            case R.id.osv_coupon://我的优惠券
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600301");
                ActivityUtil.go2Coupon(getBaseActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "我的优惠券");
                break;
            case R.id.osv_points://我的积分
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600302");
                ActivityUtil.goToWebView(getBaseActivity(), Api.H5_JIFEN, ResourceUtil.getString(R.string.integral));
                TrackerUtils.trackEvent("我的页面", "选择页面", "我的积分");
                break;
            /*常用*/
            case R.id.osv_favorites://收藏/关注
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600303");
                ActivityUtil.go2CollectAndAttention(getActivity(), 0);
                TrackerUtils.trackEvent("我的页面", "选择页面", "收藏/关注");
                break;
            case R.id.osv_address://收货地址
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600304");
                ActivityUtil.go2Address(getContext());
                TrackerUtils.trackEvent("我的页面", "选择页面", "收货地址");
                break;
            case R.id.osv_help://帮助中心
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600305");
                ActivityUtil.goToWebView(getBaseActivity(), Api.H5_HELP, ResourceUtil.getString(R.string.help));
                TrackerUtils.trackEvent("我的页面", "选择页面", "帮助中心");
                break;
            /*账号管理*/
            case R.id.osv_personal: //修改个人信息
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600306");
                ActivityUtil.go2Setting(getContext(), 1);
                TrackerUtils.trackEvent("我的页面", "选择页面", "修改个人信息");
                break;
            case R.id.osv_bindphone: //修改绑定手机号
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600307");
                ActivityUtil.go2Setting(getContext(), 2);
                TrackerUtils.trackEvent("我的页面", "选择页面", "改绑手机号");
                break;
            case R.id.osv_club:  //俱乐部
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600308");
                ActivityUtil.go2Level(getActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "俱乐部");
                break;
            /*分享赚钱*/
            case R.id.osv_share://分享赚钱
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600401");
                // Reads the member id of the stored account when the row is tapped.
                ActivityUtil.go2TalentShareList(getActivity(), AccountUtils.getUser().getMemberSid());
                TrackerUtils.trackEvent("我的页面", "选择页面", "分享");
                break;

            case R.id.nfi_my_qrcode://二维码
                AnalysysAgent.track(getActivity(), "ViewCustomizePage_600402");
                // Opens publishing only after the camera permission flow completes; see gotoShare.
                gotoShare();


                break;
            //修改货品
            case R.id.owner_editgoods:
                // The sign is assigned after showAlertDialog returns. The dialog does not block,
                // so the value is already in place when the user confirms and guideLogin later
                // reads it.
                showAlertDialog();
                guideIntentSign = "1";

                break;
            //销售记录
            case R.id.owner_salesrecord:
                showAlertDialog();
                guideIntentSign = "2";

                break;
            //推送消息
            case R.id.owner_messagenotification:
                // These two rows only show a short toast and navigate nowhere.
                Toast.makeText(getContext(), "小尚正在努力开发中", Toast.LENGTH_SHORT).show();
                break;

            //柜台管理
            case R.id.owner_cabinetmanagement:
                Toast.makeText(getContext(), "小尚正在努力开发中", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;

        }
    }

    /**
     * Builds a custom dialog from dialog_guide holding a text field and two buttons. Confirming
     * stores the typed text in gid, asks the presenter to log the guide in and closes the dialog;
     * cancelling only closes it. The result arrives later in guideLogin, not here.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alertDialog = builder.create();
        View inflate = View.inflate(getContext(), R.layout.dialog_guide, null);
        alertDialog.setView(inflate);

        final EditText guide_edit = (EditText) inflate.findViewById(R.id.guide_edit);
        Button guide_btn_negative = (Button) inflate.findViewById(R.id.guide_btn_negative);
        Button guide_btn_positive = (Button) inflate.findViewById(R.id.guide_btn_positive);

        guide_btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gid is saved before the request so guideLogin can put the same id into the
                // intent; an empty field is sent as an empty string.
                gid = guide_edit.getText().toString();
                mPresenter.loginGuide(gid);

                alertDialog.dismiss();
            }
        });

        guide_btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }

    /**
     * Asks for the camera permission through HiPermission with custom title, message and
     * animation. The context is captured once so the asynchronous callbacks use the same one.
     */
    private void gotoShare() {
        final Context context = getContext();
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
        HiPermission.create(context)
                .title(getString(R.string.permission_cus_title))
                .permissions(permissionItems)
                .msg(getString(R.string.permission_cus_msg2))
                .animStyle(R.style.PermissionAnimScale)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    // Both the finish callback and the per-permission guarantee callback open the
                    // publish screen with argument 0. Closing or denying opens nothing.
                    @Override
                    public void onFinish() {
                        ActivityUtil.go2PublishTalent(context, 0);
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        ActivityUtil.go2PublishTalent(context, 0);
                    }
                });

    }


    private void configRecycleView(RecyclerView recyclerView) {
        //step 1. 创建StaggeredGridLayoutManager实例

        /**
         * spanCount int: 每行Grid个数，垂直方向为列数，水平方向为行数.
         * orientation int: 可以设置为垂直或水平.
         */
        int spanCount = 3;
        // With spanCount 3 and VERTICAL orientation the notes fill three columns, and each item's
        // own height decides where it lands.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        //step 2. 创建 SpacesItemDecoration
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_30_0PX));
        // Spacing is applied at the outer edges too but not around header and footer cells, so the
        // grid is inset from the screen sides.
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(false);

        //step 3. 设置 ItemDecoration to recyclerView
        recyclerView.addItemDecoration(itemDecoration);

        //step 4. 添加
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        // The scroll listener only forwards to the superclass and changes nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Status 8 also reloads the header from the stored account. Any note event, including a null
     * one, reloads the first page of notes.
     */
    @Subscribe
    public void onEventMainThread(UpdateNoteEvent event) {
        if (event != null && 8 == event.getStatus()) {
            showUserInfo();
        }

        refreshNotes();
    }

    /**
     * Any order event reloads the badge counts on the order rows.
     */
    @Subscribe
    public void onEventMainThread(UpdateOrderEvent event) {
        getOwnerData();
    }


    /**
     * On refresh the adapter is cleared and the camera cell is added before the page. Refreshing
     * with 5 notes gives 6 cells; a following page of 5 appends to reach 11.
     */
    @Override
    public void renderList(List<TalentListData> list, boolean isRefresh) {
        mRecyclerView.showRecycler();
        if (isRefresh) {
            adapter.clear();
            // the adapter's first cell is the camera cell, which opens publishing
            TalentListData camera = new TalentListData();
            camera.setCamera(true);
            adapter.addAll(java.util.Collections.singletonList(camera));
        }
        adapter.addAll(list);
    }

    /**
     * Swaps the list for the wrapper's error view. Tapping it calls retry, which requests the
     * first page again.
     */
    @Override
    public void refreshWrong() {
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });
    }

    @Override
    public void retry() {
        refreshNotes();
    }

    /**
     * A failed later page only pauses loading more and keeps the items already shown.
     */
    @Override
    public void loadWrong() {
        adapter.pauseMore();
    }

    /**
     * Copies the waiting-for-payment, waiting-for-pickup and delivering counts onto the three
     * order badges; the other order rows get no count.
     */
    @Override
    public void renderOwner(OwnerEntity ownerEntity) {

        int waitPayCount = ownerEntity.getWaitPayCount();

        int waitPickCount = ownerEntity.getWaitPickCount();

        int deliveringCount = ownerEntity.getDeliveringCount();

        mOsvUnpay.setMessageCount(waitPayCount);

        mOsvUnget.setMessageCount(waitPickCount);

        mOsvDistribute.setMessageCount(deliveringCount);

    }

    /**
     * Redraws the header from the account stored by AccountUtils rather than from the argument.
     */
    @Override
    public void renderUserInfo(UserEntity userEntity) {
        showUserInfo();
    }

    /**
     * Only code "A00000" leads to the guide screens; any other code shows a failure toast. On
     * success the sign chosen at click time decides the screen. Both screens get the same extras:
     * shop and supply ids become strings through concatenation, and the brand list is passed as
     * Serializable.
     */
    @Override
    public void guideLogin(final GuideEntity guideEntity) {
        if (guideEntity.getCode().equals("A00000")) {
            Toast.makeText(getContext(), "成功", Toast.LENGTH_LONG).show();
            GuideEntity.DataBean data = guideEntity.getData();
            final GuideEntity.DataBean.ObjBean obj = data.getObj();
            if (guideIntentSign.equals("1")) {
                ActivityUtil.startToActivity(getContext(), EditGoodsActivity.class,
                        new ActivityUtil.IBuilder() {
                            @Override
                            public void with(Intent intent) {
                                intent.putExtra("guideId", gid);
                                intent.putExtra("supplyName", obj.getSupplyName());
                                intent.putExtra("shopSid", "" + obj.getShopSid());
                                intent.putExtra("supplySid", "" + obj.getSupplySid());
                                intent.putExtra("mobile", obj.getMobile());
                                intent.putExtra("shopName", obj.getShopName());
                                intent.putExtra("brandList", (Serializable) obj.getBrandList());
                            }
                        });
            } else if (guideIntentSign.equals("2")) {
                ActivityUtil.startToActivity(getContext(), SalesRecordActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("guideId", gid);
                        intent.putExtra("supplyName", obj.getSupplyName());
                        intent.putExtra("shopSid", "" + obj.getShopSid());
                        intent.putExtra("supplySid", "" + obj.getSupplySid());
                        intent.putExtra("mobile", obj.getMobile());
                        intent.putExtra("shopName", obj.getShopName());
                        intent.putExtra("brandList", (Serializable) obj.getBrandList());
                    }
                });
            }
        } else {
            Toast.makeText(getContext(), "失败", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Public so callers outside the click and event paths can reload the order counts.
     */
    public void getOwnerData() {
        mPresenter.getOwnerData();
    }

    /**
     * Reloads the order counts, then asks the presenter for user info by the stored member id; the
     * reply comes back through renderUserInfo.
     */
    public void requestUserInfo() {
        getOwnerData();
        mPresenter.requestUserInfo(AccountUtils.getUser().getMemberSid());

    }

    /**
     * The dot shows when the wrapped unread count plus totalUnreadCount exceeds zero. With s null
     * and a total of 0 it turns INVISIBLE and keeps its space; with s reporting 2 and a total of 0
     * it shows.
     */
    @Override
    public void renderMsgCount(WrapMsgCountEntity s, int totalUnreadCount) {
        int count = 0;
        if (s != null) {
            count += s.getUnread();
        }

        if (count + totalUnreadCount > 0) {
            mCount.setVisibility(View.VISIBLE);
        } else {
            mCount.setVisibility(View.INVISIBLE);
        }


    }
}
