/*
 * Renders the lower panel of the search screen inside SearchFragment: a list of saved search
 * records, an overlay list of suggested keywords and a flow of keyword buttons. The type argument
 * picks the mall (0) or talent (1) record table for loading, deleting and showing history. Taps on
 * records, suggestions and buttons go back to the parent through goResult, so this fragment must
 * be a child of SearchFragment. The parent feeds it through updateData, updateTalentData and
 * showHotTag, and a null list in either update method means reload from the database.
 */
package com.beltatro.android_m.vp.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.db.DbManager;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchRecoredEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.owner.guide.AllProductListActivity;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.BGAFlowLayout;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.commonlibrary.adapter.LIBBaseAdapter;
import com.beltatro.commonlibrary.adapter.LIBViewHolder;
import com.beltatro.commonlibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends AppBaseFragment<SearchPresenter>
        implements SearchContract.View {


    @BindView(R.id.lv_search_history)
    ListView mListView;
    @BindView(R.id.lv_search_hot_tag)
    ListView mHotListView;
    @BindView(R.id.iv_search_delete)
    ImageView mDelete;
    @BindView(R.id.bga_history_hot_tag)
    BGAFlowLayout mFlowLayout;
    /**
     * Frame holding the suggestion overlay; showHotTag toggles it, and a tap on it hides it.
     */
    @BindView(R.id.fl_search_history_click)
    FrameLayout mC;

    /**
     * Both adapters are created lazily on first use and then reused; history of either type shares
     * the first one.
     */
    private RecordAdapter searchRecordEntityArrayAdapter;
    private RecordAdapter searchHotTagEntityArrayAdapter;

    private int mType = 0;// 0 mall , 1 talent;

    public static SearchHistoryFragment newInstance(int type) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        fragment.setArguments(b);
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
    protected void initView(View v, Bundle savedInstanceState) {
        // Requires arguments, so this fragment has to be created through newInstance.
        mType = getArguments().getInt("type");
        mC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mC.setVisibility(View.INVISIBLE);
            }
        });
        // Deletion happens only after the right-hand confirm button, and the dialog cannot be
        // dismissed by touching outside it.
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗
                final NormalDialog dialog = new NormalDialog(getContext());
                dialog.isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                        .content(ResourceUtil.getString(R.string.delete_history))
                        .btnTextColor(ResourceUtil.getColor(R.color.font_blue), ResourceUtil.getColor(R.color.font_blue))
                        .btnText(getString(R.string.cancel), getString(R.string.confirm))
                        .widthScale(0.6f)
                        .show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setOnBtnRightClick(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        dialog.dismiss();
                        deleteData();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The first fill reads the full table for the current type.
        if (mType == 0) {
            updateData(null);
        } else {
            updateTalentData(null);
        }
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }


    /**
     * 删除
     */
    private void deleteData() {
        // Clears the whole table for the current type, then reloads from the database so the list
        // reflects the deletion.
        if (mType == 0) {
            DbManager
                    .getInstance(getContext())
                    .deleteAllRecordEntity();
            updateData(null);
        } else {
            DbManager
                    .getInstance(getContext())
                    .deleteTalentSearchRecordEntity();
            updateTalentData(null);
        }
    }

    /**
     * A null list loads every mall record from the database, while a given list, such as one
     * filtered by keyword, is shown as it is. The adapter is attached to the list view only once.
     */
    public void updateData(List<SearchRecordEntity> searchRecordEntity) {
        if (searchRecordEntity == null) {
            searchRecordEntity = DbManager
                    .getInstance(getContext())
                    .getSearchRecordEntity();
        }
        if (searchRecordEntityArrayAdapter == null) {
            searchRecordEntityArrayAdapter = new RecordAdapter();
            mListView.setAdapter(searchRecordEntityArrayAdapter);
        }
        searchRecordEntityArrayAdapter.setData(searchRecordEntity);
    }

    public void updateTalentData(List<TalentSearchRecoredEntity> searchRecordEntity) {
        if (searchRecordEntity == null) {
            searchRecordEntity = DbManager
                    .getInstance(getContext())
                    .getTalentSearchRecordEntity();
        }
        // Talent records are copied field by field (keyword and date) into SearchRecordEntity so
        // one RecordAdapter can show them; for example, three talent records become three rows.
        List<SearchRecordEntity> searchEntity = new ArrayList<>();
        for (int i = 0; i < searchRecordEntity.size(); i++) {
            SearchRecordEntity en = new SearchRecordEntity();
            en.setKeyword(searchRecordEntity.get(i).getKeyword());
            en.setOccurDate(searchRecordEntity.get(i).getOccurDate());
            searchEntity.add(en);
        }
        if (searchRecordEntityArrayAdapter == null) {
            searchRecordEntityArrayAdapter = new RecordAdapter();
            mListView.setAdapter(searchRecordEntityArrayAdapter);
        }
        searchRecordEntityArrayAdapter.setData(searchEntity);
    }

    @Override
    public void renderHotTag(List<SearchRecordEntity> result) {
        // Rebuilds the button flow from scratch on each call. Each button gets 20 dp of side
        // padding converted to pixels and a fixed height of 100 px, and keeps its keyword as the
        // view tag so the click handler can read it back.
        int l = DisplayUtil.dip2px(getContext(), 20);
        mFlowLayout.removeAllViews();
        for (SearchRecordEntity hotTagEntity : result) {
            Button button = new Button(getContext());
            button.setPadding(l, 0, l, 0);
            button.setTag(hotTagEntity.getKeyword());
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimenPixel(R.dimen.xl_font_size));
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
            button.setBackgroundResource(R.drawable.selector_search_btn);
            button.setText(hotTagEntity.getKeyword());
            button.setTextColor(ResourceUtil.getColor(R.color.Color_3E3538));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof String) {
                        String key = (String) tag;
                        goResult(key);
                    }
                }
            });
            mFlowLayout.addView(button);
        }
    }

    /**
     * Non-empty results reveal the overlay and replace its rows. Null or empty results hide it,
     * which is how SearchFragment clears stale suggestions.
     */
    public void showHotTag(List<SearchRecordEntity> result) {
        if (result != null && result.size() > 0) {
            mC.setVisibility(View.VISIBLE);
            if (searchHotTagEntityArrayAdapter == null) {
                searchHotTagEntityArrayAdapter = new RecordAdapter();
                mHotListView.setAdapter(searchHotTagEntityArrayAdapter);
            }
            searchHotTagEntityArrayAdapter.setData(result);
        } else {
            mC.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires the parent fragment to be a SearchFragment; any other parent fails the cast.
     */
    private void goResult(String keyword) {
        ((SearchFragment) (getParentFragment())).goResult(keyword);
    }


    /**
     * One row layout serves both the history list and the suggestion list, so a tap on either
     * behaves the same.
     */
    class RecordAdapter extends LIBBaseAdapter<SearchRecordEntity, UserPresenter> {

        @Override
        public int getLayoutId(SearchRecordEntity data, int itemViewType, int position) {
            return R.layout.item_history_textview;
        }

        @Override
        public void convert(LIBViewHolder holder, final SearchRecordEntity data, int itemViewType, int position) {
            holder.setText(R.id.tv_history_item, data.getKeyword());
            holder.getView(R.id.tv_history_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fixed keyword that SearchFragment also treats specially opens the
                    // product list and finishes the host activity instead of searching, without
                    // recording it again.
                    if (data.getKeyword().equals("导购推荐")) {
                        Intent intent = new Intent(AppLike.getContext(), AllProductListActivity.class);
                        startActivity(intent);
                        getBaseActivity().finish();
                    } else {
                        goResult(data.getKeyword());
                    }
                }
            });
        }
    }
}
