/*
 * A file's name, size, and read and write rights, set only through setters; nothing in the class
 * reads them back.
 */
package com.melvinix.securecore.bean;

public class FileAttribute {
    private String fileName;
    private int fileSize;
    private int readRights;
    private int writeRights;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setReadRights(int readRights) {
        this.readRights = readRights;
    }

    public void setWriteRights(int writeRights) {
        this.writeRights = writeRights;
    }
}
