/*
 * Stand-in for com.hi.dhl.binding.viewbind.ActivityViewBinding of hi-dhl's "Binding" library
 * (com.hi-dhl:binding, not served by any registry): a property delegate that inflates the
 * activity's ViewBinding on first use and makes its root the content view.
 */
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    private val activity: Activity
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return binding ?: (classes.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as T).also {
            activity.setContentView(it.root)
            binding = it
        }
    }
}
