/*
 * Checks that AppConfigStore.saveSchools stores a school from a login answer both in preferences
 * and in the school table, and that the stored values read back as expected. It then saves the
 * same school under a new name and expects the table to still hold one row carrying the new name.
 * The school JSON comes from a test resource, with its SERVER/ prefix replaced by a local address.
 */
package com.torbetia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppConfigStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static JsonObject school() throws Exception {
        // The path is resolved against the working directory of the test run.
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/data/school.json")), "UTF-8");
        return new JsonParser().parse(json.replace("SERVER/", "http://127.0.0.1:1/")).getAsJsonObject();
    }

    @Test
    public void keepsTheLoginAnswersSchoolInfoAndReadsItBack() throws Exception {
        JsonArray schools = new JsonArray();
        schools.add(school());
        AppConfigStore store = new AppConfigStore();
        store.saveSchools(schools, context);

        assertEquals("http://127.0.0.1:1/Service/", AppPreferences.getService(context));
        assertEquals("TBS", AppPreferences.getSchoolId(context));
        assertEquals("db-tbs", AppPreferences.getDbConnection(context));
        assertEquals("db-tbs", store.getDbConForSchool(context, "7"));
        assertTrue(store.isEasyFeeEnabled(context, "IsEasyFee"));

        // a second answer for the same school updates its row instead of adding one
        JsonObject renamed = school();
        // Only Name differs, so a second row would show up as a count of 2 instead of an update.
        renamed.addProperty("Name", "Torbetia High");
        schools.set(0, renamed);
        store.saveSchools(schools, context);
        // Read through the content resolver, so the check goes through the provider behind
        // SchoolTable.contentUri.
        try (Cursor c = context.getContentResolver().query(SchoolTable.contentUri, new String[]{"name"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Torbetia High", c.getString(0));
        }
    }
}
