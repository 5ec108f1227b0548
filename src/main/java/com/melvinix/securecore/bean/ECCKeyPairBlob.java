/*
 * SM2 key pair whose public key object is fixed at creation and filled in through its getter.
 */
package com.melvinix.securecore.bean;

public class ECCKeyPairBlob {
    private final ECCPublicKeyBlob publicKeyBlob = new ECCPublicKeyBlob();
    private byte[] privateKey;

    public ECCPublicKeyBlob getPublicKeyBlob() {
        return publicKeyBlob;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }
}
