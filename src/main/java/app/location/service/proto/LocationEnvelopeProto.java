/*
 * Message with three optional sub-messages whose presence is tracked by the has flags rather than
 * by null checks: mergeFrom sets each flag together with its value, and writeTo and
 * getSerializedSize include a field only when its flag is set, always in field order 1, 2, 3.
 */
package app.location.service.proto;

import location.scan.engine.proto.CellRecordProto;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * One cell: up to three sub-messages at fields 1 to 3 (what every cell has, the LTE part and the NR
 * part), each length-delimited, so they arrive as tags 10, 18 and 26.
 */
public final class LocationEnvelopeProto
        extends MessageMicro {
    /**
     * Assigning cellInfo alone does not mark it present; the flag must also be set for writeTo and
     * getSerializedSize to include it, and the same holds for the other two pairs.
     */
    public boolean hasCellInfo;
    public CellInfoProto cellInfo = null;
    public boolean hasLteCell;
    public CellRecordProto lteCell = null;
    public boolean hasNrCell;
    public NrCellProto nrCell = null;
    /**
     * -1 until getSerializedSize first runs; getCachedSize computes it lazily but does not
     * recompute after fields change.
     */
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (this.hasCellInfo) {
            size += CodedOutputStreamMicro.computeMessageSize(1, this.cellInfo);
        }
        if (this.hasLteCell) {
            size += CodedOutputStreamMicro.computeMessageSize(2, this.lteCell);
        }
        if (this.hasNrCell) {
            size += CodedOutputStreamMicro.computeMessageSize(3, this.nrCell);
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
            // A repeated tag replaces the earlier sub-message with a fresh instance instead of
            // merging into it, so the last occurrence wins.
            if (tag == 10) {
                CellInfoProto info = new CellInfoProto();
                input.readMessage(info);
                this.hasCellInfo = true;
                this.cellInfo = info;
            } else if (tag == 18) {
                CellRecordProto lte = new CellRecordProto();
                input.readMessage(lte);
                this.hasLteCell = true;
                this.lteCell = lte;
            } else if (tag == 26) {
                NrCellProto nr = new NrCellProto();
                input.readMessage(nr);
                this.hasNrCell = true;
                this.nrCell = nr;
            } else if (!parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (this.hasCellInfo) {
            output.writeMessage(1, this.cellInfo);
        }
        if (this.hasLteCell) {
            output.writeMessage(2, this.lteCell);
        }
        if (this.hasNrCell) {
            output.writeMessage(3, this.nrCell);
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
