/*
 * Checks the secure core's SM2, SM3 and SM4 code against fixed expectations and round trips. SM3
 * is tested both through raw padding plus compression and through SM3Digest. SM2 is tested by
 * encrypting and decrypting with one key pair, and by a two-party signature whose key and signing
 * are split between a device instance and a server instance. Public keys travel as uncompressed
 * point hex parsed into ECCPublicKeyBlob, and IHashImp on a blob must match SM3Digest given the
 * same point and ID. SM4 runs in ECB and CBC through ISessionKeyimp.
 */
package com.melvinix.securecore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melvinix.securecore.bean.BlockCipherParam;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM3;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM3Digest;
import com.melvinix.securecore.interfaces.interfaceimp.IHashImp;
import com.melvinix.securecore.interfaces.interfaceimp.ISessionKeyimp;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.KeyFormatUtils;
import com.melvinix.securecore.utils.Util;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.Arrays;

/** The soft token's SM2/SM3/SM4 code, driven as its device and container classes drive it. */
@RunWith(RobolectricTestRunner.class)
public class SecureCoreTest {

    @Test
    public void sm3OfAbcGivesTheStandardDigest() {
        String expected = "66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0";
        byte[] abc = "abc".getBytes();

        // Three bytes pad to a single block, so one compression from the IV yields the whole
        // digest.
        assertEquals(expected, HextoString.encodeHexLower(SM3.compress(SM3.IV, SM3.padMessage(abc, 0))));
        SM3Digest digest = new SM3Digest();
        digest.updateBytes(abc, 0, abc.length);
        byte[] out = new byte[32];
        // Writes the 32-byte digest starting at offset 0.
        digest.doFinal(out, 0);
        assertEquals(expected, HextoString.encodeHexLower(out));
    }

