/*
 * Feeds a note's picture list to the NineView base through a BaseAdapter built anew on each
 * bindData call, one ImageView per picture, loaded through GlideUtils with a placeholder. Taps
 * report the picture's index to the delegate from setItemDelegate, which is read at tap time, so
 * it can be set before or after binding. setEmptyData undoes bindData by dropping the adapter and
 * hiding the view, and bindData makes the view visible again.
 */
package com.beltatro.android_m.widget.image9Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.InvitationPictureListEntity;
import com.beltatro.android_m.widget.NineView;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.List;

/**
 * The pictures of a note in a nine-cell grid (one picture large, four as two by two); a tap on a
 * picture goes to the {@link ItemDelegate} with its index.
 */
public class ImageNice9Layout extends NineView {

    public interface ItemDelegate {
        void onItemClick(int position);
    }

    /**
     * May stay null; taps are then ignored.
     */
    private ItemDelegate mItemDelegate;

    public ImageNice9Layout(Context context) {
        super(context);
    }

    public ImageNice9Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(final Context context, final List<InvitationPictureListEntity> pictures) {
        setVisibility(VISIBLE);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero pictures.
                return pictures == null ? 0 : pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Each call builds its own ImageView, whose click listener holds that view's
                // index.
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A null path takes the second branch and is passed on with the host prefix.
                String path = pictures.get(position).picture;
                // Full addresses load as they are, bare paths under the image host.
                if (path != null && path.contains("http://images.store.example")) {
                    GlideUtils.load(context, image, path, R.mipmap.placehold);
                } else {
                    GlideUtils.load(context, image, "http://images.store.example/images", path, R.mipmap.placehold);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemDelegate != null) {
                            mItemDelegate.onItemClick(position);
                        }
                    }
                });
                return image;
            }
        });
    }

    public void setItemDelegate(ItemDelegate delegate) {
        mItemDelegate = delegate;
    }

    /** A note without pictures: the grid is emptied and hidden. */
    public void setEmptyData(Context context) {
        setAdapter(null);
        setVisibility(GONE);
    }
}
