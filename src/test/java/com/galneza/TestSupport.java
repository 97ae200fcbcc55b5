/*
 * Gives each test its own MockWebServer, which answers by path from canned bodies and records what
 * was sent. It also points the SDK's base and order URLs at that server, so it must be built
 * before the code under test reads them. await polls a condition while running queued main-looper
 * tasks.
 */
package com.galneza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.dkmproxy.framework.AkSDKConfig;

import com.galneza.net.UrlManager;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class TestSupport {
    /**
     * Written by tests and read on the server's thread, hence the concurrent maps.
     */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Keeps only the latest request for each path.
     */
    public final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
    public final MockWebServer server = new MockWebServer();

    public TestSupport() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                requests.put(path, request);
                String body = answers.get(path);
                // A path with no canned body fails with HTTP 500.
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        server.start();
        UrlManager.BASE_URL = server.url("/").toString();
        AkSDKConfig.AK_URL = server.url("/order").toString();
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // A condition that is already true returns at once. Otherwise each round sleeps 20 ms and
        // idles the paused main looper so posted callbacks run, and it fails after ten seconds.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
