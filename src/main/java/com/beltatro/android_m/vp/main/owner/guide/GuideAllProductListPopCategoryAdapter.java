/*
 * Lists category names in a RecyclerView, marking the selected row with red text and a selection
 * background and every other row with gray text and a different background. Taps report the tapped
 * view and its position to the listener. The highlight changes only when the caller invokes
 * setSelection.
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

import java.util.ArrayList;

public class GuideAllProductListPopCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ArrayList<String> popcategorylist;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 matches no row, so nothing is highlighted until setSelection receives a valid position.
     */
    private int selected=-1;
    public GuideAllProductListPopCategoryAdapter(Context context, ArrayList<String> popcategorylist) {
        this.context = context;
        this.popcategorylist = popcategorylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_allproductlist_popcategory, null);
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // The current position is stored on every bind so onClick reports the right index after
        // rows are recycled.
        holder.itemView.setTag(position);
        myViewHolder.allproductlist_adapter_popcategory_text.setText(popcategorylist.get(position));
        // Text color and background are both set in each branch, since a recycled row keeps
        // whatever the previous bind left on it.
        if(selected==position){
            myViewHolder.allproductlist_adapter_popcategory_text.setTextColor(Color.RED);
            myViewHolder.allproductlist_adapter_popcategory_lin.setBackgroundResource(R.mipmap.guideallproductlist_categoryselect);
        }else{
            myViewHolder.allproductlist_adapter_popcategory_text.setTextColor(Color.GRAY);
            myViewHolder.allproductlist_adapter_popcategory_lin.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
        }
    }

    @Override
    public int getItemCount() {
        return popcategorylist.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps do nothing; the position comes from the view's tag, not from
        // the holder.
        if (onItemClickListener != null) {
            int layoutPosition= (int) v.getTag();
            onItemClickListener.onItemClick(v,layoutPosition);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener{
        void onItemClick(View view,int layoutPosition);
    }
    public void setSelection(int position){
        selected=position;
        // A full refresh rebinds the previously selected row with the unselected look; a position
        // of -1 or past the end clears the highlight.
        notifyDataSetChanged();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout allproductlist_adapter_popcategory_lin;
        private final TextView allproductlist_adapter_popcategory_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            allproductlist_adapter_popcategory_lin = (LinearLayout) itemView.findViewById(R.id.allproductlist_adapter_popcategory_lin);
            allproductlist_adapter_popcategory_text = (TextView) itemView.findViewById(R.id.allproductlist_adapter_popcategory_text);
        }
    }
}
