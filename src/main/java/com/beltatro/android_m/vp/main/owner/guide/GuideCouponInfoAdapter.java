/*
 * Shows coupon batches in a RecyclerView: each row gets the batch prefix and its start-to-end time
 * range, and a tap reports the row's position to one registered OnItemClickListener. Every created
 * row uses the adapter itself as its click listener. The position a click reports comes from the
 * tag written during binding, so it indexes into the list given to the constructor.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;

import java.util.List;

/**
 * 品牌优惠券列表：每项显示券批次和有效期，点击交给 OnItemClickListener 领取。
 */
public class GuideCouponInfoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GuideCouponInfoEntity.DataBean.ListBean> couponlist;
    /**
     * Null until setOnItemClickListener is called; taps before that are dropped.
     */
    private OnItemClickListener onItemClickListener;

    public GuideCouponInfoAdapter(Context context, List<GuideCouponInfoEntity.DataBean.ListBean> couponlist) {
        this.context = context;
        this.couponlist = couponlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout params are not resolved against the
        // RecyclerView; the single adapter instance is the click listener for every row.
        View inflate = View.inflate(context, R.layout.adapter_guide_couponinfo, null);
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        GuideCouponInfoEntity.DataBean.ListBean bean = couponlist.get(position);
        myViewHolder.couponinfo_adapter_prefix.setText(bean.getPrefix());
        // Joins both times with " ~ ", so a start S and end E read "S ~ E"; a null value shows as
        // the text null.
        myViewHolder.couponinfo_adapter_time.setText(bean.getStartTime() + " ~ " + bean.getEndTime());
        // Rewritten on every bind because rows are recycled; onClick unboxes this tag, so a row
        // must be bound before it can be tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return couponlist.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((int) v.getTag());
        }
    }

    public void setOnItemClickListener(GuideCouponInfoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView couponinfo_adapter_prefix;
        private final TextView couponinfo_adapter_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            couponinfo_adapter_prefix = (TextView) itemView.findViewById(R.id.couponinfo_adapter_prefix);
            couponinfo_adapter_time = (TextView) itemView.findViewById(R.id.couponinfo_adapter_time);
        }
    }
}
