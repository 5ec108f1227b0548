package com.melvinix.securecore.bean;

public class ECCPrivateKeyBlob {
}
