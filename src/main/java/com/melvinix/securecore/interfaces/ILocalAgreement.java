package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.exception.SecureCoreException;

/**
 * Call release once no further session keys are needed from this agreement instance.
 */
public interface ILocalAgreement {
    /* 释放密钥协商实例 */
    void release();
    /*
     * 生成会话密钥 参数 pkeyName 本方密钥协商私钥
     *            ptmpPubKeyBlob 临时公钥
     *            pPubKeyBlob 密钥协商公钥
     *            derivekey 派生参数
     */
   ISessionKey generateSessionKey(final String pkeyName,ECCPublicKeyBlob ptmpPubKeyBlob,ECCPublicKeyBlob pPubKeyBlob,byte []derivekey) throws SecureCoreException;

}
