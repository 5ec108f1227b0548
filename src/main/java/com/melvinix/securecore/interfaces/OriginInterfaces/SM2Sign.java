package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.bouncycastle.crypto.KeyGenerationParameters;
import com.bouncycastle.crypto.params.ECDomainParameters;
import com.bouncycastle.crypto.params.ECKeyGenerationParameters;
import com.bouncycastle.math.ec.ECConstants;
import com.bouncycastle.math.ec.ECFieldElement;
import com.bouncycastle.math.ec.ECMultiplier;
import com.bouncycastle.math.ec.ECPoint;
import com.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.bouncycastle.math.ec.WNafUtil;
import com.bouncycastle.util.BigIntegers;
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
    ECDomainParameters  domainParams;
    SecureRandom        random;


    public int generateKeyPair(PKI_DATA outPublicKey, PKI_DATA outPrivateKey) throws IOException {

        BigInteger n = domainParams.d();

        int minWeight = n.bitLength() >>> 2;
        BigInteger d;
        for (;;)
        {
            d = new BigInteger(n.bitLength(), random);

            if (d.compareTo(ECConstants.c) < 0 || (d.compareTo(n) >= 0))
            {
                continue;
            }

            if (WNafUtil.f(d) >= minWeight)
            {
                break;
            }
        }

        ECPoint Q = createMultiplier().a(domainParams.b(),d);

        outPublicKey.setData(Q.l());
        outPublicKey.setLength(Q.l().length);

        outPrivateKey.setData(BigIntegers.a((n.bitLength() + 7) / 8, d));
        outPrivateKey.setLength(outPrivateKey.getData().length);

        return 0;
    }

    public int assembleSignature(PKI_DATA k, PKI_DATA r1X, PKI_DATA r1Y,PKI_DATA s1, PKI_DATA r2,PKI_DATA outData) throws IOException {


        BigInteger n = domainParams.d();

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

        System.arraycopy(BigIntegers.a((n.bitLength() + 7) / 8, r1y), 0, result, 0,
                (n.bitLength() + 7) / 8);

        System.arraycopy(BigIntegers.a((n.bitLength() + 7) / 8, s), 0, result, (n.bitLength() + 7) / 8,
                (n.bitLength() + 7) / 8);

        outData.setData(result);
        outData.setLength(arrayLength);

        return 0;

}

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

        BigInteger n = domainParams.d();

        int minWeight = n.bitLength() >>> 2;

        SM2 sm2 = SM2.create();

        ECPoint pointPubKey = sm2.curve.l(pubKey.getData());

        BigInteger w = new BigInteger(1,randomKey.getData());

        BigInteger edBigInteger = new BigInteger(1,ed.getData());

        ECMultiplier multiplier = createMultiplier();

        for (;;)
        {

            BigInteger k1 = new BigInteger(n.bitLength(), random);

            if (k1.compareTo(ECConstants.c) < 0 || (k1.compareTo(n) >= 0))
            {
                continue;
            }

            if (WNafUtil.f(k1) < minWeight)
            {
                continue;
            }

            if(k1.toByteArray().length <32)
            {
                continue;
            }

            BigInteger k2;
            do
            {
                k2 = new BigInteger(n.bitLength(), random);
            }
            while (k2.compareTo(ECConstants.c) < 0 || k2.compareTo(n) >= 0
                    || k2.toByteArray().length < 32 || WNafUtil.f(k2) < minWeight);

            ECPoint point = multiplier.a(domainParams.b(),k1);

            // x coordinate of k2 * pubKey + k1 * G
            BigInteger xBigInteger = multiplier.a(pointPubKey,k2).a(point).r().v();

            BigInteger r1 = w.add(xBigInteger).mod(n);

            if (r1.equals(BigInteger.ZERO) || r1.toByteArray().length < 32)
            {
                continue;
            }

            BigInteger s1 = edBigInteger.multiply(k2).mod(n);

            BigInteger s2 = edBigInteger.multiply(r1.add(k1)).mod(n);

            k.setData(BigIntegers.a((n.bitLength() + 7) / 8, r1));
            k.setLength(k.getData().length);

            r.setData(BigIntegers.a((n.bitLength() + 7) / 8, s1));
            r.setLength(r.getData().length);

            s.setData(BigIntegers.a((n.bitLength() + 7) / 8, s2));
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


        this.random = param.a();

        this.domainParams = param.c();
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

        BigInteger n = domainParams.d();

        int byteSize = (n.bitLength() + 7) / 8;

        BigInteger keyHash = new BigInteger(1,dataHash.getData());

        SM2 sm2 = SM2.create();

        ECPoint pointPubKey = sm2.curve.l(pubKey.getData());

        byte[] r3 = new byte[32];

        byte[] s3 = new byte[32];

        byte[] sData = s.getData();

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

        BigInteger t3 = r3BigInteger.add(s3BigInteger).mod(n);

        if (t3.signum() == 0)
        {
            return -1;
        }

        ECMultiplier multiplier = createMultiplier();

        ECPoint A = multiplier.a(domainParams.b(),s3BigInteger);

        ECPoint B = multiplier.a(pointPubKey, t3);

        ECPoint C = A.a(B);

        ECFieldElement point = C.r();

        BigInteger xBigInteger = point.v();

        keyHash = keyHash.add(xBigInteger).mod(n);

        if(keyHash.compareTo(r3BigInteger) == 0)
            return 0;
        else
            return -2;

    }


}
