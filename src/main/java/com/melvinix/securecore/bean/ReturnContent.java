/*
 * Holds the content part of a returned message as six string fields, with a getter and setter for
 * each. Its toString prints all six, labelling id as ID and pinId as PIN_ID.
 */
package com.melvinix.securecore.bean;

/**
 * The fields have package access, so classes in this package can read or set them without the
 * accessors. Each field starts as null, and toString prints null for any field not set.
 */
public class ReturnContent{
	String id;
	String pubKey;

	String R;
	String S2;
	String S3;

	String pinId;

	@Override
	public String toString(){
		return "ReturnContent{" +
				"ID='" + id + '\'' +
				", pubKey='" + pubKey + '\'' +
				", R='" + R + '\'' +
				", S2='" + S2 + '\'' +
				", S3='" + S3 + '\'' +
				", PIN_ID='" + pinId + '\'' +
				'}';
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getPinId() {
		return pinId;
	}

	public void setPinId(String pinId) {
		this.pinId = pinId;
	}

	public String getPubKey() {
		return pubKey;
	}

	public void setPubKey(String pubKey) {
		this.pubKey = pubKey;
	}

	public String getR(){return R;}

	public void setR(String r) {
		R = r;
	}

	public String getS2() {
		return S2;
	}

	public void setS2(String s2) {
		S2 = s2;
	}

	public String getS3() {
		return S3;
	}

	public void setS3(String s3) {
		S3 = s3;
	}



}
