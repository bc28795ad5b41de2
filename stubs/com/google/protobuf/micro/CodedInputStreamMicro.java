// STAND-IN (interim, by h14) for the protobuf-micro runtime (AOSP javamicro, not served by a registry): only the members the
// location protos call. Developer h3 owns this package; on merge, h3's version replaces this one.
package com.google.protobuf.micro;
import java.io.IOException;
public final class CodedInputStreamMicro {
    final byte[] b; int pos; int limit;
    public CodedInputStreamMicro(byte[] data) { b = data; limit = data.length; }
    long var() throws IOException { long r = 0; int s = 0; while (true) { if (pos >= limit) throw new IOException("truncated"); int x = b[pos++]; r |= (long) (x & 0x7F) << s; if ((x & 0x80) == 0) return r; s += 7; } }
    public int readTag() throws IOException { return pos >= limit ? 0 : (int) var(); }
    public int readInt32() throws IOException { return (int) var(); }
    public long readUInt64() throws IOException { return var(); }
    public ByteStringMicro readBytes() throws IOException { int n = (int) var(); byte[] o = java.util.Arrays.copyOfRange(b, pos, pos + n); pos += n; return new ByteStringMicro(o); }
    public void readMessage(MessageMicro m) throws IOException { int n = (int) var(); int old = limit; limit = pos + n; m.mergeFrom(this); limit = old; }
    boolean skipField(int tag) throws IOException { switch (tag & 7) { case 0: var(); return true; case 2: pos += (int) var(); return true; case 1: pos += 8; return true; case 5: pos += 4; return true; default: return false; } }
}
