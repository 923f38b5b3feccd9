package com.braberel.manager.ui.advpage;

import java.io.Serializable;

/**
 * The community's advertisement shown at start: its picture (smallPic), what a tap opens
 * (focusType "3": the page at skipUrl; otherwise the title and content as an article) and when
 * it was published (intime).
 */
public class AdvBean implements Serializable {

    private String smallPic;
    private String focusType;
    private String skipUrl;
    private String title;
    private String content;
    private String intime;

    public String getSmallPic() {
        return smallPic;
    }

    public String getFocusType() {
        return focusType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIntime() {
        return intime;
    }
}
