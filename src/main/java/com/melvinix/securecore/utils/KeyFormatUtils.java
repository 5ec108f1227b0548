/*
 * Converts SM2 keys, signatures and ciphertexts between hex strings and fixed byte layouts,
 * verifies SM2 signatures, and stores key material in an ILocalContainer under the app id
 * "12345678". In these layouts, coordinates sit in the low 32 bytes of 64-byte fields, and
 * extractPublicKey and extractCipherPart first skip a 4-byte header. parseEncObject chains the
 * helpers: it base64-decodes an envelope, slices out three parts, reorders the cipher part with
 * convertEncValueFormat, and turns the public key part into an ECCPublicKeyBlob through
 * extractPublicKey and parsePublicKeyBlob.
 */
package com.melvinix.securecore.utils;

import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.EnvelopedKeyBlob;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;

import java.io.IOException;
import java.util.regex.Pattern;

public class KeyFormatUtils {
	/**
	 * readLocalPrivateKey and readServerPubkeyId use this field; the other storage methods pass
	 * the same value as a literal.
	 */
	String appId = "12345678";
	/**
	 * 130 hex characters encode the 65-byte uncompressed point 04 || x || y.
	 */
	private final int maxHexPointLength = 130;//最长的HEX编码形式的sm2公钥长度
	private final int uncompressedPointLength = 65;
	private final int scalarLength = 32;
	private final int symmetricKeyLength = 16;
	/**
	 * verifySignature doubles this, so the signature must encode to 128 hex characters, which is
	 * 64 bytes.
	 */
	private final int maxHexCipherLength = 64;
	private final int digestLength = 32;



	public ResultCode verifySignature(ECCPublicKeyBlob signerPubkeyBlob, byte[] hash, ECCSignatureBlob Signature){
		// The public key is taken as hex from the blob's toString().
		String faceFeatureHex = signerPubkeyBlob.toString();
		String r = HextoString.encodeHexLower(Signature.getSignature().getData());
		// A 128-character key without the prefix becomes 130 characters here.
		if(!faceFeatureHex.startsWith("04")){
			//为求证方(数字签名)准备64个byte长度的hex类型公钥
			faceFeatureHex = "04" + faceFeatureHex;
		}

		if(signerPubkeyBlob.toString()==null||signerPubkeyBlob.toString().length()==0)
			return ResultCode.SAR_OBJERR;

		if(hash==null||hash.length==0)
			return ResultCode.SAR_OBJERR;

		if(Signature==null||Signature.getSignature().getLength()==0)
			return ResultCode.SAR_OBJERR;

		// Accepts only keys of 128 to 130 hex characters.
		if(!(faceFeatureHex.length() <= maxHexPointLength
				&& faceFeatureHex.length() >= maxHexPointLength - 2))
			return ResultCode.SAR_INVALIDPARAMERR;

		if(!(hash.length == digestLength))
			return ResultCode.SAR_INVALIDPARAMERR;

		if(!(r.length() == maxHexCipherLength*2))
			return ResultCode.SAR_INVALIDPARAMERR;


		// 调用算子库验签接口为数字签名验签完成
		if(faceFeatureHex.length() == uncompressedPointLength*2-2){
			faceFeatureHex = "04" + faceFeatureHex;
		}

		PHlog.log("Constraints", "SKF_ECCVerify: 哈希值：" + HextoString.encodeHexLower(hash));
		PKI_DATA plain = new PKI_DATA(hash);
		PKI_DATA der2 = new PKI_DATA(HextoString.parseHex(faceFeatureHex));
		PKI_DATA r1 = Signature.getSignature();

		SM2 sm2 = SM2.create();
		int faceVerify = -1;
		try {
			// A return of 0 means the signature is valid and maps to SAR_OK, and any other value
			// maps to SAR_FAIL; an IOException falls through to SAR_SM2_COMPUTEERR.
			faceVerify = sm2.signer.verify(plain, der2, r1);
			PHlog.log("Constraints", "SKF_ECCVerify: 验签结果：" + faceVerify);
			return (0 == faceVerify) ? ResultCode.SAR_OK : ResultCode.SAR_FAIL;
		} catch (IOException e) {
		}
		return ResultCode.SAR_SM2_COMPUTEERR;
	}


