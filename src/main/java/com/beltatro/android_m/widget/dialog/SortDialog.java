/*
 * Shows a full-screen filter panel holding a list of sale attributes and a low/high price pair,
 * and reports the choice through DataCallBack when the dialog closes. setData(List) supplies the
 * attributes and must run after onCreateView, because it attaches an adapter to the list view. The
 * adapter works on the same attribute objects, so check flags set in the list are read back here.
 * The buttons only set one of three flags and dismiss. onDismiss then uses those flags to reset,
 * to gather the checked values and prices, or to do nothing, and afterwards clears the flags.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.GoodsAttrListAdapter;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.sortview.CustomRadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SortDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, CustomRadioGroup.OnCheckedChangeListener, DialogInterface.OnDismissListener {

    TextView mBtnLeft, mBtnRight;
    EditText mEtLeft;
    EditText mEtRight;
    private View mCloseView;
    private ListView selectionList;
    String mMinPrice;
    String mMaxPrice;
    /**
     * Passed back as the first callback argument; this class only ever sets it to -1.
     */
    int position = -1;
    /**
     * Set true when a selection is gathered on dismiss and false by resetSort.
     */
    boolean hasSortResult = false;
    private Context mContext;
    
    public static final int VIVO_FILLET = 0x00000008;
    /**
     * Same value as the flag hasNotchAtVivo passes to the vendor feature check.
     */
    public static final int VIVO_NOTCH = 0x00000020;
    
    
    DataCallBack callBack;
    
    

    public SortDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        heightScale(1f);
        setIsMove(false);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        final View inflate = View.inflate(context.get(), R.layout.dialog_sort_view, null);
        mBtnLeft = (TextView) inflate.findViewById(R.id.mBtnLeft);
        mBtnRight = (TextView) inflate.findViewById(R.id.mBtnRight);
        mCloseView = inflate.findViewById(R.id.closeView);
        selectionList = (ListView) inflate.findViewById(R.id.selection_list);
        mEtLeft = (EditText) inflate.findViewById(R.id.et_low_price);
        mEtRight = (EditText) inflate.findViewById(R.id.et_high_price);
        LinearLayout llBottom = (LinearLayout) inflate.findViewById(R.id.llBottom);
        // These params are changed in place below, before the view is returned, so a larger bottom
        // margin raises the button bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llBottom.getLayoutParams();
        
        
        mCloseView.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mEtLeft.setOnFocusChangeListener(this);
        mEtRight.setOnFocusChangeListener(this);
        
        // Each public static field of Build is read in turn, and get ignores its argument for
        // static fields, so s holds that field's value. Whenever a value equals one of the three
        // brand strings, the matching notch check decides whether the bar's bottom margin grows by
        // 80.
        Field[] buildFields = Build.class.getFields();
        for (Field field : buildFields){
            try {
                String name = field.getName();
                field.get(name);
                String s = field.get("BRAND").toString();
                field.get("MODEL").toString();
                
                
                if (s.equals("OPPO")){
                    if (hasNotchAtOPPO(mContext))
                    {
                        // setMargins takes pixels; the else branch writes the margins back
                        // unchanged.
                        lp.setMargins(lp.leftMargin,lp.topMargin,lp.rightMargin,lp.bottomMargin+80);
                    }else{
                        lp.setMargins(lp.leftMargin,lp.topMargin,lp.rightMargin,lp.bottomMargin);
                    }
                }else if (s.equals("huawei")){
                   if (hasNotchAtHuawei(mContext)){
                       lp.setMargins(lp.leftMargin,lp.topMargin,lp.rightMargin,lp.bottomMargin+80);
                   }else{
                       lp.setMargins(lp.leftMargin,lp.topMargin,lp.rightMargin,lp.bottomMargin);
                   }
                }else if (s.equals("vivo")){
                    if (hasNotchAtVivo(mContext)){
                        lp.setMargins(lp.leftMargin,lp.topMargin,lp.rightMargin,lp.bottomMargin+80);
                    }else{
                        lp.setMargins(lp.leftMargin,lp.topMargin,lp.rightMargin,lp.bottomMargin);
                    }
                }
               
               
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        setOnDismissListener(this);
        return inflate;
    }


    /**
     * Asks the package manager whether the device declares this vendor screen feature; no
     * reflection is involved.
     */
    public static boolean hasNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


    /**
     * Loads the vendor class by name and calls its static hasNotchInScreen. Where the class or
     * method is absent, the exception is swallowed and the return in finally yields false.
     */
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            
        } catch (NoSuchMethodException e) {
            
        } catch (Exception e) {
            
        } finally {
            return ret;
        }
    }


    /**
     * Same pattern as the Huawei check, passing 0x20 to the vendor isFeatureSupport; any failure
     * leaves false.
     */
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature,0x00000020);
        } catch (ClassNotFoundException e) {
            
        } catch (NoSuchMethodException e) {
            
        } catch (Exception e) {
            
        } finally {
            return ret;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Typing a custom range excludes the preset choices, so focusing either price field
        // unchecks every value under the attribute named like the price string.
        if (hasFocus) {
            for (SaleAttributeNameVo item : itemData) {
                String name = item.getName();
                if (TextUtils.equals(name, ResourceUtil.getString(R.string.price))) {
                    List<SaleAttributeVo> saleVo = item.getSaleVo();
                    for (SaleAttributeVo vo : saleVo) {
                        vo.setChecked(false);
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setData() {
        initData();
    }

    private void initData() {

    }

    @Override
    public boolean setUiBeforShow() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeView:
                // Closing takes the same gathering path as confirm in onDismiss, so the current
                // checks and prices are still reported.
                doNothinJustRestTempChecked = true;
                dismiss();
                break;
            case R.id.mBtnLeft:
                for (SaleAttributeNameVo item : itemData) {//清空saleVo中所有选中的
                    List<SaleAttributeVo> saleVo = item.getSaleVo();
                    for (SaleAttributeVo vo : saleVo) {
                        vo.setChecked(false);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // onDismiss will clear the prices and results and report null prices.
                reset = true;
                dismiss();
                break;
            case R.id.mBtnRight:
                isConfirm = true;
                dismiss();
                break;
        }
    }

    /**
     * Clears only the price fields and their saved values, leaving attribute checks and results as
     * they are.
     */
    public void resetPriceSort() {
        mMinPrice = null;
        mMaxPrice = null;
        mEtLeft.setText("");
        mEtRight.setText("");
        clearFocus();
    }

    /**
     * Clears the price state and empties the last results list in place, so a list already passed
     * to the callback is emptied too.
     */
    public void resetSort() {
        position = -1;
        mMinPrice = null;
        mMaxPrice = null;
        mEtLeft.setText("");
        mEtRight.setText("");
        hasSortResult = false;
        if (results != null) {
            results.clear();
        }
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {


    }


    private boolean reset;
    private boolean isConfirm;
    private List<SaleAttributeNameVo> results;
    private List<SaleAttributeNameVo> itemData;
    private boolean doNothinJustRestTempChecked;
    private GoodsAttrListAdapter adapter;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Nothing is reported until setData(List) has run; this early return also leaves the flags
        // set.
        if (itemData == null) {
            return;
        }
        if (reset) {
            resetSort();
            if (callBack != null) {
                // results is empty here if a selection was gathered before, or null if none ever
                // was.
                callBack.onCallBack(position, null, null, results);
            }
        } else if (isConfirm || doNothinJustRestTempChecked) {
            mMaxPrice = mEtRight.getText() == null ? null : mEtRight.getText().toString();
            mMinPrice = mEtLeft.getText() == null ? null : mEtLeft.getText().toString();
            hasSortResult = true;
            results = new ArrayList<>();
            // Rebuilt on each gather rather than reused.
            for (SaleAttributeNameVo item : itemData) {//封装选中的元素
                List<SaleAttributeVo> saleVo = item.getSaleVo();
                List<SaleAttributeVo> tempList = new ArrayList<>();
                int itemIndex = -1;
                // On its first value each attribute adds one entry to results. The entry gets the
                // name, id, attribute and the shared tempList only if some value is checked. So an
                // attribute with nothing checked still appears as an empty entry, and one with no
                // values adds nothing.
                for (SaleAttributeVo vo : saleVo) {
                    SaleAttributeNameVo saleAttributeNameVo=null;
                    if (itemIndex!=-1){
                        saleAttributeNameVo = results.get(itemIndex);
                    }else{
                        saleAttributeNameVo  = new SaleAttributeNameVo();
                        results.add(saleAttributeNameVo);
                        itemIndex = results.size() - 1;
                    }
                    if (vo.isChecked()) {
                        tempList.add(vo);
                        saleAttributeNameVo.setSaleVo(tempList);
                        saleAttributeNameVo.setNameId(item.getNameId());
                        saleAttributeNameVo.setName(item.getName());
                        saleAttributeNameVo.setSaleAttr(item.getSaleAttr());
                    }
                }
            }

            if (!TextUtils.isEmpty(mMaxPrice) && !TextUtils.isEmpty(mMinPrice)){
                // Prices compare as whole numbers, and reversed bounds are swapped on screen.
                // Example: low 500 and high 100 gives 100 < 500, so the callback's maxPrice gets
                // 500 and minPrice gets 100.
                if (Long.valueOf(mMaxPrice) < Long.valueOf(mMinPrice)){
                    mEtRight.setText(mMinPrice);
                    mEtLeft.setText(mMaxPrice);
                    if (callBack != null){
                        callBack.onCallBack(position,mMinPrice,mMaxPrice,results);
                    }
                }else{
                    if (callBack != null){
                        // Arguments follow the callback's maxPrice-then-minPrice order.
                        callBack.onCallBack(position,mMaxPrice,mMinPrice,results);
                    }
                }
            }else{
                // With either price empty, both texts pass through as entered, possibly as empty
                // strings.
                if (callBack != null){
                    callBack.onCallBack(position,mMaxPrice,mMinPrice,results);
                }
            }

        }
        mEtLeft.clearFocus();
        mEtRight.clearFocus();
        // Flags are cleared after each handled dismiss so the next dismiss starts neutral.
        reset = false;
        isConfirm = false;
        doNothinJustRestTempChecked = false;
    }

    public void setData(List<SaleAttributeNameVo> result) {
        // A new list holding the caller's element objects, so check flags changed in the list also
        // change the caller's objects.
        itemData = new ArrayList<>();
        itemData.addAll(result);

        adapter = new GoodsAttrListAdapter(context.get(), itemData);
        selectionList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    //编辑框的窗口令牌,用于隐藏软键盘
    public IBinder getEditText() {
        return mEtLeft.getWindowToken();
    }

    public void clearFocus() {
        mEtLeft.clearFocus();
        mEtRight.clearFocus();
    }

    public void setDataCallBack(DataCallBack dataCallBack) {
        this.callBack = dataCallBack;
    }

    /**
     * onCallBack gets the position, the larger price first when both are set, and one entry per
     * attribute.
     */
    public interface DataCallBack {
        void onCallBack(int position, String maxPrice, String minPrice, List<SaleAttributeNameVo> results);

        void hasSortResult(boolean hasSortResult);
    }

}
