/*
 * Carries a bought-goods entity and an int type, and can turn that entity into a label tag for the
 * goods.
 */
package com.beltatro.android_m.event;

import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.widget.labelview.TagItem;

/**  增加商品标签
 */

public class AddGoodsLabelEvent {

    private ItemBuyGoodsEntity mEntity;
    public int mtype;

    public AddGoodsLabelEvent(ItemBuyGoodsEntity entity, int itype) {
        mEntity = entity;
        mtype = itype;
    }

    /**
     * Builds a new tag on each call, placed at 0,0 with type 1 whatever mtype holds, named after
     * the goods and keeping the entity itself; a null entity fails here.
     */
    public TagItem getTagItem() {
        TagItem tagItem = new TagItem();
        tagItem.setX(0);
        tagItem.setY(0);
        tagItem.setName(mEntity.goodsName);
        tagItem.setType(1);
        tagItem.itemGoodsForBuyedEntity = mEntity;
        return tagItem;
    }

}
