package com.braberel.manager.model.entity;

import java.io.Serializable;

/**
 * Holder of {@link DataBean}, an express (parcel delivery) company.
 */
public class NetExpressEntity {

    /**
     * An express company by name. Serializable: lists of it go to the company chooser in its
     * arguments.
     */
    public static class DataBean implements Serializable {
        private String expFirm;

        public String getExpFirm() {
            return expFirm;
        }

        public void setExpFirm(String expFirm) {
            this.expFirm = expFirm;
        }
    }
}
