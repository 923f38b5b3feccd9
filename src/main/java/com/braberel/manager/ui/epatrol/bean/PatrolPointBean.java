/*
 * Data holder for one patrol point as returned by the paged point list call. It carries the point
 * id, Bluetooth code, zone, location, number of routes using the point, and the last handler and
 * handling type. There is no logic beyond getters and setters.
 */
package com.braberel.manager.ui.epatrol.bean;

public class PatrolPointBean {

    private String pointId;//巡更点编号  id
    private String bluetoothNum; //蓝牙编码number
    private String blockName;//防区编码
    private String location;//巡更点位置
    /**
     * A primitive, so it reads 0 when the server omits the value.
     */
    private int routeCount;//所属巡更路线数
    private String lastDealUserName;//最后处理人名称（lastDealUserName）
    private String lastDealType;//最后处理类型（lastDealType）



    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getBluetoothNum() {
        return bluetoothNum;
    }

    public void setBluetoothNum(String bluetoothNum) {
        this.bluetoothNum = bluetoothNum;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Number of patrol routes this point belongs to; 0 when unset.
     */
    public int getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }

    public String getLastDealUserName() {
        return lastDealUserName;
    }

    public void setLastDealUserName(String lastDealUserName) {
        this.lastDealUserName = lastDealUserName;
    }

    public String getLastDealType() {
        return lastDealType;
    }

    public void setLastDealType(String lastDealType) {
        this.lastDealType = lastDealType;
    }
}
