/*
 * A test entry point that runs the SM2 helpers end to end and logs each intermediate value. It
 * generates a key pair split into two private shares and runs a three-step signature with fixed
 * key shares, checking the result with verify. It then does an encrypt/decrypt round trip and a
 * KMC-style decryption, first with both shares at once and then split across two calls. Outputs of
 * earlier steps are passed into later ones (q1/k1, then R/S2/S3, then the signature; partTwoPoint,
 * then plain), so the calls must stay in this order.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.Util;

public class SM2Test {
    public static void main(String[] args) throws Exception {
        SM2 sm2 = SM2.create();
        PKI_DATA publicKey = new PKI_DATA();
        PKI_DATA privateKey1 = new PKI_DATA();
        PKI_DATA privateKey2 = new PKI_DATA();
        SM2Utils sm2Utils = new SM2Utils();
        // generateKeyPair always returns 0. It fills publicKey with the encoded combined point and
        // each private share with 32 unsigned bytes.
        sm2Utils.generateKeyPair(publicKey, privateKey1, privateKey2);
        PHlog.log("pri1: " + HextoString.encodeHexLower(privateKey1.getData()) + privateKey2.getLength());
        PHlog.log("pri2: " + HextoString.encodeHexLower(privateKey2.getData()) + privateKey2.getLength());
        byte[] bytes = "hello world!".getBytes();
        // Fixed signing material. Share 2 goes to sign, share 1 goes to assembleSignature, and the
        // verify step at the end checks the assembled signature against this public key.
        String signPublicKeyHex = "04FD1C06D9024C87CAA1E89C5D6BEABD6A435F3FC167799AF37A415DE4486847E2684DC11756E408D7C7336FFC78F878CC1B0675C62D016232C7B7242A4E8AB398";
        PKI_DATA signPublicKey = new PKI_DATA(HextoString.parseHex(signPublicKeyHex));
        String signKeyPart1Hex = "603E8909B226242CFD9D3F5BE612759C11E27B89F6E40593389292D134D18C2B";
        PKI_DATA signKeyPart1 = new PKI_DATA(HextoString.parseHex(signKeyPart1Hex));
        String signKeyPart2Hex = "93ADF0196F0D4E1C395ED2276BFD93E2BB7508E5C8A49211BF5E23AF7108E05D";
        PKI_DATA signKeyPart2 = new PKI_DATA(HextoString.parseHex(signKeyPart2Hex));
        new SM2Sign();
        PKI_DATA q1 = new PKI_DATA();
        PKI_DATA k1 = new PKI_DATA();
        // q1 and k1 start empty and are logged after this first step. q1 then feeds sign and k1
        // feeds assembleSignature, so both must come from this same call.
        PHlog.log("sM2Sign.SignData_PartOne: " + sm2.signer.generateKeyPair(q1, k1));
        PHlog.log("Q1: " + HextoString.encodeHexLower(q1.getData()));
        PHlog.log("K1: " + HextoString.encodeHexLower(k1.getData()));
        String digestHex = "3690655E33D5EA3D9A4AE1A1ADD766FDEA045CDEAA43A9206FB8C430CEFE0D94";
        // The signer gets this fixed 64-hex-char (32-byte) value as the digest; nothing here
        // hashes a message first.
        PKI_DATA digest = new PKI_DATA(HextoString.parseHex(digestHex));
        PKI_DATA r = new PKI_DATA();
        PKI_DATA s2 = new PKI_DATA();
        PKI_DATA s3 = new PKI_DATA();
        StringBuilder sb = new StringBuilder();
        sb.append("sM2Sign.SignData_PartTwo_1: ");
        // Second step, given q1 and share 2. The R, S2 and S3 containers are logged afterwards and
        // passed on to the final step.
        sb.append(sm2.signer.sign(digest, q1, signKeyPart2, r, s2, s3));
        PHlog.log(sb.toString());
        PHlog.log("R: " + HextoString.encodeHexLower(r.getData()));
        PHlog.log("S2: " + HextoString.encodeHexLower(s2.getData()));
        PHlog.log("S3: " + HextoString.encodeHexLower(s3.getData()));
        PKI_DATA signature = new PKI_DATA();
        // Final step, combining k1 and share 1 with R, S2 and S3 into signature. It has to follow
        // sign because it consumes that call's outputs.
        PHlog.log("sM2Sign.SignData_PartOne_2: " + sm2.signer.assembleSignature(k1, signKeyPart1, r, s2, s3, signature));
        PHlog.log("outSignData: " + HextoString.encodeHexLower(signature.getData()));
        PHlog.log("verifySignData: " + sm2.signer.verify(digest, signPublicKey, signature));
        PHlog.log("加密: ");
        // encrypt returns hex C1||C2||C3, which is turned back into bytes for decrypt with the
        // matching private key. For the 12-byte message the ciphertext is 65 + 12 + 32 = 109
        // bytes.
        String cipherHex = sm2Utils.encrypt(Util.hexToBytes("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"), bytes);
        PHlog.log(cipherHex);
        PHlog.log("解密: ");
        PHlog.log(new String(sm2Utils.decrypt(Util.hexToBytes("00EDE989052C060655C54F620E50732AFF69581328FDDBE1BF4CA2B2E57F248D51"), Util.hexToBytes(cipherHex))));
        new PKI_DATA(HextoString.parseHex("00EDE989052C060655C54F620E50732AFF69581328FDDBE1BF4CA2B2E57F248D51"));
        new PKI_DATA(HextoString.parseHex("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"));
        PKI_DATA kmcKeyPart1 = new PKI_DATA();
        PKI_DATA kmcKeyPart2 = new PKI_DATA();
        SignJni signJni = new SignJni();
        PKI_DATA jniKey1 = new PKI_DATA(HextoString.hexToBytes("00F0125909EE06E8F04AB56299523303D5A8D270BAAF7A747464137244A979D4C7"));
        PKI_DATA jniKey2 = new PKI_DATA(HextoString.hexToBytes("00F0125909EE06E8F04AB56299523303D5A8D270BAAF7A747464137244A979D4C7"));
        PKI_DATA jniKey3 = new PKI_DATA(HextoString.hexToBytes("00EDE989052C060655C54F620E50732AFF69581328FDDBE1BF4CA2B2E57F248D51"));
        new PKI_DATA(HextoString.hexToBytes("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"));
        // kmcKeyPart1 and kmcKeyPart2 start empty and are logged after this call. They are then
        // used as the two key shares for every KMC decrypt step below.
        int result = signJni.m(0L, 131328, 256, jniKey1, jniKey2, jniKey3, kmcKeyPart1, kmcKeyPart2);
        PHlog.log("prikey1: " + HextoString.encodeHexLower(kmcKeyPart1.getData()));
        PHlog.log("prikey2: " + HextoString.encodeHexLower(kmcKeyPart2.getData()));
        StringBuilder sb2 = new StringBuilder();
        sb2.append("sM2Sign.ecc_key_pair_generator: ");
        sb2.append(result);
        PHlog.log(sb2.toString());
        PKI_DATA plain = new PKI_DATA();
        PKI_DATA kmcCipher = new PKI_DATA(HextoString.parseHex("0432662D918108665EA5F08AA8CB0C7A49F25091B9065497A0CA9BDB56A68219FB7C9B1AE0F5696CF5A0EED8A48D06366901B235295B6F7935F11097A144F25A621E1917617FC4974A45D02E53C413AAC38B52B3C29D34FB43BF699282D49D09A58D62F751784787C370F5F6A2"));
        // Decrypts with both shares in one call. plain is only filled when the MAC check passes
        // (return 0 with data set).
        PHlog.log("sM2Sign.ECC_decrypt_ph_byKMC: " + sm2Utils.decryptByKmc(kmcKeyPart1, kmcKeyPart2, kmcCipher, plain));
        PHlog.log("解密: ");
        PHlog.log(HextoString.encodeHexLower(plain.getData()));
        PHlog.log(plain.asTrimmedString());
        PKI_DATA partTwoPoint = new PKI_DATA();
        // The split path has to run PartTwo first, because PartOne decodes the point PartTwo
        // writes into partTwoPoint.
        PHlog.log("sM2Sign.ECC_decrypt_ph_byKMC_PartTwo: " + sm2Utils.decryptPartTwo(kmcKeyPart2, kmcCipher, partTwoPoint));
        // plain is overwritten here, so the logs below show the split result rather than the
        // one-call result.
        PHlog.log("sM2Sign.ECC_decrypt_ph_byKMC_PartOne: " + sm2Utils.decryptPartOne(kmcKeyPart1, kmcCipher, partTwoPoint, plain));
        PHlog.log("解密: ");
        PHlog.log(HextoString.encodeHexLower(plain.getData()));
        PHlog.log(plain.asTrimmedString());
    }
}
