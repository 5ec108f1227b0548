/*
 * Keeps a per-install identity and a small on-disk PIN record, and checks a PIN first locally and
 * then with a server. The record is a file named pinid under a folder the caller gives, with four
 * lines: userAK, stored PIN half, error count and retries left. createPinFile writes the file,
 * updatePinFile and updateRetryCounts rewrite it, and the read methods pick lines by position.
 * checkPinWithServer runs the password through encrypt, matches the first half of the hex result
 * against line two, then posts the second half through sendMessage and parses the JSON reply with
 * the shared gson.
 */
package com.melvinix.securecore.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.melvinix.securecore.bean.HttpCode;
import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.returnData;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;
import java.util.regex.Pattern;

public class ApplicationAndContainerUtils {

    /**
     * Process-wide cache filled by the first successful getInstallationId call; later calls return
     * it without touching the file, whatever Context they pass.
     */
    private static String installationId = null;
    private static final String INSTALLATION_FILE_NAME = "INSTALLATION";

    /**
     * 返回本机安装标识(首次调用时生成随机UUID并保存到文件)
     */
    public synchronized static String getInstallationId(Context context) {
        // The file is written only when missing and then read back, so an id saved by an earlier
        // run wins over a new UUID.
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION_FILE_NAME);
            try {
                if (!installation.exists())
                    writeInstallationId(installation);
                installationId = readFileText(installation);
            } catch (Exception e) {
                // Any failure to create or read the file surfaces as an unchecked exception and
                // leaves the cache null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readFileText(File installation)  throws IOException {
        // Reads the whole file in one go, sized by its length, and decodes it with the platform
        // default charset; the stored id is the 36-character UUID string.
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    // 检查pin码
    public boolean checkPinWithServer(ServerInfo serverInfo, String userid, String pwd, String pinpath) {
        // Line two of the pin file; it is null when the file is missing or short, and the equals
        // check below then fails.
        String pincode = readPinHash(pinpath);
        String pin = encrypt(pwd);
        // encrypt returns a hex string; for a 64-character result, characters 0 to 31 are compared
        // locally and 32 to 63 go to the server, and with an odd length the extra character lands
        // in the second half.
        String len = pin.substring(0,pin.length() / 2); //加密读文件中的pin码
        String second = pin.substring(pin.length() / 2); //服务端验证的pin码

        if(!len.equals(pincode)) {
            return false;
        }

        Message msg = new Message();
        msg.getAuthContent().setUserId(userid);
        msg.getAuthContent().setPin(second);
        msg.getDataHeader().setVersion(HttpCode.getVersion());
        msg.getDataHeader().setAppKey(HttpCode.getAppKey());
        msg.getDataHeader().setStatusCode(HttpCode.getStatusCode());
        msg.getDataHeader().setRequestCode("11");

        String msgRes = sendMessage(serverInfo, msg);   // 发送消息并接收服务器返回的消息
        // sendMessage returns an empty or partial string when the request fails; a reply that
        // parses to null counts as a failed check.
        returnData data = gson.fromJson(msgRes, returnData.class);
        if (data == null) {
            return false;
        }
        String retCode = data.getHeader().getRetCode();

        // Only a return code of exactly "0" counts as success.
        return retCode.equals("0");

    }

    /**
     * Makes the same compute call as encrypt, but with a private key parsed from the hex string
     * keyb; the input is the platform-default bytes of data, and the output is returned as
     * lowercase hex.
     */
    public String decrypt(String keyb, String data) {
        SM2 sm2 = SM2.create();
        String userid = "1234567812345678"; //userid 16为
        PKI_DATA indata = new PKI_DATA(data.getBytes());
        PKI_DATA users = new PKI_DATA(userid);
        PKI_DATA decodedData = new PKI_DATA();
        byte[] keyBytes = HextoString.parseHex(keyb);
        PKI_DATA userPri = new PKI_DATA(keyBytes);
        sm2.digest.compute(indata,userPri ,users ,decodedData);
        return HextoString.encodeHexLower(decodedData.getData());
    }

    /**
     * Feeds the password bytes and the fixed 16-character id to compute and returns the output as
     * lowercase hex; checkPinWithServer and encryptedSecondHalf split this string in half.
     */
    public String encrypt(String password) {
        SM2 sm2 = SM2.create();
        String userid = "1234567812345678"; //userid 16为
        PKI_DATA indata = new PKI_DATA(password.getBytes());
        PKI_DATA userid_2 = new PKI_DATA(userid);
        PKI_DATA data = new PKI_DATA();
        PKI_DATA publicKey = new PKI_DATA();
        sm2.digest.compute(indata,publicKey ,userid_2 ,data);
        String b_data = HextoString.encodeHexLower(data.getData());
        return b_data;
    }

    int retryCount = 999;
    /**
     * Returns {error count, retries left} from lines three and four, or null if the file cannot be
     * opened or read. A missing or non-numeric line falls back to 0 errors and 6 retries, because
     * readLine returns null past the end and parseInt then throws.
     */
    public int[] readPinRetryInfo(String pinpath) {
        int[] retries = new int[2];
        File f = new File(pinpath, "pinid");
        String error = null, left = null;
        try {
            BufferedReader pinFileReader = new BufferedReader(new FileReader(f));
            pinFileReader.readLine();
            pinFileReader.readLine();
            error = pinFileReader.readLine();  //第三行是错误次数
            PHlog.log("错误次数:" + error);
            left = pinFileReader.readLine(); //第四行是剩余几次
            pinFileReader.close();
            PHlog.log("剩余重试次数:" + left);
            try {
                retries[0] = Integer.parseInt(error);
            }catch(Exception ignore) {
                retries[0] = 0;
            }
            try {
                retries[1] = Integer.parseInt(left);
            }catch(Exception ignore) {
                retries[1] = 6;
            }
        }catch(FileNotFoundException ffe) {
            ffe.printStackTrace();
            return null;
        } catch(IOException ie) {
            ie.printStackTrace();
            return null;
        }

        return retries;
    }

    public String getDeviceId(Context context) {
        // Throws unless READ_PHONE_STATE is granted, so callers must obtain that permission first.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("未获取到权限");
        }

        TelephonyManager phoneMgr  = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Prefers the telephony id, then Build.SERIAL, then the installation id when both of those
        // are null or empty.
        String deviceId = phoneMgr.getDeviceId()!=null ? phoneMgr.getDeviceId() : Build.SERIAL;

        if(deviceId==null || deviceId.equals("")){
            deviceId=getInstallationId(context);
        }

        return deviceId;
    }

