/*
 * Replaces Glide's default loader for GlideUrl to InputStream with an OkHttp-backed loader. Its
 * client checks server certificates with the platform's default trust manager and host names with
 * OkHttp's verifier. registerComponents builds the client; if building fails, the error is logged
 * and Glide keeps its default loader.
 */
package com.cymelix.kika.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.support.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import codec.StringDecoder;

public class UnsafeOkHttpGlideModule extends AppGlideModule {

    // Builds a client that checks the server's certificate against the system's and its host name.
    private OkHttpClient createUnsafeClient()  {
        try{
            // Initializing with a null KeyStore makes the factory use the system's default CA
            // store; the first trust manager is taken as the X509 one.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            final X509TrustManager systemTrust = (X509TrustManager) factory.getTrustManagers()[0];
            final TrustManager[] trustManagers = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(
                                X509Certificate[] chain,
                                String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(
                                X509Certificate[] chain,
                                String authType) throws CertificateException {
                            // Delegates to the system trust manager; a CertificateException thrown
                            // here aborts the TLS handshake.
                            systemTrust.checkServerTrusted(chain, authType);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return systemTrust.getAcceptedIssuers();
                        }
                    }
            };

            // The protocol name is decoded at runtime, and SSLContext.getInstance throws if the
            // platform does not support it.
            final SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode("", ""));
            // Null key managers mean no client certificate is offered; the wrapper above is the
            // only trust manager.
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the same trust manager passed alongside the factory, so its checks
            // match the handshake's.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0]);
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);


            return builder.build();
        } catch (Exception e) {
            // Checked setup exceptions are wrapped here and caught in registerComponents.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        try {
            OkHttpClient client = createUnsafeClient();
            // replace swaps out every existing GlideUrl loader, so all Glide URL loads go through
            // this client.
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        } catch (Exception e){
            LogUtils.logDebug(e.toString());
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for more modules, leaving this
        // one as the configuration.
        return false;
    }

}
