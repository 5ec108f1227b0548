package com.ixrivex.oa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrivex.oa.R
import com.ixrivex.oa.base.BaseFragment
import com.ixrivex.oa.databinding.FragmentRegister5Binding

/**
 * Registration step "工商审核": the data and the consent video are in review; the activity checks
 * the status again each time it comes back to the front.
 */
class RegisterFragment5 : BaseFragment(R.layout.fragment_register5) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentRegister5Binding.inflate(inflater, container, false)
        binding.tv1.text = "资料审核中"
        return binding.root
    }
}
