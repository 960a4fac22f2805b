package unnamed;

import java.io.IOException;

/**
 * Stands in for the ads clearcut report header message: the package (field 1) and the time
 * (2, fixed64).
 */
public class ReportHeader extends LiteMessage {
    public String packageName;
    public long timestamp;

    @Override
    public void writeTo(CodedOutputWriter out) throws IOException {
        if (packageName != null) out.writeString(1, packageName);
        if (timestamp != 0) Fixed64.write(out, 2, timestamp);
    }

    @Override
    public int computeSerializedSize() {
        return (packageName != null ? CodedOutputWriter.computeStringSize(1, packageName) : 0)
                + (timestamp != 0 ? Fixed64.size(2) : 0);
    }

    @Override
    public ReportHeader mergeFrom(CodedInputReader in) throws IOException {
        while (true) {
            int tag = in.readTag();
            if (tag == 0) return this;
            if (tag == 10) packageName = in.readString();
            else if (tag == 17) timestamp = Fixed64.read(in);
            else if (!in.skipField(tag)) return this;
        }
    }
}
