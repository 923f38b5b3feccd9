// Replacement of the maker's image-uploader library, written from the app's callers
// (rxjava/UploadImageHelper): the upload endpoint's answer,
// {"status": 100, "msg": "...", "data": ["<url>", ...]}.
package cn.com.uama.imageuploader;

import java.util.List;

public class UploadResultBean {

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
}
