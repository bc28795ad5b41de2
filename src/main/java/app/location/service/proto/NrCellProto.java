/*
 * Encodes and decodes one NR cell record in the protobuf wire format through the micro runtime. A
 * caller sets each value together with its has flag, sizes the message with getSerializedSize,
 * then writes it with writeTo. mergeFrom fills the same fields from a stream and sets their flags.
 * getCachedSize reuses the last computed size, so changing a field before writing needs a fresh
 * getSerializedSize first.
 */
package app.location.service.proto;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Protobuf-micro message of one NR (5G) cell: nci (uint64) and int32 fields 2 to 10 in the order
 * pci, tac, nrarfcn, ssRsrp, ssRsrq, ssSinr, csiRsrp, csiRsrq, csiSinr. Each value is sized and
 * written only when its has* flag is true, so assigning a value without setting the flag leaves it
 * out of the encoding.
 */
public final class NrCellProto
        extends MessageMicro {
    public boolean hasNci;
    /**
     * Written as uint64, so the full long range round-trips. A negative long takes 10 bytes on the
     * wire.
     */
    public long nci = 0L;
    public boolean hasPci;
    public int pci = 0;
    public boolean hasTac;
    public int tac = 0;
    public boolean hasNrarfcn;
    public int nrarfcn = 0;
    public boolean hasSsRsrp;
    public int ssRsrp = 0;
    public boolean hasSsRsrq;
    public int ssRsrq = 0;
    public boolean hasSsSinr;
    public int ssSinr = 0;
    public boolean hasCsiRsrp;
    public int csiRsrp = 0;
    public boolean hasCsiRsrq;
    public int csiRsrq = 0;
    public boolean hasCsiSinr;
    public int csiSinr = 0;
    /**
     * -1 means not yet computed. Only getSerializedSize refreshes it, so it goes stale once a
     * field changes.
     */
    public int cachedSize = -1;

    /**
     * Adds the tag and varint bytes of every flagged field, in the same order writeTo uses. Field
     * numbers up to 15 need one tag byte, so pci = 500 costs 1 + 2 = 3 bytes. A negative int32 is
     * sign-extended to 10 varint bytes, so ssRsrp = -90 costs 11.
     */
    @Override
    public int getSerializedSize() {
        int size = 0;
        if (this.hasNci) {
            size += CodedOutputStreamMicro.computeUInt64Size(1, this.nci);
        }
        if (this.hasPci) {
            size += CodedOutputStreamMicro.computeInt32Size(2, this.pci);
        }
        if (this.hasTac) {
            size += CodedOutputStreamMicro.computeInt32Size(3, this.tac);
        }
        if (this.hasNrarfcn) {
            size += CodedOutputStreamMicro.computeInt32Size(4, this.nrarfcn);
        }
        if (this.hasSsRsrp) {
            size += CodedOutputStreamMicro.computeInt32Size(5, this.ssRsrp);
        }
        if (this.hasSsRsrq) {
            size += CodedOutputStreamMicro.computeInt32Size(6, this.ssRsrq);
        }
        if (this.hasSsSinr) {
            size += CodedOutputStreamMicro.computeInt32Size(7, this.ssSinr);
        }
        if (this.hasCsiRsrp) {
            size += CodedOutputStreamMicro.computeInt32Size(8, this.csiRsrp);
        }
        if (this.hasCsiRsrq) {
            size += CodedOutputStreamMicro.computeInt32Size(9, this.csiRsrq);
        }
        if (this.hasCsiSinr) {
            size += CodedOutputStreamMicro.computeInt32Size(10, this.csiSinr);
        }
        // Refreshing the cache here is what getCachedSize relies on.
        this.cachedSize = size;
        return size;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro ci)
            throws IOException {
        // Each tag is fieldNumber << 3 | wireType. All fields here are varints (wire type 0), so
        // field 5 arrives as 5 << 3 = 40. A field seen twice keeps the last value.
        for (; ; ) {
            // readTag yields 0 at end of input, and the case 0 branch turns that into a normal
            // return.
            int tag = ci.readTag();
            switch (tag) {
                // When parseUnknownField returns false this falls through into case 0 and ends the
                // parse, the same as reaching end of input.
                default:
                    // Unknown tags go to parseUnknownField, which decides whether to skip them; a
                    // true result continues the loop.
                    if (parseUnknownField(ci, tag)) {
                        break;
                    }
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0; the other cases step by 8 up to 80 for field
                // 10.
                case 8:
                    // A value above Long.MAX_VALUE on the wire arrives as a negative long.
                    long nci = ci.readUInt64();
                    this.hasNci = true;
                    this.nci = nci;
                    break;
                case 16:
                    int pci = ci.readInt32();
                    this.hasPci = true;
                    this.pci = pci;
                    break;
                case 24:
                    int tac = ci.readInt32();
                    this.hasTac = true;
                    this.tac = tac;
                    break;
                case 32:
                    int nrarfcn = ci.readInt32();
                    this.hasNrarfcn = true;
                    this.nrarfcn = nrarfcn;
                    break;
                case 40:
                    int ssRsrp = ci.readInt32();
                    this.hasSsRsrp = true;
                    this.ssRsrp = ssRsrp;
                    break;
                case 48:
                    int ssRsrq = ci.readInt32();
                    this.hasSsRsrq = true;
                    this.ssRsrq = ssRsrq;
                    break;
                case 56:
                    int ssSinr = ci.readInt32();
                    this.hasSsSinr = true;
                    this.ssSinr = ssSinr;
                    break;
                case 64:
                    int csiRsrp = ci.readInt32();
                    this.hasCsiRsrp = true;
                    this.csiRsrp = csiRsrp;
                    break;
                case 72:
                    int csiRsrq = ci.readInt32();
                    this.hasCsiRsrq = true;
                    this.csiRsrq = csiRsrq;
                    break;
                // The last case has no break; control leaves the switch and the loop reads the
                // next tag.
                case 80:
                    int csiSinr = ci.readInt32();
                    this.hasCsiSinr = true;
                    this.csiSinr = csiSinr;
            }
        }
    }

    /**
     * Emits fields in ascending field number and skips any whose has flag is false, so a message
     * with no flags set writes nothing and sizes to 0.
     */
    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (this.hasNci) {
            output.writeUInt64(1, this.nci);
        }
        if (this.hasPci) {
            output.writeInt32(2, this.pci);
        }
        if (this.hasTac) {
            output.writeInt32(3, this.tac);
        }
        if (this.hasNrarfcn) {
            output.writeInt32(4, this.nrarfcn);
        }
        if (this.hasSsRsrp) {
            output.writeInt32(5, this.ssRsrp);
        }
        if (this.hasSsRsrq) {
            output.writeInt32(6, this.ssRsrq);
        }
        if (this.hasSsSinr) {
            output.writeInt32(7, this.ssSinr);
        }
        if (this.hasCsiRsrp) {
            output.writeInt32(8, this.csiRsrp);
        }
        if (this.hasCsiRsrq) {
            output.writeInt32(9, this.csiRsrq);
        }
        if (this.hasCsiSinr) {
            output.writeInt32(10, this.csiSinr);
        }
    }

    /**
     * Computes the size on first call and reuses it afterwards.
     */
    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }
}
