/*
 * Draws a coloured band behind the status bar and switches its icons between dark and light,
 * picking a mechanism by API level and vendor ROM. tintStatusBar makes the window draw under the
 * bar, then adds two views of status-bar height to the decor view: a colour band and a black
 * overlay whose alpha dims it. Both views are found by id and created only once, so repeated calls
 * just recolour them. The dark/light dispatchers try Flyme and MIUI reflection hooks, then the M
 * system-UI flag, then an OPPO path, and otherwise dim the band through tintStatusBar. Reflection
 * failures are caught and either logged or treated as "not this ROM".
 */
package com.braberel.manager.uitls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.braberel.manager.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * 原生实现的沉浸状态栏工具类，包括字体变色（分别适应MIUI，flyme，M以上）
 * 状态栏变色和View的背景色
 */
public class StatusBarUtils {

    /**
     * Reads the framework's status_bar_height dimen in pixels. It returns 0 if the resource is
     * missing, which makes both added views zero height.
     */
    public static int getStatusBarHeight(Context ctx) {
        int result = 0;
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * On L and later these flags let content extend under a transparent status bar while keeping
     * insets stable. Nothing pads the content here; setFitfsSystemWindows pushes the first content
     * view back below the bar.
     */
    public static void transStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * Marks the first view inside android.R.id.content to fit system windows so it receives
     * padding for the status bar. It does nothing while the content is still empty, so it only has
     * an effect after a layout has been set.
     */
    public static void setFitfsSystemWindows(Activity activity) {
        ViewGroup contentFrameLayout = activity.findViewById(android.R.id.content);
        if (contentFrameLayout.getChildAt(0) != null) {
            contentFrameLayout.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    /**
     * Tints the band with the given colour and no overlay (alpha 0), then asks for dark icons. On
     * devices that reach the KitKat fallback in setStatusBarDarkMode, that second step re-tints
     * the band transparent with a 0.3 overlay, replacing the colour set here.
     */
    public static void setLightMode(Activity activity, int mLightModeColor) {
        tintStatusBar(activity.getWindow(), mLightModeColor, 0f);
        setStatusBarDarkMode(activity);
    }

    /**
     * alpha runs from 0 to 1 and becomes the overlay's alpha byte: 0.3 gives (int) 76.5 = 76, and
     * 0 leaves the overlay fully transparent. fitsSystemWindows is set on the content's first
     * child before setStatusBar runs, so setStatusBar skips its own content padding whenever that
     * child exists.
     */
    public static void tintStatusBar(Window window, int statusbarColor, float alpha) {
        // 4.4以前版本直接返回,android版本号小于KITKAT直接返回
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On L and later the translucent flag is cleared and the system bar colour made
            // transparent, so the added band shows through instead of the system colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // KitKat has no setStatusBarColor, so the translucent flag is what lets the band show
            // under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        ViewGroup contentFrameLayout = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null) {
            ViewCompat.setFitsSystemWindows(parentView, true);
        }
        // The band is added before the overlay, so the overlay is drawn over it.
        setStatusBar(decorView, statusbarColor, true);
        setTranslucentView(decorView, alpha);
    }

    public static void setStatusBarDarkMode(Activity activity) {
        setStatusBarDarkMode(activity.getWindow());
    }

    public static void setStatusBarLightMode(Activity activity) {
        setStatusBarLightMode(activity.getWindow());
    }

    private static void setStatusBar(ViewGroup decorView, int statusBarColor, boolean visible) {
        setStatusBar(decorView, statusBarColor, visible, false);
    }

    /**
     * Creates the band only on the first call per window and finds it afterwards by
     * R.id.statusbar_view. Later calls only change colour and visibility, so showAtTop and the
     * content padding take effect only that first time. showAtTop inserts the band as the decor
     * view's first child, drawn before the rest; otherwise it is appended last and drawn over the
     * content.
     */
    private static void setStatusBar(ViewGroup decorView, int statusBarColor, boolean visible, boolean showAtTop) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = decorView.findViewById(R.id.statusbar_view);
            if (statusBarView == null) {
                statusBarView = new View(decorView.getContext());
                statusBarView.setId(R.id.statusbar_view);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(decorView.getContext()));
                if (showAtTop) {
                    decorView.addView(statusBarView, 0, layoutParams);
                } else {
                    decorView.addView(statusBarView, layoutParams);
                    // The bar is drawn over the top of the window: the content starts below it,
                    // unless its first child already fits system windows.
                    ViewGroup content = decorView.findViewById(android.R.id.content);
                    View child = content.getChildAt(0);
                    if (child == null || !ViewCompat.getFitsSystemWindows(child)) {
                        content.setPadding(0, layoutParams.height, 0, 0);
                    }
                }
            }
            statusBarView.setBackgroundColor(statusBarColor);
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Like the band, the overlay is created once under R.id.translucent_view; each call only
     * replaces its black colour with the new alpha.
     */
    private static void setTranslucentView(ViewGroup decorView, float statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View translucentView = decorView.findViewById(R.id.translucent_view);
            if (translucentView == null) {
                translucentView = new View(decorView.getContext());
                translucentView.setId(R.id.translucent_view);
                decorView.addView(translucentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(decorView.getContext())));
            }
            translucentView.setBackgroundColor(Color.argb((int) (255 * statusBarAlpha), 0, 0, 0));
        }
    }

    /**
     * Vendor checks come before the API check, so Flyme and MIUI 6 to 8 use their own flags even
     * on M and later, and the OPPO branch is reached only below M. The last path has no
     * icon-colour API, so it darkens the band with a 0.3 black overlay instead.
     */
    private static void setStatusBarDarkMode(Window window) {
        if (isFlyme4Later()) {
            setStatusBarDarkModeForFlyme4(window, true);
        } else if (isMIUIIn6To9()) {
            setStatusBarDarkModeForMIUI6(window, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarDarkModeForM(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isOPPO()) {
            setStatusBarDarkModeForOPPO(window, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintStatusBar(window, Color.TRANSPARENT, 0.3f);
        }
    }

    /**
     * Mirrors setStatusBarDarkMode branch for branch, clearing each dark-icon flag; on the
     * fallback path alpha 0 removes the overlay that dark mode added.
     */
    private static void setStatusBarLightMode(Window window) {
        if (isFlyme4Later()) {
            setStatusBarDarkModeForFlyme4(window, false);
        } else if (isMIUIIn6To9()) {
            setStatusBarDarkModeForMIUI6(window, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarDarkModeForM(window, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isOPPO()) {
            setStatusBarDarkModeForOPPO(window, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintStatusBar(window, Color.TRANSPARENT, 0f);
        }
    }

    /**
     * 是否Flyme4以上
     */
    public static boolean isFlyme4Later() {
        // True when the fingerprint or incremental build tag contains Flyme_OS_4, or the display
        // id matches "Flyme OS" followed by 4 or 5 in any case. A fingerprint containing Flyme_6
        // also counts.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find()
                || Build.FINGERPRINT.contains("Flyme_6");
    }

    /**
     * 是否为MIUI6到MIUI9之间（不含9）
     */
    public static boolean isMIUIIn6To9() {
        // Calls the hidden SystemProperties.get by reflection and strips v/V, so "V8" gives 8 and
        // true while "V10" gives false. A non-numeric or empty value makes parseInt throw, and the
        // catch returns false, as it does for any reflection failure.
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class);
            String val = (String) mtd.invoke(null, "ro.miui.ui.version.name");
            val = val.replaceAll("[vV]", "");
            int version = Integer.parseInt(val);
            return version >= 6 && version < 9;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lower-cases the brand and checks for a substring, so any brand containing "oppo" counts.
     */
    public static boolean isOPPO() {
        return Build.BRAND.toLowerCase().contains("oppo");
    }

    /**
     * Reads the static bit from MEIZU_FLAG_DARK_STATUS_BAR_ICON and sets or clears it in the
     * meizuFlags field of the window's attributes. setAttributes then pushes the changed
     * attributes to the window. If either field is absent the change is skipped and only logged.
     */
    private static void setStatusBarDarkModeForFlyme4(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (Exception e) {
                Log.e("StatusBar", "setStatusBarDarkIcon: failed");
            }
        }
    }

    /**
     * setExtraFlags takes a value and a mask, and the flag is passed as the mask. Passing the flag
     * or 0 as the value sets or clears just that bit and leaves other extra flags alone. The flag
     * is a static field, so the object given to getInt is ignored.
     */
    private static void setStatusBarDarkModeForMIUI6(Window window, boolean dark) {
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-way form of the two-argument overload, used by setStatusBarDarkMode: it only adds
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons.
     */
    private static void setStatusBarDarkModeForM(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // The current visibility bits are read and ORed, so layout flags set elsewhere, such as
        // those from transStatusBar, are kept.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    private static void setStatusBarDarkModeForM(Window window, boolean dark) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (dark) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }


    private static void setStatusBarDarkModeForOPPO(Window window, boolean dark) {

        if (window != null) {
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (dark) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                if (dark) {
                    systemUiVisibility |= 0x00000010;
                } else {
                    systemUiVisibility &= ~0x00000010;
                }
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
}
