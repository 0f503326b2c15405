/*
 * Mutable address record with two separate notions of sameness: equals and hashCode use sid only,
 * while compareTo looks only at whether status is "1". With a stable sort such as
 * Collections.sort, the status "1" entries move to the front and the rest keep their order. isEdit
 * and status are public fields, and status also has a getter and setter.
 */
package com.beltatro.android_m.entity;

import java.io.Serializable;

/**
 * 一个收货地址。status 为 "1" 是默认地址，排序时默认地址在前；sid 相同即为同一地址。
 * isEdit 只在界面上用，标记这条地址正被打开编辑。
 */
public class DeliveryAddressEntity implements Serializable, Comparable<DeliveryAddressEntity> {

    private String sid;
    private String memberSid;
    private String recipientName;
    private String mobile;
    private String provinceSid;
    private String province;
    private String citySid;
    private String city;
    private String address;
    private String mailCode;
    public String status;

    /**
     * Not read by equals, hashCode or compareTo, so toggling it never changes identity or order.
     */
    public boolean isEdit;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getMemberSid() {
        return memberSid;
    }

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvinceSid() {
        return provinceSid;
    }

    public void setProvinceSid(String provinceSid) {
        this.provinceSid = provinceSid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCitySid() {
        return citySid;
    }

    public void setCitySid(String citySid) {
        this.citySid = citySid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMailCode() {
        return mailCode;
    }

    public void setMailCode(String mailCode) {
        this.mailCode = mailCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 默认地址排在前面，其余保持原来的先后。
     */
    @Override
    public int compareTo(DeliveryAddressEntity o) {
        // "1".equals(...) makes a null status count as non-default instead of throwing.
        boolean def = "1".equals(status);
        boolean otherDef = "1".equals(o.status);
        if (def == otherDef) {
            // Two default or two non-default entries rank equal, and a stable sort keeps their
            // input order. Example: statuses ["0","1","0","1"] sort to the two "1" entries first,
            // then the two "0" entries, each pair in its original order.
            return 0;
        }
        return def ? -1 : 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveryAddressEntity)) return false;
        DeliveryAddressEntity that = (DeliveryAddressEntity) o;
        // Addresses with the same sid are equal even if every other field differs, and two with a
        // null sid are also equal.
        return sid != null ? sid.equals(that.sid) : that.sid == null;
    }

    @Override
    public int hashCode() {
        return sid != null ? sid.hashCode() : 0;
    }
}
