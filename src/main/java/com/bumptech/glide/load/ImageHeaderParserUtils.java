/*
 * Asks a list of header parsers, in order, for an image's orientation or type and returns the
 * first definite answer. The stream versions mark the stream once and reset it after each parser,
 * so every parser reads from the same starting point. The ByteBuffer version rewinds instead. An
 * empty parser list, or parsers that all answer -1 or UNKNOWN, gives that default.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;


public final class ImageHeaderParserUtils {

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        int result = -1;
        // A null stream returns -1 at once, and no parser is called.
        if (is == null) {
            return -1;
        }
        // Mark and reset are needed to rewind, so a stream without them is wrapped in a buffered
        // stream that takes its arrays from byteArrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Rewind so the next parser reads from the start
                is.reset();
            }
            // -1 means this parser found no orientation, so the next one is tried; for example,
            // answers of -1 then 6 return 6 and leave later parsers unread.
            if (orientation != -1) {
                result = orientation;
                break;
            }
        }
        return result;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        ImageHeaderParser.ImageType result;
        // A null stream gives UNKNOWN without calling any parser.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                result = parser.getType(is);
            } finally {
                // This reset runs in finally, so a parser that throws still leaves the stream at
                // its mark.
                is.reset();
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        result = ImageHeaderParser.ImageType.UNKNOWN;
        return result;
    }

    /**
     * The buffer goes to each parser in turn, and it is rewound after every parser, even
     * when one throws.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        ImageHeaderParser.ImageType result;
        // A null buffer gives UNKNOWN without calling any parser.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                result = parser.getType(buffer);
            } finally {
                buffer.rewind();
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        result = ImageHeaderParser.ImageType.UNKNOWN;
        return result;
    }
}
