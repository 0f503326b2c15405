/*
 * Shows a form for adding a new delivery address, or for viewing, editing and deleting one passed
 * in through the arguments. initView reads the "data" argument: a DeliveryAddressEntity selects
 * the existing-address path, and its isEdit flag opens a read-only detail mode. initData then
 * fills the form from that entity. The district comes from a popup picker or from a
 * LocationEvent-triggered location lookup, and both need the area list loaded through
 * InitProvinceUtils. All of these write the shared province and city name/sid fields that
 * saveAddress later reads. Saving and deleting go through confirmation dialogs, then the
 * presenter, and on success post an UpdateDeliveryAddressEvent on EventBus and leave the screen.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baoyz.pg.PG;
import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.ShowAddressAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.downloader.DownloadManager;
import com.beltatro.android_m.downloader.SqlLiteDownloadProvider;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.MultiBooleanEntity;
import com.beltatro.android_m.event.LocationEvent;
import com.beltatro.android_m.event.UpdateDeliveryAddressEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.BaiDuUtils;
import com.beltatro.android_m.utils.InitProvinceUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.widget.PersonalEditItemView;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.popupwindow.OptionsWindowHelper;
import com.beltatro.commonlibrary.utils.DisplayUtil;
import com.beltatro.commonlibrary.utils.UIUtils;
import com.beltatro.commonlibrary.utils.dataprocess.DefaultPresenterCallBack;
import com.beltatro.commonlibrary.utils.regex.RegUtil;
import com.beltatro.districtpicker.AreaInfoBean;
import com.beltatro.districtpicker.CityEntity;
import com.beltatro.districtpicker.ProvinceEntity;
import com.beltatro.districtpicker.WrapAddressEntity;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 实现的主要功能:修改收货地址
 */

