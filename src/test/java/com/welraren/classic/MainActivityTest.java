package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithEveryPluginAndAnswersCheckDatabase() throws Exception {
        Bridge js = new Bridge();
        assertEquals("https://localhost/index.html", js.appView.getUrl());
        for (String plugin : new String[]{"DBRestore"}) {
            assertNotNull(plugin, js.appView.getPluginManager().getPlugin(plugin));
        }
        String missing = js.exec("DBRestore", "checkDatabase", "DBRestore1", "[\"checkDB\",\"none.db\"]");
        assertTrue(missing, missing.contains("DBRestore1") && missing.contains("Database doesn't exists"));
    }
}
