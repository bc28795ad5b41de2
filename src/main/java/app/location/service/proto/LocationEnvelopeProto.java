package app.location.service.proto;

import location.scan.engine.proto.CellRecordProto;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Holds up to three sub-messages at fields 1 to 3, each length-delimited, so they arrive as tags
 * 10, 18 and 26.
 */
public final class LocationEnvelopeProto
        extends MessageMicro {
    public boolean hasLocationInfo;
    public LocationInfoProto locationInfo = null;
    public boolean hasEnvelopeBatch;
    public CellRecordProto envelopeBatch = null;
    public boolean hasConfig;
    public LocationConfigProto config = null;
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (this.hasLocationInfo) {
            size += CodedOutputStreamMicro.computeMessageSize(1, this.locationInfo);
        }
        if (this.hasEnvelopeBatch) {
            size += CodedOutputStreamMicro.computeMessageSize(2, this.envelopeBatch);
        }
        if (this.hasConfig) {
            size += CodedOutputStreamMicro.computeMessageSize(3, this.config);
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
            if (tag == 10) {
                // Each occurrence builds a fresh instance, so a repeated field replaces the
                // earlier sub-message instead of merging into it.
                LocationInfoProto b = new LocationInfoProto();
                input.readMessage(b);
                this.hasLocationInfo = true;
                this.locationInfo = b;
            } else if (tag == 18) {
                CellRecordProto e = new CellRecordProto();
                input.readMessage(e);
                this.hasEnvelopeBatch = true;
                this.envelopeBatch = e;
            } else if (tag == 26) {
                LocationConfigProto f = new LocationConfigProto();
                input.readMessage(f);
                this.hasConfig = true;
                this.config = f;
            } else if (!parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (this.hasLocationInfo) {
            output.writeMessage(1, this.locationInfo);
        }
        if (this.hasEnvelopeBatch) {
            output.writeMessage(2, this.envelopeBatch);
        }
        if (this.hasConfig) {
            output.writeMessage(3, this.config);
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
