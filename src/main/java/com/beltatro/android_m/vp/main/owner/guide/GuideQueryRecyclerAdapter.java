/*
 * Shows a list of product rows, each with an SKU, category, original and current price, name,
 * status label, reason text and an image that marks at most one row as selected.
 * onCreateViewHolder inflates each row and registers the adapter as its click listener.
 * onBindViewHolder fills the row and stores its position in the view's tag, and onClick reads that
 * tag back and passes it to the registered OnItemClickListener. A click does not move the
 * highlight by itself: the caller must call setSelection, which stores the index and rebinds every
 * row.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideQueryListEntity;

import java.util.List;

public class GuideQueryRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private boolean isimgselect = false;
    /**
     * Index of the highlighted row; -1 matches no position, so no row shows the selected image
     * until setSelection is called.
     */
    private int selected = -1;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * The adapter keeps the caller's list reference and reads it by position, so later changes to
     * that list appear only after a notify call.
     */
    private List<GuideQueryListEntity.DataBean.RowsBean> guideFindList;

    public GuideQueryRecyclerAdapter(List<GuideQueryListEntity.DataBean.RowsBean> guideFindList, Context context) {
        this.guideFindList = guideFindList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.adapter_guide_query, null);
        MyViewHolder myViewHolder=new MyViewHolder(inflate);
        // One listener instance serves every row; which row was clicked comes from the tag set in
        // onBindViewHolder, not from the listener.
        inflate.setOnClickListener(this);
        return myViewHolder;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView findproductlist_img;
        private final TextView findproductlist_textview_style;
        private final TextView findproductlist_textview_category;
        private final TextView findproductlist_textview_originalprice;
        private final TextView findproductlist_textview_saleprice;
        private final TextView findproductlist_textview_producttitle;
        private final TextView findproductlist_textview_state;
        private final TextView findproductlist_textview_remark;

        public MyViewHolder(View itemView) {
            super(itemView);
            findproductlist_img=itemView.findViewById(R.id.findproductlist_img);
            findproductlist_textview_style=itemView.findViewById(R.id.findproductlist_textview_style);
            findproductlist_textview_category=itemView.findViewById(R.id.findproductlist_textview_category);
            findproductlist_textview_originalprice=itemView.findViewById(R.id.findproductlist_textview_originalprice);
            findproductlist_textview_saleprice=itemView.findViewById(R.id.findproductlist_textview_saleprice);
            findproductlist_textview_producttitle=itemView.findViewById(R.id.findproductlist_textview_producttitle);
            findproductlist_textview_remark=itemView.findViewById(R.id.findproductlist_textview_remark);
            findproductlist_textview_state=itemView.findViewById(R.id.findproductlist_textview_state);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        myViewHolder.findproductlist_textview_style.setText(guideFindList.get(position).getProSku());
        myViewHolder.findproductlist_textview_category.setText(guideFindList.get(position).getCategoryName());
        // Prefixing "" turns a numeric price into its string form, so setText receives text rather
        // than an int it would treat as a resource id.
        myViewHolder.findproductlist_textview_originalprice.setText("" + guideFindList.get(position).getOriginPrice());
        myViewHolder.findproductlist_textview_saleprice.setText(""+guideFindList.get(position).getCurrentPrice());
        myViewHolder.findproductlist_textview_producttitle.setText(guideFindList.get(position).getProName());
        // Statuses 0 to 3 map to fixed labels: not edited, listed, edited and relisted, and
        // delisted.
        if(guideFindList.get(position).getStatus()==0){
            myViewHolder.findproductlist_textview_state.setText("未编辑");

        }else if(guideFindList.get(position).getStatus()==1){
            myViewHolder.findproductlist_textview_state.setText("已上架");

        }else if(guideFindList.get(position).getStatus()==2){
            myViewHolder.findproductlist_textview_state.setText("编辑再上架");

        }else if(guideFindList.get(position).getStatus()==3){
            myViewHolder.findproductlist_textview_state.setText("下架");

        }
        myViewHolder.findproductlist_textview_remark.setText(guideFindList.get(position).getReason());
        // Each bind sets one of the two images, so a recycled view never keeps the highlight from
        // its previous row; after setSelection(2), only position 2 gets the selected image.
        if (selected==position) {
            myViewHolder.findproductlist_img.setImageResource(R.drawable.guidequerylistimg_select);
        }else{
            myViewHolder.findproductlist_img.setImageResource(R.drawable.guidequerylistimg_unselect);

        }
        // onClick reads this tag. It is rewritten on every bind, so a recycled view reports the
        // position it currently shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return guideFindList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setOnItemClickListener has been called.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * notifyDataSetChanged rebinds all rows, so both the old and the new highlighted rows are
     * redrawn; passing -1 clears the highlight.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

}
