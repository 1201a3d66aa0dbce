package com.torbetia;

import android.content.Context;

import com.torbetia.api.ApiClientManager;
import com.torbetia.api.MasterServiceClient;
import com.torbetia.stub.SchoolServer;
import com.torbetia.utils.AppPreferences;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The stand-in for the school's servers, shared by the whole test run, and the settings that point
 * the app's clients at it (as a login answer would).
 */
public final class TestServer {
    /**
     * Static: one server and one data directory serve every test of the run.
     */
    private static SchoolServer server;
    private static File data;

    private TestServer() {
    }

    /** Starts the server once, forgets the answers of the test before and points the app at it. */
    public static SchoolServer start(Context context) {
        try {
            if (server == null) {
                data = Files.createTempDirectory("school-data").toFile();
                server = new SchoolServer(data);
                server.start();
            }
            acceptClicks();
            // each test has storage of its own, and FileProvider keeps the roots it read first: forget them
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // Removes the answers an earlier test wrote; every test writes its own.
            for (File f : data.listFiles()) {
                f.delete();
            }
            // One server serves every client. Each service URL gets its own prefix, so the
            // requests can be told apart.
            AppPreferences.setMasterServiceUrl(context, server.url() + "MasterServices/MasterService/");
            AppPreferences.setService(context, server.url() + "Service/");
            AppPreferences.setHostUrl(context, server.url() + "Host/");
            AppPreferences.setAmazonUrl(context, server.url() + "S3/");
            // Clients built before this keep the old base URL. Dropping them makes the next use
            // build one from these settings.
            ApiClientManager.getInstance(context).clearInstance();
            // MasterServiceClient keeps its own static instance, cleared here by reflection.
            Field master = MasterServiceClient.class.getDeclaredField("instance");
            master.setAccessible(true);
            master.set(null, null);
            return server;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's bound views take one click until the main looper runs again; a test that ended
     * right after such a click would leave them deaf for the next one: hear them again.
     */
    public static void acceptClicks() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The flag is static, so one write serves every bound view.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server answers the endpoint with this JSON. */
    public static void answer(String endpoint, String json) {
        try {
            // One file per endpoint, so a later answer for the same endpoint replaces the earlier
            // one.
            Files.write(new File(data, endpoint + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server answers the endpoint with a file of src/test/resources/data/. */
    public static void answerWithFile(String endpoint, String resource) {
        try {
            // The path is relative to the working directory, so tests must run from the module
            // directory.
            answer(endpoint, new String(Files.readAllBytes(new File("src/test/resources/data/" + resource).toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SchoolServer server() {
        return server;
    }

    /** Runs the main looper (where Retrofit hands its answers) until the condition holds, at most 10 s. */
    public static void await(java.util.function.BooleanSupplier condition) {
        // The limit is 10 000 ms from the call. The condition is tested after each idle, so one
        // that is already true returns after one pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The pause lets the server's and OkHttp's threads move on between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the server has been asked for the endpoint and the app has handled the answer. */
    public static SchoolServer.Recorded awaitRequest(String endpoint) {
        await(() -> server.last(endpoint) != null);
        // The request has arrived, but the answer still travels back to the main looper. Five
        // passes of idle plus 20 ms, about 100 ms, give it time.
        for (int i = 0; i < 5; i++) {
            await(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return server.last(endpoint);
    }
}
