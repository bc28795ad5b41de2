// STAND-IN (interim, by h14) for the protobuf-micro runtime (AOSP javamicro, not served by a registry): only the members the
// location protos call. Developer h3 owns this package; on merge, h3's version replaces this one.
package com.google.protobuf.micro;
import java.io.IOException;
public abstract class MessageMicro {
    public abstract int getSerializedSize();
    public abstract int getCachedSize();
    public abstract MessageMicro mergeFrom(CodedInputStreamMicro in) throws IOException;
    public void writeTo(CodedOutputStreamMicro out) throws IOException {}
    public byte[] toByteArray() {
        CodedOutputStreamMicro o = new CodedOutputStreamMicro();
        getSerializedSize();
        try { writeTo(o); } catch (IOException e) { throw new RuntimeException(e); }
        return o.buf.toByteArray();
    }
    public MessageMicro mergeFrom(byte[] data) throws IOException { return mergeFrom(new CodedInputStreamMicro(data)); }
    protected boolean parseUnknownField(CodedInputStreamMicro in, int tag) throws IOException { return in.skipField(tag); }
}
