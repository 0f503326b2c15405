/*
 * Shows the signed-in member's cart. initData asks the presenter for the cart and for expired
 * items, and the presenter answers through the render callbacks. Those callbacks fill two
 * ListViews that are sized to their content inside a pull-to-refresh ScrollView. Reloads start
 * from pull-to-refresh, each time the fragment becomes visible, the error view's reload button,
 * EventBus events and the end of the hold countdown. The select-all box and the settle button both
 * act on totalPosition, which only renderTotalPrice sets. A Runnable posted on the title bar
 * drives the countdown once a second and is removed by setViewGone, by renderCountDownTime and
 * when the view is destroyed.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.CartItemsAdapter;
import com.beltatro.android_m.adapter.ExpireCartAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.event.CartRefreshEvent;
import com.beltatro.android_m.event.UpdateShoppingCart;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.widget.AutoAdaptHeaderViewGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车：按店铺分组列出购物车商品和已失效商品，下拉刷新；
 * 底部栏显示最近一次计算的分组合计，可全选并结算该分组。
 */
public class ShoppingCartFragment extends AppBaseFragment<ShoppingcartPresenter> implements ShoppingcartContract.View {

    @BindView(R.id.thb_shoppincart)
    TitleHeaderBar mThbShoppincart;
    @BindView(R.id.ahv_shopping)
    AutoAdaptHeaderViewGroup mTitleC;
    @BindView(R.id.lv_expired_shoppincart)
    ListView mExpiredListView;
    @BindView(R.id.lv_shoppincart)
    ListView mListView;
    @BindView(R.id.cb_shopping_all)
    CheckBox mAll;
    @BindView(R.id.tv_shopping_total_price)
    TextView mTotalPrice;
    @BindView(R.id.tv_shopping_jiesuan)
    TextView mJiesuan;
    @BindView(R.id.vs_empty_shopping)
    ViewStub emptyShopping;
    @BindView(R.id.vs_error_shopiing)
    ViewStub errorShoppin;
    @BindView(R.id.ptr_frameLaoyut)
    PtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.myScroller)
    ScrollView myScroller;
    @BindView(R.id.layout)
    RelativeLayout relativeLayout;

    /**
     * Created on the first renderList and reused afterwards; until then it is null, which the
     * select-all and settle handlers check for.
     */
    private CartItemsAdapter adapter;
    /**
     * Replaced by a new adapter on each renderExpireList.
     */
    private ExpireCartAdapter expireAdapter;
    /**
     * Each of these is inflated from its ViewStub at most once and then cached, because a ViewStub
     * can only be inflated once.
     */
    private View emptyView;
    private View errorView;
    /**
     * The group whose total the bottom bar shows, as last reported by renderTotalPrice.
     */
    private int totalPosition;

    public static ShoppingCartFragment newInstance() {
        return new ShoppingCartFragment();
    }

    /**
     * Opened from a web page: the page's own title bar stays, so the cart's title is hidden.
     */
    public static ShoppingCartFragment newInstance(boolean hideTitle, String countType) {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle args = new Bundle();
        args.putBoolean("hideTitle", hideTitle);
        args.putString("countType", countType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Passing this fragment into the module makes it the presenter's view.
        DaggerShoppingcartComponent.builder()
                .appComponent(appComponent)
                .shoppingcartModule(new ShoppingcartModule(this))
                .build()
                .inject(this);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so the subscription lasts as long as the view.
        EventBus.getDefault().register(this);
        mThbShoppincart.setTitle(getString(R.string.shopping_cart));
        // With arguments and hideTitle true, the whole bar is hidden; with arguments and hideTitle
        // false, the bar keeps its back icon; with no arguments, as from newInstance(), only the
        // back icon is hidden.
        if (getArguments() != null && getArguments().getBoolean("hideTitle")) {
            mThbShoppincart.setVisibility(View.GONE);
        } else if (getArguments() == null) {
            // 底部标签里的购物车没有上一页
            mThbShoppincart.getLeftImageView().setVisibility(View.GONE);
        }
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the ScrollView instead of the content, since the lists scroll inside it; a
                // pull starts a refresh only when the ScrollView is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, myScroller, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        mAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no adapter yet or no listed items, the tap does nothing.
                if (adapter == null || adapter.getCount() == 0) {
                    return;
                }
                if (mAll.isChecked()) {
                    // The checkbox has already toggled, so its new state picks select or deselect
                    // for the group in totalPosition; the list redraws afterwards.
                    mPresenter.selectAll(totalPosition);
                } else {
                    mPresenter.deselectAll(totalPosition);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 登录后才有购物车
     */
    @Override
    protected void initData() {
        if (AccountUtils.isLogin()) {
            // Both requests go out together; their results arrive separately through renderList
            // and renderExpireList.
            mPresenter.getShoppingcartResultList(true);
            mPresenter.getExpiredCartList();
        } else {
            // Ends any running pull so the spinner does not hang when there is nothing to load.
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads each time the fragment comes into view, so changes made on other screens show
        // up.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown first so no tick runs after the view is torn down.
        mThbShoppincart.removeCallbacks(mTick);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_shopping_jiesuan)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_shopping_jiesuan && adapter != null && adapter.getCount() > 0) {
            // Settles the group in totalPosition; taps before the list has items are ignored.
            mPresenter.balanceGoods(totalPosition);
        }
    }

    @Override
    public void renderList(List<CartItemsEntity> items, boolean isRefresh) {
        // Ends the pull spinner and hides an earlier error before the new data shows.
        mPtrLayout.refreshComplete();
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new CartItemsAdapter(items, getBaseActivity());
            adapter.setPresenter(mPresenter);
            mListView.setAdapter(adapter);
        } else {
            adapter.setData(items);
        }
        // Resized after every data change, since the list inside the ScrollView is sized by
        // fitHeight.
        fitHeight(mListView);
        // An empty list hides nothing here; that is done by setViewGone.
        if (items.size() > 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            mListView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除了一个已失效商品
     */
    @Override
    public void renderList(int sid) {
        if (expireAdapter != null) {
            // Removes the item with this sid from the expired list and shrinks the view to match.
            expireAdapter.refreshList(sid);
            fitHeight(mExpiredListView);
        }
    }

    @Override
    public void renderExpireList(List<ExpiredCartEntity.DataBean.ListBean> list) {
        // A new adapter and new listeners are set each time, so the latest list fully replaces the
        // old one.
        expireAdapter = new ExpireCartAdapter(list, getActivity());
        // 重新加入购物车
        expireAdapter.setOnClicklistener(new ExpireCartAdapter.OnItemClickListenter() {
            @Override
            public void onItemClick(ExpiredCartEntity.DataBean.ListBean bean) {
                // Re-adds the item with its stored quantity, sent as text (qty 2 becomes "2"),
                // under the signed-in member's id, so AccountUtils.getUser() must return a user
                // here.
                mPresenter.addToCart(bean.getProductSid(), bean.getSupplySid(), bean.getShopSid(), bean.getProDetailSid(),
                        AccountUtils.getUser().getMemberSid(), "", bean.getExpressType(), String.valueOf(bean.getQty()), "0");
            }
        });
        mExpiredListView.setAdapter(expireAdapter);
        // 长按删除一件已失效商品
        mExpiredListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press so it does not also count as a click; the
                // presenter gets the item's sid as a string.
                mPresenter.deleteExpiredSingle(String.valueOf(expireAdapter.getList().get(position).getSid()));
                return true;
            }
        });
        fitHeight(mExpiredListView);
    }

    @Override
    public void refresh(int type) {
        // Needs the adapter from an earlier renderList; the height is refitted because row
        // contents may have changed.
        adapter.notifyDataSetChanged();
        fitHeight(mListView);
    }

    @Override
    public void renderTotalPrice(String total, boolean isAll, int checkedCount) {
        // Stored so that later select-all and settle actions target the group this total belongs
        // to.
        totalPosition = checkedCount;
        mTotalPrice.setText(total);
        mAll.setChecked(isAll);
    }

    /**
     * 购物车商品的保留倒计时，显示在标题栏右侧，每秒减一；到时重新加载（商品转入已失效）
     */
    @Override
    public void renderCountDownTime(int leftTime) {
        mLeftTime = leftTime;
        // Drops any pending tick first; without this a second call would start a second loop and
        // the count would fall twice per second.
        mThbShoppincart.removeCallbacks(mTick);
        if (leftTime > 0) {
            // Runs at once so the first value shows without a one-second delay; each run then
            // reposts itself.
            mTick.run();
        } else {
            mThbShoppincart.setTimeCountGone();
        }
    }

    private int mLeftTime;
    /**
     * Starting from 125, it shows 2 and 5 (125 / 60 and 125 % 60), then 124, and so on; after the
     * tick that shows 1, the next one finds 0, hides the count and reloads.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeftTime <= 0) {
                mThbShoppincart.setTimeCountGone();
                initData();
                return;
            }
            mThbShoppincart.setCustomizedRightString(getString(R.string.cart_left_time, mLeftTime / 60, mLeftTime % 60));
            mLeftTime--;
            // Posted on the title bar so that removeCallbacks on the same view can cancel it.
            mThbShoppincart.postDelayed(this, 1000);
        }
    };

    @Override
    public void renderCart(CartItemEntity item) {
        // Redraws the rows from the adapter's current data.
        adapter.notifyDataSetChanged();
    }

    /**
     * 购物车为空
     */
    @Override
    public void setViewGone() {
        // An empty cart has nothing to count down, so the timer is stopped and hidden.
        mThbShoppincart.removeCallbacks(mTick);
        mThbShoppincart.setTimeCountGone();
        mListView.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        if (emptyView == null) {
            emptyView = emptyShopping.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshWrong() {
        mPtrLayout.refreshComplete();
        if (errorView == null) {
            errorView = errorShoppin.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        // A fresh listener is set on each error, replacing the previous one; reload goes through
        // initData, so the login check still applies.
        errorView.findViewById(R.id.tv_shopping_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    public void loadWrong() {
        // Load failures are shown the same way as refresh failures.
        refreshWrong();
    }

    @Subscribe
    public void onEvent(CartRefreshEvent event) {
        initData();
    }

    /**
     * 下单后移除已结算的商品，没有商品信息时重新加载
     */
    @Subscribe
    public void onEvent(UpdateShoppingCart event) {
        if (event.getProducts() != null) {
            // Lets the presenter drop just the settled products instead of reloading everything.
            mPresenter.remove(event.getProducts());
        } else {
            initData();
        }
    }

    /**
     * 列表放在 ScrollView 中，按内容撑开高度
     */
    private void fitHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Before the first layout the width is 0, so rows are then measured with no width limit.
        int width = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // A fresh row view is built for every item, so the cost grows with the list length.
            View item = listAdapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: 3 rows of 100 px with a 2 px divider give
        // 300 + 2 × 2 = 304 px; an empty list gets 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
