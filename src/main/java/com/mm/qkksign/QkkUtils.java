/*
 * Creates one of two signing helpers on request: initElec builds a CertSigner around a QkkWebView
 * and a result callback, and initHand builds a SignRequest from a signature path, a failure
 * callback and a ScrollWebView. getInstance returns a new object on each call, so a helper field
 * is set only on the instance that was initialised.
 */
package com.mm.qkksign;

import android.content.Context;

import app.sign.CertSigner;
import app.sign.SignRequest;

import com.mm.qkksign.http.FailResult;
import com.mm.qkksign.widget.QkkWebView;
import com.mm.qkksign.widget.ScrollWebView;

public class QkkUtils {

    public IResultCallback iResultCallback;

    public CertSigner listenCallI;
    public SignRequest qkkManager;


    public static QkkUtils getInstance() {
        return new QkkUtils();
    }


    public void initElec(Context context, QkkWebView webView, String tag, IResultCallback iResultCallback) {
        listenCallI = new CertSigner(context, webView, tag, iResultCallback);
    }

    public void initHand(Context context, String signaturePath, FailResult failResult, ScrollWebView webView) {
        qkkManager = new SignRequest(context, signaturePath,failResult, webView);
    }

}
