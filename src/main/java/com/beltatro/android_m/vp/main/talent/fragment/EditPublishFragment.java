/*
 * Shows the edit-and-publish screen for a talent post. The picture passed in through the arguments
 * starts a list shown in a NineView grid. AddNewPicEvent messages from EventBus either add
 * pictures or update their tags, and the publish button sends the list and the text to
 * TalentPresenter. If the account has no nickname, a dialog collects one first, and
 * renderUpdateNickNameSuccess then resumes the upload. On renderPublishSid the screen opens the
 * new post's detail screen, posts an UpdateNoteEvent and closes. Events are received only between
 * the EventBus register call in initView and the unregister call in onDestroy.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.NineViewAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.event.AddNewPicEvent;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.talent.DaggerTalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.widget.NineView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.dialog.TalentInputNameDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditPublishFragment extends AppBaseFragment<TalentPresenter> implements TalentContract.TalentListView {
    /**
     * Backs the grid and is changed in place by the click and event handlers. Entries whose picUrl
     * is the marker "showAdd" are placeholders that this class appends after real pictures.
     */
    List<PicAndLabelEntity> dataList = new ArrayList<>();
    @BindView(R.id.iv_show_select_pic)
    NineView mNineView;
    @BindView(R.id.btn_publish)
    Button mPublish;
    @BindView(R.id.et_content)
    EditText mContent;
    NineViewAdapter adapter;
    private NormalDialog dialog;
    TalentInputNameDialog InputNameDialog;


    /**
     * The entity is made parcelable with PG.convertParcelable and stored under "picdata". initData
     * reads the same key back, so the two keys must match.
     */
    public static EditPublishFragment newInstance(PicAndLabelEntity PicData) {
        EditPublishFragment fragment = new EditPublishFragment();
        Bundle bundle = new Bundle();
        Parcelable parcelable = PG.convertParcelable(PicData);
        bundle.putParcelable("picdata", parcelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the talent component with this fragment as the view given to TalentModule, then
        // injects this fragment.
        DaggerTalentComponent
                .builder()
                .appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // This registration is paired with the unregister call in onDestroy. Without it,
        // AddNewPicEvent posts would never reach onEventMainThread.
        EventBus.getDefault().register(this);
        mPublish.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The picture stored by newInstance becomes the first grid entry.
        PicAndLabelEntity PicData = (PicAndLabelEntity) getArguments().getParcelable("picdata");
        dataList.add(PicData);

        // The adapter is built over dataList, and setAdapter is called again after each list
        // change to redraw the grid.
        adapter = new NineViewAdapter(getBaseActivity(), dataList, true, true);
        mNineView.setAdapter(adapter);
        mNineView.isGenerateChildrenLayout(false);
        mNineView.setGap(10);
        adapter.setOnItemClickListerner(new NineViewAdapter.OnItemClickListerner() {
            @Override
            public void onPicClick(View view, int position) {
                // Passes 3 and the tapped entry to ActivityUtil.go2PublishTalent.
                ActivityUtil.go2PublishTalent(getActivity(), 3, dataList.get(position));
            }

            @Override
            public void onDeletePicClick(View view, int position) {
                // When the list holds nine entries and the ninth is a real picture, a "showAdd"
                // placeholder is appended before the removal. For example, with nine pictures,
                // deleting position 0 adds the placeholder (10 entries) and then removes index 0,
                // leaving eight pictures and the placeholder last. With fewer than nine entries,
                // only the entry at position is removed. An empty list is left untouched.
                if (!dataList.isEmpty()) {
                    if (dataList.size() == 9) {
                        if (!"showAdd".equals(dataList.get(8).picUrl)) {
                            PicAndLabelEntity en = new PicAndLabelEntity();
                            en.picUrl = "showAdd";
                            dataList.add(en);
                        }
                        dataList.remove(position);
                    } else {
                        dataList.remove(position);
                    }

                    // Reattaching the adapter redraws the grid from the edited list.
                    mNineView.setAdapter(adapter);
                }
            }

            @Override
            public void onAddPicClick(View view, int position) {
                // Passes 2 to ActivityUtil.go2PublishTalent, with no entity.
                ActivityUtil.go2PublishTalent(getActivity(), 2);
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_publish:  //发布
                // A null or empty nickname on the current account opens the nickname dialog
                // instead of uploading. The upload then starts from renderUpdateNickNameSuccess
                // once the presenter has saved the name.
                if (TextUtils.isEmpty(AccountUtils.getUser().nickName)){
                    showInputDilog();
                }else {
                    uploadImage();
                }
                break;
        }
    }

    private void uploadImage() {
        // Hands the whole dataList and the trimmed post text to the presenter's upload-and-publish
        // call.
        mPresenter.uploadImagesAndPublish(dataList,mContent.getText().toString().trim());
    }
    private void showInputDilog() {
        InputNameDialog = new TalentInputNameDialog(getActivity());
        InputNameDialog.show();
        // Touches outside the dialog do not close it.
        InputNameDialog.setCanceledOnTouchOutside(false);
        InputNameDialog.setConfirmClickListener(new TalentInputNameDialog.ConfirmClickListener() {
            @Override
            public void showName(String name) {
                // An empty name keeps the dialog open and shows a prompt. A non-empty name is
                // saved through the presenter, and the dialog is dismissed.
                if (!TextUtils.isEmpty(name)) {
                    saveUserNickName(name);
                    InputNameDialog.dismiss();
                } else {
                    showMessage("请先填写昵称");
                }
            }
        });
    }
    private void saveUserNickName(String name) {
        mPresenter.saveUserNickName(name);
    }
    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_publish;
    }


    @Override
    public void onResume() {
        // Runs on every resume. Each call casts the host to PublishTalentActivity, so hosting this
        // fragment in any other activity throws ClassCastException here.
        super.onResume();
        ((PublishTalentActivity) getActivity()).getTitleBarStyle(1);
        setHeaderTitle("发布");
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left title button finishes the host right away, with no discard prompt.
                getActivity().finish();
            }
        });
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setCustomizedRightString("取消");
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right title button builds a fresh confirmation dialog on each click. Its
                // left button only dismisses the dialog, while its right button dismisses it and
                // finishes the host activity.
                dialog = new NormalDialog(getActivity());
                dialog.isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                        .content(ResourceUtil.getString(R.string.give_up_edit_talent))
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
                        getActivity().finish();
                    }
                });
            }
        });
    }

    /**
     * This and the other empty callbacks below do nothing on this screen. Only renderPublishSid,
     * renderUpdateNickNameSuccess and getOwnerActivity act.
     */
    @Override
    public void renderList(List<TalentListData> list, boolean isRefresh) {

    }

    @Override
    public void renderCommentList(List<NoteReplyList> commentList, boolean isRefresh) {

    }

    @Override
    public void renderCommentResult() {

    }

    @Override
    public void renderDetail(TalentListData data) {

    }

    @Override
    public void renderPublishSid(int sid) {
        // Shows a success message and opens the new post's detail screen with sid converted to
        // text. It then finishes the host, posts an ADD UpdateNoteEvent, and finally asks
        // ActivityUtil to finish PublishTalentActivity.
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        showMessage("发布成功");
        updateNoteEvent.setStatus(UpdateNoteEvent.ADD);
        ActivityUtil.go2TalentShareDetailActivity(getActivity(), sid + "");
        getActivity().finish();
        EventBus.getDefault().post(updateNoteEvent);
        ActivityUtil.finishActivity(PublishTalentActivity.class);
    }

    @Override
    public void rePrasiseAndAttentionResult(int type, PraiseEntity praiseEntity, String invitationSid) {

    }

    @Override
    public void rePrasiseAndAttenError(int type) {

    }

    @Override
    public void renderDelete(String type) {

    }

    @Override
    public void setNoLosdMoreText(boolean b) {

    }

    @Override
    public void renderShareData(TalentShareEntity.ShareEntity entity) {

    }

    @Override
    public void refreshWrong() {

    }

    @Override
    public void loadWrong() {

    }

    @Subscribe
    public void onEventMainThread(AddNewPicEvent mEvent) {
        // Events without an entity are ignored.
        if (mEvent != null && mEvent.getEntity() != null) {
            if (2 == mEvent.type) {
                //如果是添加图片，直接填充
                dataList.remove(dataList.size() - 1);
                // Type 2 replaces the last entry with the new picture, then appends a "showAdd"
                // placeholder while fewer than nine entries remain. For example, three pictures
                // plus a placeholder (4 entries) lose the placeholder (3), gain the picture (4),
                // and gain a new placeholder (5). Eight pictures plus a placeholder end as nine
                // pictures with no placeholder.
                dataList.add(mEvent.getEntity());
                if (dataList.size() < 9) {
                    PicAndLabelEntity en = new PicAndLabelEntity();
                    en.picUrl = "showAdd";
                    dataList.add(en);
                }
                if (adapter == null) {
                    adapter = new NineViewAdapter(getBaseActivity(), dataList, true, true);
                }
                mNineView.setAdapter(adapter);
            } else {
                //如果是修改图片，进行循环遍历，显示修改属性
                List<PicAndLabelEntity> temp = new ArrayList<>();
                // Any other type only updates tags: every entry whose picUrl equals the event
                // entity's picUrl takes its TagItem. The loop reads a copy of the list, but the
                // copy holds the same objects, so dataList.get(i) is the entry that gets changed.
                temp.addAll(dataList);
                PicAndLabelEntity entity = mEvent.getEntity();
                for (int i = 0; i < temp.size(); i++) {
                    if (entity.picUrl.equals(temp.get(i).picUrl)) {
                        dataList.get(i).TagItem = entity.TagItem;
                    }
                }
                mNineView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void renderUpdateNickNameSuccess() {
        // Once the nickname is saved, posts a USER_LOGIN UpdateNoteEvent and then resumes the
        // publish that the nickname dialog interrupted.
        UpdateNoteEvent event=new UpdateNoteEvent();
        event.setStatus(UpdateNoteEvent.USER_LOGIN);
        EventBus.getDefault().post(event);
        uploadImage();
    }

    @Override
    public Activity getOwnerActivity() {
        return getBaseActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the destroyed fragment from receiving further AddNewPicEvent
        // posts.
        EventBus.getDefault().unregister(this);
    }
}
