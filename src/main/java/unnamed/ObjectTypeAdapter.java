/*
 * Converts between JSON and untyped Java values. Reading builds lists, insertion-ordered maps,
 * strings, numbers, booleans and nulls, while writing looks up an adapter by each value's runtime
 * class. The factory hands out this adapter only for the raw type Object, and it keeps the
 * registry it receives for that lookup at write time.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends ValueAdapter<Object> {
    public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
        @Override
        public <T> ValueAdapter<T> create(ValueAdapterRegistry registry, TypeRef<T> type) {
            // Other types get null, so the registry can try further factories.
            if (type.getRawType() == Object.class) {
                return (ValueAdapter<T>) new ObjectTypeAdapter(registry);
            }
            return null;
        }
    };
    public final ValueAdapterRegistry gson;

    @Override
    public Object read(JsonInput in) throws IOException {
        // Reads recursively: [1,{"a":true}] yields a list that holds the number and a map from a
        // to Boolean.TRUE. Any other token throws.
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List arrayList = new ArrayList();
                in.beginArray();
                while (in.hasNext()) {
                    arrayList.add(read(in));
                }
                in.endArray();
                return arrayList;
            case BEGIN_OBJECT:
                Map map = new InsertionOrderMap();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                return in.nextNumber();
            case BOOLEAN:
                return Boolean.valueOf(in.nextBoolean());
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonOutput out, Object obj) throws IOException {
        if (obj == null) {
            out.nullValue();
            return;
        }
        ValueAdapter adapter = this.gson.getAdapter(obj.getClass());
        // Only a bare Object resolves back to this adapter; delegating to it would recurse without
        // end.
        if (adapter instanceof ObjectTypeAdapter) {
            // A plain Object is written as an empty JSON object
            out.beginObject();
            out.endObject();
            return;
        }
        adapter.write(out, obj);
    }

    public ObjectTypeAdapter(ValueAdapterRegistry registry) {
        this.gson = registry;
    }
}
