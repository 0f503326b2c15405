/*
 * Collects a refund request for one order item and submits it through RefundPresenter, whose apply
 * info object holds the form state. The entity passed to newInstance decides which rows show and
 * which reason list is loaded. renderReasons or renderReasonsNew then store that list so the wheel
 * pickers can open. Up to three photos come from the camera, the gallery picker or the preview
 * screen, and land in images, which backs the grid. On submit, getParams copies the fields into
 * the apply info, checkIllegal gates a confirm dialog, and confirming uploads local photos before
 * uploadRefundInfo sends the request.
 */
package com.beltatro.android_m.vp.refund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.PicSelectorAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppConfig;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.RefundResponseEntity;
import com.beltatro.android_m.entity.UploadIdEntity;
import com.beltatro.android_m.entity.UploadImgEntity;
import com.beltatro.android_m.permission.HiPermission;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.SelectPicturePopupWindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import rx.Observable;
import rx.functions.Func1;

/**
 * 申请退货。
 *            before_shipments 「0」
 *            after_shipments 「1」
 */
public class RefundApplyFragment extends AppBaseFragment<RefundPresenter> implements RefundContract.View {

    public final static  int REQUEST_CODE = 1;
    /**
     * Request code for the photo preview screen; its result replaces images rather than adding to
     * it, since the preview is opened with deletion allowed.
     */
    public final static  int PREVIEW_CODE = 2;
    @BindView(R.id.mgv_refund_gridView)
    GridView mGridView;
    @BindView(R.id.tv_refund_item_mention)
    TextView mItemMentionLeft;
    @BindView(R.id.tv_refund_item_mention2)
    TextView mItemMentionMiddle;
    @BindView(R.id.tv_refund_item_mention3)
    TextView mItemMentionRight;
    /**
     * Refund quantity; filled from the amount wheel and parsed to an int by getParams.
     */
    @BindView(R.id.et_refund_amount)
    EditText mThsl;
    @BindView(R.id.et_refund_contact)
    EditText mContact;
    @BindView(R.id.et_refund_way)
    EditText mContactWay;
    @BindView(R.id.et_refund_ali_account)
    EditText mAliAccount;
    /**
     * Shows the chosen reason's name; the reason entry itself, with its code, goes to the apply
     * info.
     */
    @BindView(R.id.et_refund_reason)
    EditText mThyy;
    @BindView(R.id.et_refund_thsm)
    EditText mRefundeRemark;
    @BindView(R.id.rl_refund_type)
    RelativeLayout mRefundTC;//取件方式
    @BindView(R.id.bt_refund_sendapply)
    Button mCommit;
    @BindView(R.id.rl_refund_ali_account)
    RelativeLayout mAliAccountC;

    private PicSelectorAdapter adapter;
    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Shared by both reason pickers; whichever builds it first fixes its items, since later calls
     * reuse the window.
     */
    private WheelSelectorWindow<UploadIdEntity> mRefundReasonWindow;
    private WheelSelectorWindow<UploadIdEntity> mRefundAmountWindow;//退货数量

    private RefundDetailEntity refund;

    private File mTempDir;
    /**
     * Path of the file the camera was told to write to; onActivityResult reads the captured photo
     * from here, not from the result intent.
     */
    private String mCurrentPhotoPath;
    private NormalDialog submitDialog;

