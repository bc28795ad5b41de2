// STAND-IN (interim, by h14) for the protobuf-micro runtime (AOSP javamicro, not served by a registry): only the members the
// location protos call. Developer h3 owns this package; on merge, h3's version replaces this one.
package com.google.protobuf.micro;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
public final class CodedOutputStreamMicro {
    final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    static int varSize(long v) { int n = 1; while ((v & ~0x7FL) != 0) { v >>>= 7; n++; } return n; }
    static int tagSize(int f) { return varSize(f << 3); }
    public static int computeInt32Size(int f, int v) { return tagSize(f) + (v >= 0 ? varSize(v) : 10); }
    public static int computeUInt64Size(int f, long v) { return tagSize(f) + varSize(v); }
    public static int computeBytesSize(int f, ByteStringMicro v) { return tagSize(f) + varSize(v.size()) + v.size(); }
    public static int computeMessageSize(int f, MessageMicro m) { int s = m.getSerializedSize(); return tagSize(f) + varSize(s) + s; }
    void var(long v) { while ((v & ~0x7FL) != 0) { buf.write((int) ((v & 0x7F) | 0x80)); v >>>= 7; } buf.write((int) v); }
    public void writeInt32(int f, int v) { var(f << 3); var(v); }
    public void writeUInt64(int f, long v) { var(f << 3); var(v); }
    public void writeBytes(int f, ByteStringMicro v) { var(f << 3 | 2); var(v.size()); buf.write(v.bytes, 0, v.size()); }
    public void writeMessage(int f, MessageMicro m) throws IOException { var(f << 3 | 2); var(m.getCachedSize()); m.writeTo(this); }
}
