/*
 * Pairs one Message_Header with one Message_Content, which are created together in the constructor
 * so both getters return non-null objects until a setter replaces them, possibly with null.
 */
package com.melvinix.securecore.bean;

public class Message {
    Message_Header header;
    Message_Content content;

    public Message() {
        super();
        header = new Message_Header();
        content = new Message_Content();
    }

    public Message_Content getContent() {
        return content;
    }

    public Message_Header getHeader() {
        return header;
    }

    public void setContent(Message_Content content) {
        this.content = content;
    }

    public void setHeader(Message_Header header) {
        this.header = header;
    }
}
