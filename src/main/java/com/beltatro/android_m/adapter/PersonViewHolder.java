/*
 * Binds a Person to an item_person row: name, sign and a face image loaded as a circle.
 */
package com.beltatro.android_m.adapter;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.Person;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

public class PersonViewHolder extends BaseViewHolder<Person> {
    private TextView mTv_name;
    private TextView mTv_sign;
    private ImageView mImg_face;

    /**
     * The views are looked up once here, so each later setData on a recycled holder reuses them.
     */
    public PersonViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_person);
        mTv_name = (TextView) $(R.id.person_name);
        mTv_sign = (TextView) $(R.id.person_sign);
        mImg_face = (ImageView) $(R.id.person_face);
    }

    @Override
    public void setData(Person data) {
        // Logs the data position at info level on every bind.
        Log.i("ViewHolder", "position" + getDataPosition());
        mTv_name.setText(data.getName());
        mTv_sign.setText(data.getSign());
        GlideUtils.loadCircle(getContext(),mImg_face,data.getFace());

    }
}
