/*
 * Parses a whole JPEG held in memory. findExifSegment walks the header segments to the APP1 Exif
 * block, and readExif wraps the TIFF data in a ByteBuffer in the file's byte order. readIfd then
 * collects entries from IFD0, its linked IFD and any Exif, GPS or interoperability sub-IFD into
 * mTags. writeExif goes the other way: it lays out a new big-endian TIFF block from mTags, IFD0
 * first and the Exif IFD after it, and splices that block in right after the start marker. mTags
 * is the state all of these share, and setTags and buildTag supply entries for writing.
 */
package app.graphics.photo.exif;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the EXIF entries of a JPEG (APP1 "Exif" segment, TIFF layout) and writes a JPEG with a
 * new EXIF segment built from the entries set. IFD numbers: 0 main image, 1 thumbnail, 2 Exif,
 * 3 GPS, 4 interoperability.
 */
public class ExifMetadata {
    public static final int IFD_0 = 0;
    public static final int IFD_1 = 1;
    public static final int IFD_EXIF = 2;
    public static final int IFD_GPS = 3;
    public static final int IFD_INTEROP = 4;

    public static final int TAG_USER_COMMENT = 0x9286;

    public static final short TYPE_ASCII = 2;
    public static final short TYPE_LONG = 4;
    public static final short TYPE_RATIONAL = 5;
    public static final short TYPE_UNDEFINED = 7;
    public static final short TYPE_SRATIONAL = 10;

    public static final int POINTER_EXIF = 0x8769;
    public static final int POINTER_GPS = 0x8825;
    public static final int POINTER_INTEROP = 0xA005;

    public static final byte[] EXIF_HEADER = {'E', 'x', 'i', 'f', 0, 0};

    /**
     * Replaced by readExif and by setTags. Each entry's IFD number decides where writeExif puts
     * it, and entries in any IFD other than IFD_0 or IFD_EXIF are left out of the written file.
     */
    public List<ExifTag> mTags = new ArrayList<>();

