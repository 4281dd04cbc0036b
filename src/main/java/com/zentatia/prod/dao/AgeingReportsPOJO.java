package com.zentatia.prod.dao;

/**
 * One customer's balance split into buckets named by their bounds (0to15, 16to21, 22to30, 31to60),
 * plus a total. All are strings, and nothing here checks that the buckets add up to Balance.
 */
public class AgeingReportsPOJO {
    private String cardcode;
    private String _16to21;
    private String _22to30;
    private String Balance;
    private String _31to60;
    private String _0to15;

    public AgeingReportsPOJO() {
    }

    /**
     * The parameter order is not the numeric bucket order: 16to21, 22to30, balance, 31to60, then
     * 0to15. Follow this list, not the ranges.
     */
    public AgeingReportsPOJO(String cardcode, String _16to21, String _22to30, String balance, String _31to60, String _0to15) {
        this.cardcode = cardcode;
        this._16to21 = _16to21;
        this._22to30 = _22to30;
        this.Balance = balance;
        this._31to60 = _31to60;
        this._0to15 = _0to15;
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
     * @return The _16to21
     */
    public String get_16to21() {
        return _16to21;
    }

    /**
     * @param _16to21 The 16to21
     */
    public void set_16to21(String _16to21) {
        this._16to21 = _16to21;
    }

    /**
     * @return The _22to30
     */
    public String get_22to30() {
        return _22to30;
    }

    /**
     * @param _22to30 The 22to30
     */
    public void set_22to30(String _22to30) {
        this._22to30 = _22to30;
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

    /**
     * @return The _31to60
     */
    public String get_31to60() {
        return _31to60;
    }

    /**
     * @param _31to60 The 31to60
     */
    public void set_31to60(String _31to60) {
        this._31to60 = _31to60;
    }

    /**
     * @return The _0to15
     */
    public String get_0to15() {
        return _0to15;
    }

    /**
     * @param _0to15 The 0to15
     */
    public void set_0to15(String _0to15) {
        this._0to15 = _0to15;
    }

}
