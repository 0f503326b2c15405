/*
 * Shows the store screen: a search bar on top and a web page for the selected mall below, driven
 * by StorePresenter through the StoreContract callbacks. initData asks the presenter for malls. On
 * the first renderList the fragment picks a default mall, stores it as the search bar's tag and
 * creates the web fragment for that mall's URL. Later clicks read that tag to open search, the
 * menu dialog switches malls by reloading the same web fragment, and the right icon fetches a chat
 * id that comes back through renderChatParams. Load failures go to showFragmentError, and retry or
 * the error stub's reload button request the list again.
 */
package com.beltatro.android_m.vp.main.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.analysys.AnalysysAgent;
import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.vp.main.SMWebViewFragment;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.widget.StoreSearchBar;
import com.beltatro.android_m.widget.dialog.MallDialog;
import com.beltatro.android_m.widget.popupwindow.MallsPop;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.StringUtils;

import java.util.List;

public class StoreFragment extends AppBaseFragment<StorePresenter> implements StoreContract.View {

    /**
     * Returns a fragment with no arguments, because all data arrives later from the presenter.
     */
    public static StoreFragment newInstance() {
        StoreFragment fragment = new StoreFragment();
        return fragment;
    }

    /**
     * Its tag holds the selected Mall, and the search click, the default-selection check and the
     * menu dialog all read or set it.
     */
    @BindView(R.id.hsb_store)
    StoreSearchBar mSearchBar;

    @BindView(R.id.vs_error_store)
    ViewStub errorStore;

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

        // Builds the component with a StoreModule wrapping this fragment and injects mPresenter,
        // which every click handler and initData use.
        DaggerStoreComponent.builder().appComponent(appComponent).storeModule(new StoreModule(this)).build().inject(this);
    }

    /**
     * Holds the latest list from renderList, and the mall dialog is refilled from it on each menu
     * click.
     */
    private List<Mall> malls;

    /**
     * Created once on the first renderList and reused afterwards, so switching malls reloads this
     * page instead of replacing the fragment.
     */
    private SMWebViewFragment fragment;
    /**
     * Kept because a ViewStub can be inflated only once, so the second error reuses this view.
     */
    private View errorView;
    private MallDialog pop;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar and layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
            rootView.setFitsSystemWindows(true);
        }
        mSearchBar.setRightIcon(R.mipmap.custom_service);
        mSearchBar.setMention(ResourceUtil.getString(R.string.search_mall));
        mSearchBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only once a Mall is in the tag, which stays null until renderList
                // or the dialog sets it, and the Mall reaches SearchActivity under the "mall"
                // extra.
                Object tag = mSearchBar.getTag();
                if (tag != null && tag instanceof Mall) {
                    Intent search = new Intent(getBaseActivity(), SearchActivity.class);
                    search.putExtra("mall", PG.convertParcelable(tag));
                    LogUtil.i(TAG,search.toURI());
                    startActivity(search);
                }
            }
        });
        mSearchBar.setScanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right icon leads to customer chat: the presenter fetches an id and then
                // calls renderChatParams.
                AnalysysAgent.track(getActivity(), "ViewShoppingPage_300003");
                mPresenter.getChatParams();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getMalls(true);
    }

    /**
     * Does nothing until renderList has created the web fragment.
     */
    private void changeTheme(String url) {
        if (fragment != null) {
            fragment.reload(url);
        }
    }

    @Override
    public void renderList(final List<Mall> list, boolean isRefresh) {
        this.malls = list;
        // Default selection runs only on the first successful load, so later refreshes keep the
        // current mall and page and replace only malls.
        if (fragment == null) {
                // Prefers the mall whose shop name equals the fixed literal. The URL is the shop
                // URL, then "?sid=", then the sid, so "shop/home" with sid 12 gives
                // "shop/home?sid=12".
                for (Mall mall : list) {
                    if (TextUtils.equals("上品+", mall.getShopName())) {
                        String name = mall.getShopName();
                        mall.setSelect(true);
                        mSearchBar.setName(name);
                        mSearchBar.setTag(mall);
                        fragment = SMWebViewFragment.newInstance(StringUtils.concat(mall.getShopUrl() ,"?sid=",mall.getSid()), mall.getShopName());
                        break;
                    }
                }
            // Falls back to the first mall when none matched, and an empty list makes list.get(0)
            // throw.
            if (mSearchBar.getTag() == null) {
                Mall mall = list.get(0);
                String name = mall.getShopName();
                mall.setSelect(true);
                mSearchBar.setName(name);
                mSearchBar.setTag(mall);
                fragment = SMWebViewFragment.newInstance(StringUtils.concat(mall.getShopUrl() ,"?sid=",mall.getSid()), mall.getShopName());
            }
            if (mSearchBar.getTag() != null) {
                TrackerUtils.trackEvent("门店页", "选择门店", ((Mall) mSearchBar.getTag()).getShopName());
            }
            fragment.setCanGoBack(false);
        }
        // Runs on every render, and after the first render it passes the same fragment instance.
        loadRootFragment(R.id.fl_store_container, fragment);
        mSearchBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysysAgent.track(getActivity(), "ViewShoppingPage_300001");
                // Builds the dialog once and then swaps in the latest malls. A pick records the
                // mall in the tag and reloads the web page with that mall's sid.
                if (pop == null) {
                    pop = new MallDialog(getActivity(), malls);
                } else {
                    pop.setMalls(malls);
                }
                pop.setOnStyleSelectListener(new MallsPop.OnStyleSelect() {
                    @Override
                    public void setOnStyleSelectListener(Mall mall) {
                        TrackerUtils.trackEvent("门店页", "选择门店", mall.getShopName());
                        mSearchBar.setName(mall.getShopName());
                        mSearchBar.setTag(mall);
                        changeTheme(StringUtils.concat(mall.getShopUrl() ,"?sid=",mall.getSid()));
                    }
                });
                pop.show();
            }
        });
        showFragmentContent();
    }

    @Override
    public void refreshWrong() {
        if (errorView == null) {
            errorView = errorStore.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        // Sets the reload listener again on each error, replacing the previous one, and a click
        // starts a full refresh.
        errorView.findViewById(R.id.tv_shopping_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getMalls(true);
            }
        });
    }

    @Override
    public void loadWrong() {
        // The presenter calls this when loading malls fails.
        showFragmentError();
    }

    @Override
    public void retry() {
        mPresenter.getMalls(true);
    }

    @Override
    public void renderChatParams(String chatId) {
        // Opens chat with the id from the presenter, which may be its fixed fallback.
        ActivityUtil.go2Chat(getActivity(), chatId, "门店");
    }
}
