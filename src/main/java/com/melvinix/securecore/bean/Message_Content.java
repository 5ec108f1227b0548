/*
 * Plain data holder for fourteen string fields of a message body, each starting as null. Getters
 * return whatever reference was last stored and setters store the argument as given, with no
 * validation, copying or conversion. Nothing here ties one field to another, so filling fields
 * such as timestamp, nonce or signature consistently is left to the callers.
 */
package com.melvinix.securecore.bean;

public class Message_Content {
    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * without going through the setters.
     */
    String name;
    String idNo;
    String mobile;
    String type;
    String body;
    String version;
    String timestamp;
    String nonce;
    String signature;
    String sequence;
    String channel;
    String remark;
    String result;
    String extra;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    public String getSignature() {
        return signature;
    }

    public String getSequence() {
        return sequence;
    }

    public String getVersion() {

        return version;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getMobile() {
        return mobile;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Passing null clears the field, and any text is accepted as is.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
