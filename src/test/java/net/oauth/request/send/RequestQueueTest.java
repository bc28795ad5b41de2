/*
 * Sends requests to the routes OauthRoutes registers, and judges the request layer by what the
 * server logged in OauthRoutes.EVENTS and by the message codes the handler saw. Every request
 * carries a name parameter, and count() matches logged events by it.
 */
package net.oauth.request.send;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.request.*;
import net.oauth.request.RequestOptions;
import standin.server.OauthRoutes;
import standin.server.StandInServer;

/** queued requests run by priority, their answer reaches ResponseHandler; one retry, none for 304. */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    /**
     * JUnit builds a new instance per test, so this registers the routes and starts the server
     * before each test.
     */
    private final String url = start() + "oauth/stat";
    private final RequestClient client = new RequestClient();
    private final List<Integer> what = new CopyOnWriteArrayList<>();

    private static String start() {
        OauthRoutes.register();
        return StandInServer.start();
    }

    private ResponseHandler handler(boolean direct) {
        // Records each message code before normal handling; direct goes both to the handler and to
        // its RequestOptions.
        return new ResponseHandler(client, Looper.getMainLooper(), direct, new RequestOptions(direct), url, null, null, null, null, 0) {
            @Override
            public void handleMessage(Message msg) {
                what.add(msg.what);
                super.handleMessage(msg);
            }
        };
    }

    private Request request(String name, Priority priority) {
        Request r = new Request();
        r.url = url;
        r.priority = priority;
        r.params.map.put("pid", "111");
        r.params.map.put("name", name);
        return r;
    }

    /** Waits for the expected count of requests named so, then a while longer for any extra one. */
    private long events(String name, long expected) throws Exception {
        // Waits at most 200 × 25 ms = 5 s for the expected count, then 300 ms more in every case,
        // so a late extra request is counted and breaks the caller's exact match.
        for (int i = 0; i < 200 && count(name) < expected; i++) {
            Thread.sleep(25);
        }
        Thread.sleep(300);
        return count(name);
    }

    private long count(String name) {
        return OauthRoutes.EVENTS.stream().filter(e -> name.equals(e.get("name"))).count();
    }

    @Test
    public void queuedRequestsRunByPriorityAndAnswerTheHandler() throws Exception {
        CountDownLatch first = new CountDownLatch(1), rest = new CountDownLatch(1);
        // Every core thread is held, so the three tasks below must queue; task 0 waits on first
        // and the others on rest, so exactly one thread is freed first.
        for (int n = 0; n < TaskExecutor.CORE_POOL_SIZE; n++) {
            CountDownLatch gate = n == 0 ? first : rest;
            TaskExecutor.EXECUTOR.execute(new PrioritizedTask(HttpMethod.GET, null, request("block", Priority.IMMEDIATE), 0, null) {
                @Override
                public void run() {
                    try { gate.await(); } catch (InterruptedException e) { }
                }
            });
        }
        for (Priority p : new Priority[]{Priority.LOW, Priority.HIGH, Priority.NORMAL}) {
            TaskExecutor.EXECUTOR.execute(new PrioritizedTask(HttpMethod.GET, null, request(p.name(), p),
                    TaskExecutor.THREAD_COUNT.incrementAndGet(), handler(false)));
        }
        // The one free thread runs the queued tasks one by one, so the server logs them HIGH,
        // NORMAL, LOW, although they were queued LOW, HIGH, NORMAL.
        first.countDown();
        // Each request yields three messages, 2, 0 and 3, so nine are awaited for up to 100 × 30
        // ms while the main looper is idled to handle them.
        for (int n = 0; n < 100 && what.size() < 9; n++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Freed before the assertions, so the held threads end even when one fails.
        rest.countDown();
        assertEquals("HIGH", OauthRoutes.EVENTS.get(OauthRoutes.EVENTS.size() - 3).get("name"));
        assertEquals("NORMAL", OauthRoutes.EVENTS.get(OauthRoutes.EVENTS.size() - 2).get("name"));
        assertEquals("LOW", OauthRoutes.EVENTS.get(OauthRoutes.EVENTS.size() - 1).get("name"));
        assertEquals(List.of(2, 0, 3, 2, 0, 3, 2, 0, 3), what);
    }

    @Test
    public void anErrorIsRetriedOnceButA304IsNot() throws Exception {
        RequestParams params = new RequestParams();
        params.params.put("name", "rejected");
        client.send(url, params, null, null, null, 0, new RequestOptions(true));
        // A failed first attempt plus exactly one retry gives two logged events.
        assertEquals(2, events("rejected", 2));

        RequestClient other = new RequestClient();
        new ResponseHandler(other, Looper.getMainLooper(), true, new RequestOptions(true), url, params, null, null, null, 0)
                .handleError(new ResponseException(304, "Not Modified"), "Not Modified");
        // A 304 handled on a fresh client leaves the log at two events even after the 300 ms grace
        // in events(), so it caused no retry.
        assertFalse(other.firstAttempt);
        assertEquals(2, events("rejected", 2));
    }
}
