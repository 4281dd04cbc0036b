/*
 * Holds one stock row for the R2C report: card code, item code and name, opening balance,
 * purchases, sale, a stored closing balance, two submission dates, a message and an Integer flag.
 * R2CReportsAdapter parses opening balance, purchases and sale as integers to show a closing
 * figure. Those three must therefore hold integer text whenever a row is drawn.
 */
package com.zentatia.prod.dao;

public class R2CReportDAO {
    private String cardcode;
    /**
     * The flag is a boxed Integer, so it is null until set, and unboxing it then throws
     * NullPointerException.
     */
    private Integer flag;
    private String item_code;
    private String opening_balance;
    private String purchases;
    private String item_name;
    private String mobile_submited_date;
    /**
     * R2CReportsAdapter computes its own closing value and never reads this field, so the two can
     * disagree.
     */
    private String closing_balance;
    private String sap_submited_date;
    private String message;
    /**
     * The sale is also shown unlabelled in the adapter's editable sales field, and is subtracted
     * when the adapter computes closing.
     */
    private String sale;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    public void setOpening_balance(String opening_balance) {
        this.opening_balance = opening_balance;
    }

    public String getPurchases() {
        return purchases;
    }

    public void setPurchases(String purchases) {
        this.purchases = purchases;
    }

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getMobile_submited_date() {
        return mobile_submited_date;
    }

    public void setMobile_submited_date(String mobile_submited_date) {
        this.mobile_submited_date = mobile_submited_date;
    }

    public String getClosing_balance() {
        return closing_balance;
    }

    public void setClosing_balance(String closing_balance) {
        this.closing_balance = closing_balance;
    }

    public String getSap_submited_date() {
        return sap_submited_date;
    }

    public void setSap_submited_date(String sap_submited_date) {
        this.sap_submited_date = sap_submited_date;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

}
