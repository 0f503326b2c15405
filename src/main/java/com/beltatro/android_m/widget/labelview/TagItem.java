package com.beltatro.android_m.widget.labelview;

import com.beltatro.android_m.entity.ItemBuyGoodsEntity;

import java.io.Serializable;

/**
 * Data of one label on a picture: its text, type, the goods it points to, which side of its point
 * the text sits on, and where it was placed (pixels in the picture).
 */
public class TagItem implements Serializable {

    private long id;
    private int type;
    private String name;
    private double x;
    private double y;
    private boolean left = true;

    /** The goods the label leads to. */
    public ItemBuyGoodsEntity itemGoodsForBuyedEntity;
    public double positionleft;
    public double positiontop;

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    /** true: the text sits to the left of the point. */
    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
