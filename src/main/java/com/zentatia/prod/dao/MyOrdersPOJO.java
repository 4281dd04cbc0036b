/*
 * Holds one line of a placed order: order id, card code, ordered date, status, item code and name,
 * price, and three quantity values. It can be created empty and filled by setters, or filled at
 * once by the ten-argument constructor. All values are strings, and none is parsed or checked.
 */
package com.zentatia.prod.dao;

public class MyOrdersPOJO {
    private String ItemCode;
    private String Status;
    private String OrderedDate;
    /**
     * Quantity, OpenQty and OrderedQty are three independent strings. Nothing here relates them,
     * and none is derived from the others.
     */
    private String Quantity;
    private String Cardcode;
    private String OrderID;
    private String ItemName;
    private String Price;
    private String OpenQty;
    private String OrderedQty;

    public MyOrdersPOJO() {
    }

    /**
     * Takes ten strings in a fixed order, ending with openQty and then orderedQty. Swapping any
     * two still compiles, so callers must keep to this order.
     */
    public MyOrdersPOJO(String itemCode, String status, String orderedDate, String quantity, String cardcode, String orderID, String itemName, String price,String openQty,String orderedQty) {
        this.ItemCode = itemCode;
        this.Status = status;
        this.OrderedDate = orderedDate;
        this.Quantity = quantity;
        this.Cardcode = cardcode;
        this.OrderID = orderID;
        this.ItemName = itemName;
        this.Price = price;
        this.OpenQty = openQty;
        this.OrderedQty = orderedQty;
    }

    public String getOpenQty() {
        return OpenQty;
    }

    public void setOpenQty(String openQty) {
        OpenQty = openQty;
    }

    public String getOrderedQty() {
        return OrderedQty;
    }

    public void setOrderedQty(String orderedQty) {
        OrderedQty = orderedQty;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        this.ItemCode = itemCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getOrderedDate() {
        return OrderedDate;
    }

    public void setOrderedDate(String orderedDate) {
        this.OrderedDate = orderedDate;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        this.Quantity = quantity;
    }

    public String getCardcode() {
        return Cardcode;
    }

    public void setCardcode(String cardcode) {
        this.Cardcode = cardcode;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        this.OrderID = orderID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        this.ItemName = itemName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

}
