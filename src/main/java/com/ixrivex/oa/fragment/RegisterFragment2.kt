/*
 * Binding is held only from onCreateView to onDestroyView. Creating the view fills it from the
 * Account user and wires the checkbox and button. Continuing with the box ticked posts the user's
 * name, ID number and sex to createHandSign under the host's progress dialog. On success, control
 * returns to RegisterActivity.refreshStatus.
 */
package com.ixrivex.oa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.pelvara.design.app.BaseActivity
import com.pelvara.lib.sdk.net.http.PelvaraRestClient
import com.pelvara.lib.sdk.net.http.WbgResponse
import com.pelvara.lib.sdk.net.http.WbgResponseCallback
import com.ixrivex.oa.R
import com.ixrivex.oa.activity.RegisterActivity
import com.ixrivex.oa.base.BaseFragment
import com.ixrivex.oa.databinding.FragmentRegister2Binding
import com.ixrivex.oa.enums.Sex
import com.ixrivex.oa.model.Account
import com.ixrivex.oa.utils.StringUtil

/**
 * Registration step "确认身份": shows the verified name, ID number and sex; once the user ticks the
 * confirmation and continues, the server makes the hand signature from the confirmed identity and
 * the activity moves to the next step.
 */
class RegisterFragment2 : BaseFragment(R.layout.fragment_register2) {
    /**
     * _binding is set in onCreateView and cleared in onDestroyView, so binding throws if it is
     * read outside that window.
     */
    private var _binding: FragmentRegister2Binding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegister2Binding.inflate(inflater, container, false)
        showIdentity()
        bindListeners()
        return binding.root
    }

    private fun showIdentity() {
        // Without a logged-in user the layout keeps its own default texts and icon.
        val user = Account.getInstance().user ?: return
        binding.tvName.text = user.name
        // The ID number is shown only through StringUtil.maskIdCard, never in full.
        binding.tvIdCard.text = StringUtil.maskIdCard(user.idNo)
        // Only Sex.WOMAN selects the woman icon; any other value from forNo shows the man icon.
        binding.ivSex.setImageResource(
            if (Sex.forNo(user.sex) == Sex.WOMAN) R.drawable.register_sex_woman else R.drawable.register_sex_man
        )
        binding.ivSex.contentDescription = Sex.forNo(user.sex).getName()
    }

    private fun bindListeners() {
        // The checkbox only swaps the button image; whether it is ticked is checked again at click
        // time.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.btnsureBg.setImageResource(if (isChecked) R.drawable.ic_go_shiren else R.drawable.ic_go_shiren_un)
        }
        binding.btSure.setOnClickListener {
            if (!binding.checkBox.isChecked) {
                ToastUtils.showShort("请勾选确认身份信息")
                return@setOnClickListener
            }
            confirmIdentity()
        }
    }

    private fun confirmIdentity() {
        val user = Account.getInstance().user ?: return
        // The host must be a BaseActivity, since the dialog and the request tag both go through
        // it.
        val host = activity as BaseActivity
        val body = JsonObject().apply {
            addProperty("name", user.name)
            addProperty("idNo", user.idNo)
            addProperty("sex", user.sex)
        }
        host.showDialog()
        // Tagging with the host ties the request to that activity.
        PelvaraRestClient.post("api/ssb/userContract/createHandSign").tag(host).jsonBody(body.toString())
            .execute(object : WbgResponseCallback<WbgResponse<Boolean>>() {
                // The response body is not read. The `as?` cast makes the refresh a no-op when the
                // host is not a RegisterActivity or the fragment is detached.
                override fun onSuccess(response: WbgResponse<Boolean>) {
                    host.dismissDialog()
                    (activity as? RegisterActivity)?.refreshStatus()
                }

                // The server's message is shown as it is.
                override fun onError(status: String?, errorMsg: String?) {
                    host.dismissDialog()
                    ToastUtils.showShort(errorMsg)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }
}
