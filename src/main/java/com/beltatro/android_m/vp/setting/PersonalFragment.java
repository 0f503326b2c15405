/*
 * Shows and edits the signed-in member's profile: avatar, nickname, real name, sex, birthday, job,
 * income, ID card, province, city and detail address. initData loads the area list first, and only
 * when it arrives asks the presenter for the user, so renderUserInfo can match the saved province
 * to its cities. Values are edited through bottom wheel pop-ups, a date pop-up, or separate editor
 * activities whose answers come back as NickNameEvent and are routed by the ck tag. Saving reads
 * every row's text into the presenter, and renderUpdateSuccess flips updateSuccess so the reload
 * that follows announces the update instead of refilling the rows. A new avatar goes through
 * camera or album, then cropping, then upload, then renderUserPicUrl, which saves the profile
 * again with the new picture URLs.
 */
package com.beltatro.android_m.vp.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppConfig;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.UploadIdEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapWheelProvinceEntity;
import com.beltatro.android_m.event.NickNameEvent;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.permission.HiPermission;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.InitProvinceUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.setting.address.AddressActivity;
import com.beltatro.android_m.vp.setting.idcard.IdCardActivity;
import com.beltatro.android_m.vp.setting.job.JobActivity;
import com.beltatro.android_m.vp.setting.nickname.NickNameActivity;
import com.beltatro.android_m.vp.setting.realname.RealNameActivity;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.PersonalStarItemView;
import com.beltatro.android_m.widget.clipimage.crop.Crop;
import com.beltatro.android_m.widget.datewheel.CustomPopupWindow;
import com.beltatro.android_m.widget.datewheel.DateSelectPopupWindow;
import com.beltatro.android_m.widget.dialog.ActionSheetDialog;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;
import com.beltatro.commonlibrary.utils.image.GlideUtils;
import com.beltatro.districtpicker.CityEntity;
import com.beltatro.districtpicker.ProvinceEntity;
import com.beltatro.districtpicker.WrapAddressEntity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View half of the user screen contract; the presenter is injected in setupFragmentComponent, and
 * contract callbacks that this screen does not need are left with empty bodies.
 */
public class PersonalFragment extends AppBaseFragment<UserPresenter> implements UserContract.View {
    @BindView(R.id.ll_parent)
    RelativeLayout mParent ;

    /**
     * Sent as the sex value on save; set from the sex wheel entity id and by renderUserInfo, and
     * starts as "1" to match the label initView shows before any data loads.
     */
    public String mSexSid = "1";//"1":男，"0":女

    private final int REQUEST_CODE = 1;
    /**
     * Local path of the cropped avatar with the file scheme stripped; this is what uploadImages
     * receives.
     */
    private String userPic;
    /**
     * Path of the file the camera was told to write; the camera branch of onActivityResult crops
     * from this path rather than from the returned intent.
     */
    private String mCurrentPhotoPath;
    /**
     * Request code of the camera intent, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1458;
    /**
     * Folder for camera and crop output files; it is assigned in takePhotos, and both picture
     * paths start from that dialog, so it is set before getImageFromCamera or beginCrop use it.
     */
    private File mTempDir;

    @BindView(R.id.iv_user_pic)
    ImageView mUserPic;
    @BindView(R.id.peiv_code)
    PersonalItemView mCode;
    @BindView(R.id.peiv_nickname)
    PersonalItemView mName;
    @BindView(R.id.peiv_realname)
    PersonalItemView realname;
    @BindView(R.id.peiv_sex)
    PersonalStarItemView mSex;
    @BindView(R.id.peiv_birthday)
    PersonalItemView mBirthday;
    @BindView(R.id.peiv_profession)
    PersonalItemView mJob;
    @BindView(R.id.peiv_income)
    PersonalItemView mIncome;
    @BindView(R.id.peiv_idcard)
    PersonalItemView mIdCard;
    @BindView(R.id.peiv_province)
    PersonalStarItemView mProvince;
    @BindView(R.id.peiv_city)
    PersonalStarItemView mCity;
    @BindView(R.id.peiv_address)
    PersonalItemView mAddress;

    /**
     * Replaced by a new TreeMap on each getDataBackMap call, so a window built earlier keeps the
     * map it was given.
     */
    private static Map<Integer, UploadIdEntity> WheelMap;

