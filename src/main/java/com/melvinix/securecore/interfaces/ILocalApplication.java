/*
 * Declares the operations on one opened security application: login, PIN checks and logout, and
 * creating, opening, querying and deleting its containers. Opening or creating a container returns
 * an ILocalContainer or throws SecureCoreException. The other operations report their status as a
 * ResultCode.
 */
package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.PINInfo;
import com.melvinix.securecore.bean.PLong;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

public interface ILocalApplication {

    ResultCode  readLongValue(final long ikeyaddr,final String keyRole,PLong mplong);
    ILocalContainer openContainer(final String container) throws SecureCoreException;

    ResultCode    deleteContainer(final java.lang.String container);

    ResultCode    getContainerInfo(final long type,final java.lang.String keyName,final String ContainerId,PLong mlong );
    ResultCode    login();

    ILocalContainer createContainer(final String container) throws  SecureCoreException;

    ResultCode    deleteContainers(final java.util.List<java.lang.String> containerNames);

    /* 获取安全应用名 */
    java.lang.String getName();

    ResultCode    verifyPin(final String type, final java.lang.String pin,PLong retry);

    /*   注销当前安全应用 */
    ResultCode    logout();

    /**
     * PIN details are handed back through the supplied PINInfo argument rather than the return
     * value.
     */
    ResultCode getPinInfo(long ipinType,PINInfo  Info) ;
}
