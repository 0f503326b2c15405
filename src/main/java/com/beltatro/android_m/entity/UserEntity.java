package com.beltatro.android_m.entity;

/**
 * The signed-in member, as the user service answers it and as AccountUtils caches it (JSON).
 * Most fields are public: AccountUtils.saveUser merges them one by one.
 */
public class UserEntity {

    private String memberSid;
    public String sid;
    public String mobile;
    public String nickName;
    public String realName;
    public String headPic;
    public String headPicMini;
    /** Member type. */
    public String mType;
    /** Current points. */
    public long nowPoint;
    public String question;
    public String answer;
    public String registFrom;
    public String registTime;
    public String completeDate;
    public String idCard;
    public String profession;
    public String income;
    /** Millisecond timestamp as a string. */
    public String birthdate;
    /** "0" is female, anything else male. */
    public String gender;
    /** "province,city,detail". */
    public String memberAddress;
    public String optUid;
    public String ipAddress;
    /** Shown as the member level. */
    private String showType;
    /** True for a shop guide. */
    public boolean isGuide;

    public String getMemberSid() {
        return memberSid;
    }

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public long getNowPoint() {
        return nowPoint;
    }

    public void setNowPoint(long nowPoint) {
        this.nowPoint = nowPoint;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getProfession() {
        return profession;
    }

    public String getIncome() {
        return income;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getGender() {
        return gender;
    }

    public String getMemberAddress() {
        return memberAddress;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public boolean isGuide() {
        return isGuide;
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
    }
}
