/*
 * Data holder pairing a resource string with an exist flag; the flag reads false until set, and
 * there is no base status.
 */
package com.belsano.callphone.framework.bean;

public class PhotoBean {

    private String resource;
    private boolean exist;

    public String getResource() {
        return resource;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
