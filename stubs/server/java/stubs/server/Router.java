/*
 * Stand-in backend for the app (stubs/server): picks the answer for one request. The endpoint
 * entries of the data files say where an answer comes from (see stubs/server/README.md); the sign-in
 * checks (account, password, SMS code, token, role) are worked here in code.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer.Req;
import stubs.server.BackendServer.Session;

import static stubs.server.BackendServer.FAILURE;
import static stubs.server.BackendServer.SUCCESS;
import static stubs.server.BackendServer.TOKEN_EXPIRED;
import static stubs.server.BackendServer.resp;

final class Router {

    private Router() {
    }

    static Object route(Req r) {
        Map<String, String> pathParams = new LinkedHashMap<>();
        Map<String, Object> spec = lookup(BackendServer.endpoints, r, pathParams);
        r.params.putAll(pathParams);
        String handler = spec == null ? null : (String) spec.get("handler");
        if (spec == null && (r.path.equals("upload") || r.path.startsWith("upload/"))) {
            handler = "upload";
        }
        boolean isPublic = handler != null && handler.equals("upload")
                || spec != null && Boolean.TRUE.equals(spec.get("public"));
        if (!isPublic) {
            Session s = r.token == null ? null : BackendServer.sessions.get(r.token);
            if (s == null || s.expiresAt < System.currentTimeMillis()) {
                if (s != null) {
                    BackendServer.sessions.remove(r.token);
                }
                return resp(TOKEN_EXPIRED, "登录已过期，请重新登录", null);
            }
            r.session = s;
        }
        if (handler != null) {
            return Handlers.handle(handler, r, spec);
        }
        if (spec == null) {
            String shape = shapeOf(r);
            System.err.println("[stand-in backend] no data for " + r.verb + " " + r.path
                    + (shape == null ? " (not in the app's interfaces)" : " (" + shape + ")"));
            return emptyAnswer(shape, r);
        }
        Object out = answer(spec, r);
        for (Object then = spec.get("then"); then instanceof Map; then = ((Map<String, Object>) then).get("then")) {
            answer((Map<String, Object>) then, r);
        }
        return out;
    }

    // ---------------------------------------------------------------- look-up

    private static Map<String, Object> lookup(Map<String, Map<String, Object>> table, Req r, Map<String, String> pathParams) {
        Map<String, Object> s = table.get(r.verb + " " + r.path);
        if (s == null) {
            s = table.get(r.path);
        }
        if (s != null) {
            return s;
        }
        for (Map.Entry<String, Map<String, Object>> e : table.entrySet()) {
            String key = e.getKey();
            String pattern = key;
            int sp = key.indexOf(' ');
            if (sp > 0) {
                if (!key.substring(0, sp).equals(r.verb)) {
                    continue;
                }
                pattern = key.substring(sp + 1);
            }
            if (pattern.contains("{") && matches(pattern, r.path, pathParams)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static boolean matches(String pattern, String path, Map<String, String> out) {
        String[] a = pattern.split("/");
        String[] b = path.split("/");
        if (a.length != b.length) {
            return false;
        }
        Map<String, String> found = new LinkedHashMap<>();
        for (int i = 0; i < a.length; i++) {
            if (a[i].startsWith("{") && a[i].endsWith("}")) {
                found.put(a[i].substring(1, a[i].length() - 1), b[i]);
            } else if (!a[i].equals(b[i])) {
                return false;
            }
        }
        out.putAll(found);
        return true;
    }

    private static String shapeOf(Req r) {
        String s = BackendServer.shapes.get(r.verb + " " + r.path);
        if (s != null) {
            return s;
        }
        for (Map.Entry<String, String> e : BackendServer.shapes.entrySet()) {
            String key = e.getKey();
            int sp = key.indexOf(' ');
            if (key.substring(0, sp).equals(r.verb) && key.contains("{")
                    && matches(key.substring(sp + 1), r.path, new LinkedHashMap<>())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Success with empty data of the shape the app's interface declares. */
    static Object emptyAnswer(String shape, Req r) {
        if (shape == null) {
            return resp(SUCCESS, "ok", null);
        }
        switch (shape) {
            case "paged":
                return resp(SUCCESS, "ok", paged(new ArrayList<>(), r));
            case "list":
                return resp(SUCCESS, "ok", new ArrayList<>());
            case "bool":
                return resp(SUCCESS, "ok", Boolean.TRUE);
            case "string":
                return resp(SUCCESS, "ok", "");
            case "number":
                return resp(SUCCESS, "ok", 0L);
            case "object":
                return resp(SUCCESS, "ok", new LinkedHashMap<>());
            case "raw":
                return new byte[0];
            default:
                return resp(SUCCESS, "ok", null);
        }
    }

    // ---------------------------------------------------------------- answers from the data

    @SuppressWarnings("unchecked")
    static Object answer(Map<String, Object> spec, Req r) {
        String msg = spec.containsKey("msg") ? (String) spec.get("msg") : "ok";
        if (spec.containsKey("body")) {
            return Template.fill(Json.copy(spec.get("body")), r);
        }
        if (spec.containsKey("data")) {
            Object data = Template.fill(Json.copy(spec.get("data")), r);
            if (data instanceof Map) {
                lookup((Map<String, Object>) data, spec);
            }
            if (spec.get("overlay") instanceof String) {
                overlay(data, scoped((String) spec.get("overlay"), r));
            }
            return resp(SUCCESS, msg, data);
        }
        if (spec.containsKey("list")) {
            List<Map<String, Object>> items = select(spec, r);
            if (spec.get("join") instanceof Map) { // each item's joined rows; an item the join finds none for is left out
                items.removeIf(it -> !join(it, (Map<String, Object>) spec.get("join"), r));
            }
            if (items.isEmpty() && spec.get("empty") instanceof String) {
                return resp(FAILURE, (String) spec.get("empty"), null);
            }
            Object data = Boolean.TRUE.equals(spec.get("paged")) ? paged(items, r)
                    : Boolean.TRUE.equals(spec.get("single")) ? (items.isEmpty() ? new LinkedHashMap<>() : items.get(0))
                    : items;
            if (spec.get("pick") instanceof String) { // each item's field alone
                List<Object> picked = new ArrayList<>();
                items.forEach(it -> picked.add(it.get((String) spec.get("pick"))));
                data = picked;
            }
            if (spec.get("groupBy") instanceof String) { // an object: the items under each value of that field
                Map<String, Object> g = new LinkedHashMap<>();
                for (Map<String, Object> it : items) {
                    ((List<Object>) g.computeIfAbsent(String.valueOf(it.get(spec.get("groupBy"))), k -> new ArrayList<>())).add(it);
                }
                data = g;
            }
            if (spec.get("wrap") instanceof String) {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put((String) spec.get("wrap"), data);
                data = w;
            }
            if (spec.get("with") instanceof Map && data instanceof Map) {
                ((Map<String, Object>) data).putAll((Map<String, Object>) Json.copy(spec.get("with")));
            }
            return resp(SUCCESS, msg, Template.fill(data, r));
        }
        if (spec.containsKey("find")) {
            Map<String, Object> item = find((String) spec.get("find"), (Map<String, Object>) spec.get("by"), r);
            if (item == null) {
                return resp(FAILURE, "记录不存在", null);
            }
            Object data = spec.get("pick") == null ? visible(item) : Json.copy(item.get((String) spec.get("pick")));
            if (spec.get("join") instanceof Map && data instanceof Map) {
                join((Map<String, Object>) data, (Map<String, Object>) spec.get("join"), r);
            }
            return resp(SUCCESS, msg, Template.fill(data, r));
        }
        if (spec.containsKey("count")) {
            List<Map<String, Object>> items = scoped((String) spec.get("count"), r);
            Map<String, Object> where = (Map<String, Object>) Template.fill(Json.copy(spec.get("where")), r);
            long n = 0;
            for (Map<String, Object> it : items) {
                if (where == null || fieldsEqual(it, where)) {
                    n++;
                }
            }
            Object field = spec.get("field");
            Object data = n;
            if (field instanceof Map) {
                // one count per field: {"name": {"where": {...}, "list": "col"}} (list defaults to the count's)
                Map<String, Object> m = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) field).entrySet()) {
                    Map<String, Object> one = (Map<String, Object>) e.getValue();
                    Map<String, Object> w = (Map<String, Object>) one.get("where");
                    long c = 0;
                    for (Map<String, Object> it : one.get("list") == null ? items : scoped((String) one.get("list"), r)) {
                        if (fieldsEqual(it, w)) {
                            c++;
                        }
                    }
                    m.put(e.getKey(), String.valueOf(c));
                }
                data = m;
            } else if (field != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (Object f : field instanceof List ? (List<Object>) field : List.of(field)) {
                    m.put(String.valueOf(f), n);
                }
                data = m;
            }
            return resp(SUCCESS, msg, data);
        }
        if (spec.containsKey("add") && spec.get("each") instanceof String && r.jsonBody instanceof Map) {
            // "each": "field": one item per object of the submitted list, each added as if it were the body
            Map<String, Object> one = new LinkedHashMap<>(spec);
            one.remove("each");
            Object list = ((Map<String, Object>) r.jsonBody).get((String) spec.get("each"));
            addEach(one, r, list instanceof List ? (List<Object>) list : List.of());
            return resp(SUCCESS, msg, "none".equals(spec.get("returns")) ? null : Boolean.TRUE);
        }
        if (spec.containsKey("add") && r.jsonBody instanceof List && !((List<?>) r.jsonBody).isEmpty()
                && ((List<?>) r.jsonBody).get(0) instanceof Map) { // a JSON array body of objects: each is added as an item
            return addEach(spec, r, (List<Object>) r.jsonBody);
        }
        if (spec.containsKey("add")) {
            List<Map<String, Object>> col = collection((String) spec.get("add"));
            Map<String, Object> item = new LinkedHashMap<>();
            if (r.jsonBody instanceof Map) {
                item.putAll((Map<String, Object>) Json.copy(r.jsonBody));
            }
            item.putAll(BackendServer.submitted(r));
            Map<String, Object> set = (Map<String, Object>) spec.get("set");
            if (set != null) {
                item.putAll((Map<String, Object>) Template.fill(Json.copy(set), r));
            }
            String idField = spec.containsKey("idField") ? (String) spec.get("idField") : "id";
            Object id = item.get(idField);
            if (id == null || String.valueOf(id).isEmpty()) {
                id = BackendServer.newId();
                item.put(idField, id);
            }
            if (spec.get("idAlso") instanceof List) {
                for (Object f : (List<Object>) spec.get("idAlso")) {
                    item.put(String.valueOf(f), id);
                }
            }
            when(item, spec, r);
            item.putIfAbsent("createTime", BackendServer.now("yyyy-MM-dd HH:mm:ss"));
            if (!r.fileUrls.isEmpty()) {
                item.put("imageUrls", String.join(",", r.fileUrls));
            }
            derive(item, spec, r);
            if (spec.get("key") instanceof String) { // an item with the same key field is replaced: its other fields stay
                synchronized (col) {
                    for (Iterator<Map<String, Object>> i = col.iterator(); i.hasNext(); ) {
                        Map<String, Object> old = i.next();
                        if (stringOf(old.get(spec.get("key"))).equals(stringOf(item.get(spec.get("key"))))) {
                            i.remove();
                            old.putAll(item);
                            item = old;
                        }
                    }
                }
            }
            col.add(0, item);
            Object ret = spec.get("returns");
            Object data = "id".equals(ret) ? id : "item".equals(ret) ? visible(item) : "none".equals(ret) ? null : Boolean.TRUE;
            return resp(SUCCESS, msg, data);
        }
        if (spec.containsKey("update")) {
            Map<String, Object> item = find((String) spec.get("update"), (Map<String, Object>) spec.get("by"), r);
            if (item == null) {
                return resp(FAILURE, "记录不存在", null);
            }
            List<Map<String, Object>> items = new ArrayList<>();
            if (Boolean.TRUE.equals(spec.get("all"))) {
                for (Map<String, Object> it : scoped((String) spec.get("update"), r)) {
                    if (matchParams(it, (Map<String, Object>) spec.get("by"), r)) {
                        items.add(it);
                    }
                }
            } else {
                items.add(item);
            }
            for (Map<String, Object> each : items) {
            item = each;
            synchronized (item) {
                if (!Boolean.FALSE.equals(spec.get("merge"))) {
                    if (r.jsonBody instanceof Map) {
                        item.putAll((Map<String, Object>) Json.copy(r.jsonBody));
                    }
                    item.putAll(BackendServer.submitted(r));
                }
                Map<String, Object> set = (Map<String, Object>) spec.get("set");
                if (set != null) {
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) Template.fill(Json.copy(set), r)).entrySet()) {
                        setField(item, e.getKey(), e.getValue());
                    }
                }
                // "push": {"field": value} puts the value first in the item's list field
                if (spec.get("push") instanceof Map) {
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) Template.fill(Json.copy(spec.get("push")), r)).entrySet()) {
                        List<Object> l = item.get(e.getKey()) instanceof List ? (List<Object>) item.get(e.getKey()) : new ArrayList<>();
                        l.add(0, e.getValue());
                        item.put(e.getKey(), l);
                    }
                }
                when(item, spec, r);
                derive(item, spec, r);
                sum(item, spec);
            }
            }
            Object ret = spec.get("returns");
            Object data = "none".equals(ret) ? null : "item".equals(ret) ? visible(item)
                    : ret instanceof String && ((String) ret).startsWith("param:") ? r.params.get(((String) ret).substring(6))
                    : Boolean.TRUE;
            if (spec.get("join") instanceof Map && data instanceof Map) { // the item answered as find answers it
                join((Map<String, Object>) data, (Map<String, Object>) spec.get("join"), r);
            }
            return resp(SUCCESS, msg, "item".equals(ret) ? Template.fill(data, r) : data);
        }
        if (spec.containsKey("delete")) {
            Map<String, Object> item = find((String) spec.get("delete"), (Map<String, Object>) spec.get("by"), r);
            if (item == null) {
                return resp(FAILURE, "记录不存在", null);
            }
            collection((String) spec.get("delete")).remove(item);
            return resp(SUCCESS, msg, Boolean.TRUE);
        }
        return resp(SUCCESS, msg, null);
    }

    /** Each object of the list added as an item, as if it were the body (the body is restored after); the last add's answer. */
    private static Object addEach(Map<String, Object> spec, Req r, List<Object> objects) {
        Object whole = r.jsonBody;
        Object out = resp(SUCCESS, "ok", null);
        try {
            for (Object o : objects) {
                r.jsonBody = o;
                out = answer(spec, r);
            }
        } finally {
            r.jsonBody = whole;
        }
        return out;
    }

    /** The fields an add or update works out from what was submitted: split, each, money, joinText, lookup and compose. */
    private static void derive(Map<String, Object> item, Map<String, Object> spec, Req r) {
        split(item, spec);
        each(item, spec);
        money(item, spec);
        joinText(item, spec, r);
        lookup(item, spec);
        compose(item, spec);
    }

    /** "compose": {"target": ["field", "separator", "field2", ...]}: the item's target is its field, then the separator and the
     *  first of field2… that is not empty (none: the field alone); worked out after the lookups. */
    @SuppressWarnings("unchecked")
    private static void compose(Map<String, Object> item, Map<String, Object> spec) {
        if (!(spec.get("compose") instanceof Map)) {
            return;
        }
        for (Map.Entry<String, Object> c : ((Map<String, Object>) spec.get("compose")).entrySet()) {
            List<Object> how = (List<Object>) c.getValue();
            String v = stringOf(item.get(String.valueOf(how.get(0))));
            for (Object f : how.subList(2, how.size())) {
                Object x = item.get(String.valueOf(f));
                if (x != null && !stringOf(x).isEmpty()) {
                    v += how.get(1) + stringOf(x);
                    break;
                }
            }
            item.put(c.getKey(), v);
        }
    }

    /** "a.b": field b of the item's object a (of each object in a list a); any other key: that field. */
    @SuppressWarnings("unchecked")
    private static void setField(Map<String, Object> item, String key, Object value) {
        int dot = key.indexOf('.');
        Object inner = dot < 0 ? null : item.get(key.substring(0, dot));
        if (inner instanceof Map) {
            ((Map<String, Object>) inner).put(key.substring(dot + 1), value);
        } else if (inner instanceof List) {
            for (Object o : (List<Object>) inner) {
                if (o instanceof Map) {
                    ((Map<String, Object>) o).put(key.substring(dot + 1), value);
                }
            }
        } else {
            item.put(key, value);
        }
    }

    /**
     * "when": {"param": {"value": {"field": v}}} sets those fields when the param has that value
     * ("=field": the item's own field holds it; "*": any other given value). A key "@field" reads the item's own field
     * (as it is before the update's when) in place of a param.
     */
    @SuppressWarnings("unchecked")
    private static void when(Map<String, Object> item, Map<String, Object> spec, Req r) {
        if (!(spec.get("when") instanceof Map)) {
            return;
        }
        for (Map.Entry<String, Object> w : ((Map<String, Object>) spec.get("when")).entrySet()) {
            Map<String, Object> byValue = (Map<String, Object>) w.getValue();
            String v = w.getKey().startsWith("@") ? stringOf(item.get(w.getKey().substring(1))) : r.params.get(w.getKey());
            Object fields = byValue.get(String.valueOf(v));
            if (fields == null && v != null && !v.isEmpty()) {
                for (Map.Entry<String, Object> f : byValue.entrySet()) {
                    if (f.getKey().startsWith("=") && v.equals(String.valueOf(item.get(f.getKey().substring(1))))) {
                        fields = f.getValue();
                    }
                }
                fields = fields != null ? fields : byValue.get("*");
            }
            if (fields instanceof Map) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) Template.fill(Json.copy(fields), r)).entrySet()) {
                    setField(item, e.getKey(), e.getValue());
                }
            }
        }
    }

    /** "each": {"list": {"field": v}} sets fields of each object in the item's list ("=f": that object's own field f). */
    @SuppressWarnings("unchecked")
    private static void each(Map<String, Object> item, Map<String, Object> spec) {
        if (!(spec.get("each") instanceof Map)) {
            return;
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) spec.get("each")).entrySet()) {
            for (Object o : item.get(e.getKey()) instanceof List ? (List<Object>) item.get(e.getKey()) : List.of()) {
                if (o instanceof Map) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    for (Map.Entry<String, Object> f : ((Map<String, Object>) e.getValue()).entrySet()) {
                        Object v = f.getValue();
                        m.put(f.getKey(), v instanceof String && ((String) v).startsWith("=") ? m.get(((String) v).substring(1)) : v);
                    }
                }
            }
        }
    }

    /** "overlay": "col": each object of a fixed answer takes the fields of the col item with its id, the newest first
     *  (what was kept for a step of a fixed plan). */
    @SuppressWarnings("unchecked")
    private static void overlay(Object v, List<Map<String, Object>> items) {
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                overlay(o, items);
            }
        } else if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            for (Map<String, Object> it : items) {
                if (m.get("id") != null && stringOf(m.get("id")).equals(stringOf(it.get("id")))) {
                    m.putAll(visible(it));
                    break;
                }
            }
            for (Object o : new ArrayList<>(m.values())) {
                overlay(o, items);
            }
        }
    }

    /** "split": ["field"]: each field kept as a list (a comma-separated value, or the image uploader's JSON array). */
    @SuppressWarnings("unchecked")
    private static void split(Map<String, Object> item, Map<String, Object> spec) {
        Object split = spec.get("split");
        if (split instanceof List) {
            for (Object f : (List<Object>) split) {
                Object v = jsonArrayParsed(item.get(String.valueOf(f)));
                List<Object> parts = new ArrayList<>();
                if (v instanceof List) {
                    parts.addAll((List<Object>) v);
                } else if (v != null && !String.valueOf(v).isEmpty()) {
                    parts.addAll(java.util.Arrays.asList(String.valueOf(v).split(",")));
                }
                item.put(String.valueOf(f), parts);
            }
        }
    }

    /** "money": ["field"]: a submitted amount kept with two decimals, as the backend's amounts read ("2600" is "2600.00"). */
    @SuppressWarnings("unchecked")
    private static void money(Map<String, Object> item, Map<String, Object> spec) {
        if (spec.get("money") instanceof List) {
            for (Object f : (List<Object>) spec.get("money")) {
                if (item.containsKey(String.valueOf(f))) { // absent or not a number: left as it came
                    item.put(String.valueOf(f), Template.money(item.get(String.valueOf(f))));
                }
            }
        }
    }

    /** A text holding a JSON array (the image uploader's answer, sent on as it came) as that list; any other value as it is. */
    private static Object jsonArrayParsed(Object v) {
        return v instanceof String && ((String) v).startsWith("[") ? Json.parse((String) v) : v;
    }

    /** "joinText": {"field": "submitted"} or {"field": ["submitted", "separator", "entryField"]}: the item's field is the
     *  submitted list (the uploader's JSON array, or a JSON text of objects: their entryField) as one text, "," between. */
    @SuppressWarnings("unchecked")
    private static void joinText(Map<String, Object> item, Map<String, Object> spec, Req r) {
        if (!(spec.get("joinText") instanceof Map)) {
            return;
        }
        for (Map.Entry<String, Object> j : ((Map<String, Object>) spec.get("joinText")).entrySet()) {
            List<Object> how = j.getValue() instanceof List ? (List<Object>) j.getValue() : List.of(j.getValue());
            String from = String.valueOf(how.get(0));
            Object v = jsonArrayParsed(r.jsonBody instanceof Map && ((Map<String, Object>) r.jsonBody).containsKey(from)
                    ? ((Map<String, Object>) r.jsonBody).get(from) : r.params.get(from));
            if (v instanceof List) {
                List<String> parts = new ArrayList<>();
                for (Object o : (List<Object>) v) {
                    parts.add(String.valueOf(how.size() > 2 && o instanceof Map ? ((Map<String, Object>) o).get(how.get(2)) : o));
                }
                v = String.join(how.size() > 1 ? String.valueOf(how.get(1)) : ",", parts);
            }
            if (v != null) {
                item.put(j.getKey(), v);
            }
        }
    }

    /** "sum": {"target": ["field", "-field", ...]}: the item's target field is the sum of its number fields ("-": minus). */
    @SuppressWarnings("unchecked")
    static void sum(Map<String, Object> item, Map<String, Object> spec) {
        if (!(spec.get("sum") instanceof Map)) {
            return;
        }
        for (Map.Entry<String, Object> t : ((Map<String, Object>) spec.get("sum")).entrySet()) {
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            for (Object f : (List<Object>) t.getValue()) {
                String name = String.valueOf(f);
                Object v = item.get(name.startsWith("-") ? name.substring(1) : name);
                if (v != null && stringOf(v).trim().matches("-?[0-9]+(\\.[0-9]+)?")) {
                    java.math.BigDecimal n = new java.math.BigDecimal(stringOf(v).trim());
                    total = name.startsWith("-") ? total.subtract(n) : total.add(n);
                }
            }
            item.put(t.getKey(), total.stripTrailingZeros().toPlainString());
        }
    }

    /** "lookup": {"target": ["col", "keyField", "itemField", "valueField"]}: the item's target field is the value
     *  field of the collection's item whose key field equals the item's own field (a name for a submitted id);
     *  with an itemField "a.x", target "a.b": for each object of the item's list a, by its own field x, its field b;
     *  an itemField holding a list of keys: the target is the list of the items found (of their value field, if given);
     *  comma text of keys: their values joined with ",". */
    @SuppressWarnings("unchecked")
    private static void lookup(Map<String, Object> item, Map<String, Object> spec) {
        if (!(spec.get("lookup") instanceof Map)) {
            return;
        }
        for (Map.Entry<String, Object> l : ((Map<String, Object>) spec.get("lookup")).entrySet()) {
            List<Object> how = (List<Object>) l.getValue();
            String from = String.valueOf(how.get(2));
            int dot = from.indexOf('.');
            Object list = dot < 0 ? null : item.get(from.substring(0, dot));
            boolean text = dot < 0 && item.get(from) instanceof String && ((String) item.get(from)).contains(","); // comma text of keys
            if (dot < 0 && (text || item.get(from) instanceof List)) { // a list of keys: the items found for them, whole with no valueField
                List<Object> found = new ArrayList<>();
                for (Object key : text ? List.of((Object[]) ((String) item.get(from)).split(",")) : (List<Object>) item.get(from)) {
                    for (Map<String, Object> it : collection(String.valueOf(how.get(0)))) {
                        if (stringOf(key).equals(stringOf(it.get(String.valueOf(how.get(1)))))) {
                            found.add(how.size() > 3 ? it.get(String.valueOf(how.get(3))) : visible(it));
                        }
                    }
                }
                if (!text || !found.isEmpty()) { // comma text of keys: their values as comma text
                    setField(item, l.getKey(), text ? String.join(",", found.stream().map(Router::stringOf).toList()) : found);
                }
                continue;
            }
            for (Object t : list instanceof List ? (List<Object>) list : List.of(item)) {
                Map<String, Object> one = (Map<String, Object>) t;
                Object key = one.get(list instanceof List ? from.substring(dot + 1) : from);
                for (Map<String, Object> it : collection(String.valueOf(how.get(0)))) {
                    if (key != null && stringOf(key).equals(stringOf(it.get(String.valueOf(how.get(1)))))) {
                        if (list instanceof List) { // a dotted itemField: each object of that list gets its own value
                            one.put(l.getKey().substring(l.getKey().indexOf('.') + 1), it.get(String.valueOf(how.get(3))));
                        } else {
                            setField(item, l.getKey(), it.get(String.valueOf(how.get(3))));
                        }
                    }
                }
            }
        }
    }

    /** {"field": {"list": "col", "on": {"colField": "answerField"}, "where": {...}}}: the field holds the col items whose colField
     *  equals the answer's answerField (and that have the where's values, a list: one of them; "count": true: their number, as a string; "search" and "match" as a list's); false if a
     *  field holds no items. */
    @SuppressWarnings("unchecked")
    private static boolean join(Map<String, Object> data, Map<String, Object> join, Req r) {
        boolean found = true;
        for (Map.Entry<String, Object> j : join.entrySet()) {
            Map<String, Object> js = (Map<String, Object>) j.getValue();
            Map<String, Object> on = new LinkedHashMap<>();
            for (Map.Entry<String, Object> o : ((Map<String, Object>) js.get("on")).entrySet()) {
                on.put(o.getKey(), data.get(String.valueOf(o.getValue())));
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> it : scoped((String) js.get("list"), r)) {
                if (fieldsEqual(it, on) && (js.get("where") == null || fieldsEqual(it, (Map<String, Object>) js.get("where")))
                        && (!(js.get("search") instanceof Map) || searchParams(it, (Map<String, Object>) js.get("search"), r))
                        && (!(js.get("match") instanceof Map) || matchParams(it, (Map<String, Object>) js.get("match"), r))) {
                    rows.add(visible(it));
                }
            }
            boolean count = Boolean.TRUE.equals(js.get("count"));
            Object pick = js.get("pick"); // one field of the first row, "" with none
            data.put(j.getKey(), count ? String.valueOf(rows.size()) : pick != null
                    ? (rows.isEmpty() ? "" : ((Map<String, Object>) rows.get(0)).get(String.valueOf(pick))) : rows);
            found &= count || pick != null || !rows.isEmpty();
        }
        return found;
    }

    static List<Map<String, Object>> collection(String name) {
        return BackendServer.collections.computeIfAbsent(name,
                k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** Items of a collection the signed-in user may see: "_user" and "_role" limit an item. */
    static List<Map<String, Object>> scoped(String name, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> col = collection(name);
        synchronized (col) {
            for (Map<String, Object> it : col) {
                if (allowed(it.get("_user"), r.session == null ? null : r.session.user.get("account"))
                        && allowed(it.get("_role"), r.session == null ? null : r.session.user.get("currentPositionId"))) {
                    out.add(it);
                }
            }
        }
        return out;
    }

    private static boolean allowed(Object limit, Object value) {
        if (limit == null) {
            return true;
        }
        if (limit instanceof List) {
            for (Object o : (List<?>) limit) {
                if (String.valueOf(o).equals(String.valueOf(value))) {
                    return true;
                }
            }
            return false;
        }
        return String.valueOf(limit).equals(String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> select(Map<String, Object> spec, Req r) {
        List<Map<String, Object>> items = scoped((String) spec.get("list"), r);
        Map<String, Object> match = (Map<String, Object>) spec.get("match");
        Map<String, Object> search = (Map<String, Object>) spec.get("search");
        Map<String, Object> where = (Map<String, Object>) Template.fill(Json.copy(spec.get("where")), r);
        Map<String, Object> when = (Map<String, Object>) spec.get("when");
        Map<String, Object> range = (Map<String, Object>) spec.get("range");
        Map<String, Object> atLeast = (Map<String, Object>) spec.get("atLeast");
        Map<String, Object> how = spec.get("tally") instanceof Map ? (Map<String, Object>) spec.get("tally") : null;
        List<Object> picked = how == null ? null : pickedCommunities(how, r); // once for all the rows
        List<Map<String, Object>> out = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>(); // "distinct": "f" keeps the first item of each value of f
        for (Map<String, Object> it : items) {
            if (where != null && !fieldsEqual(it, where)) {
                continue;
            }
            if (when != null && !whenParams(it, when, r)) {
                continue;
            }
            if (match != null && !matchParams(it, match, r)) {
                continue;
            }
            if (search != null && !searchParams(it, search, r)) {
                continue;
            }
            if (range != null && !inRange(it, range, r)) {
                continue;
            }
            if (atLeast != null && !atLeastParams(it, atLeast, r)) {
                continue;
            }
            Map<String, Object> v = visible(it);
            List<Object> own = how != null && how.get("own") != null ? List.of(stringOf(it.get(String.valueOf(how.get("own"))))) : picked;
            if (own != picked && picked != null && !picked.contains(own.get(0))) { // "own": an item of another community is left out
                continue;
            }
            if (how != null && it.get("_tally") instanceof Map && !tally(v, (Map<String, Object>) it.get("_tally"), how, own, r)) {
                continue;
            }
            if (spec.get("distinct") != null && !seen.add(stringOf(it.get(String.valueOf(spec.get("distinct")))))) {
                continue;
            }
            out.add(v);
        }
        return out;
    }

    /** The communities whose records a tally counts: the regionId param's item in how's "regions" collection names them
     *  ("_communities"), else the defCommunityId param; null (all) with neither. */
    @SuppressWarnings("unchecked")
    private static List<Object> pickedCommunities(Map<String, Object> how, Req r) {
        String region = r.params.getOrDefault("regionId", "");
        List<Object> picked = region.isEmpty() ? null : new ArrayList<>();
        for (Map<String, Object> a : region.isEmpty() ? List.<Map<String, Object>>of() : collection((String) how.get("regions"))) {
            if (region.equals(stringOf(a.get("addressId"))) && a.get("_communities") instanceof List) {
                picked.addAll((List<Object>) a.get("_communities"));
            }
        }
        if (picked == null && !r.params.getOrDefault("defCommunityId", "").isEmpty()) {
            picked = List.of(r.params.get("defCommunityId"));
        }
        return picked;
    }

    /** A row's "_tally" {"list": col, "done": {...}, "open": {...}, "late": {...}}: its finishCount and surplusCount(Num)
     *  are the numbers of col's records that hold the done and the open fields, a late count its "超时N项" label; a row
     *  with "dropEmpty" and nothing open is left out; "detailId": "f" puts field f of the first open record counted (else
     *  of the first done one; none: null) into skipData.extraObject.detailId. Only the records of the picked communities
     *  count (null: all); a record's community is the first of how's "community" fields it has, else how's "else". */
    @SuppressWarnings("unchecked")
    private static boolean tally(Map<String, Object> row, Map<String, Object> t, Map<String, Object> how, List<Object> picked, Req r) {
        int[] n = new int[3];
        Object[] first = new Object[2];
        String[] kinds = {"done", "open", "late"};
        Map<String, Object>[] conds = new Map[3];
        for (int k = 0; k < 3; k++) {
            conds[k] = t.get(kinds[k]) instanceof Map ? (Map<String, Object>) Template.fill(t.get(kinds[k]), r) : null;
        }
        for (Map<String, Object> rec : scoped((String) t.get("list"), r)) {
            Map<String, Object> f = (Map<String, Object>) Template.fill(visible(rec), r);
            Object community = how.get("else");
            for (Object c : (List<Object>) how.get("community")) {
                if (f.get(String.valueOf(c)) != null && !stringOf(f.get(String.valueOf(c))).isEmpty()) {
                    community = f.get(String.valueOf(c));
                    break;
                }
            }
            if (picked != null && !picked.contains(stringOf(community))) {
                continue;
            }
            for (int k = 0; k < 3; k++) {
                if (conds[k] != null && holds(f, conds[k])) {
                    n[k]++;
                    if (k < 2 && first[k] == null && t.get("detailId") != null) {
                        first[k] = f.get(String.valueOf(t.get("detailId")));
                    }
                }
            }
        }
        row.put("finishCount", String.valueOf(n[0]));
        row.put("surplusCount", String.valueOf(n[1]));
        row.put("surplusCountNum", String.valueOf(n[1]));
        if (row.get("taskCountStr") instanceof String) { // a leader's project: its word and the open count
            row.put("taskCountStr", row.get("taskCountStr") + " " + n[1]);
        }
        if (t.get("detailId") != null && row.get("skipData") instanceof Map
                && ((Map<String, Object>) row.get("skipData")).get("extraObject") instanceof Map) {
            ((Map<String, Object>) ((Map<String, Object>) row.get("skipData")).get("extraObject")).put("detailId", first[1] != null ? first[1] : first[0]);
        }
        if (t.get("late") != null && row.get("label") instanceof List) {
            List<Object> label = (List<Object>) row.get("label");
            label.removeIf(l -> l instanceof Map && String.valueOf(((Map<String, Object>) l).get("text")).startsWith("超时"));
            if (n[2] > 0) {
                label.add(new LinkedHashMap<>(Map.of("text", "超时" + n[2] + "项", "styleType", "1")));
            }
        }
        return n[1] > 0 || !Boolean.TRUE.equals(t.get("dropEmpty"));
    }

    /** {"field": value}: the record's field (none: "") is the value, one of a list's, or with "!x" not x, "<x" before x,
     *  "^x" starts with x, ">x" not before x. */
    private static boolean holds(Map<String, Object> f, Map<String, Object> cond) {
        for (Map.Entry<String, Object> c : cond.entrySet()) {
            String v = f.get(c.getKey()) == null ? "" : stringOf(f.get(c.getKey()));
            String w = String.valueOf(c.getValue());
            if (!(c.getValue() instanceof List ? ((List<?>) c.getValue()).stream().anyMatch(o -> stringOf(o).equals(v))
                    : w.startsWith("!") ? !v.equals(w.substring(1)) : w.startsWith("<") ? v.compareTo(w.substring(1)) < 0
                    : w.startsWith("^") ? v.startsWith(w.substring(1)) : w.startsWith(">") ? v.compareTo(w.substring(1)) >= 0 : v.equals(w))) {
                return false;
            }
        }
        return true;
    }

    /** {"field": value}: the item's field is the value (a list: one of its values). */
    private static boolean fieldsEqual(Map<String, Object> it, Map<String, Object> where) {
        for (Map.Entry<String, Object> w : where.entrySet()) {
            String v = String.valueOf(it.get(w.getKey()));
            if (!(w.getValue() instanceof List ? ((List<?>) w.getValue()).stream().anyMatch(o -> String.valueOf(o).equals(v))
                    : v.equals(String.valueOf(w.getValue())))) {
                return false;
            }
        }
        return true;
    }

    /** {"param": {"value": {"field": v}}}: when the param has that value ("" when not given), the item's fields must be so. */
    @SuppressWarnings("unchecked")
    private static boolean whenParams(Map<String, Object> it, Map<String, Object> when, Req r) {
        for (Map.Entry<String, Object> w : when.entrySet()) {
            String v = r.params.getOrDefault(w.getKey(), ""); // not given: the value ""
            Object cond = ((Map<String, Object>) w.getValue()).get(v);
            if (cond == null && !v.isEmpty()) {
                cond = ((Map<String, Object>) w.getValue()).get("*"); // any given value
            }
            Object m = cond instanceof Map ? ((Map<String, Object>) cond).get("match") : null; // {"match": {...}}: narrows as a list's match
            if (cond != null && !(m instanceof Map ? matchParams(it, (Map<String, Object>) m, r) : fieldsEqual(it, (Map<String, Object>) cond))) {
                return false;
            }
        }
        return true;
    }

    /** {"param": "field"}: where the param gives a whole number, the item's number field must not be below it. */
    private static boolean atLeastParams(Map<String, Object> it, Map<String, Object> atLeast, Req r) {
        for (Map.Entry<String, Object> e : atLeast.entrySet()) {
            String min = r.params.getOrDefault(e.getKey(), "");
            if (min.matches("-?[0-9]+") && Double.parseDouble(stringOf(it.getOrDefault(e.getValue(), 0))) < Integer.parseInt(min)) {
                return false;
            }
        }
        return true;
    }

    /** {"param": "field"}: a given, non-empty request param must equal the item's field (a JSON array param: hold one of its values;
     *  "!field": none of them). */
    @SuppressWarnings("unchecked")
    private static boolean matchParams(Map<String, Object> it, Map<String, Object> match, Req r) {
        for (Map.Entry<String, Object> m : match.entrySet()) {
            boolean not = String.valueOf(m.getValue()).startsWith("!");
            Object f = it.get(String.valueOf(m.getValue()).substring(not ? 1 : 0));
            Object given = r.jsonBody instanceof Map ? ((Map<String, Object>) r.jsonBody).get(m.getKey()) : null;
            if (given instanceof List) { // a JSON array: the item's field is one of its values
                if (not == (f != null && ((List<?>) given).stream().anyMatch(o -> stringOf(o).equals(stringOf(f))))) {
                    return false;
                }
                continue;
            }
            String v = r.params.get(m.getKey());
            if (v == null || v.isEmpty()) {
                continue;
            }
            if (f instanceof List) {
                if (!((List<?>) f).stream().anyMatch(o -> String.valueOf(o).equals(v))) {
                    return false;
                }
            } else if (!v.equals(f == null ? null : stringOf(f))) {
                return false;
            }
        }
        return true;
    }

    /** {"param": ["field", ...]}: a given, non-empty request param must occur in one of the fields ({"param2": {"value": [...]}}:
     *  the fields for param2's value; "a.b": field b of each object in the list a). */
    private static boolean searchParams(Map<String, Object> it, Map<String, Object> search, Req r) {
        for (Map.Entry<String, Object> m : search.entrySet()) {
            String v = r.params.get(m.getKey());
            if (v == null || v.isEmpty()) {
                continue;
            }
            boolean hit = false;
            Object fields = m.getValue();
            if (fields instanceof Map) {
                Map.Entry<?, ?> by = ((Map<?, ?>) fields).entrySet().iterator().next();
                fields = ((Map<?, ?>) by.getValue()).get(r.params.getOrDefault(String.valueOf(by.getKey()), ""));
            }
            for (Object field : fields instanceof List ? (List<?>) fields : List.of()) {
                String[] p = String.valueOf(field).split("\\.", 2);
                for (Object f : p.length > 1 && it.get(p[0]) instanceof List ? (List<?>) it.get(p[0]) : java.util.Arrays.asList(it.get(p[0]))) {
                    f = p.length > 1 && f instanceof Map ? ((Map<?, ?>) f).get(p[1]) : f;
                    if (f != null && stringOf(f).contains(v)) {
                        hit = true;
                    }
                }
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /** {"field": ["fromParam", "toParam"]}: the item's field (a date or time text) is not before a given fromParam nor,
     *  cut to toParam's length (a day takes in its times), after a given toParam. */
    private static boolean inRange(Map<String, Object> it, Map<String, Object> range, Req r) {
        for (Map.Entry<String, Object> e : range.entrySet()) {
            String f = String.valueOf(it.get(e.getKey()));
            String from = r.params.getOrDefault(String.valueOf(((List<?>) e.getValue()).get(0)), "");
            String to = r.params.getOrDefault(String.valueOf(((List<?>) e.getValue()).get(1)), "");
            if (!from.isEmpty() && f.compareTo(from) < 0
                    || !to.isEmpty() && f.substring(0, Math.min(f.length(), to.length())).compareTo(to) > 0) {
                return false;
            }
        }
        return true;
    }

    static String stringOf(Object f) {
        if (f instanceof Double && ((Double) f) == Math.rint((Double) f)) {
            return String.valueOf(((Double) f).longValue());
        }
        return String.valueOf(f);
    }

    /** {"param": "field"}; with no "by", or none of its params given, the first visible item. */
    static Map<String, Object> find(String name, Map<String, Object> by, Req r) {
        if ("@user".equals(name)) {
            return r.session == null ? null : r.session.user;
        }
        List<Map<String, Object>> items = scoped(name, r);
        boolean anyGiven = false;
        if (by != null) {
            for (String p : by.keySet()) {
                String v = r.params.get(p);
                if (v != null && !v.isEmpty()) {
                    anyGiven = true;
                }
            }
        }
        if (!anyGiven) {
            return items.isEmpty() ? null : items.get(0);
        }
        for (Map<String, Object> it : items) {
            if (matchParams(it, by, r)) {
                return it;
            }
        }
        return null;
    }

    /** A copy without the stand-in's own "_" fields. */
    static Map<String, Object> visible(Map<String, Object> it) {
        Map<String, Object> m;
        synchronized (it) {
            @SuppressWarnings("unchecked")
            Map<String, Object> c = (Map<String, Object>) Json.copy(it);
            m = c;
        }
        for (Iterator<String> i = m.keySet().iterator(); i.hasNext(); ) {
            if (i.next().startsWith("_")) {
                i.remove();
            }
        }
        return m;
    }

    static Map<String, Object> paged(List<? extends Object> items, Req r) {
        int cur = intParam(r, 1, "curPage", "pageNo", "pageNum", "page", "currentPage");
        int size = intParam(r, 20, "pageSize", "size", "limit");
        if (cur < 1) {
            cur = 1;
        }
        if (size < 1) {
            size = 20;
        }
        int from = Math.min(items.size(), (cur - 1) * size);
        int to = Math.min(items.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("curPage", (long) cur);
        page.put("pageSize", (long) size);
        page.put("total", (long) items.size());
        page.put("hasMore", to < items.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resultList", new ArrayList<>(items.subList(from, to)));
        data.put("pageResult", page);
        return data;
    }

    private static int intParam(Req r, int def, String... names) {
        for (String n : names) {
            String v = r.params.get(n);
            if (v != null && !v.isEmpty()) {
                try {
                    return Integer.parseInt(v.trim());
                } catch (NumberFormatException ignored) {
                    // next name
                }
            }
        }
        return def;
    }
}
