/*
 * Runs SM4 in ECB or CBC mode over byte arrays for one session key. Each call hex-encodes the
 * input in lowercase, passes it to an SM4Utils instance and parses the hex result back into bytes.
 * The key is the random string made at construction, or the one given through setRandom.
 * initCipher (encrypt) or setCipherParam (decrypt) must build cipher before the encrypt or decrypt
 * methods use it. release drops it again. The algorithm string picks the mode, and any value other
 * than SGD_SM4_CBC or SGD_SM4_ECB is rejected.
 */
package com.melvinix.securecore.interfaces.interfaceimp;

import com.melvinix.securecore.bean.BlockCipherParam;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.IMac;
import com.melvinix.securecore.interfaces.ISessionKey;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM4Utils;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.StringUtils;

public class ISessionKeyimp implements ISessionKey {
    SM4Utils cipher;
    String tag = "ISessionKeyimp";
    private String algorithm;
    /**
     * A 32-character string from StringUtils.randomString, passed to SM4Utils as the key each time
     * a cipher is built.
     */
    private String random;

    public ISessionKeyimp(String algorithm){
        this.algorithm = algorithm;
        this.random = StringUtils.randomString(32);
        PHlog.log(tag,"ISessionKeyimp: 随机数已生成");
    }
    /**
     * After this, cipher is null, so a new initCipher or setCipherParam call is needed before any
     * encryption or decryption.
     */
    @Override
    public ResultCode release() {
        cipher = null;
        return ResultCode.SAR_OK;
    }

    //SKF_Decrypt
    @Override
    public byte[] decryptData(byte[] content) throws SecureCoreException {
        String res = null;
        if (algorithm.equals("SGD_SM4_CBC")) {
            res = cipher.cbcDecrypt(HextoString.encodeHexLower(content));
        } else if (algorithm.equals("SGD_SM4_ECB")) {
            res = cipher.ecbDecrypt(HextoString.encodeHexLower(content));
        } else {
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());
        }
        return HextoString.parseHex(res);
    }

    //SKF_DecryptInit
    @Override
    public ResultCode setCipherParam(BlockCipherParam decodeParam) {
        byte[] IV = decodeParam.getIv();
        if (algorithm.equals("SGD_SM4_CBC")) {
            cipher = new SM4Utils(random, false, HextoString.encodeHexLower(IV));//false为解密
        } else if (algorithm.equals("SGD_SM4_ECB")) {
            cipher = new SM4Utils(random, false,"");
        } else {
            return ResultCode.SAR_NOTSUPPORTALG;
        }
        return ResultCode.SAR_OK;
    }

    //SKF_Decrypt
    @Override
    public byte[] decryptStream(byte[] content) throws SecureCoreException {
        String res = null;
        if (algorithm.equals("SGD_SM4_CBC")) {
            res = cipher.cbcDecrypt(HextoString.encodeHexLower(content));
        } else if (algorithm.equals("SGD_SM4_ECB")) {
            res = cipher.ecbDecrypt(HextoString.encodeHexLower(content));
        } else {
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());
        }
        PHlog.log(tag,"SKF_Decrypt: 解密完成");
        return HextoString.parseHex(res);
    }

    //SKF_EncryptInit
    @Override
    public ResultCode initCipher(BlockCipherParam encodeParam) {
        byte[] IV = encodeParam.getIv();
        if (algorithm.equals("SGD_SM4_CBC")) {
            cipher = new SM4Utils(random, true, HextoString.encodeHexLower(IV));//true为加密
        } else if (algorithm.equals("SGD_SM4_ECB")) {
            cipher = new SM4Utils(random, true,"");
        } else {
            return ResultCode.SAR_NOTSUPPORTALG;
        }
        return ResultCode.SAR_OK;
    }

    //SKF_Encrypt
    @Override
    public byte[] encryptStream(byte[] content) throws SecureCoreException {
        String res = null;
        if (algorithm.equals("SGD_SM4_ECB")) {
            res = cipher.ecbEncrypt(HextoString.encodeHexLower(content));
        } else if (algorithm.equals("SGD_SM4_CBC")) {
            res = cipher.cbcEncrypt(HextoString.encodeHexLower(content));
        } else {
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());
        }
        PHlog.log(tag,"SKF_Encrypt: 加密结果："+res);
        return HextoString.parseHex(res);
    }

    //SKF_Encrypt
    @Override
    public byte[] encryptData(byte[] content) throws SecureCoreException {
        String res = null;
        if (algorithm.equals("SGD_SM4_ECB")) {
            res = cipher.ecbEncrypt(HextoString.encodeHexLower(content));
        } else if (algorithm.equals("SGD_SM4_CBC")) {
            res = cipher.cbcEncrypt(HextoString.encodeHexLower(content));
        } else {
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());
        }
        return HextoString.parseHex(res);
    }

    /**
     * Returns an empty array rather than any key bytes; exportIv below does the same.
     */
    @Override
    public byte[] exportKey() throws SecureCoreException {
        return new byte[0];
    }

    @Override
    public byte[] exportIv() throws SecureCoreException {
        return new byte[0];
    }

    /**
     * No MAC object is created; the result is always null.
     */
    @Override
    public IMac createMac(BlockCipherParam mcMac) throws SecureCoreException {
        return null;
    }

    public String getRandom(){
        return this.random;
    }
    /**
     * Changes only ciphers built afterwards, because a cipher that already exists was built with
     * the earlier string.
     */
    public void setRandom(String random){
        this.random = random;
        PHlog.log(tag,"ISessionKeyimp: 随机数已设置");
    }
}
