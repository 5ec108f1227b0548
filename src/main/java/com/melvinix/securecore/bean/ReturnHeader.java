/*
 * Holds the header part of a returned message: a business id, a version, an error code and error
 * info, all kept as strings with matching getters and setters.
 */
package com.melvinix.securecore.bean;

public class ReturnHeader {
	String bussId;
	String version;
	/**
	 * The error code is kept as text; nothing in this class converts it to a ResultCode.
	 */
	String errorCode;
	String errorInfo;


	public ReturnHeader() {
	}

	@Override
	public String toString() {
		return "Buss_id:" + bussId + " version:" + version +
				" ErrorCode:" + errorCode + " ErrorInfo:" + errorInfo;
	}

	public String getBussId() {
		return bussId;
	}

	public void setBussId(String bussId) {
		this.bussId = bussId;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
