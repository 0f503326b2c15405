/*
 * Helpers for placing labels on a view. One checks whether a list of LabelViews already holds a
 * label with a given name and type. The other builds a single LabelView from a picture-label
 * entity and adds it to a container, at a position scaled from fractional offsets. It fills a
 * TagItem, initialises the LabelView with it, attaches goods data, places the view with addTo and,
 * if an overlay is given, registers the view there through EffectUtil.
 */
package com.beltatro.android_m.widget.labelview;

import android.content.Context;
import android.view.ViewGroup;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.InvitationPictureLabelListEntity;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.commonlibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加标签管理类
 */
public class AddLabelManager {

    /**判断是否已添加过同名同类型的标签*/
    public static boolean isAddBefore(String mLabel, List<LabelView> mList, int mLabelType) {
        // Stays false for a null or empty list; the loop stops at the first entry whose name and
        // type both match, and a null mLabel throws when the list is not empty.
        boolean isAdd = false;
        if (mList != null && mList.size() != 0) {
            for (LabelView mLabelView : mList) {
                TagItem mTagItem = mLabelView.getTagInfo();
                if (mLabel.equals(mTagItem.getName()) && mLabelType == mTagItem.getType()) {
                    isAdd = true;
                    break;
                }
            }
        }
        return isAdd;
    }

    /**根据标签数据添加标签
     * @param overlay 可为空，不为空时把标签也加到该图层上
     * @param isSubtractionMargin 是否减去左右80margin
     * */
    public static List<LabelView> addLabelBaseHNote(ImageViewDrawableOverlay overlay, Context mContext,
                                                 ViewGroup mViewGroup, InvitationPictureLabelListEntity mNote, boolean isMoveable,
                                                 boolean isSubtractionMargin) {
        // The result is null when mNote is null, and otherwise a new list that ends up holding at
        // most one LabelView.
        List<LabelView> mListLabels=null;
        if (null != mNote) {
            mListLabels = new ArrayList<>();
            try {
                int mScreenWidth;
                if (isSubtractionMargin)
                    mScreenWidth = DisplayUtil.getScreenWidth(mContext) - ResourceUtil.getDimenPixel(R.dimen.DIMEN_80_0PX);
                else
                    mScreenWidth = DisplayUtil.getScreenWidth(mContext);
                // Offsets are fractions stored as strings; a null or non-numeric value throws, and
                // the catch then returns the still empty list.
                double mX = Double.parseDouble(mNote.leftoffset);
                double mY = Double.parseDouble(mNote.topoffset);
                TagItem mTagItem = new TagItem();
                mTagItem.setName(mNote.label);
                // orientation 为 2 时标签在左边
                if (2 == mNote.orientation)
                    mTagItem.setLeft(true);
                else
                    mTagItem.setLeft(false);

                mTagItem.setType(mNote.type);
                mTagItem.setId(mNote.sid);

                LabelView mLabelView = new LabelView(mContext);
                mLabelView.init(mTagItem);

                ItemBuyGoodsEntity mItemGoods = new ItemBuyGoodsEntity();
                mItemGoods.merchantNo = mNote.supplysid;
                mItemGoods.goodsNo = mNote.productsid;
                mItemGoods.goodsName = mNote.label;
                mTagItem.itemGoodsForBuyedEntity = mItemGoods;

                // X scales by the possibly reduced width, but Y always scales by the full screen
                // width: with a 1080 screen, an 80-unit margin of 80px, mX 0.5 and mY 0.25, X is
                // (int)(1000*0.5)=500 and Y is (int)(1080*0.25)=270.
                int mRelaFatherX = (int) (mScreenWidth * mX);
                int mRelaFatherY = (int) ( DisplayUtil.getScreenWidth(mContext) * mY);

                mLabelView.addTo(mViewGroup, mRelaFatherX, mRelaFatherY);
                if (overlay!=null)
                EffectUtil.addLabel2Overlay(overlay, mLabelView);

                mListLabels.add(mLabelView);
            } catch (Exception e) {
                // If the failure comes after addTo, the view stays in the container but is missing
                // from the returned list.
                e.printStackTrace();
                return mListLabels;
            }
        }

        return mListLabels;
    }


}
