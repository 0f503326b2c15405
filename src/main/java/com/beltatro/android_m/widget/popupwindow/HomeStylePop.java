/*
 * A popup that lists HomeStyleEntity items in a ListView; tapping a row passes the entity at that
 * position to the OnStyleSelect listener and closes the popup. The adapter and the click handler
 * share the same styles list, so adapter positions are indices into that list. It has a fixed
 * dimension width, wraps its height, takes focus and closes on outside touches.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.HomeStyleAdapter;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;

import java.util.List;

public class HomeStylePop extends BasePopupwindow {
    private Activity context;
    private HomeStyleAdapter styleAdapter;
    private List<HomeStyleEntity> styles;
    private OnStyleSelect onBtnClick;


    public HomeStylePop(Activity context, List<HomeStyleEntity> styles) {
        super(context);
        this.context = context;
        this.styles = styles;
        View view = View.inflate(context, R.layout.popupwindow_home_style, null);
        ListView mLv = (ListView) view.findViewById(R.id.lv_home_style);
        styleAdapter = new HomeStyleAdapter(context, styles);
        mLv.setAdapter(styleAdapter);
        styleAdapter.notifyDataSetChanged();
        styleAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, int position, String mString) {
                // onBtnClick is not null-checked, so setOnStyleSelectListener must be called
                // before any row can be tapped.
                onBtnClick.setOnStyleSelectListener(HomeStylePop.this.styles.get(position));
                dismiss();
            }

        });
        setContentView(view);
        setWidth(ResourceUtil.getDimenPixel(R.dimen.DIMEN_200_0PX));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is needed on older platform versions for outside touches and the
        // back key to dismiss a PopupWindow.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }


    public void show() {
        // Anchors to the bottom-right of the activity's decor view with no offset; dimming follows
        // the halfTranslate flag of the base class.
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void setOnStyleSelectListener(OnStyleSelect click) {
        this.onBtnClick = click;
    }

    public interface OnStyleSelect {
        void setOnStyleSelectListener(HomeStyleEntity mEntity);
    }
}
