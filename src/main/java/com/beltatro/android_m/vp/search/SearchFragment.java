/*
 * Hosts the search screen: a SearchBar on top and a child container that shows either the history
 * page (SearchHistoryFragment) or a SearchResultFragment. Launch arguments decide the start: a
 * category id or keyword opens results at once, and otherwise the keyboard is raised on the empty
 * field. While typing in mall mode, text changes are debounced and drive two things shown by the
 * history child: a hot-tag request through the presenter and a filter of locally stored history.
 * Each keyword submitted through goResult or the keyword launch path goes through insertData,
 * which saves it with a timestamp and schedules a history refresh on the shared app Handler.
 */
package com.beltatro.android_m.vp.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.db.DbManager;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchRecoredEntity;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.main.owner.guide.AllProductListActivity;
import com.beltatro.android_m.widget.SearchBar;
import com.beltatro.commonlibrary.core.BaseRunnable;
import com.beltatro.commonlibrary.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchFragment extends AppBaseFragment<SearchPresenter>
        implements SearchContract.FilterView {
    /**
     * Argument keys; initView reads CATEGORY_ID and KEYWORD, and any of them can be passed as the
     * type of newInstance(String, String).
     */
    public static final String KEYWORD = "keyword";

    public static final String CATEGORY_ID = "categorySid";

    public static final String BRAND_ID = "brandId";

    public static final String SHOP_ID = "shopId";


    @BindView(R.id.sb_search) SearchBar mBar;


    private EditText search;

    private SearchHistoryFragment searchHistoryFragment;
    private SearchResultFragment searchResultFragment;

    /**
     * Selects the record table and result mode. It is set to 1 in initView only when talent is
     * non-empty, and it has to be settled before the history child is created, because that child
     * receives it.
     */
    private int mType = 0;// 0 mall , 1 talent;
    private String talent;
    private boolean isSearchZb;

    private Mall mall;
    private String categorySid;
    private String keyword;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Arguments are set only when mall is non-null, and initView falls back to an empty Bundle
     * otherwise. The Mall is converted to a Parcelable so it can travel in the Bundle under
     * "mall".
     */
    public static SearchFragment newInstance(Mall mall) {
        SearchFragment fragment = new SearchFragment();
        if (mall != null) {
            Bundle bundle = new Bundle();
            if (mall != null) {
                Parcelable p = PG.convertParcelable(mall);
                bundle.putParcelable("mall", p);
            }
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Stores one value under the key given as type. For example, newInstance(KEYWORD, "shoes")
     * makes initView save "shoes", fill the field and open results. A null value leaves arguments
     * unset, and an empty type or value gives an empty Bundle.
     */
    public static SearchFragment newInstance(String type, String value) {
        SearchFragment fragment = new SearchFragment();
        if (value != null) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(value)) {
                bundle.putString(type, value);
            }
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Covers the factories that leave arguments unset.
        Bundle b = getArguments() != null ? getArguments() : new Bundle();
        mall = b.getParcelable("mall");
        categorySid = b.getString(CATEGORY_ID);
        keyword = b.getString(KEYWORD);
        search = mBar.getSearch();
        if (!TextUtils.isEmpty(talent)) {
            search.setHint("搜索导购、达人");
            mType = 1;
        }
        // The history child is created only on a fresh start. After a restore,
        // searchHistoryFragment stays null, so the debounced listener below returns early.
        if (savedInstanceState == null) {
            searchHistoryFragment = SearchHistoryFragment.newInstance(mType);
            loadRootFragment(R.id.fl_search_container, searchHistoryFragment);
        }
        // Category wins over keyword when both are present; this branch opens results without a
        // keyword and records nothing in history.
        if (!TextUtils.isEmpty(categorySid)) {
            search.setText(categorySid);
            searchResultFragment = SearchResultFragment.newInstance(mType, null, null, mall != null ? String.valueOf(mall.getSid()) : null, categorySid);
            loadRootFragment(R.id.fl_search_container, searchResultFragment);
            // The bar animation waits 500 ms on the app Handler. The null check covers the view
            // having been unbound by then, since unbind sets mBar to null.
            AppLike
                    .getAppComponent()
                    .getHandler()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBar != null) mBar.anim(null);
                        }
                    }, 500);
        } else if (!TextUtils.isEmpty(keyword)) {
            // Saves the keyword before the result page loads, in the same order as goResult.
            insertData(keyword);
            search.setText(keyword);
            searchResultFragment = SearchResultFragment.newInstance(mType, keyword, null, mall != null ? String.valueOf(mall.getSid()) : null, categorySid);
            loadRootFragment(R.id.fl_search_container, searchResultFragment);
            AppLike
                    .getAppComponent()
                    .getHandler()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBar != null) mBar.anim(null);
                        }
                    }, 500);
        } else {
            //搜索跟进　默认弹出软键盘
            showSoftInput(search);
        }
        mBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Looks the result child up on each click and does nothing when none is found.
        mBar.setFilterOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultFragment searchResultFragment = findChildFragment(SearchResultFragment.class);
                if (searchResultFragment != null)
                    searchResultFragment.getFilterData();
            }
        });
        mBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAction(search, EditorInfo.IME_ACTION_SEARCH);
            }
        });

        // Returning false lets the editor go on with its default handling of the action after
        // searchAction runs.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchAction(v, actionId);
                return false;
            }
        });


        // Regaining focus while more than one child entry is on the back stack pops the top entry
        // immediately and replays the bar animation.
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && getChildFragmentManager().getBackStackEntryCount() > 1) {
                    getChildFragmentManager().popBackStackImmediate();
                    mBar.anim(null);
                }
            }
        });


        // Live suggestions run only in mall mode. Edits within 500 ms of each other collapse into
        // one; for example, typing "sh" and then "shoe" quickly handles only "shoe". debounce
        // emits on a background scheduler by default, so observeOn moves the value back to the
        // main thread before any view is touched.
        if (mType == 0) {
            RxTextView
                    .textChanges(search)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map(new Func1<CharSequence, String>() {
                        @Override
                        public String call(CharSequence charSequence) {
                            String key = charSequence.toString();
                            return key;
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String key) {
                            if (searchHistoryFragment == null) return;
                            if (!TextUtils.isEmpty(key)) {
                                // Hides the hot tags first, so suggestions for an earlier key
                                // disappear while the request for this key of up to 10 tags is
                                // sent.
                                searchHistoryFragment.showHotTag(null);
                                RequestBody body = ShopinRequestParams.build().add("key", key).add("size", 10).body();
                                mPresenter.getHotTag(body);
                                // Local history filtered by the typed key replaces the full list.
                                // An empty key restores the full list, because a null list makes
                                // the history child reload everything.
                                List<SearchRecordEntity> searchRecordEntity = DbManager
                                        .getInstance(getContext())
                                        .getSearchRecordEntity(key);
                                updateHistoryPage(searchRecordEntity);
                            } else {
                                searchHistoryFragment.showHotTag(null);
                                updateHistoryPage(null);
                            }

                        }
                    });
        }
    }

    /**
     * Acts only on the search IME action, and only when the child back stack holds exactly one
     * entry. Two fixed keywords open other screens and finish the host activity instead of
     * searching, and any other non-blank trimmed text goes to goResult. The keyboard is hidden and
     * focus dropped even when the text is blank.
     */
    private void searchAction(TextView v, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (getChildFragmentManager().getBackStackEntryCount() == 1) {
                String keyword = v.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    if ("上品直播".equals(keyword)) {
                        Intent intent = new Intent(AppLike.getContext(), WebViewActivity.class);
                        intent.putExtra("url", "https://app.shop.example/cms/activity/live.html");
                        intent.putExtra("title", "上品直播");
                        startActivity(intent);
                        getBaseActivity().finish();
                    }else if("导购推荐".equals(keyword)){
                        insertData(keyword);
                        search.setText(keyword);
                        ActivityUtil.startToActivity(getContext(), AllProductListActivity.class);
                        getBaseActivity().finish();
                    } else {
                        goResult(keyword);
                    }
                }
                getBaseActivity().hideAndLostFocus(search);
            }
        }
    }

    /**
     * Shared entry point for the bar and the history child: it records the keyword, mirrors it in
     * the field and loads a fresh result page with the current mall id and category.
     */
    public void goResult(String keyword) {
        insertData(keyword);
        search.setText(keyword);
        searchResultFragment = SearchResultFragment.newInstance(mType, keyword, null, mall != null ? String.valueOf(mall.getSid()) : null, categorySid);
        loadRootFragment(R.id.fl_search_container, searchResultFragment);
        hideSoftInput();
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void renderFocus(boolean isFocus) {

    }

    @Override
    public void renderFilter(List<SaleAttributeNameVo> result) {

    }

    @Override
    public void renderBrand(BrandInfoEntity result) {

    }


    /**
     * Delegates back to the host activity and returns true, so the press counts as handled here.
     */
    @Override
    public boolean onBackPressedSupport() {
        getBaseActivity().onBackPressedSupport();
        return true;
    }


    /**
     * Refreshes the history child after 300 ms on the app-wide Handler; a null list makes the
     * child reload all records from the database. The child field is read only when the task runs,
     * so once onDestroy has cleared it the refresh is skipped.
     */
    private void updateHistoryPage(final List<SearchRecordEntity> searchRecordEntity) {
        AppLike
                .getInstance();
        Handler mHandler = AppLike
                .getAppComponent()
                .getHandler();
        mHandler.postDelayed(new BaseRunnable() {
            @Override
            protected void handle(Object data) {
                if (searchHistoryFragment != null) {
                    searchHistoryFragment.updateData(searchRecordEntity);
                }
            }
        }, 300);
    }

    /**
     * Talent counterpart of updateHistoryPage, with the same 300 ms delay and the same null
     * handling.
     */
    private void updateTalentHistoryPage(final List<TalentSearchRecoredEntity> searchRecordEntity) {
        AppLike
                .getInstance();
        Handler mHandler = AppLike
                .getAppComponent()
                .getHandler();
        mHandler.postDelayed(new BaseRunnable() {
            @Override
            protected void handle(Object data) {
                if (searchHistoryFragment != null) {
                    searchHistoryFragment.updateTalentData(searchRecordEntity);
                }
            }
        }, 300);
    }

    /**
     * 数据操作
     */
    private void insertData(String tempName) {
        // One timestamp string is taken per insert and stored with the keyword, and mType picks
        // the mall or talent table. The history page is refreshed only when the DbManager call
        // returns a non-null record.
        String timeWithSec = DateUtils.getTimeWithSec();
        if (mType == 0) {
            SearchRecordEntity searchRecordEntity = new SearchRecordEntity(
                    tempName,
                    timeWithSec);
            SearchRecordEntity temp = DbManager
                    .getInstance(getContext())
                    .insertOrUpdateData(searchRecordEntity);
            if (temp != null) {
                updateHistoryPage(null);
            }
        } else {
            TalentSearchRecoredEntity searchRecordEntity = new TalentSearchRecoredEntity(tempName, timeWithSec);
            TalentSearchRecoredEntity temp = DbManager
                    .getInstance(getContext())
                    .insertOrUpdateTalentSearchRecordData(searchRecordEntity);
            if (temp != null) {
                updateTalentHistoryPage(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these lets delayed refreshes and suggestions still queued see null and skip
        // their work.
        searchHistoryFragment = null;
        searchResultFragment = null;
    }

    /**
     * Passes non-null hot-tag results to the history child's overlay; null leaves the current
     * overlay as it is.
     */
    @Override
    public void renderHotTag(List<SearchRecordEntity> result) {
        if (result != null)
            searchHistoryFragment.showHotTag(result);
    }
}
