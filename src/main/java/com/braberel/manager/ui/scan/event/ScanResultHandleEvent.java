/*
 * Carries the outcome of handling a scanned code as one int result code, which the scan handlers
 * send over RxBus and receivers read back through getResultCode.
 */
package com.braberel.manager.ui.scan.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScanResultHandleEvent {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HandleResult {}

    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_NETWORK = 16;
    /**
     * The derived codes keep bit 16 set: 16|1 is 17, 16|2 is 18 and 16|3 is 19. RESULT_CANCELED is
     * 32 and RESULT_OK is 0, so neither has that bit.
     */
    public static final int RESULT_NO_NETWORK_HANDLED = RESULT_NO_NETWORK | 1;
    public static final int RESULT_NO_PERMISSION = RESULT_NO_NETWORK | 2;
    public static final int RESULT_OTHER_ERROR = RESULT_NO_NETWORK | 3;
    public static final int RESULT_CANCELED = 32;

    public static final int EXTRA_RESULT_OK = 1;

    @HandleResult
    private int resultCode;

    public ScanResultHandleEvent(@HandleResult int resultCode) {
        this.resultCode = resultCode;
    }

    @HandleResult
    public int getResultCode() {
        return resultCode;
    }

}
