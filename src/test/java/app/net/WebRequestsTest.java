/*
 * Runs TimeZoneFetcher, ElevationRequest and HttpClient against a JDK HttpServer on a free local
 * port. The server answers every path with the status and body set by each test and records the
 * request path and Accept header. Its address reaches the app through the web.services.url system
 * property. Callbacks append to events; each fetch polls, idling the main looper, until an event
 * arrives, and the tests then check what arrived and what the server saw.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.timezone.TimeZoneFetcher;
import app.timezone.TimeZoneResult;
import elevation.ElevationRequest;
import elevation.ElevationResult;

/**
 * The HTTP layer and the two web-service requests against a local server that answers as told.
 */
@RunWith(RobolectricTestRunner.class)
public class WebRequestsTest {

    private HttpServer server;
    /**
     * volatile because the test thread sets status and body while the server's handler thread
     * reads them; request and accept flow the other way.
     */
    private volatile int status = 200;
    private volatile String body = "{}";
    private volatile String request;
    private volatile String accept;
    /**
     * Written by the callbacks, which run on the test thread when it idles the main looper;
     * cleared between fetches within one test.
     */
    private final List<String> events = new ArrayList<>();
    private TimeZoneResult zone;
    private ElevationResult elevation;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestURI().toString();
            accept = exchange.getRequestHeaders().getFirst("Accept");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("web.services.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("web.services.url");
    }

    /**
     * Up to 400 rounds of an idle plus a 25 ms sleep, about 10 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private void fetchZone(double latitude, double longitude) throws InterruptedException {
        requestZone(latitude, longitude);
        waitFor(() -> !events.isEmpty());
    }

    private void requestZone(double latitude, double longitude) {
        GregorianCalendar date = new GregorianCalendar();
        // A fixed instant with a 999 ms tail: the request's timestamp is 1700000000, with the
        // milliseconds dropped.
        date.setTimeInMillis(1700000000999L);
        TimeZoneFetcher.request(RuntimeEnvironment.getApplication(), new LatLng(latitude, longitude), date,
                new TimeZoneFetcher.TimeZoneListener() {
                    @Override
                    public void onError() {
                        events.add("error");
                    }

                    @Override
                    public void onResult(TimeZoneResult result) {
                        zone = result;
                        events.add("result");
                    }
                });
    }

    private void fetchElevation() throws InterruptedException {
        ElevationRequest.execute(RuntimeEnvironment.getApplication(), new LatLng(51.5, -0.12), new ElevationRequest.ElevationCallback() {
            @Override
            public void onResult(ElevationResult result) {
                elevation = result;
                events.add("result");
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });
        waitFor(() -> !events.isEmpty());
    }

    @Test
    public void timeZoneAnswerIsReadFromTheConfiguredAddress() throws Exception {
        body = "{\"status\":\"OK\",\"timeZoneId\":\"Asia/Tokyo\",\"timeZoneName\":\"Japan Standard Time\",\"rawOffset\":32400,\"dstOffset\":0}";
        fetchZone(35.6762, 139.6503);

        assertEquals("Asia/Tokyo", zone.getTimeZoneId());
        // Each coordinate is written with six decimals, and the comma between them is URL-encoded
        // as %2C.
        assertEquals("/maps/api/timezone/json?location=35.676200%2C139.650300&timestamp=1700000000&key=", request);
        assertEquals("application/json", accept);
    }

    @Test
    public void timeZoneWithoutOkFallsBackAndBadJsonIsAnError() throws Exception {
        body = "{\"status\":\"ZERO_RESULTS\"}";
        fetchZone(35, 139.6);
        // Without an OK status, a zone is still built from the longitude: 139.6 / 15 ≈ 9.3 hours
        // east of UTC. Etc/GMT ids flip the sign, so nine hours ahead is Etc/GMT-9. Its status
        // reads LOCAL.
        assertEquals("Etc/GMT-9", zone.getTimeZoneId());
        assertEquals("LOCAL", zone.getStatus());

        events.clear();
        // OK with no zone fields counts as an error, not a fallback.
        body = "{\"status\":\"OK\"}";
        fetchZone(35, 139.6);
        assertEquals(List.of("error"), events);

        events.clear();
        body = "not json";
        fetchElevation();
        assertEquals(List.of("error"), events);
    }

    @Test
    public void httpErrorsAndRefusedConnectionsReachOnError() throws Exception {
        status = 500;
        fetchZone(1, 2);
        assertEquals(List.of("error"), events);

        events.clear();
        // Stopping the server makes the connection fail, which also ends in onError.
        server.stop(0);
        fetchElevation();
        assertEquals(List.of("error"), events);
    }

    @Test
    public void elevationIsReadAndNegativeIsSeaLevel() throws Exception {
        body = "{\"status\":\"OK\",\"results\":[{\"elevation\":-12.5,\"location\":{\"lat\":51.5,\"lng\":-0.12},\"resolution\":9.5}]}";
        fetchElevation();
        // A negative elevation such as −12.5 is reported as 0.
        assertEquals(0, elevation.getElevation(), 0);
        assertTrue(request.startsWith("/maps/api/elevation/json?locations=51.500000%2C-0.120000&key="));

        events.clear();
        body = "{\"status\":\"OVER_QUERY_LIMIT\"}";
        fetchElevation();
        assertEquals(0, elevation.getElevation(), 0);
    }

    @Test
    public void clientCallsBackInOrderOnTheMainThread() throws Exception {
        status = 404;
        body = "missing";
        // A 404 is a failure that still hands over its status and body; onStart comes before it
        // and onEnd after it.
        HttpClient client = new HttpClient(new ResponseCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                events.add("success");
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Exception e) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                events.add("failure " + statusCode + " " + new String(responseBody, StandardCharsets.UTF_8));
            }

            @Override
            public void onEnd() {
                events.add("end");
            }
        });
        Params headers = new Params();
        headers.add("Accept", "text/plain");
        // The URL names the public maps host, yet the recorded Accept header shows that the
        // request reached this server and carried the caller's header.
        client.get(Urls.buildUrl("https://maps.googleapis.com/a", new Params()), headers);
        waitFor(() -> events.contains("end"));

        assertEquals(List.of("start", "failure 404 missing", "end"), events);
        assertEquals("text/plain", accept);
    }
}
