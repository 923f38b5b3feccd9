package com.braberel.manager.view.normalPopupWindow;

/**
 * One entry of a {@link NormalPopupWindow} menu: its name and a number identifying it.
 */
public class NormalPopupWindowBaseBean {

    private final String name;
    private final int id;

    public NormalPopupWindowBaseBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
