package com.zentatia.prod.dao;

// One line of a queued order: the DocumentLines entry (an ItemPOJO as JSON) and the order's DocDate.
public class PendingOrdersPOJO {

    private String ItemDescription;
    private String ItemCode;
    private String Quantity;
    private String UnitPrice;
    private String sgst;
    private String totalPrice;
    private String Date;

    public String getItemDescription() {
        return ItemDescription;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public String getSgst() {
        return sgst;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
