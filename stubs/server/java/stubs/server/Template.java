/*
 * Stand-in backend for the app (stubs/server): fills the placeholders of the data files at answer
 * time: ${user.FIELD} (the signed-in user), ${param.NAME} (the request), ${body.NAME} (a field of its JSON body, any
 * value), ${money:param.NAME} (an amount with two decimals), ${now} (epoch millis, one per request),
 * ${date} (yyyy-MM-dd), ${datetime} (yyyy-MM-dd HH:mm:ss), ${date:+N} (N days from today).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.BackendServer.Req;

final class Template {

    private static final Pattern VAR = Pattern.compile("\\$\\{([^}]+)}");

    private Template() {
    }

    @SuppressWarnings("unchecked")
    static Object fill(Object v, Req r) {
        if (v instanceof String) {
            String s = (String) v;
            if (!s.contains("${")) {
                return s;
            }
            Matcher whole = VAR.matcher(s);
            if (whole.matches()) {
                return value(whole.group(1), r);
            }
            Matcher m = VAR.matcher(s);
            StringBuffer b = new StringBuffer();
            while (m.find()) {
                Object x = value(m.group(1), r);
                m.appendReplacement(b, Matcher.quoteReplacement(x == null ? "" : String.valueOf(x)));
            }
            m.appendTail(b);
            return b.toString();
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.put(e.getKey(), fill(e.getValue(), r));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                out.add(fill(o, r));
            }
            return out;
        }
        return v;
    }

    /** An amount with two decimals ("2600" as "2600.00"); anything that is not a number as it is. */
    static Object money(Object x) {
        try {
            return x == null ? null : new java.math.BigDecimal(String.valueOf(x).trim()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException notAnAmount) {
            return x;
        }
    }

    @SuppressWarnings("unchecked")
    private static Object value(String name, Req r) {
        if (name.startsWith("user.")) {
            return r.session == null ? null : r.session.user.get(name.substring(5));
        }
        if (name.startsWith("param.")) {
            return r.params.get(name.substring(6));
        }
        if (name.startsWith("body.")) { // a field of the JSON body, a list or object too
            return r.jsonBody instanceof Map ? Json.copy(((Map<String, Object>) r.jsonBody).get(name.substring(5))) : null;
        }
        if (name.startsWith("money:")) { // an amount with two decimals, as the backend answers money
            return money(value(name.substring(6), r));
        }
        switch (name) {
            case "now":
                return r.now;
            case "date":
                return BackendServer.now("yyyy-MM-dd");
            case "datetime":
                return BackendServer.now("yyyy-MM-dd HH:mm:ss");
            case "id":
                if (r.newId == null) {
                    r.newId = BackendServer.newId();
                }
                return r.newId;
            default:
                if (name.startsWith("date:")) {
                    Calendar c = Calendar.getInstance(Locale.CHINA);
                    c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(name.substring(5).replace("+", "")));
                    return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
                }
                return "${" + name + "}";
        }
    }
}
