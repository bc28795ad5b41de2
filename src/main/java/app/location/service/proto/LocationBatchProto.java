/*
 * Protocol buffer micro message holding a repeated field 1 of LocationEnvelopeProto: mergeFrom
 * appends each parsed entry through addEntry, writeTo emits entries in list order, and
 * getSerializedSize sums their framed sizes and caches the total for getCachedSize.
 */
package app.location.service.proto;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationBatchProto
        extends MessageMicro {
    /**
     * Starts as the shared immutable empty list, so entries must go through addEntry, which swaps
     * in an ArrayList on first use; calling add on the initial list throws
     * UnsupportedOperationException.
     */
    public List<LocationEnvelopeProto> entries = Collections.emptyList();
    /**
     * -1 means not yet computed; only getSerializedSize refreshes it, so after adding entries call
     * that method before relying on getCachedSize.
     */
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = 0;
        for (LocationEnvelopeProto msg : this.entries) {
            size += CodedOutputStreamMicro.computeMessageSize(1, msg);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input)
            throws IOException {
        for (; ; ) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type; any other tag goes to
            // parseUnknownField, and a false result stops parsing.
            if (tag == 10) {
                LocationEnvelopeProto msg = new LocationEnvelopeProto();
                input.readMessage(msg);
                addEntry(msg);
            } else if (!parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        for (LocationEnvelopeProto msg : this.entries) {
            output.writeMessage(1, msg);
        }
    }

    public LocationBatchProto addEntry(LocationEnvelopeProto value) {
        if (this.entries.isEmpty()) {
            this.entries = new ArrayList<>();
        }
        this.entries.add(value);
        return this;
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }
}
