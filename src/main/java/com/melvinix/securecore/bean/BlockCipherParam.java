package com.melvinix.securecore.bean;

/** Parameters of a block cipher session: the IV (used by CBC). */
public class BlockCipherParam {
    private byte[] iv;

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }
}
