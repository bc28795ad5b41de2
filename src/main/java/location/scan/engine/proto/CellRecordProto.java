/*
 * Encodes and parses one LTE cell record in the protobuf-micro wire format. A value and its has
 * flag are set together. getSerializedSize adds up the encoded sizes of the flagged fields and
 * caches the total. writeTo emits the same fields in field-number order. mergeFrom reads tags
 * until the input ends and sets the value and flag of each known field. getCachedSize reuses the
 * cached total, so after any field changes, getSerializedSize must be called again before the size
 * is relied on.
 */
package location.scan.engine.proto;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Protobuf-micro message of one LTE cell: int32 fields 1 to 11 in the order ci, pci, tac, earfcn,
 * bandwidth, rssi, rsrp, rsrq, rssnr, cqi, timingAdvance. Each is written only when its has* flag
 * is set.
 */
public final class CellRecordProto
        extends MessageMicro {
    /**
     * The has flag alone decides presence: a value with its flag false is neither counted nor
     * written, while a flag set with value 0 still writes the field.
     */
    public boolean hasCi;
    public int ci = 0;
    public boolean hasPci;
    public int pci = 0;
    public boolean hasTac;
    public int tac = 0;
    public boolean hasEarfcn;
    public int earfcn = 0;
    public boolean hasBandwidth;
    public int bandwidth = 0;
    public boolean hasRssi;
    public int rssi = 0;
    public boolean hasRsrp;
    public int rsrp = 0;
    public boolean hasRsrq;
    public int rsrq = 0;
    public boolean hasRssnr;
    public int rssnr = 0;
    public boolean hasCqi;
    public int cqi = 0;
    public boolean hasTimingAdvance;
    public int timingAdvance = 0;
    /**
     * -1 means no size has been computed yet; every getSerializedSize call overwrites it.
     */
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (this.hasCi) {
            // Each field costs a one-byte tag (field numbers up to 15) plus its varint. For
            // example, ci = 300 adds 1 + 2 = 3 bytes. A negative int32 is written as a 10-byte
            // varint, so rsrp = -100 adds 11 bytes.
            size += CodedOutputStreamMicro.computeInt32Size(1, this.ci);
        }
        if (this.hasPci) {
            size += CodedOutputStreamMicro.computeInt32Size(2, this.pci);
        }
        if (this.hasTac) {
            size += CodedOutputStreamMicro.computeInt32Size(3, this.tac);
        }
        if (this.hasEarfcn) {
            size += CodedOutputStreamMicro.computeInt32Size(4, this.earfcn);
        }
        if (this.hasBandwidth) {
            size += CodedOutputStreamMicro.computeInt32Size(5, this.bandwidth);
        }
        if (this.hasRssi) {
            size += CodedOutputStreamMicro.computeInt32Size(6, this.rssi);
        }
        if (this.hasRsrp) {
            size += CodedOutputStreamMicro.computeInt32Size(7, this.rsrp);
        }
        if (this.hasRsrq) {
            size += CodedOutputStreamMicro.computeInt32Size(8, this.rsrq);
        }
        if (this.hasRssnr) {
            size += CodedOutputStreamMicro.computeInt32Size(9, this.rssnr);
        }
        if (this.hasCqi) {
            size += CodedOutputStreamMicro.computeInt32Size(10, this.cqi);
        }
        if (this.hasTimingAdvance) {
            size += CodedOutputStreamMicro.computeInt32Size(11, this.timingAdvance);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input)
            throws IOException {
        // readTag returns 0 at the end of input, which is the only normal exit from this loop.
        for (; ; ) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times 8 plus wire type 0 (varint), so field 1 is 8 and
            // field 11 is 88. A known field number sent with another wire type falls through to
            // default.
            switch (tag) {
                case 8:
                    // A field that appears twice keeps the last value read. Flags are only ever
                    // set here, never cleared, so merging into a used object keeps fields the
                    // input lacks.
                    this.ci = input.readInt32();
                    this.hasCi = true;
                    break;
                case 16:
                    this.pci = input.readInt32();
                    this.hasPci = true;
                    break;
                case 24:
                    this.tac = input.readInt32();
                    this.hasTac = true;
                    break;
                case 32:
                    this.earfcn = input.readInt32();
                    this.hasEarfcn = true;
                    break;
                case 40:
                    this.bandwidth = input.readInt32();
                    this.hasBandwidth = true;
                    break;
                case 48:
                    this.rssi = input.readInt32();
                    this.hasRssi = true;
                    break;
                case 56:
                    this.rsrp = input.readInt32();
                    this.hasRsrp = true;
                    break;
                case 64:
                    this.rsrq = input.readInt32();
                    this.hasRsrq = true;
                    break;
                case 72:
                    this.rssnr = input.readInt32();
                    this.hasRssnr = true;
                    break;
                case 80:
                    this.cqi = input.readInt32();
                    this.hasCqi = true;
                    break;
                case 88:
                    this.timingAdvance = input.readInt32();
                    this.hasTimingAdvance = true;
                    break;
                default:
                    // Unknown tags are skipped by parseUnknownField; when it returns false,
                    // parsing stops and keeps the fields read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        // The order and the flag checks match getSerializedSize, so the bytes written equal its
        // total as long as no field changed between the two calls.
        if (this.hasCi) {
            output.writeInt32(1, this.ci);
        }
        if (this.hasPci) {
            output.writeInt32(2, this.pci);
        }
        if (this.hasTac) {
            output.writeInt32(3, this.tac);
        }
        if (this.hasEarfcn) {
            output.writeInt32(4, this.earfcn);
        }
        if (this.hasBandwidth) {
            output.writeInt32(5, this.bandwidth);
        }
        if (this.hasRssi) {
            output.writeInt32(6, this.rssi);
        }
        if (this.hasRsrp) {
            output.writeInt32(7, this.rsrp);
        }
        if (this.hasRsrq) {
            output.writeInt32(8, this.rsrq);
        }
        if (this.hasRssnr) {
            output.writeInt32(9, this.rssnr);
        }
        if (this.hasCqi) {
            output.writeInt32(10, this.cqi);
        }
        if (this.hasTimingAdvance) {
            output.writeInt32(11, this.timingAdvance);
        }
    }

    @Override
    public int getCachedSize() {
        // A size is computed only when none is cached; a size cached before a field changed is
        // returned unchanged.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }
}
