package com.braberel.manager.model.entity;

import com.braberel.manager.dbuitls.db.annotation.Table;
import com.braberel.manager.ui.patrol.bean.PatrolFedbackBean;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 设备巡更待上传：a device patrol feedback saved while offline, kept in the upload store until it is
 * sent. The feedback is stored as its Gson JSON (patrolFedBacBean).
 */
@Table(name = "PatrolFedBackEntity")
public class PatrolFedBackEntity implements Serializable {
    private int id;

    private String type; //是否连接蓝牙 "0"=未连接

    private String bluetoothUuid;

    private String patrolFedBacBean; //巡更反馈json

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBluetoothUuid() {
        return bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    public String getPatrolFedBacBean() {
        return patrolFedBacBean;
    }

    public void setPatrolFedBacBean(PatrolFedbackBean patrolFedBacBean) {
        this.patrolFedBacBean = new Gson().toJson(patrolFedBacBean);
    }
}
