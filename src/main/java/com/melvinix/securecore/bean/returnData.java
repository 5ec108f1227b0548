/*
 * Bundles a ReturnHeader and a ReturnContent as one message. Both start as new empty objects, so
 * the getters return non-null values until a setter replaces them.
 */
package com.melvinix.securecore.bean;

public class returnData{
	ReturnHeader header = new ReturnHeader();
	ReturnContent content = new ReturnContent();

	public ReturnContent getContent() {
		return content;
	}

	public ReturnHeader getHeader() {
		return header;
	}


	public void setContent(ReturnContent content) {
		this.content = content;
	}

	public void setHeader(ReturnHeader header) {
		this.header = header;
	}

	@Override
	public String toString(){
		return "message_header:"+header.toString()+"message_content:"+content.toString();
	}
}
