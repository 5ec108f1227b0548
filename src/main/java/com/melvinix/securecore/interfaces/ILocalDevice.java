package com.melvinix.securecore.interfaces;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melvinix.securecore.bean.DeviceInfo;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.exception.SecureCoreException;

import java.util.List;

/**
 * Entry point to the device. Methods declaring UnsupportedOperationException declare an unchecked
 * exception, so callers are not forced to catch it.
 */
public interface ILocalDevice {
    /*
     * 设备登录 参数 puserName 用户名 ppassword 口令
     */
    ResultCode login(final String puserName,final String ppassword);
    /*
     * 修改设备登录口令 参数
     * poldPassword 原有口令
     * pnewPassword 新口令
     */
    ResultCode changeDevicePin(final String poldPassword, final String pnewPassword);
    /*
     * 配置服务器 参数 ip 服务器ip地址
     */
    ResultCode configureServers(final String ip,final String no,java.util.List<ServerInfo>serverInfo);
    /*
     * 获取设备信息 返回值 返回设备信息对象 抛出异常
     * UnsupportedOperationException
     */
    DeviceInfo getDeviceInfo() throws UnsupportedOperationException;
    /* 打开安全应用 */
    ILocalApplication openApplication(final String appName) throws SecureCoreException;
    /*
     * 关闭安全设备 抛出异常
     * UnsupportedOperationException
     */
    ResultCode close() throws UnsupportedOperationException;
    /*
     * 设置连接超时时间 参数 ctime 超时时间 抛出异常
     * UnsupportedOperationException
     */
    ResultCode setConnectTimeout(final long ctime) throws UnsupportedOperationException;
    /*
     * 校验ECC签名 参数 PubKey 公钥 pDigest 被签名的数据 pSignature 签名值
     */
    ResultCode verifyEccSignature(final ECCPublicKeyBlob PubKey, final byte[] pDigest,ECCSignatureBlob pSignature);
    /*
     * 生成ECC密钥对 返回值 返回公钥私钥BLOB
     */
    ECCKeyPairBlob generateKeyPair() throws SecureCoreException;
    /*
     * 删除安全应用 参数 appName 安全应用名 抛出异常
     * UnsupportedOperationException
     */
    ResultCode deleteApplication(final String appName) throws UnsupportedOperationException;
    /* 枚举安全应用名 */
    ResultCode enumApplications(List<String> appNames);
    /*
     * 使用ECC公钥加密 参数 PubKey ECC公钥 pData 待加密数据 pCipher 密文
     */
    ResultCode encryptWithPublicKey(final ECCPublicKeyBlob PubKey, final byte[] pData,
                                                    ECCCipherBlob pCipher);
    /* 获取设备随机数 */
    byte[] getRandomBytes(final int randomlen);

    /*
     * 创建HASH计算任务
     */
    IHash createHash(final long hashid,final ECCPublicKeyBlob puserid, byte[] pdata) throws  SecureCoreException;
    /*
     * 验证RSA签名 参数 rsa_pub RSA公钥 pData 被签名数据 signedData 签名数据
     */
    ResultCode verifyRsaSignature(final RSAPublicKeyBlob rsa_pub,final byte[] pData,final  byte[] signedData);

    /*
     * 创建安全应用 参数 applicationName 安全应用名称 adminPin 应用管理员口令 userPin 应用用户口令
     */
    ILocalApplication createApplication(final String applicationName,final String adminPin,final String userPin) throws SecureCoreException;
    /*
     * 验证公钥是否有效 参数 key 公钥
     */
    boolean isValidPublicKey(@NonNull ECCPublicKeyBlob key);
    /*
     * 派生密钥 参数 pubkey 公钥 priKey 私钥
     */
    byte[] deriveKey(byte[] pubkey,byte[] priKey) throws SecureCoreException;
    /*
     * 做摘要并返回摘要值 参数 pdata 待摘要数据
     * 抛出异常
     * UnsupportedOperationException
     */
    byte[] digestData(byte[] pdata) throws UnsupportedOperationException;

    /*
     * 初始化设备
     */
    ResultCode initDevice();

    /**
     * The licence comes as raw bytes, and the result arrives as a ResultCode, not an exception.
     */
    ResultCode setLicense(byte[] plic);

    /**
     * Takes an Android Context; setupWithContext takes one as well, together with a configuration
     * path.
     */
    ResultCode setContext(Context context);

    /**
     * Takes the same argument types as verifyEccSignature and also reports through a ResultCode.
     */
    ResultCode checkEccSignature(final ECCPublicKeyBlob PubKey, final byte[] pData, final ECCSignatureBlob pSignature);

    /**
     * confpath is a String path passed with the same kind of Context that setContext takes.
     */
    ResultCode setupWithContext(String confpath, Context context);
}
