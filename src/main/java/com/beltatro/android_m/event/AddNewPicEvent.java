/*
 * Event holding an int type fixed at construction and a picture-and-label entity that stays null
 * until setEntity is called.
 */
package com.beltatro.android_m.event;

import com.beltatro.android_m.entity.PicAndLabelEntity;

/** 增加商品图片集   标签
 */

public class AddNewPicEvent {

    public AddNewPicEvent(int itype) {
        type = itype;
    }

    public int type ;
    public  PicAndLabelEntity entity;


    public PicAndLabelEntity getEntity() {
        return entity;
    }

    public void setEntity(PicAndLabelEntity entity) {
        this.entity = entity;
    }
}
