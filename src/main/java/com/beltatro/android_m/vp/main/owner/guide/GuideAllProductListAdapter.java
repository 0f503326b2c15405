/*
 * Shows product entries in a RecyclerView, one row per entry, and reports taps on rows to a
 * registered listener by position. Each row shows the brand, title, current price, struck-through
 * original price and discount value from the entry's commodity data, plus its first picture loaded
 * with Glide. The row position is stored as the row view's tag when bound, and the shared click
 * handler reads it back to find which entry was tapped.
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
import com.beltatro.android_m.entity.GuideAllProductListEntity;

import java.util.ArrayList;

public class GuideAllProductListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Read by position on every bind and for the item count; the field refers to the caller's
     * list, so changes to that list appear only after the caller notifies the adapter.
     */
    private ArrayList<GuideAllProductListEntity.DataBean> datalist;
    private OnItemClickListener onItemClickListener;

    public GuideAllProductListAdapter(Context context, ArrayList<GuideAllProductListEntity.DataBean> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, and this adapter becomes each row's click listener once, when
        // the row is created rather than on every bind.
        View inflate = View.inflate(context, R.layout.adapter_guide_allproductlist, null);
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        myViewHolder.allproductlist_text1.setText(datalist.get(position).getCommoditList().getBrandName());
        myViewHolder.allproductlist_text2.setText(datalist.get(position).getCommoditList().getProductTitle());
        myViewHolder.allproductlist_text3.setText(datalist.get(position).getCommoditList().getCurrentPrice());
        myViewHolder.allproductlist_text4.setText(datalist.get(position).getCommoditList().getOriginPrice());
        myViewHolder.allproductlist_text5.setText(datalist.get(position).getCommoditList().getOffValue());
        // The first picture's path is appended to a fixed base address, so every entry needs at
        // least one picture.
        Glide.with(context).load("http://images.store.example/images"+datalist.get(position).getPictureList().get(0).getBigPicture()).into(myViewHolder.allproductlist_img);
        // The strike-through flag is added with a bitwise OR, which keeps the paint's other flags;
        // a reused row that already has the flag is left unchanged.
        myViewHolder.allproductlist_text4.getPaint().setFlags(myViewHolder.allproductlist_text4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Refreshed on every bind, so a recycled row always reports the position it currently
        // shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag was boxed as an Integer in onBindViewHolder and is unboxed here; when no
            // listener is set, taps are ignored.
            int position= (int) v.getTag();
            onItemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView allproductlist_img;
        private final ImageView allproductlist_img2;
        private final TextView allproductlist_text1;
        private final TextView allproductlist_text2;
        private final TextView allproductlist_text3;
        private final TextView allproductlist_text4;
        private final TextView allproductlist_text5;

        public MyViewHolder(View itemView) {
            super(itemView);
            allproductlist_img = (ImageView) itemView.findViewById(R.id.allproductlist_img);
            allproductlist_img2 = (ImageView) itemView.findViewById(R.id.allproductlist_img2);
            allproductlist_text1 = (TextView) itemView.findViewById(R.id.allproductlist_text1);
            allproductlist_text2 = (TextView) itemView.findViewById(R.id.allproductlist_text2);
            allproductlist_text3 = (TextView) itemView.findViewById(R.id.allproductlist_text3);
            allproductlist_text4 = (TextView) itemView.findViewById(R.id.allproductlist_text4);
            allproductlist_text5 = (TextView) itemView.findViewById(R.id.allproductlist_text5);
        }
    }
}
