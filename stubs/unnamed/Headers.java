package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stands in for OkHttp's Headers: an ordered list of name/value pairs. */
public final class Headers {
    public final List<String[]> pairs;

    private Headers(List<String[]> pairs) {
        this.pairs = pairs;
    }

    public static Headers of(Map<String, String> map) {
        HeadersBuilder builder = new HeadersBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    public Set<String> names() {
        Set<String> names = new LinkedHashSet<>();
        for (String[] pair : pairs) {
            names.add(pair[0]);
        }
        return names;
    }

    /** The last value given for the name (case-insensitive), or null. */
    public String get(String name) {
        for (int i = pairs.size() - 1; i >= 0; i--) {
            if (pairs.get(i)[0].equalsIgnoreCase(name)) {
                return pairs.get(i)[1];
            }
        }
        return null;
    }

    public HeadersBuilder newBuilder() {
        HeadersBuilder builder = new HeadersBuilder();
        builder.pairs.addAll(pairs);
        return builder;
    }

    public static final class HeadersBuilder {
        public final List<String[]> pairs = new ArrayList<>();

        public HeadersBuilder add(String name, String value) {
            pairs.add(new String[]{name, value});
            return this;
        }

        public HeadersBuilder set(String name, String value) {
            pairs.removeIf(pair -> pair[0].equalsIgnoreCase(name));
            return add(name, value);
        }

        public Headers build() {
            return new Headers(new ArrayList<>(pairs));
        }
    }
}
