/*
 * Implements the device layer as a process-wide singleton that keeps SM2 operations, application
 * directories and PIN provisioning on local storage. setContext or setupWithContext must run
 * first: they set basePath, deviceId, packageName and context and flip initialized, which many of
 * the other methods check before doing any work. Applications are subdirectories of basePath.
 * createApplication and openApplication wrap them in ILocalApplicationimp objects, keep them in
 * the shared applications list and in currentApplication, and pass along the ServerInfo stored by
 * configureServers. Creating and removing an application also goes through the server:
 * containerUtils sends Message requests and the returnData replies are parsed with Gson.
 */
package com.melvinix.securecore.interfaces;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import org.bouncycastle.math.ec.ECPoint;
import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.DeviceInfo;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.HttpCode;
import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.returnData;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2Utils;
import com.melvinix.securecore.interfaces.OriginInterfaces.SignJni;
import com.melvinix.securecore.interfaces.interfaceimp.IHashImp;
import com.melvinix.securecore.interfaces.interfaceimp.ILocalApplicationimp;
import com.melvinix.securecore.utils.ApplicationAndContainerUtils;
import com.melvinix.securecore.utils.Cipher;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.KeyFormatUtils;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.Util;
import com.melvinix.securecore.utils.fileService;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecureCoreDevice implements ILocalDevice {

    KeyFormatUtils keyFormatUtils = new KeyFormatUtils();
    /**
     * Shared helper used by the application methods for name checks, PIN encryption, PIN-file
     * handling and sending messages to the server.
     */
    ApplicationAndContainerUtils containerUtils = new ApplicationAndContainerUtils();

    /**
     * Singleton slot read by getInstance. initDevice clears it, so the next getInstance builds a
     * fresh device.
     */
    private static SecureCoreDevice instance;

    /**
     * Set true only by setContext or setupWithContext. Once it is true, both of those return
     * SAR_OK at once without touching any field, so the first call's base path and context stay in
     * place.
     */
    private boolean initialized = false;

    /**
     * Trimmed during setup to its last 64 characters.
     */
    private String packageName = "";
    /**
     * Holds the Android ID and Build.SERIAL joined by a colon, set during setup.
     */
    private String deviceId = "";
    /**
     * Root directory whose subdirectories are the applications. setContext sets it to the app's
     * files directory; setupWithContext sets it to the caller's path exactly as given.
     */
    private String basePath = "";
    private Context context = null;
    /**
     * The single server chosen by configureServers. It is null until then, and it is handed to
     * every application object and every server request.
     */
    private ServerInfo serverInfo = null;

    /**
     * Cache of open applications, searched by directory name. Entries whose applicationDir is null
     * are dropped during scans. The 16 here is only the ArrayList's initial capacity, not the
     * limit.
     */
    private List<ILocalApplicationimp> applications = new ArrayList<>(16);

    /**
     * The application object most recently built by openApplication or createApplication. It is
     * set even when openApplication ends up returning an older cached object instead.
     */
    ILocalApplication currentApplication = null;

    /**
     * Creates the device lazily on the first call. After initDevice, this returns a new,
     * uninitialized device, so setup has to be run again.
     */
    public static ILocalDevice getInstance(){
        if(instance==null){
            instance = new SecureCoreDevice();
        }
        return instance;
    }

    @Override
    public ResultCode configureServers(String serverProperty1, String serverProperty2, List<ServerInfo> serverArrayPropery3) {
        // Exactly one ServerInfo is accepted. A list with no entries or with two or more returns
        // SAR_INDATALENERR and keeps the previously stored server.
        if (serverArrayPropery3.size() != 1) {
            Log.e("Constraints", "setServerAuthInfo: 目前暂时只支持一个服务器");
            return ResultCode.SAR_INDATALENERR;
        }
        serverInfo = serverArrayPropery3.get(0);

        return ResultCode.SAR_OK;

    }

    //SKF_ECCVerify
    @Override
    public ResultCode verifyEccSignature(ECCPublicKeyBlob pubKey, byte[] messageHash, ECCSignatureBlob eccSignatureBlob) {
        // Treats messageHash as input to hash rather than as a finished digest. It runs SM3
        // through CoreLib.SDF_Hash over the message together with a fixed user ID and the public
        // key, then hands the 32-byte result to checkEccSignature.
        CoreLib coreLib = new CoreLib();
        if (!initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        if (messageHash == null || messageHash.length == 0) {
            return ResultCode.SAR_OBJERR;
        }

        //自行调用hash
        PKI_DATA userid = new PKI_DATA("1234567812345678");
        PKI_DATA message2 = new PKI_DATA(messageHash);
        PKI_DATA outputHash = new PKI_DATA();
        // Builds the key as hex: a fixed prefix, then X as lowercase hex, then a run of zero
        // padding, then Y as lowercase hex. parseHex turns this back into bytes for SDF_Hash.
        String xxPubKey = "000100000000000000000000000000000000000000000000000000000000000000000000" + HextoString.encodeHexLower(pubKey.getXCoordinate()) + "0000000000000000000000000000000000000000000000000000000000000000" + HextoString.encodeHexLower(pubKey.getYCoordinate());
        PKI_DATA pubkey2 = new PKI_DATA(HextoString.parseHex(xxPubKey));
        // Fills outputHash with the digest that checkEccSignature then verifies.
        coreLib.SDF_Hash(0, Algorithm.SGD_SM3.value(), pubkey2, userid, message2, outputHash);
        return checkEccSignature(pubKey, outputHash.getBytes(), eccSignatureBlob);

    }

    /**
     * Verifies an SM2 signature over a digest that is already exactly 32 bytes. The blob's
     * toString is parsed as a hex key. Lengths of 128 to 130 characters pass, and a 128-character
     * X||Y string gets the 04 uncompressed prefix to make 130. The signature must hex-encode to
     * 128 characters, i.e. 64 bytes. The result is SAR_OK only when the verifier returns 0; any
     * other value, or an IOException, gives SAR_FAIL.
     */
    @Override
    public ResultCode checkEccSignature(ECCPublicKeyBlob pubKey, byte[] messageHash, ECCSignatureBlob eccSignatureBlob) {
        if (!initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        String xPublicKey = pubKey.toString();

        if (pubKey.toString() == null || pubKey.toString().length() == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (messageHash == null || messageHash.length == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (eccSignatureBlob == null || eccSignatureBlob.getSignature().getLength() == 0) {
            return ResultCode.SAR_OBJERR;
        }
        String xSign = HextoString.encodeHexLower(eccSignatureBlob.getSignature().getBytes());
        if (xPublicKey.length() > 130 || xPublicKey.length() < 128) {
            return ResultCode.SAR_INVALIDPARAMERR;
        } else {
            if (messageHash.length != 32) return ResultCode.SAR_INVALIDPARAMERR;
            if (xSign.length() != 128) return ResultCode.SAR_INVALIDPARAMERR;
            if (xPublicKey.length() == 128) xPublicKey = "04" + xPublicKey;
        }

        PKI_DATA data = new PKI_DATA(messageHash);
        PKI_DATA pubKey1 = new PKI_DATA(HextoString.parseHex(xPublicKey));
        PKI_DATA signPKI_DATA = eccSignatureBlob.getSignature();

        SM2 sm2 = SM2.create();
        int flag;
        try {
            flag = sm2.signer.verify(data, pubKey1, signPKI_DATA);
            PHlog.log("Constraints", "SKF_ECCVerify: 验签结果：" + flag);
            if (flag == 0) {
                return ResultCode.SAR_OK;
            }
            return ResultCode.SAR_FAIL;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ResultCode.SAR_FAIL;
    }

    @Override
    public ResultCode initDevice() {
        // Only drops the static singleton reference. This object keeps its state, and later
        // getInstance calls build a new device that must be set up again.
        instance = null;
        return ResultCode.SAR_OK;
    }

    @Override
    public DeviceInfo getDeviceInfo() throws UnsupportedOperationException {
        // Only the device ID is filled in. ApplicationAndContainerUtils computes it from the
        // stored context, not from the deviceId field, and before setup that context is null.
        DeviceInfo deviceInfo = new DeviceInfo();
        ApplicationAndContainerUtils applicationAndContainerUtils = new ApplicationAndContainerUtils();
        deviceInfo.setDeviceId(applicationAndContainerUtils.getDeviceId(context));
        return deviceInfo;

    }

    //SKF_OpenApplication
    @Override
    public ILocalApplication openApplication(String applicationName) throws SecureCoreException {
        // Opens an application that already exists as a directory under basePath. If a cached
        // object has the same directory name, that object is returned; otherwise the object built
        // below is cached and returned.
        Boolean permission = containerUtils.isValidName(applicationName);

        if (!initialized) {
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());//返回未被初始化
        }
        if (applicationName == null || !permission) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());//参数错误
        }

        // Only existence is checked, so a plain file with this name also counts as an application.
        File file2 = new File(basePath, applicationName);
        if (!file2.exists()) {
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONNOTEXISTS.value());//返回不存在
        }

        PHlog.log("Constraints", "SKF_OpenApplication: 文件夹存在");
        // Built before the cache is searched, so currentApplication points at this new object even
        // when the method returns a cached entry or throws at the limit.
        currentApplication = new ILocalApplicationimp(applicationName, basePath, context, serverInfo);
        ILocalApplication iLocalApplication = currentApplication;

        //判断列表项数量
        if (applications.size() > 16) {
            for (Iterator<ILocalApplicationimp> it = applications.iterator(); it.hasNext(); ) {
                ILocalApplicationimp temp = it.next();
                if (temp.applicationDir == null) {
                    it.remove();
                }
            }
            if (applications.size() > 16) {
                //如果还是大于 返回打开失败
                PHlog.log("Constraints", "SKF_OpenApplication: 打开数量已达到上限");
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());//返回错误
            }
        }

        //遍历list
        for (Iterator<ILocalApplicationimp> it = applications.iterator(); it.hasNext(); ) {
            ILocalApplicationimp temp = it.next();
            //移除err项
            if (temp == null || temp.applicationDir == null) {
                it.remove();
                continue;
            }

            File get = temp.applicationDir;
            if (get.getName().equals(applicationName)) {
                return temp;//已打开则返回已有项
            }


        }
        // The new object is cached only when no cached entry matched.
        applications.add((ILocalApplicationimp) iLocalApplication);

        return currentApplication;

    }

    @Override
    public IHash createHash(long publicHandle, ECCPublicKeyBlob publicKey, byte[] userId) throws SecureCoreException {
        // publicHandle is not passed on, and no initialization check is made here.
        return new IHashImp(publicKey, userId);
    }

    //SKF_CreateApplication
    @Override
    public ILocalApplication createApplication(String applicationName, String adminPin, String userPin) throws SecureCoreException {
        // Creates the directory under basePath, then sends command 14 with the encrypted user PIN
        // and the second half of the encrypted admin PIN. After that it writes a PIN file holding
        // the server's PIN and the first half. Each failure after mkdir calls delete on the
        // directory before throwing.
        Boolean permission = containerUtils.isValidName(applicationName);

        if (!initialized) {
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());//返回未被初始化
        }
        if (applicationName == null || !permission) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        File file = new File(basePath, applicationName);
        PHlog.log("Constraints", "SKF_CreateApplication: filePath：" + file.getPath() + file.getName());
        // An existing entry with this name gives SAR_APPLICATIONEXISTS. A failed mkdir, or any
        // throwable from it, gives SAR_FILEERR. mkdir creates only the last path element, so
        // basePath itself must already exist.
        if (file.exists()) {
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONEXISTS.value());
        } else {//目录不存在
            try {
                if (!file.mkdir()) {
                    throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                }
            } catch (Throwable throwable) {
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
            }
        }

        currentApplication = new ILocalApplicationimp(applicationName, basePath, context, serverInfo);
        ILocalApplication iLocalApplication = currentApplication;

        // The same entry limit as in openApplication.
        if (applications.size() > 16) {
            for (Iterator<ILocalApplicationimp> it = applications.iterator(); it.hasNext(); ) {
                ILocalApplicationimp temp = it.next();
                if (temp.applicationDir == null) {
                    it.remove();
                }
            }
            if (applications.size() > 16) {//如果还是大于16
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());//返回错误
            }
        }
        //处理输入pin码，为空时使用默认值
        if (adminPin == null || adminPin.length() == 0) adminPin = "12345678";
        if (userPin == null || userPin.length() == 0) userPin = "123456789";

        String adminPinEnc = containerUtils.encrypt(adminPin);
        String adminPinEncPre;
        String adminPinEncSuf;
        //将管理员PIN码分为前半段(用于文件加密)和后半段（用于发送请求）
        adminPinEncPre = adminPinEnc.substring(0, adminPinEnc.length() / 2);
        adminPinEncSuf = adminPinEnc.substring(adminPinEnc.length() / 2);

        returnData response = null;
        Message request = new Message();
        request.getHeader().setCommand("14");    //选择命令
        request.getHeader().setVersion(HttpCode.getVersion());
        request.getHeader().setAppKey(HttpCode.getAppKey());
        request.getHeader().setStatusCode(HttpCode.getStatusCode());

        request.getBody().setPin(containerUtils.encrypt(userPin));
        request.getBody().setAdminPinPart(adminPinEncSuf);


        String responseString = containerUtils.sendMessage(serverInfo, request);
        if (responseString == null || responseString.isEmpty()) {
            file.delete();//删除入口文件夹
            throw new SecureCoreException(ResultCode.SAR_FILEERR.value());//返回错误
        } else {
            // Every exception inside this block is caught below and rethrown as SAR_SERVERCOMMERR.
            // That includes the SecureCoreException thrown for a non-zero status or a failed PIN
            // file, so callers see SAR_SERVERCOMMERR for those failures, not SAR_FILEERR.
            try {
                Gson gson = new Gson();
                response = gson.fromJson(responseString, returnData.class);
                // A status code of "0" means success. A reply without status or payload throws
                // NullPointerException, which also ends in SAR_SERVERCOMMERR.
                if (!response.getStatus().getCode().equals("0")) {
                    file.delete();//删除入口文件夹
                    throw new SecureCoreException(ResultCode.SAR_FILEERR.value());//返回错误
                }
                String serverPin = response.getPayload().getServerPin();
                //创建pin文件
                if (!containerUtils.createPinFile(serverPin, file.getAbsolutePath(), adminPinEncPre, 0, ILocalApplicationimp.maxRetries).equals("0")) {

                    //删除入口文件夹
                    file.delete();
                    throw new SecureCoreException(ResultCode.SAR_FILEERR.value());//返回错误
                }
            } catch (Exception e) {
                //删除入口文件夹
                file.delete();
                throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value());//返回连接服务器失败
            }
        }

        // Only an application that has been fully provisioned is cached and returned.
        applications.add((ILocalApplicationimp) iLocalApplication);

        return currentApplication;
    }

    @Override
    public boolean isValidPublicKey(@NonNull ECCPublicKeyBlob key){
        return false;
    }

    //SKF_DeleteApplication
    @Override
    public ResultCode changeDevicePin(String applicationName, String newPin) {
        // Removes an application's files. It refuses while the application is cached, then sends
        // command 15 with the encrypted newPin and the stored PIN line. If the server answers with
        // status "0", it deletes the directory's contents and then the directory itself.
        Boolean permission = containerUtils.isValidName(applicationName);
        if (!initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        if (applicationName == null || !permission) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        /*
         * 判断是否已经打开
         */

        for (Iterator<ILocalApplicationimp> it = applications.iterator(); it.hasNext(); ) {
            ILocalApplicationimp temp = it.next();
            File open = temp.applicationDir;
            if (open == null) {
                it.remove();
                continue;
            }
            String name = open.getName();
            if (name.equals(applicationName)) {
                return ResultCode.SAR_APPLICATIONALREADYOPENED;
            }
        }


        File PIN = new File(basePath, applicationName);
        if (!PIN.exists()) {
            return ResultCode.SAR_APPLICATIONNAMEINVALID;
        }
        PIN.listFiles();
        //Gson解析服务端返回的json
        returnData response = null;


        Message request = new Message();
        request.getHeader().setCommand("15");    //选择命令
        request.getHeader().setVersion(HttpCode.getVersion());
        request.getHeader().setAppKey(HttpCode.getAppKey());
        request.getHeader().setStatusCode(HttpCode.getStatusCode());
        request.getBody().setPin(containerUtils.encrypt(newPin));
        // readPinLine returns null when the PIN line cannot be read, which gives SAR_FILEERR
        // before any request is sent.
        String requestString = containerUtils.readPinLine(PIN.getAbsolutePath());
        if (requestString == null) {
            return ResultCode.SAR_FILEERR;
        } else {
            request.getBody().setPinLine(requestString);
            // For a null reply, Gson's fromJson returns null, so the status check throws and
            // SAR_SERVERCOMMERR is returned. A non-zero status gives SAR_PININCORRECT.
            String responseString = containerUtils.sendMessage(serverInfo, request);
            //解析
            try {
                Gson gson = new Gson();
                response = gson.fromJson(responseString, returnData.class);
                PHlog.log("Constraints", "SKF_DeleteApplication: 服务端返回值：" + responseString);

                if (!response.getStatus().getCode().equals("0")) {
                    return ResultCode.SAR_PININCORRECT;
                }
            } catch (Exception e) {
                return ResultCode.SAR_SERVERCOMMERR;
            }
        }

        // Subdirectories are removed with fileService.deleteDirectory and plain files with
        // File.delete. The first failure returns SAR_FAIL, leaving the remaining entries in place.
        for (File temp : PIN.listFiles()) {
            PHlog.log("Constraints", "SKF_DeleteApplication" + temp.getPath());
            if (temp.isDirectory()) {
                boolean flag = false;
                PHlog.log("Constraints", "开始删除目录");
                //删除子目录内所有文件
                flag = fileService.deleteDirectory(temp.getPath());

                if (flag == false) {
                    PHlog.log("Constraints", temp.getPath() + temp.getName() + "删除目录失败 ");
                    return ResultCode.SAR_FAIL;
                }

            } else {//如果是文件

                if (temp.delete()) {
                    //删除文件成功

                } else {
                    PHlog.log("Constraints", temp.getPath() + temp.getName() + "删除文件失败 ");
                    return ResultCode.SAR_FAIL;
                }
            }
        }

        // A directory can only be deleted once it is empty, which is why this comes after the
        // loop.
        if (PIN.delete()) {

        } else {
            PHlog.log("Constraints", "删除目录失败 ");
            return ResultCode.SAR_FAIL;
        }

        return ResultCode.SAR_OK;

    }

    @Override
    public ResultCode setContext(Context context) {
        // Uses the app's internal files directory as basePath; the external Downloads path is only
        // logged. If the device is already initialized, it returns SAR_OK and ignores the new
        // context.
        if (initialized) {
            return ResultCode.SAR_OK;
        }
        if (context == null) {
            return ResultCode.SAR_OBJERR;
        }
        String var2 = context.getFilesDir().getPath();
        Log.d("Constraints", "Initialize: var2:" + var2);

        String var3 = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
        Log.d("Constraints", "Initialize: var3:" + var3);

        basePath = var2;

        String var6 = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String var7 = Build.SERIAL;
        deviceId = var6 + ":" + var7;
        packageName = context.getApplicationInfo().packageName;

        // Keeps only the last 64 characters, so a 70-character package name loses its first 6.
        if (packageName.length() > 64) {
            packageName = packageName.substring(packageName.length() - 64);
        }

        synchronized (this) {
            initialized = true;
        }

        this.context = context;

        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode setLicense(byte[] license) {
        return null;
    }

    @Override
    public ResultCode encryptWithPublicKey(ECCPublicKeyBlob pubKey, byte[] dataIn, ECCCipherBlob eccCipherBlob) {
        // Encrypts with SM2 through SignJni.f and stores the result in eccCipherBlob. The public
        // key follows the same hex rules as in checkEccSignature: 128 to 130 characters, with 128
        // getting the 04 prefix. Any Throwable from the call gives SAR_ENCRYPTERR.
        String xPublicKey = pubKey.toString();
        if (!initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }

        if (pubKey.toString() == null || pubKey.toString().length() == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (dataIn == null || dataIn.length == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (eccCipherBlob == null) {
            return ResultCode.SAR_OBJERR;
        }
        if (xPublicKey.length() > 130 || xPublicKey.length() < 128) {
            return ResultCode.SAR_INVALIDPARAMERR;
        } else {
            if (xPublicKey.length() == 128) xPublicKey = "04" + xPublicKey;
        }

        //SM2软件加密
        int AlgorithmID = 0x20100;
        SM2 sm2 = SM2.create();

        byte PublicList[] = HextoString.parseHex(xPublicKey);

        try {

            SignJni signJni = new SignJni();
            final PKI_DATA data = new PKI_DATA(dataIn);
            PKI_DATA encPKI_DATA = new PKI_DATA();
            // The result is copied into eccCipherBlob only after f returns, so a call that throws
            // leaves the blob unchanged.
            signJni.f(0, AlgorithmID, new PKI_DATA(PublicList), data, encPKI_DATA);
            eccCipherBlob.setCipherData(encPKI_DATA.getBytes());
            return ResultCode.SAR_OK;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return ResultCode.SAR_ENCRYPTERR;
    }

    @Override
    public ResultCode verifyRsaSignature(RSAPublicKeyBlob pubKey, byte[] messageHash, byte[] sign) {
        return null;
    }

    @Override
    public ECCKeyPairBlob generateKeyPair() throws SecureCoreException {
        // Repacks what SM2Utils.generateKeyPair produces. priv1's bytes, minus the first byte, are
        // split evenly into the public X and Y coordinates. pubKey3's bytes become the private
        // key.
        SM2Utils sm2Utils = new SM2Utils();
        PKI_DATA priv1 = new PKI_DATA();
        PKI_DATA pubKey3 = new PKI_DATA();
        PKI_DATA algoVar = new PKI_DATA();
        new SM2Utils().generateKeyPair(priv1, pubKey3, algoVar);
        ECCKeyPairBlob keyblob = new ECCKeyPairBlob();

        //去掉首字节后分为前后两半
        byte[] temp = priv1.getBytes();
        // For example, a 65-byte priv1 leaves 64 bytes, giving 32 each to X and Y. A 64-byte priv1
        // leaves 63 bytes, so X and Y get 31 each and the last byte is dropped. An empty priv1
        // gives a negative size and throws NegativeArraySizeException.
        temp = new byte[priv1.getBytes().length - 1];
        System.arraycopy(priv1.getBytes(), 1, temp, 0, priv1.getBytes().length - 1);

        byte[] x0 = new byte[temp.length / 2];
        byte[] y0 = new byte[temp.length / 2];
        System.arraycopy(temp, 0, x0, 0, temp.length / 2);
        System.arraycopy(temp, temp.length / 2, y0, 0, temp.length / 2);

        keyblob.getPublicKeyBlob().setXCoordinate(x0);

        keyblob.getPublicKeyBlob().setYCoordinate(y0);

        temp = pubKey3.getBytes();
        // A 33-byte value loses its leading byte, leaving 32. Any other length is used unchanged.
        if (pubKey3.getBytes().length == 33) {
            temp = new byte[pubKey3.getBytes().length - 1];
            System.arraycopy(pubKey3.getBytes(), 1, temp, 0, temp.length);
        }

        keyblob.setPrivateKey(temp);

        return keyblob;
    }

    //SKF_EnumApplication
    @Override
    public ResultCode deleteApplications(List<String> applicationNameListOut) {
        // Appends the name of every subdirectory of basePath to the caller's list without clearing
        // it first. Plain files are skipped, and nothing is deleted.
        if (!initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        if (applicationNameListOut == null) {
            return ResultCode.SAR_OBJERR;
        }
        synchronized (SecureCoreDevice.this) {

            Log.d("Constraints", "SKF_EnumApplication: filePath:" + basePath);
            File mDirectory = new File(basePath);
            File[] mDirectoryProperties = mDirectory.listFiles();     // 若无权访问该目录将导致返回null

            if (mDirectoryProperties != null) {
                for (File directory : mDirectoryProperties) {
                    if (directory.isDirectory()) {
                        applicationNameListOut.add(directory.getName());
                    }
                }
            }
        }

        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode close() throws UnsupportedOperationException {
        return null;
    }


    @Override
    public ResultCode setupWithContext(String directoryPath, Context context) {
        // Works like setContext, except that basePath is directoryPath exactly as given. The
        // external-storage path built from it is only logged.
        if (initialized) {
            return ResultCode.SAR_OK;
        }
        if (context == null) {
            return ResultCode.SAR_OBJERR;
        }
        String var2 = context.getFilesDir().getPath();
        Log.d("Constraints", "Initialize: var2:" + var2);

        String var3 = Environment.getExternalStorageDirectory() + "/" + directoryPath;
        Log.d("Constraints", "Initialize: var3:" + var3);

        basePath = directoryPath;

        String var6 = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String var7 = Build.SERIAL;
        deviceId = var6 + ":" + var7;
        packageName = context.getApplicationInfo().packageName;

        if (packageName.length() > 64) {
            packageName = packageName.substring(packageName.length() - 64);
        }

        synchronized (this) {
            initialized = true;
        }

        this.context = context;

        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode setConnectTimeout(long millis) throws UnsupportedOperationException {
        return null;
    }

    @Override
    public byte[] getRandomBytes(int length) {
        // A negative length throws NegativeArraySizeException, and a length of zero returns an
        // empty array. A new SecureRandom is created on each call.
        byte[] ret = new byte[length];
        new SecureRandom().nextBytes(ret);
        return ret;
    }

    @Override
    public ResultCode deleteApplication(String applicationName) throws UnsupportedOperationException {
        return null;
    }

    @Override
    public byte[] deriveKey(byte[] publicKey, byte[] sign) throws SecureCoreException {

        // Returns null rather than throwing when either input is null or empty.
        if (publicKey == null || publicKey.length == 0 || sign == null || sign.length == 0) {
            return null;//参数错误
        }

        byte xArrayType[] = null;
        // Splits sign as hex into three parts. The first 130 hex characters (65 bytes) become x.
        // The next CipherLength-97 bytes become memo, and the 32 bytes after that become m3. For a
        // 113-byte sign, memo covers hex 130 to 162 (16 bytes) and m3 covers 162 to 226. An input
        // shorter than 97 bytes makes substring throw.
        String hToStr = Util.bytesToHex(sign);
        int CipherLength = sign.length;

        byte[] x = Util.hexToBytes(hToStr.substring(0, 130));
        byte[] memo = Util.hexToBytes(hToStr.substring(130, 2 * (CipherLength - 97) + 130));
        byte[] m3 = Util.hexToBytes(hToStr.substring(2 * (CipherLength - 97) + 130, 2 * (CipherLength - 97) + 194));
        SM2 sm2 = SM2.create();
        // publicKey is read as an unsigned big-endian integer and given to initDecrypt together
        // with the point from sm2.curve.l.
        BigInteger xKey = new BigInteger(1, publicKey);
        ECPoint xPoint = sm2.curve.l(x);
        Cipher userCipher = new Cipher();
        userCipher.initDecrypt(xKey, xPoint);
        userCipher.decrypt(memo);
        userCipher.doFinal(m3);


        // The returned array is memo itself, after it has been passed through decrypt.
        xArrayType = memo;

        return xArrayType;

    }

    @Override
    public byte[] digestData(byte[] data) throws UnsupportedOperationException {
        return new byte[0];
    }

    @Override
    public ResultCode login(String applicationName,String pin) {
        return null;
    }
}
