/*
 * Finds every generated ViewBinding class by listing the directory that holds
 * ActivityMainBinding.class, inflates each against the app theme, and checks that its root and
 * every public instance field are non-null. Failures are collected instead of thrown, so one run
 * reports every broken layout. A floor on the count guards against scanning the wrong place and
 * passing with nothing checked.
 */
package com.ixrivex.oa.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every ViewBinding class in the build inflates its layout and finds each view it names. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in AppTheme lets layouts resolve the theme attributes they
        // reference while inflating.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // new File(URI) accepts only file: URIs, so this lookup needs the bindings to be loose
        // class files on disk.
        File dir = new File(ViewBinding.class.getClassLoader()
                .getResource("com/ixrivex/oa/databinding/ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Nested classes (with "$") and any other class files are skipped; the type check
            // below also drops names that end in Binding without being ViewBindings.
            if (!name.endsWith("Binding.class") || name.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName("com.ixrivex.oa.databinding." + name.replace(".class", ""));
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            count++;
            try {
                ViewBinding binding = inflate(type, inflater);
                assertNotNull(binding.getRoot());
                // Public instance fields are the views the binding names; a null one means
                // inflation did not find that view.
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        assertNotNull(field.getName(), field.get(binding));
                    }
                }
            } catch (Throwable e) {
                // Method.invoke wraps the binding's own error in an InvocationTargetException, so
                // its cause is the useful message.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // Requiring more than 100 bindings keeps a wrong or near-empty directory from letting the
        // loop pass with nothing checked.
        assertTrue("bindings found: " + count, count > 100);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater) throws Exception {
        try {
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            return (ViewBinding) inflate.invoke(null, inflater);
        } catch (NoSuchMethodException mergeRoot) {
            ViewGroup parent = new FrameLayout(inflater.getContext());
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent);
            View root = binding.getRoot();
            assertEquals(parent, root);
            return binding;
        }
    }
}
