/*
 * RecyclerView adapter over a list of seasonal category picture beans. Each created item view gets
 * the adapter as its click listener. Binding shows the category name and loads the picture with
 * Glide, then stores the position as the view's tag. A tap reads the tag back and hands the view
 * and position to the OnItemClickListener set through setOnItemClickListener. The list passed to
 * the constructor is used directly, so edits to it must be followed by an adapter notification.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;

import java.util.ArrayList;

/**
 * 当季分类：每项显示分类图片和分类名，点击交给 OnItemClickListener。
 */
public class GuideAllProductListSeasonalCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ArrayList<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonallist;
    private OnItemClickListener onItemClickListener;

    public GuideAllProductListSeasonalCategoryAdapter(Context context, ArrayList<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonallist) {
        this.context = context;
        this.seasonallist = seasonallist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to the inflater, so the item root's layout params from the XML are
        // dropped.
        View inflate = View.inflate(context, R.layout.adapter_guide_allproductlist_seasonalcategory, null);
        // Every item shares the adapter as its listener, so onClick depends on the tag set during
        // binding to find the position.
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean bean = seasonallist.get(position);
        // The text comes from getCategoryName, while the brand adapter reads getBrandName from its
        // own bean type.
        myViewHolder.allproductlist_adapter_seasonal_text.setText(bean.getCategoryName());
        Glide.with(context).load(bean.getPictureAddress()).into(myViewHolder.allproductlist_adapter_seasonal_img);
        // Because the tag is written on every bind, the position a tap reports follows recycling;
        // for example, a view reused from item 0 for item 5 reports 5.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return seasonallist.size();
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(GuideAllProductListSeasonalCategoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Package-private callback; only classes in this package can implement it.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView allproductlist_adapter_seasonal_img;
        private final TextView allproductlist_adapter_seasonal_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            allproductlist_adapter_seasonal_img = (ImageView) itemView.findViewById(R.id.allproductlist_adapter_seasonal_img);
            allproductlist_adapter_seasonal_text = (TextView) itemView.findViewById(R.id.allproductlist_adapter_seasonal_text);
        }
    }
}
