/*
 * Shows a list of TalentListData entries, each drawn by PhotoViewHolder, where position 0 can be a
 * camera tile until hideCamera() is called. Each view type packs the tile kind and the column
 * (position % 3) through ImagePositionSpec. notifyItem drops an entry by sid when a delete event
 * arrives.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.commonlibrary.utils.DisplayUtil;

import java.lang.ref.WeakReference;

/*
 * 笔记列表的适配器
 */

public class NotesRecyclerPhotoAdapter extends RecyclerArrayAdapter<TalentListData> {
    private static final int CAMERA = 5;
    private static final int IMAGE = 6;
    boolean hideCamera;
    /**
     * Half of the screen width; a 1080-pixel-wide screen gives 540.
     */
    private final int height;
    /**
     * Held weakly, so ctx.get() returns null once the Context has been collected.
     */
    WeakReference<Context> ctx;
    private final int screenWidth;
    private OnItemClickListener listener;

    public NotesRecyclerPhotoAdapter(Context ctx) {
        super(ctx);
        this.ctx = new WeakReference<Context>(ctx);
        screenWidth = DisplayUtil.getScreenWidth(ctx);
        height = screenWidth / 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getViewType(int position) {
        final int spec;
        // Position 0 is the camera tile only while the camera is shown; position 4 gives IMAGE
        // with column 1.
        if (hideCamera == false && position == 0) {
            spec = ImagePositionSpec.makeMeasureSpec(CAMERA, position % 3);
        } else {
            spec = ImagePositionSpec.makeMeasureSpec(IMAGE, position % 3);
        }
        return spec;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every tile, camera or image, gets the same PhotoViewHolder.
        return new PhotoViewHolder(ctx.get(), parent);
    }

    public void hideCamera() {
        // Sends no change notification, so call it before items are bound.
        hideCamera = true;
    }

    public void notifyItem(int id, int oprate) {
        if (UpdateNoteEvent.DELETE == oprate && getAllData() != null) {
            // The probe carries only the sid, so indexOf finds an entry only if TalentListData
            // equality matches on what the probe holds.
            TalentListData talentListData = new TalentListData();
            talentListData.setSid(id);
            int index = getAllData().indexOf(talentListData);
            if (index != -1) {
                remove(index);
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, TalentListData entity);
    }
}