public class DeliveryEditFragment extends AppBaseFragment<DeliveryAddressPresenter> implements
        DeliveryAddressContract.View, TextWatcher {

    @BindView(R.id.ll_content)
    LinearLayout mContent;
    @BindView(R.id.tv_save_address)
    TextView mSaveAddress;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_address_container)
    RelativeLayout mAddressContainer;
    @BindView(R.id.peiv_receiver_name)
    PersonalEditItemView mReceiverName;
    @BindView(R.id.peiv_receiver_phone)
    PersonalEditItemView mReceiverPhone;
    @BindView(R.id.peiv_delivery_address)
    PersonalEditItemView mAddress;
    /**
     * Displays the province name followed directly by the city name; the stored sids, not this
     * text, are what saving checks.
     */
    @BindView(R.id.peiv_district)
    PersonalItemView mDistrict;
    @BindView(R.id.tv_delete_address)
    TextView mDeleteContainer;//删除收货地址
    //显示收货地址adapter
    private ShowAddressAdapter addressAdapter;
    private boolean up;
    private int statusBarHeight;
    /**
     * Address passed in the arguments; null means a new address is being created. Its isEdit flag
     * switches the screen into read-only detail mode.
     */
    private DeliveryAddressEntity entity;
    private Boolean noDefault;
    /**
     * Read from a MultiBooleanEntity argument, and reset to false after a successful delete.
     */
    private boolean isNoAddress;
    /**
     * These four fields are written by initData, the district picker and the location callback,
     * and are read only by saveAddress. An empty sid, or a sid of "0", blocks saving.
     */
    private String mProvince;
    private String mCity;
    private String mProvinceNo;
    private String mCityNo;
    /**
     * Created on the first district tap that finds the area list loaded, reused afterwards, and
     * closed in onDestroyView.
     */
    private PopupWindow window;
    /**
     * Held in a field so that its own button listeners can dismiss it.
     */
    private NormalDialog dialog;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private List<String> suggest;
    /**
     * Builds the Dagger component that injects mPresenter. It also keeps appComponent, because
     * every MyErrorHandler created later needs its rxErrorHandler; onDestroyView clears it.
     */
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerDeliveryAddressComponent
                .builder()
                .dAPresenterModule(new DAPresenterModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
        this.appComponent=appComponent;
    }
    /**
     * Province and city tree from InitProvinceUtils.getAreaList; null until a load succeeds. Both
     * the picker and the location lookup depend on it.
     */
    WrapAddressEntity addresses;
    private AppComponent appComponent;
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Relies on the entity that initView took from the arguments. Each text field is filled only
     * when its value is non-empty, so blank values keep the layout's defaults.
     */
    @Override
    protected void initData() {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getRecipientName())) {
                mReceiverName.setDescription(entity.getRecipientName());
            }
            if (!TextUtils.isEmpty(entity.getMobile())) {
                mReceiverPhone.setDescription(entity.getMobile());
            }
            if (!TextUtils.isEmpty(entity.getAddress())) {
                mAddress.setDescription(entity.getAddress());
            }
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(entity.getProvince())) {
                builder.append(entity.getProvince());
                mProvince = entity.getProvince();
            }
            if (!TextUtils.isEmpty(entity.getCity())) {
                builder.append(entity.getCity());
                mCity = entity.getCity();
            }
            // The district text joins province and city with no separator, so a province "A" and
            // city "B" show as "AB".
            if (!TextUtils.isEmpty(builder.toString())) {
                mDistrict.setDescription(builder.toString());
            }
            // Both sids are copied only as a pair. If either is empty, both stay null and saving
            // is refused until a district is picked.
            if (!TextUtils.isEmpty(entity.getProvinceSid()) && !TextUtils.isEmpty(entity.getCitySid())) {
                mProvinceNo = entity.getProvinceSid();
                mCityNo = entity.getCitySid();
            }
        } else {
            // New-address path: the save button starts greyed, and watchers on name and phone
            // recolour it as the user types.
            setHeaderTitle(getString(R.string.new_receiver_address));
            mSaveAddress.setBackgroundResource(R.color.divider_color);
            mReceiverName.setDesTextWatcher(this);
            mReceiverPhone.setDesTextWatcher(this);
            mDeleteContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(final LocationEvent event) {
        if (addresses != null) {
            starLocation();
        }else {
            InitProvinceUtils.getAreaList(getContext(), new MyErrorHandler<WrapAddressEntity>(appComponent.rxErrorHandler()) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showMessage(ResourceUtil.getString(R.string.location_failed_by_get));
                }

                @Override
                public void onNext(WrapAddressEntity o) {
                    addresses = o;
                    starLocation();
                }
            });
        }
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_modify;
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; does nothing if no view is focused.
     */
    private void hideKeyboard() {
        View v = getBaseActivity().getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Loads the area list and attaches the district listener once it arrives. The onClick district
     * case checks addresses for null as well, so a tap before loading shows nothing.
     */
    private void initClickEvent() {
        mSaveAddress.setOnClickListener(this);
        InitProvinceUtils.getAreaList(getContext(), new MyErrorHandler<WrapAddressEntity>(appComponent.rxErrorHandler()) {
            @Override
            public void onNext(WrapAddressEntity o) {
                addresses = o;
                mDistrict.setOnClickListener(DeliveryEditFragment.this);
            }
        });
    }

    /**
     * Clears isEdit on the held entity and unregisters from EventBus, matching the register call
     * in initView. It also closes the picker popup.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (entity != null && entity.isEdit) {
            entity.isEdit = false;
        }
        EventBus.getDefault().unregister(this);
        UIUtils.closePopupWindow(window);
       appComponent=null;
    }

    /**
     * Handles three buttons: delete, district picker, and the save button, which doubles as
     * "modify".
     */
    @OnClick({R.id.tv_save_address, R.id.peiv_district, R.id.tv_delete_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_address:
            // Deletion happens only after the right (confirm) button is pressed; the left button
            // just closes the dialog.
            final NormalDialog deletedialog = new NormalDialog(getContext());
                deletedialog.isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                        .content(ResourceUtil.getString(R.string.delete_address))
                        .btnTextColor(ResourceUtil.getColor(R.color.font_blue),
                                ResourceUtil.getColor(R.color.font_blue))
                        .btnText(ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.confirm))
                        .cornerRadius(4.0F)
                        .widthScale(0.6F)
                        .show();
                deletedialog.setCanceledOnTouchOutside(false);
                deletedialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        UIUtils.closeDialog(deletedialog);
                    }
                });
                deletedialog.setOnBtnRightClick(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        UIUtils.closeDialog(deletedialog);
                        DeliveryAddressEntity tag = entity;
                        //默认地址不允许删除
                        if (TextUtils.equals(DeliveryAddressFragment.DEFAULT_RECEIVER_TAG, tag.getStatus())) {
                            showMessage(getString(R.string.cannot_delete_default_address));
                        } else {
                            showLoading();
                            mPresenter.delAddress(tag, new DefaultPresenterCallBack() {
                                @Override
                                public void loadSuccess(Object o) {
                                    // setRefreshList(true) asks listeners to reload the whole
                                    // list, since the deleted item cannot simply be updated in
                                    // place. The screen then goes back.
                                    isNoAddress = false;
                                    UpdateDeliveryAddressEvent event = new UpdateDeliveryAddressEvent(entity);
                                    event.setRefreshList(true);
                                    EventBus.getDefault().post(event);
                                    getBaseActivity().onBackPressedSupport();
                                }

                                @Override
                                public void loadFailed(String failedAttention) {
                                    // On failure the dialog is gone and the screen stays open with
                                    // the loading indicator hidden and the failure shown.
                                    hideLoading();
                                    showMessage(failedAttention);
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.peiv_district:
                // The picker is built once from the loaded area list. Its callback updates the
                // shown text together with both names and both sids, so display and saved data
                // stay in step.
                if (window == null && addresses != null) {
                    window = OptionsWindowHelper.builder(getContext(), addresses, new OptionsWindowHelper.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(ProvinceEntity province, CityEntity city) {
                            mDistrict.setDescription(province.getProvince() + city.getCity());
                            mProvince = province.getProvince();
                            mCity = city.getCity();
                            mProvinceNo = String.valueOf(province.getSid());
                            mCityNo = String.valueOf(city.getSid());
                        }
                    });
                }
                if (window != null) {
                    window.showAtLocation(mAddressContainer, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_save_address:
                // In detail mode the first tap only unlocks the fields, clears isEdit, relabels
                // the button "save" and hides delete. The next tap then goes to validation.
                if (entity != null && entity.isEdit) {
                    mReceiverName.getEditText().setEnabled(true);
                    mReceiverPhone.getEditText().setEnabled(true);
                    mAddress.getEditText().setEnabled(true);
                    mDistrict.setEnabled(true);
                    mAddress.setEnabled(true);
                    entity.isEdit = false;
                    mSaveAddress.setText(R.string.save);
                    mDeleteContainer.setVisibility(View.GONE);
                    setHeaderTitle(R.string.manage_receiver_address);
                } else {
                    // Checks run in order and the first failure shows one toast; break leaves the
                    // switch, so nothing is saved.
                    final String name = mReceiverName.getText();
                    final String phone = mReceiverPhone.getText();
                    final String address = mAddress.getText().toString();
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: showtoast");
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast(getString(R.string.all_cannot_be_null));
                        break;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast(getString(R.string.all_cannot_be_null));
                        break;
                    }
                    // A sid of "0" is treated the same as no sid, so a picker or location result
                    // with a zero sid still blocks saving.
                    if (TextUtils.isEmpty(mProvinceNo) || TextUtils.equals("0", mProvinceNo)) {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.all_cannot_be_null));
                        break;
                    }
                    if (TextUtils.isEmpty(mCityNo) || TextUtils.equals("0", mCityNo)) {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.all_cannot_be_null));
                        break;
                    }
                    if (TextUtils.isEmpty(address)) {
                        ToastUtil.showToast(getString(R.string.all_cannot_be_null));
                        break;
                    }
                    if (!RegUtil.getInstance().isCNAndEn(name)) {
                        ToastUtil.showToast(getString(R.string.receiver_error));
                        break;
                    }
                    // Counts Java chars: an 11-character name is rejected, a 10-character one
                    // passes.
                    if (name.length() > 10) {
                        ToastUtil.showToast(getString(R.string.name_too_long));
                        break;
                    }
                    boolean mobileNO = RegUtil.getInstance().isPhone(phone);
                    if (!mobileNO) {
                        ToastUtil.showToast(getString(R.string.mobilePhone_error));
                        break;
                    }
                    // Accepts lengths from 5 to 60 inclusive: 4 characters or 61 characters are
                    // rejected, while 5 and 60 pass.
                    if (address.length() < 5 || address.length() > 60) {
                        ToastUtil.showToast(getString(R.string.detailAddress_not_enough));
                        break;
                    }
                    // name, phone and address were captured when the button was tapped, so the
                    // save uses those values even if the fields change while the dialog is open.
                    dialog = new NormalDialog(getContext());
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: showtoast");
                    dialog.isTitleShow(false).contentGravity(Gravity.CENTER)
                            .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                            .content(ResourceUtil.getString(R.string.saveAddress_dialogTitle))
                            .btnTextColor(ResourceUtil
                                            .getColor(R.color.font_blue),
                                    ResourceUtil.getColor(R.color.font_blue))
                            .btnText(getString(R.string.cancel), getString(R.string.confirm))
                            .cornerRadius(4.0F)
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
                            Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: setOnBtnRightClick");
                            saveAddress(name, phone, address);
                        }
                    });
                }
                break;

            default:
        }
    }

    /**
     * Only request code 1 with a data bundle is handled; its "result" string replaces the
     * detailed-address text.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            String result = data.getString("result");
            mAddress.setDescription(result);
        }

    }

    @Override
    public void renderAddress(List<DeliveryAddressEntity> userEntity) {

    }

    /**
     * Besides enabling or disabling the button, swaps its background: the red selector when
     * enabled, the plain background colour when not.
     */
    @Override
    public void enableModifyBtn(boolean enabled) {
        mSaveAddress.setEnabled(enabled);
        if (enabled) {
            mSaveAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        } else {
            mSaveAddress.setBackgroundResource(R.color.background);
        }
    }

    /**
     * Posts the held entity without setRefreshList, unlike the delete path, then leaves the
     * screen.
     */
    @Override
    public void back() {
        EventBus.getDefault().post(new UpdateDeliveryAddressEvent(entity));
        getBaseActivity().onBackPressedSupport();
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);
        // With no arguments, data is null and neither branch runs, leaving entity null: the
        // new-address path.
        Parcelable data = getArguments() != null ? getArguments().getParcelable("data") : null;
        if (data instanceof DeliveryAddressEntity) {
            entity = (DeliveryAddressEntity) data;
        } else if (data instanceof MultiBooleanEntity) {
            noDefault = ((MultiBooleanEntity) data).noDefault;
            isNoAddress = ((MultiBooleanEntity) data).isNoAddress;
        }
        // Detail mode: all inputs and the district picker are disabled until the modify tap in
        // onClick re-enables them.
        if (entity != null && entity.isEdit) {
            mAddress.getEditText().setEnabled(false);
            mSaveAddress.setText(R.string.modify);
            mDeleteContainer.setVisibility(View.VISIBLE);
            setHeaderTitle(R.string.address_detail);
            mReceiverName.getEditText().setEnabled(false);
            mReceiverPhone.getEditText().setEnabled(false);
            mDistrict.setEnabled(false);
            mAddress.setEnabled(false);
        } else {
            setHeaderTitle(R.string.manage_receiver_address);
        }
        statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
        // Runs after the argument parsing above, so the area-list load starts in every mode.
        initClickEvent();
    }

    /**
     * 保存收货地址
     */
    private void saveAddress(String name, String phone, String address) {
        // A fresh entity is built instead of mutating the held one, so the object shown in other
        // screens is not changed before the server confirms.
        DeliveryAddressEntity entity = new DeliveryAddressEntity();
        entity.setAddress(address);
        entity.setRecipientName(name);
        entity.setMobile(phone);
        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: saveAddress");
        // When editing, sid and status are copied so the request refers to the existing address;
        // for a new address they stay unset.
        if (this.entity != null) {
            entity.setSid(this.entity.getSid());
            entity.setStatus(this.entity.getStatus());
        }
        entity.setProvinceSid(mProvinceNo);
        entity.setProvince(mProvince);
        entity.setCitySid(mCityNo);
        entity.setCity(mCity);
        // Assumes a logged-in user, since getUser() is dereferenced directly.
        entity.setMemberSid(AccountUtils.getUser().getMemberSid());
        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: setMemberSid");
        mPresenter.saveAddress(entity, new DefaultPresenterCallBack<DeliveryAddressEntity>() {
            @Override
            public void loadSuccess(DeliveryAddressEntity o) {
                Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: 通知列表刷新该收获地址");
                Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: 通知列表刷新该收获地址 " + new Gson().toJson(o));
                // Only a DeliveryAddressEntity result is broadcast and closes the screen; anything
                // else is only logged and the form stays open.
                if (o instanceof DeliveryAddressEntity) {
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: instanceof");
                    EventBus.getDefault().post(new UpdateDeliveryAddressEvent(o));
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: UpdateDeliveryAddressEvent");
                    getBaseActivity().onBackPressedSupport();
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: onBackPressedSupport");
                } else {
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", new Gson().toJson(o));
                }
            }

            @Override
            public void loadFailed(String failedAttention) {
                Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: loadFailedloadFailed");
                showMessage(failedAttention);
                hideLoading();
            }
        });
    }

    /**
     * Starts a single location lookup; the first non-null fix stops further updates before it is
     * handled. Province and city are matched by indexOf against the area list using probe objects
     * holding only a name, so the match goes by those classes' equals.
     */
    private void starLocation() {
        try{
            BaiDuUtils.startLocation(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if(location!=null) {
                        String province = location.getProvince();
                        String city = location.getCity();
                        BaiDuUtils.stopLocation();
                        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                            ProvinceEntity p=new ProvinceEntity();
                            CityEntity c=new CityEntity();
                            p.setProvince(province);
                            c.setCity(city);
                            // The area list may be missing if this callback fires without it
                            // having loaded, so the lookup ends without changes.
                            if (addresses == null || addresses.getProvinceList() == null) {
                                return;
                            }
                            int provinceIndex = addresses.getProvinceList().indexOf(p);
                            // An unknown province ends quietly, whereas an unknown city shows a
                            // message.
                            if (provinceIndex == -1) return;
                            ProvinceEntity provinceEntity = addresses.getProvinceList().get(provinceIndex);
                            List<CityEntity> cityList = provinceEntity.getCityList();
                            int i = cityList.indexOf(c);
                            if (i == -1) {
                                showMessage(ResourceUtil.getString(R.string.cannot_find_city));
                                return;
                            }
                            CityEntity cityEntity = cityList.get(i);
                            // The located district is taken only when the field is still empty, so
                            // an address already shown is not replaced on screen or in the saved data.
                            if (!TextUtils.isEmpty(provinceEntity.getSid()) && !TextUtils.isEmpty(cityEntity.getSid()) && TextUtils.isEmpty(mDistrict.getText())) {
                                    mProvince = province;
                                    mCity = city;
                                    mProvinceNo = provinceEntity.getSid();
                                    mCityNo = cityEntity.getSid();
                                    mDistrict.setDescription(province + city);

                            }
                        }
                        hideLoading();
                    }
                }
            });
        }
        catch (Exception e){
            hideLoading();
        }

    }

    // 沿 parentId 递归查找顶层（省级）地区
    private AreaInfoBean diguizhaoProvince(List<AreaInfoBean> areaInfoBeans) {
        SqlLiteDownloadProvider downloadProvider = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
        for(AreaInfoBean bean:areaInfoBeans){
            if(bean.getParentId()!=0){
                List<AreaInfoBean> ab = downloadProvider.findAreaInfoBeans(null, "_id = ?", new String[]{String.valueOf(bean.getParentId())}, null, null, null);
                return diguizhaoProvince(ab);
            }else {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by the name and phone watchers, so the colour reflects only the field just edited.
     * Typing a name turns the button red even while the phone is empty; onClick still validates
     * every field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            mSaveAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        } else {
            mSaveAddress.setBackgroundResource(R.color.divider_color);
        }
    }

    /**
     * Sets no arguments, so initView leaves entity null and the screen opens as a new address.
     */
    public static SupportFragment newInstance() {
        DeliveryEditFragment editFragment = new DeliveryEditFragment();

        return editFragment;
    }

    public static SupportFragment newInstance(MultiBooleanEntity entity) {
        // PG converts the entity to a Parcelable, stored under "data", the key initView reads;
        // there a MultiBooleanEntity supplies noDefault and isNoAddress.
        Parcelable p = PG.convertParcelable(entity);
        DeliveryEditFragment editFragment = new DeliveryEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", p);
        editFragment.setArguments(bundle);
        return editFragment;
    }

    public static SupportFragment newInstance(DeliveryAddressEntity entity) {
        // Stored under the same "data" key; initView takes a DeliveryAddressEntity as the address
        // to show, in read-only mode if its isEdit is set.
        Parcelable p = PG.convertParcelable(entity);
        DeliveryEditFragment editFragment = new DeliveryEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", p);
        editFragment.setArguments(bundle);
        return editFragment;
    }
}
