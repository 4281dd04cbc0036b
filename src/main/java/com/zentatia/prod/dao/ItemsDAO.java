/*
 * Holds one catalogue entry: an item code, group name, item name and unit price. Each is a string
 * with a plain getter and setter and no checks. Only the implicit default constructor exists, so
 * unset fields read as null.
 */
package com.zentatia.prod.dao;

public class ItemsDAO {
    private String ItemCode;
    private String ItemGroupName;
    private String ItemName;
    private String UnitPrice;

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getItemGroupName() {
        return ItemGroupName;
    }

    public void setItemGroupName(String itemGroupName) {
        ItemGroupName = itemGroupName;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }



}
