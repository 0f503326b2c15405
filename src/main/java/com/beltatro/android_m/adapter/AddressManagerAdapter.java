/*
 * List adapter for delivery addresses: each row shows recipient, phone and a full address line,
 * and the default address gets a red label and a checked box. Row controls ask the presenter to
 * make an address the default or delete it, then change the adapter's own list in place and redraw
 * it; editing starts an edit fragment for a result. The activity is held weakly, and an optional
 * listener is told when a deleted address matches the id given to setSelectId.
 */
package com.beltatro.android_m.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressFragment;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressPresenter;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryEditFragment;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.commonlibrary.adapter.LIBBaseAdapter;
import com.beltatro.commonlibrary.adapter.LIBViewHolder;
import com.beltatro.commonlibrary.utils.StringUtils;
import com.beltatro.commonlibrary.utils.UIUtils;
import com.beltatro.commonlibrary.utils.dataprocess.DefaultPresenterCallBack;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AddressManagerAdapter extends LIBBaseAdapter<DeliveryAddressEntity, DeliveryAddressPresenter> {

    /**
     * Weak reference, so the adapter does not by itself keep the activity reachable; every handler
     * below dereferences it with get() at click or callback time.
     */
    private WeakReference<AppBaseActivity> mActivity = null;

    //记录的者地址id和listerner回调
    private String selectId;
    /**
     * Notified only after a successful delete whose sid equals selectId; it may stay null, which
     * is checked before use.
     */
    private OnReceiveAddressHasRemovedListener listener;

    public AddressManagerAdapter(List<DeliveryAddressEntity> l, AppBaseActivity activity) {
        super(l);
        mActivity = new WeakReference<>(activity);
    }

    /**
     * One row type only, so every position maps to view type 0 and the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(DeliveryAddressEntity data, int itemViewType, int position) {
        return R.layout.item_deliver_address;
    }

    /**
     * Binds one row and reattaches every click listener on each call, because a recycled row view
     * may still carry another entity's state.
     */
    @Override
    public void convert(LIBViewHolder viewHolder, final DeliveryAddressEntity entity, int itemViewType, int position) {
        viewHolder.setText(R.id.tv_receiver_name, entity.getRecipientName());//收货人
        viewHolder.setText(R.id.tv_receiver_phone, entity.getMobile());

        final CheckBox cb = viewHolder.getView(R.id.cb_default_address);
        // Reset before the status check so a row view reused from the default address does not
        // stay checked.
        cb.setChecked(false);
        SimplifySpanBuild addressSb = new SimplifySpanBuild(mActivity.get(), (TextView) viewHolder.getView(R.id.tv_receiver_address));
        // A status equal to DEFAULT_RECEIVER_TAG marks the default address; only then is the red
        // label placed ahead of the address text.
        if (TextUtils.equals(DeliveryAddressFragment.DEFAULT_RECEIVER_TAG, entity.getStatus())) {//是否是默认地址
            cb.setChecked(true);
            SpecialLabelUnit tag = new SpecialLabelUnit("【默认】", 0xFFFF0000, 12, 0).setGravity(2);
            addressSb.appendSpecialUnit(tag);
        }
        // The address line is the label string, a colon, then province, city and street, joined by
        // StringUtils.concat in that order.
        addressSb.appendNormalText(StringUtils.concat(
                ResourceUtil.getString(R.string.delivery_address),
                ResourceUtil.getString(R.string.colon),
                entity.getProvince(), entity.getCity(), entity.getAddress()
        ));
        SpannableStringBuilder spanner = addressSb.build();

        viewHolder.setText(R.id.tv_receiver_address, spanner);//详细地址

        // Each control keeps its entity as a tag, so the handlers below read the entity from the
        // clicked view rather than from the position.
        viewHolder.getView(R.id.tv_address_delete).setTag(entity);
        viewHolder.getView(R.id.tv_address_edit).setTag(entity);
        viewHolder.getView(R.id.cb_default_address).setTag(entity);

        viewHolder.getView(R.id.cb_default_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 选中改成默认地址
                final CheckBox c = (CheckBox) v;
                boolean checked = c.isChecked();
                // A tap on an already checked box unchecks it first; re-checking and returning
                // means the default can only move to another address, never be cleared.
                if (checked == false) {//不允许取消默认地址
                    c.setChecked(true);
                    return;
                }

                mActivity.get().showLoading();
                final DeliveryAddressEntity tag = (DeliveryAddressEntity) v.getTag();
                mPresenter.get().setDefaultAddress(tag, new DefaultPresenterCallBack() {
                    @Override
                    public void loadSuccess(Object obj) {
                        // Marks the new default locally instead of reloading, and clears every
                        // other entry's status so only one entry stays marked.
                        tag.status = "1";
                        List<DeliveryAddressEntity> entities = getList();

                        for (DeliveryAddressEntity entity : entities) {
                            if (!entity.getSid().equals(tag.getSid())) {
                                entity.status = "0";
                            }
                        }
                        // The order comes from DeliveryAddressEntity's own compareTo, which
                        // decides where the new default ends up in the list.
                        Collections.sort(entities);

                        notifyDataSetChanged();
                        mActivity.get().hideLoading();
                    }

                    @Override
                    public void loadFailed(String failedAttention) {
                        mActivity.get().hideLoading();
                        // The click had already checked the box before the request, so a failure
                        // unchecks it again.
                        c.setChecked(false);
                        mActivity.get().showMessage(failedAttention);
                    }
                });
            }
        });

        // A tap on the container forwards a click to the checkbox inside it, so it takes the same
        // default-address path, including the guard against unchecking.
        viewHolder.getView(R.id.rl_address_cb_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox c = (CheckBox) v.findViewById(R.id.cb_default_address);
                c.performClick();
            }
        });

        viewHolder.getView(R.id.tv_address_delete, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Asks for confirmation first; the left button only closes the dialog, and the
                // right one goes on with the delete.
                final NormalDialog dialog = new NormalDialog(mActivity.get());
                dialog.isTitleShow(false).contentGravity(Gravity.CENTER).contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                        .content(ResourceUtil.getString(R.string.delete_address)).btnTextColor(ResourceUtil.getColor(R.color.font_blue), ResourceUtil.getColor(R.color.font_blue))
                        .btnText(ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.confirm)).cornerRadius(4).widthScale(0.4f).heightScale(0.4f).show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        UIUtils.closeDialog(dialog);
                    }
                });
                dialog.setOnBtnRightClick(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        UIUtils.closeDialog(dialog);
                        final DeliveryAddressEntity tag = (DeliveryAddressEntity) v.getTag();
                        // The default address cannot be deleted: the user gets a message and the
                        // presenter is not called.
                        if (TextUtils.equals(DeliveryAddressFragment.DEFAULT_RECEIVER_TAG, tag.getStatus())) {
                            mActivity.get().showMessage(mActivity.get().getResources().getString(R.string.cannot_delete_default_address));
                        } else {
                            mActivity.get().showLoading();

                            mPresenter.get().delAddress(tag, new DefaultPresenterCallBack() {
                                @Override
                                public void loadSuccess(Object obj) {
                                    List<DeliveryAddressEntity> entities = getList();
                                    // remove(Object) matches by equals against the same list the
                                    // adapter shows, so the row disappears without a reload.
                                    entities.remove(tag);
                                    notifyDataSetChanged();
                                    mActivity.get().hideLoading();

                                    // If the removed address is the one set through setSelectId,
                                    // the listener is told; an empty or null selectId never
                                    // matches.
                                    if (!TextUtils.isEmpty(selectId) && TextUtils.equals(selectId, tag.getSid())) {
                                        if (listener != null) {
                                            listener.receiveAddressHasRemovedListener();
                                        }
                                    }
                                }

                                @Override
                                public void loadFailed(String failedAttention) {
                                    mActivity.get().hideLoading();
                                    mActivity.get().showMessage(failedAttention);
                                }
                            });
                        }
                    }
                });
            }
        });

        viewHolder.getView(R.id.tv_address_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliveryAddressEntity item = (DeliveryAddressEntity) v.getTag();
                // Flags the entity as being edited before handing it to the edit fragment, which
                // is started for a result with the DETAIL request code.
                item.isEdit = true;
                mActivity.get().startForResult(DeliveryEditFragment.newInstance(item), DeliveryAddressFragment.DETAIL);
            }
        });
    }

    //设置选择的地址id
    public void setSelectId(String selectId) {
        // Compared with each deleted address's sid to decide whether to notify the removal
        // listener.
        this.selectId = selectId;
    }

    public void setOnReceiveAddressHasRemovedListener(OnReceiveAddressHasRemovedListener listener) {
        this.listener = listener;
    }


    /**
     * Callback fired after a successful delete of the address whose sid equals selectId.
     */
    public interface OnReceiveAddressHasRemovedListener {
        void receiveAddressHasRemovedListener();
    }
}
