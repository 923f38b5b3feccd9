/*
 * Lists three feedback-task states, each pairing a display name with a string code, and maps a
 * code back to its constant.
 */
package com.braberel.manager.ui.order.constant;

/**
 * 任务反馈类型
 */
public enum FeedbackTaskType {
    TODAY_NO_FEEDBACK("今日未反馈", "1"),
    TODAY_ALREADY_FEEDBACK("今日已反馈", "2"),
    NEXT_DAY_FEEDBACK("次日反馈", "3");

    private String name;
    private String value;

    FeedbackTaskType(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the one whose code equals the argument.
     * A null or unknown code such as "4" yields null, so callers must check the result.
     */
    public static FeedbackTaskType fromValue(String value) {
        FeedbackTaskType[] types = FeedbackTaskType.values();
        for (FeedbackTaskType type : types) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
