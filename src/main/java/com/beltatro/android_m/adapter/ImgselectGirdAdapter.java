/*
 * Drives a RecyclerView grid of photos from one album, chosen by mCurrentDirectoryIndex, out of a
 * shared list of albums. Every count, bind and path lookup goes through currentPhotos(), which
 * falls back to an empty list when the index is out of range or the album has no photos. The
 * single selection is a position in that album, held in mSelectedPosition with -1 meaning none.
 * select() moves it and refreshes only the old and new cells. Each cell is a SquareFrame holding
 * the image and a check mark whose drawable follows the selected state.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.main.talent.fragment.TalentPicSelectedFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.event.OnItemCheckListener;

/**
 * Square cells with the photos of the current album; one photo at a time is selected (marked at
 * its top right). A tap on the photo goes to the photo click listener, a tap on the mark to the
 * check listener; both select the photo.
 */
public class ImgselectGirdAdapter extends RecyclerView.Adapter<ImgselectGirdAdapter.PhotoHolder> {

    private final Context mContext;
    private final List<PhotoDirectory> mDirectories;
    private int mCurrentDirectoryIndex = 0;
    /**
     * Position of the selected photo within the current album, or -1 when nothing is selected.
     */
    private int mSelectedPosition = -1;
    private OnItemCheckListener mOnItemCheckListener;
    private TalentPicSelectedFragment.OnPhotoClickListener mOnPhotoClickListener;

    /** directories is kept, not copied: the caller fills it later and refreshes. */
    public ImgselectGirdAdapter(Context context, List<PhotoDirectory> directories) {
        mContext = context;
        mDirectories = directories;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        mOnItemCheckListener = listener;
    }

    public void setOnPhotoClickListener(TalentPicSelectedFragment.OnPhotoClickListener listener) {
        mOnPhotoClickListener = listener;
    }

    /**
     * This only stores the index and does not refresh. The grid shows the new album after a data
     * set notification, such as the one from clearSelection or setDefaultSelectPosition.
     */
    public void setCurrentDirectoryIndex(int index) {
        mCurrentDirectoryIndex = index;
    }

    public void clearSelection() {
        mSelectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setDefaultSelectPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    private List<Photo> currentPhotos() {
        // An index past the end of the list, or an album with a null photo list, yields a new
        // empty list, so getItemCount returns 0 instead of failing.
        if (mCurrentDirectoryIndex >= mDirectories.size() || mDirectories.get(mCurrentDirectoryIndex).getPhotos() == null) {
            return new ArrayList<>();
        }
        return mDirectories.get(mCurrentDirectoryIndex).getPhotos();
    }

    /**
     * Collects the path of each photo in the current album, in grid order, into a new list.
     */
    public List<String> getCurrentPhotoPaths() {
        List<String> paths = new ArrayList<>();
        for (Photo photo : currentPhotos()) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public int getItemCount() {
        return currentPhotos().size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a new SquareFrame, and the holder takes its image and check views so
        // binding needs no view lookups.
        return new PhotoHolder(new SquareFrame(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        final Photo photo = currentPhotos().get(position);
        // thumbnail(0.5f) first shows a half-size version while the full image loads, and
        // dontAnimate keeps a reused cell from cross-fading.
        Glide.with(mContext).load(photo.getPath()).centerCrop().dontAnimate().thumbnail(0.5f)
                .placeholder(R.drawable.ic_photo_black_48dp).error(R.drawable.ic_broken_image_black_48dp)
                .into(holder.image);
        // The selected state makes the check mark use the red drawable from checkDrawable; every
        // other cell gets the dim one.
        holder.check.setSelected(position == mSelectedPosition);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's adapter position is read at tap time rather than using the bound
                // position, since items can move after binding.
                int pos = holder.getAdapterPosition();
                select(pos);
                if (mOnPhotoClickListener != null) {
                    mOnPhotoClickListener.onClick(v, pos, false);
                }
            }
        });
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Without a check listener a tap always selects the photo; with one, the photo is
                // selected only when the listener returns true.
                if (mOnItemCheckListener == null || mOnItemCheckListener.OnItemCheck(pos, photo, true, 1)) {
                    select(pos);
                }
            }
        });
    }

    private void select(int position) {
        int old = mSelectedPosition;
        mSelectedPosition = position;
        // With no earlier selection (-1), only the new cell is redrawn; moving the selection from
        // 2 to 5 redraws cells 2 and 5.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View check;

        PhotoHolder(SquareFrame itemView) {
            super(itemView);
            image = itemView.image;
            check = itemView.check;
        }
    }

    /** A cell as high as it is wide. */
    private static class SquareFrame extends FrameLayout {
        final ImageView image;
        final View check;

        SquareFrame(Context context) {
            super(context);
            // The cell fills the column width, and onMeasure below derives its height from that
            // width.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
            check = new View(context);
            check.setBackgroundDrawable(checkDrawable(size));
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
            // The check mark is 22dp across and sits a quarter of its size in from the top and
            // right edges.
            lp.topMargin = size / 4;
            lp.rightMargin = size / 4;
            addView(check, lp);
        }

        private StateListDrawable checkDrawable(int size) {
            GradientDrawable on = new GradientDrawable();
            on.setShape(GradientDrawable.OVAL);
            on.setColor(getResources().getColor(R.color.COLOR_F00033));
            // Both states share a white ring one tenth of the mark's size; at 66px the ring is
            // 6px, because of integer division.
            on.setStroke(size / 10, 0xFFFFFFFF);
            GradientDrawable off = new GradientDrawable();
            off.setShape(GradientDrawable.OVAL);
            off.setColor(0x44000000);
            off.setStroke(size / 10, 0xFFFFFFFF);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, on);
            // The empty state set matches any state, so it must be added after the selected one;
            // otherwise the selected drawable would never be chosen.
            states.addState(new int[0], off);
            return states;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec for both dimensions makes the cell's height equal its column
            // width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
