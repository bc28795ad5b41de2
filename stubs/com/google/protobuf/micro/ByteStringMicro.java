// STAND-IN (interim, by h14) for the protobuf-micro runtime (AOSP javamicro, not served by a registry): only the members the
// location protos call. Developer h3 owns this package; on merge, h3's version replaces this one.
package com.google.protobuf.micro;
public final class ByteStringMicro {
    public static final ByteStringMicro EMPTY = new ByteStringMicro(new byte[0]);
    final byte[] bytes;
    ByteStringMicro(byte[] b) { bytes = b; }
    public static ByteStringMicro copyFromUtf8(String s) { return new ByteStringMicro(s.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
    public static ByteStringMicro copyFrom(byte[] b) { return new ByteStringMicro(b.clone()); }
    public int size() { return bytes.length; }
    public byte[] toByteArray() { return bytes.clone(); }
    public String toStringUtf8() { return new String(bytes, java.nio.charset.StandardCharsets.UTF_8); }
}
