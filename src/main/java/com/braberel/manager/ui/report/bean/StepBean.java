/*
 * Serializable pair of a step id and name.
 */
package com.braberel.manager.ui.report.bean;

import java.io.Serializable;

public class StepBean implements Serializable {

    /**
     * 步骤ID
     */
    public String id;

    /**
     * 步骤名称
     */
    public String name;
}
