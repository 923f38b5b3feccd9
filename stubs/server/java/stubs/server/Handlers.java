/*
 * Stand-in backend for the app (stubs/server): the answers that check something: sign-in with
 * account and password or SMS code, SMS codes, password change and reset, role list and switch,
 * the user's always-used apps, reminder settings, scan-to-log-in on the web, server time, and image
 * uploads (kept in memory and served back under /files/).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer.Req;

import static stubs.server.BackendServer.FAILURE;
import static stubs.server.BackendServer.SUCCESS;
import static stubs.server.BackendServer.resp;

final class Handlers {

    /** Fields of a user record that are never sent to the app. */
    private static final List<String> PRIVATE = List.of("password", "passwordMd5", "roles", "commonAppCodes",
            "noticeTypesOn", "partitionIds");

    private Handlers() {
    }

    static Object handle(String name, Req r, Map<String, Object> spec) {
        switch (name) {
            case "login":
                return login(r);
            case "sendCode":
                return sendCode(r);
            case "verifyCode":
                return checkCode(r.params.get("phone"), r.params.get("verCode"), false)
                        ? resp(SUCCESS, "ok", Boolean.TRUE) : resp(FAILURE, "验证码错误", null);
            case "forgetPwd":
                return forgetPwd(r);
            case "modifyPassword":
                return modifyPassword(r);
            case "changePhone":
                return changePhone(r);
            case "roles":
                return roles(r);
            case "switchRole":
                return switchRole(r);
            case "logout":
                BackendServer.sessions.remove(r.token);
                return resp(SUCCESS, "ok", Boolean.TRUE);
            case "systemTime":
                return resp(SUCCESS, "ok", BackendServer.now("yyyy-MM-dd HH:mm:ss"));
            case "upload":
                return resp(SUCCESS, "ok", new ArrayList<>(r.fileUrls));
            case "applications":
                return applications(r);
            case "deviceDb":
                return deviceDb(r, spec);
            case "setCommonApps":
                return setCommonApps(r);
            case "noticeTypes":
                return noticeTypes(r);
            case "setNoticeTypes":
                return setNoticeTypes(r);
            case "scanLogin":
                return scanLogin(r);
            case "nearestProject":
                return nearestProject(r);
            case "appVersion":
                return appVersion(r, spec);
            case "signInToday":
                return resp(SUCCESS, "ok", List.of(Router.visible(todaysSignIn(r))));
            case "signIn":
                return signIn(r);
            case "signInRecords":
                return signInRecords(r);
            case "uqMatters":
                return uqMatters(r);
            case "payOrder":
                return payOrder(r, spec);
            case "sharedParkTimes":
                sharedParkTimes(r);
                return Router.answer(spec, r);
            case "chosenBills":
                return chosenBills(r, spec);
            case "billDetail":
                return billDetail(r, spec);
            case "chargeItems":
                return chargeItems(r, spec);
            case "residentProfile":
                residentProfile(r);
                return Router.answer(spec, r);
            case "patrolDot":
                return patrolDot(r, spec);
            case "lendStock":
                lendStock();
                return Router.answer(spec, r);
            case "lendReturn":
                lendReturn(r);
                return Router.answer(spec, r);
            case "feeTallies":
                feeTallies();
                return Router.answer(spec, r);
            case "listMoney":
                listMoney(r, spec);
                return Router.answer(spec, r);
            case "expNumberFits":
                return resp(SUCCESS, "ok", !r.params.getOrDefault("comCode", "").isEmpty()
                        && expNumberFits(Router.find("expCompanies", Map.of("comCode", "expCode"), r), r.params.get("expNum")));
            case "expFirmsByNumber":
                return expFirmsByNumber(r);
            case "residentsByPhone":
                return residentsByPhone(r, spec);
            case "ownPart":
                return ownPart(r, spec);
            case "checkReport":
                checkReport(r, spec);
                return ownPart(r, spec);
            case "rectifyStatus":
                rectifyStatus(spec);
                return Router.answer(spec, r);
            case "appraisal":
                return appraisal(r, spec);
            case "planNum":
                return planNum(r, spec);
            default:
                throw new IllegalArgumentException("no handler " + name);
        }
    }

    static Map<String, Object> userBy(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : Router.collection("users")) {
            if (value.equals(String.valueOf(u.get(field)))) {
                return u;
            }
        }
        return null;
    }

    private static String passwordMd5(Map<String, Object> u) {
        Object md5 = u.get("passwordMd5");
        return md5 != null ? String.valueOf(md5) : BackendServer.md5(String.valueOf(u.get("password")));
    }

    /** MainService.login: mode "password" sends the MD5 of the password, "verification" the SMS code. */
    private static Object login(Req r) {
        String username = r.params.getOrDefault("username", "").trim();
        String password = r.params.getOrDefault("password", "");
        String mode = r.params.getOrDefault("mode", "password");
        if (username.isEmpty()) {
            return resp(FAILURE, "请输入账号", null);
        }
        Map<String, Object> u;
        if ("verification".equals(mode)) {
            u = userBy("userPhone", username);
            if (u == null) {
                return resp(FAILURE, "该手机号未注册", null);
            }
            if (!checkCode(username, password, true)) {
                return resp(FAILURE, "验证码错误", null);
            }
        } else {
            u = userBy("account", username);
            if (u == null) {
                u = userBy("userPhone", username);
            }
            if (u == null || !passwordMd5(u).equalsIgnoreCase(password)) {
                return resp(FAILURE, "用户名或密码错误", null);
            }
        }
        if (Boolean.FALSE.equals(u.get("enabled"))) {
            return resp(FAILURE, "账号已停用", null);
        }
        String token = BackendServer.newToken();
        BackendServer.sessions.put(token, BackendServer.newSession(u));
        Map<String, Object> data = publicFields(u);
        data.put("token", token);
        Object current = u.get("currentPositionId");
        data.put("currentPositionId", current == null ? "" : String.valueOf(current));
        return resp(SUCCESS, "ok", data);
    }

    static Map<String, Object> publicFields(Map<String, Object> u) {
        Map<String, Object> data = Router.visible(u);
        data.keySet().removeAll(PRIVATE);
        return data;
    }

    /** MainService.getCode: type "7" is the login code, and the phone must belong to a user. */
    private static Object sendCode(Req r) {
        String phone = r.params.getOrDefault("phone", "").trim();
        if (!phone.matches("1\\d{10}")) {
            return resp(FAILURE, "请输入正确的手机号", null);
        }
        String type = r.params.getOrDefault("type", "");
        if (("7".equals(type) || "1".equals(type)) && userBy("userPhone", phone) == null) {
            return resp(FAILURE, "该手机号未注册", null);
        }
        String code = BackendServer.newSmsCode();
        BackendServer.smsCodes.put(phone, code);
        System.err.println("[stand-in backend] SMS code for " + phone + ": " + code);
        return resp(SUCCESS, "ok", Boolean.TRUE);
    }

    private static boolean checkCode(String phone, String code, boolean consume) {
        String sent = phone == null ? null : BackendServer.smsCodes.get(phone);
        boolean ok = sent != null && sent.equals(code);
        if (ok && consume) {
            BackendServer.smsCodes.remove(phone);
        }
        return ok;
    }

    private static Object forgetPwd(Req r) {
        String phone = r.params.get("phone");
        Map<String, Object> u = userBy("userPhone", phone);
        if (u == null) {
            return resp(FAILURE, "该手机号未注册", null);
        }
        if (!checkCode(phone, r.params.get("verCode"), true)) {
            return resp(FAILURE, "验证码错误", null);
        }
        String pwd = r.params.getOrDefault("newPwd", "");
        if (pwd.isEmpty()) {
            return resp(FAILURE, "请输入新密码", null);
        }
        u.put("passwordMd5", pwd);
        return resp(SUCCESS, "ok", Boolean.TRUE);
    }

    private static Object modifyPassword(Req r) {
        Map<String, Object> u = r.session.user;
        if (!passwordMd5(u).equalsIgnoreCase(r.params.getOrDefault("oldPwd", ""))) {
            return resp(FAILURE, "原密码错误", null);
        }
        String pwd = r.params.getOrDefault("newPwd", "");
        if (pwd.isEmpty()) {
            return resp(FAILURE, "请输入新密码", null);
        }
        u.put("passwordMd5", pwd);
        return resp(SUCCESS, "ok", Boolean.TRUE);
    }

    /** MineService.changePhoneNum: the code must be the one sent to the new number. */
    private static Object changePhone(Req r) {
        String phone = r.params.getOrDefault("newPhone", "");
        if (userBy("userPhone", phone) != null) {
            return resp(FAILURE, "该手机号已被使用", null);
        }
        if (!checkCode(phone, r.params.get("verCode"), true)) {
            return resp(FAILURE, "验证码错误", null);
        }
        r.session.user.put("userPhone", phone);
        return resp(SUCCESS, "ok", Boolean.TRUE);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rolesOf(Map<String, Object> u) {
        Object roles = u.get("roles");
        return roles instanceof List ? (List<Map<String, Object>>) roles : new ArrayList<>();
    }

    /** RoleApi.getRoleList: the user's roles, the one in use marked isCurrent 1. */
    private static Object roles(Req r) {
        Map<String, Object> u = r.session.user;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> role : rolesOf(u)) {
            Map<String, Object> m = new LinkedHashMap<>(role);
            m.put("isCurrent", String.valueOf(role.get("id")).equals(String.valueOf(u.get("currentPositionId"))) ? 1L : 0L);
            out.add(m);
        }
        return resp(SUCCESS, "ok", out);
    }

    /** RoleApi.switchRoleInfo: the role must be one of the user's; its org becomes the user's. */
    private static Object switchRole(Req r) {
        Map<String, Object> u = r.session.user;
        String id = r.params.getOrDefault("id", "");
        for (Map<String, Object> role : rolesOf(u)) {
            if (id.equals(String.valueOf(role.get("id")))) {
                synchronized (u) {
                    u.put("currentPositionId", id);
                    copy(role, "orgId", u, "orgId");
                    copy(role, "orgId", u, "defCommunityId");
                    copy(role, "orgName", u, "orgName");
                    copy(role, "roleUserType", u, "userType");
                    copy(role, "roleName", u, "userActor");
                    copy(role, "anBaoUIStyle", u, "anBaoUIStyle");
                    copy(role, "roleAnBaoType", u, "roleAnBaoType");
                }
                // the app goes on only when data is present (its trans() drops a null data)
                return resp(SUCCESS, "ok", Boolean.TRUE);
            }
        }
        return resp(FAILURE, "角色不存在", null);
    }

    private static void copy(Map<String, Object> from, String f, Map<String, Object> to, String t) {
        if (from.get(f) != null) {
            to.put(t, from.get(f));
        }
    }

    // ---------------------------------------------------------------- apps, reminders, web login

    /** Every app the users can open: the modules of "appModules" with their "moduleList". */
    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> appsByCode() {
        Map<String, Map<String, Object>> apps = new LinkedHashMap<>();
        for (Map<String, Object> module : Router.collection("appModules")) {
            Object list = module.get("moduleList");
            if (list instanceof List) {
                for (Object app : (List<Object>) list) {
                    Map<String, Object> a = (Map<String, Object>) app;
                    apps.putIfAbsent(String.valueOf(a.get("code")), a);
                }
            }
        }
        return apps;
    }

    /** AllAppsApiService / WorkbenchApi home/application: the user's always-used apps and all apps. */
    @SuppressWarnings("unchecked")
    private static Object applications(Req r) {
        Map<String, Map<String, Object>> apps = appsByCode();
        List<Object> common = new ArrayList<>();
        Object codes = r.session.user.get("commonAppCodes");
        if (codes instanceof List) {
            for (Object code : (List<Object>) codes) {
                Map<String, Object> app = apps.get(String.valueOf(code));
                if (app != null) {
                    common.add(Json.copy(app));
                }
            }
        }
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> module : Router.scoped("appModules", r)) { // a module may be limited to some users
            all.add(Router.visible(module));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("commonApplication", common);
        data.put("allApplication", all);
        return resp(SUCCESS, "ok", data);
    }

    /**
     * getDeviceDb (deviceBase/updateList): with no lastModifiedTime, the whole device file of the user's
     * community (data/files/ORGID_device.db) to download; after that, the spec's rows changed since then.
     */
    private static Object deviceDb(Req r, Map<String, Object> spec) {
        Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) Template.fill(spec.get("data"), r));
        String since = r.params.getOrDefault("lastModifiedTime", "");
        List<Object> changed = new ArrayList<>();
        if (since.isEmpty()) {
            String name = r.session.user.get("orgId") + "_device.db";
            data.put("downloadPath", BackendServer.fileBaseUrl + name + "/" + name);
        } else {
            for (Object row : (List<Object>) data.get("updateList")) {
                if (String.valueOf(((Map<String, Object>) row).get("lastModifiedTime")).compareTo(since) > 0) {
                    changed.add(row);
                }
            }
        }
        data.put("updateList", changed);
        return resp(SUCCESS, "ok", data);
    }

    /** AllAppsApiService.setMyApps: "codes" is a JSON array of app codes, each one an app of the list. */
    private static Object setCommonApps(Req r) {
        Object parsed;
        try {
            parsed = Json.parse(r.params.getOrDefault("codes", ""));
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (!(parsed instanceof List)) {
            return resp(FAILURE, "参数错误", null);
        }
        Map<String, Map<String, Object>> apps = appsByCode();
        List<Object> codes = new ArrayList<>();
        for (Object code : (List<?>) parsed) {
            String c = String.valueOf(code);
            if (!apps.containsKey(c)) {
                return resp(FAILURE, "应用不存在: " + c, null);
            }
            if (!codes.contains(c)) {
                codes.add(c);
            }
        }
        r.session.user.put("commonAppCodes", codes);
        return resp(SUCCESS, "ok", null);
    }

    /**
     * SettingsApiService.getReminderListByType: the reminders of a category; status "1" (on) or
     * "0", as the user last set them, else as in the data.
     */
    @SuppressWarnings("unchecked")
    private static Object noticeTypes(Req r) {
        String category = r.params.getOrDefault("category", "");
        Object on = r.session.user.get("noticeTypesOn");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> it : Router.scoped("noticeTypes", r)) {
            if (!category.isEmpty() && !category.equals(Router.stringOf(it.get("category")))) {
                continue;
            }
            Map<String, Object> m = Router.visible(it);
            if (on instanceof List) {
                m.put("status", ((List<Object>) on).contains(String.valueOf(it.get("type"))) ? "1" : "0");
            }
            out.add(m);
        }
        return resp(SUCCESS, "ok", out);
    }

    /**
     * SettingsApiService.postTypes: the body is the JSON array of the reminder types to turn on
     * ({type, category, typeName}); the user's other reminders of those categories go off.
     */
    @SuppressWarnings("unchecked")
    private static Object setNoticeTypes(Req r) {
        if (!(r.jsonBody instanceof List)) {
            return resp(FAILURE, "参数错误", null);
        }
        List<String> on = new ArrayList<>();
        for (Object o : (List<Object>) r.jsonBody) {
            if (o instanceof Map && ((Map<String, Object>) o).get("type") != null) {
                on.add(String.valueOf(((Map<String, Object>) o).get("type")));
            }
        }
        List<Map<String, Object>> types = Router.collection("noticeTypes");
        synchronized (types) {
            for (String t : on) {
                boolean known = false;
                for (Map<String, Object> it : types) {
                    known |= t.equals(String.valueOf(it.get("type")));
                }
                if (!known) {
                    return resp(FAILURE, "提醒类型不存在: " + t, null);
                }
            }
        }
        r.session.user.put("noticeTypesOn", on);
        return resp(SUCCESS, "ok", null);
    }

    /**
     * MainService.scanLogin (manager/qrLogin/notify): "state" names a login QR code the web page
     * showed (collection "qrLogins"). CONFIRM_LOGIN answers SUCCESS and uses the code up, QR_EXPIRED
     * for a code past its time or used, ACCESS_DENIED for a user not in the code's "webUsers";
     * CANCEL_LOGIN closes the code.
     */
    private static Object scanLogin(Req r) {
        String state = r.params.getOrDefault("state", "");
        String action = r.params.getOrDefault("action", "");
        Map<String, Object> qr = null;
        for (Map<String, Object> it : Router.collection("qrLogins")) {
            if (!state.isEmpty() && state.equals(String.valueOf(it.get("state")))) {
                qr = it;
            }
        }
        if (qr == null) {
            return resp(FAILURE, "二维码无效", null);
        }
        if (!"CONFIRM_LOGIN".equals(action) && !"CANCEL_LOGIN".equals(action)) {
            return resp(FAILURE, "参数错误", null);
        }
        String result;
        synchronized (qr) {
            Object expires = qr.get("expireTime");
            boolean expired = !"open".equals(String.valueOf(qr.get("status"))) || expires != null
                    && String.valueOf(Template.fill(expires, r)).compareTo(BackendServer.now("yyyy-MM-dd HH:mm:ss")) < 0;
            Object users = qr.get("webUsers");
            boolean allowed = users instanceof List && ((List<?>) users).contains(r.session.user.get("account"));
            if ("CANCEL_LOGIN".equals(action)) {
                if (!expired) {
                    qr.put("status", "cancelled");
                }
                result = expired ? "QR_EXPIRED" : "SUCCESS";
            } else if (expired) {
                result = "QR_EXPIRED";
            } else if (!allowed) {
                result = "ACCESS_DENIED";
            } else {
                qr.put("status", "used");
                qr.put("loginUser", r.session.user.get("account"));
                qr.put("loginTime", BackendServer.now("yyyy-MM-dd HH:mm:ss"));
                result = "SUCCESS";
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", result);
        return resp(SUCCESS, "ok", data);
    }

    /**
     * MainApi.getAppVersion (public): the version record of the signed-in user ("appVersion" in
     * users.json) where the user has one, else the endpoint's "data" for everybody.
     */
    private static Object appVersion(Req r, Map<String, Object> spec) {
        BackendServer.Session s = r.token == null ? null : BackendServer.sessions.get(r.token);
        Object own = s == null || s.expiresAt < System.currentTimeMillis() ? null : s.user.get("appVersion");
        return resp(SUCCESS, "ok", own != null ? own : spec.get("data"));
    }

    /**
     * MiddlePageApi.getProjectByLocation: the project (collection "leaderProjects") nearest to the
     * given point, if the point lies within the project's "distance" in metres.
     */
    private static Object nearestProject(Req r) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.params.getOrDefault("latitude", ""));
            lng = Double.parseDouble(r.params.getOrDefault("longitude", ""));
        } catch (NumberFormatException e) {
            return resp(FAILURE, "定位失败", null);
        }
        Map<String, Object> best = null;
        double bestMetres = Double.MAX_VALUE;
        for (Map<String, Object> p : Router.scoped("leaderProjects", r)) {
            double metres = metres(lat, lng, Double.parseDouble(String.valueOf(p.get("latitude"))),
                    Double.parseDouble(String.valueOf(p.get("longitude"))));
            double range = Double.parseDouble(String.valueOf(p.get("distance")));
            if (metres <= range && metres < bestMetres) {
                best = p;
                bestMetres = metres;
            }
        }
        if (best == null) {
            return resp(FAILURE, "当前位置不在项目范围内", null);
        }
        return resp(SUCCESS, "ok", Router.visible(best));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** MobileSignInService: the signed-in user's record of today (kept from the first read of the day on). */
    private static Map<String, Object> todaysSignIn(Req r) {
        String today = BackendServer.now("yyyy-MM-dd");
        for (Map<String, Object> it : Router.scoped("signInRecords", r)) {
            if (today.equals(Template.fill(it.get("signInDate"), r))) {
                return it;
            }
        }
        Map<String, Object> it = new LinkedHashMap<>();
        it.put("_user", r.session.user.get("account"));
        it.put("userId", r.session.user.get("userId"));
        it.put("signInDate", today);
        it.put("signInStatus", "0");
        it.put("signOutStatus", "0");
        Router.collection("signInRecords").add(it);
        return it;
    }

    /** MobileSignInService.signIn at a spot of the list: the day's first sign-in is on duty, the next off work. */
    private static Object signIn(Req r) {
        String spotId = r.params.getOrDefault("signInSpotId", "");
        Map<String, Object> spot = null;
        for (Map<String, Object> it : Router.scoped("signInSpots", r)) {
            if (spotId.equals(String.valueOf(it.get("signInSpotId")))) {
                spot = it;
            }
        }
        if (spot == null) {
            return resp(FAILURE, "不在打卡范围内", null);
        }
        Map<String, Object> rec = todaysSignIn(r);
        String side = "1".equals(rec.get("signInStatus")) ? "signOut" : "signIn";
        rec.put(side + "Status", "1");
        rec.put(side + "Time", BackendServer.now("HH:mm"));
        rec.put(side + "SpotDeviceCode", spot.get("deviceCode"));
        return resp(SUCCESS, "ok", Router.visible(rec));
    }

    /** MobileSignInService.getSignInRecordList: the user's days from startDate to endDate (yyyy-MM-dd), newest first. */
    private static Object signInRecords(Req r) {
        String from = r.params.getOrDefault("startDate", ""), to = r.params.getOrDefault("endDate", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : Router.scoped("signInRecords", r)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> rec = (Map<String, Object>) Template.fill(Router.visible(it), r);
            String date = String.valueOf(rec.get("signInDate"));
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                out.add(rec);
            }
        }
        out.sort((a, b) -> String.valueOf(b.get("signInDate")).compareTo(String.valueOf(a.get("signInDate"))));
        return resp(SUCCESS, "ok", out);
    }

    /**
     * UniversalQRCodeService.getUQBusinessList: the owner whose code (as scanned, the "ciphertext") is in uqOwners,
     * with what is theirs and still to handle: activities to sign in to, parcels and deposits to pick up, goods to let
     * out, lendings to confirm or return, venue reservations to verify and trainer bookings waiting for verification.
     */
    @SuppressWarnings("unchecked")
    private static Object uqMatters(Req r) {
        String code = r.params.getOrDefault("ciphertext", "");
        Map<String, Object> owner = null;
        for (Map<String, Object> it : Router.scoped("uqOwners", r)) {
            if (code.equals(it.get("ciphertext"))) {
                owner = it;
            }
        }
        if (owner == null) {
            return resp(FAILURE, "无效二维码", null);
        }
        Map<String, Object> data = Router.visible(owner);
        data.remove("ciphertext");
        Object ownerId = owner.get("userId");
        List<Object> sites = new ArrayList<>();
        for (Map<String, Object> it : Router.scoped("siteOrders", r)) {
            if (ownerId.equals(it.get("ownerId")) && "1".equals(String.valueOf(it.get("cancelStatus")))) {
                Map<String, Object> site = new LinkedHashMap<>();
                site.put("orderId", it.get("orderId"));
                site.put("placeName", it.get("placeName"));
                List<Object> times = new ArrayList<>();
                for (Map<String, Object> t : (List<Map<String, Object>>) it.get("scheduleList")) {
                    times.add(Map.of("scheduleTime", t.get("dateTime")));
                }
                site.put("scheduleList", times);
                sites.add(site);
            }
        }
        List<Object> bookings = new ArrayList<>();
        for (Map<String, Object> it : Router.scoped("fitnessBookings", r)) {
            if (ownerId.equals(it.get("ownerId")) && "2".equals(String.valueOf(it.get("orderStatus")))) {
                Map<String, Object> b = new LinkedHashMap<>(Router.visible(it));
                b.put("orderId", it.get("orderNo"));
                bookings.add(b);
            }
        }
        Object phone = owner.get("ownerAssetUserPhone");
        data.put("activityList", uqOwn(r, "activitySigns", List.of("joinUserPhone"), phone, "_pending", List.of("true"),
                "joinCode=qrCode"));
        data.put("expressList", uqOwn(r, "expresses", List.of("userId"), ownerId, "acceptState", List.of("0")));
        data.put("depositList", uqOwn(r, "deposits", List.of("userMobile"), phone, "status", List.of("1")));
        List<Object> goodsOut = uqOwn(r, "goodsOut", List.of("ownerId", "userId"), ownerId, "status", List.of("0"),
                "passCode=qrCode");
        for (Object g : goodsOut) { // the planned time of a release not yet let out is its passTime
            String at = String.valueOf(Template.fill(((Map<String, Object>) g).get("passTime"), r));
            ((Map<String, Object>) g).put("planOutDate", at.substring(0, Math.min(10, at.length())));
            ((Map<String, Object>) g).put("planOutTime", at.length() > 11 ? at.substring(11, Math.min(16, at.length())) : "");
        }
        data.put("goodsOutList", goodsOut);
        data.put("goodsList", uqOwn(r, "lendOrders", List.of("lendUserId"), ownerId, "lendStatus", List.of("0", "1")));
        data.put("reservationPlaceList", sites);
        data.put("fitnessBookingList", bookings);
        return resp(SUCCESS, "ok", Template.fill(data, r));
    }

    /**
     * The records of col that one of the fields gives to the owner (key: their userId or phone) and whose state field
     * holds one of states, each with the fields named "to=from" copied under the names the app's bean reads.
     */
    private static List<Object> uqOwn(Req r, String col, List<String> fields, Object key, String state, List<String> states,
                                      String... renamed) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> it : Router.scoped(col, r)) {
            if (fields.stream().anyMatch(f -> String.valueOf(key).equals(String.valueOf(it.get(f))))
                    && states.contains(String.valueOf(it.get(state)))) {
                Map<String, Object> row = Router.visible(it);
                for (String to : renamed) {
                    row.put(to.substring(0, to.indexOf('=')), it.get(to.substring(to.indexOf('=') + 1)));
                }
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Item lending (itemborrowing.json), before the entry's own answer: each goods' surplusNum is its stock (_stock)
     * less what the lendings still out (lendStatus 1) have not brought back (noReturnNum).
     */
    @SuppressWarnings("unchecked")
    private static void lendStock() {
        for (Map<String, Object> c : Router.collection("lendCategories")) {
            for (Map<String, Object> g : (List<Map<String, Object>>) c.get("goodsList")) {
                int out = 0;
                for (Map<String, Object> o : Router.collection("lendOrders")) {
                    if ("1".equals(String.valueOf(o.get("lendStatus"))) && o.get("orderGoodsList") instanceof List) {
                        for (Map<String, Object> l : (List<Map<String, Object>>) o.get("orderGoodsList")) {
                            if (String.valueOf(g.get("goodsId")).equals(String.valueOf(l.get("goodsId")))) {
                                out += (int) Double.parseDouble(String.valueOf(l.getOrDefault("noReturnNum", "0")));
                            }
                        }
                    }
                }
                synchronized (g) {
                    g.put("surplusNum", String.valueOf(((Number) g.get("_stock")).intValue() - out));
                }
            }
        }
    }

    /**
     * Item lending's return (goods/lend/order/return), before the entry's own answer: each goods of the lending (by
     * orderId) takes back the count the app sends for it (lendGoodsStr, a JSON array of goodsId and returnNum): its
     * returnNum grows and its noReturnNum is what is still out; the lending is returned (lendStatus 2) once none is out.
     */
    @SuppressWarnings("unchecked")
    private static void lendReturn(Req r) {
        Map<String, Object> order = Router.find("lendOrders", Map.of("orderId", "orderId"), r);
        Object sent = Json.parse(r.params.getOrDefault("lendGoodsStr", "[]"));
        if (order == null || !(order.get("orderGoodsList") instanceof List) || !(sent instanceof List)) {
            return;
        }
        synchronized (order) {
            boolean out = false;
            for (Map<String, Object> g : (List<Map<String, Object>>) order.get("orderGoodsList")) {
                int back = (int) Double.parseDouble(String.valueOf(g.getOrDefault("returnNum", "0")));
                for (Map<String, Object> s : (List<Map<String, Object>>) sent) {
                    if (String.valueOf(g.get("goodsId")).equals(String.valueOf(s.get("goodsId")))) {
                        back += (int) Double.parseDouble(String.valueOf(s.getOrDefault("returnNum", "0")));
                    }
                }
                int lent = (int) Double.parseDouble(String.valueOf(g.getOrDefault("lendNum", "0")));
                g.put("returnNum", String.valueOf(back));
                g.put("noReturnNum", String.valueOf(lent - back));
                out |= lent > back;
            }
            order.put("lendStatus", out ? "1" : "2");
        }
    }

    /** express/getExpressNumberWhetherMatch: whether the parcel number has the courier's number form (_numberForm, a regular expression). */
    private static boolean expNumberFits(Map<String, Object> firm, String expNum) {
        return firm != null && expNum != null && expNum.replace(" ", "").matches(String.valueOf(firm.get("_numberForm")));
    }

    /**
     * Parcels (express.json): the residents ("expResidents") whose phone ends with the digits typed ("mobile"): with a
     * "field", whether there is one, as that field; else a page of them as the owner list by phone reads them, each with
     * its room ("unitRooms").
     */
    private static Object residentsByPhone(Req r, Map<String, Object> spec) {
        String tail = r.params.getOrDefault("mobile", "");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> it : Router.scoped("expResidents", r)) {
            if (tail.isEmpty() || !String.valueOf(it.get("userPhone")).endsWith(tail)) {
                continue;
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("userID", it.get("userId"));
            one.put("userName", it.get("userName"));
            one.put("userMobile", it.get("userPhone"));
            one.put("userSource", it.get("userSource"));
            for (Map<String, Object> room : Router.scoped("unitRooms", r)) {
                if (String.valueOf(room.get("roomId")).equals(String.valueOf(it.get("roomId")))) {
                    Map<String, Object> building = new LinkedHashMap<>();
                    building.put("blockName", room.get("blockName"));
                    building.put("buildingNumber", room.get("buildingNumber"));
                    building.put("hasHouseInfo", 1);
                    Map<String, Object> house = new LinkedHashMap<>();
                    house.put("unit", room.get("entranceNumber"));
                    house.put("roomId", room.get("roomId"));
                    house.put("room", room.get("room"));
                    one.put("userAddress", new LinkedHashMap<>(Map.of("building", building, "house", house)));
                }
            }
            found.add(one);
        }
        if (spec.get("field") instanceof String) {
            return resp(SUCCESS, "ok", new LinkedHashMap<>(Map.of((String) spec.get("field"), !found.isEmpty())));
        }
        return resp(SUCCESS, "ok", Router.paged(found, r));
    }

    /** express/company/list: the couriers whose number form the number (expNum) has ("list"), then the others ("otherCompanyList"). */
    private static Object expFirmsByNumber(Req r) {
        List<Object> fits = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> it : Router.scoped("expCompanies", r)) {
            (expNumberFits(it, r.params.get("expNum")) ? fits : others).add(Router.visible(it));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", fits);
        data.put("otherCompanyList", others);
        return resp(SUCCESS, "ok", data);
    }

    /**
     * Shared parking (sharedparking.json), before the entry's own answer: each order whose car came in gets its overdue
     * time (from the reservation's end, or a later entry, to the car's exit, or to now while it is parked) and its charges (each begun hour
     * within the reservation at its _hourPrice, each begun overdue hour at its _overduePrice) from its times.
     */
    private static void sharedParkTimes(Req r) {
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        for (Map<String, Object> o : Router.collection("sharedParkingOrders")) {
            synchronized (o) {
                String in = String.valueOf(Template.fill(o.get("enterTime"), r));
                if (in.length() < 16) {
                    continue;
                }
                java.time.LocalDateTime enter = java.time.LocalDateTime.parse(in.substring(0, 16), f);
                java.time.LocalDateTime end = java.time.LocalDateTime.parse(
                        String.valueOf(Template.fill(o.get("reserveEndTime"), r)).substring(0, 16), f);
                java.time.LocalDateTime stop = "2".equals(o.get("carStatus")) ? java.time.LocalDateTime.parse(
                        String.valueOf(Template.fill(o.get("outTime"), r)).substring(0, 16), f) : java.time.LocalDateTime.now();
                long parked = Math.max(0, java.time.Duration.between(enter, stop.isBefore(end) ? stop : end).toMinutes());
                long over = Math.max(0, java.time.Duration.between(enter.isAfter(end) ? enter : end, stop).toMinutes());
                double fee = (parked + 59) / 60 * ((Number) o.get("_hourPrice")).doubleValue();
                double late = (over + 59) / 60 * ((Number) o.get("_overduePrice")).doubleValue();
                o.put("overdueHour", String.valueOf(over / 60));
                o.put("overdueMinute", String.valueOf(over % 60));
                o.put("_overdue", over > 0);
                o.put("amount", fee + late);
                o.put("_money", Map.of("amount", Template.money(fee + late), "details", List.of(
                        Map.of("name", "停车费", "amount", Template.money(fee)),
                        Map.of("name", "逾期费", "amount", Template.money(late)))));
            }
        }
    }

    /**
     * estates/pay: the order of the spec's collections ("orders") found "by" the request. An offline payment
     * (payType 0, the staff confirm the money received) marks it paid with the spec's "set" and tells the user over
     * the long connection (LongConn, code 1.1.2.3, body serialNumber = the order's orderNo, payStatus 1), as the
     * backend does when an order is paid, and its bills are no longer due (billsPaid); the other orders still to pay
     * that hold one of those bills are closed (orderStatus 5, as estates/closeEstatesOrder does), and paying a closed
     * order is refused, so no bill is paid twice; another pay type leaves the order waiting for the payer.
     */
    private static Object payOrder(Req r, Map<String, Object> spec) {
        Map<String, Object> order = null;
        for (Object col : (List<Object>) spec.get("orders")) {
            order = Router.find(String.valueOf(col), (Map<String, Object>) spec.get("by"), r);
            if (order != null) {
                break;
            }
        }
        if (order == null) {
            return resp(FAILURE, "订单不存在", null);
        }
        if ("5".equals(Router.stringOf(order.get("orderStatus")))) {
            return resp(FAILURE, "订单已关闭", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("serialNumber", order.get("orderNo"));
        data.put("totalPrice", order.get("orderMoney"));
        if ("0".equals(r.params.get("payType"))) {
            synchronized (order) {
                order.putAll((Map<String, Object>) Template.fill(Json.copy(spec.get("set")), r));
                order.put("invoiceTitle", r.params.getOrDefault("invoiceTitle", ""));
            }
            billsPaid(order, spec);
            List<Object> paidBills = billIds(order);
            for (Object col : (List<Object>) spec.get("orders")) {
                for (Map<String, Object> o : Router.collection(String.valueOf(col))) {
                    if (o != order && List.of("0", "1").contains(Router.stringOf(o.get("orderStatus")))
                            && !java.util.Collections.disjoint(billIds(o), paidBills)) {
                        synchronized (o) {
                            o.put("orderStatus", "5");
                        }
                    }
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("serialNumber", order.get("orderNo"));
            body.put("payStatus", "1");
            LongConn.send(r.token, "1.1.2.3", body);
        }
        return resp(SUCCESS, "ok", data);
    }

    /** The ids of the bills an order's details hold (the idList of each of their periods). */
    @SuppressWarnings("unchecked")
    private static List<Object> billIds(Map<String, Object> order) {
        List<Object> ids = new ArrayList<>();
        for (Object g : order.get("details") instanceof List ? (List<Object>) order.get("details") : List.of()) {
            for (Object p : (List<Object>) ((Map<String, Object>) g).getOrDefault("billDetailList", List.of())) {
                ids.addAll((List<Object>) ((Map<String, Object>) p).getOrDefault("idList", List.of()));
            }
        }
        return ids;
    }

    /** home/…/taskPlanNum: tomorrow, week and month are the open counts of that period's plan rows (workbenchTasks
     *  "_list" "2", "_dateType" 1, 2, 3), tallied as spec's list tallies them. */
    private static Object planNum(Req r, Map<String, Object> spec) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<String> periods = List.of("tomorrow", "week", "month");
        for (int i = 0; i < periods.size(); i++) {
            Map<String, Object> rows = new LinkedHashMap<>(spec);
            rows.put("where", Map.of("_list", "2", "_dateType", String.valueOf(i + 1)));
            int open = 0;
            for (Map<String, Object> row : Router.select(rows, r)) {
                open += Integer.parseInt(Router.stringOf(row.get("surplusCountNum")));
            }
            out.put(periods.get(i), open);
        }
        return resp(SUCCESS, "ok", out);
    }

    /**
     * Fees (livingpayment.json), before the entry's own answer: each room's refusePayTime (payRooms, callTaskRooms, by
     * houseId) is the number of its latest collection calls (callRecords classify 1, by callTime) in a row that were
     * refused (callWish 2), as its row's 连续拒缴N次 reads; each task room's rates are the share paid of its bills, paid
     * (the details of its paid orders, estatesOrders orderStatus 2 or 3) and due (yearBillItems), by billYear:
     * thisYearRate this year's, formerYearRate the years before, fullRate all of them (100% where there are none).
     */
    @SuppressWarnings("unchecked")
    private static void feeTallies() {
        for (String col : List.of("payRooms", "callTaskRooms")) {
            for (Map<String, Object> room : Router.collection(col)) {
                List<Map<String, Object>> calls = new ArrayList<>();
                for (Map<String, Object> c : Router.collection("callRecords")) {
                    if (Router.stringOf(c.get("houseId")).equals(Router.stringOf(room.get("houseId"))) && "1".equals(Router.stringOf(c.get("classify")))) {
                        calls.add(c);
                    }
                }
                calls.sort((a, b) -> String.valueOf(b.get("callTime")).compareTo(String.valueOf(a.get("callTime"))));
                int refused = 0;
                while (refused < calls.size() && "2".equals(Router.stringOf(calls.get(refused).get("callWish")))) {
                    refused++;
                }
                synchronized (room) {
                    room.put("refusePayTime", refused);
                }
            }
        }
        List<Object[]> groups = new ArrayList<>(); // {bill group, paid}
        for (Map<String, Object> o : Router.collection("estatesOrders")) {
            if (List.of("2", "3").contains(Router.stringOf(o.get("orderStatus"))) && o.get("details") instanceof List) {
                ((List<Object>) o.get("details")).forEach(g -> groups.add(new Object[] {g, true}));
            }
        }
        Router.collection("yearBillItems").forEach(g -> groups.add(new Object[] {g, false}));
        int now = Integer.parseInt(BackendServer.now("yyyy"));
        for (Map<String, Object> room : Router.collection("callTaskRooms")) {
            java.math.BigDecimal[] s = new java.math.BigDecimal[6]; // paid and all: this year, the years before, every year
            java.util.Arrays.fill(s, java.math.BigDecimal.ZERO);
            for (Object[] e : groups) {
                Map<String, Object> g = (Map<String, Object>) e[0];
                if (!Router.stringOf(g.get("roomId")).equals(Router.stringOf(room.get("houseId")))) {
                    continue;
                }
                int y = Integer.parseInt(Router.stringOf(g.get("billYear")));
                for (Object p : (List<Object>) g.getOrDefault("billDetailList", List.of())) {
                    java.math.BigDecimal m = new java.math.BigDecimal(String.valueOf(((Map<String, Object>) p).get("totalPrice")));
                    for (int k : y == now ? new int[] {0, 4} : y < now ? new int[] {2, 4} : new int[] {4}) {
                        s[k] = (Boolean) e[1] ? s[k].add(m) : s[k];
                        s[k + 1] = s[k + 1].add(m);
                    }
                }
            }
            synchronized (room) {
                for (int k = 0; k < 6; k += 2) {
                    room.put(List.of("thisYearRate", "formerYearRate", "fullRate").get(k / 2), s[k + 1].signum() == 0 ? "100%"
                            : s[k].multiply(java.math.BigDecimal.valueOf(100)).divide(s[k + 1], 0, java.math.RoundingMode.HALF_UP) + "%");
                }
            }
        }
    }

    /**
     * Before the entry's own answer: the amount of each object of a submitted list ("amounts": {"list": "field"}) with
     * two decimals, as the backend answers money (what "money" does for a submitted field of its own).
     */
    @SuppressWarnings("unchecked")
    private static void listMoney(Req r, Map<String, Object> spec) {
        if (!(r.jsonBody instanceof Map)) {
            return;
        }
        for (Map.Entry<String, Object> a : ((Map<String, Object>) spec.get("amounts")).entrySet()) {
            Object list = ((Map<String, Object>) r.jsonBody).get(a.getKey());
            for (Object o : list instanceof List ? (List<Object>) list : List.of()) {
                if (o instanceof Map && ((Map<String, Object>) o).containsKey(String.valueOf(a.getValue()))) {
                    ((Map<String, Object>) o).put(String.valueOf(a.getValue()), Template.money(((Map<String, Object>) o).get(String.valueOf(a.getValue()))));
                }
            }
        }
    }

    /** The fields of a resident's profile that count toward its completeness, besides the age (livingStatus for elders only). */
    private static final List<String> RESIDENT_PROFILE = List.of("sex", "mobileNums", "idnumber", "politicalStatus",
            "hasNanny", "marriage", "speakingRight", "healthStatus", "hasPetList", "hobby", "livingStatus");

    /**
     * A patrol point checked (electronicPatrol/dot, epatrol.json): the entry's update marks the point; the point search's
     * item of its pointId ("pointList") then shows its checker and way as 最近巡更, and its route ("routes"), once none of
     * the route's points is left unchecked (status "0"), takes the status "done" gives for its own and the finish time.
     */
    @SuppressWarnings("unchecked")
    private static Object patrolDot(Req r, Map<String, Object> spec) {
        Object out = Router.answer(spec, r);
        Map<String, Object> point = Router.find((String) spec.get("update"), (Map<String, Object>) spec.get("by"), r);
        if (point == null) {
            return out;
        }
        String route = String.valueOf(point.get("routeLogId"));
        for (Map<String, Object> it : Router.collection((String) spec.get("pointList"))) {
            if (String.valueOf(point.get("pointId")).equals(String.valueOf(it.get("pointId")))) {
                it.put("lastDealUserName", point.get("dealUserName"));
                it.put("lastDealType", point.get("type"));
            }
        }
        for (Map<String, Object> it : Router.collection((String) spec.get("update"))) {
            if (route.equals(String.valueOf(it.get("routeLogId"))) && "0".equals(String.valueOf(it.get("status")))) {
                return out;
            }
        }
        Map<String, Object> done = (Map<String, Object>) spec.get("done");
        for (Map<String, Object> it : Router.collection((String) spec.get("routes"))) {
            if (route.equals(String.valueOf(it.get("routeLogId"))) && done.containsKey(String.valueOf(it.get("status")))) {
                it.put("status", done.get(String.valueOf(it.get("status"))));
                it.put("finishTime", BackendServer.now("yyyy-MM-dd HH:mm:ss"));
            }
        }
        return out;
    }

    /**
     * Resident verification (visitowner.json, addUserInfo and updateUserInfo), before the entry's own answer: the
     * submitted resident's age (the estimated one, or from the birthday) gives its age group ageScope, 1 老人 from 60
     * (as the edit screen asks elders' dwelling from 60), 2 儿童 up to 14 (the age up to which it asks no phones), else
     * 3; completeNum counts the filled profile fields of totalCompleteNum, and completeFlag is 1 when all are filled.
     */
    @SuppressWarnings("unchecked")
    private static void residentProfile(Req r) {
        if (!(r.jsonBody instanceof Map)) {
            return;
        }
        Map<String, Object> b = (Map<String, Object>) r.jsonBody;
        int age = -1;
        String birthday = String.valueOf(b.getOrDefault("birthday", ""));
        if ("2".equals(String.valueOf(b.get("ageSource")))) {
            try {
                age = Integer.parseInt(String.valueOf(b.get("age")).trim());
            } catch (NumberFormatException e) {
                age = -1;
            }
        } else if (birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            age = java.time.Period.between(java.time.LocalDate.parse(birthday.substring(0, 10)), java.time.LocalDate.now()).getYears();
            b.put("age", String.valueOf(age));
        }
        if (age >= 0) {
            b.put("ageScope", age >= 60 ? 1 : age <= 14 ? 2 : 3);
        }
        int filled = age >= 0 ? 1 : 0;
        int total = 1;
        for (String f : RESIDENT_PROFILE) {
            if (f.equals("livingStatus") && age < 60) {
                continue;
            }
            Object v = b.get(f);
            total++;
            if (v != null && !String.valueOf(v).isEmpty() && !(v instanceof List && ((List<Object>) v).isEmpty())) {
                filled++;
            }
        }
        b.put("completeNum", filled);
        b.put("totalCompleteNum", total);
        b.put("completeFlag", filled == total ? 1 : 0);
    }

    /**
     * The bills a payer chose (estates/estatesOrderShowDetail, genEstatesOrder): of the bill groups of the spec's "bills"
     * collection for the room (roomId), the years in yearList whole, of the others the periods whose idList holds one
     * of idList's ids. They go into the request body under the spec's "field" (an add keeps them) and into the answer's
     * data; then the entry answers as its other keys say.
     */
    @SuppressWarnings("unchecked")
    private static Object chosenBills(Req r, Map<String, Object> spec) {
        List<String> years = List.of(r.params.getOrDefault("yearList", "").split(","));
        List<String> ids = List.of(r.params.getOrDefault("idList", "").split(","));
        List<Object> chosen = new ArrayList<>();
        for (Map<String, Object> g : Router.scoped((String) spec.get("bills"), r)) {
            Map<String, Object> group = Router.visible(g);
            List<Object> periods = (List<Object>) group.get("billDetailList");
            if (!years.contains(String.valueOf(group.get("billYear")))) {
                periods.removeIf(p -> java.util.Collections.disjoint(ids,
                        (List<Object>) ((Map<String, Object>) p).getOrDefault("idList", List.of())));
            }
            if (String.valueOf(group.get("roomId")).equals(r.params.get("roomId")) && !periods.isEmpty()) {
                chosen.add(group);
            }
        }
        Map<String, Object> body = r.jsonBody instanceof Map ? (Map<String, Object>) r.jsonBody : new LinkedHashMap<>();
        body.put((String) spec.get("field"), chosen);
        r.jsonBody = body;
        Map<String, Object> out = (Map<String, Object>) Router.answer(spec, r);
        if (out.get("data") instanceof Map) {
            ((Map<String, Object>) out.get("data")).put((String) spec.get("field"), Json.copy(chosen));
        }
        return out;
    }

    /**
     * A bill's detail by month (estates/getEstatesDetailByMonth, fees): the first group whose periods hold one of the
     * idList, with those periods only; for payStatus 1 (an order's bills) the details of the spec's "orders" are
     * looked in first, else the bills still due of "bills" first. An order's billPDFUrl comes with it.
     */
    @SuppressWarnings("unchecked")
    private static Object billDetail(Req r, Map<String, Object> spec) {
        List<String> ids = List.of(r.params.getOrDefault("idList", "").split(","));
        List<Object[]> due = new ArrayList<>(); // {group, its order or null}
        List<Object[]> ordered = new ArrayList<>();
        for (Map<String, Object> g : Router.scoped((String) spec.get("bills"), r)) {
            due.add(new Object[] {g, null});
        }
        for (Map<String, Object> o : Router.scoped((String) spec.get("orders"), r)) {
            for (Object g : o.get("details") instanceof List ? (List<Object>) o.get("details") : List.of()) {
                ordered.add(new Object[] {g, o});
            }
        }
        if ("1".equals(r.params.get("payStatus"))) {
            ordered.addAll(due);
            due = ordered;
        } else {
            due.addAll(ordered);
        }
        for (Object[] g : due) {
            Map<String, Object> group = Router.visible((Map<String, Object>) g[0]);
            List<Object> periods = (List<Object>) group.getOrDefault("billDetailList", new ArrayList<>());
            periods.removeIf(p -> java.util.Collections.disjoint(ids,
                    (List<Object>) ((Map<String, Object>) p).getOrDefault("idList", List.of())));
            if (!periods.isEmpty()) {
                if (g[1] != null) {
                    group.put("billPDFUrl", ((Map<String, Object>) g[1]).get("billPDFUrl"));
                }
                return resp(SUCCESS, "ok", group);
            }
        }
        return resp(FAILURE, "账单不存在", null);
    }

    /**
     * The charge items of a room's bills in a year (estates/listEstatesPaymentChargeItem, fees): one {code, name} per
     * chargeItemId of the spec's "bills" of that roomId and billYear; code is what the bill list filters by.
     */
    private static Object chargeItems(Req r, Map<String, Object> spec) {
        Map<Object, Object> items = new LinkedHashMap<>();
        for (Map<String, Object> g : Router.scoped((String) spec.get("bills"), r)) {
            if (String.valueOf(g.get("roomId")).equals(r.params.get("roomId"))
                    && String.valueOf(g.get("billYear")).equals(r.params.get("billYear"))) {
                items.putIfAbsent(g.get("chargeItemId"), new LinkedHashMap<>(Map.of("code", g.get("chargeItemId"), "name", g.get("item"))));
            }
        }
        return resp(SUCCESS, items.isEmpty() ? "暂无收费项目" : "ok", new ArrayList<>(items.values()));
    }

    /**
     * A paid order's bills are no longer due (estates/pay): the periods of the order's details (by their idList) leave
     * the room's groups of the spec's "bills" (a group left with none goes too); then, from the bills left, the room's
     * yearly counts and totals (yearPayment of its item in "years", by roomId) and, for each collection of "flags" (by
     * houseId), its two paid flags (this year, last year) and _dueTypes (1 this year, 2 a later year, 3 last year,
     * 4 any earlier year) are worked out again.
     */
    @SuppressWarnings("unchecked")
    private static void billsPaid(Map<String, Object> order, Map<String, Object> spec) {
        if (!(spec.get("bills") instanceof String) || !(order.get("details") instanceof List)) {
            return;
        }
        String room = String.valueOf(order.get("roomId"));
        List<Object> paid = new ArrayList<>();
        for (Object g : (List<Object>) order.get("details")) {
            for (Object p : (List<Object>) ((Map<String, Object>) g).getOrDefault("billDetailList", List.of())) {
                paid.addAll((List<Object>) ((Map<String, Object>) p).getOrDefault("idList", List.of()));
            }
        }
        if (paid.isEmpty()) {
            return;
        }
        Map<String, Object[]> due = new java.util.TreeMap<>(); // year: {count, total}
        List<Map<String, Object>> bills = Router.collection((String) spec.get("bills"));
        synchronized (bills) {
            for (java.util.Iterator<Map<String, Object>> i = bills.iterator(); i.hasNext(); ) {
                Map<String, Object> g = i.next();
                if (!room.equals(String.valueOf(g.get("roomId")))) {
                    continue;
                }
                List<Object> periods = (List<Object>) g.get("billDetailList");
                periods.removeIf(p -> !java.util.Collections.disjoint(paid,
                        (List<Object>) ((Map<String, Object>) p).getOrDefault("idList", List.of())));
                if (periods.isEmpty()) {
                    i.remove();
                    continue;
                }
                Object[] y = due.computeIfAbsent(String.valueOf(g.get("billYear")), k -> new Object[] {0, java.math.BigDecimal.ZERO});
                for (Object p : periods) {
                    y[0] = (Integer) y[0] + 1;
                    y[1] = ((java.math.BigDecimal) y[1]).add(new java.math.BigDecimal(String.valueOf(((Map<String, Object>) p).get("totalPrice"))));
                }
            }
        }
        List<Object> years = new ArrayList<>();
        due.forEach((year, y) -> years.add(new LinkedHashMap<>(Map.of("year", year, "total", y[0], "totalPrice", Template.money(y[1])))));
        for (Map<String, Object> it : Router.collection((String) spec.get("years"))) {
            if (room.equals(String.valueOf(it.get("roomId")))) {
                synchronized (it) {
                    it.put("yearPayment", years);
                }
            }
        }
        int now = Integer.parseInt(BackendServer.now("yyyy"));
        List<Object> types = new ArrayList<>();
        for (String year : due.keySet()) {
            int y = Integer.parseInt(year);
            for (String t : y == now ? List.of("1") : y > now ? List.of("2") : y == now - 1 ? List.of("3", "4") : List.of("4")) {
                if (!types.contains(t)) {
                    types.add(t);
                }
            }
        }
        for (Map.Entry<String, Object> f : ((Map<String, Object>) spec.get("flags")).entrySet()) {
            List<Object> names = (List<Object>) f.getValue();
            for (Map<String, Object> it : Router.collection(f.getKey())) {
                if (room.equals(String.valueOf(it.get("houseId")))) {
                    synchronized (it) {
                        it.put(String.valueOf(names.get(0)), !due.containsKey(String.valueOf(now)));
                        it.put(String.valueOf(names.get(1)), !due.containsKey(String.valueOf(now - 1)));
                        it.put("_dueTypes", types);
                    }
                }
            }
        }
    }

    /**
     * A task that several people share, each doing their own part (supervisionTask/finishTask, supervise.json): in the
     * item of the spec's "update" collection found "by" the request, the signed-in user's object (by userName) of the
     * list "part" takes the fields "mine"; the item itself takes "set" once every object of that list has them.
     */
    @SuppressWarnings("unchecked")
    private static Object ownPart(Req r, Map<String, Object> spec) {
        Map<String, Object> item = Router.find((String) spec.get("update"), (Map<String, Object>) spec.get("by"), r);
        if (item == null) {
            return resp(FAILURE, "记录不存在", null);
        }
        Map<String, Object> mine = (Map<String, Object>) spec.get("mine");
        synchronized (item) {
            boolean all = true;
            for (Object o : (List<Object>) item.getOrDefault((String) spec.get("part"), List.of())) {
                Map<String, Object> one = (Map<String, Object>) o;
                if (String.valueOf(r.session.user.get("userName")).equals(String.valueOf(one.get("userName")))) {
                    one.putAll(mine);
                }
                all &= one.entrySet().containsAll(mine.entrySet());
            }
            if (all) {
                item.putAll((Map<String, Object>) spec.get("set"));
            }
        }
        return resp(SUCCESS, "ok", null);
    }

    /**
     * Supervision (supervisionTask/finishTask, supervise.json), before ownPart: the records the signed-in user submits
     * (resultAddList) join the report on that task at that community in the collection "report" (made on the first
     * submit from the community and the task), each with the content and second category of its standard in the
     * standard list the app was given ("standards": that entry). The report's final score is 100 less the records'
     * deductions (plus the awards, type 4), its rectify count that of its problem items (type 1).
     */
    @SuppressWarnings("unchecked")
    private static void checkReport(Req r, Map<String, Object> spec) {
        Map<String, Object> community = Router.find((String) spec.get("update"), (Map<String, Object>) spec.get("by"), r);
        Map<String, Object> task = Router.find("superviseTasks", Map.of("taskId", "taskId"), r);
        Object records = r.jsonBody instanceof Map ? ((Map<String, Object>) r.jsonBody).get("resultAddList") : null;
        if (community == null || task == null || !(records instanceof List)) {
            return;
        }
        Map<String, Map<String, Object>> standards = new LinkedHashMap<>();
        standards(Template.fill(Json.copy(BackendServer.endpoints.get((String) spec.get("standards")).get("data")), r), standards);
        List<Map<String, Object>> reports = Router.collection((String) spec.get("report"));
        synchronized (reports) {
            Map<String, Object> report = reports.stream().filter(it -> community.get("id").equals(it.get("_taskCommunityId"))).findFirst().orElse(null);
            if (report == null) {
                report = new LinkedHashMap<>(Map.of("_taskCommunityId", community.get("id"), "communityId", community.get("communityId"),
                        "communityName", community.get("communityName"), "planName", task.get("taskName"), "type", task.get("type"),
                        "planLevelCode", 3, "rectifyFinishedCount", 0, "standardDetailList", new ArrayList<>()));
                reports.add(0, report);
            }
            List<Object> details = (List<Object>) report.get("standardDetailList");
            for (Object o : (List<Object>) records) {
                Map<String, Object> rec = (Map<String, Object>) o;
                Map<String, Object> st = standards.getOrDefault(String.valueOf(rec.get("taskStandardId")), Map.of());
                Map<String, Object> d = new LinkedHashMap<>();
                for (String f : List.of("type", "deductScore", "description", "rectifyOpinion")) {
                    d.put(f, rec.get(f));
                }
                d.put("content", st.get("content"));
                d.put("secondCategoryId", st.get("secondCategoryId"));
                d.put("imgs", rec.get("urlPath") == null ? List.of() : List.of(String.valueOf(rec.get("urlPath")).split(",")));
                d.put("executeTime", rec.get("inTime"));
                d.put("userName", r.session.user.get("userName"));
                details.add(d);
            }
            java.math.BigDecimal score = java.math.BigDecimal.valueOf(100);
            int problems = 0;
            for (Object o : details) {
                String type = Router.stringOf(((Map<String, Object>) o).get("type"));
                Object deduct = ((Map<String, Object>) o).get("deductScore");
                if (deduct != null && !String.valueOf(deduct).isEmpty() && !"2".equals(type) && !"3".equals(type)) {
                    java.math.BigDecimal n = new java.math.BigDecimal(String.valueOf(deduct));
                    score = "4".equals(type) ? score.add(n) : score.subtract(n);
                }
                problems += "1".equals(type) ? 1 : 0;
            }
            report.put("finalScore", score.stripTrailingZeros().toPlainString());
            report.put("releaseTime", BackendServer.now("yyyy-MM-dd"));
            report.put("rectifyTotalCount", problems);
            report.put("rectifyProgress", problems > 0 ? "整改中" : "已完成");
            report.put("rectifyProgressCode", problems > 0 ? 1 : 2);
        }
    }

    /** Each object of the standard list that has a content (a standard), by its id. */
    @SuppressWarnings("unchecked")
    private static void standards(Object v, Map<String, Map<String, Object>> out) {
        if (v instanceof Map && ((Map<String, Object>) v).containsKey("content")) {
            out.put(String.valueOf(((Map<String, Object>) v).get("id")), (Map<String, Object>) v);
        }
        for (Object o : v instanceof Map ? ((Map<String, Object>) v).values() : v instanceof List ? (List<Object>) v : List.of()) {
            standards(o, out);
        }
    }

    /**
     * A performance appraisal (supplierAppraise/submitTaskDetail and confirmReport, performance.json): in the item the
     * entry's update finds, each object of the submitted list "items" gives the standard of its id (firstCategoryList,
     * categoryList, standardList) its deductScore and withhold, and the remark and photos (imageUrls) it sends; the item's
     * totalDeductScore and totalWithhold are then the sums of its standards'. Then the entry answers (set, when, sum).
     * "review": fields set when the item was past status 0 and a score, amount or photo changed (a second change, which
     * the app says an administrator reviews). "report": {"add": col, "set": {...}, "sum": {...}} files the item (a task)
     * as a new report of col, with those fields and sums.
     */
    @SuppressWarnings("unchecked")
    private static Object appraisal(Req r, Map<String, Object> spec) {
        Map<String, Object> item = Router.find((String) spec.get("update"), (Map<String, Object>) spec.get("by"), r);
        if (item == null) {
            return Router.answer(spec, r);
        }
        Object sent = r.jsonBody instanceof Map ? ((Map<String, Object>) r.jsonBody).get((String) spec.get("items")) : null;
        Object before;
        boolean changed = false;
        synchronized (item) {
            before = item.get("status");
            item.put("firstCategoryList", Template.fill(item.get("firstCategoryList"), r)); // a task's ids made its own
            Map<String, Map<String, Object>> standards = new LinkedHashMap<>();
            for (Object f : listOf(item.get("firstCategoryList"))) {
                for (Object c : listOf(((Map<String, Object>) f).get("categoryList"))) {
                    for (Object st : listOf(((Map<String, Object>) c).get("standardList"))) {
                        standards.put(String.valueOf(((Map<String, Object>) st).get("id")), (Map<String, Object>) st);
                    }
                }
            }
            for (Object o : listOf(sent)) {
                Map<String, Object> one = (Map<String, Object>) o;
                Map<String, Object> st = standards.get(String.valueOf(one.get("id")));
                if (st == null) {
                    continue;
                }
                for (String f : List.of("deductScore", "withhold")) {
                    if (one.get(f) != null) {
                        changed |= number(st.get(f)).compareTo(number(one.get(f))) != 0;
                        st.put(f, one.get(f));
                    }
                }
                if (one.containsKey("remark")) {
                    st.put("remark", one.get("remark"));
                }
                if (one.get("imageUrls") instanceof List) {
                    changed |= !new java.util.HashSet<>(listOf(st.get("photos"))).equals(new java.util.HashSet<>(listOf(one.get("imageUrls"))));
                    st.put("photos", one.get("imageUrls"));
                }
            }
            java.math.BigDecimal deduct = java.math.BigDecimal.ZERO;
            java.math.BigDecimal withhold = java.math.BigDecimal.ZERO;
            for (Map<String, Object> st : standards.values()) {
                deduct = deduct.add(number(st.get("deductScore")));
                withhold = withhold.add(number(st.get("withhold")));
            }
            item.put("totalDeductScore", deduct.stripTrailingZeros().toPlainString());
            item.put("totalWithhold", withhold.stripTrailingZeros().toPlainString());
        }
        Object out = Router.answer(spec, r);
        if (changed && !"0".equals(Router.stringOf(before)) && spec.get("review") instanceof Map) {
            synchronized (item) {
                item.putAll((Map<String, Object>) spec.get("review"));
            }
        }
        if (spec.get("report") instanceof Map) {
            Map<String, Object> how = (Map<String, Object>) spec.get("report");
            Map<String, Object> report = (Map<String, Object>) Template.fill(Router.visible(item), r);
            report.remove("id");
            report.remove(String.valueOf(spec.get("items")));
            report.putAll((Map<String, Object>) Template.fill(Json.copy(how.get("set")), r));
            Router.sum(report, how);
            Router.collection((String) how.get("add")).add(0, report);
        }
        return out;
    }

    private static List<Object> listOf(Object v) {
        @SuppressWarnings("unchecked")
        List<Object> l = v instanceof List ? (List<Object>) v : List.of();
        return l;
    }

    /** A number field (a text or a number); anything else 0. */
    private static java.math.BigDecimal number(Object v) {
        try {
            return new java.math.BigDecimal(Router.stringOf(v).trim());
        } catch (NumberFormatException notANumber) {
            return java.math.BigDecimal.ZERO;
        }
    }

    /**
     * Grid check rectify plans (the "list" of inspectionTask/rectifyList, check.json), before the entry's own answer:
     * a plan takes the fields "open" while one of its problems (checkProblems of its taskId) is not handled
     * (dealStatus 0), else "done".
     */
    @SuppressWarnings("unchecked")
    private static void rectifyStatus(Map<String, Object> spec) {
        for (Map<String, Object> plan : Router.collection((String) spec.get("list"))) {
            boolean open = false;
            for (Map<String, Object> p : Router.collection("checkProblems")) {
                open |= String.valueOf(plan.get("taskId")).equals(String.valueOf(p.get("taskId"))) && "0".equals(String.valueOf(p.get("dealStatus")));
            }
            synchronized (plan) {
                plan.putAll((Map<String, Object>) spec.get(open ? "open" : "done"));
            }
        }
    }
}
