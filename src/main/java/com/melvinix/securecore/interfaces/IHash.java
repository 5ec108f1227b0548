/*
 * Declares a stepwise hash computation: init starts it, update takes each chunk of data, and
 * finish returns the result. The byte methods throw SecureCoreException on failure.
 */
package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

public interface   IHash {
    /*
     * 初始化HASH计算任务
     */
    ResultCode init();
    /*
     * 向哈希计算中提交数据 参数 data 待计算的数据
     */
    byte[] update(byte[] data) throws SecureCoreException;

    /*
     * 完成计算并返回计算结果
     */
    byte[] finish() throws  SecureCoreException;
    //  验证
    ResultCode  verify(byte[] data);
}
