/*
 * Keeps one WebSocket per instance and relays every text frame as an EventBus event on the main
 * thread. startSocket opens a socket through a shared OkHttp client, the inner Listener updates
 * mConnected on open, close or failure, and closeWebSocket ends the socket with a normal close.
 * All state is guarded by the instance lock. Listener callbacks compare their socket with
 * mWebSocket, so events from a replaced socket change nothing.
 */
package com.evmetro.znj.auction.websocket;

import android.os.Handler;
import android.os.Looper;

import com.evmetro.znj.BuildConfig;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 增价拍的实时价格：连接 {@link BuildConfig#WEBSOCKET_URL}，把收到的每条文本消息（WebSocketBean 的 JSON）
 * 以事件 {@link #EVENT_CODE} 在主线程发出，页面在 eventHandle 里按 groupId 取自己拍品的消息。
 */
public class EchoWebSocket {

    public static final int EVENT_CODE = 1116;
    /**
     * The standard WebSocket status code for a normal closure.
     */
    private static final int NORMAL_CLOSURE = 1000;

    /**
     * 系统属性 znj.host 指向本机的服务器时（同 Constants.Host），实时价格也连它
     */
    private static final String LOCAL = System.getProperty("znj.host");
    /**
     * Chosen once at class load; without the property, the URL from the build configuration is
     * used.
     */
    private static final String URL = LOCAL != null ? LOCAL + "websocket/webSocketServer" : BuildConfig.WEBSOCKET_URL;

    private static OkHttpClient sClient;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebSocket mWebSocket;
    private boolean mConnected;

    /**
     * Builds the client lazily, and all instances share it. A read timeout of 0 means no read
     * timeout on the long-lived connection, and a ping every 30 seconds keeps the connection
     * alive.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .pingInterval(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * 建立连接；已连接时不重复连接（断网恢复后再次调用即重连）
     */
    public synchronized void startSocket() {
        // mConnected stays false while a handshake is pending, so calling this again during
        // connecting cancels that attempt and starts a new one.
        if (mWebSocket != null && mConnected) {
            return;
        }
        if (mWebSocket != null) {
            mWebSocket.cancel();
        }
        Request request = new Request.Builder().url(URL).build();
        mWebSocket = client().newWebSocket(request, new Listener());
    }

    public synchronized void closeWebSocket() {
        if (mWebSocket != null) {
            mWebSocket.close(NORMAL_CLOSURE, null);
            mWebSocket = null;
        }
        mConnected = false;
    }

    public synchronized boolean isConnected() {
        return mConnected;
    }

    /**
     * 向服务端发送一条文本消息
     */
    public synchronized boolean send(String text) {
        return mWebSocket != null && mWebSocket.send(text);
    }

    /**
     * OkHttp calls the listener on its own thread, so the event is handed to the main looper
     * before subscribers see it.
     */
    private void post(final String message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.postEvent(new EventBean<>(EVENT_CODE, message));
            }
        });
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (EchoWebSocket.this) {
                if (webSocket == mWebSocket) {
                    mConnected = true;
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            post(text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close so the closing handshake completes and onClosed follows.
            webSocket.close(NORMAL_CLOSURE, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            disconnected(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            disconnected(webSocket);
        }

        private void disconnected(WebSocket webSocket) {
            synchronized (EchoWebSocket.this) {
                if (webSocket == mWebSocket) {
                    mConnected = false;
                }
            }
        }
    }
}
