/*
 * Holds one item inside an OrderDAO: item name, quantity, open quantity and price. All are strings
 * with plain accessors, and no checks or arithmetic.
 */
package com.zentatia.prod.dao;

public class OrderItems {


    private String Quantity;
    private String Price;
    private String OpenQty;
    private String ItemName;

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getOpenQty() {
        return OpenQty;
    }

    public void setOpenQty(String OpenQty) {
        this.OpenQty = OpenQty;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

}