    /**
     * Keyed by position in provinceList; emptied in getProvinceMap and filled later in the
     * area-list callback, so it can be empty for a while after the screen opens.
     */
    private static Map<Integer, WrapWheelProvinceEntity> ProvinceMap; //省
    /**
     * Reused between city pop-ups: cleared and refilled from cityList each time initCityWindow
     * runs.
     */
    private static Map<Integer, WrapWheelProvinceEntity> CityMap;  //市


    // 性别的
    private WheelSelectorWindow<UploadIdEntity> SexWindow;
    // 固定收入的
    private WheelSelectorWindow<UploadIdEntity> IncomeWindow;
    // 省的
    private WheelSelectorWindow<WrapWheelProvinceEntity> ProvinceWindow;
    // 市的
    private WheelSelectorWindow<WrapWheelProvinceEntity> CityWindow;

    /**
     * Set when the area list arrives; renderUserInfo searches it by province name to recover that
     * province's cities.
     */
    List<ProvinceEntity> provinceList;
    /**
     * Cities of the province currently chosen, set either by the province wheel or by
     * renderUserInfo; initCityWindow builds its rows from it.
     */
    List<CityEntity> cityList;

    /**
     * Set only in renderUpdateSuccess, so every renderUserInfo after a save takes the success
     * branch and leaves the rows untouched.
     */
    public boolean updateSuccess = false;

    /**
     * Tag of the field whose editor activity was opened last; onEvent compares it to decide which
     * row receives the returned text.
     */
    private String ck ;

    /**
     * The fragment takes no arguments; the bundle is empty.
     */
    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the user component with a UserModule bound to this view and injects it, which
     * supplies mPresenter.
     */
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mSex.setDescription("男");
        mIncome.setDescription("请选择");
        mProvince.setDescription("省份");
        mCity.setDescription("城市");
        mCode.setTestImgVisiable();
        // Registered with the view; onDestroyView unregisters, so events are only received while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {

        getProvinceMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderTitle(R.string.personal_info);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * One handler for every bound row; rows edited in another activity first set ck, so the event
     * that comes back updates the right row.
     */
    @OnClick({R.id.btn_save_info, R.id.iv_user_pic, R.id.peiv_nickname, R.id.peiv_code, R.id.peiv_realname,R.id.peiv_sex, R.id.peiv_birthday, R.id.peiv_idcard, R.id.peiv_profession, R.id.peiv_income, R.id.peiv_province, R.id.peiv_city, R.id.peiv_address})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_save_info:
                // The save button keeps the stored avatar URLs from the cached user and passes
                // isEdit false, so only the text fields change.
                updateUserInfo(AccountUtils.getUser().headPic, AccountUtils.getUser().headPicMini, false);
                break;
            case R.id.iv_user_pic:
                takePhotos();
                break;
            case R.id.peiv_nickname:
                //昵称
                ck="ck_nickname";
                ActivityUtil.startToActivity(getContext(), NickNameActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        // The row's current text travels under the key "nickname"; the edited
                        // value returns through onEvent.
                        intent.putExtra("nickname", mName.getText().toString());
                    }
                });
                break;
            case R.id.peiv_code:
                //二维码
                ActivityUtil.go2MyQRCode(getContext());
                break;
            case R.id.peiv_realname:
                //真实姓名
                ck="ck_realname";
                ActivityUtil.startToActivity(getContext(), RealNameActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("realname", realname.getText().toString());
                    }
                });
                break;
            case R.id.peiv_sex:
                //性别
                if (SexWindow == null) {
                    SexWindow = new WheelSelectorWindow<>(getActivity(), getDataBackMap(1));
                    SexWindow.setLisetener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                        @Override
                        public void callBackSelectedItem(UploadIdEntity baseWrapWheelString) {
                            mSexSid = String.valueOf(baseWrapWheelString.getId());
                            mSex.setDescription(baseWrapWheelString.getWheelName());
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
                // Anchored to the bottom centre of the parent layout, like the other wheel pop-ups
                // here.
                SexWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.peiv_birthday:
                //生日
                selectBirthday();
                break;
            case R.id.peiv_idcard:
                //身份证号码
                ck="ck_idcard";
                ActivityUtil.startToActivity(getContext(), IdCardActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("idcard", mIdCard.getText().toString());
                    }
                });
                break;
            case R.id.peiv_profession:
                //职业
                ck="ck_job";
                ActivityUtil.startToActivity(getContext(), JobActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("job", mJob.getText().toString());
                    }
                });
                break;
            case R.id.peiv_income:
                //收入
                if (IncomeWindow == null) {
                    IncomeWindow = new WheelSelectorWindow<>(getActivity(), getDataBackMap(2),"请选择您的收入");
                    IncomeWindow.setLisetener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                        @Override
                        public void callBackSelectedItem(UploadIdEntity baseWrapWheelString) {
                            mIncome.setDescription(baseWrapWheelString.getWheelName());
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
                IncomeWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.peiv_province:
                //省份
                initProvinceWindow();
                break;
            case R.id.peiv_city:
                //城市
                if ("省份".equals(mProvince.getText().toString())) {
                    showMessage("请先选择省份");
                } else {
                    initCityWindow();
                }

                break;
            case R.id.peiv_address:
                //地址

                ck="ck_address";
                ActivityUtil.startToActivity(getContext(), AddressActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("address", mAddress.getText().toString());
                    }
                });
                break;
        }
    }

    /**
     * Collects the trimmed text of each row in the presenter's parameter order, with real name
     * last; isEdit is true when called after an avatar upload and false from the save button.
     */
    public void updateUserInfo(String headpic, String headpicmini, boolean isEdit) {
        mPresenter.updateUserInfo(getActivity(), mName.getText().toString().trim(), mSexSid, mBirthday.getText().toString().trim(), mJob.getText().toString().trim(), mIncome.getText().toString().trim(), mIdCard.getText().toString().trim()
                , mProvince.getText().toString().trim(), mCity.getText().toString().trim(), mAddress.getText().toString().trim(), headpic, headpicmini, isEdit, realname.getText().toString().trim());
    }

    /**
     * Makes sure the temp folder exists, then offers two choices: position 0 asks for camera
     * permission first, position 1 goes straight to the album; the sheet closes after either.
     */
    private void takePhotos() {
        // 照相机图片临时存放地址
        mTempDir = AppConfig.LOCAL_FILE_DIR;
        if (!AppConfig.LOCAL_FILE_DIR.exists()) {
            AppConfig.LOCAL_FILE_DIR.mkdirs();
        }
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new ActionSheetDialog.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
                        // The camera opens from either onFinish or onGuarantee; a denied or closed
                        // request leaves the screen as it was.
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
                                        getImageFromCamera();
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {

                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {//有权限
                                        getImageFromCamera();
                                    }
                                });
                        break;
                    case 1:
                        getImageFromAlbum();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The window is built once, and only after ProvinceMap has rows; before the area list arrives
     * a tap shows nothing, and a later tap tries again. Picking a province swaps cityList and
     * resets the city label, so a city from the previous province is not kept.
     */
    private void initProvinceWindow() {
        if (ProvinceWindow == null) {
            if (ProvinceMap.size() != 0) {
                ProvinceWindow = new WheelSelectorWindow<>(getActivity(), ProvinceMap, "选择您所在的省份");
                ProvinceWindow.setLisetener(new BasePopupwindow.OnSelectedListener<WrapWheelProvinceEntity>() {
                    @Override
                    public void callBackSelectedItem(WrapWheelProvinceEntity baseWrapWheelString) {

                        if(baseWrapWheelString.getProvince()!=null){
                            cityList = baseWrapWheelString.getProvince().getCityList();
                        }

                        mProvince.setDescription(baseWrapWheelString.getWheelName());
                        mCity.setDescription("城市");
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }

        }
        if (ProvinceWindow != null) {
            ProvinceWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Rebuilt on every tap because cityList changes with the province; an open older window is
     * dismissed first. When cityList is null a message is shown and the window still opens with no
     * rows.
     */
    private void initCityWindow() {
        if (CityMap != null) {
            CityMap.clear();
        } else {
            CityMap = new TreeMap<>();
        }
        if(cityList!=null){
            for (int i = 0; i < cityList.size(); i++) {
                CityEntity cityEntity = cityList.get(i);
                WrapWheelProvinceEntity uploadIdEntity = new WrapWheelProvinceEntity(cityEntity.getCity());
                uploadIdEntity.setCityEntity(cityEntity);
                CityMap.put(i, uploadIdEntity);
            }
        }else{
            showMessage("获取城市异常");
        }

        if (CityWindow != null && CityWindow.isShowing()) {
            CityWindow.dismiss();

        }

        CityWindow = new WheelSelectorWindow<>(getActivity(), CityMap, "选择您所在的城市");
        CityWindow.setLisetener(new BasePopupwindow.OnSelectedListener<WrapWheelProvinceEntity>() {
            @Override
            public void callBackSelectedItem(WrapWheelProvinceEntity baseWrapWheelString) {
                // Rows built in this method all carry a CityEntity, so any pick updates the city
                // label.
                CityEntity cityEntity = baseWrapWheelString.getCityEntity();
                if (cityEntity != null) {
                    mCity.setDescription(baseWrapWheelString.getWheelName());
                }
            }

            @Override
            public void dismiss() {

            }
        });

        if (CityWindow != null) {
            CityWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Type 1 gives the sex rows and type 2 the income rows; keys are the wheel row order, values
     * hold label and id, e.g. type 2 key 3 is "20000-50000" with id 4. Any other type returns an
     * empty map.
     */
    public static Map<Integer, UploadIdEntity> getDataBackMap(int type) {
        WheelMap = new TreeMap<>();
        switch (type) {
            case 1: //性别

                WheelMap.put(0, new UploadIdEntity("男", 1));
                WheelMap.put(1, new UploadIdEntity("女", 0));

                break;
            case 2: //收入
                WheelMap.put(0, new UploadIdEntity("请选择", 1));
                WheelMap.put(1, new UploadIdEntity("5000-10000", 2));
                WheelMap.put(2, new UploadIdEntity("10000-20000", 3));
                WheelMap.put(3, new UploadIdEntity("20000-50000", 4));
                WheelMap.put(4, new UploadIdEntity("50000以上", 5));
                break;
        }
        return WheelMap;
    }

    /**
     * Returns the new map while it is still empty; it is filled later in onNext, and initData
     * ignores the return value.
     */
    public Map<Integer, WrapWheelProvinceEntity> getProvinceMap() {
        ProvinceMap = new TreeMap<>();// 省份开始map
        InitProvinceUtils.getAreaList(getContext(), new MyErrorHandler<WrapAddressEntity>(AppLike.getAppComponent().rxErrorHandler()) {
            @Override
            public void onNext(WrapAddressEntity o) {
                //解析地址
                provinceList = o.getProvinceList();
                // Row i of the wheel is province i of the list, carrying its ProvinceEntity so the
                // pick can reach its cities.
                for (int i = 0; i < provinceList.size(); i++) {
                    ProvinceEntity provinceEntity = provinceList.get(i);
                    WrapWheelProvinceEntity uploadIdEntity = new WrapWheelProvinceEntity(provinceEntity.getProvince());
                    uploadIdEntity.setProvince(provinceEntity);
                    ProvinceMap.put(i, uploadIdEntity);
                }
                //会员信息
                mPresenter.requestUsers(AccountUtils.getUser().getMemberSid());

            }
        });
        return ProvinceMap;
    }


    @Override
    public void renderList(List<User> list, boolean isRefresh) {

    }

    @Override
    public void refreshWrong() {

    }

    @Override
    public void loadWrong() {

    }

    @Override
    public void renderUserInfo(UserEntity userEntity) {
        //用户信息
        AccountUtils.saveUser(userEntity);
        if (!updateSuccess) {
            if (userEntity != null) {
                if (!TextUtils.isEmpty(userEntity.headPicMini)) {
                    // A value that already contains the image host is loaded as is; otherwise the
                    // host base and the relative path go to the five-argument overload. An empty
                    // value shows the default icon.
                    if (userEntity.headPicMini.contains("http://images.store.example")) {
                        GlideUtils.loadCircle(getContext(), mUserPic, userEntity.headPicMini, R.mipmap.icon_persion_default);
                    } else {
                        GlideUtils.loadCircle(getContext(), mUserPic, "http://images.store.example/images", userEntity.headPicMini, R.mipmap.icon_persion_default);
                    }
                } else {
                    mUserPic.setImageResource(R.mipmap.icon_persion_default);
                }
                // Only "0" means female; any other value, or none, shows male and sets mSexSid to
                // "1".
                if (!TextUtils.isEmpty(userEntity.getGender())) {
                    if ("0".equals(userEntity.getGender())) {
                        mSexSid = "0";
                        mSex.setDescription("女");
                    } else {
                        mSexSid = "1";
                        mSex.setDescription("男");
                    }
                } else {
                    mSexSid = "1";
                    mSex.setDescription("男");
                }
                if (!TextUtils.isEmpty(userEntity.getBirthdate())) {
                    // The birth date arrives as epoch milliseconds, formatted in the default time
                    // zone, e.g. "86400000" gives 1970-01-02 in a UTC zone. Once set, the row
                    // loses its arrow and click so it cannot be changed.
                    mBirthday.setDescription(stringToDate(new Date(Long.parseLong(userEntity.getBirthdate()))));
                    mBirthday.isShowEnableArrow(View.GONE);
                    mBirthday.setClickable(false);
                    mBirthday.setFocusable(false);
                    mBirthday.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                    mBirthday.setDescriptionTextColor(ResourceUtil.getColor(R.color.Color_999999));
                } else {
                    mBirthday.setDescription("您的生日(一经填写后不可修改)");
                }

                // Job and nickname fall back to empty text and income to its placeholder when the
                // server gives nothing.
                if (!TextUtils.isEmpty(userEntity.getProfession())) {
                    mJob.setDescription(userEntity.getProfession());
                } else {
                    mJob.setDescription("");
                }
                if (!TextUtils.isEmpty(userEntity.nickName)) {
                    mName.setDescription(userEntity.nickName);
                } else {
                    mName.setDescription("");
                }
                if (!TextUtils.isEmpty(userEntity.getIncome())) {
                    mIncome.setDescription(userEntity.getIncome());
                } else {
                    mIncome.setDescription("请选择");
                }
                // ID card and real name are only overwritten when present, so the rows keep
                // whatever they showed before.
                if (!TextUtils.isEmpty(userEntity.getIdCard())) {
                    mIdCard.setDescription(userEntity.getIdCard());
                }
                if (!TextUtils.isEmpty(userEntity.getRealName())) {
                    realname.setDescription(userEntity.getRealName());
                }

                // The address is stored as "province,city,detail", e.g. "A,B,C Road" fills
                // province A, city B and address "C Road". Looking up A's cities here lets the
                // city picker work without picking the province again. With fewer than three
                // parts, e.g. "A,B", province and city are set, then split[2] throws and the catch
                // leaves the address row as it was.
                if (!TextUtils.isEmpty(userEntity.getMemberAddress()) && userEntity
                        .getMemberAddress().contains(",")) {

                    try {
                        String[] split = userEntity.getMemberAddress().split(",");
                        mProvince.setDescription(split[0].toString());
                        for (ProvinceEntity e : provinceList) {
                            if (e.getProvince().equals(split[0].toString())) {
                                cityList = e.getCityList();
                            }
                        }
                        mCity.setDescription(split[1].toString());
                        mAddress.setDescription(split[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }
        } else {
            // After a save the reloaded user is only cached, and an UpdateNoteEvent with the login
            // status is posted for other subscribers.
            showMessage("更新成功");
            UpdateNoteEvent event = new UpdateNoteEvent();
            event.setStatus(UpdateNoteEvent.USER_LOGIN);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void renderSignDate(List<SignDateEntity> entity) {

    }

    @Override
    public void renderSignDateFaile() {

    }

    @Override
    public void renderSignSuccess() {

    }

    @Override
    public void renderCheckCodeSuccess() {

    }

    @Override
    public void renderReplaceMobileSuccess() {

    }

    @Override
    public void renderUpdateSuccess(SaveUserInfoEntity s) {
        updateSuccess = true;
        showMessage("更新成功");
        mPresenter.requestUsers(AccountUtils.getUser().getMemberSid());
    }

    @Override
    public void renderUserPicUrl(PersonalUploadPicEntity s) {

        if (!TextUtils.isEmpty(s.headPicMini)) {
            if (s.headPicMini.contains("http://images.store.example")) {
                GlideUtils.loadCircle(getContext(), mUserPic, s.headPicMini, R.mipmap.icon_persion_default);
            } else {
                GlideUtils.loadCircle(getContext(), mUserPic, "http://images.store.example/images", s.headPicMini, R.mipmap.icon_persion_default);
            }
        } else {
            mUserPic.setImageResource(R.mipmap.icon_persion_default);
        }

        //更新头像
        updateUserInfo(s.headPic, s.headPicMini, true);
    }

    /**
     * 出生年月
     */
    private void selectBirthday() {
        // The pop-up's starting date is the row's text, or empty while the row shows its
        // placeholder. Confirming only changes the label; nothing is sent until the save button.
        DateSelectPopupWindow dateSelectPopupWindow = new DateSelectPopupWindow(getActivity(), new LinearLayout(getActivity())) {
            @Override
            public String getDefaultDate() {
                return "您的生日(一经填写后不可修改)".equals(mBirthday.getText().toString().trim()) ? "" : mBirthday.getText().toString().trim();
            }
        };
        dateSelectPopupWindow.show();

        dateSelectPopupWindow.setOnsmhqmallBtnClickLister(new CustomPopupWindow.OnsmhqmallBtnClickLister() {
            @Override
            public void onConfirmClick() {
                String selectDate = dateSelectPopupWindow.getBirthdayFormat();
                mBirthday.setDescription(selectDate);
            }
        });

    }

    /**
     * 将Date类型时间转为字符串
     *
     * @return
     */
    public static String stringToDate(Date data) {
        // Stays null if formatting throws, so callers may receive null; a normal date comes out
        // like "2000-01-31".
        String format = null;
        try {
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            format = f.format(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * The camera is told to write into a new Temp_camera file named by the current milliseconds in
     * mTempDir; the path is kept because the result handler crops from it.
     */
    protected void getImageFromCamera() {
        // 临时保存文件格式名字
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
        File out = new File(mTempDir, fileName);
        Uri uri = Uri.fromFile(out);
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mCurrentPhotoPath = uri.getPath();

        startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    /**
     * One photo at most and no camera tile; 9162 is the request code that onActivityResult checks
     * for this picker.
     */
    private void getImageFromAlbum() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
        intent.setPhotoCount(1);
        intent.setShowCamera(false);
        startActivityForResult(intent, 9162);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from the album, the crop or the camera all stop here.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 9162) {


            // Only the first selected path is used, which is the only one since the count is set
            // to one.
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            Uri uri = Uri.fromFile(new File(photos.get(0)));
            beginCrop(uri);


        } else if (requestCode == Crop.REQUEST_CROP) {

            handleCrop(resultCode, data);

        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {//拍摄

            // Writes the stored photo path to standard output before cropping.
            System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + mCurrentPhotoPath);

            if (mCurrentPhotoPath != null) {
                beginCrop(Uri.fromFile(new File(mCurrentPhotoPath)));
            }

        }
    }

    /**
     * Crop output goes to a new Temp_ file in mTempDir; the cropper returns to this fragment with
     * Crop.REQUEST_CROP, which leads to handleCrop.
     */
    private void beginCrop(Uri source) {
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        File cropFile = new File(mTempDir, fileName);
        Uri outputUri = Uri.fromFile(cropFile);
        new Crop(source).output(outputUri).setCropType(true).start(getActivity(), this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            userPic = Crop.getOutput(result).toString();

            userPic = userPic.replace("file://", "");

            mPresenter.uploadImages(getActivity(), userPic);

        } else if (resultCode == Crop.RESULT_ERROR) {
            showMessage("暂无可用的图片资源");
        }
    }

    @Subscribe
    public void onEvent(NickNameEvent nickNameEvent) {
        if (ck.equals("ck_nickname")) {
            mName.setDescription(nickNameEvent.getMsg());
        }
        else if (ck.equals("ck_realname")) {
            realname.setDescription(nickNameEvent.getMsg());
        }
        else if (ck.equals("ck_idcard")) {
            mIdCard.setDescription(nickNameEvent.getMsg());
        }
        else if (ck.equals("ck_job")) {
            mJob.setDescription(nickNameEvent.getMsg());
        }
        else if (ck.equals("ck_address")) {
            mAddress.setDescription(nickNameEvent.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
