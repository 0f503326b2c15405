/*
 * Backs a grid of at most nine picture cells for attaching images to a comment, optionally with an
 * add cell and per-picture delete buttons. The caller's list is shared and edited by the
 * constructor, and an entry whose picUrl is the "showAdd" marker is drawn as the add button.
 * getView tags each picture and delete view with its holder and position and makes the adapter
 * their click listener. onClick reads those tags back and reports add, show-picture or delete
 * events to the OnItemClickListerner.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.List;

/**
 * des:发现评论上传图片
 */
public class NineViewAdapter extends BaseAdapter implements android.view.View.OnClickListener{

    private Context mContext;
    private List<PicAndLabelEntity> mList;
    /**
     * When true, every real picture cell gets a visible delete button.
     */
    private boolean isShowDelete;
    /**
     * When true, "showAdd" entries are drawn as the add icon and their taps are reported as add
     * clicks.
     */
    private boolean isShowAdd;//是否有添加图片
    private static final int ADD_IMAGE = 0;
    private static final int IMAGE = 1;
    /**
     * Receives every click; it must be set before the grid can be tapped.
     */
    private OnItemClickListerner onItemClickListerner;

    /**
     * Changes the caller's list in place. With isShowAdd and fewer than 9 items, a "showAdd" entry
     * is appended, so 3 pictures become 4 entries with the add cell last. A full grid keeps its
     * pictures and loses only an add cell left at the end.
     */
    public NineViewAdapter(Context context, List<PicAndLabelEntity> list, boolean isShowDelete, boolean isShowAdd) {
        this.mList = list;
        this.mContext = context;
        this.isShowDelete = isShowDelete;
        this.isShowAdd = isShowAdd;
        //有添加图片，加入条目
        if(isShowAdd){
            if(mList.size() < 9){
                PicAndLabelEntity entity = new PicAndLabelEntity();
                entity.picUrl = "showAdd";
                mList.add(entity);
            }else if("showAdd".equals(mList.get(mList.size() - 1).picUrl)){//移除
                mList.remove(mList.size() - 1);
            }

        }
    }

    @Override
    public int getCount() {
        // Caps the grid at nine cells, so entries past the ninth are never shown.
        return mList.size() <= 9 ? mList.size() :9;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 7) {
            return ADD_IMAGE;
        } else {
            return IMAGE;
        }
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view carries its holder in its tag, so the two image views are looked up only
        // when a cell is first inflated.
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_nine_view, null);
            holder = new ChildViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_item_show_pic);
            holder.delete = (ImageView) convertView.findViewById(R.id.iv_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        String picUrl = mList.get(position).picUrl;
        // Delete is hidden first and shown again only for a real picture when isShowDelete is set,
        // so a reused cell never keeps the button on an add cell.
        holder.delete.setVisibility(View.GONE);
        
        // An entry with an empty picUrl gets no image load and no delete button.
        if (!TextUtils.isEmpty(picUrl)){
            if (isShowAdd){//有添加图片的按钮
                if("showAdd".equals(picUrl)){
                    GlideUtils.load(mContext, holder.pic, R.mipmap.icon_addpiclabel);
                }else{
                    GlideUtils.load(mContext, holder.pic, picUrl, R.mipmap.placehold);
                    if (isShowDelete){//有删除按钮
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                GlideUtils.load(mContext, holder.pic, picUrl, R.mipmap.placehold);
                if (isShowDelete){//有删除按钮
                    holder.delete.setVisibility(View.VISIBLE);
                }
            }
        }
        // The holder and position are stored on both views at each bind, because a recycled view
        // may now stand for a different index; onClick reads them back from these tags.
        holder.pic.setTag(R.string.notes_tag_0,holder);
        holder.pic.setTag(R.string.notes_tag_1,position);
        holder.pic.setOnClickListener(this);
        holder.delete.setTag(R.string.notes_tag_0,holder);
        holder.delete.setTag(R.string.notes_tag_1,position);
        holder.delete.setOnClickListener(this);
        return convertView;
    }

    public static class ChildViewHolder {
        private ImageView pic;
        private ImageView delete;
    }

    @Override
    public void onClick(View v){
        int position ;
        ChildViewHolder childViewHolder;
        switch (v.getId()){
            case R.id.iv_item_show_pic:
                //获取点击条目索引
                childViewHolder = (ChildViewHolder) v.getTag(R.string.notes_tag_0);
                // The position tag holds the Integer stored in getView, and the cast unboxes it.
                position = (int) v.getTag(R.string.notes_tag_1);
                if(isShowAdd){//有添加按钮
                    // With isShowAdd, the entry carrying the "showAdd" marker is treated as the add
                    // cell. onItemClickListerner must be set before any
                    // click.
                    if("showAdd".equals(mList.get(position).picUrl)){//最后一条
                        onItemClickListerner.onAddPicClick(v,position);
                    }else{
                        //展示大图
                        onItemClickListerner.onPicClick(v,position);
                    }
                }else{
                    //展示大图
                    onItemClickListerner.onPicClick(v,position);
                }
                break;
            // Delete taps only report the position; the adapter removes nothing itself.
            case R.id.iv_item_delete:
                childViewHolder = (ChildViewHolder) v.getTag(R.string.notes_tag_0);
                position = (int) v.getTag(R.string.notes_tag_1);
                onItemClickListerner.onDeletePicClick(v,position);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; all three click kinds go to this one object.
     */
    public void setOnItemClickListerner(OnItemClickListerner onItemClickListerner) {
        this.onItemClickListerner = onItemClickListerner;
    }

    /**
     * Each position is an index into the shared list, counting the add cell, so it can be used
     * directly with that list.
     */
    public interface OnItemClickListerner{
        void onAddPicClick(View v, int position);
        void onDeletePicClick(View v, int position);
        void onPicClick(View v, int position);
    }
}
