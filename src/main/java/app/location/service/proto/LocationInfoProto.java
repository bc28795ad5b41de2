package app.location.service.proto;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Same pattern: has* flags gate sizing and writing. payload and extraPayload default to the shared
 * empty ByteStringMicro, never null.
 */
public final class LocationInfoProto
        extends MessageMicro {
    public boolean hasIntValue;
    public int intValue = 0;
    public boolean hasPayload;
    public ByteStringMicro payload = ByteStringMicro.EMPTY;
    public boolean hasExtraPayload;
    public ByteStringMicro extraPayload = ByteStringMicro.EMPTY;
    public boolean hasLongFlag;
    public int longValue = 0;
    public boolean hasFlagValue;
    public long timestamp = 0L;
    public boolean hasExtraIntFlag;
    public int extraIntValue = 0;
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (this.hasIntValue) {
            size += CodedOutputStreamMicro.computeInt32Size(1, this.intValue);
        }
        if (this.hasPayload) {
            size += CodedOutputStreamMicro.computeBytesSize(2, this.payload);
        }
        if (this.hasExtraPayload) {
            size += CodedOutputStreamMicro.computeBytesSize(3, this.extraPayload);
        }
        // hasLongFlag gates longValue, an int32 at field 4; hasFlagValue gates timestamp, a uint64
        // at field 5.
        if (this.hasLongFlag) {
            size += CodedOutputStreamMicro.computeInt32Size(4, this.longValue);
        }
        if (this.hasFlagValue) {
            size += CodedOutputStreamMicro.computeUInt64Size(5, this.timestamp);
        }
        if (this.hasExtraIntFlag) {
            size += CodedOutputStreamMicro.computeInt32Size(6, this.extraIntValue);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input)
            throws IOException {
        // Tags 18 and 26 carry wire type 2 (length-delimited): 2 << 3 | 2 = 18. The loop stops on
        // tag 0 or when parseUnknownField returns false; repeated fields keep the last value.
        for (; ; ) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 8) {
                int i = input.readInt32();
                this.hasIntValue = true;
                this.intValue = i;
            } else if (tag == 18) {
                ByteStringMicro b = input.readBytes();
                this.hasPayload = true;
                this.payload = b;
            } else if (tag == 26) {
                ByteStringMicro e = input.readBytes();
                this.hasExtraPayload = true;
                this.extraPayload = e;
            } else if (tag == 32) {
                int l = input.readInt32();
                this.hasLongFlag = true;
                this.longValue = l;
            } else if (tag == 40) {
                long f = input.readUInt64();
                this.hasFlagValue = true;
                this.timestamp = f;
            } else if (tag == 48) {
                int g = input.readInt32();
                this.hasExtraIntFlag = true;
                this.extraIntValue = g;
            } else if (!parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (this.hasIntValue) {
            output.writeInt32(1, this.intValue);
        }
        if (this.hasPayload) {
            output.writeBytes(2, this.payload);
        }
        if (this.hasExtraPayload) {
            output.writeBytes(3, this.extraPayload);
        }
        if (this.hasLongFlag) {
            output.writeInt32(4, this.longValue);
        }
        if (this.hasFlagValue) {
            output.writeUInt64(5, this.timestamp);
        }
        if (this.hasExtraIntFlag) {
            output.writeInt32(6, this.extraIntValue);
        }
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }
}
