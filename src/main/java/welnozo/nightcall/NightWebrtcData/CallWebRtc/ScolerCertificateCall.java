/*
 * Reads one X.509 certificate from a raw resource and stores it as the only entry of an empty
 * in-memory key store. It then builds trust managers from that store and installs a TLS socket
 * factory based on them as the process-wide default for HttpsURLConnection. Connections made
 * before the call keep their old factory. After it, only chains ending in this certificate pass by
 * default.
 */
package welnozo.nightcall.NightWebrtcData.CallWebRtc;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import welnozo.nightcall.R;

/**
 * Makes HTTPS connections of this process trust the CA certificate shipped in res/raw.
 */
public class ScolerCertificateCall {
    public static void setCertificates(Context context) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException {
        Certificate ca;
        try (InputStream in = context.getResources().openRawResource(R.raw.isrg_root_x1)) {
            ca = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with nulls creates an empty store; setting an entry in a store that was never
        // loaded throws KeyStoreException.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }
}
