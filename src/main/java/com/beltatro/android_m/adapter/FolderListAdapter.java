/*
 * Lists photo albums for an AdapterView, building each row in code as a horizontal LinearLayout
 * that holds a cover ImageView, a name TextView and a count TextView. When a recycled row is
 * passed in, getView reuses it and rebinds its three children by index 0, 1 and 2. Binding
 * therefore depends on the child order set up when the row is created. Cover images load through
 * Glide from the path of the album's first photo.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.bumptech.glide.Glide;

import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;

/**
 * The photo albums: the first photo as cover, the album name and the number of photos.
 */
public class FolderListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<PhotoDirectory> mDirectories;

    /** directories is kept, not copied: the caller fills it later and refreshes. */
    public FolderListAdapter(Context context, List<PhotoDirectory> directories) {
        mContext = context;
        mDirectories = directories;
    }

    @Override
    public int getCount() {
        return mDirectories.size();
    }

    @Override
    public Object getItem(int position) {
        return mDirectories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen, truncating toward zero;
     * at a density of 2.0, dp(12) gives 24.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Any LinearLayout passed back is taken to be a row built below, so its children must stay
        // in cover, name, count order.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(0xFFFFFFFF);
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            ImageView cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover is a fixed 56dp square, while the name and count views wrap their content.
            row.addView(cover, new LinearLayout.LayoutParams(dp(56), dp(56)));
            TextView name = new TextView(mContext);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(mContext.getResources().getColor(R.color.font_primary_color));
            name.setPadding(dp(12), 0, dp(8), 0);
            row.addView(name);
            TextView count = new TextView(mContext);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            count.setTextColor(mContext.getResources().getColor(R.color.font_secondary_color));
            row.addView(count);
        }
        // The count text is the photo list size in parentheses, and a null list is shown as (0).
        PhotoDirectory directory = mDirectories.get(position);
        List<Photo> photos = directory.getPhotos();
        ImageView cover = (ImageView) row.getChildAt(0);
        // An album with a null or empty photo list has no cover path, so the placeholder icon is
        // set directly instead of starting a Glide load.
        if (photos != null && !photos.isEmpty()) {
            Glide.with(mContext).load(photos.get(0).getPath()).centerCrop().placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp).into(cover);
        } else {
            cover.setImageResource(R.drawable.ic_photo_black_48dp);
        }
        ((TextView) row.getChildAt(1)).setText(directory.getName());
        ((TextView) row.getChildAt(2)).setText("(" + (photos == null ? 0 : photos.size()) + ")");
        return row;
    }
}
