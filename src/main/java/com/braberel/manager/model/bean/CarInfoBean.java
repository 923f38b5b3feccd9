/*
 * Holds one car as a mutable bean whose getters and setters store and return values unchanged,
 * with no checks, so null or empty text passes straight through. Every field is a String except
 * offenceCount, so a car that is built and never filled has null text fields and a count of 0.
 */
package com.braberel.manager.model.bean;

import java.io.Serializable;

/**
 * An owner's car: id, plate number, parking card (number and type), colour, brand, model, parking
 * offences and parking place. Serializable: it goes
 * to and from the car editor in Intents.
 */
public class CarInfoBean implements Serializable {

    /**
     * The id is kept as plain text; this class neither creates nor checks it.
     */
    private String carId;
    private String plateNumber;
    private String parkCardNumber;
    /**
     * The card type stays an uncoded string; nothing here turns it into a display name.
     */
    private String parkCardType;
    private String carColor;
    private String carBrand;
    private String carModel;
    /**
     * A primitive int, so it reads 0 until set and can never be null, unlike the other fields.
     */
    private int offenceCount;
    private String parkAddress;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getParkCardNumber() {
        return parkCardNumber;
    }

    public void setParkCardNumber(String parkCardNumber) {
        this.parkCardNumber = parkCardNumber;
    }

    public String getParkCardType() {
        return parkCardType;
    }

    public void setParkCardType(String parkCardType) {
        this.parkCardType = parkCardType;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public int getOffenceCount() {
        return offenceCount;
    }

    /**
     * No bound is applied: any int, including a negative one, is stored as given.
     */
    public void setOffenceCount(int offenceCount) {
        this.offenceCount = offenceCount;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }
}
