package com.ixrivex.backend;

import com.google.gson.JsonObject;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.utils.Util;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the PuHua certificate signing service (the CA behind utils/PuHuaManager's URLs,
 * which can't be had), served under "ca/" (the app's setting puhua_ca_url). Its pages would run in
 * the app's web view and print their result on the console as "ph://bumu?...&<json>" or
 * "errors://...&<json>" (URL-encoded); these routes answer with that line, which the BridgeWebView
 * stand-in hands to PuHuaManager's console handler.
 * Lis/init: the sign component is ready. Lis/cert/certSign (form strCN, strOU, phoneNum, hashtex,
 * pin, ...): the person's certificate (one SM2 key per id number strOU, issued at first use with
 * that pin) signs hashtex for real (SM2 with SM3, default user id); signValue is r||s in hex and
 * cert the public key 04||X||Y in hex in place of an X.509 certificate.
 */
public class CaRoutes implements Route.Group {

    private static class Cert {
        final AsymmetricCipherKeyPair key;
        final String pin;

        Cert(AsymmetricCipherKeyPair key, String pin) {
            this.key = key;
            this.pin = pin;
        }
    }

    private final Map<String, Cert> certs = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        server.route("GET", "ca/Lis/init", req -> line("ph://bumu?init&", result("0", "签名组件已就绪")));
        server.route("POST", "ca/Lis/cert/certSign", this::certSign);
    }

    private Reply certSign(Req req) throws Exception {
        Map<String, String> form = form(req.body);
        String hashtex = form.getOrDefault("hashtex", "");
        String owner = form.getOrDefault("strOU", "");
        String pin = form.getOrDefault("pin", "");
        if (hashtex.isEmpty() || owner.isEmpty()) {
            return line("errors://certSign&", result("1", "签名数据或证书持有人为空"));
        }
        Cert cert;
        synchronized (certs) {
            cert = certs.get(owner);
            if (cert == null) {
                cert = new Cert(SM2.create().keyPairGenerator.generateKeyPair(), pin);
                certs.put(owner, cert);
            }
        }
        if (!cert.pin.equals(pin)) {
            return line("errors://certSign&", result("12", "证书口令错误"));
        }
        JsonObject o = result("0", "签名成功");
        o.addProperty("businessID", UUID.randomUUID().toString());
        o.addProperty("signValue", sign(cert.key, hashtex));
        o.addProperty("cert", Util.bytesToHex(((ECPublicKeyParameters) cert.key.getPublic()).getQ().getEncoded(false)));
        return line("ph://bumu?certSign&", o);
    }

    private static JsonObject result(String code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorInfo", info);
        return o;
    }

    private static Reply line(String prefix, JsonObject result) throws UnsupportedEncodingException {
        String text = prefix + URLEncoder.encode(result.toString(), "UTF-8") + "\n";
        return Reply.file(text.getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8");
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** SM2 signature (SM3 with the default user id) of the text's UTF-8 bytes, as r||s hex. */
    static String sign(AsymmetricCipherKeyPair key, String text) throws Exception {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(key.getPrivate(), new SecureRandom()));
        byte[] message = text.getBytes(StandardCharsets.UTF_8);
        signer.update(message, 0, message.length);
        ASN1Sequence der = ASN1Sequence.getInstance(signer.generateSignature());
        return hex32(ASN1Integer.getInstance(der.getObjectAt(0)).getValue())
                + hex32(ASN1Integer.getInstance(der.getObjectAt(1)).getValue());
    }

    /**
     * Whether signHex (r||s) is an SM2 signature of the text's UTF-8 bytes under the public key
     * publicKeyHex (04||X||Y), as the signers above and app.sign.CertSigner make them.
     */
    public static boolean verify(String publicKeyHex, String text, String signHex) {
        try {
            SM2 sm2 = SM2.create();
            ECPublicKeyParameters publicKey = new ECPublicKeyParameters(
                    sm2.curve.decodePoint(Util.hexToBytes(publicKeyHex)), sm2.domainParams);
            byte[] rs = Util.hexToBytes(signHex);
            if (rs.length != 64) return false;
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(new ASN1Integer(new BigInteger(1, java.util.Arrays.copyOfRange(rs, 0, 32))));
            v.add(new ASN1Integer(new BigInteger(1, java.util.Arrays.copyOfRange(rs, 32, 64))));
            SM2Signer signer = new SM2Signer();
            signer.init(false, publicKey);
            byte[] message = text.getBytes(StandardCharsets.UTF_8);
            signer.update(message, 0, message.length);
            return signer.verifySignature(new DERSequence(v).getEncoded());
        } catch (Exception e) {
            return false;
        }
    }

    private static String hex32(BigInteger n) {
        String hex = n.toString(16);
        while (hex.length() < 64) hex = "0" + hex;
        return hex;
    }
}
