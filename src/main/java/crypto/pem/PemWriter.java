/*
 * Writes one certificate as a PEM block to the wrapped StringWriter: a BEGIN line, extension lines
 * when there are any, the Base64 body in lines of up to 64 characters, then an END line. Output
 * stays in the buffer until flush or close is called.
 */
package crypto.pem;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import org.bouncycastle.util.encoders.Base64Encoder;
import org.bouncycastle.util.encoders.Encoder;

public final class PemWriter extends BufferedWriter {
    /**
     * Its length sets the line width of the body; the one array is reused for every line and every
     * call.
     */
    public final char[] lineBuffer = new char[64];

    public PemWriter(StringWriter out) {
        super(out);
    }

    public final void writeCertificate(PemCertificate certificate) {
        // Any Throwable from the writes is rethrown unchanged through sneakyThrow, so an
        // IOException escapes though the method declares none.
        try {
            write("-----BEGIN CERTIFICATE-----");
            newLine();

            List extensions = certificate.extensions;
            if (!extensions.isEmpty()) {
                for (ConstantEquality ext : (List<ConstantEquality>) certificate.extensions) {
                    write((String) null);
                    write(": ");
                    write((String) null);
                    newLine();
                }

                newLine();
            }
            // Base64-encode the certificate body and write it in lines of at most 64 characters
            Encoder encoder = new Base64Encoder();
            // Base64 output length rounded up to whole 4-character groups: 10 bytes give (10 + 2)
            // / 3 * 4 = 16 characters.
            int base64ConversionCapacity = (certificate.encoded.length + 2) / 3 * 4;
            ByteArrayOutputStream bout = new ByteArrayOutputStream(base64ConversionCapacity);
            try {
                encoder.encode(certificate.encoded, 0, certificate.encoded.length, bout);
            } catch (IOException e) {
                throw new RuntimeException("exception encoding base64 string: " + e);
            }
            byte[] b64 = bout.toByteArray();
            int b64Ofs = 0;
            while (b64Ofs < b64.length) {
                int r = 0;
                // The inner loop copies until 64 characters fill the line or the data runs out;
                // 100 characters give one line of 64 and one of 36.
                while (r != lineBuffer.length && b64Ofs + r < b64.length) {
                    lineBuffer[r] = (char)b64[b64Ofs + r];
                    r++;
                }
                write(lineBuffer, 0, r); // write line of base64 encoded
                newLine();
                b64Ofs += r;
            }
            write("-----END CERTIFICATE-----");
            newLine();
        } catch(Throwable e){sneakyThrow(e);}}
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        // The cast is unchecked and erased at run time, so the exception is thrown as it stands,
        // with no wrapping.
        throw (T) ex;
    }

}