	/**
	 * Needs at least 180 bytes. x is bytes 32-63 and y is bytes 96-127, the low halves of two
	 * 64-byte fields; a 32-byte part follows at 128-159, bytes 160-163 are skipped, and a 16-byte
	 * part sits at 164-179. The result is 04 || x || y || 16-byte part || 32-byte part, 113 bytes
	 * in all, with the two trailing parts swapped.
	 */
	public byte[] convertEncValueFormat(byte[] smValue) {
		byte[] c1x = new byte[32];
		byte[] c1y = new byte[32];
		byte[] tplain = new byte[32];
		byte[] tcipher = new byte[16];
		System.arraycopy(smValue, 32, c1x, 0, 32);
		System.arraycopy(smValue, 96, c1y, 0, 32);
		System.arraycopy(smValue, 128, tplain, 0, 32);
		System.arraycopy(smValue, 164, tcipher, 0, 16);
		String encode_put = "04" + HextoString.encodeHexLower(c1x)+
				HextoString.encodeHexLower(c1y)+
				HextoString.encodeHexLower(tcipher)+
				HextoString.encodeHexLower(tplain);

		// encode_put为分解后的字符串
		PHlog.log("Constraints", "changeFormat4EncValue: c2:" + HextoString.encodeHexLower(tcipher));
		PHlog.log("Constraints", "changeFormat4EncValue: c3:" + HextoString.encodeHexLower(tplain));
		PHlog.log("Constraints", "changeFormat4EncValue: 待签名私钥解密的加密值：" + encode_put);
		return HextoString.parseHex(encode_put);
	}

	/**
	 * Drops the first 36 bytes (8 + 64 hex characters) and keeps the rest; shorter input throws
	 * StringIndexOutOfBoundsException.
	 */
	public PKI_DATA extractCipherPart(PKI_DATA smValue) {
		String prefix = "^[89abcdefABCDEF].+";
		Pattern patternPre = Pattern.compile(prefix);
		String cipher =HextoString.encodeHexLower(smValue.getData()).substring(8).substring(64);

		// If the first remaining byte has its top bit set (hex 8-f), a 00 byte is prepended so the
		// value stays positive when read as a signed BigInteger; for example, "9a..." becomes
		// "009a...".
		if(patternPre.matcher(cipher).matches())
			cipher = "00" + cipher;

		return new PKI_DATA(HextoString.parseHex(cipher));
	}


	/**
	 * Accepts a 32-byte value, or 33 bytes whose first byte is 0x00 (as BigInteger.toByteArray
	 * gives for a top-bit-set value), and puts the fixed header in front; any other size returns
	 * null.
	 */
	public PKI_DATA wrapPublicKey(PKI_DATA wrItem) {
		String faceFeatureItem = HextoString.encodeHexLower(wrItem.getData());
		PKI_DATA put = null;

		if (faceFeatureItem.startsWith("00") && faceFeatureItem.length() == 66) {
			// The leading 00 sign byte is stripped, so both accepted inputs give the same output.
			String wrputItem = "000100000000000000000000000000000000000000000000000000000000000000000000"
					+ faceFeatureItem.substring(2);
			put = new PKI_DATA(HextoString.parseHex(wrputItem));
		}

		if (faceFeatureItem.length() == 64) {
			String wrputItem = "000100000000000000000000000000000000000000000000000000000000000000000000"
					+ faceFeatureItem;
			put = new PKI_DATA(HextoString.parseHex(wrputItem));
		}
		return put;
	}

