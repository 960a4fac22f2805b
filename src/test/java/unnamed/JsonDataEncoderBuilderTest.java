package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.encoders.EncodingException;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class JsonDataEncoderBuilderTest {

    static final class Crumb {
        final String name;
        final Long count;

        Crumb(String name, Long count) {
            this.name = name;
            this.count = count;
        }
    }

    private static JsonDataEncoderBuilder builder() {
        return new JsonDataEncoderBuilder().registerEncoder(Crumb.class, (crumb, ctx) -> {
            ctx.add("name", crumb.name);
            ctx.add("count", crumb.count);
        });
    }

    @Test
    public void encodesRegisteredObjectsCollectionsDatesAndBooleansAsJson() {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("crumbs", Arrays.asList(new Crumb("start", 2L), new Crumb("stop", null)));
        report.put("at", new Date(0));
        report.put("ok", true);

        assertEquals("{\"crumbs\":[{\"name\":\"start\",\"count\":2},{\"name\":\"stop\",\"count\":null}],"
                        + "\"at\":\"1970-01-01T00:00:00.000Z\",\"ok\":true}",
                builder().build().encodeToString(report));
        assertEquals("{\"name\":\"stop\"}",
                builder().setIgnoreNullValues(true).build().encodeToString(new Crumb("stop", null)));
    }

    @Test
    public void typeWithoutEncoderFailsWithItsName() throws Exception {
        try {
            builder().build().encode(new StringBuilder("x"), new StringWriter());
        } catch (EncodingException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("java.lang.StringBuilder"));
            return;
        }
        throw new AssertionError("no EncodingException");
    }
}
