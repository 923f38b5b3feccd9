package com.braberel.manager.ui.customtasks.bean;

import java.io.Serializable;

/**
 * A staff member who can execute a task. Serializable: the chooser returns it in an Intent.
 */
public class CustomTaskExecutorBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
