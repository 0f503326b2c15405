package com.beltatro.android_m.vp.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.event.CartRefreshEvent;
import com.beltatro.android_m.event.CheckUpgradeEvent;
import com.beltatro.android_m.event.ExitAppToLoginEvent;
import com.beltatro.android_m.event.ShowSwitchPageDialogEvent;
import com.beltatro.android_m.event.StartBrotherEvent;
import com.beltatro.android_m.event.TabSelectedEvent;
import com.beltatro.android_m.event.UpdateCartNumEvent;
import com.beltatro.android_m.event.UpdateCartToMain;
import com.beltatro.android_m.event.UpdateMsgEvent;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.upgrade.UpdateUtils;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.TimeUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.android_m.vp.main.home.HomeFragment;
import com.beltatro.android_m.vp.main.owner.OwnerFragment;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.vp.main.store.StoreFragment;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.widget.bottombar.BottomBar;
import com.beltatro.android_m.widget.bottombar.BottomBarTab;

import java.util.HashSet;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public class MainFragment extends UserContract.MsgView {
    public static final int HOME = 0;
    public static final int TALENT = 1;
    public static final int STORE = 2;
    public static final int SHOPPING_CART = 3;
    public static final int OWNER = 4;
    BottomBarTab bottomBarTab;
    private SupportFragment[] mFragments = new SupportFragment[5];
    private BottomBar mBottomBar;
    private UpdateUtils updateUtils;
    private int TabSelectedFlag = 0;
    private static final int REQ_MSG = 10;
    private Subscription subscribe;
    @BindView(R.id.tv_ad_count_down)
    TextView mCountDown;
    @BindView(R.id.rl_ad)
    RelativeLayout mADContainer;
    private int totalUnreadCount;
    private WrapMsgCountEntity entity;
    Set<UserContract.MsgCountView> map = new HashSet<>();
    private boolean allowHomeShowDialog = true;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mADContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        EventBus.getDefault().register(this);
        setHeaderTitle(R.string.home);
        if (savedInstanceState == null) {
            TrackerScreens(false);
            TrackerUtils.trackScreenView("HomeFragment", "首页");
            TrackerUtils.trackEvent("底部标签", "选择页面", "首页");
            mFragments[HOME] = HomeFragment.newInstance();
            mFragments[TALENT] = CategoryFragment.newInstance(getString(R.string.categry_url));
            mFragments[STORE] = StoreFragment.newInstance();
            mFragments[SHOPPING_CART] = ShoppingCartFragment.newInstance();
            mFragments[OWNER] = OwnerFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_tab_container, HOME,
                    mFragments[HOME],
                    mFragments[TALENT],
                    mFragments[STORE],
                    mFragments[SHOPPING_CART],
                    mFragments[OWNER]);
        } else {
            mFragments[HOME] = findChildFragment(HomeFragment.class);
            mFragments[TALENT] = findChildFragment(CategoryFragment.class);
            mFragments[STORE] = findChildFragment(StoreFragment.class);
            mFragments[SHOPPING_CART] = findChildFragment(ShoppingCartFragment.class);
            mFragments[OWNER] = findChildFragment(OwnerFragment.class);
        }
        mBottomBar = (BottomBar) view.findViewById(R.id.bottomBar);
        if (TimeUtils.shouldHideActivity()) {//使用默认图标
            bottomBarTab = new BottomBarTab(_mActivity, R.mipmap.shoppingcart_selected4, R.mipmap.shoppingcart_unselected4, ResourceUtil.getString(R.string.shopping_cart), 20);
            mBottomBar.addItem(new BottomBarTab(_mActivity, R.mipmap.home_selected4, R.mipmap.home_unselected4, ResourceUtil.getString(R.string.home), 20))
                    .addItem(new BottomBarTab(_mActivity, R.mipmap.talent_selected4, R.mipmap.talent_unselected4, ResourceUtil.getString(R.string.talent), 20))
                    .addItem(new BottomBarTab(_mActivity, R.mipmap.store_selected4, R.mipmap.store_unselected4, ResourceUtil.getString(R.string.store), 20))
                    .addItem(bottomBarTab)
                    .addItem(new BottomBarTab(_mActivity, R.mipmap.owner_selected4, R.mipmap.owner_unselcted4, ResourceUtil.getString(R.string.owner), 20));
        } else {
            bottomBarTab = new BottomBarTab(_mActivity, R.mipmap.ny_shoppingcart_selected, R.mipmap.ny_shoppingcart_unselectd, ResourceUtil.getString(R.string.shopping_cart), 30);
            mBottomBar.addItem(new BottomBarTab(_mActivity, R.mipmap.ny_home_selected, R.mipmap.ny_home_unselected, ResourceUtil.getString(R.string.home), 30))
                    .addItem(new BottomBarTab(_mActivity, R.mipmap.ny_talent_selected, R.mipmap.ny_talent_unselected, ResourceUtil.getString(R.string.talent), 30))
                    .addItem(new BottomBarTab(_mActivity, R.mipmap.ny_store_selected, R.mipmap.ny_store_unselected, ResourceUtil.getString(R.string.store), 30))
                    .addItem(bottomBarTab)
                    .addItem(new BottomBarTab(_mActivity, R.mipmap.ny_owner_slected, R.mipmap.ny_owner_unselected, ResourceUtil.getString(R.string.owner), 30));
        }
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                final int res ;
                switch (position) {
                    case HOME:
                        res = R.string.home;
                        AnalysysAgent.track(getContext(), "bottom_home");
                        TrackerUtils.trackScreenView("HomeFragment", "首页");
                        TrackerUtils.trackEvent("底部标签", "选择页面", "首页");
                        mPresenter.getMsgCount();
                        break;
                    case TALENT:
                        res = R.string.talent;
                        AnalysysAgent.track(getContext(), "bottom_catalog");
                        TrackerUtils.trackScreenView("TalentFragment", "达人");
                        TrackerUtils.trackEvent("底部标签", "选择页面", "达人");
                        break;
                    case STORE:
                        res = R.string.store;
                        AnalysysAgent.track(getContext(), "bottom_shopping");
                        TrackerUtils.trackScreenView("StoreFragment", "门店");
                        TrackerUtils.trackEvent("底部标签", "选择页面", "门店");
                        break;
                    case SHOPPING_CART:
                        if (AccountUtils.isLogin()) {
                            res = R.string.shopping_cart;
                            AnalysysAgent.track(getContext(), "bottom_Cart");
                            TrackerUtils.trackScreenView("ShoppingCartFragment", "购物车");
                            TrackerUtils.trackEvent("底部标签", "选择页面", "购物车");
                        } else {
                            mBottomBar.setCurrentItem(prePosition);
                            ActivityUtil.go2LRDActivity(getBaseActivity(), 0);
                            return;
                        }
                        break;
                    case OWNER:
                        if (AccountUtils.isLogin()) {
                            res = R.string.owner;
                            AnalysysAgent.track(getContext(), "bottom_Customize");
                            TrackerUtils.trackScreenView("OwnerFragment", "我的");
                            TrackerUtils.trackEvent("底部标签", "选择页面", "我的");
                            ((OwnerFragment) mFragments[OWNER]).requestUserInfo();
                            mPresenter.getMsgCount();
                        } else {
                            mBottomBar.setCurrentItem(prePosition);
                            ActivityUtil.go2LRDActivity(getBaseActivity(), 0);
                            return;
                        }
                        break;
                    default:
                        res = R.string.home;
                }

                if (-1 != res) {
                    setHeaderTitle(res);
                }
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                if (position == HOME && allowHomeShowDialog) {
                    EventBus.getDefault().post(new ShowSwitchPageDialogEvent());
                }
                allowHomeShowDialog = true;

            }
        });
        if (SHOPPING_CART == TabSelectedFlag) {
            mBottomBar.setCurrentItem(TabSelectedFlag);
        }
        mPresenter.getShoppingcartResultList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (updateUtils!=null) {
            updateUtils.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
        AppLike.getInstance().initDownloader();
        updateUtils = new UpdateUtils(getBaseActivity());
        updateUtils.checkVersion();
        mPresenter.getMsgCount();

    }

    @Subscribe(sticky = true)
    public void onEvent(StartBrotherEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        start(event.targetFragment);
    }

    @Subscribe(sticky = true)
    public void onEvent(TabSelectedEvent event) {

        if (getBaseActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popTo(MainFragment.class, false);
        }
        allowHomeShowDialog = event.allowHomeShowDialog;
        if (mBottomBar == null) {
            TabSelectedFlag = event.position;
        } else {
            mBottomBar.setCurrentItem(event.position);
        }
        if (event.allowHomeShowDialog) {
            EventBus.getDefault().post(new CartRefreshEvent());
        }
    }

    @Subscribe
    public void onEventMainThread(ExitAppToLoginEvent e) {
        if (e != null) {
            Intent intent = new Intent(AppLike.getContext(), LRDActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            mBottomBar.setCurrentItem(HOME);
            ActivityUtil.finishOtherActivity();
        }
    }

    private void setShoppingCartNum(int num) {
    }

    @Subscribe
    public void onEventMainThread(UpdateNoteEvent e) {
        if (e != null) {
            if (e.getStatus() == UpdateNoteEvent.USER_LOGIN) {
                mPresenter.getMsgCount();
            }
        }
    }


    @Subscribe
    public void onEvent(CheckUpgradeEvent e) {
        if (updateUtils == null) {
            updateUtils = new UpdateUtils(getBaseActivity());
        }
        updateUtils.checkVersion();
    }


    @Override
    public boolean onBackPressedSupport() {
        if (mBottomBar.getCurrentItemPosition() > 0) {
            mBottomBar.setCurrentItem(HOME);
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
        return true;
    }

    public void hideAD() {
        if ( mADContainer != null) {
            mADContainer.setVisibility(View.GONE);
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    @Override
    public void renderMsgCount(WrapMsgCountEntity wrapMsgCount, int totalUnreadCount) {
        this.entity = wrapMsgCount;
        this.totalUnreadCount = totalUnreadCount;
        for (UserContract.MsgCountView msgView : map) {
            msgView.renderMsgCount(wrapMsgCount, totalUnreadCount);
        }
    }

    public void unregisterMsgListener(UserContract.MsgCountView view) {
        map.remove(view);
    }

    public void registerMsgListener(UserContract.MsgCountView view) {
        map.add(view);
    }

    public WrapMsgCountEntity getLocalMsgCount(UserContract.MsgCountView view) {
        if (entity == null && totalUnreadCount <= 0) {
            return entity;
        }
        if (view != null) {
            view.renderMsgCount(entity, totalUnreadCount);
        }
        return entity;
    }

    private void setCartNum(int count) {
        bottomBarTab.setUnreadCount(count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityUtil.CHAT) {
            mPresenter.getMsgCount();
        }
    }

    @Subscribe
    public void onEvent(UpdateMsgEvent e) {
        mPresenter.getMsgCount();
    }


    @Subscribe
    public void onEventMainThread(UpdateCartNumEvent event) {
        bottomBarTab.setUnreadCount(event.getSize());
    }

    @Subscribe
    public void onEventMainThread(UpdateCartToMain event) {
        mPresenter.getShoppingcartResultList();
    }
}
