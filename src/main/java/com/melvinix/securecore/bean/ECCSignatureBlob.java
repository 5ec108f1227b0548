/*
 * The signature is assembled from its halves on each request, so r and s must both be set
 * beforehand.
 */
package com.melvinix.securecore.bean;

import com.melvinix.securecore.utils.HextoString;

/** An SM2 signature (r, s), 32 bytes each; getSignature gives r‖s (empty while unset). */
public class ECCSignatureBlob {
    private byte[] r;
    private byte[] s;

    public void setR(byte[] r) {
        this.r = r;
    }

    public void setS(byte[] s) {
        this.s = s;
    }

    public PKI_DATA getSignature() {
        if (r == null || s == null) {
            return new PKI_DATA();
        }
        // The halves are joined in order without padding: a 32-byte r and a 32-byte s give 64
        // bytes, r at 0..31 and s at 32..63; a shorter r moves s forward.
        byte[] rs = new byte[r.length + s.length];
        System.arraycopy(r, 0, rs, 0, r.length);
        System.arraycopy(s, 0, rs, r.length, s.length);
        return new PKI_DATA(rs);
    }

    @Override
    public String toString() {
        PKI_DATA signature = getSignature();
        return signature.isEmpty() ? "" : HextoString.encodeHexLower(signature.getData());
    }
}
