/*
 * Inserts one row into each of the badge count and geofence tables through the content resolver,
 * reads both back, and then deletes the badge row, checking the counts at every step. Using both
 * tables' content URIs shows that each reaches a working table through the same resolver.
 */
package com.torbetia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void insertQueryAndDeleteThroughBothAuthorities() {
        ContentValues badge = new ContentValues();
        badge.put("name", "Downloads");
        // The count is put as text and read back with getString as "3".
        badge.put("count", "3");
        assertNotNull(resolver.insert(BadgeCountTable.contentUri, badge));

        ContentValues fence = new ContentValues();
        fence.put("Name", "School gate");
        fence.put("Radius", 50);
        assertNotNull(resolver.insert(GeofenceTable.contentUri, fence));

        // The selection keeps its trailing space, and the single ? is bound to Downloads.
        try (Cursor c = resolver.query(BadgeCountTable.contentUri, new String[]{"count"}, "name =? ",
                new String[]{"Downloads"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("3", c.getString(0));
        }
        try (Cursor c = resolver.query(GeofenceTable.contentUri, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }

        // delete returns the number of rows removed, so 1 also shows that the selection matched
        // only the inserted row.
        assertEquals(1, resolver.delete(BadgeCountTable.contentUri, "name =? ", new String[]{"Downloads"}));
        try (Cursor c = resolver.query(BadgeCountTable.contentUri, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
