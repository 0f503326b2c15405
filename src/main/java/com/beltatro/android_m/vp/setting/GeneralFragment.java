/*
 * A settings sub-screen that shows the installed app's version name and lets the user clear the
 * cache after confirming. initView sets the header title and initData writes the version name into
 * the description text. onClick handles taps on two views: the clear-cache item opens a
 * confirmation dialog, and the version row calls download(). The confirm button dismisses the
 * dialog and then starts a CleanCacheTask. The latest dialog is kept in a field so onDestroy can
 * close it.
 */
package com.beltatro.android_m.vp.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.aysnctask.CleanCacheTask;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.commonlibrary.utils.AppUtil;
import com.beltatro.commonlibrary.utils.UIUtils;

import me.yokeyword.fragmentation.SupportFragment;

public class GeneralFragment extends AppBaseFragment {

    @BindView(R.id.piv_general_clear_cache)
    PersonalItemView mClearCache;

    @BindView(R.id.tv_general_title)
    TextView tvGeneralTitle;

    @BindView(R.id.tv_general_des)
    TextView mGeneralDes;

    @BindView(R.id.ect_general_version_mention)
    TextView mVersionMention;

    @BindView(R.id.rl_general_version)
    RelativeLayout rlGeneralVersion;

    @BindView(R.id.itll_general)
    LinearLayout mGe;

    /**
     * Holds only the most recently built clear-cache dialog. It stays null until the clear-cache
     * item is tapped, so the onDestroy close call may receive null.
     */
    private NormalDialog dialog;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setHeaderTitle(R.string.general);

    }

    @Override
    protected void initData() {
        // The version name comes from the app's package info through AppUtil, read with this
        // fragment's context.
        String versionName = AppUtil.getVersionName(getContext());
        mGeneralDes.setText(versionName);
    }

    @Override
    protected
    @NonNull
    int getLayoutId() {
        return R.layout.fragment_general;
    }

    @OnClick({R.id.piv_general_clear_cache, R.id.rl_general_version})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.piv_general_clear_cache:
                // A new dialog is built on every tap and overwrites the field. Only the latest
                // instance is reachable from onDestroy.
                dialog = new NormalDialog(getContext());
                dialog.isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                        .content(ResourceUtil.getString(R.string.confirm_clear_cache))
                        .btnTextColor(ResourceUtil.getColor(R.color.font_blue), ResourceUtil.getColor(R.color.font_blue))
                        .btnText(getString(R.string.cancel), getString(R.string.confirm))
                        .widthScale(0.6f)
                        .show();
                // Touches outside the dialog are ignored, so it closes only through one of its two
                // buttons.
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
                        // The dialog is dismissed first and then a fresh CleanCacheTask is
                        // started. Each confirmation creates and executes a new task instance.
                        cleanCahe();
                    }
                });
                break;
            case R.id.rl_general_version:
                download();
                break;
            default:
                break;
        }
    }

    private void cleanCahe() {
        CleanCacheTask cleanCacheTask = new CleanCacheTask();
        cleanCacheTask.execute();
    }

    private void download() {


    }

    /**
     * Created with an empty arguments Bundle, because the fragment reads no arguments.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        GeneralFragment fragment = new GeneralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The close call comes after super.onDestroy(). It runs whether or not a dialog was ever
        // created.
        UIUtils.closeDialog(dialog);
    }
}
