/*
 * RecyclerView adapter over a list of brand picture beans. onCreateViewHolder inflates the item
 * layout and registers the adapter itself as the click listener. onBindViewHolder sets the brand
 * name and image and stores the item's position in the view's tag. onClick reads that tag back and
 * passes it to the listener given through setOnItemClickListener. The list is kept by reference,
 * not copied, so changes to it show only after the adapter is notified.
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
 * 品牌分类：每项显示品牌图片和品牌名，点击交给 OnItemClickListener。
 */
public class GuideAllProductListBrandCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ArrayList<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandlist;
    private OnItemClickListener onItemClickListener;

    public GuideAllProductListBrandCategoryAdapter(Context context, ArrayList<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandlist) {
        this.context = context;
        this.brandlist = brandlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout params on the item layout's root element are
        // not applied to the item view.
        View inflate = View.inflate(context, R.layout.adapter_guide_allproductlist_brandcategory, null);
        // One listener, the adapter itself, serves every item; the tag written in onBindViewHolder
        // tells onClick which item was tapped.
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean bean = brandlist.get(position);
        myViewHolder.allproductlist_adapter_brand_text.setText(bean.getBrandName());
        Glide.with(context).load(bean.getPictureAddress()).into(myViewHolder.allproductlist_adapter_brand_img);
        // The tag is rewritten on each bind, so a recycled view reports the position it was last
        // bound to; for example, if a view that showed item 2 is rebound to item 7, a tap reports
        // 7.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return brandlist.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(GuideAllProductListBrandCategoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Package-private, so only classes in this package can implement the callback.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView allproductlist_adapter_brand_img;
        private final TextView allproductlist_adapter_brand_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            allproductlist_adapter_brand_img = (ImageView) itemView.findViewById(R.id.allproductlist_adapter_brand_img);
            allproductlist_adapter_brand_text = (TextView) itemView.findViewById(R.id.allproductlist_adapter_brand_text);
        }
    }
}
