/*
 * Writes one certificate through PemWriter and checks the framing, the 64-character Base64 lines,
 * and that empty input gives only BEGIN and END.
 */
package crypto.pem

import org.junit.Assert.*
import org.junit.Test
import java.io.StringWriter
import java.util.Base64

class PemWriterTest {
    private fun pem(bytes: ByteArray): List<String> {
        val out = StringWriter()
        PemWriter(out).apply { writeCertificate(PemCertificate(bytes)); flush() }
        // dropLast removes the empty string that lines() yields after the final newline.
        return out.toString().lines().dropLast(1)
    }

    @Test
    fun writesBase64BodyBetweenBeginAndEnd() {
        val bytes = ByteArray(100) { (it * 7).toByte() }
        val lines = pem(bytes)
        assertEquals("-----BEGIN CERTIFICATE-----", lines.first())
        assertEquals("-----END CERTIFICATE-----", lines.last())
        val body = lines.subList(1, lines.size - 1)
        // 100 bytes give 136 Base64 characters (34 groups of 4), split as 64, 64, 8.
        assertEquals(listOf(64, 64, 8), body.map { it.length })
        assertArrayEquals(bytes, Base64.getDecoder().decode(body.joinToString("")))
        assertEquals(listOf(lines.first(), lines.last()), pem(ByteArray(0)))
    }
}
