/*
 * Stream cipher with a running MAC, built on SM3Digest over an elliptic-curve point. One of the
 * three init methods fixes the point and calls initDigests, which seeds a key-stream digest with
 * the point's x and y coordinates and a MAC digest with x alone. encrypt and decrypt XOR data in
 * place with 32-byte blocks from generateKeyBlock and feed the ciphertext into the MAC. computeMac
 * finishes the MAC with y and reseeds both digests, which resets the key stream to counter 1. An
 * init method must be called before any other method, since the digests start out null.
 */
package com.melvinix.securecore.utils;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM3Digest;

import java.math.BigInteger;

public class Cipher{

	private ECPoint peerPoint;
	private int counter = 1;

	private SM3Digest initDigest;
	private SM3Digest macDigest;

	private byte[] keyStream = new byte[32];
	private byte keyStreamPos = 0;

	/**
	 * Each block comes from a digest made from initDigest plus the counter in big-endian order, so
	 * counter 1 gives the first 32 bytes and counter 2 the next 32.
	 */
	private void generateKeyBlock(){
		SM3Digest tempDigest = new SM3Digest(this.initDigest);
		tempDigest.update((byte) ((counter >> 24) & 0xff));
		tempDigest.update((byte) ((counter >> 16) & 0xff));
		tempDigest.update((byte) ((counter >> 8) & 0xff));
		tempDigest.update((byte) ((counter >> 0) & 0xff));
		tempDigest.doFinal(this.keyStream, 0);

		this.keyStreamPos = 0;
		counter++;
	}
	
	private void initDigests(){
		this.initDigest = new SM3Digest();
		this.macDigest = new SM3Digest();
		
		byte[] xs = Util.toBytes(this.peerPoint.normalize().getAffineXCoord().toBigInteger());
		this.initDigest.updateBytes(xs, 0, xs.length);
		this.macDigest.updateBytes(xs, 0, xs.length);
		
		byte[] ys = Util.toBytes(this.peerPoint.normalize().getAffineYCoord().toBigInteger());
		this.initDigest.updateBytes(ys, 0, ys.length);
		
		counter = 1;
		
		generateKeyBlock();
	}

	public void encrypt(byte[] bs){
		for(int i=0; i<bs.length; i++){
			if (this.keyStreamPos == this.keyStream.length) {
				generateKeyBlock();
			}
			// A new block is made once all 32 bytes are used, so a 40-byte input uses all of block
			// one and 8 bytes of block two.
			bs[i] ^= this.keyStream[this.keyStreamPos++];
		}

		// The MAC covers the bytes after XOR, that is the ciphertext; decrypt hashes before its
		// XOR, so both sides MAC the same bytes.
		this.macDigest.updateBytes(bs, 0, bs.length);
	}

	public void computeMac(byte[] bs){
		byte[] ys = Util.toBytes(this.peerPoint.normalize().getAffineYCoord().toBigInteger());
		this.macDigest.updateBytes(ys, 0, ys.length);
		// bs needs room for the digest output at offset 0; initDigests then restarts both digests
		// and the counter, so the next message starts a fresh key stream.
		this.macDigest.doFinal(bs, 0);

		initDigests();
	}

	public void decrypt(byte[] bs){
		this.macDigest.updateBytes(bs, 0, bs.length);

		for(int i=0; i<bs.length; i++){
			if(this.keyStreamPos == this.keyStream.length){
				generateKeyBlock();
			}
			bs[i] ^= this.keyStream[this.keyStreamPos++];
		}
	}

	public void initWithPublicKey(ECPoint publicKey){
		this.peerPoint = publicKey;

		initDigests();
	}

	public void initWithKeyAgreement(BigInteger privateKey, ECPoint peerPublicKey){
		// The shared point is the peer's public key multiplied by this side's private key, the
		// same point initFromKeyPair reaches on the other side.
		this.peerPoint = peerPublicKey.multiply(privateKey);
		
		initDigests();
	}

	public ECPoint initFromKeyPair(SM2 sm2, ECPoint peerPublicKey){
		AsymmetricCipherKeyPair keyPair = sm2.keyPairGenerator.generateKeyPair();
		
		ECPrivateKeyParameters localTargetPrivateKeyParams = (ECPrivateKeyParameters) keyPair.getPrivate();
		ECPublicKeyParameters localTargetPublicKeyParams = (ECPublicKeyParameters) keyPair.getPublic();

		BigInteger ephemeralPrivateKey = localTargetPrivateKeyParams.getD();
		ECPoint epehemeralCipherSrcPublicKey = localTargetPublicKeyParams.getQ();
		
		// Scales the peer key by a fresh ephemeral private key; the returned ephemeral public key
		// lets the holder of the peer's private key reach the same point through
		// initWithKeyAgreement.
		this.peerPoint = peerPublicKey.multiply(ephemeralPrivateKey);
		
		initDigests();
		
		return epehemeralCipherSrcPublicKey;
	}
}
