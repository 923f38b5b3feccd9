/*
 * Wraps a list of PanelBean items so a scan result can be passed around as a single event object.
 */
package com.braberel.manager.ui.panel.event;

import com.braberel.manager.model.bean.PanelBean;

import java.util.List;

public class PanelScanResultEvent {

    private List<PanelBean> panelBeanList;


    public PanelScanResultEvent(List<PanelBean> panelBeanList) {
        this.panelBeanList = panelBeanList;
    }

    public List<PanelBean> getPanelBeanList() {
        return panelBeanList;
    }
}
