/*
 * Bottom popup that lists items from a map on a wheel picker and hands the chosen item to a
 * listener. Each constructor inflates the layout, binds the views with ButterKnife, then calls
 * setMap. setMap fills the item list and the wheel's names in the same order, so a wheel index is
 * also an index into that list. Sure passes the item at the wheel's current index to mLisetener
 * and then dismisses. Cancel dismisses first and then calls the listener's dismiss.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.BaseWrapWheelString;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 需要传入不同的tag<T extends BaseWrapWheelString>
 */
public class WheelSelectorWindow<T extends BaseWrapWheelString> extends BasePopupwindow {

    /**
     * Items in the same order as the names given to the wheel, so list.get(index) matches the
     * wheel row; each setMap call replaces it.
     */
    private List<T> list;

    /**
     * Reads the wheel's first current index and looks it up in list; returns null when the wheel
     * reports no indices.
     */
    public T getCurrentItem(){
        T t = null;
        int[] currentItems = mWheelView.getCurrentItems();
        if(currentItems != null && currentItems.length > 0){
            int i = currentItems[0];
            t = list.get(i);
        }
        return t;
    }

    @OnClick({R.id.tv_cancel})
    public void cancel(View view) {
        dismiss();
        if(mLisetener != null){
            mLisetener.dismiss();
        }
    }

    @OnClick(R.id.tv_sure)
    public void submit(View view) {
        // May be null, and is passed to the listener as is before the popup closes.
        T currentItem = getCurrentItem();
        if(mLisetener != null){
            mLisetener.callBackSelectedItem(currentItem);
        }
        dismiss();
    }

    @BindView(R.id.j_optionspicker)
    WheelView mWheelView;
    private WeakReference<Context> mContext ;
    private Map<Integer, BaseWrapWheelString> map;

    public WheelSelectorWindow(Activity context, Map<Integer,T> map) {
        super(context);
        mContext = new WeakReference<Context>(context);

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = mLayoutInflater.inflate(R.layout.select_shopname_pupupwindow, null);
        // Must come before setMap, which calls mWheelView.setPicker and needs the bound view.
        ButterKnife.bind(this,rootView);
        setMap(map);
        setAnimationStyle(R.style.AnimBottom);
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 这个是为了点击"返回Back"也能使其消失,并且并不会影响你的背景
        setBackgroundDrawable(new BitmapDrawable());
        // Together with focus and the background above, this lets touches outside the popup close
        // it.
        setOutsideTouchable(true);
    }

    /**
     * Same setup as the other constructor, and also shows j_textCon with the given text.
     */
    public WheelSelectorWindow(Activity context, Map<Integer,T> map,String textView) {
        super(context);
        mContext = new WeakReference<Context>(context);

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = mLayoutInflater.inflate(R.layout.select_shopname_pupupwindow, null);
        ButterKnife.bind(this,rootView);
        setMap(map);
        setAnimationStyle(R.style.AnimBottom);
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 这个是为了点击"返回Back"也能使其消失,并且并不会影响你的背景
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        TextView j_textCon = (TextView) rootView.findViewById(R.id.j_textCon);
        j_textCon.setVisibility(View.VISIBLE);
        j_textCon.setText(textView);
    }

    /**
     * Order follows the map's key iteration, not key value: if keySet yields 3 then 1, list is
     * [map.get(3), map.get(1)] and the wheel shows their names in that order. A null map or a null
     * value fails with a NullPointerException.
     */
    public void setMap(Map<Integer,T> map) {

        Set<Integer> integers = map.keySet();
        list = new ArrayList();
        List<String> exhibitionList = new ArrayList<>();
        for (Integer integer : integers) {
            T t = map.get(integer);
            list.add(t);
            exhibitionList.add(t.getWheelName());
        }
        mWheelView.setPicker(exhibitionList);
    }

    public List<T> getList() {
        return list;
    }
}
