/*
 * Loads one picture per entry of a product color's picture list into a row's ImageView through
 * Glide. Each address is built from a fixed host prefix, the entry's directory and its file name.
 * Rows have no click handling, and the row count is the list size.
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

public class GuideSingleProductColorImgAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proStanListsImg;

    public GuideSingleProductColorImgAdapter(Context context, List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proStanListsImg) {
        this.context=context;
        this.proStanListsImg=proStanListsImg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_singleproduct_colorimg, null);
        return new MyViewHolder(inflate);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView guidesingleproduct_buy_colorimg;

        public MyViewHolder(View itemView) {
            super(itemView);
            guidesingleproduct_buy_colorimg=itemView.findViewById(R.id.guidesingleproduct_buy_colorimg);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewholder= (MyViewHolder) holder;

        // The three parts are joined with no separator added, so the directory must supply its own
        // slashes; a directory of "/x/" and a name of "y.jpg" give the prefix followed by
        // "/x/y.jpg". Glide replaces any earlier request on the same ImageView, so a recycled row
        // does not later show its old image.
        Glide.with(context).load("http://images.store.example/images"+proStanListsImg.get(position).getProPictDir()+proStanListsImg.get(position).getProPictName()).into(myViewholder.guidesingleproduct_buy_colorimg);

    }

    @Override
    public int getItemCount() {
        return proStanListsImg.size();
    }


}
