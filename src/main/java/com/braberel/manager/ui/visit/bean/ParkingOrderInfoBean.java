package com.braberel.manager.ui.visit.bean;

import java.io.Serializable;

/**
 * The parking charge order of a visitor's car, when the visitor record has one. The detail
 * screen receives it with the visitor but reads none of its fields.
 */
public class ParkingOrderInfoBean implements Serializable {
}
