package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {

    static final class Payout {
        String method;
        int coins;
    }

    @Test
    public void objectAdapterReadsAnyJsonIntoListsAndOrderedMaps() throws Exception {
        ValueAdapterRegistry registry = new ValueAdapterRegistry(Collections.singletonList(ObjectTypeAdapter.FACTORY));
        Object value = registry.getAdapter(Object.class)
                .read(new JsonInput(new StringReader("{\"b\":[1,\"x\",null],\"a\":{\"ok\":true}}")));

        Map<?, ?> map = (Map<?, ?>) value;
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(map.keySet().toArray()));
        List<?> list = (List<?>) map.get("b");
        assertEquals(1, ((Number) list.get(0)).intValue());
        assertEquals(Arrays.asList("x", null), list.subList(1, 3));
        assertEquals(Collections.singletonMap("ok", true), map.get("a"));
    }

    @Test
    public void gsonFactoryConvertsResponseBodyToTheRequestedType() throws Exception {
        byte[] json = "{\"method\":\"paypal\",\"coins\":500}".getBytes(StandardCharsets.UTF_8);
        ResponseBody body = new ResponseBody(MediaType.parse("application/json"), json.length, new ByteArrayInputStream(json));

        Payout payout = (Payout) new GsonCallAdapterFactory(new Gson()).createCallAdapter(Payout.class).convert(body);

        assertEquals("paypal", payout.method);
        assertEquals(500, payout.coins);
    }

    @Test
    public void lifecycleCallLoggerApprovesEachCallTypeOnce() {
        FlagTracker logger = new FlagTracker();
        assertTrue(logger.approveCall("appInResumeState", 1));
        assertFalse(logger.approveCall("appInResumeState", 1));
        assertTrue(logger.approveCall("appInResumeState", 2));
    }
}
