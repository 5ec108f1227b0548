package com.melvinix.securecore.bean;

/** An SM2 private key: its 32 bytes. */
public class ECCPrivateKeyBlob {
    private byte[] privateKey;

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }
}
