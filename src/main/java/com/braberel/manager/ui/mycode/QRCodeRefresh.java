package com.braberel.manager.ui.mycode;

/**
 * Body of the long-connection message that asks for a new pass code: refresh is 1 when the code
 * shown was just used (the screen beeps and vibrates before drawing the new code).
 */
public class QRCodeRefresh {
    private int refresh;

    public int getRefresh() {
        return refresh;
    }
}
