/*
 * Defines the status codes used across the package as an enum, each constant carrying a 32-bit int
 * code that value() returns. toString switches on that code to give a Chinese description instead
 * of the constant's name. The static ErrorCode maps a long status number onto one of three
 * constants. Success is 0, and every other code has 0x0A in its top byte. The following hex digits
 * group the codes by layer, from common and device errors at 0x0A000xxx up to SM2 errors at
 * 0x0A006xxx.
 */
package com.melvinix.securecore.bean;

import com.melvinix.securecore.utils.ResultCodeUtils;

public enum ResultCode {
	/*公共模块*/
	SAR_OK(0x00000000),
	/**
	 * Common and device-management codes share one consecutive hex run, 0x0A000001 to 0x0A000032.
	 * A new constant here needs its own case in toString, or toString returns its fallback text.
	 */
	SAR_FAIL(0x0A000001),
	SAR_UNKNOWNERR(0x0A000002),
	SAR_NOTSUPPORTYETERR(0x0A000003),
	SAR_FILEERR(0x0A000004),
	SAR_INVALIDHANDLEERR(0x0A000005),  
	SAR_INVALIDPARAMERR(0x0A000006),
	SAR_READFILEERR(0x0A000007),
	SAR_WRITEFILEERR(0x0A000008),

	/*设备管理层*/
	SAR_NAMELENERR(0x0A000009),
	SAR_KEYUSAGEERR(0x0A00000A),
	SAR_MODULUSLENERR(0x0A00000B),
	SAR_NOTINITIALIZEERR(0x0A00000C),
	SAR_OBJERR(0x0A00000D),
	SAR_MEMORYERR(0x0A00000E),
	SAR_TIMEOUTERR(0x0A00000F),
	SAR_INDATALENERR(0x0A000010),
	SAR_INDATAERR(0x0A000011),
	SAR_GENRANDERR(0x0A000012),
	SAR_HASHOBJERR(0x0A000013),
	SAR_HASHERR(0x0A000014),
	SAR_GENRSAKEYERR(0x0A000015),
	SAR_RSAMODULUSLENERR(0x0A000016),
	SAR_CSPIMPORTPUBKEYERR(0x0A000017),
	SAR_RSAENCERR(0x0A000018),
	SAR_RSADECERR(0x0A000019),
	SAR_HASHNOTEQUALERR(0x0A00001A),
	SAR_KEYNOTFOUNDERR(0x0A00001B),
	SAR_CERTNOTFOUNDERR(0x0A00001C),
	SAR_NOTEXPORTERR(0x0A00001D),
	SAR_DECRYPTPADERR(0x0A00001E),
	SAR_MACLENERR(0x0A00001F),
	SAR_BUFFERTOOSMALL(0x0A000020),
	SAR_KEYINFOTYPEERR(0x0A000021),
	SAR_NOTEVENTERR(0x0A000022),

	SAR_DEVICEREMOVEDERR(0x0A000023),
	SAR_PININCORRECT(0x0A000024),
	SAR_PINLOCKED(0x0A000025),
	SAR_PININVALID(0x0A000026),
	SAR_PINLENRANGE(0x0A000027),
	SAR_USERALREADYLOGGEDIN(0x0A000028),
	SAR_USERPINNOTINITIALIZED(0x0A000029),
	SAR_USERTYPEINVALID(0x0A00002A),
	SAR_APPLICATIONNAMEINVALID(0x0A00002B),
	SAR_APPLICATIONEXISTS(0x0A00002C),
	SAR_USERNOTLOGGEDIN(0x0A00002D),
	SAR_APPLICATIONNOTEXISTS(0x0A00002E),
	SAR_FILEALREADYEXISTS(0x0A00002F),
	SAR_NOROOM(0x0A000030),
	SAR_FILENOTEXISTS(0x0A000031),
	SAR_REACHMAXCONTAINERCOUNT(0x0A000032),

