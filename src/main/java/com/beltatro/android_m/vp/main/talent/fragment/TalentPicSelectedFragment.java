/*
 * Lets the user pick one picture from the device gallery or the camera, then passes it on to
 * TalentAddLabelFragment for labelling. initView wires the title bar and builds a grid adapter and
 * a folder-list adapter over one shared directories list. It then loads the photo directories from
 * the media store asynchronously and preselects the first photo of the first directory into a
 * square preview. The current choice lives in mPicSlectedLocUri, which grid taps, folder switches
 * and camera results all overwrite. The grid sits in a top-edge SwipeLayout drawer that opens half
 * a second after setup and closes when the grid is scrolled to its end. onResume and
 * onFragmentResult cast the host to PublishTalentActivity, so the fragment must run inside that
 * activity.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.FolderListAdapter;
import com.beltatro.android_m.adapter.ImgselectGirdAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.PicAndLabelEntityTrans;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.widget.RequestDIsallowRecycleView;
import com.beltatro.android_m.widget.ThumbnailContainerView;
import com.beltatro.android_m.widget.pulltorefresh.loadmore.OnScrollBottomListener;
import com.beltatro.android_m.widget.swiplayout.SwipeLayout;
import com.beltatro.commonlibrary.utils.DisplayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.event.OnItemCheckListener;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.MediaStoreHelper;

public class TalentPicSelectedFragment extends AppBaseFragment{

    @BindView(R.id.ll_sendnote_picselect_dragger)
    ViewGroup mDragView;
    @BindView(R.id.ry_display_picselect)
    RequestDIsallowRecycleView mRyDisplayImg;
    @BindView(R.id.sl_sendnote_selectpic_content)
    SwipeLayout mSwipLayout;
    @BindView(R.id.iv_notesendpic)
    ImageView mIvSlectImg;
    @BindView(R.id.view_topedage)
    View mView;
    @BindView(R.id.bt_sendnote_picselect_photo)
    Button mSelectPhoto;
    //titlebar
    @BindView(R.id.talent_select_pic_titlebar)
    View mTitleBar;
    @BindView(R.id.rl_select_pic_title_bar_left)
    ThumbnailContainerView mTitleBarLeft;
    @BindView(R.id.tv_select_pic_title_bar_left)
    TextView mmTitleBarLeftText;
    @BindView(R.id.ll_select_pic_title_bar_center)
    LinearLayout mTitleBarCenter;
    @BindView(R.id.tv_select_pic_title)
    TextView mTitleBarCenterText;
    @BindView(R.id.rl_select_pic_title_right)
    RelativeLayout mTitleBarRight;

    /**
     * Created in initView from the host activity. It builds the camera intent, and after a capture
     * it supplies the new file's path and adds that file to the gallery.
     */
    ImageCaptureManager captureManager;
    /**
     * Path shown in the preview and handed to the label fragment. It stays empty until the media
     * store callback, a grid tap, a folder pick or a camera result sets it, and the right title
     * button will not continue while it is empty.
     */
    private String mPicSlectedLocUri;
    /**
     * The same list object is given to both adapters in setHostAdapter. The media store callback
     * refills it in place (clear, then addAll), so the adapters see the new data without being
     * rebuilt.
     */
    private List<PhotoDirectory> directories;
    /**
     * Request code shared by the camera activity and the label fragment. onActivityResult and
     * onFragmentResult each compare against it.
     */
    private static final int JUST_MODIFY_TITLE_FLAG=1;
    /**
     * Stays -1 until initData reads the "type" argument. It is then forwarded to
     * TalentAddLabelFragment.
     */
    int type=-1;
    /**
     * content, picurl and data are only filled from the arguments in initData. data stays null
     * when no "picdata" parcel was supplied.
     */
    String content;
    List<PicAndLabelEntity> data;
    ImgselectGirdAdapter mImgGirdAdapter;
    String picurl;
    FolderListAdapter mFolderListAdapter;
    ListPopupWindow listPopupWindow;

    /**
     * Puts only "type" into the arguments, so content, picurl and picdata read in initData come
     * back null for fragments built here.
     */
    public static TalentPicSelectedFragment newInstance(int type) {
        TalentPicSelectedFragment fragment = new TalentPicSelectedFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        mSelectPhoto.setOnClickListener(this);
        captureManager=new ImageCaptureManager(getActivity());
        mTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mTitleBarCenterText.setText(getString(R.string.selectfromgallery));
        mTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an entity carrying only the selected path and opens the label fragment
                // for a result. The folder popup is closed whether or not a picture was chosen.
                if(!TextUtils.isEmpty(mPicSlectedLocUri)){
                    PicAndLabelEntity entity=new PicAndLabelEntity();
                    entity.picUrl=mPicSlectedLocUri;
                    startForResult(TalentAddLabelFragment.newInstance(entity,type),JUST_MODIFY_TITLE_FLAG);
                }else{
                    showMessage("请选择图片");
                }
                if(listPopupWindow!=null&&listPopupWindow.isShowing()){
                    listPopupWindow.dismiss();
                }


            }
        });
        // The list must exist before setHostAdapter runs, and the adapters must exist before the
        // grid and the popup receive them, so these four calls keep this order.
        directories = new ArrayList<>();
        setHostAdapter();
        setPicDisplayGirdLayout();
        setUpFolderGirdPopu();
        Bundle mediaStoreArgs = new Bundle();
            // The GIF flag is copied into the query only when the host is a PhotoPickerActivity.
            // Otherwise the bundle goes to the media store empty.
            if (getActivity() instanceof PhotoPickerActivity) {
                mediaStoreArgs.putBoolean("SHOW_GIF", ((PhotoPickerActivity) getActivity()).isShowGif());

        }
        //从数据库中读取图片
        MediaStoreHelper.getPhotoDirs(getActivity(), mediaStoreArgs, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                // Results arrive later than initView returns. Both adapters are notified only
                // after the first directory and its path list are confirmed non-null; then index 0
                // of that directory is selected and previewed.
                directories.clear();
                directories.addAll(dirs);
                if(directories.get(0)==null||directories.get(0).getPhotoPaths()==null){
                    return;
                }
                mFolderListAdapter.notifyDataSetChanged();
                mImgGirdAdapter.notifyDataSetChanged();
                // Any exception while reading the first path, such as one from an empty path list,
                // is swallowed. The previous selection and preview are left as they were.
                try {
                    mPicSlectedLocUri=directories.get(0).getPhotoPaths().get(0);
                    mImgGirdAdapter.clearSelection();
                    mImgGirdAdapter.setDefaultSelectPosition(0);
                    if(!TextUtils.isEmpty(mPicSlectedLocUri)){
                        loadImgSample(getActivity(),mIvSlectImg,mPicSlectedLocUri);
                    }
                }catch (Exception e){};
            }
        });

        setImageSameWidth();
        // The drawer is the screen height minus the DIMEN_128_0PX offset, placed DIMEN_70_0PX
        // below the top. For example, a 1920px screen with a 128px offset gives a drawer 1792px
        // tall.
        int mScreenHeight= DisplayUtil.getScreenHeight(getActivity());
        int offict=getResources().getDimensionPixelOffset(R.dimen.DIMEN_128_0PX);
        // Only the top edge drags, with mView as its drag view. Side swipes are disabled, and
        // tapping does not close the drawer.
        mSwipLayout.addDrag(SwipeLayout.DragEdge.Top,mView);
        mSwipLayout.setLeftSwipeEnabled(false);
        mSwipLayout.setRightSwipeEnabled(false);
        RelativeLayout.LayoutParams mLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mScreenHeight-offict);
        mLayoutParams.setMargins(0,getResources().getDimensionPixelOffset(R.dimen.DIMEN_70_0PX),0,0);
        mSwipLayout.setLayoutParams(mLayoutParams);
        mSwipLayout.setClickToClose(false);
        // The opening animation is posted on the layout with a 500 ms delay instead of running
        // straight away.
        mSwipLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipLayout.open(true,true, SwipeLayout.DragEdge.Top);
            }
        },500);
        // Starts the title arrow in the popup-closed state.
        changePopuOrigin(true);
    }

    @Override
    protected void initData() {
        // Expects an arguments bundle, as newInstance always sets one. Without a bundle, getInt
        // would throw a NullPointerException.
        Bundle arguments = getArguments();
        type=arguments.getInt("type");
        content=arguments.getString("content");
        picurl=arguments.getString("picurl");
        PicAndLabelEntityTrans data1 =arguments.getParcelable("picdata");
        if(data1!=null){
            data=data1.getFileData();
        }

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talentselectpic;
    }

    /**
     * Both adapters read from the single directories list. Changing that list and calling
     * notifyDataSetChanged updates the grid and the folder list together.
     */
    private void setHostAdapter(){
        mImgGirdAdapter=new ImgselectGirdAdapter(getActivity(),directories);
        mFolderListAdapter=new FolderListAdapter(getActivity(),directories);
    }

    /**
     * （1）
     * 设置RecycleView Grid 样式 Decoration等等
     * （2）
     * 相册每一张图片的点击动作
     */
    private void setPicDisplayGirdLayout() {
        // A three-column vertical grid. GridLayoutManager extends LinearLayoutManager, which is
        // why the declared type compiles.
        LinearLayoutManager mLayoutManager=new GridLayoutManager(getActivity(),3, LinearLayoutManager.VERTICAL,false);
        mRyDisplayImg.setLayoutManager(mLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.DIMEN_4_0PX);
        mRyDisplayImg.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRyDisplayImg.setRequestView(mDragView);
        makeListenerForScrollBottom();
        mRyDisplayImg.setAdapter(mImgGirdAdapter);
        mImgGirdAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck(int position, Photo path, boolean isCheck, int selectedItemCount) {
                mPicSlectedLocUri=path.getPath();
                loadImgSample(getActivity(),mIvSlectImg,mPicSlectedLocUri);
                return true;
            }
        });
        mImgGirdAdapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
                // The position is looked up in the path list of the adapter's current directory,
                // so it follows whichever folder the grid is showing.
                mPicSlectedLocUri=mImgGirdAdapter.getCurrentPhotoPaths().get(position);
                loadImgSample(getActivity(),mIvSlectImg,mPicSlectedLocUri);
            }
        });
    }
    /**
     * 监听是否上拉已经是布局的最底部了
      */
    private void makeListenerForScrollBottom(){
        mRyDisplayImg.addOnScrollListener
                (new TalentPicSelectedFragment.RecyclerViewOnScrollListener(new OnScrollBottomListener() {
                    @Override
                    public void onScorllBootom() {
                      // Reaching the end of the grid collapses the drawer, revealing the preview
                      // again.
                      mSwipLayout.close(true);
                    }
                }));
    }


    /**
     * Callback the grid adapter fires on a photo tap. The handler in this fragment ignores
     * showCamera.
     */
    public interface OnPhotoClickListener {
        void onClick(View v, int position, boolean showCamera);
    }
    /**
     * Builds a full-width folder list dropping below the title bar. Tapping the title centre opens
     * it and picking a folder closes it.
     */
    private void setUpFolderGirdPopu(){
       listPopupWindow=new ListPopupWindow(getActivity());
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setAnchorView(mTitleBar);
        listPopupWindow.setAdapter(mFolderListAdapter);
        listPopupWindow.setDropDownGravity(Gravity.BOTTOM);
        // Outside touches do not dismiss the popup, so it closes only through a folder pick, the
        // title toggle or the right button.
        listPopupWindow.setForceIgnoreOutsideTouch(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                // The popup position maps straight to an index in directories, because the folder
                // adapter draws from the same list. The grid is reset to that folder with its
                // first photo selected.
                PhotoDirectory directory = directories.get(position);
                mTitleBarCenterText.setText(directory.getName());
                mImgGirdAdapter.clearSelection();
                mImgGirdAdapter.setCurrentDirectoryIndex(position);
                mImgGirdAdapter.setDefaultSelectPosition(0);
                mImgGirdAdapter.notifyDataSetChanged();

                mPicSlectedLocUri=directory.getPhotoPaths().get(0);
                loadImgSample(getActivity(),mIvSlectImg,mPicSlectedLocUri);
            }
        });
        mTitleBarCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listPopupWindow.isShowing()){
                    listPopupWindow.dismiss();
                }else if(!getActivity().isFinishing()) {
                    listPopupWindow.setHeight(getActivity().getResources().getDimensionPixelOffset(R.dimen.DIMEN_400_0PX));
                    listPopupWindow.show();
                    changePopuOrigin(false);
                }
            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of dismissing the popup passes through here and restores the title
                // arrow.
                changePopuOrigin(true);
            }
        });
    }

    /**
     * 设置标题文字右侧的箭头图标
     */
    private void changePopuOrigin(boolean changeToBottom){
        if(changeToBottom){
            Drawable drawable= getResources().getDrawable(R.mipmap.down_arrow);
            mTitleBarCenterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            int dimenOffest=getResources().getDimensionPixelSize(R.dimen.DIMEN_7_0PX);
            mTitleBarCenterText.setCompoundDrawablePadding(dimenOffest);
            mTitleBarCenterText.postInvalidate();
        }else{
            Drawable drawable= getResources().getDrawable(R.mipmap.down_arrow);
            mTitleBarCenterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            int dimenOffest=getResources().getDimensionPixelSize(R.dimen.DIMEN_7_0PX);
            mTitleBarCenterText.setCompoundDrawablePadding(dimenOffest);
            mTitleBarCenterText.postInvalidate();
        }
    }

    /**
     * 设置图片为正方形
     */
    private void setImageSameWidth(){
        // The preview is screen width on both sides. The top-edge drag view is screen width wide
        // and screen width minus DIMEN_70_0PX tall, so a 1080px screen with a 70px offset gives
        // 1080×1010.
        int mScreenWidth=DisplayUtil.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams mLayoutParam=new RelativeLayout.LayoutParams(mScreenWidth,mScreenWidth);
        mIvSlectImg.setLayoutParams(mLayoutParam);
        int offict=getResources().getDimensionPixelOffset(R.dimen.DIMEN_70_0PX);
        FrameLayout.LayoutParams mLayoutParamTopEdge=new FrameLayout.LayoutParams(mScreenWidth,mScreenWidth-offict);
        mView.setLayoutParams(mLayoutParamTopEdge);
    }
    /**
     * 用Glide加载并显示图片
     */
    public static void loadImgSample(Context mContext, ImageView mImagView, String uri){
         Glide.with(mContext)
                .load(uri)
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(mImagView);
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_sendnote_picselect_photo://照片拍摄
                Intent intent = null;
                try {
                    // If building the capture intent throws IOException, the stack trace is
                    // printed and no camera activity starts.
                    intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, JUST_MODIFY_TITLE_FLAG);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture is handled. Instead of querying the media store again, the new
        // file is added to the gallery, prepended to the first directory as its cover, and
        // selected.
        if(requestCode==JUST_MODIFY_TITLE_FLAG&&resultCode==Activity.RESULT_OK){
            captureManager.galleryAddPic();
            if (directories.size() > 0) {
                mImgGirdAdapter.clearSelection();
                // The grid switches to directory 0 because that is where the captured photo is
                // inserted. path.hashCode() serves as the new Photo's id.
                mImgGirdAdapter.setCurrentDirectoryIndex(0);
                mImgGirdAdapter.setDefaultSelectPosition(0);
                String path = captureManager.getCurrentPhotoPath();
                mPicSlectedLocUri=path;
                PhotoDirectory directory = directories.get(0);
                directory.getPhotos().add(0, new Photo(path.hashCode(), path));
                directory.setCoverPath(path);
                mImgGirdAdapter.notifyDataSetChanged();
                loadImgSample(getActivity(),mIvSlectImg,mPicSlectedLocUri);
            }
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Coming back from the label fragment reapplies title bar style 0 on the host, as onResume
        // does. A host that is not a PublishTalentActivity would make the cast throw
        // ClassCastException.
        if (requestCode == JUST_MODIFY_TITLE_FLAG) {
            ((PublishTalentActivity) getActivity()).getTitleBarStyle(0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        ((PublishTalentActivity) getActivity()).getTitleBarStyle(0);
    }
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Every cell gets right spacing, including the last column of each row.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // 第一行（前3个）之后的条目才加上方间距
            outRect.right = space;
            if (parent.getChildAdapterPosition(view) > 2)
                outRect.top=space;
        }
    }
    /**
     * Calls the bottom callback only after scrolling settles at SCROLL_STATE_IDLE and the list
     * cannot move further down. onScrolled does nothing.
     */
    private static class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

        private OnScrollBottomListener onScrollBottomListener;

        public RecyclerViewOnScrollListener(OnScrollBottomListener onScrollBottomListener) {
            this.onScrollBottomListener = onScrollBottomListener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isScollBottom(recyclerView) && onScrollBottomListener != null) {
                onScrollBottomListener.onScorllBootom();
            }
        }

        private boolean isScollBottom(RecyclerView recyclerView) {

            return !isCanScollVertically(recyclerView);
        }

        /**
         * Below API 14 the list also counts as scrollable while scrollY is under its height. From
         * API 14 on, it only asks ViewCompat whether a downward (positive) scroll is possible.
         */
        private boolean isCanScollVertically(RecyclerView recyclerView) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (ViewCompat.canScrollVertically(recyclerView, 1) || recyclerView.getScrollY() < recyclerView.getHeight()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return ViewCompat.canScrollVertically(recyclerView, 1);
            }

        }
    }
}
