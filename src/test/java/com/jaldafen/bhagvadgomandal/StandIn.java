package com.jaldafen.bhagvadgomandal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaldafen.bhagvadgomandal.networking.RetroFitClient;
import com.squareup.okhttp.ConnectionPool;
import com.sun.net.httpserver.HttpServer;

import dictionarystub.DictionaryServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * Tests that extend this have the dictionary stand-in server for their class, reached through the
 * Java proxy settings as the app's clients honour them, and a wait for answers that arrive from
 * other threads.
 */
public abstract class StandIn {

    static HttpServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = DictionaryServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** Calls that whileAnswering's servers have answered. */
    static final AtomicInteger answered = new AtomicInteger();

    interface Check {
        void run() throws Exception;
    }

    /** Runs the check while the app's clients reach a server that answers every call with status and body. */
    static void whileAnswering(int status, String body, Check check) throws Exception {
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            answered.incrementAndGet();
        });
        fixed.start();
        try {
            reach(fixed);
            check.run();
        } finally {
            fixed.stop(0);
            reach(server);
        }
    }

    private static void reach(HttpServer target) {
        System.setProperty("http.proxyPort", String.valueOf(target.getAddress().getPort()));
        // kept-alive pooled connections would still reach the server before
        ConnectionPool.getDefault().evictAll();
        ((OkHttpClient) RetroFitClient.getClient().callFactory()).connectionPool().evictAll();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
