/*
 * Builds JSON request bodies and TLS objects based on the certificates in the cert.pem asset. Each
 * public TLS getter reopens the asset, loads every X.509 certificate in it into a new in-memory
 * key store, and builds one of three things from that store: an X509TrustManager, an SSLContext
 * socket factory that uses that manager, or an Apache legacy socket factory. Nothing is cached, so
 * every call reads the asset again. Failures are printed and turned into a null return, so callers
 * must check for null.
 */
package com.braberel.manager.retrofit;

import com.braberel.manager.app.LMmanagerApplication;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpsHelper {

    public static RequestBody createBody(String json) {
        // With no charset in the media type, OkHttp encodes the string as UTF-8.
        return RequestBody.create(MediaType.get("application/json"), json);
    }

    public static X509TrustManager getTrustManager() {
        // Try-with-resources closes the asset stream once the trust manager is built, and also
        // when building it throws.
        try (InputStream in = HttpsHelper.trustedCertificatesInputStream()) {
            return trustManagerForCertificates(in);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been caught and printed.
        return null;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source make SSLContext use its installed
            // defaults for both.
            sslContext.init(null, new TrustManager[]{getTrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static org.apache.http.conn.ssl.SSLSocketFactory getLegacySSLSocketFactory() {
        try (InputStream in = trustedCertificatesInputStream()) {
            // The certificate store is passed in as the trust store of the Apache factory; any
            // exception at all is caught below and gives null.
            return new org.apache.http.conn.ssl.SSLSocketFactory(getKeyStore(in, password()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取 assets 中的受信任证书
     */
    public static InputStream trustedCertificatesInputStream() throws IOException {
        // LMmanagerApplication.context must already be set before any TLS getter runs, and a
        // missing asset raises IOException, which the callers catch.
        return LMmanagerApplication.context.getAssets().open("cert.pem");
    }

    private static X509TrustManager trustManagerForCertificates(InputStream in) throws GeneralSecurityException {
        char[] password = password();
        KeyStore keyStore = getKeyStore(in, password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Requires exactly one trust manager, of the X509 type; anything else is treated as an
        // unexpected setup and throws.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust manager:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    private static char[] password() {
        return "YOUR_KEYSTORE_PASSWORD".toCharArray();
    }

    private static KeyStore getKeyStore(InputStream in, char[] password) throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Reads every certificate in the stream in order, so a PEM file holding a chain adds all
        // of them.
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(in);
        KeyStore keyStore = newEmptyKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases are "0", "1", "2" and so on, in stream order, which keeps each entry unique
            // so none overwrites another.
            keyStore.setCertificateEntry(Integer.toString(index++), certificate);
        }
        return keyStore;
    }

    private static KeyStore newEmptyKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream creates an empty store instead of reading one, so an
            // IOException cannot really occur and is rethrown as an AssertionError.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
