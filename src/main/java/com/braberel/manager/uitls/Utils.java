package com.braberel.manager.uitls;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvabex.common.utils.ProgressDialogUtils;

import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.offline.OfflineDataExtraInfo;
import com.braberel.manager.core.offline.OfflineDataExtraInfo_Table;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.model.entity.SignExpEntity;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.express.api.ExpService;
import com.braberel.manager.ui.express.bean.ExpCheckHasOwnerBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.login.LoginActivity;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupFedBackBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.jpush.android.api.JPushInterface;
import retrofit2.Call;

/**
 * The app's general helpers: view text, sizes, dates, validation, sign-out, common request
 * parameters, and the parcel look-ups shared by the scan and input screens.
 */
public class Utils {

    /** Status the server answers when the session's token is no longer valid. */
    private static final String STATUS_TOKEN_EXPIRED = "102";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String MONTH_PATTERN = "yyyy-MM";
    private static final String COMPANY_CODE = "lc";
    private static final long FAST_CLICK_INTERVAL = 800;
    private static long lastClickTime;

    /** Result of a parcel check: whether it exists, or the raw JSON of a sign-off answer. */
    public interface ExpExistResult {
        void onResult(boolean isExist);

        void onResult(String json);
    }

    /** A list answer; null when the request failed. */
    public interface BaseListResult<T> {
        void onResult(T list);
    }

    // ---------------------------------------------------------------- views

