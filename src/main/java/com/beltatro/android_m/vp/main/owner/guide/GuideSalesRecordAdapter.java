/*
 * Displays sales records as read-only rows, one per entry in the list given to the constructor.
 * Each row holds ten text fields, including order and detail numbers, product and category names,
 * prices, and sale counts and sums. There is no click handling or selection state. The row count
 * follows the list size, and each bind copies the entry's values straight into the holder's views.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;

import java.util.List;

public class GuideSalesRecordAdapter extends RecyclerView.Adapter {
    private List<GuideSalesRecordEntity.DataBean.GuideSaleListBean> guideSaleList;
    /**
     * Used only to inflate row layouts in onCreateViewHolder.
     */
    private Context context;

    public GuideSalesRecordAdapter(Context context, List<GuideSalesRecordEntity.DataBean.GuideSaleListBean> guideSaleList) {
        this.context=context;
        this.guideSaleList=guideSaleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_salesrecord, null);
        return new MyViewHolder(inflate);
    }

    /**
     * Looks up the ten TextViews once per inflated view, so binding a recycled row does not repeat
     * the findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView guidesalesrecord_brandTickeMoney;
        private final TextView guidesalesrecord_categoryName;
        private final TextView guidesalesrecord_detailNo;
        private final TextView guidesalesrecord_ftje;
        private final TextView guidesalesrecord_ftq;
        private final TextView guidesalesrecord_orderNo;
        private final TextView guidesalesrecord_pointPrice;
        private final TextView guidesalesrecord_productName;
        private final TextView guidesalesrecord_saleMoneySum;
        private final TextView guidesalesrecord_saleSum;

        public MyViewHolder(View itemView) {
            super(itemView);
            guidesalesrecord_brandTickeMoney=itemView.findViewById(R.id.guidesalesrecord_brandTickeMoney);
            guidesalesrecord_categoryName=itemView.findViewById(R.id.guidesalesrecord_categoryName);
            guidesalesrecord_detailNo=itemView.findViewById(R.id.guidesalesrecord_detailNo);
            guidesalesrecord_ftje=itemView.findViewById(R.id.guidesalesrecord_ftje);
            guidesalesrecord_ftq=itemView.findViewById(R.id.guidesalesrecord_ftq);
            guidesalesrecord_orderNo=itemView.findViewById(R.id.guidesalesrecord_orderNo);
            guidesalesrecord_pointPrice=itemView.findViewById(R.id.guidesalesrecord_pointPrice);
            guidesalesrecord_productName=itemView.findViewById(R.id.guidesalesrecord_productName);
            guidesalesrecord_saleMoneySum=itemView.findViewById(R.id.guidesalesrecord_saleMoneySum);
            guidesalesrecord_saleSum=itemView.findViewById(R.id.guidesalesrecord_saleSum);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // Fields passed with a "" prefix are converted to their string form first, because setText
        // given a bare int would look it up as a string resource id.
        myViewHolder.guidesalesrecord_brandTickeMoney.setText(""+guideSaleList.get(position).getBrandTickeMoney());
        // These fields go to setText unchanged, so they are shown exactly as the entry returns
        // them.
        myViewHolder.guidesalesrecord_categoryName.setText(guideSaleList.get(position).getCategoryName());
        myViewHolder.guidesalesrecord_detailNo.setText(guideSaleList.get(position).getDetailNo());
        myViewHolder.guidesalesrecord_ftje.setText(""+guideSaleList.get(position).getFtje());
        myViewHolder.guidesalesrecord_ftq.setText(""+guideSaleList.get(position).getFtq());
        myViewHolder.guidesalesrecord_orderNo.setText(guideSaleList.get(position).getOrderNo());
        myViewHolder.guidesalesrecord_pointPrice.setText(""+guideSaleList.get(position).getPointPrice());
        myViewHolder.guidesalesrecord_productName.setText(guideSaleList.get(position).getProductName());
        myViewHolder.guidesalesrecord_saleMoneySum.setText(""+guideSaleList.get(position).getSaleMoneySum());
        myViewHolder.guidesalesrecord_saleSum.setText(""+guideSaleList.get(position).getSaleSum());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null when the RecyclerView asks for its size; an empty list simply
        // shows no rows.
        return guideSaleList.size();
    }


}
