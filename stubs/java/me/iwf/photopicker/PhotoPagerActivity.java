// Stand-in for PhotoPicker's PhotoPagerActivity: pages through the "photos" paths starting at
// "current_item"; with "show_delete" a "删除" button removes the shown photo. On leaving it
// returns the remaining paths under SELECTED_PHOTOS with RESULT_OK.
package me.iwf.photopicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.widget.MultiTouchViewPager;

public class PhotoPagerActivity extends FragmentActivity {
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_SHOW_DELETE = "show_delete";

    private ArrayList<String> mPhotos;
    private MultiTouchViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        mPhotos = photos != null ? new ArrayList<>(photos) : new ArrayList<String>();

        mPager = new MultiTouchViewPager(this);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The stub decodes the whole file into a plain ImageView with setImageURI on the
                // main thread, with no pinch zoom; PhotoPicker's pager loads each photo through
                // Glide into a zoomable PhotoView.
                image.setImageURI(Uri.fromFile(new File(mPhotos.get(position))));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DELETE, false)) {
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mPhotos.isEmpty()) {
                        mPhotos.remove(mPager.getCurrentItem());
                        mPager.getAdapter().notifyDataSetChanged();
                    }
                    if (mPhotos.isEmpty()) {
                        finish();
                    }
                }
            });
            root.addView(delete);
        }
        root.addView(mPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, mPhotos));
        super.finish();
    }
}
