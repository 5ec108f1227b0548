/*
 * Stands for one application directory on local storage. It handles PIN verification, PIN change
 * and unblocking through a remote server, and it creates, opens, lists and deletes container
 * subdirectories. The PIN methods read retry counters, an app ID and a stored half of an encrypted
 * PIN from files in the directory through the utils helper. They build a Message, send it to
 * serverInfo and parse the JSON reply with Gson. ILocalContainerimp objects that get opened or
 * created are kept in a list, which is pruned once it holds more than 16 of them. logout clears
 * applicationDir, after which the container methods throw or return error codes.
 */
package com.melvinix.securecore.interfaces.interfaceimp;

import android.content.Context;

import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ECCPrivateKeyBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.HttpCode;
import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.PINInfo;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.PLong;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.returnData;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.ILocalApplication;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.utils.ApplicationAndContainerUtils;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.HttpInfo;
import com.melvinix.securecore.utils.PHlog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ILocalApplicationimp implements ILocalApplication {
    /**
     * The remaining-retry count is reset to this value after a successful PIN verification or
     * unblock.
     */
    public static int maxRetries = 6; //定义最大错误重试次数
    ILocalContainer currentContainer;//当前应用拥有的容器
    public File applicationDir = null;//当前应用的路径
    String  tag = "ILocalApplicationimp";//打印日志中的Tag
    String applicationName = "";//当前应用的名字
    ApplicationAndContainerUtils utils = new ApplicationAndContainerUtils();//工具类实例化
    /**
     * Holds the containers opened or created through this object. Entries whose containerDir has
     * become null are dropped when the list grows past 16 or while deleteContainer scans it.
     */
    List<ILocalContainerimp> containers = new ArrayList<>(16);//当前应用启用的容器
    private Context context = null;//上下文
    private ServerInfo serverInfo = null;//服务端的地址等信息

    private ILocalApplicationimp(){

    }
    //根据应用名和父目录生成应用对象
    public ILocalApplicationimp(String applicationName, String pDirName, Context context, ServerInfo serverInfo) throws SecureCoreException {
        applicationDir = new File(pDirName,applicationName);
        if(!applicationDir.isDirectory()){
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONNAMEINVALID.value());
        }
        this.applicationName = applicationDir.getName();
        this.context = context;
        this.serverInfo = serverInfo;
    }

    @Override
    public ResultCode login() {

        return null;
    }

    //SKF_VerifyPIN
    @Override
    public ResultCode readLongValue(long admin, String pin, PLong retryCount) {
        Message requestMessage = new Message();
        //读取本地文件中的参数
        PHlog.log(tag,"SKF_VerifyPIN: applicationDir.getAbsolutePath()："+applicationDir.getAbsolutePath());
        int[] retry = utils.readPinRetryInfo(applicationDir.getAbsolutePath());//0 index表示错误次数，1 index表示剩余的次数
        PHlog.log(tag,"SKF_VerifyPIN: 错误次数："+retry[0]);
        PHlog.log(tag,"SKF_VerifyPIN: 剩余次数："+retry[1]);

        if(admin == 0){
            //1. 加密输入的密码
            String enPin = utils.encrypt(pin);
            //2. 请求头
            requestMessage.getHeader().setMessageType("18");
            //3. 补充管理员PIN的请求信息
            requestMessage.getBody().setAdminPin(enPin);
        }
        else {
            // When no tries remain, the user path stops with SAR_PINLOCKED; no server request is
            // made and no counter is written.
            if(retry[1]==0){
                return ResultCode.SAR_PINLOCKED;
            }
            //1. 请求头
            requestMessage.getHeader().setMessageType("11");
            //2. 读取本地文件中的PIN
            String encrypted0 = utils.readPinHash(applicationDir.getAbsolutePath());
            //3. 加密输入的密码
            String encrypted1 = utils.encrypt(pin);
            String first = encrypted1.substring(0, encrypted1.length() / 2);
            String second = encrypted1.substring(encrypted1.length() / 2);
            // A local mismatch counts as a failed try without contacting the server. For example,
            // counters {errors 1, remaining 5} are written back as {2, 4}. The remaining count
            // cannot drop below zero here, because zero was rejected above.
            if(!first.equals(encrypted0)){
                //更新错误次数和剩余次数
                retryCount.setValue(retry[1]-1);
                utils.updateRetryCounts(applicationDir.getAbsolutePath(),retry[0]+1,retryCount.getValue());
                return ResultCode.SAR_PINERR;
            }
            requestMessage.getBody().setUserPin(second);
        }
        //4. 补充请求头的数据
        requestMessage.getHeader().setVersion("1");
        requestMessage.getHeader().setVersion(HttpCode.getVersion());
        requestMessage.getHeader().setAppKey(HttpCode.getAppKey());
        requestMessage.getHeader().setStatusCode(HttpCode.getStatusCode());
        //5. 在请求体中补充appid的信息
        String appid = utils.readPinLine(applicationDir.getAbsolutePath());
        requestMessage.getBody().setAppId(appid);
        //6. 发送请求消息
        String message = utils.sendMessage(serverInfo,requestMessage);
        //7. 解析返回值
        if(message == "" || message.equals(null) ){
            return ResultCode.SAR_SERVERCOMMERR;
        }
        try {
            Gson gson = new Gson();
            returnData data = gson.fromJson(message,returnData.class);
            PHlog.log(tag,"SKF_VerifyPIN: 服务端返回值："+message);
            // A nonzero status mapped from the reply by HttpInfo counts as a failed try. The
            // remaining count is clamped at 0, so a remaining value of 0 stays 0 instead of
            // becoming -1.
            ResultCode resultCode =HttpInfo.toResultCode(data);
            if (resultCode.value != 0){
                //更新错误次数和剩余次数
                retryCount.setValue(Math.max(retry[1]-1, 0));
                utils.updateRetryCounts(applicationDir.getAbsolutePath(),retry[0]+1,retryCount.getValue());
                return resultCode;
            }
            String result = data.getBody().getCode();
            // A body code of "0" resets the file to 0 errors and maxRetries remaining. Any other
            // code is a failed try and returns SAR_PINERR.
            if(result.equals("0")){
                retryCount.setValue(maxRetries);
                //修改本地文件的错误次数和剩余次数
                utils.updateRetryCounts(applicationDir.getAbsolutePath(),0,maxRetries);

                return ResultCode.SAR_OK;
            }else{
                //更新错误次数和剩余次数
                retryCount.setValue(Math.max(retry[1]-1, 0));
                utils.updateRetryCounts(applicationDir.getAbsolutePath(),retry[0]+1,retryCount.getValue());
                return ResultCode.SAR_PINERR;
            }
        }catch (Exception e){
            return ResultCode.SAR_SERVERCOMMERR;
        }
    }

    @Override
    public ResultCode getPinInfo(long i, PINInfo pinInfo) {
        return null;
    }

    //SKF_CreateContainer
    @Override
    public ILocalContainer openContainer(String containerName) throws SecureCoreException
    {
        // applicationDir is null only after logout, so this refuses to work on a closed
        // application.
        if (applicationDir == null) {
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONALREADYOPENED.value());
        }
        boolean isEffectiveFlag = utils.isValidIdentifier(containerName);
        // 判断containerName是否合格
        if (containerName == null || !isEffectiveFlag) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        File filePath = new File(applicationDir,containerName);//获取容器的路径
        PHlog.log(tag,"SKF_CreateContainer: filePath："+filePath.getPath()+filePath.getName());
        if(filePath.exists()){//容器文件夹已经存在，则抛出异常
            throw  new SecureCoreException(ResultCode.SAR_CONTAINERALREADYEXIST.value());
        }else{
            try{
                filePath.mkdir();
            }catch (Throwable e){
                e.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value(),ResultCode.SAR_FILEERR.toString());//抛出异常
            }
        }
        PHlog.log(tag,"SKF_CreateContainer: 创建文件的路径为："+ filePath.getAbsolutePath());

        currentContainer = new ILocalContainerimp(containerName,applicationDir.getAbsolutePath(),context,serverInfo);//生成新的容器对象

        // Pruning starts only above 16 entries and removes those whose containerDir is null. For
        // example, 17 entries with 2 null ones drop to 15, and adding the new container makes 16.
        if (containers.size() > 16) {
            Iterator<ILocalContainerimp> iterator = containers.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().containerDir == null) {
                    iterator.remove();
                }
            }
            //清理后仍然大于16，则抛出异常；小于等于16则继续执行程序。
            if (containers.size() > 16)
            {
                // Removes the directory made above, so a rejected call leaves no new folder
                // behind.
                filePath.delete();
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
            }
        }

        containers.add((ILocalContainerimp) currentContainer);
        return currentContainer;
    }

    //SKF_OpenContainer
    @Override
    public ILocalContainer createContainer(String containerName) throws SecureCoreException
    {
        if(applicationDir == null){
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONALREADYOPENED.value());
        }
        if(containerName == null){
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        boolean isEffectiveFlag = utils.isValidIdentifier(containerName);
        if(!isEffectiveFlag){
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        File filePath = new File(applicationDir,containerName);
        if (!filePath.exists())
        {
            throw new SecureCoreException(ResultCode.SAR_CONTAINERNOTEXIST.value());
        }

        //创建容器对象，并存储到列表中
        currentContainer = new ILocalContainerimp(containerName,applicationDir.getAbsolutePath(),context,serverInfo);

        // Locks the object so that pruning, the size check and the add happen as one step against
        // other synchronized calls on this application.
        synchronized (this)
        {
            if (containers.size() > 16)
            {
                Iterator<ILocalContainerimp> iterator = containers.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().containerDir == null) {
                        iterator.remove();
                    }
                }
                if (containers.size() > 16)
                {
                    throw new SecureCoreException(ResultCode.SAR_REACHMAXCONTAINERCOUNT.value());
                }
            }

            containers.add((ILocalContainerimp) currentContainer);
        }
        return currentContainer;
    }

    //SKF_EnumContainer
    @Override
    public ResultCode deleteContainers(List<String> ConList)
    {
        ResultCode resultCode = ResultCode.SAR_OK;
        if(applicationDir == null){
            resultCode = ResultCode.SAR_NOTINITIALIZEERR;
            return resultCode;
        }
        if(ConList == null){
            resultCode = ResultCode.SAR_INVALIDPARAMERR;
            return resultCode;
        }

        //锁住当前对象，遍历，将文件夹名存入ConList链表中
        synchronized (this)
        {
            File [] files = new File(applicationDir.getAbsolutePath()).listFiles();
            for(File file:files)
            {
                if(file.isDirectory())
                {
                    ConList.add(file.getName());
                }
            }
        }
        return resultCode;
    }

    //SKF_DeleteContainer
    @Override
    public ResultCode deleteContainer(String containerName) {
        ResultCode resultCode = ResultCode.SAR_OK;
        PHlog.log(tag,"SKF_DeleteContainer: 删除容器接口："+containerName);
        if (applicationDir == null) {
            resultCode = ResultCode.SAR_ALREADYCLOSED;
            return resultCode;
        }
        if (containerName == null) {
            resultCode = ResultCode.SAR_INVALIDPARAMERR;
            return resultCode;
        } else {
            boolean isEffectiveFlag = utils.isValidIdentifier(containerName);
            if (!isEffectiveFlag) {
                resultCode = ResultCode.SAR_INVALIDPARAMERR;
                return resultCode;
            }
        }

        File removeFilePath = new File(applicationDir, containerName);//指明目标容器文件夹
        if (!removeFilePath.exists()) {   //判断目标容器是否存在，不存在则返回失败
            resultCode = ResultCode.SAR_CONTAINERNOTEXIST;
            return resultCode;
        }
        else {
            Iterator<ILocalContainerimp> iterator = containers.iterator();
            while (iterator.hasNext()) {
                ILocalContainerimp container = iterator.next();
                File containerDir = container.containerDir;
                if (containerDir == null) {
                    iterator.remove();
                } else if (containerDir.getName().equals(containerName)) {
                    container.reset();
                    File resetDir = container.containerDir;
                    if (resetDir == null) {
                        iterator.remove();
                        break;
                    } else if (resetDir.getName().equals(containerName)) {
                        resultCode = ResultCode.SAR_CONTAINERALREADYOPENED;
                        return resultCode;
                    }
                }
            }
        }

        try {
            PHlog.log(tag,"SKF_DeleteContainer: 删除目标："+removeFilePath.getAbsolutePath());
            File[] allFileList = removeFilePath.listFiles();
            // Only the direct children are deleted. The first one that fails returns SAR_FAIL and
            // leaves the rest in place; File.delete also fails on a non-empty subdirectory.
            for (File list : allFileList) {
                if (!list.delete()) {//判断文件是否删除成功
                    resultCode = ResultCode.SAR_FAIL;
                    return resultCode;
                }
            }
            // Failing to remove the folder itself is only logged, and the result stays SAR_OK.
            if (!removeFilePath.delete()) {//判断文件夹是否删除成功
                PHlog.log(tag,"SKF_DeleteContainer: 删除失败");
            }

        } catch (Throwable e) {
            e.printStackTrace();
            resultCode = ResultCode.SAR_FAIL;
            return resultCode;
        }
        return resultCode;//所有为删除成功
    }

    @Override
    public String getName() {
        return applicationName;
    }

    //SKF_ChangePIN
    /**
     * 只需要传过来以pin码的明文即可
     */
    @Override
    public ResultCode getContainerInfo(long admin, String pin, String newPin, PLong retryCount) {
        //读取本地文件中的参数
        int[] retry = utils.readPinRetryInfo(applicationDir.getAbsolutePath());//0 index表示错误次数，1 index表示剩余的次数

        Message requestMessage = new Message();


        requestMessage.getHeader().setMessageType("12");
        requestMessage.getHeader().setVersion(HttpCode.getVersion());
        requestMessage.getHeader().setAppKey(HttpCode.getAppKey());
        requestMessage.getHeader().setStatusCode(HttpCode.getStatusCode());

        PHlog.log(tag,"SKF_ChangePIN: applicationDir.getAbsolutePath()："+applicationDir.getAbsolutePath());
        String appid = utils.readPinLine(applicationDir.getAbsolutePath());
        requestMessage.getBody().setAppId(appid);

        String enNewPin = utils.encrypt(newPin);
        String enOldPin = null;
        if(admin == 0) {  //管理员修改密码
            enOldPin = utils.encrypt(pin);

            requestMessage.getBody().setAdminPin(enOldPin);
            requestMessage.getBody().setUserType("ADMIN_TYPE");
            requestMessage.getBody().setNewPin(enNewPin);
        }else {
            // On the user path with no tries left, the method reports 0 remaining and sends
            // nothing.
            if(retry[1]==0){
                retryCount.setValue(retry[1]);
                return ResultCode.SAR_PINLOCKED;
            }
            String enPin = utils.encrypt(pin);
            enOldPin = enPin.substring(enPin.length() / 2);
            requestMessage.getBody().setOldUserPin(enOldPin);
            requestMessage.getBody().setUserType("USER_TYPE");

            String enNewHalfPin = enNewPin.substring(enNewPin.length() / 2);
            requestMessage.getBody().setNewPin(enNewHalfPin);
        }
        // setOldPin carries the same value as the type-specific old-PIN field chosen above.
        requestMessage.getBody().setOldPin(enOldPin);

        String message = utils.sendMessage(serverInfo,requestMessage);
        if(message == "" || message.equals(null)){
            return ResultCode.SAR_SERVERCOMMERR;
        }
        try {
            Gson gson = new Gson();
            returnData data = gson.fromJson(message,returnData.class);
            PHlog.log(tag,"SKF_ChangePIN: 服务端返回值："+message);
            ResultCode resultCode =HttpInfo.toResultCode(data);
            // A nonzero status from the reply is returned directly, without touching retryCount or
            // the counter file.
            if (resultCode.value != 0){
                return resultCode;
            }
            String result = data.getBody().getCode();
            if(result.equals("0")){//成功,需要更新本地的pin文件
                String enHalfPin = enNewPin.substring(0, enNewPin.length() / 2);
                //修改本地的txt文件
                if(admin != 0){
                    utils.updatePinFile(applicationDir.getAbsolutePath(),enHalfPin,retry[0],retry[1]);
                }
                retryCount.setValue(retry[1]);
                return ResultCode.SAR_OK;
            }else{
                //更新retry[1]
                retryCount.setValue(retry[1]-1);
                utils.updateRetryCounts(applicationDir.getAbsolutePath(),retry[0]+1,retryCount.getValue());
                return ResultCode.SAR_PINERR;
            }
        }catch (Exception e){
            retryCount.setValue(retry[1]);
            return ResultCode.SAR_SERVERCOMMERR;
        }
    }

    //skf_unblock
    @Override
    public ResultCode verifyPin(String admin, String pin, PLong retryCount) {
        String str0 = utils.encrypt(pin);
        String first = str0.substring(0, str0.length() / 2);
        String second = str0.substring(str0.length() / 2);
        //读取本地文件的错误次数，解锁时不检查剩余次数
        int[] retry = utils.readPinRetryInfo(applicationDir.getAbsolutePath());//0 index表示错误次数，1 index表示剩余的次数

        Message requestMessage = new Message();
        requestMessage.getHeader().setMessageType("13");
        requestMessage.getHeader().setVersion(HttpCode.getVersion());
        requestMessage.getHeader().setAppKey(HttpCode.getAppKey());
        requestMessage.getHeader().setStatusCode(HttpCode.getStatusCode());

        requestMessage.getBody().setAdminPin(utils.encrypt(admin));
        requestMessage.getBody().setNewPin(second);

        String appid = utils.readPinLine(applicationDir.getAbsolutePath());
        requestMessage.getBody().setAppId(appid);

        String message = utils.sendMessage(serverInfo,requestMessage);
        if(message == "" || message.equals(null) ){
            retryCount.setValue(retry[1]);//若服务器连接失败，则返回本地的剩余错误次数
            return ResultCode.SAR_SERVERCOMMERR;
        }
        try {
            Gson gson = new Gson();
            returnData data = gson.fromJson(message,returnData.class);
            PHlog.log(tag,"SKF_UnblockPIN: 服务端返回值："+message);
            ResultCode resultCode =HttpInfo.toResultCode(data);

            // A failed status is returned here without setting retryCount, unlike the other
            // failure paths, which report the local remaining count.
            if (resultCode.value != 0){
                return resultCode; //服务端请求解锁失败
            }

            String result = data.getBody().getCode();
            if(result.equals("0")){
                //成功
                PHlog.log(tag,"SKF_UnblockPIN: RetryTime："+maxRetries);
                retryCount.setValue(maxRetries);//修改内存情况下的剩余错误次数
                //修改本地文件的剩余错误次数
                utils.updatePinFile(applicationDir.getAbsolutePath(),first,0,maxRetries);
                return ResultCode.SAR_OK;
            }else{
                //更新失败不需要更新本地错误次数
                retryCount.setValue(retry[1]);
                return ResultCode.SAR_FAIL;
            }

        }catch (Exception e){
            retryCount.setValue(retry[1]);
            return ResultCode.SAR_SERVERCOMMERR;
        }
    }

    @Override
    public ResultCode logout() {//将applicationDir置为无效值
        applicationDir = null;
        return ResultCode.SAR_OK;//只将前面的置为无效值，后面不进行删除；
    }

    /**
     * Generates an ECC key pair through the local CoreLib on device handle 0 with a bit length of
     * 256, and fills the caller's blobs with the result. Both blobs must be non-null, or
     * SAR_OBJERR is returned before any generation. A nonzero library result becomes
     * SAR_GENRANDERR. X is copied from bytes 36–67 and Y from bytes 100–131 of the public
     * structure. The private value is copied from bytes 36–67 of the private structure.
     */
    public ResultCode generateKeyPair(Algorithm algorithm, ECCPrivateKeyBlob eccPrivateKeyBlob, ECCPublicKeyBlob eccPublicKeyBlob){
        if (eccPrivateKeyBlob == null || eccPublicKeyBlob == null)
        {
            return ResultCode.SAR_OBJERR;
        }

        //此处调用的是本地对象，与服务端无关
        CoreLib coreLib = new CoreLib();

        int deviceHandle = 0;
        PKI_DATA pkiKeyData = new PKI_DATA();
        PKI_DATA priKeyData = new PKI_DATA();
        long left = coreLib.SDF_GenerateKeyPair_ECC(deviceHandle,algorithm.value(),256,pkiKeyData,priKeyData);
        if(left != 0){
            return ResultCode.SAR_GENRANDERR;
        }
        PHlog.log(tag,"SDF_GenerateKeyPair_ECC_PartOne: 公钥原文："+pkiKeyData.getLength());
        PHlog.log(tag,"SDF_GenerateKeyPair_ECC_PartOne: 私钥原文："+priKeyData.getLength());
        PHlog.log(tag,"SDF_GenerateKeyPair_ECC_PartOne: 公钥原文："+ HextoString.bytesToHex(pkiKeyData.getData()));
        // The key pair goes to the caller's blobs, read from the SDF structures as
        // ILocalContainerimp reads them.
        byte[] pubKey_x = new byte[32];
        byte[] pubKey_y = new byte[32];
        System.arraycopy(pkiKeyData.getData(), 36, pubKey_x, 0, 32);
        System.arraycopy(pkiKeyData.getData(), 100, pubKey_y, 0, 32);
        byte[] priKey_d = new byte[32];
        System.arraycopy(priKeyData.getData(), 36, priKey_d, 0, 32);
        eccPublicKeyBlob.setX(pubKey_x);
        eccPublicKeyBlob.setY(pubKey_y);
        eccPrivateKeyBlob.setPrivateKey(priKey_d);

        return ResultCode.SAR_OK;
    }

}