    /**
     * Skips line one and returns line two, the stored PIN half, or null when the file is missing
     * or unreadable.
     */
    public String readPinHash(String pinpath) {
        File f = new File(pinpath, "pinid");
        String hashPIN = null;
        try {
            BufferedReader pinFileReader = new BufferedReader(new FileReader(f));
            pinFileReader.readLine();//第一行是userAK
            hashPIN = pinFileReader.readLine();
            pinFileReader.close();
        } catch(FileNotFoundException ffe) {
            ffe.printStackTrace();
        } catch(IOException ie) {
            ie.printStackTrace();
        }
        return hashPIN;
    }

    /**
     * Returns only line one, the userAK, or null on failure.
     */
    public String readPinLine(String pinpath) {
        File f = new File(pinpath, "pinid");
        String hashPIN = null;
        try {
            BufferedReader pinFileReader = new BufferedReader(new FileReader(f));
            hashPIN = pinFileReader.readLine();
            pinFileReader.close();
        } catch(FileNotFoundException ffe) {
            ffe.printStackTrace();
        } catch(IOException ie) {
            ie.printStackTrace();
        }
        return hashPIN;
    }

    /**
     * Gives the same half that checkPinWithServer sends to the server, so callers get that part
     * without repeating the split.
     */
    public String encryptedSecondHalf(String pwd) {
        String encrypt =encrypt(pwd);
        String last = encrypt.substring(encrypt.length()/2);
        return last;
    }

    /**
     * Accepts 1 to 64 characters drawn from ASCII letters, digits, underscore, dot, hyphen and the
     * CJK range U+4E00 to U+9FA5, so an empty string fails; isValidIdentifier applies the
     * identical pattern.
     */
    public boolean isValidName(String name) {
        String namePattern = "[a-zA-Z0-9_\\.\\-\\u4e00-\\u9fa5]{1,64}";//定义字符串的模式
        Pattern matcher = Pattern.compile(namePattern);
        return matcher.matcher(name).matches();
    }
    public boolean isValidIdentifier(String indentifier) {
        String PIN = "[a-zA-Z0-9_\\.\\-\\u4e00-\\u9fa5]{1,64}";//定义字符串的模式
        Pattern matcher = Pattern.compile(PIN);
        return matcher.matcher(indentifier).matches();
    }
    /**
     * Accepts 1 to 32 ASCII letters or digits and no other symbols.
     */
    public boolean isAlphanumeric32(String authpin) {
        String PIN = "[0-9a-zA-Z]{1,32}";//定义字符串的模式
        Pattern matcher = Pattern.compile(PIN);
        return matcher.matcher(authpin).matches();
    }

