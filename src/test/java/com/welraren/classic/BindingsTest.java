package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /** Inflates every binding class's layout through its inflate(); bind() throws for a missing view. */
    private static List<String> inflateAll() throws Exception {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        File dir = new File(BindingsTest.class.getResource("/com/welraren/classic/databinding").toURI());
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName("com.welraren.classic.databinding." + name.replace(".class", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            try {
                assertNotNull(name, ((ViewBinding) inflate.invoke(null, inflater)).getRoot());
                inflated++;
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            }
        }
        assertEquals(51, inflated + failed.size());
        return failed;
    }

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        assertEquals(new ArrayList<String>(), inflateAll());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void everyTabletBindingFindsItsViews() throws Exception {
        assertEquals(new ArrayList<String>(), inflateAll());
    }
}
