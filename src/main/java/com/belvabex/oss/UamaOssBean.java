package com.belvabex.oss;

/**
 * One file for {@link AliYunOss}: the page's file path, the file actually sent (a converted copy,
 * when set), its content type, the OSS folder, and the URL once uploaded.
 */
public class UamaOssBean {
    private String filePath;
    private String uploadFilePath;
    private String contentType;
    private String ossDir;
    private String resultUrl;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getOssDir() {
        return ossDir;
    }

    public void setOssDir(String ossDir) {
        this.ossDir = ossDir;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }
}
