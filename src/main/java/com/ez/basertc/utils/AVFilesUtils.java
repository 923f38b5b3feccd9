/*
 * Builds two storage paths for recorded audio and video from the app's external Movies directory,
 * and removes them. deleteAVFile derives both paths the same way the getters do, then deletes each
 * one recursively through deleteLocal.
 */
package com.ez.basertc.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AVFilesUtils {
    public static String getAVAudioFilePath(Context context) {
        String path = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
        // The suffix is appended to the directory path itself, so the result is a sibling name
        // such as .../Movies_Audio, not a file inside Movies.
        return path + "_Audio";
    }

    public static String getAVVideoFilePath(Context context) {
        String path = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
        return path + "_Video";
    }

    public static boolean deleteAVFile(Context context) {
        String aVAudioFilePath = getAVAudioFilePath(context);
        String aVVideoFilePath = getAVVideoFilePath(context);
        File fileAudio = new File(aVAudioFilePath);
        File fileVideo = new File(aVVideoFilePath);
        deleteLocal(fileAudio);
        // The audio result is dropped; only whether the video path existed is returned.
        return deleteLocal(fileVideo);
    }

    private static boolean deleteLocal(File file) {
        boolean deleted = false;
        if (file.exists()) {
            // Set to true as soon as the path exists, whether or not the delete calls succeed.
            deleted = true;
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File child : files) {
                    deleteLocal(child);
                }
            }
            // Children are removed first because a directory must be empty before delete can
            // remove it.
            file.delete();
        }
        return deleted;
    }

}
