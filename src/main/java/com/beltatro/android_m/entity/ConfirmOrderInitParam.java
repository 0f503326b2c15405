/*
 * Mutable request body holding member, delivery, shop, address, product, discount and invoice
 * choices for an order. Most fields are boxed types, so they can stay null when unset.
 * firstRequest and pointSid are primitive ints and default to 0. clone() copies every field by
 * reference except products, which it rebuilds item by item.
 */
package com.beltatro.android_m.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化、试算和提交订单共用的请求体，由 Gson 序列化后发出。值为 null 的字段表示“未选择”，不会发出。
 * clone() 连同商品列表一起深拷贝，改动副本不影响原对象。
 */
public class ConfirmOrderInitParam implements Cloneable {

    private Long memberSid;
    private Integer expressType;
    private String shopSid;
    private Long addressId;
    /**
     * Primitive int, so it always has a value and reads 0 when unset, unlike the boxed fields
     * around it.
     */
    private int firstRequest;
    /**
     * Shared by reference through setProducts and getProducts; only clone() builds a separate
     * list.
     */
    private List<ConfirmOrderProductParam> products;

    private Long couponSid;
    private String ticketSn;
    private Double ticketSnMoney;
    /**
     * Also a primitive int defaulting to 0, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int pointSid;
    private Long pointArrival;
    private Double pointMoney;
    private Integer sendCost;

    private String invoiceType;
    private String invoiceDesc;
    private String invoiceName;
    private String invoicePhone;
    private String invoiceEmail;
    private String invoiceTaxpayerId;

    public void setMemberSid(Long memberSid) {
        this.memberSid = memberSid;
    }

    public void setExpressType(Integer expressType) {
        this.expressType = expressType;
    }

    public void setShopSid(String shopSid) {
        this.shopSid = shopSid;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setFirstRequest(int firstRequest) {
        this.firstRequest = firstRequest;
    }

    public List<ConfirmOrderProductParam> getProducts() {
        return products;
    }

    public void setProducts(List<ConfirmOrderProductParam> products) {
        this.products = products;
    }

    public void setCouponSid(Long couponSid) {
        this.couponSid = couponSid;
    }

    public void setTicketSn(String ticketSn) {
        this.ticketSn = ticketSn;
    }

    public Double getTicketSnMoney() {
        return ticketSnMoney;
    }

    public void setTicketSnMoney(Double ticketSnMoney) {
        this.ticketSnMoney = ticketSnMoney;
    }

    public void setPointSid(int pointSid) {
        this.pointSid = pointSid;
    }

    public Long getPointArrival() {
        return pointArrival;
    }

    public void setPointArrival(Long pointArrival) {
        this.pointArrival = pointArrival;
    }

    public Double getPointMoney() {
        return pointMoney;
    }

    public void setPointMoney(Double pointMoney) {
        this.pointMoney = pointMoney;
    }

    public Integer getSendCost() {
        return sendCost;
    }

    public void setSendCost(Integer sendCost) {
        this.sendCost = sendCost;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoicePhone(String invoicePhone) {
        this.invoicePhone = invoicePhone;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceTaxpayerId(String invoiceTaxpayerId) {
        this.invoiceTaxpayerId = invoiceTaxpayerId;
    }

    @Override
    public Object clone() {
        ConfirmOrderInitParam copy;
        try {
            // Object.clone makes a field-by-field copy, so at this point copy.products still
            // points at the same list as this object.
            copy = (ConfirmOrderInitParam) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; wrapping it in an error means
            // clone() needs no throws clause.
            throw new AssertionError(e);
        }
        // A null products list stays null in the copy; an empty list becomes a new empty list.
        if (products != null) {
            copy.products = new ArrayList<>();
            for (ConfirmOrderProductParam product : products) {
                // Each item is cloned in order, and a null entry would throw NullPointerException
                // here, so the list must not hold nulls.
                copy.products.add((ConfirmOrderProductParam) product.clone());
            }
        }
        return copy;
    }
}