	/*业务服务层*/
	SAR_DEVICENOTEXIST(0X0A001001),
	/**
	 * Business-service codes begin at 0x0A001001 and skip 0x0A001002 and 0x0A001003, so
	 * SAR_CONTAINERNOTEXIST follows SAR_DEVICENOTEXIST at 0x0A001004.
	 */
	SAR_CONTAINERNOTEXIST(0X0A001004),
	SAR_CONTAINERALREADYEXIST(0X0A001005),
	/**
	 * toString gives SAR_PINERR the same description as SAR_PININCORRECT, so the text alone does
	 * not tell the two apart; compare value() or the constant instead.
	 */
	SAR_PINERR(0X0A001006),
	SAR_USERCANCELERR(0X0A001007),
	SAR_APPLICATIONALREADYOPENED(0X0A001008),
	SAR_CONTAINERALREADYOPENED(0X0A001009),
	SAR_ENCRYPTERR(0X0A00100A),
	SAR_ENCRYPTPADERR(0X0A00100B),
	SAR_DECRYPTERR(0X0A00100C),
	SAR_PARSEERR(0X0A00100D),
	SAR_GENROOTERR(0X0A00100E),
	SAR_COMPUTEERR(0X0A00100F),
	SAR_HARDWAREERR(0X0A001010),
	SAR_DATAKEYERR(0X0A001011),
	SAR_NOTAUTHORIZED(0X0A001012),
	SAR_NOTSUPPORTALG(0X0A001013),
	SAR_CONTAINERTYPEERR(0X0A001014),
	SAR_KEYALREADYEXISTS(0X0A001015),
	SAR_ALREADYCLOSED(0X0A001016),
	SAR_MAXOPENEDCIPHEROBJCOUNT(0X0A001017),

	/*密码服务接口*/
	SAR_SERVERCOMMERR(0X0A002000),
	SAR_SERVERPARAMMISSING(0X0A002001),
	SAR_SERVERFAILEDSPECIFIED(0X0A002002),
	SAR_SERVERITEMNOTFOUND(0X0A002003),
	SAR_SERVERNOMORESERVICE(0X0A002004),
	SAR_SERVERNOLOGINAUTH(0X0A002005),
	SAR_SERVERDBERROR(0X0A002006),
	SAR_SERVERVERSIONERROR(0X0A002008),
	SAR_SERVEROPCODEERROR(0X0A002009),
	SAR_SERVERUNKNOWNERROR(0X0A00200A),

	/* 与协作端进行通信过程中的错误*/
	SAR_SERVERCREATESOCKETERR(0X0A002101),					//创建SOCKET失败，无法连接协作端
	SAR_SERVERCONNECTERR(0X0A002102),						//连接协作端失败
	SAR_SERVERSENDERR(0X0A002103),							//向协作端发送数据失败
	SAR_SERVERRECVERR(0X0A002104),							//从协作端收取数据失败
	SAR_SERVERRELEASESOCKETERR(0X0A002105),				 	//释放与协作端的连接失败
	SAR_SERVERLISTEMPTY(0X0A002106),						//可选择的协作端列表为空
	SAR_SERVERNOTAVAILABLE(0X0A002107),						//无法连接到可用的协作端
	SAR_SERVERMAKEREQUESTERR(0X0A002108),					//生成请求消息失败
	SAR_SERVERPARSERESPONSEERR(0X0A002109),					//解析协作端响应消息失败

	//种子密钥处理
	SAR_KEYBACKUPDATAERR(0X0A003001),
	SAR_ROOTKEYALREADYEXIST(0X0A003002),
	SAR_ROOTKEYBACKUPNONEXIST(0X0A003003),

	//同步错误
	SAR_THREADSYNCHRONIZEERR(0X0A004000),

	//服务器错误
	SAR_SERVER_INVALIDPARAMERR(0X0A005001),	 	// "协作端参数错误"
	SAR_SERVER_NO_RECORD(0X0A005002),	 		// "协作端找不到对应记录"
	SAR_SERVER_ENCRYPT_ERR(0X0A005003),	 		// "协作端加密失败"
	SAR_SERVER_GEN_RANDOM(0X0A005004),	 		// "协作端随机数生成失败"
	SAR_SERVER_HASH_ERR(0X0A005005),	 		// "协作端哈希失败"
	SAR_SERVER_BASE64_ERR(0X0A005006),	 		// "协作端Base64编码失败"
	SAR_SERVER_DECRYPT_ERR(0X0A005007),	 		// "协作端解密失败"
	SAR_SERVER_PININCORRECT(0X0A005008),	 	// "协作端Pin码校验失败"
	SAR_SERVER_MAX_PINID(0X0A005009),	 		// "协作端PIN_ID已到最大值"
	SAR_SERVER_GENKEY_ERR(0X0A005010),	 		// "协作端生成密钥失败"
	SAR_SERVER_SIGN_ERR(0X0A005011),	 		// "协作端签名失败"
	/**
	 * SAR_SERVER_PKISERVER_ERR has the same description as SAR_SERVER_SIGN_ERR, and
	 * SAR_SERVER_VERIFY_RR has the same one as SAR_SERVER_UNKNOWNERR, both in the trailing
	 * comments and in toString.
	 */
	SAR_SERVER_PKISERVER_ERR(0X0A005012),	 	// "协作端签名失败"
	SAR_SERVER_DB_ERR(0X0A005013),	 			// "协作端密码机运算错误"
	SAR_SERVER_UNKNOWNERR(0X0A005014),	 		// "协作端未知错误"
	SAR_SERVER_VERIFY_RR(0X0A005015),	 		// "协作端未知错误"

