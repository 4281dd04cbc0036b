/*
 * Holds one pending payment: customer name, document number, date, amount, payment mode, division
 * and territory. Each is a string with a plain getter and setter. No constructor is declared, so
 * every field starts null until set.
 */
package com.zentatia.prod.dao;

public class PendingPaymentsDAO {
    private String PaymentMode;
    /**
     * The amount is text. Summing or comparing payments needs parsing by the caller, and nothing
     * here checks its format.
     */
    private String Amount;
    private String DocNum;
    private String Date;
    private String Division;
    private String Territory;
    private String CustomerName;

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDocNum() {
        return DocNum;
    }

    public void setDocNum(String docNum) {
        DocNum = docNum;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getTerritory() {
        return Territory;
    }

    public void setTerritory(String territory) {
        Territory = territory;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }
}
