/*
 * Lets the user pin product labels onto a square picture and pass the labelled picture on.
 * initView reads the PicAndLabelEntity from the arguments and sizes the image to the screen width.
 * It then stacks a touch overlay into the workspace, places a hidden placeholder label, restores
 * any saved tags, and opens the label-type menu after 200 ms if there are none. Tapping the image
 * moves the placeholder and opens the goods search; an AddGoodsLabelEvent with a matching type
 * adds its tag at the placeholder. mListLabel is shared by the event handler, the delete dialog
 * and the title bar's continue button, which packs every label's tag and position into a new
 * entity.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.event.AddGoodsLabelEvent;
import com.beltatro.android_m.event.AddNewPicEvent;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.vp.main.talent.searchgoods.TalentSearchGoodsActivity;
import com.beltatro.android_m.widget.NoteLabelsMenuView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.labelview.AddLabelManager;
import com.beltatro.android_m.widget.labelview.EffectUtil;
import com.beltatro.android_m.widget.labelview.HighlightView;
import com.beltatro.android_m.widget.labelview.ImageViewDrawableOverlay;
import com.beltatro.android_m.widget.labelview.ImageViewTouch;
import com.beltatro.android_m.widget.labelview.LabelView;
import com.beltatro.android_m.widget.labelview.TagItem;
import com.beltatro.commonlibrary.utils.DisplayUtil;
import com.beltatro.commonlibrary.utils.UIUtils;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Must be hosted in PublishTalentActivity, because onResume casts getActivity() to that class to
 * reach its title bar.
 */
public class TalentAddLabelFragment extends AppBaseFragment {
    @BindView(R.id.iv_imgcontent)
    ImageView mImgAddLabelObj;
    @BindView(R.id.iv_addpicfiter_good)
    TextView mImgAddGoodLabelBefore;
    /**
     * Container that holds the overlay view and every label view, so label coordinates are
     * relative to it.
     */
    @BindView(R.id.rl_addlabel_workspace)
    ViewGroup mOverLayWorkSpace;
    @BindView(R.id.ll_addlabel_menu)
    NoteLabelsMenuView menuView;
    /**
     * Placeholder label that marks where the next tag goes; it is never added to mListLabel, and
     * the overlay listener ignores clicks and long clicks on it.
     */
    LabelView emptyLabelView;

