/*
 * Runs under Robolectric: builds a Bridge, checks its start page and that the DBRestore plugin is
 * loaded, then opens Main.db, writes a backup of it, and asks DBRestore.checkDatabase about that
 * name and an absent one, checking each reply string.
 */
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
        // a backup written by the program's own backup writer, into the folder DBRestore reads
        Bridge.openDatabase(js.activity, "Main.db");
        AppMgr.getInstance().generateDBBackup(js.activity);
        // The third argument is the callback id, so each reply is matched by a code, S01 or F09,
        // followed by that id and a space.
        String found = js.exec("DBRestore", "checkDatabase", "DBRestore1", "[\"checkDB\",\"Main.db\"]");
        assertTrue(found, found.contains("S01 DBRestore1 "));
        String missing = js.exec("DBRestore", "checkDatabase", "DBRestore2", "[\"checkDB\",\"none.db\"]");
        assertTrue(missing, missing.contains("F09 DBRestore2 ") && missing.contains("Database doesn't exists"));
    }
}
