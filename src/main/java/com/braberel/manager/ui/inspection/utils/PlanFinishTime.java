/*
 * Filter choices for planned finish time, each pairing a display label with a numeric code from 0
 * to 4.
 */
package com.braberel.manager.ui.inspection.utils;

public enum PlanFinishTime {
    ALL("全部", 0), TODAY("今日", 1), TOMORROW("明日", 2), WEEK("本周", 3), MONTH("本月", 4);

    public final String name;
    public final int value;

    PlanFinishTime(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
