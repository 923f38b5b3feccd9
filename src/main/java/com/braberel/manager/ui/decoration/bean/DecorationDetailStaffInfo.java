package com.braberel.manager.ui.decoration.bean;

import com.braberel.manager.model.bean.DecorationBasePerson;

import java.util.List;

/**
 * The people of a decoration: its on-site person in charge and its workers.
 */
public class DecorationDetailStaffInfo {

    private DecorationBasePerson sceneCharger;
    private List<DecorationBasePerson> staffList;

    public DecorationBasePerson getSceneCharger() {
        return sceneCharger;
    }

    public List<DecorationBasePerson> getStaffList() {
        return staffList;
    }
}
