/*
 * Stand-in for the app's backend (stubs/server): a small HTTPS server on 127.0.0.1 that answers the
 * endpoints of the app's Retrofit interfaces from the data files in stubs/server/data, in the
 * response shape the app's beans expect ({status, msg, data}; paged lists as
 * data:{resultList, pageResult:{curPage, pageSize, total, hasMore}}), and keeps what the app submits
 * for the run. It is not the real service. The run maps the app's host names to 127.0.0.1 through
 * stubs/server/hosts (-Djdk.net.hosts.file) and start() makes this JVM trust the stand-in's
 * certificate, which is made at start time with the JDK's keytool.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendServer {

    /** Status values as the app compares them (uitls.NetManager, NewUploadService.isTokenExpired). */
    static final String SUCCESS = "100";
    static final String TOKEN_EXPIRED = "102";
    static final String FAILURE = "0";

    /** The ports of the https base URLs written in the app's code. */
    private static final int[] PORTS = {443, 7030, 7060, 7440, 7444, 7889, 8343, 22443};

    /** Path roots of the base URLs ("https://host:port/butler/", ".../api-butler/", ".../h5api/"). */
    private static final String[] BASE_PATHS = {"butler/", "api-butler/", "h5api/", "v1/"};

    /** Request fields every call carries (NetManager.getBaseParams); they are not kept with records. */
    private static final Set<String> BASE_PARAMS = new HashSet<>(Arrays.asList("version", "fieds", "sign",
            "token", "userToken", "companyCode", "mobileType", "mobileName", "mobileVersion", "mobileNo", "appVersion",
            "defCommunityId", "regionId"));

    private static final long SESSION_MILLIS = Long.getLong("stubs.server.sessionHours", 24) * 3600_000L;

    private static final List<HttpsServer> servers = new ArrayList<>();
    private static ExecutorService executor;
    private static boolean started;
    private static SSLContext serverContext;

    // State of the run.
    static final Map<String, Map<String, Object>> endpoints = new LinkedHashMap<>();
    static final Map<String, List<Map<String, Object>>> collections = new ConcurrentHashMap<>();
    static final Map<String, String> shapes = new LinkedHashMap<>();
    static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    static final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong(90000);
    private static final Random random = new Random();
    static String fileBaseUrl = "https://img-upload.butler-api.example:7889/files/";

    static final class Session {
        final Map<String, Object> user;
        final long expiresAt;

        Session(Map<String, Object> user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    static final class StoredFile {
        final String name;
        final String type;
        final byte[] bytes;

        StoredFile(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private BackendServer() {
    }

    /** The server side of the stand-in's certificate (after start), for the message server's TLS. */
    static synchronized SSLContext serverContext() {
        start();
        return serverContext;
    }

    /**
     * Loads the data files, makes a certificate for the app's host names, makes this JVM trust it
     * and listens on every port the app's base URLs name. A second call does nothing.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            File dataDir = findDataDir();
            loadData(dataDir);
            // The run's hosts file (jdk.net.hosts.file) says which loopback address the names go to, so that
            // runs side by side can each have their own (e.g. 127.0.0.2); stubs/server/hosts uses 127.0.0.1.
            String hostsFile = System.getProperty("jdk.net.hosts.file");
            List<String> hosts = readHosts(hostsFile != null ? new File(hostsFile) : new File(dataDir.getParentFile(), "hosts"));
            String ip = InetAddress.getByName(hosts.get(0)).getHostAddress();
            serverContext = makeCertificate(hosts);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-backend");
                t.setDaemon(true);
                return t;
            });
            for (int port : PORTS) {
                try {
                    HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, port), 50);
                    server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
                    server.createContext("/", BackendServer::handle);
                    server.setExecutor(executor);
                    server.start();
                    servers.add(server);
                } catch (IOException e) {
                    System.err.println("[stand-in backend] cannot listen on " + ip + ":" + port + ": " + e);
                }
            }
            LongConn.start(ip);
            started = true;
            warmUp(hosts);
            System.err.println("[stand-in backend] listening on " + ip + " ports " + Arrays.toString(PORTS)
                    + ", data " + dataDir);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend failed to start", e);
        }
    }

    /**
     * One request to itself, so that the JDK's TLS classes are set up now with the JDK's own providers:
     * a provider installed later (Robolectric installs Conscrypt first in the list) cannot handle all of
     * the JDK's named groups.
     */
    private static void warmUp(List<String> hosts) {
        try {
            javax.net.ssl.HttpsURLConnection c = (javax.net.ssl.HttpsURLConnection)
                    new java.net.URL("https://" + hosts.get(0) + ":" + PORTS[0] + "/warm-up").openConnection();
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            System.err.println("[stand-in backend] warm-up request failed: " + e);
        }
    }

    /** Stops listening and forgets the run's state (sessions, submitted records, files). */
    public static synchronized void stop() {
        for (HttpsServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        LongConn.stop();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        endpoints.clear();
        collections.clear();
        shapes.clear();
        sessions.clear();
        smsCodes.clear();
        files.clear();
        started = false;
    }

    /** The last SMS code the stand-in "sent" to a phone number (it prints it to stderr as well). */
    public static String sentCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The bytes of a file the app uploaded, by the URL the stand-in answered for it; null if none. */
    public static byte[] uploadedFile(String url) {
        if (url == null || !url.startsWith(fileBaseUrl)) {
            return null;
        }
        StoredFile f = files.get(url.substring(fileBaseUrl.length()).split("/")[0]);
        return f == null ? null : f.bytes.clone();
    }

    /** A copy of the records of a collection as the stand-in keeps them (data files and what the app submitted). */
    public static List<Map<String, Object>> records(String collection) {
        List<Map<String, Object>> col = Router.collection(collection);
        synchronized (col) {
            return new ArrayList<>(col);
        }
    }

    /** Lets every session expire, so the next call gets the token-expired status. */
    public static void expireSessions() {
        sessions.clear();
    }

    // ---------------------------------------------------------------- set-up

    private static File findDataDir() {
        String prop = System.getProperty("stubs.server.data");
        if (prop != null) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File d = new File(dir, "stubs/server/data");
            if (d.isDirectory()) {
                return d;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data not found from " + System.getProperty("user.dir")
                + " (set -Dstubs.server.data)");
    }

    @SuppressWarnings("unchecked")
    private static void loadData(File dataDir) throws IOException {
        File index = new File(dataDir, "endpoints.tsv");
        if (index.isFile()) {
            for (String line : Files.readAllLines(index.toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (f.length >= 3 && !line.startsWith("#")) {
                    shapes.put(f[0] + " " + f[1], f[2]);
                }
            }
        }
        // Files the backend offers for download (data/files/NAME), served at files/NAME/NAME.
        File[] stored = new File(dataDir, "files").listFiles();
        for (File f : stored == null ? new File[0] : stored) {
            files.put(f.getName(), new StoredFile(f.getName(), "application/octet-stream", Files.readAllBytes(f.toPath())));
        }
        File[] list = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(list);
        for (File f : list) {
            Map<String, Object> m;
            try {
                m = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new IllegalStateException("bad data file " + f + ": " + e.getMessage(), e);
            }
            Map<String, Object> eps = (Map<String, Object>) m.get("endpoints");
            if (eps != null) {
                for (Map.Entry<String, Object> e : eps.entrySet()) {
                    endpoints.put(e.getKey(), (Map<String, Object>) e.getValue());
                }
            }
            Map<String, Object> cols = (Map<String, Object>) m.get("collections");
            if (cols != null) {
                for (Map.Entry<String, Object> e : cols.entrySet()) {
                    List<Map<String, Object>> items = Collections.synchronizedList(new ArrayList<>());
                    for (Object o : (List<Object>) e.getValue()) {
                        items.add((Map<String, Object>) o);
                    }
                    collections.computeIfAbsent(e.getKey(), k -> Collections.synchronizedList(new ArrayList<>()))
                            .addAll(items);
                }
            }
        }
    }

    private static List<String> readHosts(File hostsFile) throws IOException {
        List<String> hosts = new ArrayList<>();
        for (String line : Files.readAllLines(hostsFile.toPath(), StandardCharsets.UTF_8)) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] f = line.split("\\s+");
            hosts.addAll(Arrays.asList(f).subList(1, f.length));
        }
        return hosts;
    }

    /**
     * Makes a self-signed certificate for the host names with keytool into a temporary key store,
     * serves with it, and makes this JVM's clients trust it next to the JDK's own CAs: as the
     * default SSLContext, HttpsURLConnection's default and the javax.net.ssl.trustStore that
     * OkHttp's platform trust manager (JDK or Conscrypt provider) reads.
     */
    private static SSLContext makeCertificate(List<String> hosts) throws Exception {
        File dir = Files.createTempDirectory("stand-in-backend").toFile();
        File keyFile = new File(dir, "server.p12");
        char[] pass = "stand-in".toCharArray();
        StringBuilder san = new StringBuilder("ip:127.0.0.1");
        for (String h : new java.util.LinkedHashSet<>(hosts)) {
            san.append(",dns:").append(h);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in backend",
                "-ext", "SAN=" + san, "-storetype", "PKCS12", "-keystore", keyFile.getPath(),
                "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);

        // Trust store: the JDK's CAs plus the stand-in's certificate.
        X509Certificate cert = (X509Certificate) ks.getCertificate("stand-in");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        KeyStore cacerts = loadJdkCaCerts();
        if (cacerts != null) {
            for (Enumeration<String> e = cacerts.aliases(); e.hasMoreElements(); ) {
                String alias = e.nextElement();
                Certificate c = cacerts.getCertificate(alias);
                if (c != null) {
                    trust.setCertificateEntry(alias, c);
                }
            }
        }
        trust.setCertificateEntry("stand-in-backend", cert);
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream o = new FileOutputStream(trustFile)) {
            trust.store(o, pass);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(pass));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        return server;
    }

    private static KeyStore loadJdkCaCerts() {
        String prop = System.getProperty("javax.net.ssl.trustStore");
        File f = prop != null ? new File(prop)
                : new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            String pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
            ks.load(in, pw.toCharArray());
            return ks;
        } catch (Exception e) {
            System.err.println("[stand-in backend] JDK CA certificates not read: " + e);
            return null;
        }
    }

    // ---------------------------------------------------------------- requests

    /** One parsed request. */
    static final class Req {
        String verb;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        Object jsonBody;
        final List<String> fileUrls = new ArrayList<>();
        String token;
        Session session;
        String host;
        String newId; // ${id}: one new id for the records this request adds
        final long now = System.currentTimeMillis(); // ${now}: one time for the whole request
    }

    private static void handle(HttpExchange ex) throws IOException {
        Object answer;
        int httpStatus = 200;
        byte[] raw = null;
        String rawType = null;
        Req r = new Req();
        try {
            r.verb = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.host = ex.getRequestHeaders().getFirst("Host");
            String p = ex.getRequestURI().getRawPath();
            p = URLDecoder.decode(p, StandardCharsets.UTF_8).replaceAll("^/+", "");
            if (p.startsWith("files/")) {
                StoredFile f = files.get(p.substring("files/".length()).split("/")[0]);
                if (f == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, f.type, f.bytes);
                }
                return;
            }
            for (String base : BASE_PATHS) {
                if (p.startsWith(base)) {
                    p = p.substring(base.length());
                    break;
                }
            }
            r.path = p.replaceAll("/+$", "");
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            readBody(ex, r);
            for (String pick : new String[] {"defCommunityId", "regionId"}) { // the user's community or region (common params)
                String v = ex.getRequestHeaders().getFirst(pick);
                if (v != null) {
                    r.params.putIfAbsent(pick, v);
                }
            }
            r.token = firstNonEmpty(ex.getRequestHeaders().getFirst("token"),
                    ex.getRequestHeaders().getFirst("X-Token"),
                    stripBearer(ex.getRequestHeaders().getFirst("Authorization")),
                    r.params.get("token"), r.params.get("userToken"));
            answer = Router.route(r);
            if (answer instanceof byte[]) {
                raw = (byte[]) answer;
                rawType = "application/octet-stream";
            }
        } catch (Exception e) {
            System.err.println("[stand-in backend] " + r.verb + " " + r.path + " failed: " + e);
            e.printStackTrace();
            answer = resp(FAILURE, "服务器异常", null);
        }
        if (raw != null) {
            reply(ex, httpStatus, rawType, raw);
        } else {
            reply(ex, httpStatus, "application/json;charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static String stripBearer(String s) {
        return s == null ? null : s.replaceFirst("(?i)^bearer\\s+", "");
    }

    private static String firstNonEmpty(String... v) {
        for (String s : v) {
            if (s != null && !s.isEmpty()) {
                return s;
            }
        }
        return null;
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    @SuppressWarnings("unchecked")
    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            String boundary = ex.getRequestHeaders().getFirst("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            readMultipart(body, boundary, r);
        } else if (type.contains("x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                r.jsonBody = Json.parse(text);
                if (r.jsonBody instanceof Map) {
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) r.jsonBody).entrySet()) {
                        Object v = e.getValue();
                        if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) {
                            r.params.put(e.getKey(), v == null ? "" : String.valueOf(v));
                        }
                    }
                }
            } else if (text.contains("=")) {
                parseQuery(text, r.params);
            }
        }
    }

    /** Text parts become request fields; file parts are kept and their URLs collected. */
    private static void readMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (filename != null) {
                String ctype = "application/octet-stream";
                for (String h : headers.split("\r\n")) {
                    if (h.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        ctype = h.substring(13).trim();
                    }
                }
                String id = String.valueOf(ids.incrementAndGet());
                String fname = URLDecoder.decode(filename, StandardCharsets.UTF_8);
                files.put(id, new StoredFile(fname, ctype, content));
                r.fileUrls.add(fileBaseUrl + id + "/" + URLEncoder.encode(fname, StandardCharsets.UTF_8).replace("+", "%20"));
            } else if (name != null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers for the router

    static Map<String, Object> resp(String status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String newSmsCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    static Session newSession(Map<String, Object> user) {
        return new Session(user, System.currentTimeMillis() + SESSION_MILLIS);
    }

    static Map<String, String> submitted(Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.params);
        m.keySet().removeAll(BASE_PARAMS);
        return m;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        in.transferTo(o);
        return o.toByteArray();
    }
}
