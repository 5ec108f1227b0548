/*
 * Container kinds; SM2_COOP is the only one defined.
 */
package com.melvinix.securecore.bean;

public enum ContainerType {
    /**
     * SM2 协同容器（私钥分两份，设备与服务端各持一份）
     */
    SM2_COOP
}
