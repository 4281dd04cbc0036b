/*
 * Holds one credit-note report entry: a card code, a date, a document number, a document total and
 * an item description. All are strings, with no parsing or checks. An instance can be built empty
 * and filled through setters, or filled at once by the five-argument constructor.
 */
package com.zentatia.prod.dao;

public class CreditReportsNotePOJO {

    private String cardcode;
    /**
     * The date is kept as text in whatever format it arrives in. Nothing here parses, orders or
     * validates it.
     */
    private String Date;
    private String DocumentNumber;
    /**
     * The total is a string, so any sum or comparison needs parsing by the caller.
     */
    private String DocumentTotal;
    private String ItemDescription;

    public CreditReportsNotePOJO() {
    }

    /**
     * Arguments come in the order card code, date, document number, document total, item
     * description. All five are strings, so a swapped pair still compiles and fills the wrong
     * fields.
     */
    public CreditReportsNotePOJO(String cardcode, String Date, String DocumentNumber, String DocumentTotal, String itemDescription) {
        this.cardcode = cardcode;
        this.Date = Date;
        this.DocumentNumber = DocumentNumber;
        this.DocumentTotal = DocumentTotal;
        this.ItemDescription = itemDescription;
    }

    /**
     * @return The cardcode
     */
    public String getCardcode() {
        return cardcode;
    }

    /**
     * @param cardcode The cardcode
     */
    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    /**
     * @return The Date
     */
    public String getDate() {
        return Date;
    }

    /**
     * @param Date The Date
     */
    public void setDate(String Date) {
        this.Date = Date;
    }

    /**
     * @return The DocumentNumber
     */
    public String getDocumentNumber() {
        return DocumentNumber;
    }

    /**
     * @param DocumentNumber The DocumentNumber
     */
    public void setDocumentNumber(String DocumentNumber) {
        this.DocumentNumber = DocumentNumber;
    }

    /**
     * @return The DocumentTotal
     */
    public String getDocumentTotal() {
        return DocumentTotal;
    }

    /**
     * @param DocumentTotal The DocumentTotal
     */
    public void setDocumentTotal(String DocumentTotal) {
        this.DocumentTotal = DocumentTotal;
    }

    /**
     * @return The itemDescription
     */
    public String getItemDescription() {
        return ItemDescription;
    }

    /**
     * @param itemDescription The ItemDescription
     */
    public void setItemDescription(String itemDescription) {
        this.ItemDescription = itemDescription;
    }

}
