/*
 * Holds one order header together with its lines: status, ordered date, order id, remarks, an
 * extra field, tax amount, total price and grand total, plus a list of OrderItems. The amounts are
 * strings. Nothing here computes the total, tax or grand total from the items, so each must be set
 * separately.
 */
package com.zentatia.prod.dao;

import java.util.ArrayList;

public class OrderDAO {
    /**
     * The field has the same name as the OrderItems class. It stays null until setOrderItems is
     * called.
     */
    private ArrayList<OrderItems> OrderItems;
    private String Status;
    private String Extra;
    private String OrderedDate;
    private String TaxAmt;
    private String OrderID;
    private String TotalPrice;
    private String Remarks;
    private String GrandTotal;

    public ArrayList<com.zentatia.prod.dao.OrderItems> getOrderItems() {
        return OrderItems;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getOrderItems.
     */
    public void setOrderItems(ArrayList<com.zentatia.prod.dao.OrderItems> orderItems) {
        OrderItems = orderItems;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public String getOrderedDate() {
        return OrderedDate;
    }

    public void setOrderedDate(String orderedDate) {
        OrderedDate = orderedDate;
    }

    public String getTaxAmt() {
        return TaxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        TaxAmt = taxAmt;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getGrandTotal() {
        return GrandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        GrandTotal = grandTotal;
    }

    }
