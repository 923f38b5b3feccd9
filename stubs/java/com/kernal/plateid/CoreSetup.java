// Stand-in for the Kernal plate OCR SDK (vendor library, served by no registry here): the settings handed
// to its scan screen in the "coreSetup" extra.
package com.kernal.plateid;

import java.io.Serializable;

public class CoreSetup implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean onlySaveOnePicture;
}
