/*
 * Lists a product's colors as chips, one per color entry, and highlights the chip at the selected
 * index. onCreateViewHolder makes the adapter every row's click listener, onBindViewHolder writes
 * the position into the row's tag, and onClick forwards the view and that position to the
 * registered listener. The highlight moves only when the caller calls setSelection, which rebinds
 * all rows.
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

public class GuideSingleProductPopColorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean> colorList;
    private Context context;
    /**
     * Starts at 0, so the first color is highlighted as soon as the list is shown.
     */
    private int selected=0;

    public GuideSingleProductPopColorAdapter(Context context, List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean> colorList) {
        this.context=context;
        this.colorList=colorList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_singleproduct_popcolor, null);
        // All rows share this adapter as their listener and are told apart by the position tag.
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout guidesingleproduct_popbuy_lincolor;
        private final TextView guidesingleproduct_popbuy_textcolor;

        public MyViewHolder(View itemView) {
            super(itemView);
            guidesingleproduct_popbuy_lincolor=itemView.findViewById(R.id.guidesingleproduct_popbuy_lincolor);
            guidesingleproduct_popbuy_textcolor=itemView.findViewById(R.id.guidesingleproduct_popbuy_textcolor);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       MyViewHolder myViewHolder= (MyViewHolder) holder;
        myViewHolder.guidesingleproduct_popbuy_textcolor.setText(colorList.get(position).getProColorName());
        // onClick reads this tag, and every bind rewrites it to the current position.
        holder.itemView.setTag(position);
        // Both branches set the background and the text color, so a reused row never keeps the
        // other state: the selected row gets the filled background with white text, and every
        // other row gets the plain one with black text.
        if(selected==position){
            myViewHolder.guidesingleproduct_popbuy_lincolor.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_sureexit);
            myViewHolder.guidesingleproduct_popbuy_textcolor.setTextColor(Color.WHITE);
        }else{
            myViewHolder.guidesingleproduct_popbuy_lincolor.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
            myViewHolder.guidesingleproduct_popbuy_textcolor.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener, clicks do nothing.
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
     * Stores the new index and redraws every row, so the previously selected chip loses its
     * highlight.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

}
