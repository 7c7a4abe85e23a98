package com.oblatro.zxky;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The game's part in the tests: its activity, a config server on the port of the config_url
 * setting, time passing on the main looper, and the log that the library and stand-ins write.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {

    protected final Activity mGame = Robolectric.buildActivity(Activity.class).setup().get();

    /** The paths that the server was asked for. */
    static final List<String> sRequests = new CopyOnWriteArrayList<>();
    private static HttpServer sServer;

    /** The first result of the config that stubs/config ships, to change. */
    static JsonObject shippedConfig() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/config/com.oblatro.zxky")), UTF_8);
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
    }

    /** Serves {"results": [config]} until stop(). */
    static void serve(JsonObject config) throws IOException {
        byte[] body = ("{\"results\": [" + config + "]}").getBytes(UTF_8);
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.config_url)).getPort();
        sRequests.clear();
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        sServer.createContext("/", exchange -> {
            sRequests.add(exchange.getRequestURI().getPath());
            // no kept connection that a later test's server would not answer
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        sServer.start();
    }

    @After
    public void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    /** Lets time pass, running what the library posts to the main thread. */
    static void pass(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass until the condition holds, ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            pass(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** How many log messages contain text. */
    static int count(String text) {
        return (int) ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }
}
