// Stand-in for app.sign.CertSigner of the certificate-signing SDK (outside code, not served; the
// real one talks to a CA through the web view). This one signs for real with SM2: the "hashtex" of
// the request JSON is signed (SM3 with Z, default ID) with this device's SM2 key, made by the
// securecore generator. It answers at once through IResultCallback:
// updateStatus(signature r‖s hex, request id, public key 04‖X‖Y hex in place of the certificate),
// or failResult(message) when the request has no hashtex or signing fails.
package app.sign;

import android.content.Context;

import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.utils.Util;
import com.mm.qkksign.IResultCallback;
import com.mm.qkksign.widget.QkkWebView;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

public class CertSigner {

    private static AsymmetricCipherKeyPair deviceKey;

    public CertSigner(Context context, QkkWebView webView, String json, IResultCallback callback) {
        String hashtex;
        try {
            hashtex = new JSONObject(json).optString("hashtex");
        } catch (Exception e) {
            hashtex = "";
        }
        if (hashtex.isEmpty()) {
            callback.failResult("nothing to sign");
            return;
        }
        try {
            AsymmetricCipherKeyPair key = deviceKey();
            SM2Signer signer = new SM2Signer();
            signer.init(true, new ParametersWithRandom(key.getPrivate(), new SecureRandom()));
            byte[] message = hashtex.getBytes("UTF-8");
            signer.update(message, 0, message.length);
            ASN1Sequence der = ASN1Sequence.getInstance(signer.generateSignature());
            String signature = Util.bytesToHex(Util.toBytes(ASN1Integer.getInstance(der.getObjectAt(0)).getValue()))
                    + Util.bytesToHex(Util.toBytes(ASN1Integer.getInstance(der.getObjectAt(1)).getValue()));
            String publicKey = Util.bytesToHex(((ECPublicKeyParameters) key.getPublic()).getQ().getEncoded(false));
            callback.updateStatus(signature, UUID.randomUUID().toString(), publicKey);
        } catch (Exception e) {
            callback.failResult("sign failed: " + e.getMessage());
        }
    }

    private static synchronized AsymmetricCipherKeyPair deviceKey() {
        if (deviceKey == null) {
            deviceKey = SM2.create().keyPairGenerator.generateKeyPair();
        }
        return deviceKey;
    }
}
