/*
 * Stand-in for the VoIP SDK's message server (com.belsano.callphone.smack, XMPP on Constant.SMACK_IP:SMACK_PORT),
 * not the real service: it accepts a client stream, requires STARTTLS (with the backend stand-in's certificate),
 * then offers SASL PLAIN, takes any login with a user name and a
 * password that are not empty (it refuses the rest), binds the requested resource and then reads and drops
 * what the client sends. It binds the address that the run's hosts file gives the host name it is started on.
 */
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.ssl.SSLSocket;

public final class MessageServer {

    private static ServerSocket server;

    private MessageServer() {
    }

    /** Listens on host:port (host as the hosts file resolves it); a second call does nothing. */
    public static synchronized void start(String host, int port) throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        Thread t = new Thread(MessageServer::accept, "stand-in-message-server");
        t.setDaemon(true);
        t.start();
    }

    private static void accept() {
        while (true) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-message-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            readUntil(in, "version='1.0'>");
            send(out, header() + "<stream:features><starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'><required/>"
                    + "</starttls></stream:features>");
            readUntil(in, "<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
            send(out, "<proceed xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
            SSLSocket tls = (SSLSocket) BackendServer.serverContext().getSocketFactory()
                    .createSocket(socket, socket.getInetAddress().getHostAddress(), socket.getPort(), true);
            tls.setUseClientMode(false);
            in = tls.getInputStream();
            out = tls.getOutputStream();
            readUntil(in, "version='1.0'>");
            send(out, header() + "<stream:features><mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>"
                    + "<mechanism>PLAIN</mechanism></mechanisms></stream:features>");
            String auth = readUntil(in, "</auth>");
            String payload = auth.replaceAll("(?s).*<auth[^>]*>(.*)</auth>", "$1");
            String[] parts = new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8).split("\0", -1);
            if (parts.length != 3 || parts[1].isEmpty() || parts[2].isEmpty()) {
                send(out, "<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                return;
            }
            send(out, "<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
            readUntil(in, "version='1.0'>");
            send(out, header() + "<stream:features><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/></stream:features>");
            String bind = readUntil(in, "</iq>");
            String resource = bind.replaceAll("(?s).*<resource>(.*)</resource>.*", "$1");
            send(out, "<iq type='result' id='bind_1'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>"
                    + parts[1] + "@callphone/" + resource + "</jid></bind></iq>");
            byte[] buffer = new byte[1024];
            while (in.read(buffer) >= 0) {
                // presence and the closing stream: nothing to answer
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("[stand-in message server] " + e);
        }
    }

    private static String header() {
        return "<?xml version='1.0'?><stream:stream from='callphone' id='" + System.nanoTime()
                + "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>";
    }

    private static void send(OutputStream out, String xml) throws IOException {
        out.write(xml.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static String readUntil(InputStream in, String mark) throws IOException {
        StringBuilder sb = new StringBuilder();
        byte[] buffer = new byte[1024];
        while (!sb.toString().trim().endsWith(mark)) {
            int n = in.read(buffer);
            if (n < 0) {
                throw new IOException("stream closed by client");
            }
            sb.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
