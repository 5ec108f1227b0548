/*
 * Holds four string header fields (sender, receiver, command and message id), each null until set,
 * with package access so classes in this package may also use them directly.
 */
package com.melvinix.securecore.bean;

public class Message_Header {
    String sender;
    String receiver;
    String command;
    String messageId;

    public String getCommand() {
        return command;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
