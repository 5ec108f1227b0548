/*
 * SM2 encryption and decryption helpers, with the ciphertext as C1 (65-byte point) | C2 | C3
 * (32-byte MAC). Decryption decodes C1, builds the shared point, passes C2 through a Cipher set up
 * from that point and compares the computed MAC with C3. For a key split into shares d1 and d2,
 * the shared point is C1·(2·d1 + d2). This can be computed in one call, or in two: decryptPartTwo
 * yields C1·d2, and decryptPartOne then adds C1·2·d1. generateKeyPair produces such shares from
 * two linked BouncyCastle key pairs.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.utils.Cipher;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.Util;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class SM2Utils {
    /**
     * Set only by init.
     */
    ECDomainParameters domainParameters;
    SecureRandom random;

    /**
     * Returns -1 when share 1 is missing or the MAC doesn't match, and returns 0 both for an empty
     * ciphertext (plainOut untouched) and on success.
     */
    public int decryptByKmc(PKI_DATA keyPart1, PKI_DATA keyPart2, PKI_DATA cipherText, PKI_DATA plainOut) throws IOException {
        ECPoint sharedPoint;
        if (keyPart1 == null || keyPart1.getLength() == 0) {
            return -1;
        }
        if (cipherText == null || cipherText.getLength() == 0) {
            return 0;
        }
        // Ciphertext hex layout: C1 (65 bytes) | C2 | C3 (32 bytes)
        String hex = Util.bytesToHex(cipherText.getData());
        byte[] c1 = Util.hexToBytes(hex.substring(0, 130));
        // C2 is whatever lies between the 97 fixed bytes. For a 109-byte ciphertext, C2 is 12
        // bytes, c2End = 130 + 24 = 154, and C3 spans hex 154..218; input shorter than 97 bytes
        // makes substring throw.
        int c2End = 130 + ((cipherText.getLength() - 97) * 2);
        byte[] c2 = Util.hexToBytes(hex.substring(130, c2End));
        byte[] c3 = Util.hexToBytes(hex.substring(c2End, c2End + 64));
        SM2 sm2 = SM2.create();
        BigInteger d1 = new BigInteger(1, keyPart1.getData());
        BigInteger d2 = new BigInteger(1, keyPart2.getData());
        // The combined scalar counts share 1 twice, so 2·d1 is formed before multiplying.
        BigInteger doubledD1 = d1.add(d1);
        ECPoint c1Point = sm2.curve.decodePoint(c1);
        // C1·2d1 + C1·d2 equals C1·(2d1 + d2), the same point decryptPartOne rebuilds from the
        // split inputs.
        sharedPoint = createMultiplier().multiply(c1Point, doubledD1).add(createMultiplier().multiply(c1Point, d2));
        Cipher cipher = new Cipher();
        cipher.initWithPublicKey(sharedPoint);
        // c2 itself is stored as the plaintext below, so this call is relied on to rewrite c2 in
        // place.
        cipher.encrypt(c2);
        byte[] mac = new byte[32];
        cipher.computeMac(mac);
        // On mismatch plainOut is left unchanged and -1 tells the caller the key or ciphertext is
        // wrong.
        if (!MessageDigest.isEqual(mac, c3)) {
            return -1;
        }
        plainOut.setLength(c2.length);
        plainOut.setData(c2);
        return 0;
    }

    /**
     * Second half of split decryption. partTwoPoint must hold the encoded C1·d2 from
     * decryptPartTwo for the same ciphertext, and adding C1·2d1 gives the same shared point and
     * MAC check as decryptByKmc.
     */
    public int decryptPartOne(PKI_DATA keyPart1, PKI_DATA cipherText, PKI_DATA partTwoPoint, PKI_DATA plainOut) throws IOException {
        ECPoint sharedPoint;
        if (keyPart1 == null || keyPart1.getLength() == 0) {
            return -1;
        }
        if (cipherText == null || cipherText.getLength() == 0) {
            return 0;
        }
        String hex = Util.bytesToHex(cipherText.getData());
        byte[] c1 = Util.hexToBytes(hex.substring(0, 130));
        int c2End = 130 + ((cipherText.getLength() - 97) * 2);
        byte[] c2 = Util.hexToBytes(hex.substring(130, c2End));
        byte[] c3 = Util.hexToBytes(hex.substring(c2End, c2End + 64));
        SM2 sm2 = SM2.create();
        BigInteger d1 = new BigInteger(1, keyPart1.getData());
        BigInteger doubledD1 = d1.add(d1);
        ECPoint c1Point = sm2.curve.decodePoint(c1);
        sharedPoint = createMultiplier().multiply(c1Point, doubledD1).add(sm2.curve.decodePoint(partTwoPoint.getData()));
        Cipher cipher = new Cipher();
        cipher.initWithPublicKey(sharedPoint);
        cipher.encrypt(c2);
        byte[] mac = new byte[32];
        cipher.computeMac(mac);
        if (!MessageDigest.isEqual(mac, c3)) {
            return -1;
        }
        plainOut.setLength(c2.length);
        plainOut.setData(c2);
        return 0;
    }

    /**
     * First half of split decryption, needing only share 2. It writes the encoded C1·d2 to
     * pointOut and returns 0 whenever the inputs are non-empty and parse; no MAC is checked here.
     */
    public int decryptPartTwo(PKI_DATA keyPart2, PKI_DATA cipherText, PKI_DATA pointOut) throws IOException {
        ECPoint partPoint;
        if (keyPart2 == null || keyPart2.getLength() == 0) {
            return -1;
        }
        if (cipherText == null || cipherText.getLength() == 0) {
            return 0;
        }
        String hex = Util.bytesToHex(cipherText.getData());
        PHlog.log(hex);
        byte[] c1 = Util.hexToBytes(hex.substring(0, 130));
        int c2End = 130 + ((cipherText.getLength() - 97) * 2);
        // The C2 and C3 slices are parsed but not kept, so a ciphertext too short for the layout
        // throws here just as in the other methods.
        Util.hexToBytes(hex.substring(130, c2End));
        Util.hexToBytes(hex.substring(c2End, c2End + 64));
        SM2 sm2 = SM2.create();
        BigInteger d2 = new BigInteger(1, keyPart2.getData());
        partPoint = createMultiplier().multiply(sm2.curve.decodePoint(c1), d2);
        pointOut.setData(partPoint.getEncoded());
        pointOut.setLength(partPoint.getEncoded().length);
        return 0;
    }

    /**
     * A new multiplier is made per call. Overriding this in a subclass changes the scalar
     * multiplication used by all three share-based decrypt methods.
     */
    protected ECMultiplier createMultiplier() {
        return new FixedPointCombMultiplier();
    }

    /**
     * Single-key decryption with the same C1|C2|C3 slicing. Returns null for any null/empty input
     * or a MAC mismatch, otherwise the rewritten C2 array.
     */
    public byte[] decrypt(byte[] privateKey, byte[] cipherText) throws IOException {
        if (privateKey == null || privateKey.length == 0 || cipherText == null || cipherText.length == 0) {
            return null;
        }
        String hex = Util.bytesToHex(cipherText);
        byte[] c1 = Util.hexToBytes(hex.substring(0, 130));
        int c2End = 130 + ((cipherText.length - 97) * 2);
        byte[] c2 = Util.hexToBytes(hex.substring(130, c2End));
        byte[] c3 = Util.hexToBytes(hex.substring(c2End, c2End + 64));
        SM2 sm2 = SM2.create();
        BigInteger d = new BigInteger(1, privateKey);
        ECPoint c1Point = sm2.curve.decodePoint(c1);
        Cipher cipher = new Cipher();
        cipher.initWithKeyAgreement(d, c1Point);
        cipher.encrypt(c2);
        byte[] mac = new byte[32];
        cipher.computeMac(mac);
        if (!MessageDigest.isEqual(mac, c3)) {
            return null;
        }
        return c2;
    }

    /**
     * Returns the hex of C1||C2||C3, i.e. 2·(97 + n) characters for an n-byte plaintext, which is
     * the layout decrypt slices. It returns null on null or empty input.
     */
    public String encrypt(byte[] publicKey, byte[] plainText) throws IOException {
        if (publicKey == null || publicKey.length == 0 || plainText == null || plainText.length == 0) {
            return null;
        }
        // The cipher works on c2 in place, so a copy keeps the caller's plaintext array unaltered.
        byte[] c2 = new byte[plainText.length];
        System.arraycopy(plainText, 0, c2, 0, plainText.length);
        Cipher cipher = new Cipher();
        SM2 sm2 = SM2.create();
        // The point returned here is what gets emitted as C1.
        ECPoint c1 = cipher.initFromKeyPair(sm2, sm2.curve.decodePoint(publicKey));
        cipher.decrypt(c2);
        byte[] c3 = new byte[32];
        cipher.computeMac(c3);
        PHlog.log("C1 " + Util.bytesToHex(c1.getEncoded()));
        PHlog.log("C2 " + Util.bytesToHex(c2));
        PHlog.log("C3 " + Util.bytesToHex(c3));
        return Util.bytesToHex(c1.getEncoded()) + Util.bytesToHex(c2) + Util.bytesToHex(c3);
    }

    /**
     * The second key pair is derived from the first public key, and only the second pair's public
     * point is published. Both private scalars come back as 32-byte unsigned arrays, left-padded
     * with zeros. It always returns 0.
     */
    public int generateKeyPair(PKI_DATA publicKeyOut, PKI_DATA privateKey1Out, PKI_DATA privateKey2Out) {
        SM2 sm2 = SM2.create();
        AsymmetricCipherKeyPair keyPair = sm2.keyPairGenerator.generateKeyPair();
        ECPrivateKeyParameters privateKey1 = (ECPrivateKeyParameters) keyPair.getPrivate();
        ECPublicKeyParameters publicKey1 = (ECPublicKeyParameters) keyPair.getPublic();
        AsymmetricCipherKeyPair keyPair2 = sm2.keyPairGenerator.generateSharedKeyPair(publicKey1);
        ECPrivateKeyParameters privateKey2 = (ECPrivateKeyParameters) keyPair2.getPrivate();
        ECPublicKeyParameters publicKey2 = (ECPublicKeyParameters) keyPair2.getPublic();
        BigInteger d1 = privateKey1.getD();
        BigInteger d2 = privateKey2.getD();
        ECPoint q = publicKey2.getQ();
        publicKeyOut.setData(q.getEncoded());
        publicKeyOut.setLength(q.getEncoded().length);
        privateKey1Out.setData(BigIntegers.asUnsignedByteArray(32, d1));
        privateKey1Out.setLength(privateKey1Out.getData().length);
        privateKey2Out.setData(BigIntegers.asUnsignedByteArray(32, d2));
        privateKey2Out.setLength(privateKey2Out.getData().length);
        return 0;
    }

    /**
     * Throws ClassCastException unless given EC key generation parameters, and substitutes a new
     * SecureRandom when none is supplied.
     */
    public void init(KeyGenerationParameters keyGenerationParameters) {
        ECKeyGenerationParameters ecParameters = (ECKeyGenerationParameters) keyGenerationParameters;
        SecureRandom random = ecParameters.getRandom();
        this.random = random;
        this.domainParameters = ecParameters.getDomainParameters();
        if (random == null) {
            this.random = new SecureRandom();
        }
    }
}
