/*
 * Fills a points-record row with the entry's name, time and amount, each shown as the entity gives
 * it.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

/**
 * des:积分记录适配器
 */

public class IntegralRecordViewHolder extends BaseViewHolder<IntegralRecordEntity>{

    private TextView mName;
    private TextView mTime;
    private TextView mNum;
    /**
     * The context argument is not kept; the three text views are looked up once from the record
     * layout.
     */
    public IntegralRecordViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_integral_record);
        mName = $(R.id.tv_item_integral_name);
        mTime = $(R.id.tv_item_integral_time);
        mNum = $(R.id.tv_item_integral_num);
    }

    /**
     * An empty or null field sets its view to an empty string, so a recycled row never shows text
     * from the record it held before.
     */
    @Override
    public void setData(IntegralRecordEntity data) {
        super.setData(data);
        if (!TextUtils.isEmpty(data.name)){
            mName.setText(data.name);
        }else {
            mName.setText("");
        }
        
        if (!TextUtils.isEmpty(data.time)){
            mTime.setText(data.time);
        }else {
            mTime.setText("");
        }
        
        if (!TextUtils.isEmpty(data.num)){
            mNum.setText(data.num);
        }else {
            mNum.setText("");
        }
    }
}
