/*
 * Declares the operations on one key container inside a security application. These cover signing
 * and verifying, encrypting and decrypting, importing and exporting keys and certificates, storing
 * files, PIN settings, and building session keys and agreements. Session-key and agreement methods
 * return ISessionKey or ILocalAgreement objects, which carry the later symmetric work. Methods
 * that return data bytes or key objects declare SecureCoreException, except decryptData, which
 * declares none. Most of the other methods return a ResultCode.
 */
package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ContainerType;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.EnvelopedKeyBlob;
import com.melvinix.securecore.bean.FileAttribute;
import com.melvinix.securecore.bean.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.exception.SecureCoreException;

public interface ILocalContainer {

    /**
     * The public key is named by a String here, while pblob holds the signature to check.
     */
    ResultCode    verifySignature(final java.lang.String pubKey,byte []bdata, ECCSignatureBlob pblob);

    /**
     * Takes only the data, with no key name or algorithm argument, and throws SecureCoreException
     * on failure.
     */
    byte[]    encrypt(final  byte []main ) throws  SecureCoreException;

    /* 协商会话密钥 参数 keyName 私钥名称
     * alg 算法
     * pPubKeyBlob 密钥协商公钥
     * pTmpPubKeyBlob 临时公钥
     */
    ISessionKey    negotiateSessionKey(final java.lang.String keyName,
            Algorithm alg,
            ECCPublicKeyBlob pPubKeyBlob,
            ECCPublicKeyBlob pTmpPubKeyBlob,
            ECCPublicKeyBlob pEccPrivKeyBlob,
            byte[] ID,byte[]kdfs) throws SecureCoreException;


    /* 申请证书 */
    ResultCode applyCertificate(final java.lang.String container,
                                   Algorithm AlgId,
                                   final java.lang.String subjectDN,
                                   final java.lang.String IssueDN,
                                   java.util.List<ServerInfo> ServerInfo,
            ECCPublicKeyBlob pEccPublicKey);
    /* 设置密码失败重试次数 */

    ResultCode    setPinRetry(final java.lang.String pinType,int retry);


    ResultCode    deleteKey(final java.lang.String keyName);

    byte[]    exportPublicKey() throws SecureCoreException;

    /* 获取容器ID */
    java.lang.String getContainerId();

    ResultCode    importCertificate(final java.lang.String container,
            final byte[] pcert);

    ResultCode createFile(final String fileName,
                          FileAttribute attribute);

    ResultCode    setServers(final java.lang.String keyName,final String type,final java.util.List<ServerInfo> serverInfo);


    /**
     * Like exportPublicKey, this returns raw bytes or throws SecureCoreException instead of
     * returning a ResultCode.
     */
    byte[]    exportCertificate() throws SecureCoreException;


    /**
     * Returns a usable ISessionKey built from the RSA-encrypted key in pcipher, or throws
     * SecureCoreException.
     */
    ISessionKey importRsaSessionKey(Algorithm alg, RSAPublicKeyBlob rsa_pub, byte[] pcipher) throws SecureCoreException;

    /* 存储RSA公钥 */
    ResultCode    storeRsaPublicKey(final long exponent, RSAPublicKeyBlob rsa_pub);

    ResultCode    importEnvelopedKey(final java.lang.String keyName,EnvelopedKeyBlob penveloedKey);


   /**
    * The ECC counterpart of importRsaSessionKey: pcipher is an ECCCipherBlob, and the result is an
    * ISessionKey.
    */
   ISessionKey importEccSessionKey(Algorithm alg, ECCPublicKeyBlob ecc_pub, ECCCipherBlob pcipher) throws SecureCoreException;


   /**
    * The returned ILocalAgreement completes the exchange through generateSessionKey, and its
    * release method frees the instance when the caller is done.
    */
   ILocalAgreement    createAgreement(Algorithm alg,ECCPublicKeyBlob penvelopedKey,byte [] id ) throws SecureCoreException;

    /* 获取安全容器名 */
    java.lang.String getName();

    /**
     * offset and size pick the part of the file that is read. Failure is thrown, not returned as a
     * ResultCode.
     */
    byte[]    readFile(final java.lang.String path, final java.lang.String keyName,
                       int offset ,int size) throws SecureCoreException;

    ResultCode    deleteFiles(final java.util.List<java.lang.String> names);


    /**
     * derive holds the derivation input that goes with keyName and the symmetric algorithm.
     */
    ISessionKey    createSessionKey(final java.lang.String keyName,final Algorithm sym_alg,
                                                    byte [] dervive ) throws SecureCoreException;


    ResultCode    renameFile(final java.lang.String oldName,final java.lang.String keyName);

    /* 验证容器数据签名 */

    ResultCode    verifyContainerSignature(final java.lang.String ContainerData,byte[]signdata,
               ECCSignatureBlob pSignature);

    ResultCode    reset();

    /**
     * Unlike decryptData, this declares SecureCoreException, so a failure arrives as an exception.
     */
    byte[]    decryptContainerData(final java.lang.String containData,ECCCipherBlob pData) throws SecureCoreException;
    ResultCode    changePassword(final java.lang.String oldPin, final java.lang.String newPin);

    ContainerType  getContainerType();

    /**
     * exportSignKeyPair below takes the same boolean ft and has the same byte[]-or-exception
     * contract.
     */
    byte[]    exportExchangeKeyPair(boolean ft) throws SecureCoreException;

    /**
     * The argument order is data first and then path, the reverse of readFile, so swapped
     * arguments still compile.
     */
    ResultCode    writeFile(final byte[] data, final java.lang.String path);

    /**
     * The signature is meant for the supplied ECCSignatureBlob; the return value is only a status.
     */
    ResultCode    signData(final java.lang.String keyName,
                           final java.lang.String alg,
                           final java.lang.String data,
                           ECCSignatureBlob signerInfo);


    ResultCode    selectFile(final java.lang.String keyName);

    byte[]    exportSignKeyPair(boolean ft) throws  SecureCoreException;

    /**
     * Declares no checked exception, so callers get no SecureCoreException from this method.
     */
    byte[]    decryptData(final java.lang.String alg,
                            ECCCipherBlob psrc);

    ResultCode    setLoginRequired(boolean isrequired);

    /**
     * Unlike writeFile, this targets a position: offset and size locate the bytes of data within
     * the file.
     */
    ResultCode    writeFileAt(final String filename,String path,int offset,byte[] data ,int size);
    ResultCode    importPublicKey(boolean isencrypt,byte[] pub);

    /* 导入并保存会话密钥 参数 alg 算法
     *   kvalue                  会话密钥 */
    ResultCode    importSymmetricKey(Algorithm alg,
                                     byte[] kvalue,
                                     byte[] ivFlag);
}
