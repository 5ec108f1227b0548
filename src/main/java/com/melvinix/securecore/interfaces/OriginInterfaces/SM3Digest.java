package com.melvinix.securecore.interfaces.OriginInterfaces;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECPoint;
import com.melvinix.securecore.utils.Util;

/**
 * SM3 (bcprov's digest) with the SM2 signing preprocessing: after init (the curve) and
 * setPublicKeyAndId, the digest starts from Z = SM3(ENTL ‖ ID ‖ a ‖ b ‖ xG ‖ yG ‖ xA ‖ yA), so that
 * update(M) + doFinal gives e = SM3(Z ‖ M).
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {

    private ECDomainParameters domainParams;

    public SM3Digest() {
        super();
    }

    public SM3Digest(SM3Digest t) {
        super(t);
        this.domainParams = t.domainParams;
    }

    public void init(KeyGenerationParameters params) {
        this.domainParams = ((ECKeyGenerationParameters) params).getDomainParameters();
    }

    public void updateBytes(byte[] in, int inOff, int len) {
        update(in, inOff, len);
    }

    /**
     * @param publicKeyHex the uncompressed public key, 04 ‖ X ‖ Y in hex
     * @param id           the signer's ID, taken as its ASCII bytes ("1234567812345678" by default)
     */
    public void setPublicKeyAndId(String publicKeyHex, String id) {
        ECPoint pub = domainParams.getCurve().decodePoint(Util.hexToBytes(publicKeyHex)).normalize();
        ECPoint g = domainParams.getG().normalize();
        byte[] idBytes = id.getBytes();
        int entl = idBytes.length * 8;

        org.bouncycastle.crypto.digests.SM3Digest z = new org.bouncycastle.crypto.digests.SM3Digest();
        z.update((byte) (entl >> 8));
        z.update((byte) entl);
        z.update(idBytes, 0, idBytes.length);
        for (byte[] part : new byte[][]{
                Util.toBytes(domainParams.getCurve().getA().toBigInteger()),
                Util.toBytes(domainParams.getCurve().getB().toBigInteger()),
                Util.toBytes(g.getAffineXCoord().toBigInteger()),
                Util.toBytes(g.getAffineYCoord().toBigInteger()),
                Util.toBytes(pub.getAffineXCoord().toBigInteger()),
                Util.toBytes(pub.getAffineYCoord().toBigInteger())}) {
            z.update(part, 0, part.length);
        }
        byte[] zValue = new byte[32];
        z.doFinal(zValue, 0);

        reset();
        update(zValue, 0, zValue.length);
    }
}