    /**
     * Entity received through the arguments; its picUrl is copied into the entity built by the
     * continue button.
     */
    private PicAndLabelEntity ParcelableEntity;
    private ImageViewDrawableOverlay mImageViewOverylay;
    /**
     * Labels placed so far, in order of adding; the event handler refuses a sixth one, and the
     * continue button reads their tags and positions.
     */
    List<LabelView> mListLabel = new ArrayList<>();
    /**
     * Created on the first delete request and reused afterwards, with its content and buttons set
     * again on each use.
     */
    private NormalDialog dialog;
    /**
     * The entity is wrapped with PG.convertParcelable so it can go into the Bundle under
     * "parcelable"; type decides later whether continue and back finish the activity (2 or 3) or
     * stay in the fragment stack.
     */
    public static TalentAddLabelFragment newInstance(PicAndLabelEntity mEntity,int type) {
        TalentAddLabelFragment fragment = new TalentAddLabelFragment();
        Bundle bundle = new Bundle();
        Parcelable wrapped = PG.convertParcelable(mEntity);
        bundle.putParcelable("parcelable", wrapped);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is checked in
        // case initView runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle args = getArguments();
        ParcelableEntity = args.getParcelable("parcelable");
        type = args.getInt("type");
        // Done before loading so the picture is shown square, the same size as the overlay added
        // next.
        setImageSameWidth();
        if(!TextUtils.isEmpty(ParcelableEntity.picUrl)){
            GlideUtils.load(getActivity(), mImgAddLabelObj, ParcelableEntity.picUrl);
        }
        // Must run before the placeholder is added below, because it assigns mImageViewOverylay.
        setUpImageOverlay();

        emptyLabelView = new LabelView(getActivity());
        emptyLabelView.setEmpty();

        // Both coordinates are half the overlay's current width; addLabel later reads the
        // placeholder's left and top as the spot for a new tag.
        EffectUtil.addLabelEditable(mImageViewOverylay, mOverLayWorkSpace,
                emptyLabelView, mImageViewOverylay.getWidth() / 2,
                mImageViewOverylay.getWidth() / 2);
        // Kept hidden until a single tap on the image moves it and makes it visible.
        emptyLabelView.setVisibility(View.INVISIBLE);
        if (ParcelableEntity != null) {
            if (ParcelableEntity.TagItem != null) {
                if (ParcelableEntity.TagItem.size() > 0) {
                    addListLabel(ParcelableEntity.TagItem);
                }
            }
        }
        // The menu only opens by itself when no saved tags were restored, after a 200 ms delay on
        // the handler.
        setUpLabelMenu();
        if (mListLabel.size() == 0) {
            // 延时弹标签菜单
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLabelTypeMenu();
                }
            }, 200);
        }
    }

    @Override
    protected void initData() {

    }
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and the delayed
     * menu runnable runs there.
     */
    private Handler handler = new Handler();

    @Override
    protected
    @NonNull
    int getLayoutId() {
        return R.layout.fragment_talent_add_laybel;
    }

    /**
     * Replaces the params from the layout, giving the image equal width and height: on a
     * 1080-pixel-wide screen it becomes 1080 by 1080.
     */
    private void setImageSameWidth() {
        int mScreenWidth = DisplayUtil.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams mLayoutParam = new RelativeLayout.LayoutParams(mScreenWidth, mScreenWidth);
        mImgAddLabelObj.setLayoutParams(mLayoutParam);
    }

    /**
     * The overlay is inflated without a parent, so its size is set by hand to the same
     * screen-width square as the image, keeping tap and label coordinates in line with the
     * picture.
     */
    public void setUpImageOverlay() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View overlay_view = inflater.inflate(R.layout.view_drawoverlay, null);
        mImageViewOverylay = (ImageViewDrawableOverlay) overlay_view.findViewById(R.id.drawable_overlay);
        mImageViewOverylay.setOnDrawableEventListener(wpEditListener);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil.getScreenWidth(getActivity()), DisplayUtil.getScreenWidth(getActivity()));
        mImageViewOverylay.setLayoutParams(params);
        overlay_view.setLayoutParams(params);
        mOverLayWorkSpace.addView(overlay_view);
        mImageViewOverylay.setSingleTapListener(
                new ImageViewTouch.OnImageViewTouchSingleTapListener() {

                    @Override
                    public void onSingleTapConfirmed() {
                        // While the type menu is visible, a tap only closes it; otherwise the tap
                        // starts a new label.
                        if (menuView != null && menuView.getVisibility() == View.VISIBLE) {
                            dismissTypeMenu();
                        } else {
                            // The placeholder moves to the last touch point the overlay recorded,
                            // which is where addLabel will later place the chosen tag.
                            emptyLabelView.updateLocation((int) mImageViewOverylay.getmLastMotionScrollX(), (int) mImageViewOverylay.getmLastMotionScrollY());
                            emptyLabelView.setVisibility(View.VISIBLE);
                            ActivityUtil.startToActivity(getBaseActivity(), TalentSearchGoodsActivity.class, new ActivityUtil.IBuilder() {
                                @Override
                                public void with(Intent intent) {
                                    intent.putExtra("type", type);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The exit animation starts before the view is set GONE.
     */
    private void dismissTypeMenu() {
        menuView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_exit));
        menuView.setVisibility(View.GONE);
    }

    // 显示标签菜单
    private void showLabelTypeMenu() {
        menuView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_enter));
        menuView.setVisibility(View.VISIBLE);
        menuView.showToTop();
    }

    // 删除标签
    private void deleteItemLabel(final LabelView mLabelView) {
        if (dialog == null) {
            dialog = new NormalDialog(getActivity());
        }
        dialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ResourceUtil.getColor(R.color.font_title_color)).content(ResourceUtil.getString(R.string.comfiredeletelabel))
                .btnTextColor(ResourceUtil.getColor(R.color.font_blue), ResourceUtil.getColor(R.color.font_blue))
                .btnText(ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.confirm))
                .cornerRadius(4);
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
        dialog.setCanceledOnTouchOutside(false);
        // Both listeners are set again on each call, so confirm acts on the label from the latest
        // request.
        dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                UIUtils.closeDialog(dialog);
            }
        });
        dialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // The label leaves the overlay and workspace and also mListLabel, so the continue
                // button and the five-label limit stop counting it.
                EffectUtil.removeLabelEditable(mImageViewOverylay, mOverLayWorkSpace, mLabelView);
                mListLabel.remove(mLabelView);
                UIUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Only label click and long click do anything; the placeholder is excluded so it can be
     * neither toggled nor deleted.
     */
    private ImageViewDrawableOverlay.OnDrawableEventListener wpEditListener = new ImageViewDrawableOverlay.OnDrawableEventListener() {

        @Override
        public void onMove(HighlightView hv) {

        }

        @Override
        public void onFocusChange(HighlightView newFocus, HighlightView oldFocus) {

        }

        @Override
        public void onDown(HighlightView hv) {
        }

        @Override
        public void onClick(HighlightView hv) {
        }

        @Override
        public void onClick(LabelView view) {
            if (!view.equals(emptyLabelView)) {
                view.toggOriginLabelLeft();
            }
        }

        @Override
        public void onLongClick(final LabelView view) {
            if (!view.equals(emptyLabelView)) {
                deleteItemLabel(view);
            }
        }

    };

    /**
     * The goods-label button closes the menu and opens the goods search, passing this fragment's
     * type so the returning event matches it.
     */
    private void setUpLabelMenu() {
        menuView.actionClickGoodsLabel(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissTypeMenu();
                ActivityUtil.startToActivity(getActivity(), TalentSearchGoodsActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("type", type);
                    }
                });
            }
        });
    }

    /**
     * Runs on every resume and also from onFragmentResult, setting the title and both title bar
     * listeners on the host activity again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((PublishTalentActivity) getActivity()).getTitleBarStyle(JUST_MODIFY_TITLE_FLAG);
        setHeaderTitle("添加标签");
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 2 and 3 close the whole activity; any other type pops this fragment.
                if (2 == type || 3 == type) {
                    getActivity().finish();
                } else {
                    pop();
                }
            }
        });
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setCustomizedRightString("继续");
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new entity takes each label's tag with positiontop and positionleft set to
                // the label view's current top and left, so dragged labels keep their final place;
                // with no labels TagItem is not set.
                PicAndLabelEntity en = new PicAndLabelEntity();
                if (mListLabel != null && !mListLabel.isEmpty()) {
                    List<TagItem> tagList = new ArrayList<>();
                    for (int i = 0; i < mListLabel.size(); i++) {
                        TagItem tag = new TagItem();
                        tag = mListLabel.get(i).getTagInfo();
                        tag.positiontop = mListLabel.get(i).getTop();
                        tag.positionleft = mListLabel.get(i).getLeft();
                        tagList.add(tag);
                    }
                    en.TagItem = tagList;
                }
                en.picUrl = ParcelableEntity.picUrl;
                // Types 2 and 3 post an AddNewPicEvent with the same code and close the activity;
                // every other type opens EditPublishFragment with request code 1, which
                // onFragmentResult checks.
                switch (type) {
                    case 2:
                        AddNewPicEvent event = new AddNewPicEvent(2);
                        event.setEntity(en);
                        EventBus.getDefault().post(event);
                        getActivity().finish();
                        break;
                    case 3:
                        AddNewPicEvent BackEvent = new AddNewPicEvent(3);
                        BackEvent.setEntity(en);
                        EventBus.getDefault().post(BackEvent);
                        getActivity().finish();
                        break;
                    default:
                        startForResult(EditPublishFragment.newInstance(en), 1);
                        break;
                }

            }
        });
    }

    private static final int JUST_MODIFY_TITLE_FLAG = 1;
    /**
     * Stays -1 until initView reads the "type" argument.
     */
    private  int type=-1;

    @Subscribe
    public void onEventMainThread(AddGoodsLabelEvent mEvent) {
        TagItem mTagItem = mEvent.getTagItem();
        // Events with a different mtype are ignored, so only the search opened with this
        // fragment's type adds labels here.
        if(type==mEvent.mtype){
        // A tag whose name and type match an existing label is refused with a message rather than
        // added twice.
        if (AddLabelManager.isAddBefore(mTagItem
                .getName(),mListLabel,mTagItem.getType())) {
            showMessage(ResourceUtil.getString(R.string.labeladdbefore));
        } else if (mTagItem != null) {
            // The limit is five: with five labels placed, a new tag only shows a message.
            if (mListLabel.size() == 5) {
                showMessage(ResourceUtil.getString(R.string.remote_fiveelabeladdedatmost));
            } else {
                addLabel(mTagItem);
                menuView.setVisibility(View.GONE);
            }

        }
    }

    }

    /**
     * Places a tag at the placeholder's position; for the first label with the placeholder still
     * at (0, 0) it falls back near the centre, e.g. an image 1080 wide gives left 530 and top 540.
     */
    private void addLabel(TagItem mTagItem){
        int left = emptyLabelView.getLeft();
        int top = emptyLabelView.getTop();
        if (mListLabel.size() == 0 && left == 0 && top == 0) {
            left = mImgAddLabelObj.getWidth() / 2 - 10;
            top = mImgAddLabelObj.getWidth() / 2;
        }
        LabelView mGoodLabel = new LabelView(getActivity());
        mGoodLabel.init(mTagItem);
        EffectUtil.addLabelEditable(mImageViewOverylay, mOverLayWorkSpace,
                mGoodLabel, left, top);
        mListLabel.add(mGoodLabel);

    }

    /**
     * Restores saved tags at their stored positions; the centre fallback applies only while the
     * list is still empty, so if two tags are both saved at (0, 0) the first goes near the centre
     * and the second stays at (0, 0).
     */
    private void addListLabel(List<TagItem> mTagItem) {
        for (int i = 0; i < mTagItem.size(); i++) {
            int left = (int) mTagItem.get(i).positionleft;
            int top = (int) mTagItem.get(i).positiontop;
            if (mListLabel.size() == 0 && left == 0 && top == 0) {
                left = mImgAddLabelObj.getWidth() / 2 - 10;
                top = mImgAddLabelObj.getWidth() / 2;
            }
            LabelView mGoodLabel = new LabelView(getActivity());
            mGoodLabel.init(mTagItem.get(i));
            EffectUtil.addLabelEditable(mImageViewOverylay, mOverLayWorkSpace,
                    mGoodLabel, left, top);
            mListLabel.add(mGoodLabel);
        }
    }

    /**
     * Request code 1 comes from the continue button; calling onResume puts this fragment's title
     * and button listeners back on the shared title bar.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            onResume();
        }
    }

    /**
     * Pairs with the registration in initView so EventBus stops delivering events to this fragment
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
