/*
 * Bundles a position and its administrative names into one object with plain accessors, so it can
 * be turned into JSON in one step. None of the values are checked or derived here.
 */
package com.braberel.manager.model.bean;

/**
 * The position handed to a web page that asked for it: coordinates, province, city, district,
 * area code and address (sent as JSON).
 */
public class H5LocationBridgeBean {

    /**
     * The coordinates are primitive doubles, so an unset one reads 0.0 rather than null. A
     * position at 0.0 cannot be told apart from one that was never set.
     */
    private double longitude;
    private double latitude;
    private String province;
    private String city;
    private String district;
    private String areaCode;
    /**
     * A ready-made address line, kept next to the separate province, city and district fields and
     * not built from them.
     */
    private String formattedAddress;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }
}
