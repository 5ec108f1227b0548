package com.melvinix.securecore.bean;

/** An SM2 ciphertext; setCipher, setData and setCipherData all set it. */
public class ECCCipherBlob {
    private byte[] cipher;

    public byte[] getCipher() {
        return cipher;
    }

    public void setCipher(byte[] cipher) {
        this.cipher = cipher;
    }

    public void setData(byte[] data) {
        setCipher(data);
    }

    public void setCipherData(byte[] data) {
        setCipher(data);
    }
}
