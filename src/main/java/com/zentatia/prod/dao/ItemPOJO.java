/*
 * Describes one order line: item code and description, quantity, unit price, total price, tax
 * code, warehouse, two costing codes, a short description, and the CGST and SGST amounts. Every
 * value is a string, and nothing is computed or checked. Only the implicit default constructor
 * exists. PlaceOrderAdapter reads the description, unit price, code, quantity and both tax amounts
 * from each item to draw its row.
 */
package com.zentatia.prod.dao;

public class ItemPOJO {
    private String LineNum;
    private String ItemDescription;
    private String ItemCode;
    private String Quantity;
    private String UnitPrice;
    private String TaxCode;
    private String WarehouseCode;
    /**
     * This field is reached through getShortDesc and setShortDesc, whose names differ from the
     * field's own.
     */
    private String shortDes;
    private String CostingCode, CostingCode2;
    /**
     * totalPrice is not derived from quantity and unit price. Whoever fills the item must set it
     * explicitly.
     */
    private String totalPrice;

    public String getShortDesc() {
        return shortDes;
    }

    public void setShortDesc(String shortDes) {
        this.shortDes = shortDes;
    }

    public String getCostingCode() {
        return CostingCode;
    }

    public void setCostingCode(String costingCode) {
        CostingCode = costingCode;
    }

    public String getCostingCode2() {
        return CostingCode2;
    }

    public void setCostingCode2(String costingCode2) {
        CostingCode2 = costingCode2;
    }

    /**
     * The tax amounts are stored exactly as given. The 9% rate in PlaceOrderAdapter's labels is
     * never applied to them here.
     */
    private String cgst, sgst;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCgst() {
        return cgst;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
    }

    public String getSgst() {
        return sgst;
    }

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public String getLineNum() {
        return LineNum;
    }

    public void setLineNum(String lineNum) {
        LineNum = lineNum;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getTaxCode() {
        return TaxCode;
    }

    public void setTaxCode(String taxCode) {
        TaxCode = taxCode;
    }

    public String getWarehouseCode() {
        return WarehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        WarehouseCode = warehouseCode;
    }
}