    private boolean isStart=true;
    /**
     * Photo limit used by the gallery count and the hint logic; the adapter is given the literal 3
     * separately.
     */
    private int maxNum=3;
    /**
     * Photo paths or URLs shown in the grid, in display order.
     */
    private ArrayList<String> images =new ArrayList<>();
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1458;//相机拍照

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_apply;
    }

    @Override
    protected void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerRefundComponent.builder()
                .appComponent(appComponent)
                .refundModule(new RefundModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v,Bundle savedInstanceState) {
        // Read from the bundle that newInstance filled; supplies the shipment state, the Alipay
        // flag and the refund limit.
        refund = getArguments().getParcelable("refund");
        initPicAdapter();
        //显示支付宝退款时才显示取件方式和支付宝账号
        if (refund != null && refund.isShowAliPay()) {
            mRefundTC.setVisibility(View.VISIBLE);
            mAliAccountC.setVisibility(View.VISIBLE);
        }
        //发货前
        if(refund.getIsShipments().equals("0")) {
            mPresenter.getRefundReasonNew();
        }else if(refund.getIsShipments().equals("1") && refund.isAfterReceive()){
            mPresenter.getRefundReason();//退货原因字典接口
        }
    }

    private void initPicAdapter() {
        // The adapter is built once; on a later initView the existing adapter is just given the
        // current images.
        if (adapter == null) {
            adapter = new PicSelectorAdapter(getContext(), images);
            adapter.setOnDeleteClickListener(new PicSelectorAdapter.OnDeleteClickListener() {
                @Override
                public void deleteCallBack(int position) {
                    // Removing a photo re-renders the grid and moves the hint to match the new
                    // count.
                    images.remove(position);
                    adapter.updateView(images);
                    resetMentionPosition();
                }
            });
            adapter.setMaxNum(3);
            mGridView.setAdapter(adapter);
        } else {
            adapter.updateView(images);
        }
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Positions 0 to size-1 are photos, so a click at size is the slot after them
                    // and starts adding a photo; camera permission is asked first.
                    if (position == images.size()) {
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
                                        // onFinish and onGuarantee both open the picture chooser;
                                        // onClose and onDeny do nothing, so a refusal leaves the
                                        // grid unchanged.
                                        takePhotos();
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {
                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {
                                        takePhotos();
                                    }
                                });
                    }else {
                        // Tapping a photo opens the preview at that index with deletion allowed;
                        // its result comes back under PREVIEW_CODE.
                        Intent intent = new Intent(getContext(), PhotoPagerActivity.class);
                        intent.putExtra("current_item", position);
                        intent.putExtra("photos", images);
                        intent.putExtra("show_delete", true);
                        startActivityForResult(intent, PREVIEW_CODE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows one hint label matching the photo count, with maxNum 3: 0 photos shows the left label,
     * 1 the middle, 2 the right, and 3 hides all. Because size is below maxNum in this branch, the
     * modulo leaves size unchanged, so no equals size + 1.
     */
    private void resetMentionPosition() {
        if (images.size() < maxNum) {
            int no = images.size() % maxNum + 1;
            if (no == 1) {
                mItemMentionLeft.setVisibility(View.VISIBLE);
                mItemMentionMiddle.setVisibility(View.INVISIBLE);
                mItemMentionRight.setVisibility(View.INVISIBLE);
            } else

            if (no == 2) {
                mItemMentionLeft.setVisibility(View.INVISIBLE);
                mItemMentionMiddle.setVisibility(View.VISIBLE);
                mItemMentionRight.setVisibility(View.INVISIBLE);
            } else {
                mItemMentionLeft.setVisibility(View.INVISIBLE);
                mItemMentionMiddle.setVisibility(View.INVISIBLE);
                mItemMentionRight.setVisibility(View.VISIBLE);
            }
        } else {
            mItemMentionLeft.setVisibility(View.INVISIBLE);
            mItemMentionMiddle.setVisibility(View.INVISIBLE);
            mItemMentionRight.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected void initData() {
        // The apply info keeps the entity; makeRefundAmountWindow later reads the refund limit
        // from there.
        mPresenter.getApplyInfo().setEntity(refund);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void goToReundList(String orderCode) {
        // Opens the refund order list, then ends the host activity with result code 98.
        ActivityUtil.go2RefundOrder(getBaseActivity());
        getBaseActivity().setResult(98);
        getBaseActivity().finish();
    }

    /**
     * 退货详情信息
     */
    @Override
    public void renderDetail(RefundResponseEntity e) {

    }

    @Override
    public Activity getOwnerActivity() {
        return getBaseActivity();
    }

    public static RefundApplyFragment newInstance(RefundDetailEntity entity) {
        RefundApplyFragment fragment = new RefundApplyFragment();
        // A null entity gives a fragment with no arguments; otherwise PG wraps the entity as a
        // Parcelable under the "refund" key that initView reads.
        if (entity != null) {
            Bundle b = new Bundle();
            Parcelable parcelable = PG.convertParcelable(entity);
            b.putParcelable("refund", parcelable);
            fragment.setArguments(b);
        }
        return fragment;
    }

    @Override
    public void renderReasons(RefundReasonEntity refundReasonEntity) {
        // Stored only; the reason picker builds its items from it when the reason row is tapped.
        mPresenter.getApplyInfo().setRefundReasonEntity(refundReasonEntity);

    }

    /**
     * 发货前的退货原因
     */
    @Override
    public void renderReasonsNew(RefundReasonNewEntity refundReasonNewEntity) {
        mPresenter.getApplyInfo().setRefundReasonNewEntity(refundReasonNewEntity);
    }

    /**
     * Taps on the submit button and on the reason and quantity rows all arrive here.
     */
    @OnClick({R.id.bt_refund_sendapply, R.id.rl_refund_apply_reason,R.id.rl_refund_apply_amount})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_refund_apply_reason:
                // Before shipment the new-style list is used; the break inside the if keeps the
                // older window from opening too.
                if(refund.getIsShipments().equals("0")) {
                    makeRefundReasonWindowNew();
                    break;
                }
                makeRefundReasonWindow();
                break;
            case R.id.rl_refund_apply_amount:
                makeRefundAmountWindow();
                break;
            case R.id.bt_refund_sendapply:
                send();
                break;
        }
    }


    /**
     * Copies the form into the apply info before validation. Quantity becomes 0 when the field is
     * empty or not a number, e.g. "abc" throws NumberFormatException and sets 0. The Alipay
     * account is written, as an empty string when blank, only when that row is shown.
     */
    private void getParams() {
        Editable text = mThsl.getText();
        String amount = text.toString().trim();
        int qty = 0;
        try {
            if (!TextUtils.isEmpty(amount)) {
                qty = Integer.valueOf(amount);
            }
            mPresenter.getApplyInfo().setQty(qty);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mPresenter.getApplyInfo().setQty(0);

        }
        String contact = mContact.getText().toString().trim();
        String contactWay = mContactWay.getText().toString().trim();
        Editable mRefundeRemarkText = mRefundeRemark.getText();
        String remark = mRefundeRemarkText.toString().trim();
        mPresenter.getApplyInfo().setContact(contact);
        mPresenter.getApplyInfo().setContactWay(contactWay);
        mPresenter.getApplyInfo().setComment(remark);
        if (refund.isShowAliPay()) {
            String aliAccount = mAliAccount.getText().toString().trim();
            if (!TextUtils.isEmpty(aliAccount)) {
                mPresenter.getApplyInfo().setAliAccount(aliAccount);
            } else {
                mPresenter.getApplyInfo().setAliAccount("");
            }
        }

    }

    /**
     * 发送索要退货申请
     */
    private void send() {
        getParams();
        // The confirm dialog appears only when checkIllegal returns true.
        boolean b = mPresenter.checkIllegal();
        if (b) {
            makeSubmitDialog();
        }
    }



    /**
     * 选择退货原因
     */
    private void makeRefundReasonWindow() {
        // TreeMap keys 0 to n-1 keep the server's order on the wheel; each item pairs the
        // dictionary name with its code.
        Map<Integer, UploadIdEntity> refundReason = new TreeMap<>();
        RefundReasonEntity entity = mPresenter.getApplyInfo().getRefundReasonEntity();
        // Nothing opens until renderReasons has delivered the reason list.
        if (entity == null) {
            return;
        }
        for (int i = 0; i < entity.getData().size(); i++) {
            refundReason.put(i, new UploadIdEntity(entity.getData().get(i).getDictItemName(), entity.getData().get(i).getDictItemCode()));
        }
        // The window and its listener are made once; later taps show the same window with the
        // items it was built with.
        if (mRefundReasonWindow == null) {
            mRefundReasonWindow = new WheelSelectorWindow<>(getActivity(), refundReason);
            mRefundReasonWindow.setLisetener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void callBackSelectedItem(UploadIdEntity baseWrapWheelString) {
                    // The field shows the name while the apply info gets the whole entry with its
                    // code.
                    mThyy.setText(baseWrapWheelString.getWheelName());
                    mPresenter.getApplyInfo().setRefundReason(baseWrapWheelString);
                    hideSoftInput();
                }

                @Override
                public void dismiss() {
                    hideSoftInput();
                }
            });
        }
        // Shown at the bottom of the container view found in the host activity.
        mRefundReasonWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void makeRefundReasonWindowNew() {
        Map<Integer, UploadIdEntity> refundReason = new TreeMap<>();
        // Nothing opens until renderReasonsNew has delivered the reason list.
        RefundReasonNewEntity entity = mPresenter.getApplyInfo().getRefundReasonNewEntity();
        if (entity == null) {
            return;
        }
        for (int i = 0; i < entity.getData().size(); i++) {
            refundReason.put(i, new UploadIdEntity(entity.getData().get(i).getDictItemName(), entity.getData().get(i).getDictItemCode()));
        }
        if (mRefundReasonWindow == null) {
            mRefundReasonWindow = new WheelSelectorWindow<>(getActivity(), refundReason);
            mRefundReasonWindow.setLisetener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void callBackSelectedItem(UploadIdEntity baseWrapWheelString) {
                    mThyy.setText(baseWrapWheelString.getWheelName());
                    mPresenter.getApplyInfo().setRefundReason(baseWrapWheelString);
                    hideSoftInput();
                }

                @Override
                public void dismiss() {
                    hideSoftInput();
                }
            });
        }
        mRefundReasonWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 选择退货数量
     */
    private void makeRefundAmountWindow() {
        // Keys start at 1, so a limit of 3 offers 1, 2 and 3; a limit of 0 or below gives an empty
        // wheel.
        int limit = mPresenter.getApplyInfo().getEntity().getRefundLimit();
        Map<Integer, UploadIdEntity> refundAmount = new TreeMap<>();
        for (int i = 1; i <= limit; i++) {
            refundAmount.put(i, new UploadIdEntity(String.valueOf(i)));
        }
        if (mRefundAmountWindow == null) {
            mRefundAmountWindow = new WheelSelectorWindow<>(getActivity(), refundAmount);
            mRefundAmountWindow.setLisetener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void callBackSelectedItem(UploadIdEntity baseWrapWheelString) {
                    mThsl.setText(baseWrapWheelString.getWheelName());
                    // The picked name is one of the numbers built above, so parsing it back gives
                    // the same count for refundAmount.
                    mPresenter.getApplyInfo().setRefundAmount(Integer.valueOf(baseWrapWheelString.getWheelName()));
                    hideSoftInput();
                }

                @Override
                public void dismiss() {
                    hideSoftInput();
                }
            });
        }
        mRefundAmountWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     *拍照或者选择相册
     */
    private void takePhotos() {
        SelectPicturePopupWindow window = new SelectPicturePopupWindow(getActivity());
        window.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // Camera path: the file is named Temp_camera plus the current milliseconds, so
                // each capture gets a new name in the local file directory.
                mTempDir = AppConfig.LOCAL_FILE_DIR;
                if (!AppConfig.LOCAL_FILE_DIR.exists()) {
                    AppConfig.LOCAL_FILE_DIR.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 根据系统时间生成图片的名称
                String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
                File cropFile = new File(mTempDir, fileName);
                Uri fileUri = Uri.fromFile(cropFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Saved because onActivityResult reads the captured photo from this path.
                mCurrentPhotoPath = fileUri.getPath();
                startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
            }
        });
        window.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                // The gallery may fill only the free slots: with 1 photo already and maxNum 3, 2
                // more can be picked.
                intent.setPhotoCount(maxNum-images.size());
                intent.setShowCamera(false);
                startActivityForResult(intent,9162);
            }
        });
        // The popup is anchored to the submit button.
        window.show(mCommit);
    }


    /**
     * 上传图片dialog
     */
    private void makeSubmitDialog() {
        // One dialog is reused; each call reapplies its style and listeners and shows it again.
        if (submitDialog == null) {
            submitDialog = new NormalDialog(getContext());
        }
        submitDialog.isTitleShow(false).contentGravity(Gravity.CENTER)
                .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                .content(getString(R.string.confirm_submit))
                .btnTextColor(ResourceUtil.getColor(R.color.font_blue), ResourceUtil.getColor(R.color.font_blue))
                .btnText(ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.confirm))
                .cornerRadius(5f)
                .show();
        submitDialog.setCanceledOnTouchOutside(false);
        submitDialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                submitDialog.dismiss();
            }
        });

        submitDialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // Confirm starts the upload and submission; cancel only closes the dialog.
                uploadImages();//上传图片
                submitDialog.dismiss();
            }
        });

    }

    /**
     * 上传退单图片
     */
    private void uploadImages() {
        final ArrayList<String> needUploadList = new ArrayList<>();

        for (String f : images) {
            boolean b = f.startsWith("http://");
            if (b) {
                imageUrls.add(f);
                continue;
            }
            needUploadList.add(f);
        }

        if (needUploadList.size() > 0) {
            Observable<BaseEntity<UploadImgEntity>> baseEntityObservable = mPresenter.uploadImages(needUploadList);
            // A null observable means the presenter returned nothing to upload; the
            // compress_failed message is shown and nothing is sent.
            if (baseEntityObservable==null){
               showMessage(R.string.compress_failed);
                hideLoading();
            }else {
                baseEntityObservable
                        .compose(RxUtils.applySchedulers(RefundApplyFragment.this, false))
                        .toList().map(new Func1<List<UploadImgEntity>, List<String>>() {
                    @Override
                    public List<String> call(List<UploadImgEntity> uploadImgEntities) {
                        ArrayList<String> strings = new ArrayList<String>();
                        for (UploadImgEntity uploadImgEntity : uploadImgEntities) {
                            strings.add(uploadImgEntity.getSrc());
                        }
                        return strings;
                    }
                })
                        .subscribe(new MyErrorHandler<List<String>>(AppLike.getAppComponent().rxErrorHandler()) {

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(List<String> imgUrl) {
                                // The request is sent only when every local photo came back, e.g.
                                // 2 local files need 2 URLs; a shorter list sends nothing.
                                if (imgUrl.size() == needUploadList.size()) {
                                    mPresenter.getApplyInfo().setImgUrls(imgUrl);
                                    mPresenter.uploadRefundInfo();
                                }
                            }
                        });
            }
        }else {
            // With no local photos the request goes out at once, carrying the remote URLs when
            // there are any.
            if (imageUrls.size()>0)
            mPresenter.getApplyInfo().setImgUrls(imageUrls);
            mPresenter.uploadRefundInfo();
        }
    }

    /**
     * 拍照/从相册选图
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful gallery (9162), preview and camera results change the photos.
        if (resultCode == Activity.RESULT_OK && (requestCode == 9162 || requestCode == PREVIEW_CODE || requestCode == REQUEST_CODE_CAPTURE_CAMEIA)) {
            ArrayList<String> photos = null;
            if (data != null && (requestCode == 9162 || requestCode == PREVIEW_CODE)) {
                // The gallery and the preview return their paths under "SELECTED_PHOTOS".
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            } else if (mCurrentPhotoPath != null) {
                // Otherwise the file path saved by takePhotos becomes the single new photo.
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                photos.add(mCurrentPhotoPath);
            }
            if (photos != null) {
                // Preview returns the full list that remains, so it replaces images; gallery and
                // camera results are appended.
                if (requestCode==PREVIEW_CODE){
                    images.clear();
                }
                images.addAll(photos);
                if (adapter != null) {
                    // The grid redraws and the hint moves to match the new photo count.
                    adapter.notifyDataSetChanged();
                    resetMentionPosition();
                }
            }
        }
    }
}
