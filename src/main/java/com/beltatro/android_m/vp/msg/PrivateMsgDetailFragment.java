/*
 * Shows one private message. newInstance stores the entity as a Parcelable argument under the key
 * msg. setupFragmentComponent injects a presenter with this fragment as its view, and initData
 * reads the argument back to fill the time, title, content and optional picture. The list
 * callbacks of PrivateMsgView have empty bodies here.
 */
package com.beltatro.android_m.vp.msg;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.List;

/**
 * 私信详情界面
 */

public class PrivateMsgDetailFragment extends AppBaseFragment<MsgPresenter> implements MsgContract.PrivateMsgView {


    @BindView(R.id.tv_msg_time)
    TextView mTime;
    @BindView(R.id.tv_msg_title)
    TextView mTitle;
    @BindView(R.id.tv_msg_content)
    TextView mContent;
    @BindView(R.id.iv_msg_ad)
    ImageView mImg;

    public static PrivateMsgDetailFragment newInstance(PrivateMsgEntity entity) {
        PrivateMsgDetailFragment fragment = new PrivateMsgDetailFragment();
        Bundle bundle =new Bundle();
        // PG.convertParcelable turns the entity into a Parcelable. initData later requires the
        // stored value to be a PrivateMsgEntity and skips all binding otherwise.
        bundle.putParcelable("msg", PG.convertParcelable(entity));
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // A new component is built for each fragment, with this fragment passed to MsgModule as
        // the view the presenter reports to.
        DaggerMsgComponent
                .builder()
                .appComponent(appComponent)
                .msgModule(new MsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        setHeaderTitle(R.string.privatemsg_detail);

    }

    @Override
    protected void initData() {


        // getArguments() is set by newInstance; a missing msg argument or one of another type
        // leaves the views with their layout defaults.
        Parcelable p =getArguments().getParcelable("msg");
        if(p!=null&&p instanceof PrivateMsgEntity){

            PrivateMsgEntity entity =(PrivateMsgEntity) p;

            // Null or empty fields are skipped, so the layout's existing text stays in place.
            if(!TextUtils.isEmpty(entity.getCreateTime()))
                mTime.setText(entity.getCreateTime());
            if(!TextUtils.isEmpty(entity.getTitle()))
                mTitle.setText(entity.getTitle());

            if(!TextUtils.isEmpty(entity.getContent()))
                mContent.setText(entity.getContent());

            if(!TextUtils.isEmpty(entity.getPicture())) {
                mImg.setVisibility(View.VISIBLE);
                // Backslashes in the stored picture path become forward slashes before the path is
                // appended to the fixed image base address; for example, a\b.jpg becomes a/b.jpg.
                GlideUtils.load(getContext(), mImg,"http://images.mall.example/images/"+entity.getPicture().replace("\\", "/"), R.mipmap.placehold);

            }else {
                // Without a picture, the image view is removed from the layout rather than left
                // blank.
                mImg.setVisibility(View.GONE);
            }

        }
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_msg_detail;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void refreshWrong() {

    }

    @Override
    public void loadWrong() {

    }

    @Override
    public void renderMsgs(List<PrivateMsgEntity> result, boolean isRefresh) {

    }
}
