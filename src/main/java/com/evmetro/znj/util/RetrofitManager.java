/*
 * Builds one process-wide Retrofit instance on a configured OkHttp client and hands out API
 * interfaces created from it on demand. The private constructor builds the client first: combined
 * platform-plus-certificate trust, a persistent cookie jar, a disk cache, timeouts, progress, date
 * and header interceptors, and logging when enabled. It then builds Retrofit with an error-aware
 * wrapper around a lenient Gson converter and RxJava 2 call adapters. Upload and download progress
 * go through two fixed listeners inside the client, which forward to whatever listener the setters
 * last stored, so callers can swap listeners without rebuilding the client.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.evmetro.lib.http.ApiErrorAwareConverterFactory;
import com.evmetro.lib.http.EmptyJsonLenientConverterFactory;
import com.evmetro.lib.http.ProgressListener;
import com.evmetro.lib.http.SimpleProgressListener;
import com.evmetro.lib.http.download.DownloadProgressInterceptor;
import com.evmetro.lib.http.logging.HttpLoggingInterceptor;
import com.evmetro.lib.http.persistentcookiejar.PersistentCookieJar;
import com.evmetro.lib.http.persistentcookiejar.cache.SetCookieCache;
import com.evmetro.lib.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.evmetro.lib.http.upload.UploadProgressInterceptor;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.CookieInterceptor;
import com.evmetro.znj.common.DateInterceptor;
import com.evmetro.znj.common.HeaderInterceptor;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.userinfo.UserService;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Asset file name of the certificate that the combined trust manager falls back to when the
     * platform rejects a server chain.
     */
    private static final String CER = "nginx.cer";
    private final Retrofit retrofit;
    private OkHttpClient okhttpClient;
    /**
     * Written once under the class lock; volatile makes the fully constructed manager visible to
     * threads that take the unlocked fast path in getInstance.
     */
    private static volatile RetrofitManager instance;
    private PersistentCookieJar cookieJar;
    /**
     * Read by the forwarding listeners on every progress event, so a setter takes effect even for
     * requests already running. Null means events are dropped, and one slot each is shared by all
     * requests.
     */
    private ProgressListener downloadProgressListener, uploadProgressListener;

    private ApiService apiService;
    private FMService fmService;
    private LocalLifeService localLifeService;
    private ForumService forumService;
    private UserService userService;
    private NewsService newsService;

    /**
     * Double-checked locking: the outer check skips the lock once the manager is built, and the
     * inner check stops two threads that both saw null from each building a client. The first call
     * needs ZNJApplication to already hold a context.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager(ZNJApplication.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkhttpClient() {
        return okhttpClient;
    }

    private RetrofitManager(Context context) {
        // Converters nest with the error-aware factory outermost, then the empty-JSON-lenient
        // wrapper, then Gson innermost, so each wrapper works on what the inner one produces or
        // throws.
        EmptyJsonLenientConverterFactory lenientConverterFactory = new EmptyJsonLenientConverterFactory(GsonConverterFactory.create());
        // The first anonymous listener is the upload argument and the second the download
        // argument; each looks up the current field at call time.
        okhttpClient = getOkhttpClient(context,
                new SimpleProgressListener() {
                    @Override
                    public void onProgressChanged(long totalBytes, long remainingBytes, boolean done) {
                        if (uploadProgressListener != null) {
                            uploadProgressListener.onProgressChanged(totalBytes, remainingBytes, done);
                        }
                    }
                },
                new SimpleProgressListener() {
                    @Override
                    public void onProgressChanged(long totalBytes, long remainingBytes, boolean done) {
                        if (downloadProgressListener != null) {
                            downloadProgressListener.onProgressChanged(totalBytes, remainingBytes, done);
                        }
                    }
                });
        // The only assignment of the final retrofit field; every service interface below is
        // created from it, sharing the client, base URL and converters.
        retrofit = new Retrofit.Builder()
                .client(okhttpClient)
                .addConverterFactory(new ApiErrorAwareConverterFactory(lenientConverterFactory))     // 自定义错误异常处理
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.Host.ROOT_URL)
                .build();
    }

    /**
     * Besides returning the client, this assigns cookieJar, which clearCookies depends on. The
     * context only feeds the cookie persistor and the cache directory; TLS comes from the
     * no-argument builder, which reads the certificate asset through the application instance.
     */
    private OkHttpClient getOkhttpClient(Context context, ProgressListener uploadListener, ProgressListener downloadListener) {
        OkHttpClient.Builder builder = getOkhttpClientBuilder();
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        UploadProgressInterceptor uploadProgressInterceptor = new UploadProgressInterceptor(uploadListener);
        DownloadProgressInterceptor downloadProgressInterceptor = new DownloadProgressInterceptor(downloadListener);
        // 20 * 1024 * 1024 = 20,971,520 bytes of response cache under the app's cache directory.
        Cache cache = new Cache(context.getCacheDir(), 20 * 1024 * 1024);
        // OkHttp runs interceptors in the order added. The date and header application
        // interceptors run once per call, before retries and the cache. The network interceptors
        // (upload progress, download progress, cookie, then logging and Stetho when enabled) run
        // on each request that actually goes to the network.
        builder.readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(cookieJar)
                .addNetworkInterceptor(uploadProgressInterceptor)
                .addNetworkInterceptor(downloadProgressInterceptor)
                .addNetworkInterceptor(new CookieInterceptor())
                .addInterceptor(new DateInterceptor())
                .addInterceptor(new HeaderInterceptor());
        if (Constants.LOGGER_ENABLE) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(Constants.LEVEL);

            builder.addNetworkInterceptor(interceptor);
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        return builder.build();
    }

    private OkHttpClient.Builder getOkhttpClientBuilder(Context context) {

        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager x509TrustManager = null;
        try {
            InputStream inputStream = getAssetsInputStream(context);
            x509TrustManager = getTrustManager(inputStream);
            sslSocketFactory = getSSLSocketFactory(x509TrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sslSocketFactory != null && x509TrustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        }
        return builder;
    }

    /**
     * Any failure building the trust manager or socket factory, including the
     * IllegalStateException from getTrustManager, is printed and swallowed, leaving OkHttp's
     * default TLS settings. Both must be non-null because OkHttp takes the socket factory and its
     * trust manager as a pair.
     */
    private OkHttpClient.Builder getOkhttpClientBuilder() {

        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager x509TrustManager = null;
        try {
            x509TrustManager = getTrustManager();
            sslSocketFactory = getSSLSocketFactory(x509TrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sslSocketFactory != null && x509TrustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        }
        return builder;
    }


    private InputStream getAssetsInputStream(Context context) throws ExecutionException, InterruptedException {
        return new AsyncTask<Void, Void, InputStream>() {

            @Override
            protected InputStream doInBackground(Void... params) {
                try {
                    return context.getAssets().open(CER);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute().get();
    }

    /**
     * Parses one X.509 certificate from the stream and stores it under the alias "ca" in a fresh
     * in-memory key store, so the resulting manager anchors trust in that single certificate.
     * Unparsable input throws CertificateException, and the caller closes the stream.
     */
    private X509TrustManager getTrustManager(InputStream inputStream) throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException {
        //构造出 X509TrustManager
        //CertificateFactory 用来证书生成
        //把inputStream 转利用 CertificateFactory 转换成一个 Certificate
        Certificate certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(inputStream);

        // 创建一个默认类型的KeyStore，存储我们信任的证书
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with nulls initialises an empty store; setCertificateEntry throws
        // KeyStoreException on an uninitialised one.
        keyStore.load(null, null);
        //设置证书名称
        keyStore.setCertificateEntry("ca", certificate);

        //创建一个默认类型的TrustManagerFactory
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        //用我们之前的keyStore初始化 trustManagerFactory，这样 tmf 就会信任keyStore中的证书
        trustManagerFactory.init(keyStore);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // Exactly one X509TrustManager is accepted; any other factory output throws
        // IllegalStateException.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Returns the platform's default manager, extended with the bundled certificate when it loads.
     * If the asset is missing or unparsable, the error is printed and the platform manager is
     * returned alone.
     */
    private X509TrustManager getTrustManager() {
        final X509TrustManager platformTrustManager;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the system's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            platformTrustManager = (X509TrustManager) trustManagers[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Rethrown unchecked; getOkhttpClientBuilder catches it and keeps default TLS.
            throw new IllegalStateException(e);
        }

        X509TrustManager assetTrustManager = null;
        try {
            InputStream inputStream = ZNJApplication.getInstance().getContext().getAssets().open(CER);
            try {
                assetTrustManager = getTrustManager(inputStream);
            } finally {
                // Closed in finally, so the asset stream is released even when parsing throws.
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (assetTrustManager == null) {
            return platformTrustManager;
        }

        // assetTrustManager is assigned twice, so it is not effectively final and cannot be
        // captured by the anonymous class; this copy can.
        final X509TrustManager bundledTrustManager = assetTrustManager;
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
                // Client certificates are judged by the platform manager alone.
                platformTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
                // A server chain passes if the platform accepts it. Only on rejection is the
                // bundled certificate tried, and its CertificateException, not the platform's, is
                // what fails the handshake.
                try {
                    platformTrustManager.checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    bundledTrustManager.checkServerTrusted(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                X509Certificate[] platformIssuers = platformTrustManager.getAcceptedIssuers();
                X509Certificate[] bundledIssuers = bundledTrustManager.getAcceptedIssuers();
                // Platform issuers come first: with 150 platform issuers and 1 bundled issuer the
                // array has 151 entries, the bundled one at index 150.
                X509Certificate[] issuers = Arrays.copyOf(platformIssuers, platformIssuers.length + bundledIssuers.length);
                System.arraycopy(bundledIssuers, 0, issuers, platformIssuers.length, bundledIssuers.length);
                return issuers;
            }
        };
    }

    /**
     * The TLS context gets no key managers, so no client certificate is offered, and it uses the
     * default random source. The same trust manager is handed to OkHttp alongside this factory.
     */
    private SSLSocketFactory getSSLSocketFactory(X509TrustManager x509TrustManager) throws NoSuchAlgorithmException, KeyManagementException {
        if (x509TrustManager == null) {
            throw new NullPointerException("trustManager is null");
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        return socketFactory;
    }

    public void setDownloadProgressListener(ProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    public void setUploadProgressListener(ProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

    /**
     * cookieJar is set in the constructor, so reaching this through getInstance means it is
     * non-null.
     */
    public void clearCookies() {
        cookieJar.clear();
    }

    /**
     * Each service proxy is created on first request and reused by later calls; the getters below
     * follow the same pattern.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    public FMService getFMService() {
        if (fmService == null) {
            fmService = retrofit.create(FMService.class);
        }
        return fmService;
    }

    public LocalLifeService getLocalLifeService() {
        if (localLifeService == null) {
            localLifeService = retrofit.create(LocalLifeService.class);
        }
        return localLifeService;
    }

    public ForumService getForumService() {
        if (forumService == null) {
            forumService = retrofit.create(ForumService.class);
        }
        return forumService;
    }

    public UserService getUserService() {
        if (userService == null) {
            userService = retrofit.create(UserService.class);
        }
        return userService;
    }

    public NewsService getNewsService() {
        if (newsService == null) {
            newsService = retrofit.create(NewsService.class);
        }
        return newsService;
    }
}
