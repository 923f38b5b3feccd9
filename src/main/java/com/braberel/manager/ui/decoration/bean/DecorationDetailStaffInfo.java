package com.braberel.manager.ui.decoration.bean;

import com.braberel.manager.model.bean.DecorationBasePerson;

import java.util.List;

/**
 * The people of a decoration: its person in charge and its workers.
 */
public class DecorationDetailStaffInfo {

    private DecorationBasePerson head;
    private List<DecorationBasePerson> staffList;

    public DecorationBasePerson getHead() {
        return head;
    }

    public List<DecorationBasePerson> getStaffList() {
        return staffList;
    }
}
