/*
 * Checks Glide's ImageHeaderParserUtils with scripted parsers that each consume two bytes and
 * record the first byte they saw. Parsers are asked in list order, and the first known answer
 * wins. UNKNOWN and orientation -1 both count as unknown, so the second parser's PNG and 6 are
 * returned, and the third parser is never asked.
 */
package com.bumptech.glide.load

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.ByteBuffer

class ImageHeaderParserUtilsTest {
    /** Answers [type] / [orientation] after reading two bytes; records the first byte it saw. */
    private class Parser(val type: ImageType, val orientation: Int) : ImageHeaderParser {
        val seen = mutableListOf<Int>()
        private fun read(s: InputStream) { seen += s.read(); s.read() }
        override fun getType(s: InputStream): ImageType { read(s); return type }
        override fun getType(b: ByteBuffer): ImageType { seen += b.get().toInt(); b.get(); return type }
        override fun getOrientation(s: InputStream, pool: ArrayPool): Int { read(s); return orientation }
        override fun getOrientation(b: ByteBuffer, pool: ArrayPool) = orientation
    }

    @Test
    fun firstKnownAnswerWinsAndEachParserReadsFromTheStart() {
        val parsers = listOf(Parser(ImageType.UNKNOWN, -1), Parser(ImageType.PNG, 6), Parser(ImageType.JPEG, 3))
        val bytes = byteArrayOf(7, 8, 9)
        val pool = LruArrayPool()
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, ByteArrayInputStream(bytes), pool))
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(bytes)))
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, ByteArrayInputStream(bytes), pool))
        // Parsers 1 and 2 each saw byte 7 on all three calls, so the input was rewound after
        // parser 1 read its two bytes; parser 3's list stays empty.
        assertEquals(listOf(listOf(7, 7, 7), listOf(7, 7, 7), listOf<Int>()), parsers.map { it.seen })

        // Null inputs give UNKNOWN and orientation -1.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null as InputStream?, pool))
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null as ByteBuffer?))
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, null, pool))
    }
}
