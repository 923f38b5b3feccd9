// Replacement for PictureSelector's Luban listener (com.luck.picture.lib, served by no registry here):
// told when a batch compression starts, and given the compressed files in input order or the error.
package com.luck.picture.lib.compress;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {

    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
