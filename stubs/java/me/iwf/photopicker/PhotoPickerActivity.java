// Stand-in for PhotoPicker's PhotoPickerActivity: a plain list of the media store's photos
// (newest first) to tick, up to MAX_COUNT (no camera cell, whatever SHOW_CAMERA says); "完成"
// returns the ticked paths under SELECTED_PHOTOS with RESULT_OK. Back, or finishing with nothing
// ticked, returns RESULT_CANCELED.
package me.iwf.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.utils.MediaStoreHelper;

public class PhotoPickerActivity extends FragmentActivity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final List<String> mPaths = new ArrayList<>();
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);

        // Each photo shows here only as its path in a text row of a ListView; PhotoPicker shows a
        // grid of thumbnails and lets the user switch albums, while this stub lists only the
        // first, all-photos album (directories.get(0)).
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_multiple_choice, mPaths);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList.isItemChecked(position) && mList.getCheckedItemCount() > maxCount) {
                    mList.setItemChecked(position, false);
                }
            }
        });

        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = new ArrayList<>();
                SparseBooleanArray checked = mList.getCheckedItemPositions();
                for (int i = 0; i < mPaths.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(mPaths.get(i));
                    }
                }
                if (!selected.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected));
                }
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SHOW_GIF, isShowGif());
        MediaStoreHelper.getPhotoDirs(this, args, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> directories) {
                mPaths.clear();
                mPaths.addAll(directories.get(0).getPhotoPaths());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public boolean isShowGif() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false);
    }
}