    public void readExif(InputStream in) throws IOException {
        // Starts empty on every read, so a JPEG without an Exif segment leaves no entries from a
        // previous read.
        mTags = new ArrayList<>();
        byte[] jpeg = readAll(in);
        int app1 = findExifSegment(jpeg);
        if (app1 < 0) {
            return;
        }
        // The segment length counts its own two bytes plus the Exif header and the TIFF data. So
        // the TIFF block starts 10 bytes after the marker (2 marker, 2 length, 6 header) and is
        // length minus 8 bytes long.
        int length = ((jpeg[app1 + 2] & 0xff) << 8) | (jpeg[app1 + 3] & 0xff);
        ByteBuffer tiff = ByteBuffer.wrap(jpeg, app1 + 10, length - 8).slice();
        tiff.order(tiff.get(0) == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int ifd0 = tiff.getInt(4);
        int next = readIfd(tiff, ifd0, IFD_0);
        // IFD0's next-IFD link, when nonzero, is read as the thumbnail IFD; that IFD's own link is
        // not followed.
        if (next > 0) {
            readIfd(tiff, next, IFD_1);
        }
    }

    public List<ExifTag> getAllTags() {
        // Null rather than an empty list when nothing was read or set.
        return mTags.isEmpty() ? null : mTags;
    }

    public void setTags(List<ExifTag> tags) {
        mTags = new ArrayList<>(tags);
    }

    /**
     * Builds an entry for the given tag id in the given IFD; a byte[] becomes UNDEFINED, a String
     * ASCII, a long[] LONG and a Rational[] RATIONAL.
     */
    public ExifTag buildTag(int tagId, int ifd, Object value) {
        if (value instanceof byte[]) {
            return new ExifTag((short) tagId, TYPE_UNDEFINED, ((byte[]) value).length, ifd, value);
        } else if (value instanceof String) {
            byte[] bytes = ((String) value).getBytes(StandardCharsets.US_ASCII);
            // The count includes the terminating zero byte, so "abc" gets 4, and encode leaves
            // that last byte zero.
            return new ExifTag((short) tagId, TYPE_ASCII, bytes.length + 1, ifd, value);
        } else if (value instanceof long[]) {
            return new ExifTag((short) tagId, TYPE_LONG, ((long[]) value).length, ifd, value);
        } else if (value instanceof Rational[]) {
            return new ExifTag((short) tagId, TYPE_RATIONAL, ((Rational[]) value).length, ifd, value);
        }
        throw new IllegalArgumentException("unsupported value " + value);
    }

    /**
     * Writes the JPEG with its own EXIF segment replaced by one holding the main-image and Exif
     * entries that were set.
     */
    public void writeExif(byte[] jpeg, OutputStream out) throws IOException {
        // The input must begin with the JPEG start-of-image marker FF D8.
        if (jpeg.length < 2 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
            throw new IOException("not a JPEG");
        }
        List<ExifTag> main = new ArrayList<>();
        List<ExifTag> exif = new ArrayList<>();
        for (ExifTag tag : mTags) {
            if (tag.getIfd() == IFD_0) {
                main.add(tag);
            } else if (tag.getIfd() == IFD_EXIF) {
                exif.add(tag);
            }
        }
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        // Writes a big-endian TIFF header that places IFD0 right after it, at offset 8.
        tiff.write(new byte[]{'M', 'M', 0, 42, 0, 0, 0, 8});
        // The Exif IFD directly follows IFD0, so its offset is 8 plus IFD0's size counted with the
        // pointer entry about to be added. For two small IFD0 entries that is 8 + 2 + 3*12 + 4 =
        // 50. writeIfd later sizes IFD0 with that entry in the list and gets the same number.
        int exifOffset = 8 + ifdSize(main, !exif.isEmpty());
        if (!exif.isEmpty()) {
            main.add(new ExifTag((short) POINTER_EXIF, TYPE_LONG, 1, IFD_0, new long[]{exifOffset}));
        }
        writeIfd(tiff, main, 8);
        if (!exif.isEmpty()) {
            writeIfd(tiff, exif, exifOffset);
        }
        byte[] body = tiff.toByteArray();
        out.write(0xff);
        out.write(0xd8);
        // The APP1 length counts itself (2 bytes), the six-byte Exif header and the TIFF body, but
        // not the marker.
        int segmentLength = body.length + EXIF_HEADER.length + 2;
        out.write(0xff);
        out.write(0xe1);
        out.write(segmentLength >> 8);
        out.write(segmentLength & 0xff);
        out.write(EXIF_HEADER);
        out.write(body);
        // Everything after the original start marker is copied except the old Exif segment, so the
        // new segment replaces it rather than sitting beside it.
        int old = findExifSegment(jpeg);
        if (old < 0) {
            out.write(jpeg, 2, jpeg.length - 2);
        } else {
            // The old segment runs from its marker for 2 + length bytes.
            int oldEnd = old + 2 + (((jpeg[old + 2] & 0xff) << 8) | (jpeg[old + 3] & 0xff));
            out.write(jpeg, 2, old - 2);
            out.write(jpeg, oldEnd, jpeg.length - oldEnd);
        }
        out.flush();
    }

    private int readIfd(ByteBuffer tiff, int offset, int ifd) {
        // Returns 0, meaning no further IFD, for a missing or out-of-range offset and for an entry
        // that runs past the data.
        if (offset <= 0 || offset + 2 > tiff.limit()) {
            return 0;
        }
        int count = tiff.getShort(offset) & 0xffff;
        for (int i = 0; i < count; i++) {
            // Each entry is 12 bytes after the 2-byte count: id, type, component count, then
            // either the value itself or its offset.
            int entry = offset + 2 + i * 12;
            if (entry + 12 > tiff.limit()) {
                return 0;
            }
            short id = tiff.getShort(entry);
            short type = tiff.getShort(entry + 2);
            int components = tiff.getInt(entry + 4);
            // Types outside TYPE_SIZES are skipped, as are values whose bytes fall outside the
            // buffer, instead of failing the whole read.
            if (type <= 0 || type >= ExifTag.TYPE_SIZES.length) {
                continue;
            }
            int size = ExifTag.TYPE_SIZES[type] * components;
            // Values of up to 4 bytes sit inline in the entry's last field; larger ones are at the
            // offset stored there. For example, 3 RATIONAL components take 3 * 8 = 24 bytes, so
            // they are read at the stored offset.
            int at = size > 4 ? tiff.getInt(entry + 8) : entry + 8;
            if (at < 0 || at + size > tiff.limit()) {
                continue;
            }
            int tagId = id & 0xffff;
            // Pointer entries are followed into their sub-IFD, whose entries get that IFD's
            // number, and are not kept as entries themselves. writeExif adds the Exif pointer back
            // when it is needed.
            if (tagId == POINTER_EXIF || tagId == POINTER_GPS || tagId == POINTER_INTEROP) {
                int sub = tagId == POINTER_EXIF ? IFD_EXIF : tagId == POINTER_GPS ? IFD_GPS : IFD_INTEROP;
                readIfd(tiff, tiff.getInt(at), sub);
                continue;
            }
            mTags.add(new ExifTag(id, type, components, ifd, readValue(tiff, type, components, at)));
        }
        // The 4-byte next-IFD offset follows the last entry.
        int nextAt = offset + 2 + count * 12;
        return nextAt + 4 <= tiff.limit() ? tiff.getInt(nextAt) : 0;
    }

    private static Object readValue(ByteBuffer tiff, short type, int count, int at) {
        switch (type) {
            case TYPE_ASCII: {
                byte[] bytes = new byte[count];
                for (int i = 0; i < count; i++) {
                    bytes[i] = tiff.get(at + i);
                }
                int end = count;
                // Trailing zero bytes, such as the terminator, are dropped from the string.
                while (end > 0 && bytes[end - 1] == 0) {
                    end--;
                }
                return new String(bytes, 0, end, StandardCharsets.US_ASCII);
            }
            // Types 1 and 6 are kept as raw bytes, like UNDEFINED.
            case 1:
            case 6:
            case TYPE_UNDEFINED: {
                byte[] bytes = new byte[count];
                for (int i = 0; i < count; i++) {
                    bytes[i] = tiff.get(at + i);
                }
                return bytes;
            }
            case TYPE_RATIONAL:
            case TYPE_SRATIONAL: {
                Rational[] values = new Rational[count];
                for (int i = 0; i < count; i++) {
                    long num = tiff.getInt(at + i * 8);
                    long den = tiff.getInt(at + i * 8 + 4);
                    // RATIONAL parts are unsigned, so they are masked to non-negative longs;
                    // SRATIONAL parts keep their sign.
                    values[i] = type == TYPE_RATIONAL ? new Rational(num & 0xffffffffL, den & 0xffffffffL) : new Rational(num, den);
                }
                return values;
            }
            default: {
                long[] values = new long[count];
                int size = ExifTag.TYPE_SIZES[type];
                for (int i = 0; i < count; i++) {
                    int p = at + i * size;
                    // Type 3 is read as unsigned 16-bit, 8 as signed 16-bit, 4 as unsigned 32-bit,
                    // and every other type as a signed 32-bit int.
                    switch (type) {
                        case 3: values[i] = tiff.getShort(p) & 0xffff; break;
                        case 8: values[i] = tiff.getShort(p); break;
                        case 4: values[i] = tiff.getInt(p) & 0xffffffffL; break;
                        default: values[i] = tiff.getInt(p); break;
                    }
                }
                return values;
            }
        }
    }

    private static int ifdSize(List<ExifTag> tags, boolean withPointer) {
        // Adds the count field, one 12-byte entry per tag plus the optional pointer entry, the
        // 4-byte next-IFD link, and the out-of-line bytes of every value over 4 bytes.
        int size = 2 + (tags.size() + (withPointer ? 1 : 0)) * 12 + 4;
        for (ExifTag tag : tags) {
            if (tag.getDataSize() > 4) {
                size += tag.getDataSize();
            }
        }
        return size;
    }

    /** Writes one IFD, entries first and their long values after, all big-endian. */
    private static void writeIfd(ByteArrayOutputStream out, List<ExifTag> tags, int offset) {
        ByteBuffer ifd = ByteBuffer.allocate(ifdSize(tags, false)).order(ByteOrder.BIG_ENDIAN);
        // Out-of-line values go right after the entries and the next-IFD link. Their offsets are
        // relative to the TIFF start, which is why the IFD's own offset is added.
        int data = offset + 2 + tags.size() * 12 + 4;
        ifd.putShort((short) tags.size());
        ByteBuffer values = ByteBuffer.allocate(ifd.capacity()).order(ByteOrder.BIG_ENDIAN);
        for (ExifTag tag : tags) {
            ifd.putShort(tag.getTagId()).putShort(tag.getDataType()).putInt(tag.getComponentCount());
            byte[] bytes = encode(tag);
            if (bytes.length > 4) {
                ifd.putInt(data + values.position());
                values.put(bytes);
            } else {
                // Values shorter than 4 bytes are left-aligned in the field and padded with zeros.
                ifd.put(bytes);
                for (int i = bytes.length; i < 4; i++) {
                    ifd.put((byte) 0);
                }
            }
        }
        // A zero next-IFD link ends the chain, so no thumbnail IFD is written.
        ifd.putInt(0);
        ifd.put(values.array(), 0, values.position());
        out.write(ifd.array(), 0, ifd.position());
    }

    private static byte[] encode(ExifTag tag) {
        ByteBuffer buf = ByteBuffer.allocate(tag.getDataSize()).order(ByteOrder.BIG_ENDIAN);
        Object value = tag.getValue();
        if (value instanceof byte[]) {
            buf.put((byte[]) value);
        } else if (value instanceof String) {
            buf.put(((String) value).getBytes(StandardCharsets.US_ASCII));
        } else if (value instanceof Rational[]) {
            for (Rational r : (Rational[]) value) {
                // Numerator and denominator are each written as their low 32 bits.
                buf.putInt((int) r.getNumerator()).putInt((int) r.getDenominator());
            }
        } else if (value instanceof long[]) {
            for (long v : (long[]) value) {
                // Integer values are written as 16-bit when the entry's type is 2 bytes wide,
                // otherwise as 32-bit.
                if (ExifTag.TYPE_SIZES[tag.getDataType()] == 2) {
                    buf.putShort((short) v);
                } else {
                    buf.putInt((int) v);
                }
            }
        }
        return buf.array();
    }

    /** Offset of the APP1 "Exif" marker, or -1. */
    private static int findExifSegment(byte[] jpeg) {
        int p = 2;
        // Walks from just after the start marker while each position holds an FF byte. A segment's
        // length includes its own 2 bytes, so the next marker is 2 + length further on.
        while (p + 4 <= jpeg.length && (jpeg[p] & 0xff) == 0xff) {
            int marker = jpeg[p + 1] & 0xff;
            // The search stops at the start-of-scan or end-of-image marker.
            if (marker == 0xda || marker == 0xd9) {
                return -1;
            }
            int length = ((jpeg[p + 2] & 0xff) << 8) | (jpeg[p + 3] & 0xff);
            if (marker == 0xe1 && p + 10 <= jpeg.length && jpeg[p + 4] == 'E' && jpeg[p + 5] == 'x'
                    && jpeg[p + 6] == 'i' && jpeg[p + 7] == 'f') {
                return p;
            }
            p += 2 + length;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads until read reports the end of the stream, then returns the whole input as one
        // array.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
