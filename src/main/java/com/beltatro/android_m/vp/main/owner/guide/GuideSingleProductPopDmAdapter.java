/*
 * Shows delivery-method chips from a list of strings. Only the built-in label "送货上门" (home
 * delivery) and the entry equal to the current shop name are shown as available; every other entry
 * is greyed out. Clicks on any row, greyed or not, go to the registered listener with the row's
 * view and the position stored in its tag. Selection and shop name change only through
 * setSelection and setShopName, and each rebinds all rows.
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

public class GuideSingleProductPopDmAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private OnItemClickListener onItemClickListener;
    private ArrayList<String> dmList;
    private Context context;
    private int selected = 0;
    /**
     * Holds the name of the one extra entry treated as available. It starts as the home-delivery
     * label, so until setShopName is called only that entry is enabled.
     */
    private String name="送货上门";

    public GuideSingleProductPopDmAdapter(Context context,ArrayList<String> dmList) {
        this.context=context;
        this.dmList=dmList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_singleproduct_popdm, null);
        inflate.setOnClickListener(this);
        return new MyViewHolder(inflate);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout guidesingleproduct_popbuy_lidm;
        private final TextView guidesingleproduct_popbuy_textdm;

        public MyViewHolder(View itemView) {
            super(itemView);
            guidesingleproduct_popbuy_lidm=itemView.findViewById(R.id.guidesingleproduct_popbuy_lidm);
            guidesingleproduct_popbuy_textdm=itemView.findViewById(R.id.guidesingleproduct_popbuy_textdm);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder= (MyViewHolder) holder;
        // Set before any styling so that onClick can read the position for every row, including
        // greyed ones.
        holder.itemView.setTag(position);
        viewHolder.guidesingleproduct_popbuy_textdm.setText(dmList.get(position));
            // A row is available if it matches the shop name or the fixed home-delivery label. For
            // example, with the list [home delivery, "A", "B"], setShopName("A") and selection 1,
            // row 0 is black on plain, row 1 is white on filled, and row 2 is grey.
            if(dmList.get(position).equals(name)||dmList.get(position).equals("送货上门")){
                viewHolder.guidesingleproduct_popbuy_lidm.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
                viewHolder.guidesingleproduct_popbuy_textdm.setTextColor(Color.BLACK);
                // Only available rows can show the selected style; a selected index that points at
                // a greyed row highlights nothing.
                if(selected==position){
                    viewHolder.guidesingleproduct_popbuy_lidm.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_sureexit);
                    viewHolder.guidesingleproduct_popbuy_textdm.setTextColor(Color.WHITE);
                }else{
                    viewHolder.guidesingleproduct_popbuy_lidm.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
                    viewHolder.guidesingleproduct_popbuy_textdm.setTextColor(Color.BLACK);
                }
            }else{
                // Greyed rows still carry their tag and click listener, so the listener must
                // decide whether to accept them.
                viewHolder.guidesingleproduct_popbuy_lidm.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_noexit);
                viewHolder.guidesingleproduct_popbuy_textdm.setTextColor(Color.GRAY);
            }
        }

    @Override
    public int getItemCount() {
        return dmList.size();
    }

    @Override
    public void onClick(View v) {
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

    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces the extra available entry and rebinds, so the previous shop's entry turns grey and
     * the new one becomes available.
     */
    public void setShopName(String shopName) {
        this.name=shopName;
        notifyDataSetChanged();
    }
}
