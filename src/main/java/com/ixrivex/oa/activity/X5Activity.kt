/*
 * Hosts an X5WebView created in code inside viewParent and opens a fixed page in it. initWebView
 * attaches the view, prepares the progress bar, installs a chrome client that drives the bar from
 * load progress, and applies the web settings. onCreate then sets up the toolbar title and loads
 * the page. The bar hides at 100 and shows again when a load reports a lower value.
 */
package com.ixrivex.oa.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.LogUtils
import com.pelvara.design.app.BaseActivity
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.ixrivex.oa.R
import com.ixrivex.oa.databinding.ActivityX5Binding
import com.ixrivex.oa.x5.utils.X5WebView

/**
 * 腾讯x5内核webView，做下载
 * */


class X5Activity : BaseActivity() {
    val binding by ActivityViewBinding(ActivityX5Binding::class.java, this)
    private var webView: X5WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Built in code rather than in the layout, and added with MATCH_PARENT in both directions
        // so it fills viewParent.
        webView = X5WebView(this, null)
        binding.viewParent.addView(webView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        initProgressBar()
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(arg0: WebView, arg1: String, arg2: String, arg3: JsResult): Boolean {
                return super.onJsAlert(null, arg1, arg2, arg3)
            }

            override fun onJsConfirm(arg0: WebView, arg1: String, arg2: String, arg3: JsResult): Boolean {
                return super.onJsConfirm(arg0, arg1, arg2, arg3)
            }

            // Example: i = 40 shows the bar if it was GONE and sets its progress to 40; i = 100
            // hides it until a lower value arrives.
            override fun onProgressChanged(webView: WebView, i: Int) {
                super.onProgressChanged(webView, i)
                LogUtils.d("----------- $i")
                if (i == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    if (binding.progressBar.visibility == View.GONE) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    binding.progressBar.progress = i
                }
            }
        }
        // These settings turn on JavaScript, DOM storage, zoom controls, wide viewport, file
        // access and geolocation for the loaded pages.
        val webSetting = webView!!.settings
        webSetting.setAllowFileAccess(true)
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSetting.setSupportZoom(true)
        webSetting.setBuiltInZoomControls(true) //support zoom
        webSetting.setUseWideViewPort(true)
        webSetting.setSupportMultipleWindows(false)
        webSetting.setAppCacheEnabled(true)
        webSetting.setDomStorageEnabled(true)
        webSetting.setJavaScriptEnabled(true)
        webSetting.setGeolocationEnabled(true)
        // The app cache is given Long.MAX_VALUE as its size. Cache, database and geolocation data
        // go into app-private folders from getDir, where mode 0 is MODE_PRIVATE.
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        webSetting.setAppCachePath(this.getDir("appcache", 0).path)
        webSetting.setDatabasePath(this.getDir("databases", 0).path)
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
            .path)
        webSetting.pluginState = WebSettings.PluginState.ON_DEMAND
        webView?.setInitialScale(100)
        // createInstance must come before getInstance, which needs the manager to exist before
        // sync can be called.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().sync()
    }

    private fun initProgressBar() {
        // A max of 100 matches the 0 to 100 values that onProgressChanged reports.
        binding.progressBar.max = 100 //设置进度条的最大值
        //载入网页时显示的标题栏进度条, 自定义样式 (Drawable 资源)
        binding.progressBar.progressDrawable = resources.getDrawable(R.drawable.color_progressbar)
        binding.progressBar.progress = 0
    }

    private fun initView() {
        initToolbar()
        setTitle("下载协议加载内核")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding first creates it before initWebView adds the web view to viewParent.
        binding
        initWebView()
        initView()
        webView?.loadUrl("https://debugtbs.qq.com")
    }

}
