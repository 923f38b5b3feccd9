/*
 * Stand-in for the backend's long connection (stubs/server): the WebSocket server that the app's long-connection
 * library (cn.com.uama.longconnmanager) opens at ApiEnvManager.getLongConnUrl() (plain ws on port 6666) with the
 * user's token as the "token" query parameter. It keeps each open connection under its token and sends the
 * server's messages as text frames {"code": "...", "status": "100", "body": ...}; what a client sends is read
 * and dropped (ping is answered, close is closed). Handlers call send() when the backend would tell a user,
 * e.g. the payment result (code "1.1.2.3") when an order is paid through estates/pay. Not the real service.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs a WebSocket listener with one accept thread and one daemon thread per connection. serve()
 * does the HTTP upgrade, files the socket in clients under its token query parameter and then
 * reads frames until close or error. send() writes a text frame to each socket filed under a
 * token. writeFrame() locks on the socket, so a reply from the reader thread and a push from
 * send() cannot mix their bytes.
 */
final class LongConn {

    static final int PORT = 6666;
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private static final Map<String, List<Socket>> clients = new ConcurrentHashMap<>();
    private static ServerSocket server;

    private LongConn() {
    }

    static synchronized void start(String ip) {
        if (server != null) {
            return;
        }
        try {
            server = new ServerSocket(PORT, 50, InetAddress.getByName(ip));
        } catch (IOException e) {
            System.err.println("[stand-in backend] cannot listen on " + ip + ":" + PORT + ": " + e);
            return;
        }
        final ServerSocket s = server;
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket c = s.accept();
                    Thread ct = new Thread(() -> serve(c), "stand-in-longconn");
                    ct.setDaemon(true);
                    ct.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in-longconn-accept");
        t.setDaemon(true);
        t.start();
    }

    static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
        for (List<Socket> list : clients.values()) {
            for (Socket c : list) {
                close(c);
            }
        }
        clients.clear();
    }

    /** Sends a server message to every open connection of token; false when there is none. */
    static boolean send(String token, String code, Object body) {
        List<Socket> list = token == null ? null : clients.get(token);
        if (list == null || list.isEmpty()) {
            return false;
        }
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("code", code);
        frame.put("status", BackendServer.SUCCESS);
        frame.put("body", body);
        byte[] text = Json.write(frame).getBytes(StandardCharsets.UTF_8);
        boolean sent = false;
        for (Socket c : new ArrayList<>(list)) {
            try {
                writeFrame(c, 0x1, text);
                sent = true;
            } catch (IOException e) {
                list.remove(c);
                close(c);
            }
        }
        return sent;
    }

    private static void serve(Socket c) {
        String token = null;
        try {
            InputStream in = c.getInputStream();
            List<String> head = readHead(in);
            if (head.isEmpty()) {
                close(c);
                return;
            }
            String key = null;
            for (String line : head) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            token = queryParam(head.get(0).split(" ")[1], "token");
            OutputStream out = c.getOutputStream();
            // Only the Sec-WebSocket-Key header is checked: the Upgrade and Sec-WebSocket-Version
            // headers that RFC 6455 servers check are not looked at.
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                close(c);
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
            synchronized (c) {
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            if (token != null) {
                clients.computeIfAbsent(token, k -> new CopyOnWriteArrayList<>()).add(c);
            }
            DataInputStream data = new DataInputStream(in);
            while (true) {
                int b0 = data.readUnsignedByte();
                int b1 = data.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = data.readUnsignedShort();
                } else if (len == 127) {
                    len = data.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    data.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                data.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // Only close and ping get an answer. Text, binary and continuation frames are read
                // and dropped, and fragmented messages are never put back together.
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) {
                    writeFrame(c, 0x8, new byte[0]);
                    break;
                } else if (opcode == 0x9) {
                    writeFrame(c, 0xA, payload);
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            if (token != null && clients.get(token) != null) {
                clients.get(token).remove(c);
            }
            close(c);
        }
    }

    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int prev = -1;
        int ch;
        while ((ch = in.read()) != -1) {
            if (ch == '\n' && prev == '\r') {
                byte[] b = line.toByteArray();
                String s = new String(b, 0, Math.max(0, b.length - 1), StandardCharsets.ISO_8859_1);
                if (s.isEmpty()) {
                    return lines;
                }
                lines.add(s);
                line.reset();
            } else {
                line.write(ch);
            }
            prev = ch;
        }
        return lines;
    }

    private static String queryParam(String target, String name) {
        int q = target.indexOf('?');
        if (q < 0) {
            return null;
        }
        for (String pair : target.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void writeFrame(Socket c, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | opcode);
        if (payload.length < 126) {
            f.write(payload.length);
        } else if (payload.length < 65536) {
            f.write(126);
            f.write(payload.length >> 8);
            f.write(payload.length & 0xff);
        } else {
            f.write(127);
            for (int i = 7; i >= 0; i--) {
                f.write((int) ((long) payload.length >> (8 * i)) & 0xff);
            }
        }
        f.write(payload);
        synchronized (c) {
            OutputStream out = c.getOutputStream();
            out.write(f.toByteArray());
            out.flush();
        }
    }

    private static void close(Socket c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
