/*
 * Builds OkHttp multipart pieces for Retrofit uploads from file paths, text values and maps. The
 * list-based methods append MultipartBody.Part objects to a list the caller owns. The map-based
 * methods return a map of part name to RequestBody for @PartMap-style use. Files declared with the
 * shared imageMedia type are first passed through UImageUtils.sword. The file that call returns is
 * the one that gets uploaded.
 */
package com.braberel.manager.retrofit;

import android.text.TextUtils;

import com.belvabex.common.utils.UImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetMultipart {

    /**
     * The file methods compare against this object by reference, not by value, so only this exact
     * instance takes the image path. Another MediaType.parse("image/png") does not, and
     * reassigning this public field changes which calls match.
     */
    public static MediaType imageMedia = MediaType.parse("image/png");

    /**
     * 上传文件类型的Body
     */
    public static void files2Parts(List<MultipartBody.Part> photos, String keyName, String[] photoPaths, MediaType mediaType) {
        // A null array or an empty key adds nothing. Otherwise each path becomes one part under
        // the same keyName, in array order. The photos list must be non-null.
        if (photoPaths == null || TextUtils.isEmpty(keyName)) {
            return;
        }
        for (String photoURI : photoPaths) {
            File file;
            if (imageMedia == mediaType) {
                file = UImageUtils.sword(photoURI);
            } else {
                file = new File(photoURI);
            }
            // The file body reads the file's bytes when the request is written, so the file must
            // still exist at send time. The uploaded filename comes from the file that was chosen,
            // not from the original path.
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(keyName, file.getName(), requestBody);
            photos.add(part);
        }
    }

    /**
     * 上传文件类型的Body
     */
    public static void addFilesPart(List<MultipartBody.Part> photos, String keyName, String photoPath, MediaType mediaType) {
        // An empty path or key adds nothing. Otherwise exactly one part is appended to the
        // caller's list.
        if (TextUtils.isEmpty(photoPath) || TextUtils.isEmpty(keyName)) {
            return;
        }
        File file;
        if (imageMedia == mediaType) {
            file = UImageUtils.sword(photoPath);
        } else {
            file = new File(photoPath);
        }
        RequestBody requestBody = RequestBody.create(mediaType, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(keyName, file.getName(), requestBody);
        photos.add(part);
    }

    /**
     * 添加普通参数part
     */
    public static void addTextPart(List<MultipartBody.Part> photos, String keyName, String keyValue, int index) {
        // A value with no text is skipped rather than sent as an empty field.
        if (TextUtils.isEmpty(keyValue) || TextUtils.isEmpty(keyName)) {
            return;
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), keyValue);
        // A null filename makes this a plain form field, with no filename in its
        // Content-Disposition header.
        MultipartBody.Part part = MultipartBody.Part.createFormData(keyName, null, requestBody);
        // Inserts at the given position and shifts later parts along. For example, index 0 puts
        // this field ahead of every file part. An index greater than the list size throws
        // IndexOutOfBoundsException.
        photos.add(index, part);
    }

    /**
     * 添加普通参数part
     */
    public static void addTextPart(List<MultipartBody.Part> photos, String keyName, String keyValue) {
        if (TextUtils.isEmpty(keyValue) || TextUtils.isEmpty(keyName)) {
            return;
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), keyValue);
        MultipartBody.Part part = MultipartBody.Part.createFormData(keyName, null, requestBody);
        photos.add(part);
    }

    /**
     * 添加普通参数part
     */
    public static void addTextPart(List<MultipartBody.Part> photos, Map<String, Object> paramsPart) {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        if (paramsPart == null) {
            paramsPart = new HashMap<>();
        }
        for (Map.Entry<String, Object> stringStringEntry : paramsPart.entrySet()) {
            // Null values, and values whose text form is empty, are skipped. Other objects are
            // sent as String.valueOf, so an Integer 5 becomes "5". Parts are added in the map's
            // own iteration order.
            if (stringStringEntry.getValue() == null || TextUtils.isEmpty(stringStringEntry.getValue() + "")) {
                continue;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(stringStringEntry.getValue()));
            MultipartBody.Part part = MultipartBody.Part.createFormData(stringStringEntry.getKey(), null, requestBody);
            photos.add(part);
        }
    }

    /**
     * 把map<String,String>转换成map<String,RequestBody>用来传递普通参数
     */
    public static Map<String, RequestBody> transformToPartMap(Map<String, String> textParams) {
        Map<String, RequestBody> partMap = new HashMap<>();
        if (textParams == null) {
            textParams = new HashMap<>();
        }
        for (Map.Entry<String, String> stringStringEntry : textParams.entrySet()) {
            // Every value is sent with the multipart/form-data media type. A new map is always
            // returned, and it is empty when textParams is null.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), stringStringEntry.getValue());
            partMap.put(stringStringEntry.getKey(), requestBody);
        }
        return partMap;
    }

    /**
     * 添加添加文件类型的参数file
     */
    public static Map<String, RequestBody> addFilePartsToMap(Map<String, RequestBody> partMap, List<String> fileUris) {
        if (partMap == null) {
            partMap = new HashMap<>();
        }
        if (fileUris != null) {
            for (String fileUri : fileUris) {
                // indexOf gives the first position of the path, so a repeated path produces the
                // same key and replaces the earlier entry.
                int currIndex = fileUris.indexOf(fileUri);
                File file = new File(fileUri);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key carries the filename into the part header. For the first path "/a/b.jpg"
                // the key is content1"; filename="b.jpg, which a @PartMap header renders as
                // name="content1"; filename="b.jpg".
                partMap.put("content" + (currIndex + 1) + "\"; filename=\"" + file.getName(), requestBody);
            }
        }
        return partMap;
    }

    public static RequestBody createPartFromString(String partContent) {
        // MultipartBody.FORM is the multipart/form-data media type, used here as the content type
        // of the text part.
        return RequestBody.create(MultipartBody.FORM, partContent);
    }

    public static MultipartBody.Part prepareStringPart(String kPartName, String stringPart) {
        return MultipartBody.Part.createFormData(kPartName, null, RequestBody.create(MultipartBody.FORM, stringPart));
    }

    /**
     * The file is not checked for existence here. The part is named kPartName and sends the file's
     * last path segment as its filename.
     */
    public static MultipartBody.Part prepareFilePart(String kPartName, String filePath) {
        File file = new File(filePath);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(kPartName, file.getName(), requestFile);
    }
}
