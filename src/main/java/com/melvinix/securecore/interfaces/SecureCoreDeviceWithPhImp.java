/*
 * Forwards every ILocalDevice call to a shared static SecureCoreDevice. getInstance creates that
 * delegate on first use and returns the delegate itself, not an object of this class, so the
 * forwarding methods run only when this class is instantiated some other way. Every forwarding
 * method dereferences the static field, so getInstance must have been called before any of them.
 */
package com.melvinix.securecore.interfaces;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melvinix.securecore.bean.DeviceInfo;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.exception.SecureCoreException;

import java.util.List;

public class SecureCoreDeviceWithPhImp implements ILocalDevice{
    /**
     * Created with new SecureCoreDevice(), so it is a different object from the one
     * SecureCoreDevice.getInstance holds. It shares none of that object's setup, server or cached
     * applications.
     */
    static ILocalDevice delegate = null;

    /**
     * Lazily creates the delegate. The caller receives the SecureCoreDevice directly.
     */
    public static ILocalDevice getInstance(){
        if (delegate == null){
            delegate = new SecureCoreDevice();
        }
        return delegate;
    }

    /**
     * The parameter names differ from the delegate's, but the values are passed through unchanged
     * and in the same order.
     */
    @Override
    public ResultCode configureServers(String user, String Auth, List<ServerInfo> servers) {
        return delegate.configureServers(user, Auth, servers);
    }

    @Override
    public ResultCode verifyEccSignature(ECCPublicKeyBlob pubKey, byte[] encodeMessage, ECCSignatureBlob eccSignatureBlob) {
        return delegate.verifyEccSignature(pubKey, encodeMessage, eccSignatureBlob);
    }

    @Override
    public ResultCode checkEccSignature(ECCPublicKeyBlob pubKey, byte[] encodeMessage, ECCSignatureBlob eccSignatureBlob) {
        return delegate.checkEccSignature(pubKey, encodeMessage, eccSignatureBlob);
    }

    /**
     * Clears only SecureCoreDevice's own singleton slot. This class keeps using the same delegate,
     * along with its initialized state.
     */
    @Override
    public ResultCode initDevice() {
        return delegate.initDevice();
    }

    @Override
    public ResultCode login(String applicationName, String adminPin) {
        return delegate.login(applicationName, adminPin);
    }

    @Override
    public DeviceInfo getDeviceInfo() throws UnsupportedOperationException {
        return delegate.getDeviceInfo();
    }

    @Override
    public ILocalApplication openApplication(String applicationName) throws SecureCoreException {
        return delegate.openApplication(applicationName);
    }

    @Override
    public IHash createHash(long HandleVar, ECCPublicKeyBlob pubKey, byte[] usrIdVar) throws SecureCoreException {
        return delegate.createHash(HandleVar, pubKey, usrIdVar);
    }

    @Override
    public ILocalApplication createApplication(String applicationName, String adminPin, String userPin) throws SecureCoreException {
        return delegate.createApplication(applicationName, adminPin, userPin);
    }

    @Override
    public boolean isValidPublicKey(@NonNull ECCPublicKeyBlob key) {
        return delegate.isValidPublicKey(key);
    }

    /**
     * The delegate's method of this name removes the named application's files after the server
     * confirms.
     */
    @Override
    public ResultCode changeDevicePin(String applicationName, String resetPin) {
        return delegate.changeDevicePin(applicationName, resetPin);
    }

    @Override
    public ResultCode setContext(Context TargetContext) {
        return delegate.setContext(TargetContext);
    }

    @Override
    public ResultCode encryptWithPublicKey(ECCPublicKeyBlob pubKey, byte[] data, ECCCipherBlob obj) {
        return delegate.encryptWithPublicKey(pubKey, data, obj);
    }

    @Override
    public ECCKeyPairBlob generateKeyPair() throws SecureCoreException {
        return delegate.generateKeyPair();
    }

    /**
     * The delegate fills this list with subdirectory names; nothing is deleted.
     */
    @Override
    public ResultCode deleteApplications(List<String> applicantionDelete) {
        return delegate.deleteApplications(applicantionDelete);
    }

    @Override
    public ResultCode close() throws UnsupportedOperationException {
        return delegate.close();
    }

    /**
     * The delegate uses name as its base directory path, exactly as given.
     */
    @Override
    public ResultCode setupWithContext(String name, Context context) {
        return delegate.setupWithContext(name, context);
    }

    @Override
    public ResultCode setConnectTimeout(long timeout) throws UnsupportedOperationException {
        return delegate.setConnectTimeout(timeout);
    }

    @Override
    public ResultCode setLicense(byte[] license) {
        return delegate.setLicense(license);
    }

    @Override
    public byte[] getRandomBytes(int size) {
        return delegate.getRandomBytes(size);
    }

    @Override
    public ResultCode deleteApplication(String applicationName) throws UnsupportedOperationException {
        return delegate.deleteApplication(applicationName);
    }

    @Override
    public byte[] digestData(byte[] data) throws UnsupportedOperationException {
        return delegate.digestData(data);
    }

    @Override
    public ResultCode verifyRsaSignature(RSAPublicKeyBlob pubKey, byte[] digest, byte[] signature) {
        return delegate.verifyRsaSignature(pubKey, digest, signature);
    }

    /**
     * N is passed as the publicKey argument, which the delegate reads as the unsigned decryption
     * scalar.
     */
    @Override
    public byte[] deriveKey(byte[] N, byte[] signature) throws SecureCoreException {
        return delegate.deriveKey(N, signature);
    }
}
