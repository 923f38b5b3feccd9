package com.braberel.manager.ui.collection.bean;

import java.util.List;

/**
 * A dialog a web page asks the app to show: the message, the kind (1 one "知道了" button, 2 two
 * buttons named by buttonMsg) and the button texts.
 */
public class CustomerDialogBean {

    private int type;
    private String content;
    private List<String> buttonMsg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getButtonMsg() {
        return buttonMsg;
    }

    public void setButtonMsg(List<String> buttonMsg) {
        this.buttonMsg = buttonMsg;
    }
}
