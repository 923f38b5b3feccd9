package com.braberel.manager.ui.collection.bean;

/**
 * What a web page asks for the title bar's right text: type 0 hides it; otherwise jdata gives the
 * text and the page's handler to call on a tap.
 */
public class CustomerRightBean {

    private int type;
    private JdataBean jdata;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JdataBean getJdata() {
        return jdata;
    }

    public void setJdata(JdataBean jdata) {
        this.jdata = jdata;
    }

    /** The right text and the name of the page's handler to call when it is tapped. */
    public static class JdataBean {
        private String text;
        private String callFunction;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCallFunction() {
            return callFunction;
        }

        public void setCallFunction(String callFunction) {
            this.callFunction = callFunction;
        }
    }
}
