/*
 * Shows products in a RecyclerView, one row per DataBean, using rows inflated from
 * adapter_guide_productlist_byparam. Each row shows brand, title, original price with a
 * strikethrough, current price, discount value, and the first picture loaded through Glide. The
 * adapter is also every row's click listener: it stores the bound position as the row's tag and,
 * on click, passes that position to the registered OnItemClickListener.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideProductListByParamEntity;

import java.util.ArrayList;

public class GuideProductListByParamAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference, not copied, and getItemCount reads its size. Changes to this list
     * therefore show only after the adapter is notified.
     */
    private ArrayList<GuideProductListByParamEntity.DataBean> dataList;
    private OnItemClickListener onItemClickListener;

    public GuideProductListByParamAdapter(Context context, ArrayList<GuideProductListByParamEntity.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied
        // relative to the RecyclerView.
        View inflate = View.inflate(context, R.layout.adapter_guide_productlist_byparam, null);
        // A single listener, the adapter itself, serves all rows; onClick tells the rows apart by
        // their tag.
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        vh.productlistbyparam_text1.setText(dataList.get(position).getCommoditList().getBrandName());
        vh.productlistbyparam_text2.setText(dataList.get(position).getCommoditList().getProductTitle());
        vh.productlistbyparam_text3.setText(dataList.get(position).getCommoditList().getOriginPrice());
        vh.productlistbyparam_text4.setText(dataList.get(position).getCommoditList().getCurrentPrice());
        vh.productlistbyparam_text5.setText(dataList.get(position).getCommoditList().getOffValue());
        // Appends the big picture path of the first getPictureList entry to a fixed image base
        // path. A row whose picture list is empty cannot be bound.
        Glide.with(context).load("http://images.storefront.example/images" + dataList.get(position).getPictureList().get(0).getBigPicture()).into(vh.productlistbyparam_img);
        //添加删除线
        vh.productlistbyparam_text3.setPaintFlags(vh.productlistbyparam_text3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Stores the position at bind time as a boxed Integer, which onClick reads back. A
        // recycled holder gets its tag overwritten on each bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView productlistbyparam_img;
        private final ImageView productlistbyparam_img2;
        private final TextView productlistbyparam_text1;
        private final TextView productlistbyparam_text2;
        private final TextView productlistbyparam_text3;
        private final TextView productlistbyparam_text4;
        private final TextView productlistbyparam_text5;

        public MyViewHolder(View itemView) {
            super(itemView);
            productlistbyparam_img = (ImageView) itemView.findViewById(R.id.productlistbyparam_img);
            productlistbyparam_img2 = (ImageView) itemView.findViewById(R.id.productlistbyparam_img2);
            productlistbyparam_text1 = (TextView) itemView.findViewById(R.id.productlistbyparam_text1);
            productlistbyparam_text2 = (TextView) itemView.findViewById(R.id.productlistbyparam_text2);
            productlistbyparam_text3 = (TextView) itemView.findViewById(R.id.productlistbyparam_text3);
            productlistbyparam_text4 = (TextView) itemView.findViewById(R.id.productlistbyparam_text4);
            productlistbyparam_text5 = (TextView) itemView.findViewById(R.id.productlistbyparam_text5);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if (onItemClickListener != null) {
            // Unboxes the Integer tag set in onBindViewHolder. For example, tapping the third row
            // passes 2.
            int position= (int) v.getTag();
            onItemClickListener.onItemClick(position);
        }

    }

    /**
     * Package-private, so only classes in this package can implement it and pass it to
     * setOnItemClickListener.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