	public PKI_DATA extractPublicKey(PKI_DATA fxo){
		// After the 4-byte header is dropped, x is taken from hex 64-127 and y runs from hex 192
		// to the end. For the 132-byte encSymPubKey in parseEncObject, these are bytes 36-67 and
		// 100-131, which give a 65-byte point.
		String publine =HextoString.encodeHexLower(fxo.getData()).substring(8);
		String public_line = "04"+publine.substring(64, 128)+publine.substring(192);
		return new PKI_DATA(HextoString.parseHex(public_line));
	}

	public PKI_DATA wrapCipherBlob(PKI_DATA uol_output){
		// Drops the first byte and needs exactly 64 more bytes (128 hex characters), x then y; the
		// output is the header, x, zero padding, then y, and any other length returns null.
		String cipher =HextoString.encodeHexLower(uol_output.getData()).substring(2);
		PKI_DATA put2 = null;

		// 密文转换
		if (cipher.length() == 128) {
			String wrputItem = "000100000000000000000000000000000000000000000000000000000000000000000000"
					+ cipher.substring(0, 64)
					+ "0000000000000000000000000000000000000000000000000000000000000000"
					+ cipher.substring(64);
			put2 = new PKI_DATA(HextoString.parseHex(wrputItem));
		}
		return put2;
	}



	public String readLocalPrivateKey(ILocalContainer container){
		byte[] ndata =null;
		try {
		    // Reads 32 bytes at offset 0; a SecureCoreException is printed and turned into a null
		    // result instead of being rethrown.
		    ndata = container.readFile(appId, "LocalPrivateKey", 0, 32);

		} catch (SecureCoreException e) {
			e.printStackTrace();
			return null;
		}
		return HextoString.encodeHexLower(ndata);
	}

	public String readServerPubkey(ILocalContainer container) throws SecureCoreException {
		byte[] pubkey = null;
		try{
			// Any failure, not only a SecureCoreException, is rethrown as a SecureCoreException
			// with SAR_DATAKEYERR.
			pubkey = container.readFile("12345678", "ServerPubkey", 0, uncompressedPointLength);
		}catch (Exception e){
			e.printStackTrace();
			throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_DATAKEYERR.toString());
		}


