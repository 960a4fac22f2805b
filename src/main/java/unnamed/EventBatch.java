/*
 * Lite protobuf message holding a name, label, timestamp, event count, enabled flag and four
 * repeated lists: events, records, metrics and details. Callers start from the shared default
 * instance through newBuilder. The Builder edits a wrapped instance and copies it first if it was
 * already built. Mutators on the message replace a read-only list with a mutable copy before
 * writing. dynamicMethod dispatches on an op code to return a new instance, a builder, message
 * info, the default instance or the lazily made parser.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.Builder>
    implements MessageLiteOrBuilder {

    public static final EventBatch DEFAULT_INSTANCE;
    public static volatile MessageParser<EventBatch> PARSER;

    static {
        EventBatch batch = new EventBatch();
        DEFAULT_INSTANCE = batch;
        // Registering in the static block ties EventBatch.class to its default instance as soon as
        // the class loads.
        GeneratedMessageLite.registerDefaultInstance(EventBatch.class, batch);
    }

    /**
     * Presence bits: value 1 marks eventCount as set and value 2 marks timestampMillis, as read by
     * hasEventCount and hasTimestamp.
     */
    public int bitField0;
    public long timestampMillis;
    public int eventCount;

    public String name;
    public ProtobufList<BatchEvent> events;
    public ProtobufList<BatchRecord> records;
    public ProtobufList<BatchMetric> metrics;
    public String label;
    public ProtobufList<BatchDetail> details;
    public boolean enabled;

    /**
     * Strings start empty and every list starts as the shared empty list, so the first write to a
     * list goes through a copy.
     */
    public EventBatch() {
        name = "";
        events = GeneratedMessageLite.emptyProtobufList();
        records = GeneratedMessageLite.emptyProtobufList();
        metrics = GeneratedMessageLite.emptyProtobufList();
        label = "";
        details = GeneratedMessageLite.emptyProtobufList();
    }

    public final void setRecord(int index, BatchRecord value) {
        // getClass() throws NullPointerException for a null value before the list is touched.
        value.getClass();
        // A read-only list is swapped for a mutable copy first; set still needs an index from 0 to
        // size-1, so it fails on an empty list.
        if (!records.isModifiable()) {
            records = GeneratedMessageLite.mutableCopy(records);
        }
        records.set(index, value);
    }

    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventBatch getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public final BatchRecord getRecord(int index) {
        return records.get(index);
    }

    public static Builder newBuilder() {
        // Every builder comes from the default instance, so it starts from the empty message.
        return (Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public final long getTimestampMillis() {
        return this.timestampMillis;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final List<BatchEvent> getEvents() {
        return this.events;
    }

    public final int getRecordCount() {
        return this.records.size();
    }

    public final List<BatchMetric> getMetrics() {
        return this.metrics;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void clearMetrics() {
        // Assigning a new empty list leaves the old list object unmodified instead of clearing it.
        this.metrics = GeneratedMessageLite.emptyProtobufList();
    }

    public final boolean hasEventCount() {
        return (this.bitField0 & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        Object[] messageInfo;
        // op is looked up in EnumSwitchMap2 before a case is chosen; an op of 0 or beyond the
        // table throws ArrayIndexOutOfBoundsException rather than reaching default.
        switch (EnumSwitchMap2.switchMap[op - 1]) {
            case 1:
                return new EventBatch();
            case 2:
                return new Builder(null);
            case 3:
                // Lists the element classes of the repeated fields among string entries, handed to
                // newMessageInfo with the default instance.
                messageInfo = new Object[]{
                    "",
                    "",
                    "",
                    "",
                    "",
                    BatchEvent.class,
                    "",
                    BatchRecord.class,
                    "",
                    BatchMetric.class,
                    "",
                    "",
                    "",
                    BatchDetail.class
                };
                return GeneratedMessageLite.newMessageInfo(
                    DEFAULT_INSTANCE,
                    "",
                    messageInfo);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: volatile PARSER is read once without a lock, then
                // rechecked under the class lock so at most one parser is created and published.
                MessageParser<EventBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (EventBatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Case 6 answers with the byte 1 and case 7 with null, ignoring both arguments.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setRecord(EventBatch batch, int index, BatchRecord value) {
        batch.setRecord(index, value);
    }

    public static void clearMetricsOf(EventBatch batch) {
        batch.clearMetrics();
    }

    /**
     * When isBuilt is set, the next mutator calls copyOnWrite and clears the flag, so its edit
     * goes to a fresh copy of the instance.
     */
    public static final class Builder
        extends GeneratedMessageLite.Builder<EventBatch, Builder>
        implements MessageLiteOrBuilder {

        public Builder() {
            super(EventBatch.getDefaultInstanceRef());
        }

        public final BatchRecord getRecord(int index) {
            return ((EventBatch) this.instance).getRecord(index);
        }

        public final List<BatchMetric> getMetricsList() {
            // Wrapped read-only so callers cannot change the instance's metrics through the
            // returned list.
            return Collections.unmodifiableList(((EventBatch) this.instance).getMetrics());
        }

        public final Builder clearMetricsBuilder() {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            EventBatch.clearMetricsOf((EventBatch) this.instance);
            return this;
        }

        public final int getRecordCount() {
            return ((EventBatch) this.instance).getRecordCount();
        }

        /**
         * The argument is ignored; dynamicMethod calls this with null to get a plain builder.
         */
        public Builder(EnumSwitchMap2 switchMap) {
            this();
        }

        public final Builder setRecord(int index, BatchRecord.Builder value) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            // The record builder is built first, and the resulting message is stored at index.
            EventBatch.setRecord((EventBatch) this.instance, index, (BatchRecord) (GeneratedMessageLite) value.build());
            return this;
        }
    }
}
