/*
 * Shows a product's pictures, one per list entry, by loading each into the row's ImageView with
 * Glide. Each address joins a fixed host prefix, the entry's picture directory and its picture
 * name. The layout is the only difference from the color-image adapter, which takes the same entry
 * type; rows here have no click handling.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideSingleProductEntity;

import java.util.List;

public class GuideSingleProductImgAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proPicList;

    public GuideSingleProductImgAdapter(Context context, List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proPicList) {
        this.context = context;
        this.proPicList = proPicList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_singleproduct_img, null);
        return new MyViewHolder(inflate);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView singleproduct_adapter_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            singleproduct_adapter_img=itemView.findViewById(R.id.singleproduct_adapter_img);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       MyViewHolder myViewHolder= (MyViewHolder) holder;
        // No separator is inserted between prefix, directory and name, so the directory value has
        // to carry the slashes. Loading into the view cancels any pending Glide request on it,
        // which keeps recycled rows from showing stale pictures.
        Glide.with(context).load("http://images.store.example/images"+proPicList.get(position).getProPictDir()+proPicList.get(position).getProPictName()).into(myViewHolder.singleproduct_adapter_img);
    }

    @Override
    public int getItemCount() {
        return proPicList.size();
    }


}
