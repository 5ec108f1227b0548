package com.melvinix.securecore.bean;

/**
 * An enveloped key pair: the public key, the private key encrypted under a symmetric key, and that
 * symmetric key encrypted under SM2 (cipherBlob).
 */
public class EnvelopedKeyBlob {
    private ECCPublicKeyBlob pubKey;
    private byte[] pubKeyId;
    private ECCCipherBlob cipherBlob;
    private int symmAlgId;
    private byte[] encryptedPrivateKey;

    public ECCPublicKeyBlob getPubKey() {
        return pubKey;
    }

    public void setPublicKey(ECCPublicKeyBlob publicKey) {
        this.pubKey = publicKey;
    }

    public byte[] getPubKeyId() {
        return pubKeyId;
    }

    public ECCCipherBlob getCipherBlob() {
        return cipherBlob;
    }

    public void setCipherBlob(ECCCipherBlob cipherBlob) {
        this.cipherBlob = cipherBlob;
    }

    public int getSymmAlgId() {
        return symmAlgId;
    }

    public void setSymmAlgId(Algorithm alg) {
        this.symmAlgId = alg.value();
    }

    public void setEncryptedPrivateKey(byte[] encryptedPrivateKey) {
        this.encryptedPrivateKey = encryptedPrivateKey;
    }
}
