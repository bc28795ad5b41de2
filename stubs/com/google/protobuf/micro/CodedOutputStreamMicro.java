// STAND-IN for the protobuf "micro" runtime (not served by any reachable registry); writing and
// size computation are handed on to protobuf-javalite's CodedOutputStream.
package com.google.protobuf.micro;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class CodedOutputStreamMicro {
    private final CodedOutputStream out;

    private CodedOutputStreamMicro(CodedOutputStream out) {
        this.out = out;
    }

    public static CodedOutputStreamMicro newInstance(byte[] buffer) {
        return new CodedOutputStreamMicro(CodedOutputStream.newInstance(buffer));
    }

    public void checkNoSpaceLeft() {
        out.checkNoSpaceLeft();
    }

    public void writeInt32(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    public void writeBytes(int field, ByteStringMicro value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    /** Writes a sub-message as a length-delimited field, using its cached size. */
    public void writeMessage(int field, MessageMicro value) throws IOException {
        out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(value.getCachedSize());
        value.writeTo(this);
    }

    public static int computeInt32Size(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int computeUInt64Size(int field, long value) {
        return CodedOutputStream.computeUInt64Size(field, value);
    }

    public static int computeBytesSize(int field, ByteStringMicro value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public static int computeMessageSize(int field, MessageMicro value) {
        int size = value.getSerializedSize();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }
}
