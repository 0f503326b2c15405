/*
 * Shows the user's delivery addresses in a ListView and works in one of two modes, chosen by
 * intent extras. In selection mode, tapping an address returns it to the calling activity with
 * result code 100. In management mode, tapping an address opens DeliveryEditFragment to edit it.
 * initData asks the presenter to load the list, and the presenter delivers it through
 * renderAddress. Saved edits come back as UpdateDeliveryAddressEvent on the default EventBus,
 * which is registered in initView and unregistered in onDestroyView. Each event either patches the
 * adapter in place or reloads the list.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.AddressManagerAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.MultiBooleanEntity;
import com.beltatro.android_m.event.UpdateDeliveryAddressEvent;
import com.beltatro.android_m.utils.ResourceUtil;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description： 管理收货地址<DeliveryAddressActivity><br>
 */
public class DeliveryAddressFragment extends AppBaseFragment<DeliveryAddressPresenter>
        implements DeliveryAddressContract.View {

    @BindView(R.id.lv_deliver_address)
    ListView mDeliverAddress;
    @BindView(R.id.tv_deliver_add_address)
    TextView mAddAddress;

    private AddressManagerAdapter addressManagerAdapter;
    public static String DEFAULT_RECEIVER_TAG = "1";
    private String intentAddressId;
    /**
     * Request code used when opening an existing address for editing; adding a new address uses
     * request code 2.
     */
    public static int DETAIL=3;

    //是否带返回
    private boolean selectAddress;
    //是否没有默认地址
    private boolean noDefault;
    //是否没有地址
    private boolean noAddress;

    @Override
    public void renderAddress(List<DeliveryAddressEntity> list) {
        // An empty result marks that there is no default address yet, so a later save in selection
        // mode returns the new address right away.
        if (list.size()==0) {
            noDefault = true;
        }
        // The adapter is created on the first render with the presenter attached, so its rows can
        // call the presenter; later renders only swap its data.
        if (addressManagerAdapter == null) {
            addressManagerAdapter = new AddressManagerAdapter(list, getBaseActivity());
            addressManagerAdapter.setPresenter(mPresenter);
            mDeliverAddress.setAdapter(addressManagerAdapter);
        } else {
            addressManagerAdapter.setData(list);
        }
        if (selectAddress){
            // When opened with no addresses, the first entry of the loaded list is returned and
            // the activity is closed. The break stops after that entry, so for a list [A, B] only
            // A is returned, and an empty list does nothing.
            if(noAddress){
                for (DeliveryAddressEntity addressBean : list) {
                    Intent intent=new Intent();
                    intent.putExtra("address",addressBean);
                    getBaseActivity().setResult(100,intent);
                    getBaseActivity().finish();
                    break;
                }
            }else {
                // Marks the address whose id the caller passed in as the currently selected one.
                addressManagerAdapter.setSelectId(intentAddressId);
                addressManagerAdapter.setOnReceiveAddressHasRemovedListener(new AddressManagerAdapter.OnReceiveAddressHasRemovedListener() {
                    @Override
                    public void receiveAddressHasRemovedListener() {
                        // Result 100 is set without an intent when the adapter reports that the
                        // received address was removed, and the activity stays open.
                        getBaseActivity().setResult(100);
                    }
                });
                mDeliverAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent=new Intent();
                        intent.putExtra("address", (Serializable) list.get(i));
                        getBaseActivity().setResult(100,intent);
                        getBaseActivity().finish();
                    }
                });
            }
        }else {
            mDeliverAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    DeliveryAddressEntity tag = list.get(i);
                    // The tapped entity is flagged as an edit before it is handed to the edit
                    // fragment, so that fragment knows it is changing an existing address.
                    tag.isEdit=true;
                    getBaseActivity().startForResult(DeliveryEditFragment.newInstance(tag), DETAIL);
                }
            });
        }

    }

    @Override
    protected void initData() {
        // The selected address id, the selection mode and the no-address flag all come from the
        // hosting activity's intent, with both flags defaulting to false.
        intentAddressId = getActivity().getIntent().getStringExtra("IntentAddress");
        selectAddress=getActivity().getIntent().getBooleanExtra("selectAddress",false);
        noAddress=getActivity().getIntent().getBooleanExtra("noAddress",false);
        if (noAddress){
            // With no addresses, the add-address flow opens at once. No list has been rendered
            // yet, so the adapter is null and the count limit below is skipped.
            mAddAddress.performClick();
        }
        mPresenter.getAddresses(getContext());
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_address;
    }

    @OnClick(R.id.tv_deliver_add_address)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_deliver_add_address:
                if (addressManagerAdapter != null) {
                    int size = addressManagerAdapter.getCount();
                    // A count of 15 or more blocks adding, for example 15 rows shows the message
                    // and no editor opens, while 14 rows opens it.
                    if (size >= 15) {
                        showMessage(ResourceUtil.getString(R.string.at_most_20_address));
                        return;
                    }
                }
                MultiBooleanEntity multiBooleanEntity=new MultiBooleanEntity();
                // The flags passed to the editor describe the current state: no default address
                // yet, and whether the screen was opened with no addresses.
                multiBooleanEntity.noDefault=noDefault;
                multiBooleanEntity.isNoAddress=noAddress;
                getBaseActivity().startForResult(DeliveryEditFragment.newInstance(multiBooleanEntity), 2);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // In the no-address flow, back closes the whole activity instead of popping this fragment,
        // and returning true reports the press as consumed.
        if (noAddress){
            getBaseActivity().finish();
            return true;
        }
        return super.onBackPressedSupport();

    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // This screen's header title is set again when a fragment started for a result returns,
        // before the base class handles the result.
        setHeaderTitle(R.string.delivery_address);
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void enableModifyBtn(boolean b) {
        mAddAddress.setEnabled(b);
        if(b){
            mAddAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        }else {
            mAddAddress.setBackgroundResource(R.color.background);
        }
    }

    @Override
    public void back() {

    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Each fragment builds its own component, with itself as the module's View, and is
        // injected with its presenter before use.
        DaggerDeliveryAddressComponent
                .builder()
                .dAPresenterModule(new DAPresenterModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroyView, so events arrive
        // only while this fragment's views exist.
        EventBus.getDefault().register(this);
        setHeaderTitle(R.string.delivery_address);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UpdateDeliveryAddressEvent event) {
        hideLoading();
        // When isRefreshList is false, the event's bean is merged into the list or returned to the
        // caller. When it is true, initData rereads the intent extras and reloads the whole list.
        if (!event.isRefreshList()){
            DeliveryAddressEntity bean=event.getBean();
            //是否新增
            boolean isAddNew = true;
            // Before the first list load there is no adapter yet, so the list is loaded again.
            if (addressManagerAdapter == null) {
                mPresenter.getAddresses(getContext());
                return;
            }
            for (DeliveryAddressEntity addressEntity : addressManagerAdapter.getList()) {
                // Matching uses DeliveryAddressEntity.equals. Every matching row has its
                // recipient, phone, region, address and postal code copied from the bean, and is
                // then no longer treated as a new address.
                if (addressEntity.equals(bean)){
                    addressEntity.setRecipientName(bean.getRecipientName());
                    addressEntity.setMobile(bean.getMobile());
                    addressEntity.setProvinceSid(bean.getProvinceSid());
                    addressEntity.setProvince(bean.getProvince());
                    addressEntity.setCitySid(bean.getCitySid());
                    addressEntity.setCity(bean.getCity());
                    addressEntity.setAddress(bean.getAddress());
                    addressEntity.setMailCode(bean.getMailCode());
                    addressManagerAdapter.notifyDataSetChanged();
                    isAddNew=false;
                }
            }

            //新增时，第一次加地址自动跳转选择用户收货地址
            if (selectAddress && noDefault){
                Intent intent=new Intent();
                intent.putExtra("address",bean);
                getBaseActivity().setResult(100,intent);
                getBaseActivity().finish();
            } else if (isAddNew) {
                // The bean is added only when no existing row matched it.
                addressManagerAdapter.addData(bean);
            }
        }else {
            initData();
        }
    }

    public static SupportFragment newInstance() {
        DeliveryAddressFragment fragment = new DeliveryAddressFragment();
        return fragment;
    }
}
