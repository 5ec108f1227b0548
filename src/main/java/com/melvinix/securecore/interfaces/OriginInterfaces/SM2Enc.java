/*
 * Implements SM2-style public-key encryption and several split-key decryption variants over the
 * curve that SM2 builds. Ciphertexts are byte arrays laid out as C1 (a 65-byte encoded point),
 * then C2 (the message body), then C3 (a 32-byte check value). The decrypt-style methods cut these
 * three parts apart, derive a point from C1 and one or more private scalars or points, and then
 * run a Cipher over C2. They then compare the Cipher's computed check value with C3. initialize()
 * must run before any method that reads domainParams; SM2 does this in its constructor.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.utils.Cipher;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.Util;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * a basic Public Key Encryption algorithm based on SM2.
 */
public class SM2Enc {
    /**
     * Set only by initialize(). Methods that call getN() on it throw NullPointerException if
     * initialize() has not run.
     */
    ECDomainParameters  domainParams;
    SecureRandom        random;

    /**
     * Decrypts with a private scalar split into two factors k and r, so the caller never has to
     * combine them into one key. Returns -1 if the first key is missing and 0 if the input is
     * empty. In the empty case outData is left untouched, so 0 does not by itself prove that
     * anything was decrypted.
     */
    public int decrypt(PKI_DATA localEntity1Private, PKI_DATA localEntity1Temp, PKI_DATA input, PKI_DATA outData) throws IOException {
        if(localEntity1Private == null || localEntity1Private.getLength() == 0){
            return -1;
        }

        if(input == null || input.getLength() == 0){
            return 0;
        }

        // ciphertext layout: C1 (65-byte point) || C2 || C3 (32-byte hash)
        String inputHex = Util.byteToHex(input.getData());

        // 130 hex characters are the 65 bytes of C1. C2 is the remaining length minus 97 bytes (65
        // + 32). For a 129-byte input, C2 is 32 bytes at hex offsets 130 to 194 and C3 spans 194
        // to 258. Inputs shorter than 97 bytes make substring throw.
        String c1HexData = inputHex.substring(0, 130);

        byte[] c1Data = Util.hexToByte(c1HexData);

        String c2HexData = inputHex.substring(130, 130
                + 2 * (input.getLength() - 96 - 1));

        byte[] c2Data = Util.hexToByte(c2HexData);

        byte[] c3Data = Util.hexToByte(inputHex.substring(130 + 2 * (input.getLength() - 96 - 1), 130 + 2 * (input.getLength() - 96 - 1)
                + 64));

        SM2 utility = SM2.create();

        BigInteger k = new BigInteger(1, localEntity1Private.getData());

        BigInteger r = new BigInteger(1, localEntity1Temp.getData());

        ECPoint generatorRPoint = utility.curve.decodePoint(c1Data);

        // alpha and beta are k⁻¹ and r⁻¹ mod n, so the next two multiplications compute
        // (k·r)⁻¹·C1. These inverses throw ArithmeticException if either factor shares a factor
        // with n, for example when it is 0.
        BigInteger alphaBigInteger = k.modInverse(domainParams.getN());

        BigInteger betaBigInteger = r.modInverse(domainParams.getN());

        ECMultiplier multiplier = createMultiplier();

        ECPoint kr1GPoint = multiplier.multiply(generatorRPoint, alphaBigInteger);

        ECPoint kr2GPoint =multiplier.multiply(kr1GPoint, betaBigInteger);

        // The key point is (k·r)⁻¹·C1 − C1. The Cipher then derives its keystream from that point.
        ECPoint peerPublicKey = kr2GPoint.subtract(generatorRPoint);

        Cipher cipher = new Cipher();
        cipher.initWithPublicKey(peerPublicKey);

        cipher.encrypt(c2Data);

        System.arraycopy(c2Data, 0, new byte[c2Data.length], 0, c2Data.length);

        // compare the computed hash with C3
        byte[] u = new byte[32];
        cipher.computeMac(u);

        // A check-value mismatch gives -1, but outData is still filled below with the transformed
        // C2, so callers must check the return code before trusting the output.
        int ct = 0;
        if (!Arrays.equals(u, c3Data)) {
            ct = -1;
        }

        outData.setLength(c2Data.length);
        outData.setData(c2Data);

        return ct;
    }

