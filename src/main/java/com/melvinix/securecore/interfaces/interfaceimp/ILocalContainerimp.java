/*
 * Implements an SM2 container whose key files sit in one directory and whose private-key
 * operations are split between native code on the device and a remote server reached through
 * containerUtils.sendMessage. Each key file is first created at a preset size by setPinRetry, then
 * filled by writeFileAt and read back by readFile at fixed lengths. Signing goes through
 * verifySignature, which runs two native signing halves around a server round trip, and decryption
 * goes through decryptWithLocalKey or decryptContainerData. PIN retry counters are stored in the
 * parent application directory and shared by every operation that checks a PIN, and reset nulls
 * containerDir so the methods that test it stop working.
 */
package com.melvinix.securecore.interfaces.interfaceimp;

import android.content.Context;
import android.util.Log;

import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ContainerType;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.EnvelopedKeyBlob;
import com.melvinix.securecore.bean.FileAttribute;
import com.melvinix.securecore.bean.HttpCode;
import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.returnData;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.IHash;
import com.melvinix.securecore.interfaces.ILocalAgreement;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.interfaces.ISessionKey;
import com.melvinix.securecore.interfaces.OriginInterfaces.SignJni;
import com.melvinix.securecore.utils.ApplicationAndContainerUtils;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.HttpInfo;
import com.melvinix.securecore.utils.KeyFormatUtils;
import com.melvinix.securecore.utils.PHlog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class ILocalContainerimp implements ILocalContainer {

    /**
     * Remaining-attempt count written back after a correct PIN. A wrong PIN lowers the stored
     * remaining count by one, and a stored remaining count of zero makes PIN-checking methods
     * refuse before doing any work.
     */
    public static int maxRetryCount=6;

    private ILocalContainerimp() {
    }

    /**
     * Directory that holds this container's key files. Its parent is the application directory,
     * where the PIN hash, the retry counters and the application ID line are read and written. The
     * field is null after reset, and methods that test it then return or throw SAR_ALREADYCLOSED.
     */
    public File containerDir = null;
    public String logTag = "ILocalContainerimp";
    public ApplicationAndContainerUtils containerUtils = new ApplicationAndContainerUtils();
    public KeyFormatUtils keyFormatUtils = new KeyFormatUtils();
    public String containerName = "";
    private Context context = null;
    /**
     * Server for every request this class sends. The constructor sets it and setServers replaces
     * it, and generateKeyPairWithServer dereferences it, so it must be non-null before enrollment.
     */
    private ServerInfo serverInfo = null;
    private String serverAddress = "";
    private String serverPort = "";

    /**
     * Creates the device-side key pair with the native library, stores the 32-byte private scalar
     * as LocalPrivateKey and the public key as LocalPubKey, and copies X and Y into the caller's
     * pubKey. The PIN must be non-empty and pass isAlphanumeric32, but it is only validated and
     * plays no part in the files written.
     */
    private ResultCode generateLocalKeyPair( String PIN,Algorithm keyUsage,ECCPublicKeyBlob pubKey) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        if (PIN== null || PIN.length() == 0 || pubKey == null || keyUsage == null) {
            return ResultCode.SAR_OBJERR;
        }

        if (!this.containerUtils.isAlphanumeric32(PIN))
            return ResultCode.SAR_PININVALID;
        File priKey = new File(containerDir, "LocalPrivateKey");
        File pubKey_ = new File(containerDir, "LocalPubKey");

        CoreLib coreLib = new CoreLib();
        PKI_DATA pk = new PKI_DATA();
        PKI_DATA sk = new PKI_DATA();
        // Asks for a 256-bit key pair for the requested usage. Any nonzero native status becomes
        // SAR_GENRANDERR, and nothing is written in that case.
        long retCode = coreLib.SDF_GenerateKeyPair_ECC_PartOne(0, keyUsage.value(), 256, pk, sk);
        if (retCode != 0) {
            return ResultCode.SAR_GENRANDERR;
        }
        PHlog.log(logTag, "SDF_GenerateKeyPair_ECC_PartOne: 公钥原文：" + pk.getLength());
        PHlog.log(logTag, "SDF_GenerateKeyPair_ECC_PartOne: 私钥原文：" + sk.getLength());
        PHlog.log(logTag, "SDF_GenerateKeyPair_ECC_PartOne: 公钥原文：" + HextoString.bytesToHex(pk.getData()));
        byte[] pubKey_x = new byte[32];
        byte[] pubKey_y = new byte[32];
        // The native public-key buffer holds X at bytes 36..67 and Y at bytes 100..131, and the
        // private buffer holds d at bytes 36..67. verifySignature reads its temporary point with
        // the same offsets.
        System.arraycopy(pk.getData(), 36, pubKey_x, 0, 32);
        System.arraycopy(pk.getData(), 100, pubKey_y, 0, 32);
        byte[] priKey_d = new byte[32];
        System.arraycopy(sk.getData(), 36, priKey_d, 0, 32);

        pubKey.setX(pubKey_x);
        pubKey.setY(pubKey_y);


        // The stored public key is a 04 prefix byte followed by the blob's hex form.
        // generateKeyPairWithServer later reads it back as 65 bytes, which matches one prefix byte
        // plus two 32-byte coordinates.
        PKI_DATA pkBytes = new PKI_DATA(HextoString.parseHex("04"+pubKey.toString()));
        PHlog.log(logTag, "SKF_GenECCKeyPair: 公钥原文：" +HextoString.bytesToHex(pkBytes.getData()));
        PHlog.log(logTag, "SKF_GenECCKeyPair: 公钥原文长度：" +HextoString.bytesToHex(pkBytes.getData()).length());

        // Both files are pre-sized here because writeFileAt refuses to write a file that does not
        // exist. The results are ignored, so a file left from an earlier run is kept and
        // overwritten from its first byte.
        setPinRetry("LocalPrivateKey", priKey_d.length);
        setPinRetry("LocalPubKey",  pkBytes.getLength());

        // the local key files are always written with a fixed PIN
        writeFileAt("12345678", "LocalPrivateKey", 0, priKey_d, priKey_d.length);
        writeFileAt("12345678", "LocalPubKey", 0, pkBytes.getData(), pkBytes.getLength());
        return ResultCode.SAR_OK;

    }

    /**
     * Despite its name, this method produces an SM2 signature over byteData and stores r and s
     * into the caller's signature. The PIN is checked against the stored hash first. Native part
     * one then makes a temporary point and a secret share, the server adds its part (message type
     * 2), and native part two merges the three values the server returns with the local private
     * key.
     */
    @Override
    public ResultCode verifySignature( String PIN, byte[] byteData,ECCSignatureBlob signature) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        PKI_DATA pkData = new PKI_DATA();
        PKI_DATA sk1Data = new PKI_DATA();
        CoreLib coreLib = new CoreLib();
        int[] counts = containerUtils.readPinRetryInfo(containerDir.getParent());
        // counts[0] holds consecutive failures and counts[1] holds the remaining tries. For
        // example, {2,4} becomes {3,3} after a wrong PIN, and a correct PIN rewrites the counters
        // as {0, maxRetryCount}.
        if (counts[1] == 0) {
            return ResultCode.SAR_PINLOCKED;
        }
        String localpin = containerUtils.readPinHash(containerDir.getParent());
        String generalPIn = containerUtils.encrypt(PIN);
        // Only the first half of the string from encrypt(PIN) is compared with the stored hash.
        // For example, a 64-character result compares its first 32 characters. The server instead
        // receives the value from encryptedSecondHalf.
        if (!generalPIn.substring(0, generalPIn.length() / 2).equals(localpin)) {
            containerUtils.updateRetryCounts(containerDir.getParent(), counts[0] + 1, counts[1] - 1);
            return ResultCode.SAR_PINERR;
        } else {
            containerUtils.updateRetryCounts(containerDir.getParent(), 0, maxRetryCount);
        }

        // Part one fills pkData with the temporary public point and sk1Data with the local secret
        // share. Part two must receive the share from this same call, because the point sent to
        // the server was made with it.
        long retCode = coreLib.SDF_ExternalSign_ECC_PartOne_1(0,Algorithm.SGD_SM2_1.value(),pkData,sk1Data);

        PHlog.log(logTag,
                "SDF_ExternalSign_ECC_PartOne_1: Q1:"
                        + HextoString.encodeHexLower(pkData.getData()));

        if (retCode != 0) {
            return ResultCode.ErrorCode(retCode);
        }
        Gson gson = new Gson();
        String serverPubKeyIDStr;
        try {
            // A missing ServerPubkeyID file does not stop signing. The key ID sent becomes an
            // empty string, and the server's reply decides the outcome.
            serverPubKeyIDStr = HextoString.encodeHexLower(readFile(PIN, "ServerPubkeyID", 0, 32));
        } catch (SecureCoreException e) {
            e.printStackTrace();
            serverPubKeyIDStr = "";
        }
        byte[] QiX = new byte[32];
        byte[] QiY = new byte[32];
        // These are the same offsets as in generateLocalKeyPair: X starts at byte 36 and Y at
        // 36+32+32 = 100. The point is sent as the hex of X followed by Y.
        System.arraycopy(pkData.getData(), 36, QiX, 0, 32);
        System.arraycopy(pkData.getData(), 36 + 32 + 32, QiY, 0, 32);

        String QiStr = HextoString.encodeHexLower(QiX) + HextoString.encodeHexLower(QiY);
        String SDStr = HextoString.encodeHexLower(byteData);
        Message message = new Message();
        message.getHeader().setMessageType("2");
        message.getHeader().setVersion(HttpCode.getVersion());
        message.getHeader().setAppKey(HttpCode.getAppKey());
        message.getHeader().setStatusCode(HttpCode.getStatusCode());

        message.getContent().setPin(containerUtils.encryptedSecondHalf(PIN));
        message.getContent().setAlgorithm("sm2");
        message.getContent().setPublicPoint(QiStr);
        message.getContent().setKeyId( serverPubKeyIDStr);

        message.getContent().setData( SDStr);

        // A null device ID ends the call with SAR_HARDWAREERR before any request is sent. The PIN
        // counters have already been updated by then.
        String deviceId = containerUtils.getDeviceId(context);
        if (deviceId == null){
            return ResultCode.SAR_HARDWAREERR;
        }else {
            message.getContent().setDeviceId(deviceId);
        }
        String applicationDir=containerUtils.readPinLine(containerDir.getParentFile().getAbsolutePath());
        message.getContent().setApplicationId(applicationDir);
        String str = containerUtils.sendMessage(serverInfo,message);
        try {
            // Any exception while parsing or handling the reply, including a null or malformed
            // JSON string, becomes SAR_SERVERCOMMERR.
            returnData response = gson.fromJson(str, returnData.class);
            // The transport status from HttpInfo is checked first. After that, the header error
            // code must equal the string "0", and any other value gives SAR_OBJERR.
            ResultCode resultCode = HttpInfo.toResultCode(response);
            if (resultCode.value != 0) {
                return  resultCode;
            }
            if(!response.getHeader().getErrorCode().equals("0")){
                return ResultCode.SAR_OBJERR;
            }
            String ds1Str  = response.getContent().getData();
            String ds2Str  = response.getContent().getData2();
            String ds3Str =  response.getContent().getData3();
            StringBuilder dataB_1Builder =  new StringBuilder();
            // Each hex value from the server gets the same fixed hex prefix used for every key
            // buffer handed to the native library in this class, so part two receives buffers in
            // the format part one produced.
            dataB_1Builder.append("000100000000000000000000000000000000000000000000000000000000000000000000");
            dataB_1Builder.append(ds1Str);
            PKI_DATA ds1Data = new PKI_DATA(HextoString.parseHex(dataB_1Builder.toString()));
            dataB_1Builder = new StringBuilder();
            dataB_1Builder.append("000100000000000000000000000000000000000000000000000000000000000000000000");
            dataB_1Builder.append(ds2Str);
            PKI_DATA ds2Data = new PKI_DATA(HextoString.parseHex(dataB_1Builder.toString()));
            dataB_1Builder = new StringBuilder();
            dataB_1Builder.append("000100000000000000000000000000000000000000000000000000000000000000000000");
            dataB_1Builder.append(ds3Str);
            PKI_DATA ds3Data = new PKI_DATA(HextoString.parseHex(dataB_1Builder.toString()));

            PKI_DATA dsData = new PKI_DATA();
            // The local private key comes back from keyFormatUtils as a hex string. Null means
            // LocalPrivateKey could not be read, and the result is SAR_FILENOTEXISTS.
            String priKeyStr =  keyFormatUtils.readLocalPrivateKey(this);
            if (priKeyStr == null) {
                return ResultCode.SAR_FILENOTEXISTS;
            }

            dataB_1Builder = new StringBuilder();
            dataB_1Builder.append("000100000000000000000000000000000000000000000000000000000000000000000000");
            dataB_1Builder.append(priKeyStr);
            PKI_DATA priKey =   new PKI_DATA(HextoString.parseHex(dataB_1Builder.toString()));
            PKI_DATA s_1 =  new PKI_DATA();
            PKI_DATA outSignData = new PKI_DATA();

            // Combines the local private key, the share from part one and the three server values
            // into the native signature buffer. A nonzero status is mapped through
            // ResultCode.ErrorCode.
            long ret = coreLib.SDF_ExternalSign_ECC_PartOne_2(0,Algorithm.SGD_SM2_1.value(),priKey,sk1Data,ds1Data,ds2Data,ds3Data,outSignData);
            PHlog.log(logTag, "SKF_ECCSignData: SDF_ExternalSign_ECC_PartOne_2："   + ret);
            if (ret != 0) {
                return ResultCode.ErrorCode(ret);
            }
            byte[] outSignByte=new byte[64];
            byte[] rByte=new byte[32];
            byte[] sByte=new byte[32];
            // r is taken from bytes 32..63 and s from bytes 96..127 of the native output. They are
            // then packed into a 64-byte r-then-s array, which is split again below.
            System.arraycopy(outSignData.getData(), 32, rByte, 0, 32);
            System.arraycopy(outSignData.getData(), 96, sByte, 0, 32);
            System.arraycopy(rByte, 0, outSignByte, 0, 32);
            System.arraycopy(sByte, 0, outSignByte, 32, 32);
            outSignData = new PKI_DATA(outSignByte);
            PHlog.log(logTag, "SKF_ECCSignData: outSignData："   + HextoString.bytesToHex(outSignData.getData()));
            // split r and s, each a fixed 32 bytes
            int newRindex = 0;
            int bitLength = 32;
            byte[] r = new byte[bitLength];
            byte[] s = new byte[bitLength];
            System.arraycopy( outSignData.getData(), newRindex, r, 0, bitLength);
            System.arraycopy( outSignData.getData(), newRindex + bitLength, s, 0, bitLength);

            signature.setS(s);
            signature.setR(r);

            PHlog.log(logTag, "SKF_ECCSignData: 最终签名值：" +HextoString.encodeHexLower(outSignData.getData()));

        } catch (Exception e) {
            return ResultCode.SAR_SERVERCOMMERR;
        }

        return ResultCode.SAR_OK;

    }


    /**
     * Enrolls the container after a local PIN check by running generateKeyPairWithServer up to
     * three times. Success and every PIN-related result stop the loop at once, because a retry
     * would give the same result. Other failures are retried.
     */
    @Override
    public ResultCode applyCertificate(String PIN,   Algorithm keyUsage, String dn, String containerName,List<ServerInfo> serverAuthInfoList, ECCPublicKeyBlob pubKey) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        if (PIN== null || keyUsage == null || dn == null || containerName == null || serverAuthInfoList == null
                || pubKey == null) {
            return ResultCode.SAR_OBJERR;
        }

        // The device ID must be available before any PIN handling, so a missing ID does not touch
        // the retry counters.
        if (containerUtils.getDeviceId(context) == null)
            return ResultCode.SAR_HARDWAREERR;
        int[] counts = containerUtils.readPinRetryInfo(containerDir.getParent());
        if (counts[1] == 0) {
            return ResultCode.SAR_PINLOCKED;
        }

        String localpin = containerUtils.readPinHash(containerDir.getParent());
        String generalPIn = containerUtils.encrypt(PIN);
        // A wrong PIN lowers the remaining count here. A correct PIN does not reset the counters
        // in this method; generateKeyPairWithServer writes them back only after its test signature
        // succeeds.
        if (!generalPIn.substring(0, generalPIn.length() / 2).equals(localpin)) {
            containerUtils.updateRetryCounts(containerDir.getParent(), counts[0] + 1, counts[1] - 1);
            return ResultCode.SAR_PINERR;
        }

        ResultCode resultCode = null;
        int maxTime = 3;
        int count = 0;
        while (count < maxTime) {
            resultCode = generateKeyPairWithServer(PIN, keyUsage, dn, containerName, serverAuthInfoList, pubKey);
            if (resultCode.value == 0 ||
                    resultCode.value == ResultCode.SAR_PINERR.value ||
                    resultCode.value == ResultCode.SAR_PININCORRECT.value ||
                    resultCode.value == ResultCode.SAR_PINLOCKED.value ||
                    resultCode.value == ResultCode.SAR_PININVALID.value) {
                break;
            }
            count++;
        }
        // For example, three non-PIN failures leave count at 3 and return SAR_MAX_TIME, which
        // hides the last failure code. Success on the second try breaks with count at 1 and
        // returns SAR_OK.
        if (count == maxTime) {
            return ResultCode.SAR_MAX_TIME;
        }
        return resultCode;
    }

    @Override
    public byte[] encrypt(byte[] bytes) throws SecureCoreException {
        return new byte[0];
    }

    /**
     * Creates an empty file named fileName in the container and extends it to size bytes, giving
     * writeFileAt a slot to fill. If the file already exists, it is left unchanged and
     * SAR_FILEALREADYEXISTS is returned, so the preset size applies only to a first creation.
     */
    @Override
    public ResultCode setPinRetry(String fileName, int size) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        File f = new File(containerDir.getAbsolutePath(), fileName);
        if (f.exists())
            return ResultCode.SAR_FILEALREADYEXISTS;
        try {
            f.createNewFile();
            RandomAccessFile randomFile = new RandomAccessFile(f, "rw");
            randomFile.setLength(size);
            randomFile.close();
            return ResultCode.SAR_OK;
        } catch (IOException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILEERR;
        }
    }

    @Override
    public ResultCode deleteKey(String fileName) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        File f = new File(containerDir.getAbsolutePath(), fileName);
        if (!f.exists())
            return ResultCode.SAR_FILENOTEXISTS;
        try {
            boolean result = f.delete();
            if (result)
                return ResultCode.SAR_OK;
            else
                return ResultCode.SAR_FILEERR;
        } catch (Throwable e) {
            e.printStackTrace();
            return ResultCode.SAR_FILEERR;
        }

    }

    @Override
    public String getContainerId() {
        String serverPubKeyID = null;
        try {
            serverPubKeyID = HextoString.encodeHexLower(readFile("", "ServerPubkeyID", 0, 32));
        } catch (SecureCoreException e) {
            e.printStackTrace();
        }
        return serverPubKeyID;
    }

    @Override
    public ResultCode importCertificate( String PIN, byte[] encCert) {
        boolean que;
        que= containerUtils.checkPinWithServer(serverInfo,  containerUtils.readPinLine(containerDir.getParentFile().getAbsolutePath()), PIN, containerDir.getParentFile().getAbsolutePath());
        if (!que) {
            return ResultCode.SAR_PINERR;
        }

        byte[] serverPubKeyID = new byte[32];
        byte[] serverPubKey = new byte[encCert.length-32];
        System.arraycopy(encCert, 0, serverPubKeyID, 0, 32);
        System.arraycopy(encCert, 32, serverPubKey, 0,encCert.length-32 );

        // Slots are pre-sized to 1000 bytes and only their first bytes are written. Readers use
        // fixed lengths: 65 bytes for ServerPubkey and 32 bytes for ServerPubkeyID.
        setPinRetry("ServerPubkey",  1000);
        writeFileAt(PIN, "ServerPubkey", 0, serverPubKey, serverPubKey.length);

        setPinRetry("ServerPubkeyID",  1000);
        writeFileAt(PIN, "ServerPubkeyID", 0, serverPubKeyID, 32);


        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode createFile( String name, FileAttribute file) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        File f = new File(containerDir.getAbsolutePath(), name);
        if (!f.exists())
            return ResultCode.SAR_FILENOTEXISTS;

        try {

            FileAttribute fileAttribute = file;
            fileAttribute.setFileName(f.getName());
            fileAttribute.setFileSize((int) f.length());
            fileAttribute.setReadRights(f.canRead() ? 0 : 1);
            fileAttribute.setWriteRights(f.canWrite() ? 0 : 1);
            return ResultCode.SAR_OK;
        } catch (Throwable e) {
            e.printStackTrace();
            return ResultCode.SAR_READFILEERR;
        }
    }

    /**
     * Decrypts encData in two steps. The server first returns data that the local private key
     * opens with sm2Decrypt, and the value recovered there is then used with decryptWithKey on the
     * original ciphertext. PIN and file failures are thrown as SecureCoreException codes.
     */
    public byte[] decryptWithLocalKey( String PIN, ECCCipherBlob encData)throws SecureCoreException {

        int[] counts = containerUtils.readPinRetryInfo(containerDir.getParent());
        if (counts[1] == 0) {
            throw new SecureCoreException(ResultCode.SAR_PINLOCKED.value(), ResultCode.SAR_PINLOCKED.toString());
        }

        Gson gson=new Gson();


        // The server judges the PIN, but the outcome still updates the local counters in the same
        // way as the hash check in verifySignature.
        if (!containerUtils.checkPinWithServer(serverInfo,  containerUtils.readPinLine(containerDir.getParentFile().getAbsolutePath()), PIN, containerDir.getParentFile().getAbsolutePath())) {

            containerUtils.updateRetryCounts(containerDir.getParent(), counts[0] + 1, counts[1] - 1);
            throw new SecureCoreException(ResultCode.SAR_PINERR.value, ResultCode.SAR_PINERR.toString());
        } else {
            containerUtils.updateRetryCounts(containerDir.getParent(), 0, maxRetryCount);
        }

        SignJni signJni = new SignJni();

        byte[] priKeyBytes =  null;
        try {
            // The local 32-byte private scalar written by generateLocalKeyPair.
            priKeyBytes = readFile(PIN, "LocalPrivateKey", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value);
        }


        PKI_DATA priKey = new PKI_DATA(priKeyBytes);


        PKI_DATA pubKey = new PKI_DATA();


        byte[] serverPubKeyID = null;
        try {
            serverPubKeyID = readFile(PIN, "ServerPubkeyID", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value);
        }
        String serverPubKeyIDBytes = HextoString.encodeHexLower(serverPubKeyID);
        Message msg = new Message();
        // Message type 17 sends the full ciphertext together with the server key ID. The reply's
        // data field is hex that is decrypted below under the local private key.
        msg.getHeader().setMessageType("17");
        msg.getHeader().setVersion(HttpCode.getVersion());
        msg.getHeader().setAppKey(HttpCode.getAppKey());
        msg.getHeader().setStatusCode(HttpCode.getStatusCode());
        msg.getContent().setKeyId(serverPubKeyIDBytes);
        String id = this.containerUtils.getDeviceId(context);
        msg.getContent().setDeviceId(id);
        String pin = this.containerUtils.readPinLine(this.containerDir.getParentFile().getAbsolutePath());
        msg.getContent().setApplicationId(pin);
        msg.getContent().setData(HextoString.encodeHexLower(encData.getCipher()));
        String msgBak = this.containerUtils.sendMessage(this.serverInfo, msg);
        returnData returnInfo = gson.fromJson(msgBak, returnData.class);
        ResultCode resultCode = HttpInfo.toResultCode(returnInfo);
        // A nonzero transport status is thrown as that status. A non-"0" header error code is
        // thrown as SAR_SERVERFAILEDSPECIFIED.
        if (resultCode.value != 0) {
            throw new SecureCoreException(resultCode.value);
        } else if (!returnInfo.getHeader().getErrorCode().equals("0")) {
            throw new SecureCoreException(ResultCode.SAR_SERVERFAILEDSPECIFIED.value);
        } else {
            byte[] data_2 = HextoString.parseHex(returnInfo.getContent().getData());
            PKI_DATA outDataB_2 = new PKI_DATA();

            // First step: recovers outDataB_2 from the server's reply using the local private key.
            // Any nonzero return becomes SAR_DECRYPTERR.
            int ret= signJni.sm2Decrypt(0, 131328, priKey, new PKI_DATA(data_2), outDataB_2);
            if(ret!=0){
                Log.e(logTag, "SKF_ECCDecrypt_Sign: 解密出错"  );
                throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value);
            }



            PKI_DATA pkEncr = new PKI_DATA(encData.getCipher());
            PKI_DATA outData = new PKI_DATA();
            // Second step: uses the value recovered above with the original ciphertext to produce
            // the plaintext returned to the caller.
            ret= signJni.decryptWithKey(0, 131328, outDataB_2, pkEncr, outData);
            if(ret!=0){
                Log.e(logTag, "SKF_ECCDecrypt_Sign: 解密出错"  );
                throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value);
            }

            PHlog.log(logTag, "SKF_ECCDecrypt: t1:" + HextoString.encodeHexLower(pkEncr.getData()));
            return outData.getData();
        }

    }

    /**
     * Full enrollment. It makes the local key pair, sends the local public key to the server
     * (message type 1), and stores the returned server public key and key ID. It then signs a
     * fixed 32-byte value through verifySignature and checks the signature against the server key.
     * A passing check resets the retry counters.
     */
    public ResultCode generateKeyPairWithServer( String PIN, Algorithm keyUsage, String dn, String containerName,List<ServerInfo> serverAuthInfoList,  ECCPublicKeyBlob pubKey) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        if (PIN== null || keyUsage == null || dn == null || containerName == null || serverAuthInfoList == null
                || pubKey == null) {
            return ResultCode.SAR_OBJERR;
        }
        //完成本地私钥 公钥的生成
        ResultCode resultCode_initLC = generateLocalKeyPair(PIN, keyUsage, pubKey);
        PHlog.log(logTag, "onCreate: 导出的签名公钥  X："+ HextoString.encodeHexLower(pubKey.getX()));
        PHlog.log(logTag, "onCreate: 导出的签名公钥  Y："+HextoString.encodeHexLower(pubKey.getY()));

        if (resultCode_initLC != ResultCode.SAR_OK) {

            return resultCode_initLC;
        }


        serverAddress = serverInfo.getHost();
        serverPort = String.valueOf(serverInfo.getPort());

        ECCPublicKeyBlob pubKeyBlob = new ECCPublicKeyBlob();
        try {
            // Reads back the 65-byte public key written by generateLocalKeyPair. If the read
            // fails, the default blob from the line above is sent instead.
            byte[] bytes = readFile("12345678", "LocalPubKey", 0, 65);
            pubKeyBlob = keyFormatUtils.parsePublicKeyBlob(HextoString.encodeHexLower(bytes));
        } catch (SecureCoreException e) {
            e.printStackTrace();
        }
        String pubKey_w = pubKeyBlob.toString();
        PHlog.log( logTag, "SKF_GenECCKeyPair  pubKey：" + pubKey_w);
        Message message = new Message();
        message.getHeader().setMessageType("1");
        message.getHeader().setAppKey(HttpCode.getAppKey());
        message.getHeader().setStatusCode(HttpCode.getStatusCode());
        message.getHeader().setVersion(HttpCode.getVersion());
        message.getContent().setPin(containerUtils.encryptedSecondHalf(PIN));
        message.getContent().setAlgorithm("sm2");
        message.getContent().setPubKey(pubKey_w);
        String deviceId = containerUtils.getDeviceId(context);
        if (deviceId == null){
            return ResultCode.SAR_HARDWAREERR;
        }else {
            message.getContent().setDeviceId(deviceId);
        }
        String applicationDir=containerUtils.readPinLine(containerDir.getParentFile().getAbsolutePath());
        // The application ID read from the parent directory must exist. Null gives
        // SAR_APPLICATIONNOTEXISTS before anything is sent.
        if (applicationDir==null)
            return ResultCode.SAR_APPLICATIONNOTEXISTS;
        message.getContent().setApplicationId(applicationDir);
        String str = containerUtils.sendMessage(serverInfo,message);

        returnData response;
        String serverPubKeyStr;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(str, returnData.class);
            PHlog.log(logTag, "SKF_GenECCKeyPair1: 服务端返回值：" + str);
            ResultCode resultCode = HttpInfo.toResultCode(response);
            if (resultCode.value != 0) {
                return  resultCode;
            }
            if(!response.getHeader().getErrorCode().equals("0")){
                PHlog.log(logTag, "SKF_GenECCKeyPair: 错误码："   + response.getHeader().getErrorCode());
                return ResultCode.SAR_OBJERR;
            }
            serverPubKeyStr = response.getContent().getPubKey();
        } catch (Exception e) {
            return ResultCode.SAR_SERVERCOMMERR;
        }
        // The server returns keyId and pubKey as hex strings. They are stored as ServerPubkeyID
        // and ServerPubkey, which later signing, verification and export read.
        String serverPubKeyID  = response.getContent().getKeyId();
        byte[] serverPubKeyIDBytes = HextoString.parseHex(serverPubKeyID);
        byte[] serverPubKeyBytes = HextoString.parseHex(serverPubKeyStr);


        setPinRetry("ServerPubkey",  1000);
        writeFileAt(PIN, "ServerPubkey", 0, serverPubKeyBytes, serverPubKeyBytes.length);

        setPinRetry("ServerPubkeyID",  1000);
        writeFileAt(PIN, "ServerPubkeyID", 0, serverPubKeyIDBytes, serverPubKeyIDBytes.length);



        // A fixed 32-byte message is signed below so that both key halves are exercised together
        // before enrollment reports success.
        byte[] signedData =  HextoString.parseHex("3132333435363738393031323334353637383930313233343536373839303132");
        ECCSignatureBlob signature = new ECCSignatureBlob();
        byte[] serverPubKeyX = new byte[32];
        byte[] serverPubKeyY = new byte[32];
        // The server key is taken as one leading byte, then X at bytes 1..32 and Y at bytes
        // 33..64, so the server must return at least 65 bytes.
        System.arraycopy(serverPubKeyBytes, 1, serverPubKeyX, 0, 32);
        System.arraycopy(serverPubKeyBytes, 1 + 32, serverPubKeyY, 0, 32);
        // pubKey now holds the server public key, which checks the test signature below
        pubKey.setX(serverPubKeyX);
        pubKey.setY(serverPubKeyY);
        PHlog.log( logTag, "SKF_GenECCKeyPair: 开始测试 签名  。。。。。。。。。。。");
        // Up to three signing attempts are made. Each calls verifySignature, which checks the PIN
        // again and contacts the server, and only a signature that passes local verification ends
        // the method with SAR_OK.
        for (int i = 0; i < 3; i++) {
            ResultCode verifyResult_ = verifySignature(PIN, signedData, signature);
            if (verifyResult_ == ResultCode.SAR_OK) {
                PHlog.log( logTag, "SKF_GenECCKeyPair: signatureBlob："   + signature.toString());
                try {
                    // The signature must verify against the server public key now held in pubKey.
                    // An exception here returns SAR_GENKEYERR at once, without further attempts.
                    verifyResult_ =  keyFormatUtils.verifySignature(pubKey, signedData, signature);
                } catch (Exception e) {
                    return ResultCode.SAR_GENKEYERR;
                }
                PHlog.log(logTag, "SKF_GenECCKeyPair1: 生成密钥验签结果："   +  verifyResult_.value);
                if (verifyResult_ == ResultCode.SAR_OK) {

                    containerUtils.updateRetryCounts(containerDir.getParent(), 0, maxRetryCount);
                    return ResultCode.SAR_OK;
                }
            }
        }
        return ResultCode.SAR_GENKEYERR;

    }

    @Override
    public ILocalAgreement createAgreement(Algorithm algorithm, ECCPublicKeyBlob eccPublicKeyBlob, byte[] bytes) throws SecureCoreException {
        return null;
    }

    @Override
    public ResultCode renameFile(String s, String s1) {
        return null;
    }

    @Override
    public ResultCode setServers(String authType, String userName, List<ServerInfo> servers) {
        if (servers.size() != 1) {
            Log.e(logTag, "setServerAuthInfo: 目前暂时只支持一个服务器");
            return ResultCode.SAR_INDATALENERR;
        }
        ServerInfo serverAuthInfo = servers.get(0);
        this.serverInfo = serverAuthInfo;
        this.serverAddress = serverAuthInfo.getHost();
        this.serverPort = String.valueOf(serverAuthInfo.getPort());
        return ResultCode.SAR_OK;
    }

    @Override
    public byte[] exportCertificate() throws SecureCoreException {
        String localContainerId = getContainerId();
        byte[] encPubkey = exportExchangeKeyPair(true);
        byte[] encCert = new byte[32 + encPubkey.length];
        byte[] localContainerIDBytes=HextoString.parseHex(localContainerId);
        System.arraycopy(localContainerIDBytes, 0, encCert, 0, localContainerIDBytes.length);
        System.arraycopy(encPubkey, 0, encCert, localContainerIDBytes.length,
                encPubkey.length);
        return encCert;
    }

    @Override
    public ResultCode writeFile( byte[] data, String name) {

        return null;
    }

    @Override
    public ISessionKey negotiateSessionKey( String PIN, Algorithm algId, ECCPublicKeyBlob dstEciPubKey, ECCPublicKeyBlob pbEciData, ECCPublicKeyBlob eciTmpPubKey, byte[] bTmpPrivKey, byte[] bSponsor) throws SecureCoreException {
        return null;
    }

    @Override
    public ResultCode importEnvelopedKey( String PIN, EnvelopedKeyBlob envelope) {

        String dataStr = envelope.getPubKey().toString();
        byte[] serverPublicKeyID = envelope.getPubKeyId();
        ECCCipherBlob eccCipherBlob = envelope.getCipherBlob();
        envelope.getSymmAlgId();
        byte[] encPubKey = HextoString.parseHex(dataStr);

        byte[] encData = eccCipherBlob.getCipher();
        int alg =envelope.getSymmAlgId();
        String serverPublicKeyIDStr = HextoString.encodeHexLower(serverPublicKeyID);
        boolean que;
        que = containerUtils.checkPinWithServer(serverInfo, containerUtils.readPinLine(containerDir.getParentFile().getAbsolutePath())
                , PIN, containerDir.getParentFile().getAbsolutePath());
        if (!que) {
            return ResultCode.SAR_PINERR;
        }


        PKI_DATA dataBData;
        byte[] dataB=encData;
        dataBData=new PKI_DATA(dataB);
        SignJni signJni = new SignJni();

        byte[] priKeyBytes = null;

        try {
            priKeyBytes = readFile(PIN, "LocalPrivateKey", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILENOTEXISTS;
        }

        PKI_DATA priKey =new PKI_DATA(priKeyBytes);
        PKI_DATA pubKey =new PKI_DATA();
        byte[] serverPubKeyID=null;
        try {
            serverPubKeyID = readFile(PIN, "ServerPubkeyID", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILENOTEXISTS;
        }

        String strB= HextoString.encodeHexLower(serverPubKeyID);
        try {
            Gson gson = new Gson();
            Message message = new Message();
            message.getHeader().setMessageType("17");
            message.getHeader().setVersion(HttpCode.getVersion());
            message.getHeader().setAppKey(HttpCode.getAppKey());
            message.getHeader().setStatusCode(HttpCode.getStatusCode());

            message.getContent().setKeyId(strB);//公钥id
            message.getContent().setDeviceId(this.containerUtils.getDeviceId(context));
            String pin = this.containerUtils.readPinLine(this.containerDir.getParentFile().getAbsolutePath());
            message.getContent().setApplicationId(pin);
            message.getContent().setData(HextoString.encodeHexLower(dataBData.getData()));
            String msgBak = this.containerUtils.sendMessage(this.serverInfo, message);
            returnData returnInfo = gson.fromJson(msgBak, returnData.class);
            ResultCode resultCode = HttpInfo.toResultCode(returnInfo);
            if (resultCode.value != 0) {
                return  resultCode;
            } else if (!returnInfo.getHeader().getErrorCode().equals("0")) {
                return ResultCode.SAR_SERVERFAILEDSPECIFIED;
            } else {

                String pkStr = returnInfo.getContent().getData();
                PKI_DATA r_pk  =new  PKI_DATA();
                PKI_DATA pk_PKI =  new PKI_DATA(HextoString.parseHex(pkStr));
                // A nonzero return from sm2Decrypt gives SAR_DECRYPTERR before the second request
                // is sent.
                int ret=signJni.sm2Decrypt(0, 131328,priKey,   pk_PKI, r_pk);
                if(ret!=0){
                    Log.e(logTag, "SKF_ImportECCKeyPair: 解密出错"  );
                    return ResultCode.SAR_DECRYPTERR;
                }


                String pubDEStr = HextoString.encodeHexLower(r_pk.getData());

                // The same Message object is reused, so the device ID and application ID from the
                // first request carry over. Only the header and the fields set below are replaced.
                message.getHeader().setMessageType("16");
                message.getHeader().setVersion(HttpCode.getVersion());
                message.getHeader().setAppKey(HttpCode.getAppKey());
                message.getHeader().setStatusCode(HttpCode.getStatusCode());
                message.getContent().setKeyId( pubDEStr);
                message.getContent().setData( HextoString.encodeHexLower(dataBData.getData()));
                message.getContent().setPubKey(serverPublicKeyIDStr);
                message.getContent().setPublicPoint(dataStr);
                PHlog.log(this.logTag, "SKF_ImportECCKeyPair2 : alg："+alg);
                // The algorithm field is "104" when the envelope's symmetric algorithm is SM4 ECB
                // and "101" for any other value.
                if(alg == Algorithm.SGD_SM4_ECB.value())
                    message.getContent().setAlgorithm("104");
                else
                    message.getContent().setAlgorithm("101");

                String str = this.containerUtils.sendMessage(this.serverInfo, message);
                returnInfo = gson.fromJson(str, returnData.class);
                resultCode = HttpInfo.toResultCode(returnInfo);
                if (resultCode.value != 0) {

                    return  resultCode;
                } else if (!returnInfo.getHeader().getErrorCode().equals("0")) {

                    return ResultCode.SAR_SERVERFAILEDSPECIFIED;
                } else {
                    String rstr_ = returnInfo.getContent().getData();
                    String ridStr = returnInfo.getContent().getKeyId();

                    // The envelope's public key hex is stored as EncPubKey, the server's returned
                    // data as EncPrivKey1, and its keyId as EncPubKeyID. decryptContainerData
                    // later reads these three files.
                    PKI_DATA rpkStr = new PKI_DATA(HextoString.parseHex(dataStr));
                    PKI_DATA r_PKD=new PKI_DATA(HextoString.parseHex(rstr_));
                    PHlog.log(this.logTag, "SKF_ImportECCKeyPair: ID:" + ridStr );
                    // Files are sized by hex string length, which is twice the byte count. For
                    // example, a 64-character ID gives a 64-byte file that receives 32 bytes.
                    // Files that already exist keep their size and are overwritten from the start.
                    ResultCode createResult_2 = setPinRetry("EncPubKeyID",  ridStr.length());
                    PHlog.log(this.logTag, "SKF_ImportECCKeyPair: SKF_CreateFile EncPubKeyID：" + createResult_2.value+createResult_2.toString());

                    createResult_2 = setPinRetry("EncPubKey",  dataStr.length());
                    PHlog.log(this.logTag, "SKF_ImportECCKeyPair: SKF_CreateFile EncPubKey：" + createResult_2.value+createResult_2.toString());

                    createResult_2 = setPinRetry("EncPrivKey1",  rstr_.length());
                    PHlog.log(this.logTag, "SKF_ImportECCKeyPair: SKF_CreateFile EncPrivKey1：" + createResult_2.value+createResult_2.toString());

                    createResult_2 = writeFileAt(PIN, "EncPubKeyID", 0, HextoString.parseHex(ridStr), ridStr.length() / 2);
                    PHlog.log(this.logTag, "SKF_ImportECCKeyPair: SKF_WriteFile EncPubKeyID：" + createResult_2.value+createResult_2.toString());
                    PHlog.log(this.logTag, "SKF_ImportECCKeyPair: 写入的公钥Id：" + ridStr);
                    PHlog.log(this.logTag, "SKF_ImportECCKeyPair: 写入的公钥：" + HextoString.encodeHexLower(rpkStr.getData()));
                    writeFileAt(PIN, "EncPubKey", 0, rpkStr.getData(), rpkStr.getLength());
                    writeFileAt(PIN, "EncPrivKey1", 0, r_PKD.getData(), r_PKD.getLength());
                    PHlog.log(this.logTag, "SKF_ImportECCKeyPair: EncPubKey 写入的本地加密私钥："
                            + HextoString.encodeHexLower(rpkStr.getData()));
                }


            }
        }
        catch(Exception e){
            return ResultCode.SAR_SERVERCOMMERR;
        }



        return ResultCode.SAR_OK;

    }

    @Override
    public ISessionKey exportSessionKey(Algorithm alg, ECCPublicKeyBlob pubKey, ECCCipherBlob cipherBlob) throws SecureCoreException {
        SignJni signJni = new SignJni();
        PHlog.log(logTag, "SKF_ECCExportSessionKey: 算法类型：" + alg.name());
        ISessionKeyimp sessionKey = new ISessionKeyimp(alg.name());
        String randomStr = sessionKey.getRandom();
        String pubKeyStr = "04" + pubKey.toString();
        // "04" plus the hex of the key must reach 128 characters. For example, two 32-byte
        // coordinates give 2 + 128 = 130 characters and pass, while a shorter key gives
        // SAR_INVALIDPARAMERR.
        if (pubKeyStr.length() < 128) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        PKI_DATA pubKeyData = new PKI_DATA(HextoString.parseHex(pubKeyStr));
        PKI_DATA randomData = new PKI_DATA(HextoString.parseHex(randomStr));
        PKI_DATA outData = new PKI_DATA();
        if (signJni.sm2Encrypt(0, 131328, pubKeyData, randomData, outData) != 0) {
            throw new SecureCoreException(ResultCode.SAR_ENCRYPTERR.value());
        }
        cipherBlob.setCipher(outData.getData());
        return sessionKey;
    }

    @Override
    public ResultCode changePassword(String oldPIN, String newPIN) {
        return null;
    }

    @Override
    public ISessionKey importRsaSessionKey(Algorithm algId, RSAPublicKeyBlob rsaPubKey, byte[] rsaCipherData) throws SecureCoreException {
        return null;
    }

    @Override
    public ResultCode storeRsaPublicKey(long userid, RSAPublicKeyBlob rsaPubKey) {
        return null;
    }

    @Override
    public byte[] readFile(String PIN, String name, int dwOffset, int dwSize) throws SecureCoreException {
        byte[] data = new byte[dwSize];
        if (containerDir == null)
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value(),ResultCode.SAR_ALREADYCLOSED.toString());
        File f = new File(containerDir.getAbsolutePath(), name);
        PHlog.log(logTag, "SKF_ReadFile: 读取文件路径："+f.getAbsolutePath());
        if (!f.exists())
            throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value(),ResultCode.SAR_FILENOTEXISTS.toString());
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(f, "r");
            randomAccessFile.seek(dwOffset);
            if (randomAccessFile.read(data) == -1)
                throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(),ResultCode.SAR_INVALIDPARAMERR.toString());
            else{
                randomAccessFile.close();
                return data;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_READFILEERR.value(),ResultCode.SAR_READFILEERR.toString());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(),ResultCode.SAR_INVALIDPARAMERR.toString());
        }

    }

    @Override
    public ResultCode deleteFiles(List<String> list) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        if (list == null)
            return ResultCode.SAR_OBJERR;
        File[] files = containerDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isFile()) {
                list.add(f.getName());
            }
        }
        return ResultCode.SAR_OK;
    }

    @Override
    public ISessionKey createSessionKey( String PIN, Algorithm alg, byte[] encPubKey_) throws SecureCoreException {
        try {
            ResultCode resultCode = setLoginRequired(true);
            if ((resultCode.value) == 0) {
                ECCCipherBlob blob = new ECCCipherBlob();
                blob.setCipher(encPubKey_);
                byte[] data = decryptWithLocalKey(PIN, blob);
                String randomStr = HextoString.encodeHexLower(data);
                ISessionKeyimp sessionKey = new ISessionKeyimp(alg.name());
                sessionKey.setRandom(randomStr);



                return sessionKey;
            } else {

                ECCCipherBlob blob = new ECCCipherBlob();
                blob.setCipher(encPubKey_);
                byte[] data = decryptContainerData(PIN, blob);

                String randomStr = HextoString.encodeHexLower(data);
                ISessionKeyimp sessionKey = new ISessionKeyimp(alg.name());

                sessionKey.setRandom(randomStr);


                return sessionKey;
            }

        } catch (Exception e) {

            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value(),ResultCode.SAR_DECRYPTERR.toString());
        }
    }

    @Override
    public ResultCode verifyContainerSignature(String PIN, byte[] data, ECCSignatureBlob signature) {

        CoreLib coreLib = new CoreLib();

        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;



        byte[] serverPubKey = new byte[65];
        try {
            serverPubKey = readFile(PIN, "ServerPubkey", 0, 65);
            PHlog.log(logTag, "SKF_ECCHashAndSignData: 服务端公钥："   + HextoString.encodeHexLower(serverPubKey));
        } catch (SecureCoreException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILENOTEXISTS;
        }
        // Drops the first byte of the 65-byte server key and splits the remaining hex in half. For
        // example, 130 hex characters minus 2 leave 128, giving 64 characters each for X and Y.
        String publicKeyStr = HextoString.encodeHexLower(serverPubKey).substring(2)  ;
        byte[] pucPublicKeyB_X =  HextoString.parseHex(publicKeyStr.substring(0,publicKeyStr.length()/2) );
        PHlog.log( logTag, "SKF_ECCHashAndSignData: X的值为："   + HextoString.encodeHexLower(pucPublicKeyB_X));
        byte[] pucPublicKeyB_Y =  HextoString.parseHex(publicKeyStr.substring(publicKeyStr.length()/2) );
        PHlog.log(logTag, "SKF_ECCHashAndSignData: Y的值为："   + HextoString.encodeHexLower(pucPublicKeyB_Y));

        ECCPublicKeyBlob pucPublicKeyBlob = new ECCPublicKeyBlob();
        pucPublicKeyBlob.setX(pucPublicKeyB_X);
        pucPublicKeyBlob.setY(pucPublicKeyB_Y);

        PKI_DATA ucID = new PKI_DATA("1234567812345678");
        PKI_DATA pucData = new PKI_DATA(data);
        PKI_DATA pucHash = new PKI_DATA();
        StringBuilder dataB_1Builder = new StringBuilder();
        // Builds the native public-key buffer in the same style as the buffers in verifySignature:
        // the fixed prefix, X, a zero block, then Y.
        dataB_1Builder.append     ("000100000000000000000000000000000000000000000000000000000000000000000000");
        dataB_1Builder.append(HextoString.encodeHexLower(pucPublicKeyB_X));
        dataB_1Builder.append("0000000000000000000000000000000000000000000000000000000000000000");
        dataB_1Builder.append(HextoString.encodeHexLower(pucPublicKeyB_Y));

        PKI_DATA pucPublicKey= new PKI_DATA(HextoString.parseHex(dataB_1Builder.toString()));
        PHlog.log(logTag, "SKF_ECCHashAndSignData: pucPublicKey："    + HextoString.encodeHexLower(pucPublicKey.getData()));
        long status =   coreLib.SDF_Hash(0,Algorithm.SGD_SM3.value(),pucPublicKey, ucID, pucData,  pucHash);
        if (status != 0){
            PHlog.log(logTag, "SDF_Hash："   + status);
            return ResultCode.ErrorCode(status);
        }
        PHlog.log(logTag, "SKF_ECCHashAndSignData: pucHash："   + HextoString.encodeHexLower(pucHash.getData()));
        byte[] pucHash_ = pucHash.getData();// 客户端获得哈希值 指纹
        PHlog.log(logTag, "SKF_ECCHashAndSignData: hashData："   + HextoString.encodeHexLower(pucHash_));
        ResultCode rCode = ResultCode.SAR_FAIL;
        int mark = 3;
        int j = 0;
        while (j < mark) {
            rCode = verifySignature(PIN, pucHash_, signature);
            PHlog.log(logTag, "SKF_ECCHashAndSignData:  rCode.value："   + rCode.value);
            // Success or any PIN result ends the loop at once. Only after other failures is the
            // signature checked locally against the server public key, and a passing local check
            // also ends the loop.
            if (rCode.value == 0 ||
                    rCode.value == ResultCode.SAR_PINERR.value ||
                    rCode.value == ResultCode.SAR_PININCORRECT.value ||
                    rCode.value == ResultCode.SAR_PINLOCKED.value ||
                    rCode.value == ResultCode.SAR_PININVALID.value) {
                break;
            }


            try {
                rCode = keyFormatUtils.verifySignature(pucPublicKeyBlob, pucHash_, signature);

            } catch (Exception e) {
                e.printStackTrace();
                return ResultCode.SAR_VERIFY_SIGN;
            }
            if (rCode.value == 0) {
                break;
            }
            j++;
        }
        // For example, three rounds in which signing fails with a non-PIN code and the local check
        // also fails give SAR_MAX_TIME.
        if (j == mark) {
            return ResultCode.SAR_MAX_TIME;
        }
        return rCode;

    }

    @Override
    public String getName() {
        return containerName;
    }

    @Override
    public ResultCode reset() {
        PHlog.log(logTag, "SKF_CloseContainer: ........"+Thread.currentThread().getName());
        containerDir = null;
        return ResultCode.SAR_OK;
    }

    @Override
    public byte[] decryptData( String PIN, ECCCipherBlob encData){
        return new byte[0];
    }

    @Override
    public byte[] decryptContainerData( String PIN, ECCCipherBlob encData)throws SecureCoreException {
        int[] counts = containerUtils.readPinRetryInfo(containerDir.getParent());
        if (counts[1] == 0) {
            throw new SecureCoreException(ResultCode.SAR_PINLOCKED.value(), ResultCode.SAR_PINLOCKED.toString());
        }

        if (!containerUtils.checkPinWithServer(serverInfo,  containerUtils.readPinLine(containerDir.getParentFile().getAbsolutePath()), PIN, containerDir.getParentFile().getAbsolutePath())) {

            containerUtils.updateRetryCounts(containerDir.getParent(), counts[0] + 1, counts[1] - 1);
            throw new SecureCoreException(ResultCode.SAR_PINERR.value, ResultCode.SAR_PINERR.toString());
        } else {
            containerUtils.updateRetryCounts(containerDir.getParent(), 0, maxRetryCount);
        }

        byte[] encPubKeyID = readFile(PIN, "EncPubKeyID", 0, 32);
        byte[] pubKey_ = readFile(PIN, "EncPubKey", 0, 65);
        byte[] priKey = readFile(PIN, "EncPrivKey1", 0, 32);
        byte[] encData_ = encData.getCipher();

        String pubKey_Str = HextoString.encodeHexLower(pubKey_);
        // EncPubKey is reread as 64 bytes when its hex does not start with "04" but ends with
        // "00". The key is only logged after this point.
        if (!pubKey_Str.startsWith("04") && pubKey_Str.endsWith("00")) {
            pubKey_ = readFile(PIN, "EncPubKey", 0, 64);
        }

        pubKey_Str = HextoString.encodeHexLower(pubKey_);
        PHlog.log(logTag, "SKF_ECCDecrypt: 解密使用的公钥："   + pubKey_Str);
        String pubKeyIDStr = HextoString.encodeHexLower(encPubKeyID);
        String priKey_Str = HextoString.encodeHexLower(priKey);
        byte[] prikEYBYTEs=priKey;
        // A leading zero byte in the 32-byte share is taken as a sign of a 33-byte stored value,
        // so 33 bytes are reread and passed on.
        if (priKey_Str.startsWith("00")) {
            prikEYBYTEs = readFile(PIN, "EncPrivKey1", 0, 33);
            priKey_Str = HextoString.encodeHexLower(prikEYBYTEs);
        }

        SignJni signJni = new SignJni();

        PKI_DATA encDataB = new PKI_DATA(encData_);
        PKI_DATA priKeyBytesT = new PKI_DATA(prikEYBYTEs);
        Message msg = new Message();
        msg.getContent().setKeyId( pubKeyIDStr);
        msg.getContent().setData(HextoString.encodeHexLower(encDataB.getData()));
        String applicationDir=containerUtils.readPinLine(containerDir.getParentFile().getAbsolutePath());

        msg.getContent().setApplicationId(applicationDir);

        msg.getContent().setDeviceId(containerUtils.getDeviceId(context));
        msg.getHeader().setMessageType("8");
        msg.getHeader().setVersion(HttpCode.getVersion());
        msg.getHeader().setAppKey(HttpCode.getAppKey());
        msg.getHeader().setStatusCode(HttpCode.getStatusCode());
        String str = containerUtils.sendMessage(serverInfo,msg);
        String dataB_1Str = "";
        // Every failure in this block, including the exception thrown for a nonzero status, is
        // caught below and replaced by SAR_SERVERCOMMERR, so the specific server code is not
        // passed on.
        try {
            returnData response =
                    new Gson().fromJson(str, returnData.class);

            ResultCode resultCode = HttpInfo.toResultCode(response);
            if(resultCode.value!=0){

                throw new SecureCoreException(resultCode.value);
            }



            if (!response.getHeader().getErrorCode().equals("0")) {
                PHlog.log(logTag , "SKF_ECCDecrypt: 错误码："+response.getHeader().getErrorCode());
                throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value(),ResultCode.SAR_SERVERCOMMERR.toString());
            }
            dataB_1Str  = response.getContent().getData();


        }
        catch(Exception e){
            throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value);
        }
        byte[] dataB_1Bytes = HextoString.parseHex(dataB_1Str);
        PKI_DATA pucDataB_1 = new PKI_DATA(dataB_1Bytes);
        PKI_DATA s4 = new PKI_DATA();
        PHlog.log(logTag, "SKF_ECCDecrypt: 读取公钥:" + pubKey_Str );

        // Combines the local private share, the original cipher and the server's partial result. A
        // nonzero return gives SAR_DECRYPTERR.
        int ret=signJni.cooperativeDecrypt(0, 131328, priKeyBytesT, encDataB, pucDataB_1, s4);
        if (ret != 0) {
            PHlog.log(logTag, "SKF_ECCDecrypt: 解密失败"+ret);
            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value);
        }

        return s4.getData();
    }

    @Override
    public ContainerType getContainerType() {
        return ContainerType.SM2_COOP;
    }

    @Override
    public  byte[] exportExchangeKeyPair(boolean signkey) throws  SecureCoreException{


        byte[] pubKeyByte;
        if (signkey) {
            pubKeyByte = HextoString.parseHex(keyFormatUtils.readServerPubkey(this));
        } else {
            try {
                pubKeyByte = readFile("12345678", "EncPubKey", 0, 65);
                if (pubKeyByte == null) {
                    throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(),ResultCode.SAR_ALREADYCLOSED.toString());
                }
                // a leading zero byte in the key means it was stored with an extra byte, so read more bytes
                String publicKeyStr = HextoString.encodeHexLower(pubKeyByte).substring(2);
                if (publicKeyStr.startsWith("00")) {
                    pubKeyByte = readFile("12345678", "EncPubKey", 0, 66);
                    if (pubKeyByte == null) {
                        throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(),ResultCode.SAR_ALREADYCLOSED.toString());
                    }
                    publicKeyStr = HextoString.encodeHexLower(pubKeyByte).substring(2);
                    // After the 66-byte read, one more zero pair is dropped before testing again.
                    // For example, stored bytes 04 00 00 xx lead to a final 67-byte read.
                    if (publicKeyStr.startsWith("00"))
                        publicKeyStr = publicKeyStr.substring(2);
                    if (publicKeyStr.startsWith("00")) {
                        pubKeyByte = readFile("12345678", "EncPubKey", 0, 67);
                        if (pubKeyByte == null) {
                            throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(),ResultCode.SAR_ALREADYCLOSED.toString());
                        }
                    }
                }
            } catch (Exception e) {
                throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(),ResultCode.SAR_ALREADYCLOSED.toString());
            }
        }
        return pubKeyByte;


    }

    @Override
    public ResultCode signData( String pin, String sourceData, String publicKey,ECCSignatureBlob signature) {
        String pk_keyStr = publicKey.substring(2);

        byte[] qx = HextoString.parseHex(pk_keyStr.substring(0, pk_keyStr.length() / 2));
        byte[] qy = HextoString.parseHex(pk_keyStr.substring(pk_keyStr.length() / 2));
        ECCPublicKeyBlob pk = new ECCPublicKeyBlob();
        pk.setX(qx);
        pk.setY(qy);

        IHash hash = new IHashImp(pk, null);
        try {


            // update returns the hash bytes that become the signing input.
            byte[] outHashBytes = hash.update(HextoString.parseHex(sourceData));

            ResultCode rCode = ResultCode.SAR_FAIL;
            for (int i = 0; i < 3; i++) {
                ResultCode verifyResult_1 = verifySignature(pin, outHashBytes, signature);
                if (verifyResult_1.value == 0)
                    verifyResult_1 = keyFormatUtils.verifySignature(pk, outHashBytes, signature);
                rCode = verifyResult_1;
                if (rCode.value == 0 ||
                        rCode.value == ResultCode.SAR_PINERR.value ||
                        rCode.value == ResultCode.SAR_PININCORRECT.value ||
                        rCode.value == ResultCode.SAR_PINLOCKED.value ||
                        rCode.value == ResultCode.SAR_PININVALID.value) {
                    break;
                }
            }
            return  rCode;
        } catch (SecureCoreException e) {
            e.printStackTrace();
            ResultCode resultCode=ResultCode.SAR_FAIL;
            return resultCode;
        }
    }

    @Override
    public ResultCode selectFile(String PIN) {

        boolean que;
        que= containerUtils.checkPinWithServer(serverInfo, containerUtils.readPinLine(containerDir.getParentFile().getAbsolutePath())
                , PIN, containerDir.getParentFile().getAbsolutePath());
        if (!que) {
            return ResultCode.SAR_PINERR;
        }


        SignJni  signJni = new SignJni();
        byte[] serverPubKeyID = null;
        try {
            serverPubKeyID = readFile(PIN, "ServerPubkeyID", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILENOTEXISTS;
        }
        String serverPubKeyIDBytes = HextoString.encodeHexLower(serverPubKeyID);
        try {


            Gson gson = new Gson();
            Message msg = new Message();
            msg.getHeader().setMessageType("19");
            msg.getHeader().setVersion(HttpCode.getVersion());
            msg.getHeader().setAppKey(HttpCode.getAppKey());
            msg.getHeader().setStatusCode(HttpCode.getStatusCode());
            msg.getContent().setKeyId(serverPubKeyIDBytes);
            String appId = containerUtils.getDeviceId(context);
            msg.getContent().setDeviceId(appId);
            String pin = this.containerUtils.readPinLine(this.containerDir.getParentFile().getAbsolutePath());
            msg.getContent().setApplicationId(pin);
            msg.getContent().setPin(this.containerUtils.encryptedSecondHalf(PIN));
            String msgBak = this.containerUtils.sendMessage(this.serverInfo,msg);

            returnData returnInfo = gson.fromJson(msgBak, returnData.class);
            ResultCode resultCode = HttpInfo.toResultCode(returnInfo);
            if (resultCode.value != 0) {

                return  resultCode;
            } else {

                if(!returnInfo.getHeader().getErrorCode().equals("0")){
                    return ResultCode.SAR_SERVERFAILEDSPECIFIED;
                }
                String encData  = returnInfo.getContent().getData();
                String encPubKeyID= returnInfo.getContent().getKeyId();
                String pubKeyStr_2= returnInfo.getContent().getPubKey();
                PHlog.log(this.logTag, "SKF_GenEncECCKeyPair: pubKeyStr："   + pubKeyStr_2);
                PHlog.log(this.logTag, "SKF_GenEncECCKeyPair: pubKeyStr："   + pubKeyStr_2);
                PKI_DATA pubKeyEnc = new PKI_DATA( HextoString.parseHex(pubKeyStr_2));

                PKI_DATA privKeyEnc = new PKI_DATA( HextoString.parseHex(encData));
                PHlog.log(this.logTag, "SKF_GenEncECCKeyPair: ID:" + encPubKeyID);
                // Files are sized by hex string length, as in importEnvelopedKey. Files that
                // already exist are kept and overwritten from their first byte.
                ResultCode createResult = setPinRetry("EncPubKeyID",  encPubKeyID.length());
                PHlog.log(this.logTag, "SKF_GenEncECCKeyPair: SKF_CreateFile EncPubKeyID：" + createResult.value+createResult.toString());

                createResult = setPinRetry("EncPubKey",  pubKeyStr_2.length());
                PHlog.log(this.logTag, "SKF_GenEncECCKeyPair: SKF_CreateFile EncPubKey：" + createResult.value+createResult.toString());


                createResult = setPinRetry("EncPrivKey1", encData.length());
                PHlog.log(this.logTag, "SKF_GenEncECCKeyPair: SKF_CreateFile EncPrivKey1：" + createResult.value+createResult.toString());


                createResult = writeFileAt(PIN, "EncPubKeyID", 0, HextoString.parseHex(encPubKeyID), encPubKeyID.length() / 2);
                PHlog.log(this.logTag, "SKF_GenEncECCKeyPair: SKF_WriteFile EncPubKeyID：" + createResult.value+createResult.toString());


                writeFileAt(PIN, "EncPubKey", 0, pubKeyEnc.getData(), pubKeyEnc.getLength());
                writeFileAt(PIN, "EncPrivKey1", 0, privKeyEnc.getData(), privKeyEnc.getLength());
                PHlog.log(this.logTag, "SKF_ImportECCKeyPair: 写入的公钥Id：" + encPubKeyID);
                PHlog.log(this.logTag, "SKF_ImportECCKeyPair: 写入的公钥：" + HextoString.encodeHexLower(pubKeyEnc.getData()));


                PHlog.log(this.logTag, "SKF_ImportECCKeyPair: EncPubKey 写入的本地加密私钥："
                        + HextoString.encodeHexLower(pubKeyEnc.getData()));

            }

        }
        catch(Exception e){
            return ResultCode.SAR_SERVERCOMMERR;
        }



        return ResultCode.SAR_OK;
    }

    @Override
    public byte[] exportSignKeyPair(boolean signkey) throws SecureCoreException {
        if (containerDir == null) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
        }
        if (signkey){
            File file = new File(containerDir, "signCert");

            Long fileSize = file.length();
            byte[] data = new byte[fileSize.intValue()];
            try {
                FileInputStream fileInputStream= new FileInputStream(file);
                fileInputStream.read(data);
                fileInputStream.close();

                return data;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_CERTNOTFOUNDERR.value());
            } catch (IOException e) {
                e.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_READFILEERR.value());
            }

        }else{
            File file = new File(containerDir, "encryptCert");
            try {
                FileInputStream fileInputStream= new FileInputStream(file);
                Long fileSize = file.length();
                byte[] data = new byte[fileSize.intValue()];
                fileInputStream.read(data);
                fileInputStream.close();
                return data;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_CERTNOTFOUNDERR.value());
            } catch (IOException e) {
                e.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_READFILEERR.value());
            }
        }

    }



    @Override
    public ResultCode setLoginRequired(boolean signkey) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        if (signkey) {
            if (!new File(containerDir, "LocalPubKey").exists())
                return ResultCode.SAR_KEYNOTFOUNDERR;
            if (!new File(containerDir, "ServerPubkey").exists())
                return ResultCode.SAR_KEYNOTFOUNDERR;
            else
                return ResultCode.SAR_OK;
        }

        else {
            if (!new File(containerDir, "EncPubKey").exists())
                return ResultCode.SAR_KEYNOTFOUNDERR;
            if (!new File(containerDir, "EncPrivKey1").exists())
                return ResultCode.SAR_KEYNOTFOUNDERR;
            else
                return ResultCode.SAR_OK;
        }

    }

    @Override
    public ResultCode writeFileAt( String PIN, String name, int dwOffset, byte[] data, int length) {
        if (containerDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        File f = new File(containerDir.getAbsolutePath(), name);

        if (!f.exists())
            return ResultCode.SAR_FILENOTEXISTS;
        else {
            try {
                RandomAccessFile accessFile = new RandomAccessFile(f, "rw");
                accessFile.write(data, dwOffset, length);


                accessFile.close();

                return ResultCode.SAR_OK;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return ResultCode.SAR_READFILEERR;
            } catch (IOException e) {
                e.printStackTrace();
                return ResultCode.SAR_WRITEFILEERR;
            }
        }

    }

    @Override
    public ResultCode importPublicKey(boolean signkey, byte[] publicKey) {
        if (containerDir == null) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if ((publicKey == null) || (publicKey.length == 0)) {
            return ResultCode.SAR_INVALIDPARAMERR;
        } else if (signkey) {
            File file = new File(containerDir, "signCert");
            try {
                FileOutputStream fileInputStream= new FileOutputStream(file);
                fileInputStream.write(publicKey);
                fileInputStream.flush();
                fileInputStream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return  ResultCode.SAR_FILENOTEXISTS;
            } catch (IOException e) {
                e.printStackTrace();
                return ResultCode.SAR_WRITEFILEERR;
            }
            return ResultCode.SAR_OK;

        }else{

            File file = new File(containerDir, "encryptCert");
            try {
                FileOutputStream fileInputStream= new FileOutputStream(file);

                fileInputStream.write(publicKey);
                fileInputStream.flush();
                fileInputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return ResultCode.SAR_FILENOTEXISTS;
            } catch (IOException e) {
                e.printStackTrace();
                return ResultCode.SAR_WRITEFILEERR;
            }
            return ResultCode.SAR_OK;
        }

    }



    /**
     * Opens an existing container directory named containerName under applicationPath. If it is
     * not a directory, SAR_CONTAINERNOTEXIST is thrown. The name is then taken from the directory
     * itself, and the context is kept for device ID lookups.
     */
    ILocalContainerimp(String containerName, String applicationPath, Context context, ServerInfo serverInfo) throws SecureCoreException {

        this.containerDir = new File(applicationPath, containerName);
        PHlog.log(logTag, "ILocalContainerimp: 文件路径："+containerDir.getAbsolutePath());
        if(containerDir.exists()) {
            PHlog.log(logTag, "ILocalContainerimp: 文件名："+containerName);
        }
        if (!this.containerDir.isDirectory()) {
            throw new SecureCoreException(ResultCode.SAR_CONTAINERNOTEXIST.value());

        }
        this.containerName = containerDir.getName();
        this.context = context;
        this.serverInfo = serverInfo;

    }

    @Override
    public byte[] exportPublicKey( )throws SecureCoreException {
        return new byte[0];
    }

    @Override
    public ResultCode importSymmetricKey(Algorithm alg, byte[] encKey, byte[] iv) {
        return null;
    }


}
