/*
 * Finds every QR symbol in a bitmap and decodes each one. MultiDetector locates candidates, the
 * inherited decoder reads each location, and each success becomes a Result carrying byte segments,
 * error-correction level and structured-append data. Symbols that fail to decode are skipped. When
 * any result is a structured-append part, mergeStructuredAppend appends one extra Result that
 * joins all parts in sequence order.
 */
package com.didi.dqr.multi.qrcode;

import com.google.zxing.BinaryBitmap;
import com.didi.dqr.DecodeHints;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.didi.dqr.multi.MultipleBarcodeReader;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class QRCodeMultiReader extends QRCodeReader implements MultipleBarcodeReader {

    /**
     * Shared empty array returned when nothing decodes, so callers get an empty array rather than
     * null.
     */
    public static final Result[] EMPTY_RESULT_ARRAY = new Result[0];
    /**
     * Location for the merged result, which spans several symbols and so has no single set of
     * points.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        // Null hints become a null hint map for both the detector and the decoder.
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, DecodeHints hints)
            throws NotFoundException {
        List<Result> results = new ArrayList<Result>();
        MultiDetector scanner = new MultiDetector(image.getBlackMatrix());
        for (DetectorResult location : scanner.detectMulti(hints == null ? null : hints.hintMap)) {
            // A decode failure on one location only drops that symbol; the loop goes on with the
            // others.
            try {
                DecoderResult decoderResult = getDecoder().decode(location.getBits(),
                        hints == null ? null : hints.hintMap);
                ResultPoint[] points = location.getPoints();
                // let the decoder's metadata adjust the points
                if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
                    ((QRCodeDecoderMetaData)decoderResult.getOther()).applyMirroredCorrection(points);
                }
                Result result = new Result(decoderResult.getText(),
                        decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
                List<byte[]> byteSegments = decoderResult.getByteSegments();
                if (byteSegments != null) {
                    result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
                }
                String ecLevel = decoderResult.getECLevel();
                if (ecLevel != null) {
                    result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
                }
                // Sequence and parity are stored so that mergeStructuredAppend can find the parts
                // and order them.
                if (decoderResult.hasStructuredAppend()) {
                    result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                            decoderResult.getStructuredAppendSequenceNumber());
                    result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                            decoderResult.getStructuredAppendParity());
                }
                results.add(result);
            } catch (ReaderException re) {
                // ignore and continue
            }
        }
        if (results.isEmpty()) {
            return EMPTY_RESULT_ARRAY;
        } else {
            // May return a list with one merged result added after the individual ones.
            results = mergeStructuredAppend(results);
            return results.toArray(new Result[results.size()]);
        }
    }

    /**
     * Merges the raw text of all structured-append codes and merges all raw bytes segments.
     *
     * @param results a {@link List} of {@link Result}s
     * @return the input if there are no parts, else a copy with one merged result added for all parts
     */
    public static List<Result> mergeStructuredAppend(List<Result> results) {
        // Returns the same list object when no part exists; otherwise it returns a new list.
        boolean hasSA = false;
        // first, check, if there is at least one part
        for (Result result : results) {
            if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
                hasSA = true;
                break;
            }
        }
        if (!hasSA) {
            return results;
        }
        List<Result> newResults = new ArrayList<Result>();
        List<Result> saResults = new ArrayList<Result>();
        // The new list keeps every original result in its order, and parts are also collected
        // separately for sorting.
        for (Result result : results) {
            newResults.add(result);
            if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
                saResults.add(result);
            }
        }
        // Sorted ascending by sequence number; the sort is stable, so parts with equal numbers
        // keep detection order.
        Collections.sort(saResults, new SAComparator());

        StringBuilder concatedText = new StringBuilder();
        // First pass sums lengths so the merged arrays can be sized exactly. Example: part 1 with
        // text "B" and 3 raw bytes plus part 0 with "A" and 2 raw bytes gives "AB" and 5 raw
        // bytes, with A's 2 bytes first.
        int rawBytesLen = 0;
        int byteSegmentLength = 0;
        for (Result saResult : saResults) {
            concatedText.append(saResult.getText());
            rawBytesLen += saResult.getRawBytes().length;
            if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
                // BYTE_SEGMENTS is stored from the decoder's List of byte arrays, so iterating it
                // this way holds for results built in decodeMultiple.
                Iterable<byte[]> byteSegments = (Iterable<byte[]>) saResult.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
                for (byte[] segment : byteSegments) {
                    byteSegmentLength += segment.length;
                }
            }
        }
        // Second pass copies in the same sorted order, so the offsets end exactly at the totals
        // from the first pass.
        byte[] newRawBytes = new byte[rawBytesLen];
        byte[] newByteSegment = new byte[byteSegmentLength];

        int newRawBytesIndex = 0;
        int byteSegmentIndex = 0;
        for (Result saResult : saResults) {
            System.arraycopy(saResult.getRawBytes(), 0, newRawBytes, newRawBytesIndex, saResult.getRawBytes().length);
            newRawBytesIndex += saResult.getRawBytes().length;
            if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
                Iterable<byte[]> byteSegments = (Iterable<byte[]>) saResult.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
                for (byte[] segment : byteSegments) {
                    System.arraycopy(segment, 0, newByteSegment, byteSegmentIndex, segment.length);
                    byteSegmentIndex += segment.length;
                }
            }
        }
        // The merged result carries the joined text and raw bytes but no points.
        Result newResult = new Result(concatedText.toString(), newRawBytes, NO_POINTS, BarcodeFormat.QR_CODE);

        // Segments from all parts are flattened into one array stored as a single-element list;
        // the metadata is omitted when the parts carry no segment bytes.
        if (byteSegmentLength > 0) {
            Collection<byte[]> byteSegmentList = new ArrayList<byte[]>();
            byteSegmentList.add(newByteSegment);
            newResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegmentList);
        }
        // The merged result goes last, after all the originals.
        newResults.add(newResult);
        return newResults;
    }

    public static final class SAComparator implements Comparator<Result>, Serializable {

        @Override
        public int compare(Result a, Result b) {
            // Only parts reach this comparator, so the sequence key is present; it was stored as
            // an int autoboxed to Integer.
            int aNumber = (Integer) a.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
            int bNumber = (Integer) b.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
            if (aNumber < bNumber) {
                return -1;
            } else if (aNumber > bNumber) {
                return 1;
            }
            return 0;
        }
    }

}
