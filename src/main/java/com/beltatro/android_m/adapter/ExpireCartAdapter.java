/*
 * Lists expired cart items, each row showing product name, colour, price, SKU and picture, plus a
 * rebuy button. The button hands that row's bean to the registered `OnItemClickListenter`.
 * `refreshList` and `remove` delete entries from the backing list and redraw, and `getList`
 * exposes that same list to callers. The activity is held weakly and is used only as the context
 * for image loading.
 */
package com.beltatro.android_m.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExpireCartAdapter extends BaseAdapter {
    /**
     * Held weakly so the adapter does not keep the activity alive; `get()` supplies the
     * image-loading context.
     */
    private WeakReference<Activity> mActivity;
    private List<ExpiredCartEntity.DataBean.ListBean> list;

    public ExpireCartAdapter(List<ExpiredCartEntity.DataBean.ListBean> listBeen, Activity activity) {
        this.list = listBeen;
        this.mActivity =  new WeakReference<Activity>(activity);
    }

    private OnItemClickListenter onItemClickListenter;
    public void setOnClicklistener(OnItemClickListenter listenter) {
        this.onItemClickListenter = listenter;
    }

    /**
     * Removes every item whose sid matches. After each removal `i--` re-checks the index the next
     * item slid into. Example: sids [5, 5, 8] with sid 5 removes at index 0 twice, leaving [8].
     */
    public void refreshList(int sid) {
        for (int i = 0; i < list.size(); i++) {
            if (sid == list.get(i).getSid()) {
                list.remove(list.get(i));
                notifyDataSetChanged();
                i--;
            }
        }
    }

    public List<ExpiredCartEntity.DataBean.ListBean> getList() {
        // Returns the adapter's own list field, so changes made through it show up after the next
        // `notifyDataSetChanged`.
        return list;
    }

    public interface OnItemClickListenter {
        public void onItemClick(ExpiredCartEntity.DataBean.ListBean listBean);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    /**
     * Matches by `equals`; if the item is absent nothing changes and no redraw happens.
     */
    public void remove(ExpiredCartEntity.DataBean.ListBean item) {
        if (list.contains(item)) {
            list.remove(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExpireViewHodler viewHodler = null;
        // a fresh row is inflated every time; convertView is never reused
        if (true) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expired_cart, parent, false);
            viewHodler = new ExpireViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ExpireViewHodler) convertView.getTag();
        }
        viewHodler.bindData(list.get(position));
        return convertView;
    }


    private class ExpireViewHodler {
        private TextView productDesr;
        private TextView productPrice;
        private TextView productColor;
        private TextView productSku;
        private ImageView productImg;
        private TextView   reBuy;

        public ExpireViewHodler(View rootView) {
            productColor = (TextView) rootView.findViewById(R.id.tv_productColor);
            productDesr = (TextView) rootView.findViewById(R.id.tv_productDesc);
            productPrice = (TextView) rootView.findViewById(R.id.tv_productPrice);
            productSku = (TextView) rootView.findViewById(R.id.tv_productSku);
            productImg = (ImageView) rootView.findViewById(R.id.iv_productImg);
            reBuy = (TextView) rootView.findViewById(R.id.btn_rebuy);
        }

        public void bindData(final ExpiredCartEntity.DataBean.ListBean bean) {
            productDesr.setText(bean.getProductName());
            productColor.setText(bean.getColor());
            // The promotion price is shown after the yuan sign and a space.
            productPrice.setText("￥ " + bean.getPromotionPrice());
            productSku.setText(bean.getProSku());
            GlideUtils.load((Context) mActivity.get(), productImg, "http://images.example/images", bean.getPicUrl(), R.mipmap.ic_launcher);
            // A new listener is attached on each bind and captures this bean. The listener field
            // is read at click time, so it may be set after rows are bound.
            reBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter!= null) {
                        onItemClickListenter.onItemClick(bean);
                    }
                }
            });
        }
    }

}
