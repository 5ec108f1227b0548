package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.melvinix.securecore.utils.Util;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SM4 (bcprov's engine) in ECB or CBC mode with PKCS#7 padding, on hex strings. The key (16 bytes)
 * and the CBC IV are hex; each method works in the direction its name says. A failure (bad key,
 * IV or padding) gives null.
 */
public class SM4Utils {

    private final byte[] key;
    private final byte[] iv;

    /**
     * @param encrypt true where the caller sets the key up for encryption (the methods carry the
     *                direction themselves)
     */
    public SM4Utils(String keyHex, boolean encrypt, String ivHex) {
        this.key = Util.hexToBytes(keyHex);
        this.iv = Util.hexToBytes(ivHex);
    }

    public String ecbEncrypt(String plainHex) {
        return run(new PaddedBufferedBlockCipher(new SM4Engine()), true, false, plainHex);
    }

    public String ecbDecrypt(String cipherHex) {
        return run(new PaddedBufferedBlockCipher(new SM4Engine()), false, false, cipherHex);
    }

    public String cbcEncrypt(String plainHex) {
        return run(new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine())), true, true, plainHex);
    }

    public String cbcDecrypt(String cipherHex) {
        return run(new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine())), false, true, cipherHex);
    }

    private String run(BufferedBlockCipher cipher, boolean forEncryption, boolean withIv, String hex) {
        try {
            KeyParameter keyParam = new KeyParameter(key);
            cipher.init(forEncryption, withIv ? new ParametersWithIV(keyParam, iv) : keyParam);
            byte[] in = Util.hexToBytes(hex);
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int len = cipher.processBytes(in, 0, in.length, out, 0);
            len += cipher.doFinal(out, len);
            byte[] result = new byte[len];
            System.arraycopy(out, 0, result, 0, len);
            return Util.bytesToHex(result);
        } catch (Exception e) {
            return null;
        }
    }
}
