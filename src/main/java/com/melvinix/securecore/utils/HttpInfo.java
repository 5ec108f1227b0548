/*
 * Turns the numeric error code string in a server response header into a ResultCode, matching
 * single values and one range.
 */
package com.melvinix.securecore.utils;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.returnData;

public class HttpInfo {
	
	
	public static ResultCode toResultCode(returnData data) {
		ResultCode result = ResultCode.SAR_OK;
		try {
			// A non-numeric code, or a missing data object or header, throws here, and the catch
			// turns that into SAR_SERVERPARSERESPONSEERR.
			int error = Integer.parseInt(data.getHeader().getErrorCode());
			if(error==0){
				result = ResultCode.SAR_OK;
			} else if(error<20000){
				result = ResultCode.SAR_SERVER_INVALIDPARAMERR;
			} else if(error==20001){
				result = ResultCode.SAR_SERVER_NO_RECORD;
			} else if(error==20002){//参数错误 
				result = ResultCode.SAR_SERVER_INVALIDPARAMERR;
			} else if(error==20003){//加密错误
				result = ResultCode.SAR_SERVER_ENCRYPT_ERR;
			} else if(error==20004){//产生随机数错误
				result = ResultCode.SAR_SERVER_GEN_RANDOM;
			}else if(error==20005){//hash计算错误
				result = ResultCode.SAR_SERVER_HASH_ERR;
			}else if(error==20006){//base64解码错误
				result = ResultCode.SAR_SERVER_BASE64_ERR;
			}
			else if(error==20007){//解密错误
				result = ResultCode.SAR_SERVER_DECRYPT_ERR;
			}else if(error==20008){//PIN 码不正确
				result = ResultCode.SAR_PININCORRECT;
			}else if(error==20009){
				result = ResultCode.SAR_PININCORRECT;
			}else if(error==20010){//PIN码已达到上限不可再次尝试
				result = ResultCode.SAR_SERVER_MAX_PINID;
			}else if(error==20011){//产生密钥对错误
				result = ResultCode.SAR_SERVER_GENKEY_ERR;
			}else if(error==20012){//签名错误
				result = ResultCode.SAR_SERVER_SIGN_ERR;
			}else if(error==20014){//PIN码已被锁定
				result = ResultCode.SAR_PINLOCKED;
			}
			else if(error==30001){//证书申请错误
				result = ResultCode.SAR_SERVER_PKISERVER_ERR;
			}else if(error==30002){//数据库操作错误
				result = ResultCode.SAR_SERVER_DB_ERR;
			}
			else if(error==40000){//未知错误
				result = ResultCode.SAR_SERVER_UNKNOWNERR;
			}
			else{
				result = ResultCode.SAR_SERVER_UNKNOWNERR;
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = ResultCode.SAR_SERVERPARSERESPONSEERR;
		}
		return result;
	}

}
