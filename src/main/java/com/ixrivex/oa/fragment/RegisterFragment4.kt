/*
 * Shows the audit state of a registration step and sends the user to fix it. On view creation the
 * fragment inflates its binding, registers with LejiehuoSdk.statusCalls and sets the error panel
 * and button text from the SDK's current audit fields. Later pushes arrive through status, which
 * applies the same mapping via updateStatusView. The button checks audio and storage permissions,
 * then opens profile editing or video recording.
 */
package com.ixrivex.oa.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat

import com.pelvara.lib.sdk.utils.Utils
import com.ixrivex.oa.R
import com.ixrivex.oa.activity.MineInfoActivity
import com.ixrivex.oa.activity.RecordVideo2Activity
import com.ixrivex.oa.base.BaseFragment
import com.ixrivex.oa.databinding.FragmentRegister4Binding
import com.ixrivex.oa.sdk.LejiehuoSdk

class RegisterFragment4 : BaseFragment(R.layout.fragment_register4), LejiehuoSdk.StatusCall {
    /**
     * Set in onCreateView; binding throws while this is null, so every view access must come after
     * inflation.
     */
    private var _binding: FragmentRegister4Binding? = null
    private val binding get() = _binding!!

    fun initStatusView() {
        // Registered before the first paint so that later status pushes reach this fragment.
        LejiehuoSdk.statusCalls.add(this)
        // Only statuses 0 and 3 change the views; any other value leaves the layout as inflated.
        when (LejiehuoSdk.auditStatus) {
            0 -> {
                binding.clError.visibility = View.GONE
                binding.goLuzhi.text = "去录制"
            }
            3 -> {
                binding.clError.visibility = View.VISIBLE

                // 审核原因 1.个人资料错误 2.视频资料错误
                when (LejiehuoSdk.auditReason) {
                    1 -> {
                        binding.tvError.text = "个人资料有误"
                        binding.goLuzhi.text = "去修改"
                    }
                    2 -> {
                        binding.tvError.text = "视频资料有误"
                        binding.goLuzhi.text = "重新录制"
                    }
                }
            }
        }
        binding.goLuzhi.setOnClickListener {
            if (Utils.hasPermissions(
                    activity,
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            ) {
                // The reason is read from LejiehuoSdk at click time, not taken from the values
                // last passed to updateStatusView. Every reason except 1, including 0, opens
                // recording.
                if (LejiehuoSdk.auditReason == 1) {
                    launchActivity(MineInfoActivity::class.java)
                } else {  //视频资料错误  录制  其他
                    startRecordVideo()
                }
            } else {
                // Without both permissions nothing is launched on this click; the request goes
                // through the host activity with request code 17.
                activity?.let {
                    val di = arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    //去请求权限
                    ActivityCompat.requestPermissions(it, di, 17)
                }
            }
        }
    }
    /**
     * Unlike initStatusView, this neither re-registers nor rebinds the click listener.
     */
    fun updateStatusView(auditReason: Int, auditStatus: Int) {
        when (auditStatus) {
            0 -> {
                binding.clError.visibility = View.GONE
                binding.goLuzhi.text = "去录制"
            }
            3 -> {
                binding.clError.visibility = View.VISIBLE

                when (auditReason) {
                    1 -> {
                        binding.tvError.text = "个人资料有误"
                        binding.goLuzhi.text = "去修改"
                    }
                    2 -> {
                        binding.tvError.text = "视频资料有误"
                        binding.goLuzhi.text = "重新录制"
                    }
                }
            }
        }
    }


    private fun startRecordVideo() {
        launchActivity(RecordVideo2Activity::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegister4Binding.inflate(inflater, container, false)
        initStatusView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops status pushes from reaching this fragment once its views are gone.
        LejiehuoSdk.statusCalls.remove(this)
    }

    override fun status(
        contractSignStatus: Int,
        authencationStatus: Int,
        auditStatus: Int,
        auditReason: Int,
        aicStatus: Int
    ) {
        // Only the audit fields are used; the contract, authentication and aic statuses are
        // ignored.
        updateStatusView(auditReason,auditStatus)
    }

    override fun onRefresh() {
    }

}
