// STAND-IN for the protobuf "micro" runtime (not served by any reachable registry); an immutable
// byte sequence backed by protobuf-javalite's ByteString.
package com.google.protobuf.micro;

import com.google.protobuf.ByteString;

public final class ByteStringMicro {
    public static final ByteStringMicro EMPTY = new ByteStringMicro(ByteString.EMPTY);

    final ByteString bytes;

    private ByteStringMicro(ByteString bytes) {
        this.bytes = bytes;
    }

    static ByteStringMicro wrap(ByteString bytes) {
        return bytes.isEmpty() ? EMPTY : new ByteStringMicro(bytes);
    }

    public static ByteStringMicro copyFromUtf8(String text) {
        return wrap(ByteString.copyFromUtf8(text));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteStringMicro && bytes.equals(((ByteStringMicro) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
