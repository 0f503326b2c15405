/*
 * Hosts two lists, goods collections and brand follows, in one container, and switches between
 * them by hiding one fragment and showing the other. Each fragment is created on first selection
 * and added with a tag equal to its record type as a string, so after recreation initViews finds
 * the restored ones by tag and hides them. The intent extra RECORD_TYPE picks the starting tab,
 * and any value other than ATTENTION_RECORD falls back to collections. currentRecordType tracks
 * the tab on screen, and updateUIAndData does nothing when asked for the tab that is already
 * shown.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;

public class CollectAndAttentionActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * RECORD_TYPE is the intent extra key. The two values below serve both as tab selectors and,
     * as strings, as fragment tags.
     */
    public static final String RECORD_TYPE = "record_type";
    public static final int COLLECT_RECORD = 0;
    public static final int ATTENTION_RECORD = 1;

    @BindView(R.id.tv_title_attention)
    TextView mTitleAttention;
    @BindView(R.id.tv_title_collect)
    TextView mTitleCollect;
    @BindView(R.id.record_list_container)
    FrameLayout mRecordContainer;
    @BindView(R.id.collect_title)
    View mTitleBar;
    private int recordType;


    /**
     * Each is null until it is found by tag in initViews or created by its getter.
     */
    Fragment CollectFragment, AttentionFragment;
    /**
     * -1 means no tab has been shown yet, and getCurrnetFragment returns null for it.
     */
    private int currentRecordType = -1;
    /**
     * The indicator line and title of the selected tab. Both stay null until the first selection.
     */
    private View lineTag;

    private TextView textTag;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_and_atten;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hides the base title bar. The layout's collect_title view serves as the header.
        getTitleHeaderBar().setVisibility(View.GONE);
        CollectFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(COLLECT_RECORD));
        AttentionFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(ATTENTION_RECORD));
        // Hides any fragments restored after recreation, so neither stays visible before the
        // chosen tab is shown. The transaction is committed even when both are null.
        FragmentTransaction restoredFt = getSupportFragmentManager().beginTransaction();
        if (CollectFragment != null) {
            restoredFt.hide(CollectFragment);
        }
        if (AttentionFragment != null) {
            restoredFt.hide(AttentionFragment);
        }
        restoredFt.commit();

        mTitleCollect.setOnClickListener(this);
        mTitleAttention.setOnClickListener(this);

        // Falls back to -1 when the intent has no such extra, which selects collections in the
        // switch below.
        recordType = getIntent().getIntExtra(RECORD_TYPE, -1);

        switch (recordType) {
            case ATTENTION_RECORD:
                updateUIAndData(R.id.view_attention_line, R.id.tv_title_attention,ATTENTION_RECORD);
                break;
            default:
                updateUIAndData(R.id.view_collect_line, R.id.tv_title_collect,COLLECT_RECORD);
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick(R.id.rl_collect_title_bar_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_collect:
                updateUIAndData(R.id.view_collect_line, R.id.tv_title_collect,COLLECT_RECORD);
                break;
            case R.id.tv_title_attention:
                updateUIAndData(R.id.view_attention_line, R.id.tv_title_attention,ATTENTION_RECORD);
                break;
            case R.id.rl_collect_title_bar_left:
                finish();
                break;
        }
    }

    private void updateUIAndData(int lineId, int textId,int recordType) {
        // Guards against re-selecting the current tab, so a repeated tap changes nothing.
        if (currentRecordType != recordType) {
            // Clears the previous tab's indicator before the new one is highlighted.
            if (lineTag != null) {
                lineTag.setBackgroundResource(R.color.transparent);
                textTag.setTextColor(getResources().getColor(R.color.white));
            }

            lineTag = null;
            textTag = null;

            lineTag = findViewById(lineId);
            textTag = (TextView) findViewById(textId);

            lineTag.setBackgroundResource(R.color.white);
            textTag.setTextColor(getResources().getColor(R.color.white));

            // Runs before currentRecordType is updated, so it returns the previously shown
            // fragment. On the first call it returns null because the type is still -1.
            Fragment mFragment = getCurrnetFragment();
            if (mFragment != null) {
                //将当前的Fragment 隐藏掉
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.hide(mFragment);
                ft.commit();
            }

            // Must be updated before the next getCurrnetFragment call so that call returns the new
            // tab's fragment. For example, going from collect (0) to attention (1): the goods
            // fragment is hidden, the type becomes 1, getAttentionFragment adds the brand fragment
            // tagged "1" in its own transaction, and this transaction shows it.
            currentRecordType = recordType;

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.show(getCurrnetFragment());
            ft.commit();

        }
    }


    private Fragment getCurrnetFragment() {
        Fragment fragment = null;
        if (currentRecordType != -1) {
            switch (currentRecordType) {
                case COLLECT_RECORD:
                    fragment = getCollectFragment();
                    break;

                case ATTENTION_RECORD:
                    fragment = getAttentionFragment();
                    break;
            }
        }
        return fragment;
    }

    /**
     * Creates and adds the collect fragment on first use under tag "0". That tag is what initViews
     * looks up after recreation.
     */
    private Fragment getCollectFragment() {
        if (null == CollectFragment) {
            CollectFragment = GoodsCollectFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.record_list_container, CollectFragment, String.valueOf(COLLECT_RECORD));
            ft.commit();
        }
        return CollectFragment;
    }
    private Fragment getAttentionFragment() {
        if (null == AttentionFragment) {
            AttentionFragment = BrandAttentionFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.record_list_container, AttentionFragment, String.valueOf(ATTENTION_RECORD));
            ft.commit();
        }
        return AttentionFragment;
    }


    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }
}
