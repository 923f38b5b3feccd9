/*
 * Plain data holder for one patrol record: its cycle, date, responsible user's id, name and
 * mobile, a patrol flag kept as a string, and two lists of text items. Besides getters and setters
 * it offers two formatters that turn each list into a numbered, newline-separated block of text
 * for display. Both formatters return null when their list is null or empty.
 */
package com.braberel.manager.ui.parameter.bean;

import com.braberel.manager.model.bean.BaseBean;

import java.util.List;

public class ParameterPatrolInfoBean extends BaseBean {
    private String patrolCycle;
    private String patrolDate;
    private String chargerUserId;
    private String chargerUserName;
    private String chargerUserMobile;
    private String isPatrol;
    private List<String> patrolContent;
    private List<String> panelContent;

    public String getPatrolCycle() {
        return patrolCycle;
    }

    public void setPatrolCycle(String patrolCycle) {
        this.patrolCycle = patrolCycle;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    public void setPatrolDate(String patrolDate) {
        this.patrolDate = patrolDate;
    }

    public String getChargerUserId() {
        return chargerUserId;
    }

    public void setChargerUserId(String chargerUserId) {
        this.chargerUserId = chargerUserId;
    }

    public String getChargerUserName() {
        return chargerUserName;
    }

    public void setChargerUserName(String chargerUserName) {
        this.chargerUserName = chargerUserName;
    }

    public String getChargerUserMobile() {
        return chargerUserMobile;
    }

    public void setChargerUserMobile(String chargerUserMobile) {
        this.chargerUserMobile = chargerUserMobile;
    }

    public String getIsPatrol() {
        return isPatrol;
    }

    public void setIsPatrol(String isPatrol) {
        this.isPatrol = isPatrol;
    }

    public List<String> getPatrolContent() {
        return patrolContent;
    }

    public void setPatrolContent(List<String> patrolContent) {
        this.patrolContent = patrolContent;
    }

    public List<String> getPanelContent() {
        return panelContent;
    }

    public void setPanelContent(List<String> panelContent) {
        this.panelContent = panelContent;
    }

    /**
     * Numbers items from 1 and puts a newline before every item except the first, so ["A", "B"]
     * gives "1、 A\n2、 B" with no trailing newline. A null or empty list returns null rather than
     * an empty string, so callers must handle null.
     */
    public String getPanelContentToStr() {
        StringBuffer sb = new StringBuffer();
        if (panelContent == null || panelContent.size() == 0) {
            return null;
        }
        for (int i = 0; i < panelContent.size(); i++) {
            if (i != 0) {
                sb.append("\n");
            }
            sb.append((i + 1) + "、 ").append(panelContent.get(i));
        }
        return sb.toString();

    }

    /**
     * Same numbering and newline rule as getPanelContentToStr, applied to patrolContent. A null
     * element is appended as the text "null".
     */
    public String getPatrolContentToStr() {
        StringBuffer sb = new StringBuffer();
        if (patrolContent == null || patrolContent.size() == 0) {
            return null;
        }
        for (int i = 0; i < patrolContent.size(); i++) {
            if (i != 0) {
                sb.append("\n");
            }
            sb.append((i + 1) + "、 ").append(patrolContent.get(i));
        }
        return sb.toString();

    }

}
