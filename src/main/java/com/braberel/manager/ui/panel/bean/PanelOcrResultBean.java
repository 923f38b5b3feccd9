/*
 * Holds the OCR endpoint's answer: the recognized reading, whether the image was recognized, and
 * whether the meter's light was on.
 */
package com.braberel.manager.ui.panel.bean;

/**
 * Until set, reading stays null and both flags stay false.
 */
public class PanelOcrResultBean {
    /**
     * 表计读数
     */
    private String reading;
    /**
     * 图片识别成功/失败
     */
    private boolean imgRecognized;
    /**
     * 仪表亮灯/没亮灯
     */
    private boolean switchOpened;

    public boolean isSwitchOpened() {
        return switchOpened;
    }

    public void setSwitchOpened(boolean switchOpened) {
        this.switchOpened = switchOpened;
    }


    public boolean isImgRecognized() {
        return imgRecognized;
    }

    public void setImgRecognized(boolean imgRecognized) {
        this.imgRecognized = imgRecognized;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }
}
