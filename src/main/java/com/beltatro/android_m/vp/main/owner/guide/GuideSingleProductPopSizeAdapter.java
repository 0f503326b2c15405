/*
 * Lists a product's sizes as chips, one per entry of the size list, with the chip at the selected
 * index drawn as filled with white text. Each row shares the adapter as its click listener.
 * onBindViewHolder stores the row's position in the view tag, and onClick forwards the view and
 * that position to the registered listener. The listener must call setSelection to move the
 * highlight, which rebinds every row.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideSingleProductEntity;

import java.util.List;

public class GuideSingleProductPopSizeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList;
    private Context context;
    /**
     * Defaults to 0, so the first size is highlighted before any selection is made.
     */
    private int selected=0;

    public GuideSingleProductPopSizeAdapter(Context context, List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList) {
        this.context=context;
        this.proStanList=proStanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_singleproduct_popsize, null);
        // A single listener handles all rows; the clicked position comes from the tag written
        // during binding.
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView guidesingleproduct_popbuy_textsize;
        private final LinearLayout guidesingleproduct_popbuy_linsize;

        public MyViewHolder(View itemView) {
            super(itemView);
            guidesingleproduct_popbuy_textsize=itemView.findViewById(R.id.guidesingleproduct_popbuy_textsize);
            guidesingleproduct_popbuy_linsize=itemView.findViewById(R.id.guidesingleproduct_popbuy_linsize);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       MyViewHolder myViewHolder= (MyViewHolder) holder;
        myViewHolder.guidesingleproduct_popbuy_textsize.setText(proStanList.get(position).getProStanName());
        // Setting the background and text color in both branches keeps a recycled row from
        // carrying over the other state; with selected at 1, only row 1 is filled with white text.
        if(selected==position){
            myViewHolder.guidesingleproduct_popbuy_linsize.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_sureexit);
            myViewHolder.guidesingleproduct_popbuy_textsize.setTextColor(Color.WHITE);
        }else{
            myViewHolder.guidesingleproduct_popbuy_linsize.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
            myViewHolder.guidesingleproduct_popbuy_textsize.setTextColor(Color.BLACK);
        }
        // The tag is refreshed on every bind, so onClick reports the position the row currently
        // shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return proStanList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is registered.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener{
        void onItemClick(View view, int postion);
    }

    /**
     * Saves the index and calls notifyDataSetChanged, so the old and new chips both redraw with
     * their new styles.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

}
