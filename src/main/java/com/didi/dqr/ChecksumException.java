package com.didi.dqr;

/**
 * Checksum failure while reading a barcode.
 */
@SuppressWarnings("serial")
public final class ChecksumException extends ReaderException {

    /**
     * This shared instance has no stack trace. It is returned whenever isStackTrace is false, so
     * no allocation happens per failure.
     */
    public static final ChecksumException INSTANCE = new ChecksumException();
    static {
        INSTANCE.setStackTrace(NO_TRACE);
    }

    public ChecksumException() {
        // do nothing
    }

    // a new exception only when stack traces are wanted, else the shared one
    public static ChecksumException getChecksumInstance() {
        return isStackTrace ? new ChecksumException() : INSTANCE;
    }

    /**
     * When isStackTrace is false the cause is dropped, because the shared instance is returned.
     */
    public static ChecksumException getChecksumInstance(Throwable cause) {
        return isStackTrace ? new ChecksumException(cause) : INSTANCE;
    }

    public ChecksumException(Throwable cause) {
        super(cause);
    }

}
