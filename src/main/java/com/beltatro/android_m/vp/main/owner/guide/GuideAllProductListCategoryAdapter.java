/*
 * Lists category names in a RecyclerView, drawing the selected one in red and the rest in gray,
 * and reports each tap with the tapped view and its position. A tap does not change the selection;
 * the caller does that through setSelection.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;

import java.util.ArrayList;

public class GuideAllProductListCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ArrayList<String> categorylist;
    private OnItemClickListener onItemClickListener;
    /**
     * Position of the highlighted row; -1 matches no position, so every row starts gray.
     */
    private int selected=-1;
    public GuideAllProductListCategoryAdapter(Context context, ArrayList<String> categorylist) {
        this.context = context;
        this.categorylist = categorylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_allproductlist_category, null);
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.allproductlist_adapter_category_text.setText(categorylist.get(position));
        // Onclick reads this position tag back to identify the tapped row.
        holder.itemView.setTag(position);
        // Both branches set a color, so a recycled row that was red turns gray again.
        if(selected==position){
            myViewHolder.allproductlist_adapter_category_text.setTextColor(Color.RED);
        }else{
            myViewHolder.allproductlist_adapter_category_text.setTextColor(Color.GRAY);
        }
    }

    @Override
    public int getItemCount() {
        return categorylist.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int layoutPosition = (int) v.getTag();
            onItemClickListener.onItemClick(v, layoutPosition);
        }
    }

    public void setOnItemClickListener(GuideAllProductListCategoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setSelection(int position){
        selected=position;
        // Rebinds every row so the old selection loses its red; for example, setSelection(2) after
        // setSelection(0) turns row 0 gray and row 2 red.
        notifyDataSetChanged();
    }

    interface OnItemClickListener {
        void onItemClick(View view, int layoutPosition);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView allproductlist_adapter_category_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            allproductlist_adapter_category_text = (TextView) itemView.findViewById(R.id.allproductlist_adapter_category_text);
        }
    }
}
