// Replacement of the maker's image-uploader library, written from the app's callers:
// the result of LMImageUploader, delivered on the main thread.
package cn.com.uama.imageuploader;

public interface UploadListener {

    /**
     * The uploaded files' URLs as JSON array text, in the order of the files given
     * (e.g. ["https://.../a.jpg","https://.../b.jpg"]); see LMImageUploader.uploadFiles for the
     * form with extra data.
     */
    void onSuccess(String imageUrls);

    /** The server's status and message, or LMImageUploader.ERROR_CODE and a text for other failures. */
    void onError(String errorCode, String errorMessage);
}
