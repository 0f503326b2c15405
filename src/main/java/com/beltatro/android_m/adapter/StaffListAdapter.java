package com.beltatro.android_m.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

/**
 * Lists the order details inside a PayEntity. Each row shows a circular image loaded through
 * GlideUtils from a base URL plus the detail's pic path, and the text "x" followed by the detail's
 * count. setList swaps in a new entity and refreshes the list. Every getView call inflates a new
 * row, and convertView is never reused.
 */
public class StaffListAdapter extends BaseAdapter {

    private PayEntity list;

    public StaffListAdapter(PayEntity list) {
        this.list = list;
    }

    public void setList(PayEntity list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null entity gives 0 rows; otherwise the data, order and details chain must all be
        // non-null to count.
        return list != null && list.getData().getOrder().getOrderDetails().size() != 0 ? list.getData().getOrder().getOrderDetails().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.getData().getOrder().getOrderDetails().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds and inflates a new row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_list, null);
        ImageView iv_staff_image = (ImageView) itemView.findViewById(R.id.iv_staff_image);
        TextView tv_staff_count = (TextView) itemView.findViewById(R.id.tv_staff_count);
        //员工头像
        GlideUtils.loadCircle(parent.getContext(), iv_staff_image, "http://images.store.example/images",
                list.getData().getOrder().getOrderDetails().get(position).getPic(), R.mipmap.ic_launcher);
        // A count of 3 shows as "x3".
        tv_staff_count.setText("x" + list.getData().getOrder().getOrderDetails().get(position).getCount());
        return itemView;
    }
}