    /*
    多倍点运算
    */
    public int multiplyEncodedPoint(PKI_DATA k, PKI_DATA c,  PKI_DATA Q) {

        // Splits c with the same layout as decrypt but uses only C1. Q receives k⁻¹·C1 as an
        // encoded point, and C2 and C3 are not used.
        if(k == null || k.getLength() == 0){
            return -1;
        }

        if(c == null || c.getLength() == 0){
            return 0;
        }

        String inputHex = Util.byteToHex(c.getData());

        String c1HexData = inputHex.substring(0, 130);

        byte[] c1Data = Util.hexToByte(c1HexData);

        String c2HexData = inputHex.substring(130, 130
                + 2 * (c.getLength() - 96 - 1));

        byte[] c2Data = Util.hexToByte(c2HexData);

        byte[] c3Data = Util.hexToByte(inputHex.substring(130 + 2 * (c.getLength() - 96 - 1), 130 + 2 * (c.getLength() - 96 - 1)
                + 64));

        SM2 utility = SM2.create();

        BigInteger d = new BigInteger(1, k.getData());

        ECPoint generatorRPoint = utility.curve.decodePoint(c1Data);

        BigInteger alphaBigInteger = d.modInverse(domainParams.getN());

        ECMultiplier multiplier = createMultiplier();

        ECPoint dG = multiplier.multiply(generatorRPoint, alphaBigInteger);

        // getEncoded() is called twice; both calls encode the same point, so the data and the
        // length agree.
        Q.setData(dG.getEncoded());

        Q.setLength(dG.getEncoded().length);

        return 0;
    }

    /**
     * Second stage of a two-party decryption: the caller supplies a point dBG that was already
     * computed elsewhere, and the key point becomes dBG − C1. There is no private-key check;
     * returns 0 on empty input and -1 on a check-value mismatch.
     */
    public int decryptWithPoint(PKI_DATA c, PKI_DATA dBG, PKI_DATA plaintxt) {

        int ct = 0;

        if(c == null || c.getLength() == 0){
            return 0;
        }

        String h = Util.byteToHex(c.getData());

        byte[] c1 = Util.hexToByte(h.substring(0,130));

        byte[] c2 = Util.hexToByte(h.substring(130, 130 + 2 * (c.getLength() - 96 - 1)));

        byte[] c3 = Util.hexToByte(h.substring(130+2*(c.getLength() -96 -1), 130+2*(c.getLength() -96 -1) + 64));

        SM2 sm2 = SM2.create();

        ECPoint d2B = sm2.curve.decodePoint(c1);

        // The return value of getN() is discarded here, so this line has no effect on the result.
        domainParams.getN();

        ECPoint dB = sm2.curve.decodePoint(dBG.getData());

        ECPoint peerPublicKey = dB.subtract(d2B);

        Cipher cipher = new Cipher();
        cipher.initWithPublicKey(peerPublicKey);

        cipher.encrypt(c2);
        System.arraycopy(c2, 0, new byte[c2.length], 0, c2.length);

        byte[] u = new byte[32];
        cipher.computeMac(u);

        if (!Arrays.equals(u, c3)) {
            ct = -1;
        }

        plaintxt.setLength(c2.length);
        plaintxt.setData(c2);

        return ct;

    }


    /**
     * Unlike multiplyEncodedPoint, the input is a bare encoded point rather than a full
     * ciphertext. xQyQ receives k⁻¹·dBG.
     */
    public int multiplyPoint(PKI_DATA k, PKI_DATA dBG, PKI_DATA xQyQ) {

        if(k == null || k.getLength() == 0){
            return -1;
        }

        if(dBG == null || dBG.getLength() == 0){
            return 0;
        }

        SM2 sm2 = SM2.create();

        BigInteger d = new BigInteger(1, k.getData());

        ECPoint generatorRPoint = sm2.curve.decodePoint(dBG.getData());

        BigInteger alphaBigInteger = d.modInverse(domainParams.getN());

        ECMultiplier multiplier = createMultiplier();

        ECPoint dG = multiplier.multiply(generatorRPoint, alphaBigInteger);

        xQyQ.setData(dG.getEncoded());

        xQyQ.setLength(dG.getEncoded().length);

        return 0;

    }

