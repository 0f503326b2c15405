/*
 * Shows each shop as a text cell styled by its selection flag: a selected shop gets a black
 * background with white text, and the others get a white cell with a black outline and black text.
 */
package com.beltatro.android_m.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.vp.main.store.StorePresenter;
import com.beltatro.commonlibrary.adapter.LIBBaseAdapter;
import com.beltatro.commonlibrary.adapter.LIBViewHolder;

import java.util.List;

public class MallAdapter extends LIBBaseAdapter<Mall, StorePresenter> {

    public MallAdapter(List<Mall> datas) {
        super(datas);
    }

    /**
     * Both branches set the background and the text colour, so a reused view never keeps the other
     * state's style.
     */
    @Override
    public void convert(LIBViewHolder holder, Mall mall, int itemType, int position) {
        TextView textView = holder.getView(R.id.tv_mall);
        if (mall.isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_rectangle_black);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.shape_rectangle_solid_white_stroke_black);
            textView.setTextColor(Color.BLACK);
        }
        textView.setText(mall.getShopName());
    }

    @Override
    public int getLayoutId(Mall mall, int itemType, int position) {
        return R.layout.item_mall;
    }

}
