/*
 * Resource readings for the app and the device, plus network type and battery level, each kept as
 * a String in the unit given beside it.
 */
package com.ez.dclog.params.counter;

import com.ez.network.anotation.HttpParam;

public class ERTCCounterSendApp {
    @HttpParam(name = "appCpu")
    public String appCpu;  //App占用CPU率 (%)
    @HttpParam(name = "sysCpu")
    public String sysCpu;  // 系统占用CPU率 (%)
    @HttpParam(name = "appMem")
    public String appMem;  // App占用内存   (M)
    @HttpParam(name = "sysMem")
    public String sysMem;    // 系统占用内存  (M)
    @HttpParam(name = "networkType")
    public String networkType; // 网络类型
    @HttpParam(name = "batteryCapacity")
    public String batteryCapacity; // 电池电量
}