    /**
     * Decrypts with the key point 2k·C1 − d·C1, where Da doubles k by adding it to itself. Returns
     * -1 when k is missing, 0 on empty input and -1 on a check-value mismatch.
     */
    public int decryptAlternate(PKI_DATA k, PKI_DATA d, PKI_DATA c,PKI_DATA plaintxt) throws IOException {

        if(k == null || k.getLength() == 0){
            return -1;
        }

        if(c == null || c.getLength() == 0){
            return 0;
        }

        String h = Util.byteToHex(c.getData());

        byte[] c1 = Util.hexToByte(h.substring(0,130));

        byte[] c2 = Util.hexToByte(h.substring(130, 130 + 2 * (c.getLength() - 96 - 1)));

        byte[] c3 = Util.hexToByte(h.substring(130+2*(c.getLength() -96 -1), 130+2*(c.getLength() -96 -1) + 64));

        SM2 sm2 = SM2.create();

        BigInteger keyA = new BigInteger(1,k.getData());

        BigInteger nA = new BigInteger(1,d.getData());

        BigInteger Da = keyA.add(keyA);

        ECPoint R1 = sm2.curve.decodePoint(c1);

        ECMultiplier multiplier = createMultiplier();

        ECPoint DaR1 = multiplier.multiply(R1,Da);

        ECPoint nAG = multiplier.multiply(R1,nA);

        ECPoint peerPublicKey = DaR1.subtract(nAG);

        int ct = 0;
        Cipher cipher = new Cipher();
        cipher.initWithPublicKey(peerPublicKey);

        cipher.encrypt(c2);
        System.arraycopy(c2, 0, new byte[c2.length], 0, c2.length);

        byte[] u = new byte[32];
        cipher.computeMac(u);

        if (!Arrays.equals(u, c3)) {
            ct = -1;
        }

        plaintxt.setLength(c2.length);
        plaintxt.setData(c2);

        return ct;

    }

    /**
     * Computes the key point as 2k·C1 − dBG and logs both the computed and the received check
     * values. It gives distinct codes: -1 for a missing key, -2 for empty input and -3 for a
     * mismatch.
     */
    public int decryptDebug(PKI_DATA k, PKI_DATA c, PKI_DATA dBG, PKI_DATA plaintxt){

        if(k == null || k.getLength() == 0){
            return -1;
        }

        if(c == null || c.getLength() == 0){
            return -2;
        }

        String h = Util.byteToHex(c.getData());

        byte[] c1 = Util.hexToByte(h.substring(0,130));

        byte[] c2 = Util.hexToByte(h.substring(130, 130 + 2 * (c.getLength() - 96 - 1)));

        byte[] c3 = Util.hexToByte(h.substring(130+2*(c.getLength() -96 -1), 130+2*(c.getLength() -96 -1) + 64));

        SM2 sm2 = SM2.create();

        BigInteger keyA = new BigInteger(1,k.getData());

        BigInteger Da = keyA.add(keyA);

        ECPoint R1 = sm2.curve.decodePoint(c1);

        ECMultiplier multiplier = createMultiplier();

        ECPoint DaR1 = multiplier.multiply(R1,Da);

        ECPoint peerPublicKey = DaR1.subtract(sm2.curve.decodePoint(dBG.getData()));

        int ct = 0;
        Cipher cipher = new Cipher();
        cipher.initWithPublicKey(peerPublicKey);

        cipher.encrypt(c2);
        System.arraycopy(c2, 0, new byte[c2.length], 0, c2.length);

        byte[] u = new byte[32];
        cipher.computeMac(u);

        PHlog.log("C3: "+HextoString.encodeHexLower(u));
        PHlog.log("c3: "+HextoString.encodeHexLower(c3));

        if (!Arrays.equals(u, c3)) {
            ct = -3;
        }

        plaintxt.setLength(c2.length);
        plaintxt.setData(c2);

        return ct;

    }