	//国密SM2算法
	SAR_GENKEYERR(0X0A006001),	 				// "密钥生成错误"
	SAR_SM2_COMPUTEERR(0X0A006002),	 			// "SM2计算失败"
	SAR_MAX_TIME(0X0A006003),	 				// "最大尝试次数"
	/**
	 * The semicolon ends the constant list; the fields and methods below belong to every constant.
	 */
	SAR_VERIFY_SIGN(0X0A006004);	 			// "SM2验证失败"

	/**
	 * Numeric code of the constant; the constructor overwrites the 0 initializer. Because the
	 * field is public, callers can also read it directly instead of through value().
	 */
	public int value = 0x00000000;
	private String TAG = "ResultCode";

	private ResultCode(int value) {
		this.value = value;
	}

	/**
	 * Returns the numeric code. toString switches on this value, so two constants with equal codes
	 * would get the same text.
	 */
	public final int value() {
		return this.value;
	}

	@Override
	public final String toString() {
		new ResultCodeUtils();
		switch (value()) {
			/*公共错误*/
			case 0x00000000:
				return "成功";
			case 0x0A000001:
				return "失败";
			case 0x0A000002:
				return "未知错误";
			case 0x0A000003:
				return "不支持的类型";
			case 0x0A000004:
				return "文件错误";
			case 0x0A000005:
				return "对象句柄不存在";
			case 0x0A000006:
				return "输入、请求中的参数错误";
			case 0x0A000007:
				return "读文件错误";
			case 0x0A000008:
				return "写文件错误";

			/*设备管理层*/
			case 0x0A000009:
				return "名称长度不合法";
			case 0x0A00000A:
				return "密钥用法错误";
			case 0x0A00000B:
				return "模数长度错误";
			case 0x0A00000C:
				return "未初始化";
			case 0x0A00000D:
				return "对象错误，参数为空";
			case 0x0A00000E:
				return "内存分配错误";
			case 0x0A00000F:
				return "超时";
			case 0x0A000010:
				return "输入数据长度错误";
			case 0x0A000011:
				return "输入数据错误";
			case 0x0A000012:
				return "生成随机数错误";
			case 0x0A000013:
				return "HASH对象错误";
			case 0x0A000014:
				return "HASH错误";
			case 0x0A000015:
				return "RSA密钥生成错误";
			case 0x0A000016:
				return "RSA模数长度错误";
			case 0x0A000017:
				return "导入公钥错误";
			case 0x0A000018:
				return "RSA加密错误";
			case 0x0A000019:
				return "RSA解密错误";
			case 0x0A00001A:
				return "HASH结果不一致";
			case 0x0A00001B:
				return "密钥不存在";
			case 0x0A00001C:
				return "证书不存在";
			case 0x0A00001D:
				return "未导出";
			case 0x0A00001E:
				return "解密填充部分时错误";
			case 0x0A00001F:
				return "MAC长度错误";
			case 0x0A000020:
				return "缓冲区长度不足";
			case 0x0A000021:
				return "密钥信息类型错误";
			case 0x0A000022:
				return "非事件错误";

			case 0x0A000023:
				return "设备已经移除";
			case 0x0A000024:
				return "PIN码错误";
			case 0x0A000025:
				return "PIN码已经锁定";
			case 0x0A000026:
				return "PIN码非法";
			case 0x0A000027:
				return "PIN码长度范围错误";
			case 0x0A000028:
				return "用户已经登录";
			case 0x0A000029:
				return "尚未初始化用户PIN码";
			case 0x0A00002A:
				return "用户类型不合法";
			case 0x0A00002B:
				return "应用名称不合法";
			case 0x0A00002C:
				return "应用已经存在";
			case 0x0A00002D:
				return "用户尚未登录";
			case 0x0A00002E:
				return "应用不存在";
			case 0x0A00002F:
				return "文件已经存在";
			case 0x0A000030:
				return "空间不足";
			case 0x0A000031:
				return "文件不存在";
			case 0x0A000032:
				return "容器数目达到上限";


			/*业务服务层*/
			case 0X0A001001:
				return "设备不存在";
			case 0X0A001004:
				return "容器不存在";
			case 0X0A001005:
				return "容器已经存在";
			case 0X0A001006:
				return "PIN码错误";
			case 0X0A001007:
				return "用户退出";
			case 0X0A001008:
				return "应用已经打开";
			case 0X0A001009:
				return "容器已经打开";
			case 0X0A00100A:
				return "加密失败";
			case 0X0A00100B:
				return "加密填充失败";
			case 0X0A00100C:
				return "解密失败";
			case 0X0A00100D:
				return "解析内容失败";
			case 0X0A00100E:
				return "根密钥生成计算失败";
			case 0X0A00100F:
				return "计算失败";
			case 0X0A001010:
				return "获取硬件信息失败";
			case 0X0A001011:
				return "本地数据密钥错误";
			case 0X0A001012:
				return "第三方应用尚未认证";
			case 0X0A001013:
				return "不支持的算法";
			case 0X0A001014:
				return "请求的操作与容器类型不一致";
			case 0X0A001015:
				return "密钥对已经存在";
			case 0X0A001016:
				return "对象已经关闭";
			case 0X0A001017:
				return "打开的密码对象数量已经达到允许的最大值";

			/*密码服务接口*/
			case 0X0A002000:
				return "与协作端通信出错";
			case 0X0A002001:
				return "客户端请求中参数错误";
			case 0X0A002002:
				return "协作端发生内部错误";
			case 0X0A002003:
				return "客户端所请求对象不存在";
			case 0X0A002004:
				return "协作端不能提供更多服务";
			case 0X0A002005:
				return "客户端未登录或未认证";
			case 0X0A002006:
				return "协作端数据库错误";
			case 0X0A002008:
				return "客户端请求的版本号错误";
			case 0X0A002009:
				return "客户端请求的操作码错误";
			case 0X0A00200A:
				return "协作端未知错误";

			/* 与协作端进行通信过程中的错误*/
			case 0X0A002101:
				return "创建SOCKET失败，无法连接协作端";
			case 0X0A002102:
				return "连接协作端失败";
			case 0X0A002103:
				return "向协作端发送数据失败";
			case 0X0A002104:
				return "从协作端收取数据失败";
			case 0X0A002105:
				return "释放与协作端的连接失败";
			case 0X0A002106:
				return "可选择的协作端列表为空";
			case 0X0A002107:
				return "无法连接到可用的协作端";
			case 0X0A002108:
				return "生成请求消息失败";
			case 0X0A002109:
				return "解析协作端响应消息失败";

			case 0X0A003001:
				return "备份的密钥数据错误";
			case 0X0A003002:
				return "根密钥已经存在";
			case 0X0A003003:
				return "根密钥没有备份";
			case 0x0000005E:
				return "根密钥没有备份";

			case 0X0A004000:
				return "线程同步发生错误";
			case 0x0000005F:
				return "线程同步发生错误";

			case 0X0A005001:
				return "协作端参数错误";
			case 0X0A005002:
				return "协作端找不到对应记录";
			case 0X0A005003:
				return "协作端加密失败";
			case 0X0A005004:
				return "协作端随机数生成失败";
			case 0X0A005005:
				return "协作端哈希失败";
			case 0X0A005006:
				return "协作端Base64编码失败";
			case 0X0A005007:
				return "协作端解密失败";
			case 0X0A005008:
				return "协作端Pin码校验失败";
			case 0X0A005009:
				return "协作端PIN_ID已到最大值";
			case 0X0A005010:
				return "协作端生成密钥失败";
			case 0X0A005011:
				return "协作端签名失败";
			case 0X0A005012:
				return "协作端签名失败";
			case 0X0A005013:
				return "协作端密码机运算错误";
			case 0X0A005014:
				return "协作端未知错误";
			case 0X0A005015:
				return "协作端未知错误";

			case 0X0A006001:
				return "密钥生成错误";
			case 0X0A006002:
				return "SM2计算失败";
			case 0X0A006003:
				return "最大尝试次数";
			case 0X0A006004:
				return "SM2验证失败";
		}
		// Fallback for a code with no case. Every constant declared above has a matching case, so
		// only a constant added without one reaches this line.
		return "未知错误码";
	}
	/**
	 * Maps a long status number to a constant by range only. 0 gives SAR_OK; any other value below
	 * 20000, negatives included, gives SAR_SERVER_INVALIDPARAMERR; everything else falls through
	 * to SAR_COMPUTEERR. Example: 150 and -5 both give SAR_SERVER_INVALIDPARAMERR, while 20000
	 * gives SAR_COMPUTEERR.
	 */
	public static ResultCode ErrorCode(long l){
		// Result returned when neither check below returns first.
		ResultCode ErrorCode = ResultCode.SAR_COMPUTEERR;
		try {
			// The zero check must come first: 0 is also below 20000, so without it success would
			// be reported as a parameter error.
			if (l == 0L){
				return ResultCode.SAR_OK;
			}
			if(l < 20000){
				return ResultCode.SAR_SERVER_INVALIDPARAMERR;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ErrorCode;

	}
}
