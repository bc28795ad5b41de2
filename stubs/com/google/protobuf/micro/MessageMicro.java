// STAND-IN for the protobuf "micro" runtime (not served by any reachable registry). The wire
// encoding is done by com.google.protobuf:protobuf-javalite (CodedInputStream/CodedOutputStream).
package com.google.protobuf.micro;

import java.io.IOException;

/** Base of the generated micro messages: sizes, writing, and merging from the wire format. */
public abstract class MessageMicro {
    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    public abstract MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException;

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
    }

    public byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        try {
            CodedOutputStreamMicro output = CodedOutputStreamMicro.newInstance(result);
            writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        return result;
    }

    /** Skips a field this message does not know; false means the tag ended a group. */
    protected boolean parseUnknownField(CodedInputStreamMicro input, int tag) throws IOException {
        return input.skipField(tag);
    }
}
