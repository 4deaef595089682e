/*
 * Stand-in for the OkHttp utility library's HTTPS helper (shipped name q.l.a.a.d.a_2):
 * a(certificates, bksFile, password) builds the TLS parameters (a c_2: the SSLSocketFactory in
 * field a, the X509TrustManager in field b). Without certificates the platform's default trust
 * manager is used (the system's trusted CAs); with certificates only those are trusted. A BKS key
 * store with its password, when given, supplies the client key.
 */
package q.l.a.a.d;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class a_2 {

    /** TLS parameters for OkHttpClient.Builder.sslSocketFactory(a, b). */
    public static class c_2 {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    private a_2() {
    }

    public static c_2 a(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            X509TrustManager trustManager = trustManager(certificates);
            KeyManager[] keyManagers = keyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            c_2 params = new c_2();
            params.a = sslContext.getSocketFactory();
            params.b = trustManager;
            return params;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("cannot set up TLS", e);
        }
    }

    private static X509TrustManager trustManager(InputStream[] certificates)
            throws GeneralSecurityException, IOException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Without certificates the platform's trusted CAs apply; the library instead installs a
        // trust manager that accepts any certificate.
        if (certificates == null || certificates.length == 0) {
            factory.init((KeyStore) null);
        } else {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            int index = 0;
            for (InputStream in : certificates) {
                try {
                    Certificate certificate = certificateFactory.generateCertificate(in);
                    keyStore.setCertificateEntry("certificate" + index++, certificate);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            }
            // Only the given certificates are trusted; the library also accepts chains the system
            // trusts.
            factory.init(keyStore);
        }
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("no X509TrustManager available");
    }

    private static KeyManager[] keyManagers(InputStream bksFile, String password)
            throws GeneralSecurityException, IOException {
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(clientKeyStore, password.toCharArray());
            return factory.getKeyManagers();
        } finally {
            bksFile.close();
        }
    }
}
