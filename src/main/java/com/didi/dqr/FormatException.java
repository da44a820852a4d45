package com.didi.dqr;

/**
 * Format failure while reading a barcode.
 */
@SuppressWarnings("serial")
public final class FormatException extends ReaderException {

    /**
     * This shared instance has no stack trace. It is returned whenever isStackTrace is false, so
     * failures allocate nothing.
     */
    public static final FormatException INSTANCE = new FormatException();
    static {
        INSTANCE.setStackTrace(NO_TRACE);
    }

    public FormatException() {
        // do nothing
    }

    // a new exception only when stack traces are wanted, else the shared one
    public static FormatException getFormatInstance() {
        return isStackTrace ? new FormatException() : INSTANCE;
    }

    /**
     * When isStackTrace is false the cause is dropped, because the shared instance is returned.
     */
    public static FormatException getFormatInstance(Throwable cause) {
        return isStackTrace ? new FormatException(cause) : INSTANCE;
    }

    public FormatException(Throwable cause) {
        super(cause);
    }

}
