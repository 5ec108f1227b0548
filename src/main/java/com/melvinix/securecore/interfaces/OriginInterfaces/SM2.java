/*
 * Builds an elliptic-curve domain from six hex constants and hands one shared key-generation
 * parameter set to a key-pair generator, a signer, a helper, a digest and an encryption engine.
 * The field initializers run before the constructor body. They parse the constants into numbers,
 * then build a curve, a base point and the domain parameters, so domainParams is ready when the
 * constructor uses it. Other classes call create() each time they need the curve, mostly to decode
 * encoded points, so each call rebuilds the whole object graph.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import com.melvinix.securecore.utils.ECKeyPairGenerator1;

import java.math.BigInteger;
import java.security.SecureRandom;

public class SM2 {

    /**
     * Order matters: index 0 is read as fieldPrime, 1 as curveA, 2 as curveB, 3 as order, and 4
     * and 5 as the generator's x and y coordinates.
     */
    public static String[] curveHexParams = {
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF",
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC",
            "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93",
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123",
            "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7",
            "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0"
    };

    public final BigInteger fieldPrime = new BigInteger(curveHexParams[0], 16);

    public final BigInteger curveA = new BigInteger(curveHexParams[1], 16);

    public final BigInteger curveB = new BigInteger(curveHexParams[2], 16);

    public final BigInteger order = new BigInteger(curveHexParams[3], 16);

    public final BigInteger generatorX = new BigInteger(curveHexParams[4], 16);

    public final BigInteger generatorY = new BigInteger(curveHexParams[5], 16);

    public final ECFieldElement baseXElement = new ECFieldElement.Fp(fieldPrime, generatorX);

    public final ECFieldElement baseYElement = new ECFieldElement.Fp(fieldPrime, generatorY);

    public final ECCurve curve = new ECCurve.Fp(fieldPrime, curveA, curveB);

    public final ECPoint basePoint = new ECPoint.Fp(curve, baseXElement, baseYElement);

    /**
     * The group order is passed as n, which the signer and encryption engine later read through
     * getN() for every modular inverse and range check.
     */
    public final ECDomainParameters domainParams = new ECDomainParameters(curve,
            basePoint, order);

    public final ECKeyPairGenerator1 keyPairGenerator;

    public final SM2Sign signer;

    public final SM2Utils utils;

    public final SM2Enc encryptor;

    public final SM3Digest digest;

    public static SM2 create() {
        return new SM2();
    }

    public SM2() {
        // One parameter object with a fresh SecureRandom goes to all five helpers, so they share
        // the same domain and the same random source.
        ECKeyGenerationParameters keyGenParams = new ECKeyGenerationParameters(
                domainParams, new SecureRandom());

        this.keyPairGenerator = new ECKeyPairGenerator1();
        keyPairGenerator.init(keyGenParams);

        this.signer = new SM2Sign();
        signer.initialize(keyGenParams);

        this.utils = new SM2Utils();
        utils.init(keyGenParams);

        this.digest = new SM3Digest();
        digest.init(keyGenParams);

        this.encryptor = new SM2Enc();
        encryptor.initialize(keyGenParams);
    }

}
