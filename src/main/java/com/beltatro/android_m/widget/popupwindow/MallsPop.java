/*
 * A popup that lists Mall entries, reusing the home style layout and its ListView. Tapping a row
 * hands the Mall at that position to the OnStyleSelect listener and then closes the popup. The
 * adapter and the click handler read the same list, so positions match list indices. Size, focus
 * and outside-touch dismissal are set as for the home style popup.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.MallsAdapter;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;

import java.util.List;

public class MallsPop extends BasePopupwindow {
    private Activity context;
    private MallsAdapter styleAdapter;
    private List<Mall> styles;
    private OnStyleSelect onBtnClick;


    public MallsPop(Activity context, List<Mall> styles) {
        super(context);
        this.context = context;
        this.styles = styles;
        View view = View.inflate(context, R.layout.popupwindow_home_style, null);
        ListView mLv = (ListView) view.findViewById(R.id.lv_home_style);
        styleAdapter = new MallsAdapter(context, styles);
        mLv.setAdapter(styleAdapter);
        styleAdapter.notifyDataSetChanged();
        styleAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, int position, String mString) {
                // The listener has no null check; it must be registered before the list can be
                // tapped.
                onBtnClick.setOnStyleSelectListener(MallsPop.this.styles.get(position));
                dismiss();
            }

        });
        setContentView(view);
        setWidth(ResourceUtil.getDimenPixel(R.dimen.DIMEN_200_0PX));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Needed together with setOutsideTouchable so outside taps close the popup on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }


    public void show() {
        // Shown at the bottom-right of the activity's whole window; show(View) anchors to the
        // given view instead.
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void setOnStyleSelectListener(OnStyleSelect click) {
        this.onBtnClick = click;
    }

    public interface OnStyleSelect {
        void setOnStyleSelectListener(Mall mEntity);
    }
}
