package com.zentatia.prod.dao;

/**
 * Holds one customer address. Every field is text, including zip code and GST number, so values
 * such as leading zeros stay exactly as given.
 */
public class AddressPOJO {

    private String AddressID;
    private String Street;
    private String State;
    private String CustomerCardCode;
    private String Building;
    private String AddressType;
    private String Country;
    private String GSTRegNo;
    private String ZipCode;
    private String City;

    /**
     * Every field stays null until set. toString then prints "null" in those slots.
     */
    public AddressPOJO() {
    }

    /**
     * Ten String parameters in a row, so swapping two still compiles. Callers must keep to this
     * order: id, street, state, customer code, building, type, country, GST number, zip code,
     * city.
     */
    public AddressPOJO(String addressID, String street, String state, String customerCardCode, String building, String addressType, String country, String GSTRegNo, String zipCode, String city) {
        this.AddressID = addressID;
        this.Street = street;
        this.State = state;
        this.CustomerCardCode = customerCardCode;
        this.Building = building;
        this.AddressType = addressType;
        this.Country = country;
        this.GSTRegNo = GSTRegNo;
        this.ZipCode = zipCode;
        this.City = city;
    }

    /**
     * @return The AddressID
     */
    public String getAddressID() {
        return AddressID;
    }

    /**
     * @param AddressID The AddressID
     */
    public void setAddressID(String AddressID) {
        this.AddressID = AddressID;
    }

    /**
     * @return The Street
     */
    public String getStreet() {
        return Street;
    }

    /**
     * @param Street The Street
     */
    public void setStreet(String Street) {
        this.Street = Street;
    }

    /**
     * @return The State
     */
    public String getState() {
        return State;
    }

    /**
     * @param State The State
     */
    public void setState(String State) {
        this.State = State;
    }

    /**
     * @return The CustomerCardCode
     */
    public String getCustomerCardCode() {
        return CustomerCardCode;
    }

    /**
     * @param CustomerCardCode The CustomerCardCode
     */
    public void setCustomerCardCode(String CustomerCardCode) {
        this.CustomerCardCode = CustomerCardCode;
    }

    /**
     * @return The Building
     */
    public String getBuilding() {
        return Building;
    }

    /**
     * @param Building The Building
     */
    public void setBuilding(String Building) {
        this.Building = Building;
    }

    /**
     * @return The AddressType
     */
    public String getAddressType() {
        return AddressType;
    }

    /**
     * @param AddressType The AddressType
     */
    public void setAddressType(String AddressType) {
        this.AddressType = AddressType;
    }

    /**
     * @return The Country
     */
    public String getCountry() {
        return Country;
    }

    /**
     * @param Country The Country
     */
    public void setCountry(String Country) {
        this.Country = Country;
    }

    /**
     * @return The GSTRegNo
     */
    public String getGSTRegNo() {
        return GSTRegNo;
    }

    /**
     * @param GSTRegNo The GSTRegNo
     */
    public void setGSTRegNo(String GSTRegNo) {
        this.GSTRegNo = GSTRegNo;
    }

    /**
     * @return The ZipCode
     */
    public String getZipCode() {
        return ZipCode;
    }

    /**
     * @param ZipCode The ZipCode
     */
    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    /**
     * @return The City
     */
    public String getCity() {
        return City;
    }

    /**
     * @param City The City
     */
    public void setCity(String City) {
        this.City = City;
    }

    @Override
    public String toString() {

        // Builds five lines: id; building; street , city; state , country; zip , GST number. For
        // example, id A1 and city Pune give "A1" on the first line and "… , Pune" on the third. A
        // null field prints as "null".
        return AddressID+"\n"+Building + "\n" + Street+" , " + City + "\n" + State + " , " + Country + "\n" + ZipCode + " , " + GSTRegNo;
    }

}
