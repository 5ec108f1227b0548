/*
 * Declares a MAC computation: init, then update with data chunks, then doFinal with the final
 * input to get the MAC value.
 */
package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

public interface IMac {
    ResultCode init();
    ResultCode update( byte[] data );
    /*
     * mac计算结束 根据输入缓冲区和内部缓冲区 完成mac计算并返回mac值
     */
    byte[]   doFinal( byte[] data ) throws SecureCoreException;
    /**
     * Returns the MAC as bytes, or throws SecureCoreException.
     */
    byte[]  getMac() throws SecureCoreException;
}
