// Stand-in for the rscja PDA device API (vendor jar, served by no registry here): the checked exception
// the device classes throw when the device configuration cannot be read.
package com.rscja.deviceapi.exception;

public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
}
