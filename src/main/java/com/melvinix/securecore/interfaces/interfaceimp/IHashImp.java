/*
 * Hashes data with a digest taken from an SM2 helper, after binding the digest to a public key and
 * a user ID. The constructor loads the key and the ID into that shared digest. update, verify and
 * finish then feed data to it or finalize it. init only fetches the same digest object from the
 * helper again.
 */
package com.melvinix.securecore.interfaces.interfaceimp;

import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.IHash;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM3Digest;
import com.melvinix.securecore.utils.HextoString;

public class IHashImp implements IHash {
    SM2 sm2 = SM2.create();
    SM3Digest digest = sm2.digest;
    String  tag = "IHashImp";
    /**
     * A key string without the leading "04" gets it added, so "AB12…" is passed on as "04AB12…". A
     * null pucID falls back to a fixed default ID string; any other ID is passed as the lowercase
     * hex of its bytes.
     */
    public IHashImp(ECCPublicKeyBlob eccPublicKeyBlob, byte[] pucID){
        String publicKey;
        if(eccPublicKeyBlob.toString().startsWith("04")){
            publicKey = eccPublicKeyBlob.toString();
        }
        else{
            publicKey = "04" + eccPublicKeyBlob.toString();
        }
        if (pucID == null) {
            digest.setPublicKeyAndId(publicKey, "1234567812345678");
        } else {
            digest.setPublicKeyAndId(publicKey, HextoString.encodeHexLower(pucID));
        }
    }


    @Override
    public ResultCode init() {
        digest = sm2.digest;
        return ResultCode.SAR_OK;
    }

    /**
     * Feeds the whole array and then finalizes straight into a new 32-byte buffer, so one call
     * both absorbs and produces a result.
     */
    @Override
    public byte[] update(byte[] data) throws SecureCoreException {
        byte[] RES = new byte[32];
        digest.update(data, 0, data.length);
        digest.doFinal(RES,0);
        return RES;
    }

    @Override
    public byte[] finish() throws SecureCoreException {
        byte[] RES = new byte[32];
        digest.doFinal(RES,0);
        return RES;
    }

    /**
     * Only absorbs the data without finalizing and always answers SAR_OK; a later finish call
     * produces the digest over what was fed.
     */
    @Override
    public ResultCode verify(byte[] data) {
        digest.update(data, 0, data.length);
        return ResultCode.SAR_OK;
    }
}