    /** The trimmed text of a text view, "" for none. */
    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }

    /** The trimmed text of a number field, "0" when it is empty. */
    public static String getNumberText(EditText editText) {
        String text = getText(editText);
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the clear button while the field has text; the button empties the field. */
    public static void editAction(final EditText editText, final View clearView) {
        clearView.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * The same, and the underline under the field is marked selected while the field has focus,
     * so a state-list background shows which field is being typed in.
     */
    public static void editAction(final EditText editText, final View clearView, final View lineView) {
        editAction(editText, clearView);
        lineView.setSelected(editText.hasFocus());
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                lineView.setSelected(hasFocus);
            }
        });
    }

    /** The same for a password field and its clear icon (ChangePswActivity). */
    public static void editAction2(EditText editText, ImageView clearView) {
        editAction(editText, clearView);
    }

    /** Lets a name field take Chinese characters, letters, digits, spaces and the middle dot only. */
    public static void setFilter(EditText editText) {
        final Pattern allowed = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z0-9 ·]*");
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence part = source.subSequence(start, end);
                return allowed.matcher(part).matches() ? null : "";
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /** Splits a plate number into its province character and the rest. */
    public static void setPlate(TextView provinceView, EditText numberView, String plate) {
        if (TextUtils.isEmpty(plate)) {
            return;
        }
        provinceView.setText(plate.substring(0, 1));
        numberView.setText(plate.substring(1));
        numberView.setSelection(numberView.getText().length());
    }

    /** Sizes a list view inside a scroll view to the height of all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView, ListAdapter adapter) {
        if (listView == null || adapter == null) {
            return;
        }
        int totalHeight = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static boolean isFragmentShowed(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /** True for a second click within 800 ms of the last one. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /** Meizu devices with the smart bar at the bottom of the screen. */
    public static boolean hasSmartBar() {
        try {
            return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- indexes and values

    public static boolean isIndexValid(int index, int size) {
        return index >= 0 && index < size;
    }

    public static boolean isIndexInvalid(int index, int size) {
        return !isIndexValid(index, size);
    }

    /** Parses a hexadecimal string such as a beacon's major or minor; throws NumberFormatException. */
    public static int getHexToInt(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }

    public static float getFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }

    public static boolean isInteger(String value) {
        return !TextUtils.isEmpty(value) && Pattern.matches("^-?\\d+$", value);
    }

    public static String getIsNullStr(String value) {
        return value == null ? "" : value;
    }

    /** A money amount as "¥" and two decimals; a text that is no number is shown as it is. */
    public static String getPriceStyle(String money) {
        if (TextUtils.isEmpty(money)) {
            return "¥0.00";
        }
        try {
            return "¥" + new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "¥" + money;
        }
    }

    /** "1" is male, "2" female; anything else gives "". */
    public static String getGenderText(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        return "";
    }

    /** The index letter of a pinyin short name: its first letter in upper case, "#" for others. */
    public static String getAlpha(String str) {
        if (TextUtils.isEmpty(str)) {
            return "#";
        }
        char c = Character.toUpperCase(str.trim().charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** A plate number as typed for search: no spaces, letters in upper case. */
    public static String translateText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /** True when every text or object field of the bean is null or empty. */
    public static boolean isAllNull(Object bean) {
        if (bean == null) {
            return true;
        }
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null && !(value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value))) {
                    return false;
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- validation

    public static boolean isPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** True when the text is made of Chinese characters (the middle dot of names allowed) only. */
    public static boolean isChineseCharacters(String text) {
        return !TextUtils.isEmpty(text) && Pattern.matches("^[\\u4e00-\\u9fa5·]+$", text);
    }

    // ---------------------------------------------------------------- dates

    public static String getNowDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The current month as "yyyy-MM". */
    public static String getMonth() {
        return getNowDate(MONTH_PATTERN);
    }

    public static Date getDateByString(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** The day "yyyy-MM-dd" moved by days from date. */
    public static String ChangeDateByDay(int days, String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateByString(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /** The month "yyyy-MM" moved by months from month. */
    public static String ChangeDateByMonth(int months, String month) {
        Calendar calendar = monthToCalendar(month);
        calendar.add(Calendar.MONTH, months);
        return getStringDateByMt(calendar);
    }

    public static String getStringDateByDate(Calendar calendar) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    public static String getStringDateByMt(Calendar calendar) {
        return new SimpleDateFormat(MONTH_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /** True when the day "yyyy-MM-dd" lies before the calendar's day. */
    public static boolean isBeforeCalendar(String date, Calendar calendar) {
        return date.compareTo(getStringDateByDate(calendar)) < 0;
    }

    /** True when the month "yyyy-MM" lies before the calendar's month. */
    public static boolean isBeforeCalendarByMt(String month, Calendar calendar) {
        return monthIndex(month) < calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    /** True when start lies before end or is the same month (both "yyyy-MM"). */
    public static boolean isBeforeYM(String start, String end) {
        return monthIndex(start) <= monthIndex(end);
    }

    /** Whole days from start to end ("yyyy-MM-dd"). */
    public static int getGapCount(String start, String end) {
        long diff = getDateByString(end).getTime() - getDateByString(start).getTime();
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    /** Months from start to end ("yyyy-MM"), end first. */
    public static int getBelongCount(String end, String start) {
        return monthIndex(end) - monthIndex(start);
    }

    private static int monthIndex(String month) {
        Calendar calendar = monthToCalendar(month);
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    private static Calendar monthToCalendar(String month) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(MONTH_PATTERN, Locale.getDefault()).parse(month));
        } catch (ParseException ignored) {
        }
        return calendar;
    }

    // ---------------------------------------------------------------- files and images

    /** Deletes a folder with everything in it. */
    public static void delFolder(String folderPath) {
        delAllFile(folderPath);
        new File(folderPath).delete();
    }

    /** Deletes everything inside a folder, keeping the folder. */
    public static boolean delAllFile(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delFolder(file.getPath());
            } else {
                file.delete();
            }
        }
        return true;
    }

    public static String getFromAssets(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            LogUtil.e("Utils", "getFromAssets: " + e.getMessage());
        }
        return builder.toString();
    }

    /** The thumbnail of an image on the file server (resized by the server to 200 px wide). */
    public static String getImageSmallUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return url + "?x-oss-process=image/resize,m_lfit,w_200";
    }

    /** Decodes an image file no larger than needed for width x height. */
    public static Bitmap getBitmap(Context context, String path, int width, int height) {
        return getSmallBitmap(path, width, height);
    }

    public static Bitmap getSmallBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void openLink(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.makeToast(context, url);
        }
    }

    // ---------------------------------------------------------------- session

    /**
     * Parameters every H5 page and request carries: who is signed in, the current community and
     * region, the app and the time.
     */
    public static Map<String, String> getCommonParams(String ts) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", getIsNullStr(LMManagerSharePref.getToken()));
        params.put("userId", getIsNullStr(LMManagerSharePref.getUserId()));
        params.put("companyCode", COMPANY_CODE);
        params.put("version", getIsNullStr(AndroidUtils.getVerName(LMmanagerApplication.context)));
        params.put("mobileType", "android");
        params.put("defCommunityId", getIsNullStr(LoginInfoManager.getCurrentCommunityId()));
        params.put("regionId", getIsNullStr(LoginInfoManager.getCurrentRegionId()));
        if (ts != null) {
            params.put("ts", ts);
        }
        return params;
    }

    /**
     * A response whose status says the token has expired signs the user out and is kept from the
     * caller's callback.
     */
    public static boolean isTokenExpired(final Context context, String status, final String msg) {
        if (!STATUS_TOKEN_EXPIRED.equals(status)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CustomToast.makeLongToast(context, TextUtils.isEmpty(msg) ? "账号已失效,请重新登录" : msg);
                returnSign(context);
            }
        });
        return true;
    }

    /** Signs out: forgets the session, stops push, and opens the login screen on its own. */
    public static void returnSign(Context context) {
        LMManagerSharePref.exitShapre(context);
        JPushInterface.stopPush(context.getApplicationContext());
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("reLogin", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Drops the downloaded task data of the last user or role, and with it its unsent records. */
    public static void clearDbs() {
        clearDbs(true);
    }

    /**
     * Drops the downloaded task data (patrol, maintenance, inspection, meter panels) and their last
     * download times, so the next download is a full one; clearRecords also drops the records
     * still waiting for upload.
     */
    public static void clearDbs(boolean clearRecords) {
        try {
            SQLite.delete(PatrolDeviceBean.class).execute();
            SQLite.delete(PatrolGroupDeviceBean.class).execute();
            SQLite.delete(MaintBean.class).execute();
            SQLite.delete(MaintGroupBean.class).execute();
            SQLite.delete(InspectionItemBean.class).execute();
            SQLite.delete(PanelBean.class).execute();
            SQLite.delete(OfflineDataExtraInfo.class).where(OfflineDataExtraInfo_Table.dataType.in(
                    OfflineDataType.PATROL.name(), OfflineDataType.PATROL_GROUP.name(), OfflineDataType.MAINT.name(),
                    OfflineDataType.ELEVATOR_MAINT.name(), OfflineDataType.MAINT_GROUP.name(),
                    OfflineDataType.INSPECTION.name(), OfflineDataType.METER.name())).execute();
        } catch (Exception e) {
            LogUtil.e("Utils", "clearDbs: " + e.getMessage());
        }
        if (!clearRecords) {
            return;
        }
        Class<?>[] records = {PanelFedBackBean.class, MaintFedBackBean.class, MaintGroupFedBackBean.class,
                PatrolGroupFedBackBean.class, DecorationFeedBackBean.class};
        for (Class<?> record : records) {
            try {
                List<?> rows = LMmanagerApplication.dbUtils.findAll(record);
                if (rows != null) {
                    for (Object row : rows) {
                        LMmanagerApplication.dbUtils.delete(row);
                    }
                }
            } catch (Exception e) {
                LogUtil.e("Utils", "clearDbs: " + e.getMessage());
            }
        }
    }

    // ---------------------------------------------------------------- module rights

    public static boolean hasM901_Visitor(Context context) {
        return checkPermission(context, ModelPermissionUtils.hasVisitorPermission());
    }

    public static boolean hasM904_Express(Context context) {
        return checkPermission(context, ModelPermissionUtils.hasExpressPermission());
    }

    public static boolean hasM906_Sign(Context context) {
        return checkPermission(context, ModelPermissionUtils.hasActivitySignPermission());
    }

    public static boolean hasParameter_Service(Context context) {
        return checkPermission(context, ModelPermissionUtils.hasDevicePermission());
    }

    private static boolean checkPermission(Context context, boolean granted) {
        if (!granted) {
            CustomToast.makeToast(context, R.string.no_permission_for_now);
        }
        return granted;
    }

    // ---------------------------------------------------------------- parcels

    /** Parcels waiting under a pick-up code; the result gets null when the look-up fails. */
    public static void getExpByCode(final Context context, String code, final BaseListResult<ArrayList<UserExpressBean>> result) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(ExpService.class).getExpByCode(code),
                new SimpleRetrofitCallback<SimpleListResp<UserExpressBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<UserExpressBean>> call, SimpleListResp<UserExpressBean> resp) {
                        List<UserExpressBean> data = resp.getData();
                        result.onResult(data == null ? null : new ArrayList<>(data));
                    }

                    @Override
                    public void onError(Call<SimpleListResp<UserExpressBean>> call, String errorCode, String errorMessage) {
                        CustomToast.makeNetErrorToast(context, errorMessage);
                        result.onResult(null);
                    }
                });
    }

    /** Whether a parcel of this company and number is already registered for the phone. */
    public static void isExpExist(final Context context, String expFirm, String expNo, String tel, final ExpExistResult result) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(ExpService.class).isExpExist(expNo, expFirm, tel),
                new SimpleRetrofitCallback<SimpleResp<ExpCheckHasOwnerBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ExpCheckHasOwnerBean>> call, SimpleResp<ExpCheckHasOwnerBean> resp) {
                        ExpCheckHasOwnerBean bean = resp.getData();
                        result.onResult(bean != null && bean.isHasOwner());
                    }

                    @Override
                    public void onError(Call<SimpleResp<ExpCheckHasOwnerBean>> call, String errorCode, String errorMessage) {
                        CustomToast.makeNetErrorToast(context, errorMessage);
                    }
                });
    }

    /**
     * Signs parcels out to their collector; the result gets the answer as JSON (status, msg and the
     * counts of signed and failed parcels), also for a refused or failed request.
     */
    public static void expAccepting(final Context context, List<String> expIds, String userName, String userPhone,
                                    String getStyle, String userToken, final ExpExistResult result) {
        Map<String, Object> options = new HashMap<>();
        options.put("expIds", TextUtils.join(",", expIds));
        options.put("userName", getIsNullStr(userName));
        options.put("userPhone", getIsNullStr(userPhone));
        options.put("getStyle", getIsNullStr(getStyle));
        options.put("userToken", getIsNullStr(userToken));
        final Gson gson = new Gson();
        ProgressDialogUtils.showProgress(context);
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(ExpService.class).signDelivery(options),
                new SimpleRetrofitCallback<SimpleResp<SignExpEntity.SignExpBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<SignExpEntity.SignExpBean>> call,
                                          SimpleResp<SignExpEntity.SignExpBean> resp) {
                        result.onResult(gson.toJson(resp));
                    }

                    @Override
                    public void onIntercepted(Call<SimpleResp<SignExpEntity.SignExpBean>> call, BaseResp resp) {
                        result.onResult(gson.toJson(resp));
                    }

                    @Override
                    public void onError(Call<SimpleResp<SignExpEntity.SignExpBean>> call, String errorCode, String errorMessage) {
                        Map<String, String> error = new HashMap<>();
                        error.put("status", errorCode);
                        error.put("msg", errorMessage);
                        result.onResult(gson.toJson(error));
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<SignExpEntity.SignExpBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /** True on Android 2.2 (Froyo) and later. */
    public static boolean hasFroyo() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO;
    }

    /** True on Android 2.3 (Gingerbread) and later. */
    public static boolean hasGingerbread() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD;
    }
}
