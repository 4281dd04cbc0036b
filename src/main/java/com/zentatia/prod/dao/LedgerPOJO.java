package com.zentatia.prod.dao;

/**
 * One ledger transaction for a customer. Balance is a string, so no sign or number format is
 * enforced.
 */
public class LedgerPOJO {
    private String cardcode;
    private String TransactionID;
    private String Date;
    private String TransactionType;
    private String Balance;

    public LedgerPOJO() {
    }

    /**
     * Five String parameters, so a swapped argument still compiles. Keep the order: cardcode,
     * transaction id, date, type, balance.
     */
    public LedgerPOJO(String cardcode, String TransactionID, String Date, String TransactionType, String balance) {
        this.cardcode = cardcode;
        this.TransactionID = TransactionID;
        this.Date = Date;
        this.TransactionType = TransactionType;
        this.Balance = balance;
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
     * @return The TransactionID
     */
    public String getTransactionID() {
        return TransactionID;
    }

    /**
     * @param TransactionID The TransactionID
     */
    public void setTransactionID(String TransactionID) {
        this.TransactionID = TransactionID;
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
     * @return The TransactionType
     */
    public String getTransactionType() {
        return TransactionType;
    }

    /**
     * @param TransactionType The TransactionType
     */
    public void setTransactionType(String TransactionType) {
        this.TransactionType = TransactionType;
    }

    /**
     * @return The Balance
     */
    public String getBalance() {
        return Balance;
    }

    /**
     * @param Balance The Balance
     */
    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

}