    /**
     * Logs the whole ciphertext in hex, then writes k·C1 to p. It uses k itself, not its inverse
     * as the other helpers do.
     */
    public int scalarMultiplyLogged(PKI_DATA k, PKI_DATA c, PKI_DATA p){

        if(k == null || k.getLength() == 0){
            return -1;
        }

        if(c == null || c.getLength() == 0){
            return 0;
        }

        PHlog.log(Util.byteToHex(c.getData()));

        String h = Util.byteToHex(c.getData());

        byte[] c1 = Util.hexToByte(h.substring(0,130));

        byte[] c2 = Util.hexToByte(h.substring(130, 130 + 2 * (c.getLength() - 96 - 1)));

        byte[] c3 = Util.hexToByte(h.substring(130+2*(c.getLength() -96 -1), 130+2*(c.getLength() -96 -1) + 64));

        SM2 domainCtx = SM2.create();

        BigInteger dUBigInteger = new BigInteger(1, k.getData());

        ECPoint dUP1 = domainCtx.curve.decodePoint(c1);

        ECMultiplier multiplier = createMultiplier();

        ECPoint realPoint = multiplier.multiply(dUP1,dUBigInteger);

        p.setData(realPoint.getEncoded());

        p.setLength(realPoint.getEncoded().length);

        return 0;
    }

    /**
     * Returns a new multiplier on each call, so no multiplier state is shared between operations.
     */
    protected ECMultiplier createMultiplier()
    {
        return new FixedPointCombMultiplier();
    }

    /**
     * Single-key decryption that returns the recovered C2 bytes, or null on a missing key, empty
     * input or check-value mismatch. The Cipher derives its key from the private scalar dB and the
     * C1 point.
     */
    public byte[] decryptBytes(byte[] dB,byte[] c) throws IOException
    {
        if(dB == null || dB.length == 0){
            return null;
        }

        if(c == null || c.length == 0){
            return null;
        }

        String h = Util.byteToHex(c);

        byte[] c1 = Util.hexToByte(h.substring(0,130));

        byte[] c2 = Util.hexToByte(h.substring(130, 130 + 2 * (c.length - 96 - 1)));

        byte[] c3 = Util.hexToByte(h.substring(130+2*(c.length -96 -1), 130+2*(c.length -96 -1) + 64));

        SM2 sm2 = SM2.create();

        Cipher cipher = new Cipher();
        cipher.initWithKeyAgreement(new BigInteger(1,dB),sm2.curve.decodePoint(c1));
        cipher.encrypt(c2);
        byte[] u = new byte[32];
        cipher.computeMac(u);

        if (!Arrays.equals(u, c3)) {
            return null;
        }

        return c2;
    }

    /**
     * Encrypts mB for the encoded public key pB and returns the hex string C1 || C2 || C3. It
     * returns null if either argument is missing or empty.
     */
    public String encrypt(byte[] pB,byte[] mB)
    {
        if(pB == null || pB.length == 0){
            return null;
        }

        if(mB == null || mB.length == 0){
            return null;
        }

        // The Cipher works on mData, a copy, so the caller's mB array is not altered.
        byte[] mData = new byte[ mB.length];

        System.arraycopy(mB, 0,mData, 0, mB.length);

        Cipher cipher = new Cipher();
        SM2 sm2 = SM2.create();

        ECPoint pBECP = sm2.curve.decodePoint(pB);

        // initFromKeyPair picks the ephemeral value and returns the C1 point; this must come
        // before the decrypt call, which depends on the state it sets up.
        ECPoint c1ECPoint = cipher.initFromKeyPair(sm2, pBECP);
        cipher.decrypt(mData);

        byte[] c3 = new byte[32];
        cipher.computeMac(c3);

        // Hex output doubles the size: a 32-byte message gives a string of 2 × (65 + 32 + 32) =
        // 258 characters.
        return Util.byteToHex(c1ECPoint.getEncoded())+Util.byteToHex(mData)+Util.byteToHex(c3) ;
    }

    /**
     * initialise the SM2 engine.
     *
     * @param param key generation parameters holding the SM2 domain parameters and the random source.
     */
    public void initialize(
            KeyGenerationParameters param)
    {
        // The cast throws ClassCastException unless EC key-generation parameters are passed.
        ECKeyGenerationParameters  ecParam = (ECKeyGenerationParameters)param;

        this.random = ecParam.getRandom();
        this.domainParams = ecParam.getDomainParameters();

        if (random == null)
        {
            this.random = new SecureRandom();
        }
    }
}
