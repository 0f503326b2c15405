/*
 * Shows the talent list under a title bar with a sort drop-down and a publish button. initView
 * builds the popup, and initData loads a TalentListFragment for the current type into the
 * container. onClick handles both title buttons and the two popup rows: "全部" sets type 0 and "导购"
 * sets type 1, and either one refreshes the list. The publish button sends users who are not
 * logged in to the login activity, and asks logged-in users for camera permission first.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.permission.HiPermission;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.commonlibrary.widget.AutoAdaptHeaderViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TalentFragment extends AppBaseFragment {


    @BindView(R.id.talent_hearder)
    AutoAdaptHeaderViewGroup mHeader;//上方菜单布局
    @BindView(R.id.talent_title)
    RelativeLayout mTitleBar;//头部布局
    @BindView(R.id.tv_title_left)
    TextView mTitleLeftText;//左侧下拉菜单文字
    @BindView(R.id.rl_title_right)
    RelativeLayout mPublish;//右侧发布按钮
    @BindView(R.id.talent_list_container)
    FrameLayout mContainer;

    public static TalentFragment newInstance() {
        TalentFragment fragment = new TalentFragment();
        return fragment;
    }

    /**
     * Sort choice shared by the popup rows and the first list load: 0 for "全部", 1 for "导购".
     */
    private int type=0;
    /**
     * Created in initData; the popup row handlers call refreshData on it.
     */
    TalentListFragment talentListFragment;
    PopupWindow mPopupWindow;
    LinearLayout mSortAll;
    LinearLayout mSortGuide;
    ImageView mAllSelect;
    ImageView mGuideSelect;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        initPopWindow();
    }



    @Override
    protected void initData() {
        talentListFragment  = TalentListFragment.newInstance(type);
        loadRootFragment(R.id.talent_list_container,talentListFragment);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talent;
    }

    /**
     * ButterKnife binds this to the two title bar ids, and initPopWindow sets it as the listener
     * of both popup rows, so one switch handles all four views.
     */
    @Override
    @OnClick({R.id.rl_talent_title_bar_left, R.id.rl_title_right})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_talent_title_bar_left:
                // Opens the popup below the tapped view, shifted 4 pixels right and 10 up.
                mPopupWindow.showAsDropDown(view, 4, -10);
                break;
            case R.id.rl_title_right:
                // Publishing opens only after onFinish or onGuarantee; onClose and onDeny do
                // nothing, so refusing the camera leaves the user on this screen.
                if(AccountUtils.isLogin()){
                    List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                    permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
                    HiPermission.create(getActivity())
                            .title(getString(R.string.permission_cus_title))
                            .permissions(permissionItems)
                            .msg(getString(R.string.permission_cus_msg2))
                            .animStyle(R.style.PermissionAnimScale)
                            .checkMutiPermission(new PermissionCallback() {
                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onFinish() {
                                    ActivityUtil.go2PublishTalent(getActivity(),0);
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    ActivityUtil.go2PublishTalent(getActivity(),0);
                                }
                            });
                }else {
                    ActivityUtil.go2LRDActivity(getBaseActivity(),0);
                }
                break;
            case R.id.ll_talent_all:
                // Choosing the sort already in use does nothing, and the popup stays open.
                if(type!=0){
                    type = 0;
                    mAllSelect.setVisibility(View.VISIBLE);
                    mGuideSelect.setVisibility(View.GONE);
                    mTitleLeftText.setText("全部");
                    mPopupWindow.dismiss();
                    talentListFragment.refreshData(type);
                }
                break;
            case R.id.ll_talent_guide:
                if(type!=1){
                    type = 1;
                    mGuideSelect.setVisibility(View.VISIBLE);
                    mAllSelect.setVisibility(View.GONE);
                    mTitleLeftText.setText("导购");
                    mPopupWindow.dismiss();
                    talentListFragment.refreshData(type);
                }

                break;
            default:
                break;
        }

    }

    /**
     * The popup is focusable and closes on outside touches; the background drawable is set so that
     * outside touches are handled by the popup.
     */
    private void initPopWindow() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_talent_popupwindow, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSortAll = (LinearLayout) view.findViewById(R.id.ll_talent_all);
        mSortGuide = (LinearLayout) view.findViewById(R.id.ll_talent_guide);
        mAllSelect = (ImageView) view.findViewById(R.id.item_all_select);
        mGuideSelect = (ImageView) view.findViewById(R.id.item_guide_select);
        mSortGuide.setOnClickListener(this);
        mSortAll.setOnClickListener(this);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


}
