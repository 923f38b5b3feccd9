package com.braberel.manager.model.bean;

import java.io.Serializable;

/**
 * Common base of the device and maintenance detail beans read from the server.
 */
public class BaseBean implements Serializable {
}
