/*
 * Generates SM2 key pairs and produces and checks signatures, including a split signing flow. In
 * that flow, sign() computes partial values from a random key share, and assembleSignature()
 * combines partial values into a final 64-byte result. Every method reads the domain and random
 * source that initialize() stores, so initialize() must be called first. Inputs and outputs travel
 * in PKI_DATA holders. Scalars are written as fixed-width big-endian arrays of (bitLength(n) + 7)
 * / 8 bytes, which is 32 for a 256-bit order.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.WNafUtil;
import org.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.PKI_DATA;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;


/**
 * SM2 key generation, signature and verification operations.
 */
public class SM2Sign
    implements ECConstants
{
    /**
     * Both fields are filled by initialize(); random falls back to a new SecureRandom when the
     * parameters carry none.
     */
    ECDomainParameters  domainParams;
    SecureRandom        random;


    /**
     * Draws d uniformly from n's bit length and rejects it until 1 ≤ d < n and its NAF weight is
     * at least a quarter of that bit length. The public key is d·G and the private key is d,
     * left-padded to the fixed width.
     */
    public int generateKeyPair(PKI_DATA outPublicKey, PKI_DATA outPrivateKey) throws IOException {

        BigInteger n = domainParams.getN();

        // For a 256-bit n, minWeight is 256 >>> 2 = 64 non-zero NAF digits.
        int minWeight = n.bitLength() >>> 2;
        BigInteger d;
        for (;;)
        {
            d = new BigInteger(n.bitLength(), random);

            if (d.compareTo(ECConstants.ONE) < 0 || (d.compareTo(n) >= 0))
            {
                continue;
            }

            if (WNafUtil.getNafWeight(d) >= minWeight)
            {
                break;
            }
        }

        ECPoint Q = createMultiplier().multiply(domainParams.getG(),d);

        outPublicKey.setData(Q.getEncoded());
        outPublicKey.setLength(Q.getEncoded().length);

        outPrivateKey.setData(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, d));
        outPrivateKey.setLength(outPrivateKey.getData().length);

        return 0;
    }

    /**
     * Combines partial values into r1y || r, where r = (r1x·k·s1 + r1x·r2 − r1y) mod n and each
     * half is left-padded to byteSize. With a 32-byte width, the output is 64 bytes.
     */
    public int assembleSignature(PKI_DATA k, PKI_DATA r1X, PKI_DATA r1Y,PKI_DATA s1, PKI_DATA r2,PKI_DATA outData) throws IOException {


        BigInteger n = domainParams.getN();

        int byteSize = (n.bitLength() + 7) / 8;

        BigInteger keyK = new BigInteger(1,k.getData());

        BigInteger r1x = new BigInteger(1,r1X.getData());

        BigInteger r1y = new BigInteger(1,r1Y.getData());

        BigInteger s1BigInteger = new BigInteger(1,s1.getData());

        BigInteger r2BigInteger = new BigInteger(1,r2.getData());

        BigInteger r;
        do
        {
            r = r1x.multiply(keyK ).multiply(s1BigInteger).add(r1x.multiply(r2BigInteger)).subtract(r1y).mod(n);
        }
        while (r.equals(BigInteger.ZERO));

        BigInteger s = r;

        int arrayLength = 2*byteSize;

        byte[] result = new byte[arrayLength];

        System.arraycopy(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, r1y), 0, result, 0,
                (n.bitLength() + 7) / 8);

        System.arraycopy(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, s), 0, result, (n.bitLength() + 7) / 8,
                (n.bitLength() + 7) / 8);

        outData.setData(result);
        outData.setLength(arrayLength);

        return 0;

}

    /**
     * Computes one party's share of a split signature. It draws k1 and k2 and takes x from
     * k2·pubKey + k1·G. It outputs r1 = (w + x) mod n in k, s1 = ed·k2 mod n in r and s2 = ed·(r1
     * + k1) mod n in s. Returns -1001 if the random key share, the hash value or the public key is
     * missing.
     */
    public int sign(PKI_DATA randomKey, PKI_DATA pubKey,PKI_DATA ed,PKI_DATA k,PKI_DATA r,PKI_DATA s) throws IOException {

        if(randomKey == null || randomKey.getLength() == 0){
            return -1001;
        }

        if(ed == null || ed.getLength() == 0){
            return -1001;
        }

        if(pubKey == null || pubKey.getLength() == 0){
            return -1001;
        }

        BigInteger n = domainParams.getN();

        int minWeight = n.bitLength() >>> 2;

        SM2 sm2 = SM2.create();

        ECPoint pointPubKey = sm2.curve.decodePoint(pubKey.getData());

        BigInteger w = new BigInteger(1,randomKey.getData());

        BigInteger edBigInteger = new BigInteger(1,ed.getData());

        ECMultiplier multiplier = createMultiplier();

        for (;;)
        {

            BigInteger k1 = new BigInteger(n.bitLength(), random);

            if (k1.compareTo(ECConstants.ONE) < 0 || (k1.compareTo(n) >= 0))
            {
                continue;
            }

            if (WNafUtil.getNafWeight(k1) < minWeight)
            {
                continue;
            }

            // toByteArray includes a sign byte, so a length of at least 32 keeps only values of at
            // least 248 bits.
            if(k1.toByteArray().length <32)
            {
                continue;
            }

            BigInteger k2;
            do
            {
                k2 = new BigInteger(n.bitLength(), random);
            }
            // k2 must pass the same range, length and NAF-weight tests as k1; the loop redraws
            // until it does.
            while (k2.compareTo(ECConstants.ONE) < 0 || k2.compareTo(n) >= 0
                    || k2.toByteArray().length < 32 || WNafUtil.getNafWeight(k2) < minWeight);

            ECPoint point = multiplier.multiply(domainParams.getG(),k1);

            // x coordinate of k2 * pubKey + k1 * G
            BigInteger xBigInteger = multiplier.multiply(pointPubKey,k2).add(point).normalize().getAffineXCoord().toBigInteger();

            BigInteger r1 = w.add(xBigInteger).mod(n);

            // A zero or short r1 discards both k1 and k2 and restarts the outer loop with fresh
            // values.
            if (r1.equals(BigInteger.ZERO) || r1.toByteArray().length < 32)
            {
                continue;
            }

            BigInteger s1 = edBigInteger.multiply(k2).mod(n);

            BigInteger s2 = edBigInteger.multiply(r1.add(k1)).mod(n);

            k.setData(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, r1));
            k.setLength(k.getData().length);

            r.setData(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, s1));
            r.setLength(r.getData().length);

            s.setData(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, s2));
            // The length written for s is taken from r's data; both arrays have the fixed scalar
            // width here.
            s.setLength(r.getData().length);

            return 0;
        }
    }

    protected ECMultiplier createMultiplier()
    {
        return new FixedPointCombMultiplier();
    }


    /**
     * initialise the SM2 signer.
     *
     * @param keyParams key generation parameters holding the SM2 domain parameters and the random source.
     */
    public void initialize(
            KeyGenerationParameters keyParams)
    {

        ECKeyGenerationParameters  param = (ECKeyGenerationParameters)keyParams;


        this.random = param.getRandom();

        this.domainParams = param.getDomainParameters();
        if (random == null)
        {
            this.random = new SecureRandom();
        }
    }

    /**
     * verify a 64-byte r || s signature against a hash value and a public key.
     *
     * @return 0 if the signature matches, -1 or -2 otherwise.
     */

    public int verify(PKI_DATA dataHash,PKI_DATA pubKey,PKI_DATA s) throws IOException {

        // byteSize is computed but not used; the split below assumes 32-byte halves.
        BigInteger n = domainParams.getN();

        int byteSize = (n.bitLength() + 7) / 8;

        BigInteger keyHash = new BigInteger(1,dataHash.getData());

        SM2 sm2 = SM2.create();

        ECPoint pointPubKey = sm2.curve.decodePoint(pubKey.getData());

        byte[] r3 = new byte[32];

        byte[] s3 = new byte[32];

        byte[] sData = s.getData();

        // The first 32 bytes of s are read as r and the next 32 as s. Signature data shorter than
        // 64 bytes makes arraycopy throw.
        System.arraycopy(sData,0,r3,0,32);

        System.arraycopy(sData,32,s3,0,32);

        BigInteger r3BigInteger = new BigInteger(1,r3);

        BigInteger s3BigInteger = new BigInteger(1,s3);

        if (r3BigInteger.signum() <= 0 || r3BigInteger.compareTo(n) >= 0)
        {
            return -1;
        }

        if (s3BigInteger.signum() <= 0 || s3BigInteger.compareTo(n) >= 0)
        {
            return -1;
        }

        // t = (r + s) mod n. If t is zero, verification fails with -1 before any point arithmetic.
        BigInteger t3 = r3BigInteger.add(s3BigInteger).mod(n);

        if (t3.signum() == 0)
        {
            return -1;
        }

        ECMultiplier multiplier = createMultiplier();

        ECPoint A = multiplier.multiply(domainParams.getG(),s3BigInteger);

        ECPoint B = multiplier.multiply(pointPubKey, t3);

        // C = s·G + t·P. Its affine x coordinate is combined with the hash value below.
        ECPoint C = A.add(B);

        ECFieldElement point = C.normalize().getAffineXCoord();

        BigInteger xBigInteger = point.toBigInteger();

        // The signature is valid when (e + x) mod n equals r. For example, e = 5, x = n − 2 gives
        // 3, which must match r exactly.
        keyHash = keyHash.add(xBigInteger).mod(n);

        if(keyHash.compareTo(r3BigInteger) == 0)
            return 0;
        else
            return -2;

    }


}
