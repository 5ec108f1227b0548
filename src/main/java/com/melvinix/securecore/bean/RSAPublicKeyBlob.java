/*
 * Declares no fields or methods, so it holds no key material.
 */
package com.melvinix.securecore.bean;

public class RSAPublicKeyBlob {
}
