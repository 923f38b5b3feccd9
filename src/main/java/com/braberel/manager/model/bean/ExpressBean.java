package com.braberel.manager.model.bean;

/**
 * An express company in the company list: name, number and the pinyin initials (shortPin) it
 * is grouped by.
 */
public class ExpressBean {

    private String name;
    private String number;
    private String shortPin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getShortPin() {
        return shortPin;
    }

    public void setShortPin(String shortPin) {
        this.shortPin = shortPin;
    }
}
