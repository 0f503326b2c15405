/*
 * Runs the goods search screen: a SearchBar on top and a child container that first holds the
 * purchase history list and, after a search, a result fragment on top of it. The child back stack
 * count tells which one is showing: 1 means history alone, and 2 or more means results are shown.
 * The search button, editor action, focus change and back press all branch on that count.
 * Searching with a non-empty trimmed key loads TalentSearchGoodsResultFragment with that key and
 * the screen's type.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.widget.SearchBar;

import java.util.List;

/**
 * <p>描述：推荐达人私人定制搜索页面</p>
 */
public class TalentSearchGoodsFragemnt extends AppBaseFragment<TalentSearchGoodsPresenter> implements TalentSearchGoodsContract.View {


    @BindView(R.id.sb_talent_search_bar)
    SearchBar mBar;
    private EditText search;
    private TalentSearchGoodsResultFragment searchResultFragment;
    private GoodsBuyHistoryFragment searchHistoryFragment;

    int type = -1;
    public static TalentSearchGoodsFragemnt newInstance(int type){
        TalentSearchGoodsFragemnt fragemnt = new TalentSearchGoodsFragemnt();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragemnt.setArguments(bundle);
        return fragemnt;
    }
    
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerTalentSearchGoodsComponent.builder()
                .appComponent(appComponent)
                .talentSearchGoodsModule(new TalentSearchGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        search = mBar.getSearch();
        search.setHint("搜索商品");
        type = getArguments().getInt("type");

        // Only on a fresh start: after recreation the child fragment manager restores the history
        // fragment, and searchHistoryFragment then stays null.
        if(savedInstanceState == null){
            searchHistoryFragment = GoodsBuyHistoryFragment.newInstance(type);
            loadRootFragment(R.id.fl_talent_search_container,searchHistoryFragment);
        }

        showSoftInput(search);

        mBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });


        mBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button goes through the same path as the keyboard's search action.
                searchAction(search,EditorInfo.IME_ACTION_SEARCH);
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves the default editor handling in place.
                    searchAction(v,actionId);
                return false;
            }
        });

        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the box while results are shown drops back to the history list and
                // animates the bar.
                if(hasFocus && getChildFragmentManager().getBackStackEntryCount() > 1){
                    getChildFragmentManager().popBackStackImmediate();
                    mBar.anim(null);
                }
            }
        });
    }


    @Override
    protected void initData() {

    }

    @NonNull @Override protected int getLayoutId() {
        return R.layout.fragment_talent_search_goods;
    }

    /**
     * Acts only for the search action while history alone is shown. Example: "  shoes " becomes
     * "shoes" and opens results, while a blank key opens nothing; the keyboard is hidden and focus
     * cleared in both cases.
     */
    private void searchAction(TextView v, int actionId) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH &&
                getChildFragmentManager().getBackStackEntryCount() == 1){
            String key = v.getText().toString().trim();
            if(!TextUtils.isEmpty(key)){
                goResult(key);
            }
            getBaseActivity().hideAndLostFocus(search);
        }
    }

    /**
     * Each call builds a new result fragment and overwrites searchResultFragment; the key is
     * copied into the box so the bar matches the shown results.
     */
    public void goResult(String key){
        search.setText(key);
        searchResultFragment = TalentSearchGoodsResultFragment.newInstance(key,type);
        loadRootFragment(R.id.fl_talent_search_container,searchResultFragment);
        hideSoftInput();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Example: history plus results gives a count of 2, so the bar animates and one pop
        // returns to history; with a count of 1 the press goes to the activity. The event is
        // always reported as handled.
        if( getChildFragmentManager().getBackStackEntryCount() > 1){
            if(getChildFragmentManager().getBackStackEntryCount() == 2){
                mBar.anim(null);
            }
            getChildFragmentManager().popBackStackImmediate();
        }else {
            getBaseActivity().onBackPressedSupport();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the child references so they are not held past destruction.
        searchHistoryFragment = null;
        searchResultFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This fragment's own View callbacks do nothing; the child fragments render the lists.
     */
    @Override
    public void refreshWrong() {

    }

    @Override
    public void loadWrong() {

    }

    @Override
    public void renderBuyHistory(List<ItemBuyGoodsEntity> entity, boolean refresh) {

    }

    @Override
    public void renderSearchResultList(List<ItemBuyGoodsEntity> esProducts, boolean pullToRefresh) {

    }
}
