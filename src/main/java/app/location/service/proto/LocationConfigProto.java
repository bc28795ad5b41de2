package app.location.service.proto;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Protobuf-micro message. Each value is sized and written only when its has* flag is true, so
 * assigning a value without setting the flag leaves it out of the encoding.
 */
public final class LocationConfigProto
        extends MessageMicro {
    public boolean hasLocationTimestamp;
    public long locationTimestamp = 0L;
    public boolean hasSatelliteCount;
    public int satelliteCount = 0;
    public boolean hasAccuracyLevel;
    public int accuracyLevel = 0;
    public boolean hasRetryCount;
    public int retryCount = 0;
    public boolean hasStatusFlag;
    public int scanIntervalSeconds = 0;
    public boolean hasBatchSize;
    public int batchSize = 0;
    public boolean hasTimeoutSeconds;
    public int timeoutSeconds = 0;
    public boolean hasMaxRetries;
    public int maxRetries = 0;
    public boolean hasPriority;
    public int priority = 0;
    public boolean hasReportFlag;
    public int reportFlag = 0;
    /**
     * -1 means not yet computed. Only getSerializedSize refreshes it, so it goes stale once a
     * field changes.
     */
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (this.hasLocationTimestamp) {
            size += CodedOutputStreamMicro.computeUInt64Size(1, this.locationTimestamp);
        }
        if (this.hasSatelliteCount) {
            size += CodedOutputStreamMicro.computeInt32Size(2, this.satelliteCount);
        }
        if (this.hasAccuracyLevel) {
            size += CodedOutputStreamMicro.computeInt32Size(3, this.accuracyLevel);
        }
        if (this.hasRetryCount) {
            size += CodedOutputStreamMicro.computeInt32Size(4, this.retryCount);
        }
        if (this.hasStatusFlag) {
            // hasStatusFlag is the flag that gates scanIntervalSeconds at field 5.
            size += CodedOutputStreamMicro.computeInt32Size(5, this.scanIntervalSeconds);
        }
        if (this.hasBatchSize) {
            size += CodedOutputStreamMicro.computeInt32Size(6, this.batchSize);
        }
        if (this.hasTimeoutSeconds) {
            size += CodedOutputStreamMicro.computeInt32Size(7, this.timeoutSeconds);
        }
        if (this.hasMaxRetries) {
            size += CodedOutputStreamMicro.computeInt32Size(8, this.maxRetries);
        }
        if (this.hasPriority) {
            size += CodedOutputStreamMicro.computeInt32Size(9, this.priority);
        }
        if (this.hasReportFlag) {
            size += CodedOutputStreamMicro.computeInt32Size(10, this.reportFlag);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro ci)
            throws IOException {
        // Each tag is fieldNumber << 3 | wireType. All fields here are varints (wire type 0), so
        // field 5 arrives as 5 << 3 = 40. A field seen twice keeps the last value.
        for (; ; ) {
            int tag = ci.readTag();
            switch (tag) {
                // When parseUnknownField returns false this falls through into case 0 and ends the
                // parse, the same as reaching end of input.
                default:
                    if (parseUnknownField(ci, tag)) {
                        break;
                    }
                case 0:
                    return this;
                case 8:
                    long timestamp = ci.readUInt64();
                    this.hasLocationTimestamp = true;
                    this.locationTimestamp = timestamp;
                    break;
                case 16:
                    int satellites = ci.readInt32();
                    this.hasSatelliteCount = true;
                    this.satelliteCount = satellites;
                    break;
                case 24:
                    int accuracy = ci.readInt32();
                    this.hasAccuracyLevel = true;
                    this.accuracyLevel = accuracy;
                    break;
                case 32:
                    int retries = ci.readInt32();
                    this.hasRetryCount = true;
                    this.retryCount = retries;
                    break;
                case 40:
                    int interval = ci.readInt32();
                    this.hasStatusFlag = true;
                    this.scanIntervalSeconds = interval;
                    break;
                case 48:
                    int batch = ci.readInt32();
                    this.hasBatchSize = true;
                    this.batchSize = batch;
                    break;
                case 56:
                    int timeout = ci.readInt32();
                    this.hasTimeoutSeconds = true;
                    this.timeoutSeconds = timeout;
                    break;
                case 64:
                    int maxRetryCount = ci.readInt32();
                    this.hasMaxRetries = true;
                    this.maxRetries = maxRetryCount;
                    break;
                case 72:
                    int priorityValue = ci.readInt32();
                    this.hasPriority = true;
                    this.priority = priorityValue;
                    break;
                // The last case has no break; control leaves the switch and the loop reads the
                // next tag.
                case 80:
                    int flag = ci.readInt32();
                    this.hasReportFlag = true;
                    this.reportFlag = flag;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (this.hasLocationTimestamp) {
            output.writeUInt64(1, this.locationTimestamp);
        }
        if (this.hasSatelliteCount) {
            output.writeInt32(2, this.satelliteCount);
        }
        if (this.hasAccuracyLevel) {
            output.writeInt32(3, this.accuracyLevel);
        }
        if (this.hasRetryCount) {
            output.writeInt32(4, this.retryCount);
        }
        if (this.hasStatusFlag) {
            output.writeInt32(5, this.scanIntervalSeconds);
        }
        if (this.hasBatchSize) {
            output.writeInt32(6, this.batchSize);
        }
        if (this.hasTimeoutSeconds) {
            output.writeInt32(7, this.timeoutSeconds);
        }
        if (this.hasMaxRetries) {
            output.writeInt32(8, this.maxRetries);
        }
        if (this.hasPriority) {
            output.writeInt32(9, this.priority);
        }
        if (this.hasReportFlag) {
            output.writeInt32(10, this.reportFlag);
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
