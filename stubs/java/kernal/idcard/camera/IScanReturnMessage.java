// Stand-in for the Kernal ID-card OCR SDK (vendor library, served by no registry here): the callbacks the
// scan view reports to its host screen.
package kernal.idcard.camera;

import kernal.idcard.android.ResultMessage;

public interface IScanReturnMessage {

    void scanOCRIdCardSuccess(ResultMessage result, String[] picturePaths);

    void scanOCRIdCardError(String error, String[] picturePaths);

    void authOCRIdCardSuccess(String serialNumber);

    void authOCRIdCardError(String error);

    void openCameraError(String errorMessage);
}