    @Test
    public void sm2EncryptThenDecryptGivesTheInputBack() throws Exception {
        SM2 sm2 = SM2.create();
        AsymmetricCipherKeyPair key = sm2.keyPairGenerator.generateKeyPair();
        byte[] publicKey = ((ECPublicKeyParameters) key.getPublic()).getQ().getEncoded();
        // The private scalar as exactly 32 unsigned bytes, padded with leading zeros if it is
        // shorter.
        byte[] privateKey = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) key.getPrivate()).getD());
        byte[] plain = "SM2 加密测试 message".getBytes("UTF-8");

        byte[] cipher = Util.hexToBytes(sm2.utils.encrypt(publicKey, plain));

        // 65 bytes for the uncompressed point, plus the message length, plus 32 for the SM3 hash.
        assertEquals(65 + plain.length + 32, cipher.length);
        assertArrayEquals(plain, sm2.utils.decrypt(privateKey, cipher));
    }

    @Test
    public void twoPartySignatureVerifiesUnderTheJointKeyOnlyForItsMessage() throws Exception {
        SM2 device = SM2.create();
        SM2 server = SM2.create();
        // Key: the device keeps d1 and sends Q1 = d1⁻¹·G; the server keeps d2 and makes the joint key.
        AsymmetricCipherKeyPair deviceKey = device.keyPairGenerator.generateInverseKeyPair();
        // The server combines its own d2 with the device's public point to build the joint public
        // key that the signature must verify under.
        AsymmetricCipherKeyPair serverKey = server.keyPairGenerator.generateSharedKeyPair((ECPublicKeyParameters) deviceKey.getPublic());
        byte[] joint = ((ECPublicKeyParameters) serverKey.getPublic()).getQ().getEncoded();
        ECCPublicKeyBlob jointBlob = new KeyFormatUtils().parsePublicKeyBlob(HextoString.encodeHexLower(joint));
        // Both private parts as 32-byte values, the form that the signer calls take.
        PKI_DATA d1 = new PKI_DATA(BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) deviceKey.getPrivate()).getD()));
        PKI_DATA d2 = new PKI_DATA(BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) serverKey.getPrivate()).getD()));

        // e is the hash over the joint key and the message from IHashImp. The same e is signed and
        // then verified.
        byte[] e = new IHashImp(jointBlob, null).update("contract 42: pay 100".getBytes("UTF-8"));
        // Signing: device nonce point, server part (r, s2, s3), device assembles (r, s).
        PKI_DATA q1 = new PKI_DATA(), k1 = new PKI_DATA(), r = new PKI_DATA(), s2 = new PKI_DATA(), s3 = new PKI_DATA();
        // The device makes its nonce point q1 and keeps k1 for assembling.
        device.signer.generateKeyPair(q1, k1);
        // A return of 0 means the server's part succeeded.
        assertEquals(0, server.signer.sign(new PKI_DATA(e), q1, d2, r, s2, s3));
        PKI_DATA rs = new PKI_DATA();
        // rs holds r and then s, 32 bytes each, split into the blob below.
        device.signer.assembleSignature(k1, d1, r, s2, s3, rs);
        ECCSignatureBlob signature = new ECCSignatureBlob();
        signature.setR(Arrays.copyOfRange(rs.getData(), 0, 32));
        signature.setS(Arrays.copyOfRange(rs.getData(), 32, 64));

        KeyFormatUtils verifier = new KeyFormatUtils();
        assertEquals(ResultCode.SAR_OK, verifier.verifySignature(jointBlob, e, signature));
        byte[] changed = new IHashImp(jointBlob, null).update("contract 42: pay 900".getBytes("UTF-8"));
        // A different message gives a different e, so the same signature must fail.
        assertEquals(ResultCode.SAR_FAIL, verifier.verifySignature(jointBlob, changed, signature));
    }

    @Test
    public void aPublicKeyWhoseXBeginsWithTheByte04IsHashedUnderItsWholePoint() throws Exception {
        // About one key in 256 has an X coordinate that begins with the byte 04.
        SM2 sm2 = SM2.create();
        // Steps d up from 1 until d·G has an X coordinate whose encoding starts with the byte 04.
        BigInteger d = BigInteger.ONE;
        ECPoint q = sm2.basePoint.normalize();
        while (q.getAffineXCoord().getEncoded()[0] != 4) {
            d = d.add(BigInteger.ONE);
            q = sm2.basePoint.multiply(d).normalize();
        }
        // Uncompressed encoding: the hex starts with 04, then X, which itself starts with 04.
        String point = HextoString.encodeHexLower(q.getEncoded(false));
        byte[] message = "contract 42: pay 100".getBytes("UTF-8");
        // The reference is a fresh digest given the same point and ID that the blob path uses.
        SM3Digest digest = SM2.create().digest;
        digest.setPublicKeyAndId(point, "1234567812345678");
        digest.update(message, 0, message.length);
        byte[] expected = new byte[32];
        digest.doFinal(expected, 0);

        ECCPublicKeyBlob blob = new KeyFormatUtils().parsePublicKeyBlob(point);
        // The blob parsed from that point must hash the message exactly as the reference digest
        // does.
        assertArrayEquals(expected, new IHashImp(blob, null).update(message));
    }

    @Test
    public void sm4SessionKeyRoundTripsInEcbAndCbc() throws Exception {
        BlockCipherParam param = new BlockCipherParam();
        // The same IV is used for both modes.
        param.setIv(HextoString.parseHex("000102030405060708090a0b0c0d0e0f"));
        // 34 bytes, which is not a multiple of 16.
        byte[] data = "session data of thirty-five bytes!".getBytes("UTF-8");

        ISessionKeyimp ecb = new ISessionKeyimp("SGD_SM4_ECB");
        // The hex passed to setRandom is the same as the block encrypted just below.
        ecb.setRandom("0123456789abcdeffedcba9876543210");
        ecb.initCipher(param);
        byte[] standard = ecb.encryptData(HextoString.parseHex("0123456789abcdeffedcba9876543210"));
        // GB/T 32907 example: the first block is the standard ciphertext, then one block of padding.
        assertEquals("681edf34d206965e86b3e94f536e4246", HextoString.encodeHexLower(standard).substring(0, 32));
        byte[] ecbCipher = ecb.encryptData(data);
        // setCipherParam comes before decrypting, with the same param used to encrypt.
        ecb.setCipherParam(param);
        assertArrayEquals(data, ecb.decryptData(ecbCipher));

        ISessionKeyimp cbc = new ISessionKeyimp("SGD_SM4_CBC");
        cbc.initCipher(param);
        byte[] cbcCipher = cbc.encryptStream(data);
        // 34 bytes pad out to three 16-byte blocks, 48 bytes.
        assertEquals(48, cbcCipher.length);
        // The CBC output must differ from the ECB output for the same data.
        assertFalse(Arrays.equals(ecbCipher, cbcCipher));
        cbc.setCipherParam(param);
        assertArrayEquals(data, cbc.decryptStream(cbcCipher));
    }
}
