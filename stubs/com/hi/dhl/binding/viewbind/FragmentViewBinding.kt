/*
 * Stand-in for com.hi.dhl.binding.viewbind.FragmentViewBinding of hi-dhl's "Binding" library
 * (com.hi-dhl:binding, not served by any registry): a property delegate that binds the
 * fragment's ViewBinding to its view on first use, and forgets it when the view is destroyed.
 */
package com.hi.dhl.binding.viewbind

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: (classes.getMethod("bind", View::class.java)
            .invoke(null, fragment.requireView()) as T).also {
            binding = it
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
    }
}
