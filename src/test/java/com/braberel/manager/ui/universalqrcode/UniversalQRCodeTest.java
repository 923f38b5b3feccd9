/*
 * Scans owner universal codes from the home's scanner and checks the business list that a code
 * opens. An unknown code leaves the scanner on top with a toast. A known code opens the list, from
 * which a venue reservation is verified and a borrowing confirmed as lent; each then drops out of
 * the list while 网球场 remains.
 */
package com.braberel.manager.ui.universalqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;
import com.braberel.manager.ui.scan.ScanActivity;
import com.braberel.manager.uitls.QRCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An owner's universal code lists their pending businesses; a verified reservation and a borrowing confirmed as lent leave the list; an unknown code is refused. */
@RunWith(AppRunner.class)
public class UniversalQRCodeTest {

    @Test
    public void ownerBusinessesListedAndHandled() {
        AppDriver app = WorkbenchTestAccess.home().tap("tab_second_btn").tapText("快捷操作").tapText("扫一扫").allow();
        app.scan(QRCodeUtils.CodeType.UNIVERSAL, "U999");
        assertEquals("无效二维码", app.lastToast());
        assertEquals(ScanActivity.class.getName(), app.describeTop());

        // The wait separates the second scan from the first scan's refusal toast.
        app.waitFor(1500).scan(QRCodeUtils.CodeType.UNIVERSAL, "U100");
        assertEquals(UniversalQRCodeBusinessActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("羽毛球馆1号场") && app.texts().contains("网球场")
                && app.texts().contains("私教预约-燃脂训练") && app.texts().contains("顺丰速运：SF1234567890"));

        // Verifying the first reservation row and going back returns to the business list, which
        // no longer shows that venue.
        app.row("rv_site_reserve", 0).tapText("核销").back();
        assertEquals(UniversalQRCodeBusinessActivity.class.getName(), app.describeTop());
        assertFalse(app.texts().toString(), app.texts().contains("羽毛球馆1号场"));
        assertTrue(app.texts().contains("网球场"));

        // a borrowing confirmed as lent leaves the list too
        app.tapText("折叠梯X1").tapText("确认借出");
        assertEquals(UniversalQRCodeBusinessActivity.class.getName(), app.describeTop());
        assertFalse(app.texts().toString(), app.texts().contains("折叠梯X1"));
    }
}
