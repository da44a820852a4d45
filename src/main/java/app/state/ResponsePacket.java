/*
 * Holds a response's status, enabled flag, payload, header and retry count, assembled through the
 * nested Builder. The setters chain on the builder, and build passes it to the constructor. The
 * constructor reads each value through the Builder's static accessors. Byte arrays are stored by
 * reference, not copied.
 */
package app.state;

public class ResponsePacket {

    public int status;
    public boolean enabled;
    public byte[] payload;
    public byte[] header;
    public int retries;

    public ResponsePacket(Builder builder) {
        // The static accessors are called through the instance, and each just reads the matching
        // builder field, so unset values arrive as 0, false or null.
        this.status = builder.getStatus(builder);
        this.payload = builder.getPayload(builder);
        this.header = builder.getHeader(builder);
        this.retries = builder.getRetries(builder);
        this.enabled = builder.isEnabled(builder);
    }

    public int getStatus() {
        return status;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte[] getHeader() {
        return header;
    }

    public int getRetries() {
        return retries;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * Builder().setStatus(1).setRetries(3).build(); fields not set keep Java defaults.
     */
    public static final class Builder {

        public int status;
        public boolean enabled;
        public byte[] payload;
        public byte[] header;
        public int retries;

        public Builder setStatus(int value) {
            this.status = value;
            return this;
        }

        public Builder setPayload(byte[] value) {
            this.payload = value;
            return this;
        }

        public Builder setHeader(byte[] value) {
            this.header = value;
            return this;
        }

        public Builder setRetries(int value) {
            this.retries = value;
            return this;
        }

        public Builder setEnabled(boolean value) {
            this.enabled = value;
            return this;
        }

        public ResponsePacket build() {
            return new ResponsePacket(this);
        }

        public static int getStatus(Builder builder) {
            return builder.status;
        }

        public static byte[] getPayload(Builder builder) {
            return builder.payload;
        }

        public static byte[] getHeader(Builder builder) {
            return builder.header;
        }

        public static int getRetries(Builder builder) {
            return builder.retries;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }
    }
}
