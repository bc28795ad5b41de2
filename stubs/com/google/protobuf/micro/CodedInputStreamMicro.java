// STAND-IN for the protobuf "micro" runtime (not served by any reachable registry); reading is
// handed on to protobuf-javalite's CodedInputStream.
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class CodedInputStreamMicro {
    private final CodedInputStream in;

    private CodedInputStreamMicro(CodedInputStream in) {
        this.in = in;
    }

    public static CodedInputStreamMicro newInstance(byte[] data) {
        return new CodedInputStreamMicro(CodedInputStream.newInstance(data));
    }

    /** The next tag, or 0 at the end of the input or of the current message. */
    public int readTag() throws IOException {
        return call(in::readTag);
    }

    public void checkLastTagWas(int value) throws InvalidProtocolBufferMicroException {
        try {
            in.checkLastTagWas(value);
        } catch (InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferMicroException(e.getMessage());
        }
    }

    public boolean skipField(int tag) throws IOException {
        return call(() -> in.skipField(tag));
    }

    public int readInt32() throws IOException {
        return call(in::readInt32);
    }

    public long readUInt64() throws IOException {
        return call(in::readUInt64);
    }

    public ByteStringMicro readBytes() throws IOException {
        return ByteStringMicro.wrap(call(in::readBytes));
    }

    /** Reads one length-delimited sub-message into {@code message}. */
    public void readMessage(MessageMicro message) throws IOException {
        // Unlike the protobuf micro runtime's readMessage, this stub keeps no nesting depth, so no
        // recursion limit stops deeply nested sub-messages.
        int length = call(in::readRawVarint32);
        int oldLimit = call(() -> in.pushLimit(length));
        message.mergeFrom(this);
        checkLastTagWas(0);
        in.popLimit(oldLimit);
    }

    private interface Read<T> {
        T read() throws IOException;
    }

    private static <T> T call(Read<T> read) throws IOException {
        try {
            return read.read();
        } catch (InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferMicroException(e.getMessage());
        }
    }
}
