/*
 * Wraps the local BASE64Decoder and BASE64Encoder; encoding strips every carriage return and line
 * feed, so the result is one unbroken line.
 */
package com.melvinix.securecore.utils;

import java.io.IOException;

/**base64编码和解码的操作
 */
public class Base64Code {
	
	
	public static byte[] decodeBase64(String str) throws IOException {   
        BASE64Decoder decoder = new BASE64Decoder();   
        return decoder.decodeString(str);   
    } 
	public static String encodeBase64(byte[] str) throws IOException {   
        BASE64Encoder encoder = new BASE64Encoder();
        //回车和换行去掉
        return encoder.encodeToString(str).replaceAll("\\\r", "").replaceAll("\\\n","");   
    } 

}
