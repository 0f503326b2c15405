/*
 * Shows a category web page under a search bar and keeps the bar's cart counter up to date.
 * initView reads the url given to newInstance, wires the bar's three buttons and loads an
 * SMWebViewFragment into the container. The shopping-cart presenter is reused through the injected
 * component. initData asks it for the cart, and only renderList with items writes back, by setting
 * the count on the search bar; the other contract callbacks do nothing. Each result returned from
 * a started screen or child fragment calls initData again, so the count follows changes made
 * elsewhere.
 */
package com.beltatro.android_m.vp.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.event.TabSelectedEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.SMWebViewFragment;
import com.beltatro.android_m.vp.main.shoppingcart.DaggerShoppingcartComponent;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingcartContract;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingcartModule;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingcartPresenter;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.widget.CategorySearchBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryFragment extends AppBaseFragment<ShoppingcartPresenter> implements ShoppingcartContract.View {

    /**
     * Stays null when no url was given, and then nothing is loaded into the container.
     */
    private SMWebViewFragment fragment;
    @BindView(R.id.csb_category)
    CategorySearchBar mSearchBar;

    /**
     * The url travels in the arguments Bundle, and initView reads it back from there.
     */
    public static CategoryFragment newInstance(String url) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the contract view, so the injected presenter
        // reports back through the methods below.
        DaggerShoppingcartComponent.builder()
                .appComponent(appComponent)
                .shoppingcartModule(new ShoppingcartModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Inside MainActivity the menu button switches to tab 0 through the bus; in any other host
        // it closes the host activity.
        mSearchBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof  MainActivity) {
                    EventBus.getDefault().post(new TabSelectedEvent(0));
                } else {
                    getBaseActivity().finish();
                }
            }
        });
        mSearchBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with request code 1; onActivityResult does not check the code and simply
                // reloads the cart count.
                Intent intent = new Intent(getBaseActivity(), SearchActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // Every tap records the tracking event first. A logged-in user is sent to tab 3, and a
        // CategoryActivity host is also closed; otherwise ActivityUtil.go2LRDActivity is called
        // with 0.
        mSearchBar.setScanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysysAgent.track(getActivity(), "ViewCatalogPage_200002");
                boolean login = AccountUtils.isLogin();
                if (login) {
                    EventBus.getDefault().post(new TabSelectedEvent(3));
                    if (getActivity() instanceof CategoryActivity) {
                        getActivity().finish();
                    }
                } else {
                    ActivityUtil.go2LRDActivity(mActivity, 0);
                }
            }
        });
        // Expects arguments to be set, as newInstance does; without them getArguments returns null
        // and this line throws.
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            fragment = SMWebViewFragment.newInstance(url, "");
            // The listener answers false every time the embedded page asks whether it may refresh.
            fragment.setWebViewCanDoRefreshListener(new SMWebViewFragment.WebViewCanDoRefreshListener() {
                @Override
                public boolean checkCanRefresh() {
                    return false;
                }
            });
            loadRootFragment(R.id.fl_cateory_container, fragment);
        }
    }


    @Override
    protected void initData() {
        // Also called from both result callbacks below, so the cart is fetched again after each
        // returned result.
        mPresenter.getShoppingcartResultList(true);
    }


    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    /**
     * The empty callbacks from here on are required by ShoppingcartContract.View but have no
     * effect on this screen.
     */
    @Override
    public void renderTotalPrice(String price, boolean selectedAll, int size) {

    }

    @Override
    public void refresh(int dataPosition) {

    }

    @Override
    public void renderCountDownTime(int time) {

    }

    @Override
    public void setViewGone() {

    }

    @Override
    public void renderExpireList(List<ExpiredCartEntity.DataBean.ListBean> list) {

    }

    @Override
    public void renderCart(CartItemEntity itemEntity) {

    }

    @Override
    public void renderList(int size) {

    }

    /**
     * Counts single cart entries across all groups, not the groups themselves: groups holding 3
     * and 2 items set the count to 5, and an empty list sets 0.
     */
    @Override
    public void renderList(List<CartItemsEntity> items, boolean isRefresh) {
        int i = 0;
        for (CartItemsEntity item : items) {
            for (CartItemEntity entity : item.getCartItems()) {
                i ++;
            }
        }
        mSearchBar.setCount(i);
    }

    @Override
    public void refreshWrong() {

    }

    @Override
    public void loadWrong() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Any result from a child fragment, whatever its codes, reloads the cart count.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        initData();
    }

    /**
     * Handles the search screen started with code 1 and any other result alike, without checking
     * codes or data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }
}
