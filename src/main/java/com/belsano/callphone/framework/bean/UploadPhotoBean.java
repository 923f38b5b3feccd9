package com.belsano.callphone.framework.bean;

import java.util.List;

/**
 * 照片上传结果：status 为 100 时成功，data 为各照片的id，顺序同上传的文件。
 */
public class UploadPhotoBean {

    private int status;
    private String msg;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
