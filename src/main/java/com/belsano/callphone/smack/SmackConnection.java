/*
 * Performs an XMPP client login by hand over a raw socket, with no XML parser. connect walks the
 * handshake in a fixed order: open the stream, require STARTTLS, upgrade the socket to TLS, reopen
 * the stream, authenticate with SASL PLAIN, reopen again, bind a resource and announce presence.
 * Each step writes raw XML through send and waits in readUntil for text ending in a known closing
 * mark, then checks the reply by substring. Any IOException during connect closes the socket
 * before it is rethrown. The static SmackService.connectionState is written on each state change,
 * so other classes read the status from there.
 */
package com.belsano.callphone.smack;

import android.content.Context;
import android.util.Base64;

import com.belsano.callphone.framework.Constant;
import com.belsano.callphone.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * The steward's XMPP connection to the message server (Constant.SMACK_IP / SMACK_PORT): opens the
 * client stream, secures it with STARTTLS (the server's certificate and host name checked), logs in
 * with SASL PLAIN and binds a resource. SmackService.connectionState follows the connection.
 */
public class SmackConnection {

    /**
     * This class only ever sets CONNECTING, CONNECTED and DISCONNECTED.
     */
    public enum ConnectionState {
        CONNECTED, CONNECTING, RECONNECTING, DISCONNECTED
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 15 seconds bounds the TCP connect and every read during login.
     */
    private static final int TIMEOUT_MS = 15000;
    private static final String RESOURCE = "callphone";

    private final Context context;
    private final String username;
    private final String password;
    private Socket socket;
    private InputStream in;
    private OutputStream out;

    public SmackConnection(Context context, String username, String password) {
        // The application context is kept so the connection does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.username = username;
        this.password = password;
    }

    /**
     * Connects and logs in; throws when the server cannot be reached or refuses the login.
     */
    public synchronized void connect() throws IOException {
        SmackService.connectionState = ConnectionState.CONNECTING;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(Constant.SMACK_IP, Constant.SMACK_PORT), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            in = socket.getInputStream();
            out = socket.getOutputStream();

            openStream();
            // The first feature list must offer TLS; otherwise login stops here, so the password
            // is only ever sent over TLS.
            if (!readUntil("</stream:features>").contains("urn:ietf:params:xml:ns:xmpp-tls")) {
                throw new IOException("server offers no TLS");
            }
            send("<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
            // The server answers with a self-closing proceed or a failure element, hence the two
            // end marks.
            if (!readUntil("/>", "</failure>").contains("<proceed")) {
                throw new IOException("TLS refused");
            }
            SSLSocket tls;
            try {
                // Wraps the already connected socket; autoClose true means closing the TLS socket
                // also closes the one underneath.
                tls = (SSLSocket) SSLContext.getDefault().getSocketFactory()
                        .createSocket(socket, Constant.SMACK_IP, Constant.SMACK_PORT, true);
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            SSLParameters parameters = tls.getSSLParameters();
            // HTTPS identification makes the handshake check the certificate's name against
            // SMACK_IP.
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            tls.setSSLParameters(parameters);
            tls.startHandshake();
            // From here on all reads and writes must go through the TLS streams, or they would
            // bypass the encryption.
            socket = tls;
            in = tls.getInputStream();
            out = tls.getOutputStream();

            // XMPP needs a fresh stream after TLS, and the server then sends a new feature list
            // that includes the SASL mechanisms.
            openStream();
            String features = readUntil("</stream:features>");
            if (!features.contains("PLAIN")) {
                throw new IOException("server offers no PLAIN login");
            }
            // SASL PLAIN: authzid NUL authcid NUL password, base64 as the protocol requires
            String credentials = "\0" + username + "\0" + password;
            send("<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>"
                    + Base64.encodeToString(credentials.getBytes(UTF8), Base64.NO_WRAP) + "</auth>");
            // A success element, a failure element or a self-closing reply each end the read.
            String reply = readUntil("/>", "</failure>", "</success>");
            if (!reply.contains("<success")) {
                throw new IOException("login refused");
            }
            // After a successful SASL exchange the stream is restarted once more; its features are
            // read and discarded before binding.
            openStream();
            readUntil("</stream:features>");
            send("<iq type='set' id='bind_1'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><resource>"
                    + RESOURCE + "</resource></bind></iq>");
            String bind = readUntil("</iq>");
            // Attributes may come in single or double quotes, so both forms of a result reply are
            // accepted.
            if (!bind.contains("type='result'") && !bind.contains("type=\"result\"")) {
                throw new IOException("resource bind refused");
            }
            send("<presence/>");
            // The read timeout is cleared once logged in, so later waits for incoming stanzas
            // never time out.
            socket.setSoTimeout(0);
            SmackService.connectionState = ConnectionState.CONNECTED;
            LogUtil.log("smack", "logged in as " + username);
        } catch (IOException e) {
            // close sets the state to DISCONNECTED before the exception reaches the caller.
            close();
            throw e;
        }
    }

    public synchronized void disconnect() {
        if (out != null) {
            try {
                // Announces going offline and ends the stream; if that write fails, close still
                // runs.
                send("<presence type='unavailable'/></stream:stream>");
            } catch (IOException ignored) {
                // the stream is closed below anyway
            }
        }
        close();
    }

    /**
     * Works when nothing is open; the fields are nulled and the state reset either way.
     */
    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
        socket = null;
        in = null;
        out = null;
        SmackService.connectionState = ConnectionState.DISCONNECTED;
    }

    private void openStream() throws IOException {
        // The to attribute names SMACK_IP as the server domain; the same opening is sent at all
        // three stream starts.
        send("<?xml version='1.0'?><stream:stream to='" + Constant.SMACK_IP
                + "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>");
    }

    private void send(String xml) throws IOException {
        out.write(xml.getBytes(UTF8));
        out.flush();
    }

    /**
     * Reads until the text read so far ends with one of the marks, or a stream error arrives.
     */
    private String readUntil(String... marks) throws IOException {
        // Chunks are accumulated because one reply can arrive over several reads.
        StringBuilder sb = new StringBuilder();
        byte[] buffer = new byte[1024];
        while (true) {
            int n = in.read(buffer);
            if (n < 0) {
                throw new IOException("stream closed by server");
            }
            sb.append(new String(buffer, 0, n, UTF8));
            // Trimmed so trailing whitespace or newlines don't defeat endsWith.
            String text = sb.toString().trim();
            // A stream error anywhere in the text aborts the read; a read timeout arrives as a
            // SocketTimeoutException from read.
            if (text.contains("<stream:error")) {
                throw new IOException("stream error: " + text);
            }
            for (String mark : marks) {
                if (text.endsWith(mark)) {
                    return text;
                }
            }
        }
    }
}
