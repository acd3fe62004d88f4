/*
 * Holds a certificate's encoded bytes by reference for PemWriter. extensions is always built from
 * the empty unmodifiable EMPTY_LIST.
 */
package crypto.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemCertificate {
    public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

    public final byte[] encoded;
    public final List extensions = Collections.unmodifiableList(EMPTY_LIST);
    public PemCertificate(byte[] encoded) {
        this.encoded = encoded;
    }
}
