/*
 * Plain mutable holder with a getter and setter for each field and no checks. Every value, the
 * read count included, is a String and stays null until it is set, so it is passed on as text
 * rather than calculated with.
 */
package com.braberel.manager.ui.notification.bean;

/**
 * The title, time, read count and body a notice shows in the H5 notice template.
 */
public class CommonWebInfo {

    private String title;
    private String time;
    private String readCount;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
