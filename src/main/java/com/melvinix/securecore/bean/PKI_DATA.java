/*
 * Wraps a byte array together with a separately stored length that decides emptiness, equality and
 * whether the string views return empty text. The byte-array constructors keep the array itself,
 * and the length is either its size or a value supplied by the caller. The string constructors
 * also fill utf8Data, which stays null for every other constructor.
 */
package com.melvinix.securecore.bean;

import java.io.UnsupportedEncodingException;

public class PKI_DATA {
    private int length;
    private byte[] data;
    private byte[] bytes;
    private byte[] utf8Data;




    

    public PKI_DATA() {
        length = 0;
        data = null;
    }

    public int getLength() {
        return this.length;
    }
    public byte[] getUtf8Data() {
        return utf8Data;
    }
    public byte[] getData() {
        return this.data;
    }

    /**
     * Only a zero length gives empty text; otherwise the whole array is decoded with the platform
     * charset regardless of length, so 5 data bytes with length 3 still yield 5 characters.
     */
    public String asTrimmedString() {
        if (length == 0)
            return new String("");

        return new String(data).trim();
    }

    public String asString() {
        if (length == 0)
            return new String("");

        return new String(data);
    }
    @Override
    public boolean equals(Object other) {
    	// Compares only the first getLength() bytes of each array. A null array or one shorter
    	// than the stored length raises an exception inside the loop, and the catch turns it into
    	// false.
    	try{
    	    if (isEmpty() && (other instanceof PKI_DATA)) {
                return ((PKI_DATA) other).isEmpty();
            } else if (other instanceof PKI_DATA) {
                PKI_DATA o =  ((PKI_DATA) other);
                if (getLength() != o.getLength())
                    return false;
                byte[] o1 = getData();
                byte[] o2 = o.getData();
                for (int i = 0; i < getLength(); i++) {
                    if (o1[i] != o2[i])
                        return false;
                }
                return true;
            }  else {
                return false;
            }
    	}
    	catch (Exception exp) {
            return false;
        }
    }

    public boolean isEmpty() {
        return length == 0;
    }

    /**
     * The length is not checked against data, so it may exceed the array size and later make
     * equals return false.
     */
    public void setLength(int l) {
        length = l;
    }

    public void setByteAt(byte b, int i) {
        data[i] = b;
    }

    public void setData(byte[] newData) {
        data = newData;
    }

    public void setString(String s) {
        data = s.getBytes();
    }

    /**
     * The supplied length is stored as given rather than the byte count, so a string encoding to 6
     * bytes with length 4 makes equals compare only 4 bytes.
     */
    public PKI_DATA(String dataValue, int lengthValue) {
        length = lengthValue;
        data = dataValue.getBytes();
        try {
            utf8Data = dataValue.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public PKI_DATA(byte[] dataValue) {
        length = dataValue.length;
        data = dataValue;
    }

    public PKI_DATA(byte[] dataValue, int lengthValue) {
        length = lengthValue;
        data = dataValue;
    }

    public PKI_DATA(String dataValue) {
        try {
            utf8Data = dataValue.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        bytes = dataValue.getBytes();
        data = bytes;
        length = bytes.length;
    }

    /**
     * Repeats t lengthValue times, so ('A', 3) gives "AAA" and 3 bytes; a character encoding to
     * several bytes leaves data longer than length.
     */
    public PKI_DATA(char t, int lengthValue) {
        String str = new String();
        for (int i = 0; i < lengthValue; i++)
            str = str.concat(new Character(t).toString());
        data = str.getBytes();
        length = lengthValue;
    }
}
