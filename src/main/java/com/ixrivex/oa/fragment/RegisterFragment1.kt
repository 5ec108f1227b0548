/*
 * Fragment that turns a tap on the start button into the right identity-verification step for the
 * current `authStatus`. The tap either opens a confirmation dialog that leads to ID-card
 * verification, starts face verification, or only shows a toast. As a `TencentAuthListener`, it
 * receives results in `refreshTencentAuth`, which overwrites `authStatus` so the next tap follows
 * the new branch. The companion's `launchAuth` lets dialog listeners start the ID-card flow on
 * this fragment.
 */
package com.ixrivex.oa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.pelvara.design.app.BaseActivity
import com.ixrivex.oa.R
import com.ixrivex.oa.activity.RegisterActivity
import com.ixrivex.oa.base.BaseFragment
import com.ixrivex.oa.channel2.TencentAuthListener
import com.ixrivex.oa.channel2.TencentAuthManager
import com.ixrivex.oa.databinding.FragmentRegister1Binding
import com.ixrivex.oa.model.SSBModel
import com.ixrivex.oa.utils.CommentDialog
import com.ixrivex.oa.utils.CommentDialog2
import com.ixrivex.oa.utils.SPUtils

class RegisterFragment1 : BaseFragment(R.layout.fragment_register1), TencentAuthListener {
    /**
     * Starts from the `authencationStatus` argument and is replaced by each result passed to
     * `refreshTencentAuth`.
     */
    var authStatus = 0
    private var binding: FragmentRegister1Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRegister1Binding.inflate(inflater, container, false)
        // Falls back to 0 when the key is missing, which puts the first tap on the dialog path.
        authStatus = arguments?.getInt("authencationStatus", 0)!!
        bindClickListener()
        return getBinding().root
    }

    private fun getBinding(): FragmentRegister1Binding {
        return binding!!
    }

    private fun bindClickListener() {
        getBinding().tvStart.setOnClickListener(View.OnClickListener { v: View? ->
            when (authStatus) {
                // Statuses 0, 2, 3 and 5 share one path; any status not listed in this `when` does
                // nothing on tap.
                0, 2, 3, 5 -> {
                    // If the manager's OCR flag is already set, it asks the manager to reset that
                    // flag and returns, so no second dialog opens.
                    if (TencentAuthManager.isOcrPassed) {
                        ToastUtils.showShort("正在进行身份验证，请稍后重试")
                        TencentAuthManager.getInstance().scheduleFlagReset(true)
                        return@OnClickListener
                    }
                    showAuthDialog()
                }

                4 -> ToastUtils.showShort("实名认证审核中，请稍等1分钟")
                1 -> ToastUtils.showShort("实人认证已通过")
                // Goes straight to face verification with no dialog, guarded by the face flag in
                // the same way the OCR flag guards the path above.
                6 -> {
                    if (TencentAuthManager.isFacePassed) {
                        ToastUtils.showShort("正在进行脸部验证，请稍后重试")
                        TencentAuthManager.getInstance().scheduleFlagReset(false)
                        return@OnClickListener
                    }
                    TencentAuthManager.getInstance()
                        .startFaceAuth(getActivity() as BaseActivity?, this)
                }
            }
        })
    }

    private fun showAuthDialog() {
        CommentDialog.showTwoButtonDialog(
            getActivity(), null,
            "尚未实名认证", "为了确保本人操作，请先实名认证", "稍后再说", "立即认证",
            object : CommentDialog.Dialog2Listener {
                override fun onLeftClick() {
                    dismiss()
                }

                override fun onRightClick() {
                    launchAuth(this@RegisterFragment1)
                }

                override fun dismiss() {
                    // Both the left button and a dismissal write false under
                    // `authencation_dialog`.
                    SPUtils.getDefault().putValue("authencation_dialog", false)
                }
            })
    }

    override fun refreshTencentAuth(model: SSBModel) {
        authStatus = model.getAuthenticationStatus()
        // Only status 1 hands control to `RegisterActivity.refreshStatus`, so the host must be a
        // `RegisterActivity`; any other status opens the retry dialog.
        if (authStatus == 1) {
            (getActivity() as RegisterActivity).refreshStatus()
        } else {
            CommentDialog2.showSingleDialogWithChange(
                getActivity(),
                "对不起，人脸核身识别到不是同一人，请重新核验",
                object : CommentDialog2.Dialog1Listener {
                    override fun onConfirm() {
                        launchAuth(this@RegisterFragment1)
                    }

                    // Dismissing without confirming restarts face verification only, while
                    // confirming restarts from the ID-card step.
                    override fun dismiss() {
                        TencentAuthManager.getInstance()
                            .startFaceAuth(getActivity() as BaseActivity?, this@RegisterFragment1)
                    }
                })
        }
    }

    override fun onAuthDismissed() {
    }

    private fun startAuth() {
        (activity as BaseActivity?)!!.showDialog()
        TencentAuthManager.getInstance().startIdCardAuth(activity as BaseActivity?, this)
    }

    companion object {
        // Entry point used by the dialog listeners to start identity verification
        @JvmStatic
        fun launchAuth(context: RegisterFragment1) {
            context.startAuth()
        }
    }
}
