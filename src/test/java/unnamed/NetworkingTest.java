package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.androidnetworking.error.ANError;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkingTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/campaigns");
            byte[] body = (found ? "{\"Campaigns\":[],\"q\":\"" + exchange.getRequestURI().getQuery() + "\"}"
                    : "{\"Code\":7}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getRequestReturnsTheBodyWithItsQuery() {
        AdRequest request = NetworkRequests.get(base + "/campaigns")
                .setQueryParams(Collections.singletonMap("internal", "true")).build();

        AdResponse response = request.executeSync();

        assertTrue(response.isSuccess());
        assertEquals("{\"Campaigns\":[],\"q\":\"internal=true\"}", response.getResult());
        assertEquals(200, response.getCode());
    }

    @Test
    public void serverErrorCarriesItsStatusAndBody() {
        AdResponse response = NetworkRequests.get(base + "/missing").build().executeSync();

        assertFalse(response.isSuccess());
        ANError error = response.getError();
        assertEquals(404, error.getErrorCode());
        assertEquals("responseFromServerError", error.getErrorDetail());
        assertEquals("{\"Code\":7}", error.getErrorBody());
    }
}
