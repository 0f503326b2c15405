/*
 * Shows provinces and their cities as two NumberPicker wheels of equal width, side by side.
 * setPicker loads the data and resets both wheels. Turning the province wheel, or calling
 * setSelectOptions, rebuilds the city wheel from that province's cityList through showCities and
 * setValues. mProvinces starts empty, so until setPicker runs the city wheel shows one blank item.
 */
package com.beltatro.districtpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市两列滚轮。选中的省变了，市一列换成该省的城市并回到第一项。
 */
public class CharacterPickerView extends LinearLayout {

    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    /**
     * Replaced, not copied, by setPicker; a null argument becomes an empty list so showCities can
     * index it without a null check.
     */
    private List<ProvinceEntity> mProvinces = new ArrayList<>();

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mProvincePicker = createPicker(context);
        mCityPicker = createPicker(context);
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        addView(mProvincePicker, lp);
        addView(mCityPicker, new LayoutParams(lp));
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal, 0);
            }
        });
    }

    private static NumberPicker createPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    /**
     * 设置省份（含各省城市）数据，选中第一个省、第一个市
     */
    public void setPicker(List<ProvinceEntity> provinces) {
        mProvinces = provinces == null ? new ArrayList<ProvinceEntity>() : provinces;
        List<String> names = new ArrayList<>();
        for (ProvinceEntity province : mProvinces) {
            names.add(province.getProvince());
        }
        setValues(mProvincePicker, names, 0);
        showCities(0, 0);
    }

    /**
     * 选中第 option1 个省、第 option2 个市；没有第三列，option3 不用
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        // An out-of-range province index leaves the current province in place, but the city wheel
        // is still rebuilt for it with option2.
        if (option1 >= 0 && option1 <= mProvincePicker.getMaxValue()) {
            mProvincePicker.setValue(option1);
        }
        showCities(mProvincePicker.getValue(), option2);
    }

    /**
     * 当前选中的 {省序号, 市序号, 0}
     */
    public int[] getCurrentItems() {
        return new int[]{mProvincePicker.getValue(), mCityPicker.getValue(), 0};
    }

    /**
     * Falls back to one blank item when the index is past the list or the province has no
     * cityList; with three provinces, index 3 gives a single "" entry.
     */
    private void showCities(int provinceIndex, int cityIndex) {
        List<String> names = new ArrayList<>();
        if (provinceIndex < mProvinces.size() && mProvinces.get(provinceIndex).getCityList() != null) {
            for (CityEntity city : mProvinces.get(provinceIndex).getCityList()) {
                names.add(city.getCity());
            }
        }
        setValues(mCityPicker, names, cityIndex);
    }

    /**
     * 没有数据时显示一个空项
     */
    private static void setValues(NumberPicker picker, List<String> names, int selected) {
        // The list is changed in place, so callers pass a list of their own; both callers build a
        // fresh one.
        if (names.isEmpty()) {
            names.add("");
        }
        // Labels are cleared before the range changes, so the old label array, which may be
        // shorter than the new range, is never matched against it; the new labels go in once max
        // equals their count minus one.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[names.size()]));
        // A selection outside the list falls back to the first item; with three names, selected 5
        // becomes 0.
        picker.setValue(selected >= 0 && selected < names.size() ? selected : 0);
    }
}
