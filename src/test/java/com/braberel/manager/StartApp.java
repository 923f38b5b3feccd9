package com.braberel.manager;


import org.robolectric.RuntimeEnvironment;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): boots the app from its launcher activity with the backend stand-in,
 * takes the steps given in -Dsteps (separated by ';'), and prints the top activity and its texts after each;
 * the last screen is saved as a PNG (-Dpng, default target/screen.png); -Drecords=C1,C2 prints the stand-in's records of those
 * collections at the end (what a submit kept where no screen reads it back).
 * Steps: tap:ID (a finger on the middle of that view: the view there that takes the touch), text:TEXT (a finger on the middle of the words showing TEXT: the view there that takes the touch, a list's row too), type:ID=TEXT, send:ID (the keyboard's action key
 * in that field, e.g. search), touch:ID (a finger on the middle of that view, e.g. a rating bar; touch:ID@X,Y at that fraction of it, e.g. a wheel's item below its middle), back, row:ID:N (tap row N of a list),
 * page:ID:N (turn a pager to page N, as a swipe), wait:MS (MS pass on the app's looper clock and wall clock both), allow (answer the permission prompt with allow), deny (answer it with deny),
 * picture:NAME (put a small picture NAME, .png or .jpg, in the device's Pictures folder), photo (the camera app takes
 * the picture the top screen asked it for), scan:TEXT (the scan screen's
 * camera sees a QR code of TEXT), code128:TEXT (it sees a Code 128 barcode of TEXT, a parcel's number), barcode:TEXT (the handheld's barcode engine reads TEXT), nfc:TEXT (an NFC tag with
 * the text record TEXT is read), qr:TYPE=CODE (the camera sees the app's own QR code of QRCodeUtils.CodeType TYPE
 * holding CODE, as QRCodeUtils.encrypt makes it), bluetooth (answer the system's switch-Bluetooth-on prompt with allow),
 * beacon:UUID:MAJOR:MINOR (the app's Bluetooth LE scans hear that iBeacon), door:MAC (a Bluetooth door of that address is
 * nearby: the newer LE scanner finds it and its controller takes the key), sms:ID=PHONE (type into ID the SMS code the
 * stand-in last sent to PHONE), push:EXTRAS (a push notification with those JSON extras arrives and is tapped),
 * loaded or loaded:TITLE (the top screen's web page finishes loading, with that title), bridge:HANDLER=DATA (the page
 * calls its native bridge handler with DATA; a JSON array gives a page-object method its arguments), location:LAT,LNG
 * (the phone is there), swipe:ID:N (a finger swipes row N of a list to the left), child:ID:N (tap the shown child N
 * of the view ID, e.g. a thumbnail).
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).launch();
        print("start", app);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            int c = step.indexOf(':');
            String verb = c < 0 ? step : step.substring(0, c);
            String arg = c < 0 ? "" : step.substring(c + 1);
            switch (verb) {
                case "tap": app.tap(arg); break;
                case "text": if (arg.matches(".*#\\d+")) app.tapText(arg.substring(0, arg.lastIndexOf('#')), Integer.parseInt(arg.substring(arg.lastIndexOf('#') + 1))); else app.tapText(arg); break;
                case "type": app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "send": app.send(arg); break;
                case "touch": app.touch(arg); break;
                case "back": app.back(); break;
                case "page": app.page(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1))); break;
                case "row": app.row(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1))); break;
                case "wait": app.waitFor(Long.parseLong(arg)); break;
                case "allow": app.allow(); break;
                case "deny": app.deny(); break;
                case "picture": app.putPicture(arg); break;
                case "photo": app.photo(); break;
                case "scan": app.scan(arg); break;
                case "barcode": app.barcode(arg); break;
                case "code128": app.scanBarcode(arg); break;
                case "nfc": app.nfc(arg); break;
                case "bluetooth": app.bluetooth(); break;
                case "beacon": String[] b = arg.split(":"); app.beacon(b[0], Integer.parseInt(b[1]), Integer.parseInt(b[2])); break;
                case "door": app.door(arg); break;
                case "sms": app.typeSmsCode(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "push": app.push(arg); break;
                case "loaded": app.loaded(arg); break;
                case "bridge": int e = arg.indexOf('='); app.bridge(e < 0 ? arg : arg.substring(0, e), e < 0 ? "" : arg.substring(e + 1)); break;
                case "location": String[] at = arg.split(",", 3); app.locatedAt(Double.parseDouble(at[0]), Double.parseDouble(at[1]), at.length > 2 ? at[2] : null); break;
                case "swipe": app.swipe(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1))); break;
                case "child": app.child(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1))); break;
                case "qr": app.scan(com.braberel.manager.uitls.QRCodeUtils.CodeType.valueOf(arg.substring(0, arg.indexOf('='))), arg.substring(arg.indexOf('=') + 1)); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            print(step, app);
        }
        File png = new File(System.getProperty("png", "target/screen.png"));
        if (app.savePng(png)) {
            System.out.println("PNG: " + png.getAbsolutePath());
        }
        for (String c : System.getProperty("records", "").split(",")) {
            if (!c.isEmpty()) {
                System.out.println("records " + c + ": " + stubs.server.BackendServer.records(c));
            }
        }
    }

    private static int toasts;
    private static String url;
    private static String pageText;

    private static void print(String step, AppDriver app) {
        System.out.println("== after " + step + ": " + app.describeTop());
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("   toast: " + app.lastToast());
        }
        String shownUrl = app.pageUrl();
        if (shownUrl != null && !shownUrl.equals(url)) {
            url = shownUrl;
            System.out.println("   web page: " + url);
        }
        String page = app.pageText();
        if (page != null && !page.equals(pageText)) {
            pageText = page;
            System.out.println("   page shows: " + page);
        }
        String answer = app.pageAnswer();
        if (answer != null) {
            System.out.println("   page got: " + answer);
        }
        for (String t : app.texts()) {
            System.out.println("   " + t);
        }
    }
}
