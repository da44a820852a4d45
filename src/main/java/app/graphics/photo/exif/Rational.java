/*
 * Holds numerator and denominator as longs. ExifMetadata fills RATIONAL parts as non-negative
 * masked values and SRATIONAL parts signed, and writes each part back as 32 bits.
 */
package app.graphics.photo.exif;

/**
 * An EXIF rational: numerator over denominator.
 */
public class Rational {
    public final long mNumerator;
    public final long mDenominator;

    public Rational(long numerator, long denominator) {
        mNumerator = numerator;
        mDenominator = denominator;
    }

    public long getNumerator() {
        return mNumerator;
    }

    public long getDenominator() {
        return mDenominator;
    }
}
