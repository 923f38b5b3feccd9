/*
 * Stand-in backend for the app (stubs/server): the answers that check something: sign-in with
 * account and password or SMS code, SMS codes, password change and reset, role list and switch,
 * server time, and image uploads (kept in memory and served back under /files/).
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
    private static final List<String> PRIVATE = List.of("password", "passwordMd5", "roles");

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
                    copy(role, "anBaoUIStyle", u, "anBaoUIStyle");
                    copy(role, "roleAnBaoType", u, "roleAnBaoType");
                }
                return resp(SUCCESS, "ok", null);
            }
        }
        return resp(FAILURE, "角色不存在", null);
    }

    private static void copy(Map<String, Object> from, String f, Map<String, Object> to, String t) {
        if (from.get(f) != null) {
            to.put(t, from.get(f));
        }
    }
}
