/*
 * Pairs one scanned Bluetooth serial number with the count of patrols still to do at it. A
 * PatrolBean can be attached later through its setter; the constructor leaves it null.
 */
package com.braberel.manager.ui.patrol.bean;

public class ScannedBleDevice {
    private String bluetoothSerialNumber; //蓝牙序号，对应房间里面的bluetoothNumber
    /**
     * Not set by the constructor, so it stays null until setPatrolBean is called.
     */
    private PatrolBean patrolBean;
    private int todoNumber;   //待巡更数

    public ScannedBleDevice(String bluetoothSerialNumber, int todoNumber) {
        this.bluetoothSerialNumber = bluetoothSerialNumber;
        this.todoNumber = todoNumber;
    }

    public String getBluetoothSerialNumber() {
        return bluetoothSerialNumber;
    }

    public void setBluetoothSerialNumber(String bluetoothSerialNumber) {
        this.bluetoothSerialNumber = bluetoothSerialNumber;
    }

    public int getTodoNumber() {
        return todoNumber;
    }

    public void setTodoNumber(int todoNumber) {
        this.todoNumber = todoNumber;
    }

    public PatrolBean getPatrolBean() {
        return patrolBean;
    }

    public void setPatrolBean(PatrolBean patrolBean) {
        this.patrolBean = patrolBean;
    }
}
