package unnamed;

import java.io.IOException;

/**
 * Stands in for the ads signal message the signal tasks fill: a marker (field 1), a signal value
 * (2) and the clock readings (3 to 5), as fixed64 fields; unset ones are not written.
 */
public class TaskListener extends LiteMessage {
    public long marker;
    public Long value;
    public long currentTime;
    public long elapsedTime;
    public long startTime;

    @Override
    public void writeTo(CodedOutputWriter out) throws IOException {
        if (marker != 0) Fixed64.write(out, 1, marker);
        if (value != null) Fixed64.write(out, 2, value);
        if (currentTime != 0) Fixed64.write(out, 3, currentTime);
        if (elapsedTime != 0) Fixed64.write(out, 4, elapsedTime);
        if (startTime != 0) Fixed64.write(out, 5, startTime);
    }

    @Override
    public int computeSerializedSize() {
        return (marker != 0 ? Fixed64.size(1) : 0) + (value != null ? Fixed64.size(2) : 0)
                + (currentTime != 0 ? Fixed64.size(3) : 0) + (elapsedTime != 0 ? Fixed64.size(4) : 0)
                + (startTime != 0 ? Fixed64.size(5) : 0);
    }

    @Override
    public TaskListener mergeFrom(CodedInputReader in) throws IOException {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0: return this;
                case 9: marker = Fixed64.read(in); break;
                case 17: value = Fixed64.read(in); break;
                case 25: currentTime = Fixed64.read(in); break;
                case 33: elapsedTime = Fixed64.read(in); break;
                case 41: startTime = Fixed64.read(in); break;
                default:
                    if (!in.skipField(tag)) return this;
            }
        }
    }
}