		return HextoString.encodeHexLower(pubkey);
	}

	public String  readServerPubkeyId(ILocalContainer container){
		byte[] pubKeyId = null;
		try {
			// Reads 16 bytes; on failure it returns null, as readLocalPrivateKey does.
			pubKeyId = container.readFile(appId, "ServerPubkeyID", 0, 16);
		} catch (SecureCoreException e) {
			e.printStackTrace();
			return null;
		}
		return HextoString.encodeHexLower(pubKeyId);
	}


	public EnvelopedKeyBlob parseEncObject(String encSymKey, EnvelopedKeyBlob envelopedKeyBlob){

		// 1、执行拷贝，目的是对结构进行纠正，
		CharacterDecoder decoder = new BASE64Decoder();
		try {
			// An IOException from decoding is printed and the method returns null. A decoded array
			// shorter than 400 bytes makes the next copy throw ArrayIndexOutOfBoundsException,
			// which is not caught.
			byte[] base64EncSymKey = decoder.decodeString(encSymKey);
			PHlog.log("Constraints", "parseEncObject: base64解密：" + HextoString.encodeHexLower(base64EncSymKey));

			byte[] metaEncSymKey = new byte[64+256+16+52];
			// Copies 64 + 256 + 16 + 52 = 388 bytes from offset 12. The slices below use offsets
			// 12-75, 76-207 and 208-387 of this array, so the last slice ends exactly at its end.
			System.arraycopy(base64EncSymKey, 12, metaEncSymKey, 0, 64+256+16+52);
			PHlog.log("Constraints", "parseEncObject: 矫正结构体：" + HextoString.encodeHexLower(metaEncSymKey));

			// 对称密钥加密后的私钥
			byte[] symCipher = new byte[64];
			System.arraycopy(metaEncSymKey, 12, symCipher, 0, 64);
			PHlog.log("Constraints", "parseEncObject: 对称加密后的加密私钥:" + HextoString.encodeHexLower(symCipher));

			byte[] encSymPubKey = new byte[64+68];
			System.arraycopy(metaEncSymKey, 12+64, encSymPubKey, 0, 64+68);
			PHlog.log("Constraints", "parseEncObject: 加密公钥：" + HextoString.encodeHexLower(encSymPubKey));

			// 公钥加密后的对称密钥
			byte[] pubKeySymCipher = new byte[64+116];
			System.arraycopy(metaEncSymKey, 12+64+132, pubKeySymCipher, 0, 64+116);
			PHlog.log("Constraints", "parseEncObject: 公钥加密后的对称密钥"+HextoString.encodeHexLower(pubKeySymCipher));

			ECCCipherBlob eccCipherBlob = new ECCCipherBlob();
			// The 180-byte slice is exactly what convertEncValueFormat reads, and it produces the
			// 113-byte value that starts 04 || x || y.
			eccCipherBlob.setData(convertEncValueFormat(pubKeySymCipher));

			envelopedKeyBlob.setCipherBlob(eccCipherBlob);
			// 算法默认设为SGD_SM4_ECB
			envelopedKeyBlob.setSymmAlgId(Algorithm.SGD_SM4_ECB);

			ECCPublicKeyBlob eccPublicKeyBlob = new ECCPublicKeyBlob();
			// extractPublicKey yields 04 || x || y, which is hex-encoded and parsed back so that
			// parsePublicKeyBlob can split x and y.
			eccPublicKeyBlob = parsePublicKeyBlob(HextoString.encodeHexLower(extractPublicKey(new PKI_DATA(encSymPubKey)).getData()));

			envelopedKeyBlob.setPublicKey(eccPublicKeyBlob);
			envelopedKeyBlob.setEncryptedPrivateKey(symCipher);
			return envelopedKeyBlob;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * Expects the hex of 04 || x || y: byte 0 is skipped, x is bytes 1-32 and y is bytes 33-64.
	 * Input shorter than 65 bytes, or odd-length hex that parseHex turns into an empty array,
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public ECCPublicKeyBlob parsePublicKeyBlob(String pubKey){
		ECCPublicKeyBlob blob = new ECCPublicKeyBlob();
		byte[] rx = new byte[scalarLength];
		byte[] ry = new byte[scalarLength];
		// 将公钥从字符串转换成字节数组
		byte[] pubKeyArray = HextoString.parseHex(pubKey);
		// 生成公钥的x,y，保存在rx和ry中
		System.arraycopy(pubKeyArray, 1, rx, 0, scalarLength);
		System.arraycopy(pubKeyArray, 33, ry, 0, scalarLength);
		blob.setXCoordinate(rx);
		blob.setYCoordinate(ry);
		return blob;
	}



	public void writeLocalPrivateKey(String encSymLocalPriKey, ILocalContainer container){
		byte[]  encSymLocalPriKeyByte = HextoString.parseHex(encSymLocalPriKey);
		// Odd-length hex parses to an empty array, so zero bytes are written, while
		// readLocalPrivateKey reads 32.
		container.writeFileAt("12345678", "LocalPrivateKey", 0, encSymLocalPriKeyByte, encSymLocalPriKeyByte.length);
	}

	public void writeServerPubkey(String serverPubkey, ILocalContainer container, String serverPubkeyId){
		byte[]  serverPubkeyByte = HextoString.parseHex(serverPubkey);
		// The key and its ID go to separate files; readServerPubkey and readServerPubkeyId read
		// back 65 and 16 bytes.
		container.writeFileAt("12345678", "ServerPubkey", 0, serverPubkeyByte, serverPubkeyByte.length);
		byte[] serverPubkeyIdByte = HextoString.parseHex(serverPubkeyId);
		container.writeFileAt("12345678", "ServerPubkeyID", 0, serverPubkeyIdByte, serverPubkeyIdByte.length);
	}





}