    /**
     * Posts the form body JsonString=<json> to scheme + host + ":" + port + API path and returns
     * the reply lines joined with no separators. Any exception is printed and swallowed, so the
     * caller gets an empty string, or whatever arrived before the failure, instead of an error.
     */
    public String sendMessage(ServerInfo serverInfo, Message msg) {
        String host = serverInfo.getHost();
        String port = String.valueOf(serverInfo.getPort());
        String api = HttpCode.getApiPath();
        String url = HttpCode.getScheme()+host+":"+port+api;
        PHlog.log("ILocalContainerimp", "sendMessageToServerInfo: ：" + url);
        String param = "JsonString="+new Gson().toJson(msg);
        // 消息中可能含有pin码信息,只记录长度
        PHlog.log("ILocalContainerimp", "message: ：" + param.length());
        String s_res = "";
        PrintWriter out = null;
        BufferedReader in = null;
        try {
            URL realUrl = new URL(url);
            if ("https".equalsIgnoreCase(realUrl.getProtocol())) {
                SslUtils.setupHttps();
            }

            URLConnection conn = realUrl.openConnection();
            //set conn

            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // With output enabled, the body written below becomes the request body, so the request
            // goes out as a POST.
            conn.setDoOutput(true);
            conn.setDoInput(true);

            //get OutputStream
            out = new PrintWriter(conn.getOutputStream());
            out.print(param);
            out.flush();

            //get InputStream
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));

            String line;
            while((line = in.readLine()) != null) {
                s_res += line;
            }
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if(out!=null)
                    out.close();
                if(in != null) {
                    in.close();
                }
            }catch(IOException ee) {
                ee.printStackTrace();
            }
        }
        return s_res;
    }

    /**
     * Keeps line one and replaces the PIN and both counters, returning "0" on success and null on
     * an IO failure. The reader is closed before the FileWriter opens, because the writer
     * truncates this same file and line one must already be held in memory.
     */
    public String updatePinFile(String pinPath, String pin, int errorRetryCount, int retryCount) {
        File f = new File(pinPath, "pinid");
        String userAK = null;
        String ret = null;
        try {
            BufferedReader pinFileReader = new BufferedReader(new FileReader(f));
            userAK = pinFileReader.readLine();
            pinFileReader.close();
            FileWriter w = new FileWriter(f);
            w.write(userAK);
            w.write("\n");
            w.write(pin);
            w.write("\n");
            w.write(""+errorRetryCount);
            w.write("\n");
            w.write("" + retryCount);
            w.flush();
            w.close();
            ret = "0";
        } catch(FileNotFoundException ffe) {
            ffe.printStackTrace();
        } catch(IOException ie) {
            ie.printStackTrace();
        }

        return ret;
    }

    /**
     * Writes the layout only when no file exists. Otherwise it returns "alreadyexist" and leaves
     * the file untouched; a failed write returns "error". The last line has no trailing newline,
     * and readLine still returns it.
     */
    public String createPinFile(String userAK, String pinPath, String pin, int errorRetryCount, int retryCount) {
        File f = new File(pinPath, "pinid");
        if(!f.exists()) {
            try {
                f.createNewFile();

                FileWriter w = new FileWriter(f);
                // Writes the same four-line layout that the read methods index by position:
                // userAK, PIN, error count, retries left.
                w.write(userAK);
                w.write("\n");
                w.write(pin);
                w.write("\n");
                w.write(""+errorRetryCount);
                w.write("\n");
                w.write("" + retryCount);
                w.flush();
                w.close();
            }catch(IOException ie) {
                ie.printStackTrace();
                return "error";
            }
        } else {
            return "alreadyexist";
        }

        return "0";
    }

    /**
     * Like updatePinFile, but keeps lines one and two and replaces only the two counters; it
     * returns "0" on success or null on failure.
     */
    public String updateRetryCounts(String pinPath, int errorRetryCount, int retryCount) {
        File f = new File(pinPath, "pinid");
        String userAK = null;
        String hashPIN = null;
        String ret = null;
        try {
            BufferedReader r = new BufferedReader(new FileReader(f));
            userAK = r.readLine();
            hashPIN = r.readLine();
            r.close();

            FileWriter w = new FileWriter(f);
            w.write(userAK);
            w.write("\n");
            w.write(hashPIN);
            w.write("\n");
            w.write(""+errorRetryCount);
            w.write("\n");
            w.write("" + retryCount);
            w.flush();
            w.close();
            ret = "0";
        } catch(FileNotFoundException ffe) {
            ffe.printStackTrace();
        } catch(IOException ie) {
            ie.printStackTrace();
        }

        return ret;
    }

    /**
     * Shared parser for server replies in checkPinWithServer; sendMessage builds its own Gson for
     * the outgoing request.
     */
    Gson gson = new Gson();

}
