/*
 * Declares a symmetric session key. BlockCipherParam settings reach it through setCipherParam,
 * initCipher or createMac. Data then goes through encryptData/decryptData or the stream variants,
 * and exportKey and exportIv read the key and IV back.
 */
package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.BlockCipherParam;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

public interface  ISessionKey {
    ResultCode release();
    /*
     * 对称加密 完成提交的数据是加密 并把加密后的数据返回给应用调用者
     */
    byte[]  encryptData( byte[] data )throws SecureCoreException;
    ResultCode    setCipherParam(final BlockCipherParam pparam);

    byte[]    exportKey() throws SecureCoreException;

    /* 对称解密 完成提交数据的解密 并把解密后的返回给应用调用者 */
    byte[]    decryptData(final byte[] modeItemData) throws SecureCoreException;

    byte[]    exportIv() throws SecureCoreException;

    /**
     * The IMac returned here is tied to this session key and the parameters given.
     */
    IMac  createMac(final BlockCipherParam p) throws  SecureCoreException;

    ResultCode initCipher(BlockCipherParam pParam);


   byte[] encryptStream(byte[] bpucData ) throws  SecureCoreException;
   byte[] decryptStream(byte[] data ) throws  SecureCoreException;
}
