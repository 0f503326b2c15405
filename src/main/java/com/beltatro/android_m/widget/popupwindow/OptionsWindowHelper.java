/*
 * Builds a CharacterPickerWindow for choosing a province and a city from a WrapAddressEntity.
 * builder fills the picker with the province list, selects the first entries, and turns the
 * picker's index callback back into ProvinceEntity and CityEntity objects for the caller. The
 * private constructor leaves the class with static members only.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.content.Context;

import com.beltatro.districtpicker.AreaInfoBean;
import com.beltatro.districtpicker.CharacterPickerView;
import com.beltatro.districtpicker.CharacterPickerWindow;
import com.beltatro.districtpicker.CityEntity;
import com.beltatro.districtpicker.ProvinceEntity;
import com.beltatro.districtpicker.WrapAddressEntity;

import java.util.ArrayList;
import java.util.List;

public class OptionsWindowHelper {

    private OptionsWindowHelper() {

    }

    // 省份线性数据集合
    private static List<ProvinceEntity> options1Items = null;
    // 城市线性数据集合
    private static List<List<AreaInfoBean>> options2Items = null;
    // 该城市下的辖区线性数据集合
    private static List<List<List<AreaInfoBean>>> options3Items = null;

    /**
     * 选择选完之后调用回调方法
     */
    public interface OnOptionsSelectListener {
        public void onOptionsSelect(ProvinceEntity province, CityEntity city);

    }

    public static CharacterPickerWindow builder(Context activity, final WrapAddressEntity addresses,
                                                final OnOptionsSelectListener listener) {
        final CharacterPickerWindow mOptions = new CharacterPickerWindow(activity);
        // ------------ 填充数据集
        setPickerData(activity, addresses, mOptions.getPickerView());
        // Starts all three wheels at index 0.
        mOptions.setSelectOptions(0, 0, 0);
        mOptions.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the province list that was given to the picker and option2
                // indexes that province's city list; options3 (the district) is ignored, and the
                // indices are assumed to fit these same lists.
                ProvinceEntity province = addresses.getProvinceList().get(options1);
                CityEntity city = province.getCityList().get(option2);

                // listener is called without a null check, so it must be non-null.
                listener.onOptionsSelect(province, city);
            }
        });
        return mOptions;
    }

    /**
     * Each call swaps the three shared static lists for new empty ones, then hands the province
     * list to the picker view, which the wheels read from.
     */
    public static void setPickerData(Context activity, final WrapAddressEntity addresses, CharacterPickerView mPickerView) {
        options1Items = new ArrayList<ProvinceEntity>();
        options2Items = new ArrayList<List<AreaInfoBean>>();
        options3Items = new ArrayList<List<List<AreaInfoBean>>>();

        List<ProvinceEntity> provinceList = addresses.getProvinceList();
        mPickerView.setPicker(provinceList);
    }
}
