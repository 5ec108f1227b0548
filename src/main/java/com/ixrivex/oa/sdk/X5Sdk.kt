/*
 * Initializes the X5 web core through QbSdk and restarts its download whenever loading fails.
 * initX5 registers a pre-init callback that passes success to the caller and records it, or resets
 * and re-downloads the core on failure. A TbsListener also restarts the download when a download
 * finishes with a code above 100.
 */
package com.ixrivex.oa.sdk

import android.content.Context
import android.util.Log

import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener

object X5Sdk {
    var isInitSuccess: Boolean = false

    fun initX5(applicationContext: Context) {
        // Overload whose callback ignores the result.
        initX5(applicationContext){}
    }
    fun initX5(applicationContext: Context, call: (Boolean) -> Unit) {

        // Allows the core to download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true)

        var cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(b: kotlin.Boolean) {
                if (b) {
                    // The caller's callback runs only on success, never with false, and
                    // isInitSuccess is never set back to false.
                    call(b)
                    isInitSuccess = b
                }
                if (b.not()) {
                    QbSdk.reset(applicationContext);
                    TbsDownloader.startDownload(applicationContext);
                }

                Log.e("snow", "x5初始化结果====" + b+" , isInitSuccess:" + isInitSuccess)
            }

            override fun onCoreInitFinished() {
            }
        }
        //  x5初始化

        QbSdk.initX5Environment(applicationContext, cb);


        //  TbsListener 中的 onDownloadFinish() 调用 QbSdk.reset(context) 和
        //  TbsDownloader.startDownload(context); 重新下载
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(i: Int) {
                Log.e("snow", "x5初始化onDownloadFinish====" + i);
                if (i>100){
                    QbSdk.reset(applicationContext);
                    TbsDownloader.startDownload(applicationContext);
                }
            }

            override fun onInstallFinish(i: Int) {
                Log.e("snow", "x5初始化onInstallFinish====" + i)

            }

            override fun onDownloadProgress(i: Int) {
                Log.e("snow", "x5初始化onDownloadProgress====" + i)
            }
        });

    }
}
