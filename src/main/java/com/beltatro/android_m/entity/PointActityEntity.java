package com.beltatro.android_m.entity;

/**
 * One points-for-cash offer of an order: needPoint points take reduceMoney yuan off.
 * flag marks the offer in use; id is the wheel position the app gives it.
 */
public class PointActityEntity extends BaseWrapWheelString {

    private int id;
    private int sid;
    private int needPoint;
    private double reduceMoney;
    private boolean flag;

    public PointActityEntity() {
        super("");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getNeedPoint() {
        return needPoint;
    }

    public double getReduceMoney() {
        return reduceMoney;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
