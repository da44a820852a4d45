package app.graphics.photo.exif;

import java.nio.charset.StandardCharsets;

/**
 * One EXIF entry: its id, the IFD it lives in, its data type, count and value. The value is a
 * String for ASCII, a byte[] for BYTE and UNDEFINED, a long[] for the integer types and a
 * Rational[] for the rational types.
 */
public class ExifTag {
    public static final int[] TYPE_SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    public final short mTagId;
    public final short mDataType;
    public final int mComponentCount;
    public final int mIfd;
    public final Object mValue;

    public ExifTag(short tagId, short dataType, int componentCount, int ifd, Object value) {
        mTagId = tagId;
        mDataType = dataType;
        mComponentCount = componentCount;
        mIfd = ifd;
        mValue = value;
    }

    public short getTagId() {
        return mTagId;
    }

    public int getIfd() {
        return mIfd;
    }

    public short getDataType() {
        return mDataType;
    }

    public int getComponentCount() {
        return mComponentCount;
    }

    public Object getValue() {
        return mValue;
    }

    public Rational getValueAsRational(int index) {
        return mValue instanceof Rational[] ? ((Rational[]) mValue)[index] : null;
    }

    public String getValueAsString() {
        if (mValue instanceof byte[]) {
            return new String((byte[]) mValue, StandardCharsets.ISO_8859_1);
        }
        return mValue == null ? null : String.valueOf(mValue);
    }

    /** The value's size in bytes as stored in the file. */
    public int getDataSize() {
        return TYPE_SIZES[mDataType] * mComponentCount;
    }
}
