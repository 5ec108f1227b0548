/*
 * Generates SM2-style elliptic-curve key pairs and does the modular and point arithmetic of a
 * two-party key scheme over the domain parameters that init sets. init must run first, because
 * every other method reads domainParams and the generators also read random. The three generators
 * draw a private scalar d in [1, n-1] by rejection sampling, then publish d·G, d⁻¹·G or d⁻¹·P − G.
 * The PKI_DATA methods read their inputs as unsigned big-endian integers, write results into the
 * holders the caller passes, and return 0 when they finish.
 */
package com.melvinix.securecore.utils;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.WNafUtil;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;

import java.math.BigInteger;
import java.security.SecureRandom;

public class ECKeyPairGenerator1
    implements AsymmetricCipherKeyPairGenerator, ECConstants
{
    /**
     * Holds the curve, base point G and order n; it is null until init runs, so any earlier call
     * throws NullPointerException.
     */
    ECDomainParameters  domainParams;
    /**
     * Source of randomness for scalar sampling; init falls back to a new SecureRandom when the
     * parameters carry none.
     */
    SecureRandom        random;

    @Override
    public AsymmetricCipherKeyPair generateKeyPair()
    {
        BigInteger        n = domainParams.getN();
        int               nBitLength = n.bitLength();
        // The minimum NAF weight is a quarter of the order's bit length, so for a 256-bit n a
        // candidate needs at least 64 nonzero NAF digits.
        int               minWeight = nBitLength >>> 2;
        BigInteger        d;

        for (;;)
        {
            // Draws uniformly from [0, 2^nBitLength − 1]; 0 and values of n or above are redrawn,
            // so d always ends in [1, n-1].
            d = new BigInteger(nBitLength, random);

            if (d.compareTo(ONE) < 0 || (d.compareTo(n) >= 0))
            {
                continue;
            }

            // Scalars with too few nonzero NAF digits are also redrawn, so low-weight keys are
            // never returned.
            if (WNafUtil.getNafWeight(d) >= minWeight)
            {
                break;
            }
        }

        // The public point is the standard Q = d·G.
        ECPoint Q = createMultiplier().multiply(domainParams.getG(), d);

        return new AsymmetricCipherKeyPair(
            new ECPublicKeyParameters(Q, domainParams),
            new ECPrivateKeyParameters(d, domainParams));
    }

    @Override
    public void init(
        KeyGenerationParameters param)
    {
        // The cast throws ClassCastException for any parameters that are not
        // ECKeyGenerationParameters.
        ECKeyGenerationParameters  ecP = (ECKeyGenerationParameters)param;

        this.random = ecP.getRandom();
        this.domainParams = ecP.getDomainParameters();

        if (random == null)
        {
            random = new SecureRandom();
        }
    }
    
    /**
     * Writes (d + e) mod n into added and (2d + e) mod n into multi. For n = 7, d = 5 and e = 4:
     * added = 9 mod 7 = 2 and multi = 14 mod 7 = 0, which is stored as the single byte 0x00.
     */
    public int computeTwoSums(PKI_DATA e, PKI_DATA d, PKI_DATA d2, PKI_DATA added, PKI_DATA multi)
    {
    	 BigInteger n = domainParams.getN();
         int               nBitLength = n.bitLength();
         
    	BigInteger dd = new BigInteger(1, d.getData());
		BigInteger dd2 = new BigInteger(1, d2.getData());
    	BigInteger ee = new BigInteger(1, e.getData());
    	// added = (d + e) mod n，multi = (2d + e) mod n
    	BigInteger addNum = dd.add(ee).mod(n);
    	BigInteger multiNum = (dd.add(dd)).add(ee).mod(n);
    	// 设置结果
        added.setData(addNum.toByteArray());
        added.setLength(addNum.toByteArray().length);
        
        multi.setData(multiNum.toByteArray());
        multi.setLength(multiNum.toByteArray().length);

    	return 0;
    }
    
    // 输入私钥key，得到公钥k1 = key的逆元·G，并将key写入reversek
    public int computeInverseKeyPoint(PKI_DATA key, PKI_DATA k1, PKI_DATA reversek)
    {
    	// Writes d⁻¹·G into k1, and writes the input scalar itself into reversek, re-encoded by
    	// toByteArray.
    	BigInteger        n = domainParams.getN();
        int               nBitLength = n.bitLength();
        
        // 取得私钥的逆元
        BigInteger d2 = new BigInteger(1, key.getData());
        // modInverse throws ArithmeticException when key has no inverse mod n, for example when it
        // is 0 or a multiple of n.
        BigInteger dnew = d2.modInverse(n);

        // 重新设置新公钥的值
        ECPoint Q = createMultiplier().multiply(domainParams.getG(), dnew);
        k1.setData(Q.getEncoded());
        k1.setLength(Q.getEncoded().length);
        

        // 写回私钥的值
        reversek.setLength(d2.toByteArray().length);
        reversek.setData(d2.toByteArray());
        

    	return 0;
    }
    
    // 计算点乘公钥和私钥的逆元，结果存储在k4中
    public int multiplySm2PointByInverse(PKI_DATA key, PKI_DATA pubk, PKI_DATA k4, PKI_DATA k1)
    {
    	// Computes k4 = k2⁻¹·P − G, where P is decoded from pubk and k2 from key, and writes k2
    	// back into k1 as signed bytes.
    	BigInteger        n = domainParams.getN();
        int               nBitLength = n.bitLength();
        
        // 取得私钥k2的逆元
        BigInteger k2 = new BigInteger(1, key.getData());
        BigInteger k2new = k2.modInverse(n);
        
        
        // 对公钥进行乘法计算，得到k3
        SM2 sm2 = SM2.create();
        // The point is decoded on the curve from SM2.create() and then combined with the G of
        // domainParams, so domainParams must describe that same curve; an invalid encoding makes
        // decodePoint throw.
        ECPoint k3 = sm2.curve.decodePoint(pubk.getData());
        k3 = createMultiplier().multiply(k3, k2new);
        
        // 重新设置公钥的值
    	ECPoint newPoint = k3.subtract(domainParams.getG());
    	k4.setData(newPoint.getEncoded());
        k4.setLength(newPoint.getEncoded().length);
        
        k1.setLength(k2.toByteArray().length);
        k1.setData(k2.toByteArray());
        
		return 0;
    }
    
    /**
     * Returns a new fixed-point comb multiplier on each call; a subclass can override this to
     * change how every scalar multiplication here is done.
     */
    protected ECMultiplier createMultiplier()
    {
    	return new FixedPointCombMultiplier();
    }
    
    /**
     * 生成协同私钥和协同公钥对
     * 
     * @return 生成的密钥对
     */
    public AsymmetricCipherKeyPair generateInverseKeyPair()
    {
        // 取得椭圆曲线的阶
        BigInteger        n = domainParams.getN();
        int               nBitLength = n.bitLength();
        int               minWeight = nBitLength >>> 2;

        // Uses the same sampling as generateKeyPair, but the public point is d⁻¹·G rather than
        // d·G, so the returned pair is not a standard key pair for d.
        BigInteger d;
        for (;;)
        {
        	// 随机生成SM2私钥
            d = new BigInteger(nBitLength, random);
            // 对于生成密钥的范围进行检测，如果不在范围内，重新生成
            if (d.compareTo(ONE) < 0 || (d.compareTo(n) >= 0)){
                continue;
            }

            if (WNafUtil.getNafWeight(d) >= minWeight)
                break;
        }
        // 取得SM2私钥的逆元
        BigInteger dnew = d.modInverse(n);
        
        // 点乘取得SM2公钥，通过点乘完成SM2公钥的生成
        ECPoint Q = createMultiplier().multiply(domainParams.getG(), dnew);

        // 设置密钥对的公钥和私钥
        return new AsymmetricCipherKeyPair(
            new ECPublicKeyParameters(Q, domainParams),
            new ECPrivateKeyParameters(d, domainParams));
    }
    
    /**
     * 生成协同密钥对
     * 
     * @param pubKey 对方公钥
     * @return 生成的密钥对
     */
    public AsymmetricCipherKeyPair generateSharedKeyPair(ECPublicKeyParameters pubKey)
    {
        // 取得椭圆曲线的阶
        BigInteger        n = domainParams.getN();
        int               nBitLength = n.bitLength();
        int               minWeight = nBitLength >>> 2;
        // Uses the same sampling again; the public point is d⁻¹·P − G, where P is the peer's point
        // and must lie on the curve of domainParams.
        BigInteger d;

        for (;;)
        {
            d = new BigInteger(nBitLength, random);

            if (d.compareTo(ONE) < 0 || (d.compareTo(n) >= 0))
            {
                continue;
            }

            if (WNafUtil.getNafWeight(d) >= minWeight)
            {
                break;
            }
        }
        // 取得d的逆元
        BigInteger dnew = d.modInverse(n);
        // 点乘，生成新的公钥
        ECPoint Q = createMultiplier().multiply(pubKey.getQ(), dnew)
        		.subtract(domainParams.getG());

        // 设置密钥对的公钥和私钥
        return new AsymmetricCipherKeyPair(
            new ECPublicKeyParameters(Q, domainParams),
            new ECPrivateKeyParameters(d, domainParams));
    }

}
