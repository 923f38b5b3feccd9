package com.braberel.manager.model.bean;

import java.io.Serializable;

/**
 * An owner's car: id, plate number and parking card (number and type). Serializable: it goes
 * to and from the car editor in Intents.
 */
public class CarInfoBean implements Serializable {

    private String carId;
    private String plateNumber;
    private String parkCardNumber;
    private String parkCardType;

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
}
