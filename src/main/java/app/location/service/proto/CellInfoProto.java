/*
 * Serializes and parses one cell's common fields with the protobuf-micro runtime.
 * getSerializedSize adds up only the fields whose flag is set and stores the sum in cachedSize,
 * which getCachedSize reuses. mergeFrom sets value and flag together for each known tag and hands
 * other tags to parseUnknownField. writeTo writes the same flagged fields in field order.
 */
package app.location.service.proto;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Protobuf-micro message of what every cell has: fields 1 to 6 are cellType, mcc, mnc, registered,
 * timeMs and connectionStatus. has* flags gate sizing and writing. mcc and mnc default to the shared
 * empty ByteStringMicro, never null.
 */
public final class CellInfoProto
        extends MessageMicro {
    public boolean hasCellType;
    public int cellType = 0;
    public boolean hasMcc;
    public ByteStringMicro mcc = ByteStringMicro.EMPTY;
    public boolean hasMnc;
    public ByteStringMicro mnc = ByteStringMicro.EMPTY;
    public boolean hasRegistered;
    public int registered = 0;
    public boolean hasTimeMs;
    public long timeMs = 0L;
    public boolean hasConnectionStatus;
    public int connectionStatus = 0;
    /**
     * -1 until the message is first sized.
     */
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (this.hasCellType) {
            // Counts a one-byte tag plus the varint, so cellType 1 adds 2 bytes. A negative int32
            // takes 10 varint bytes.
            size += CodedOutputStreamMicro.computeInt32Size(1, this.cellType);
        }
        if (this.hasMcc) {
            // A bytes field counts its tag, a length varint and the data, so a 3-byte mcc adds 1 +
            // 1 + 3 = 5 bytes.
            size += CodedOutputStreamMicro.computeBytesSize(2, this.mcc);
        }
        if (this.hasMnc) {
            size += CodedOutputStreamMicro.computeBytesSize(3, this.mnc);
        }
        // hasRegistered gates registered, an int32 at field 4; hasTimeMs gates timeMs, a uint64
        // at field 5.
        if (this.hasRegistered) {
            size += CodedOutputStreamMicro.computeInt32Size(4, this.registered);
        }
        if (this.hasTimeMs) {
            // uint64 reads timeMs as unsigned, so a negative value still encodes, in 10 varint
            // bytes.
            size += CodedOutputStreamMicro.computeUInt64Size(5, this.timeMs);
        }
        if (this.hasConnectionStatus) {
            size += CodedOutputStreamMicro.computeInt32Size(6, this.connectionStatus);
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
            // A tag is the field number shifted left by 3, ORed with the wire type. The varint
            // fields use wire type 0, so field 1 gives 8, field 4 gives 32, field 5 gives 40 and
            // field 6 gives 48.
            if (tag == 8) {
                int type = input.readInt32();
                this.hasCellType = true;
                this.cellType = type;
            } else if (tag == 18) {
                ByteStringMicro mcc = input.readBytes();
                this.hasMcc = true;
                this.mcc = mcc;
            } else if (tag == 26) {
                ByteStringMicro mnc = input.readBytes();
                this.hasMnc = true;
                this.mnc = mnc;
            } else if (tag == 32) {
                int registered = input.readInt32();
                this.hasRegistered = true;
                this.registered = registered;
            } else if (tag == 40) {
                long timeMs = input.readUInt64();
                this.hasTimeMs = true;
                this.timeMs = timeMs;
            } else if (tag == 48) {
                int status = input.readInt32();
                this.hasConnectionStatus = true;
                this.connectionStatus = status;
            } else if (!parseUnknownField(input, tag)) {
                break;
            }
        }
        // Fields absent from the input keep their earlier values and flags, so merging into a used
        // object mixes old and new data.
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        // Writes exactly the fields that getSerializedSize counts, so a size computed with the
        // same flags matches the bytes written.
        if (this.hasCellType) {
            output.writeInt32(1, this.cellType);
        }
        if (this.hasMcc) {
            output.writeBytes(2, this.mcc);
        }
        if (this.hasMnc) {
            output.writeBytes(3, this.mnc);
        }
        if (this.hasRegistered) {
            output.writeInt32(4, this.registered);
        }
        if (this.hasTimeMs) {
            output.writeUInt64(5, this.timeMs);
        }
        if (this.hasConnectionStatus) {
            output.writeInt32(6, this.connectionStatus);
        }
    }

    @Override
    public int getCachedSize() {
        // Computes the size only once. Later field changes are not reflected until
        // getSerializedSize is called again.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }
}
