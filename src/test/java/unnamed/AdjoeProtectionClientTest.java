package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class AdjoeProtectionClientTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void verificationStatusIsReadFromTheReplyWithKeyAndDateHeaders() throws Exception {
        final List<String> seen = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v0/phone-verification/status", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("X-API-KEY"));
            seen.add(String.valueOf(exchange.getRequestHeaders().getFirst("Date") != null));
            byte[] body = "{\"verified\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ConfigProvider.get().baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();

        final CountDownLatch done = new CountDownLatch(1);
        final List<String> results = new ArrayList<>();
        new ApiClient2("key-1").checkPhoneVerificationStatus("{}", new PhoneVerificationCallback2(new AdjoeProtection.StatusCallback() {
            @Override
            public void onVerified() {
                results.add("verified");
                done.countDown();
            }

            @Override
            public void onNotVerified() {
                results.add("not verified");
                done.countDown();
            }

            @Override
            public void onError(Exception exception) {
                results.add("error " + exception);
                done.countDown();
            }
        }));

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("[verified]", results.toString());
        assertEquals("[key-1, true]", seen.toString());
    }
}
