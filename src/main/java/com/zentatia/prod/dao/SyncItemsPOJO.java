package com.zentatia.prod.dao;

public class SyncItemsPOJO {

    private String ListPrice;
    private String ItemCode;
    private String ItemGroupName;
    private String ItemName;
    private String PriceListName;
    private String PriceListNo;

    public SyncItemsPOJO() {
    }

    public SyncItemsPOJO(String listPrice, String itemCode, String itemGroupName, String itemName, String priceListName,String priceListNo) {
        this.ListPrice = listPrice;
        this.ItemCode = itemCode;
        this.ItemGroupName = itemGroupName;
        this.ItemName = itemName;
        this.PriceListName = priceListName;
        this.PriceListNo = priceListNo;
    }

    public String getListPrice() {
        return ListPrice;
    }

    public void setListPrice(String listPrice) {
        ListPrice = listPrice;
    }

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

    public String getPriceListName() {
        return PriceListName;
    }

    public void setPriceListName(String priceListName) {
        PriceListName = priceListName;
    }

    public String getPriceListNo() {
        return PriceListNo;
    }

    public void setPriceListNo(String priceListNo) {
        PriceListNo = priceListNo;
    }
}
