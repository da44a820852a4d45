package com.didi.dqr;

/**
 * Base of the decoder's failures. Outside tests a failure reuses one shared instance with no
 * stack trace.
 */
@SuppressWarnings("serial")
public abstract class ReaderException extends Exception {

    protected static final boolean isStackTrace = System.getProperty("surefire.test.class.path") != null;
    protected static final StackTraceElement[] NO_TRACE = new StackTraceElement[0];

    ReaderException() {
    }

    ReaderException(Throwable cause) {
        super(cause);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
