/*
 * Robolectric tests that drive a teacher's class planner through its screens, with each server
 * call answered by a canned reply. The first test follows one entry from start to finish. The
 * diary list loads for a teacher class, its menu opens the editor fragment, and the editor sends
 * the user to a topic picker. The picked sub-topic flows back into the text, and the save posts
 * the entry with its syllabus ids. The other two tests check that removing a topic keeps typed
 * text, and that leaving the editor during a save throws nothing. Each test logs in first and
 * takes a request mark before the step whose request it checks.
 */
package com.torbetia.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torbetia.Fragment.CreateDiaryFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.model.DairyEntry;
import com.torbetia.ui.DiaryActivity;
import com.torbetia.ui.SelectTopicListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** T10: a teacher's class planner, a new entry tied to syllabus topics. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * Application context from Robolectric, used to log in and to build the launch intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures and lays out the list at a fixed 480 by 1600 pixels so its adapter binds rows; an
     * unlaid RecyclerView has no child views, and getChildAt would return null. The position is a
     * child index, so it matches the adapter position only while the list sits at its top.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    @Test
    public void teacherWritesAPlannerEntryWithSyllabusTopics() {
        // Replies are registered before the activity is built, because the list request is already
        // recorded once setup returns, as the first assertion shows.
        Session.logIn(context, Session.TEACHER);
        TestServer.answer("GetDairyEnteries", "{\"Status\":\"Success\",\"DairyEntries\":[{\"DairyId\":\"3\",\"DairyText\":\"Revision\","
                + "\"DairyDate\":\"May 01 2024 10:00AM\",\"LastModifiedDate\":\"May 01 2024 10:00AM\"}]}");
        TestServer.answer("GetClassSubjectSyllabus", "{\"Status\":\"Success\",\"Syllabus\":[{\"SyllabusId\":\"81\",\"Topic\":\"Fractions\","
                + "\"SubTopics\":\"Adding fractions\"},{\"SyllabusId\":\"82\",\"Topic\":\"Fractions\",\"SubTopics\":\"Comparing fractions\"}]}");
        TestServer.answer("CreateDairyEntry", "{\"Status\":\"Success\"}");
        // The mark is taken before the screen starts, so each later sent call looks only at
        // requests from this test's steps.
        int mark = Session.mark();
        // Class id 40, teacher class id 301 and subject 5 travel on from here: 301 shows up in the
        // list and create requests, and 40 and 5 show up in the syllabus request, which is made by
        // a screen two hops away.
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, new Intent(context, DiaryActivity.class)
                .putExtra("torbetia.intent.extra.CLASS_ID", 40).putExtra("torbetia.intent.extra.CLASS_NAME", "VII-A")
                .putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 301).putExtra("torbetia.intent.extra.SUBJECT", 5)).setup().get();
        assertTrue(Session.sent("GetDairyEnteries", mark).body.contains("\"TeacherClassId\":301"));
        // The only row is bound from the DairyText of the single canned entry.
        assertEquals("Revision", ((TextView) row(diary.findViewById(R.id.recyclerView), 0).findViewById(R.id.txtText)).getText().toString());

        // Taps the options item with id 1. The activity answers by starting the fragment holder
        // rather than showing the editor itself.
        shadowOf(diary).clickMenuItem(1);
        Intent editor = shadowOf(diary).getNextStartedActivity();
        assertEquals("com.torbetia.ui.FragmentHolderActivity", editor.getComponent().getClassName());
        assertEquals("CreateDiaryFragment", editor.getStringExtra("torbetia.intent.extra.frag_tag"));

        // FragmentHolderActivity (a hub, not yet in the build) gives the fragment its intent's extras
        CreateDiaryFragment fragment = new CreateDiaryFragment();
        // The ids checked in the syllabus and create requests below reach the editor only through
        // this intent's extras.
        fragment.setArguments(editor.getExtras());
        AppCompatActivity holder = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and builds its views at once, so the findViewById calls
        // that follow find them.
        holder.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        holder.findViewById(R.id.txtTopicList).performClick();
        // The same intent builds the picker and later names the request in receiveResult, so the
        // result matches the call that started it.
        Intent pick = shadowOf(holder).getNextStartedActivity();
        SelectTopicListActivity topics = Robolectric.buildActivity(SelectTopicListActivity.class, pick).setup().get();
        String asked = Session.sent("GetClassSubjectSyllabus", mark).body;
        assertTrue(asked, asked.contains("\"ClassId\":40") && asked.contains("\"SubjectId\":5"));
        // Row 1 is the second syllabus entry: id 82, "Comparing fractions". Ticking it is what
        // later puts "82" into SyllabusIds.
        row(topics.findViewById(R.id.recyclerView), 1).findViewById(R.id.checkBox).performClick();
        Session.click(topics.findViewById(R.id.btnSave));
        // Returns the picker's result to the holder as if the picker had finished. The fragment
        // then writes the picked sub-topic into its empty content.
        shadowOf(holder).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        EditText text = holder.findViewById(R.id.edtContent);
        // With an empty description and one pick, the field becomes " - " followed by the
        // sub-topic.
        assertEquals(" - Comparing fractions", text.getText().toString());

        // Overwriting the text leaves the picked topic in place: the body below still carries
        // SyllabusIds "82" next to the new text.
        text.setText("Comparing fractions with number lines");
        holder.findViewById(R.id.btnAdd).performClick();
        // Checked right after the tap, while the save's wait dialog is showing.
        assertTrue("a wait dialog holds off a second tap", ShadowDialog.getLatestDialog().isShowing());
        String body = Session.sent("CreateDairyEntry", mark).body;
        assertTrue(body, body.contains("\"SyllabusIds\":\"82\"") && body.contains("\"TeacherClassId\":301")
                && body.contains("\"DairyText\":\"Comparing fractions with number lines\""));
        assertEquals("Planner content added successfully", ShadowToast.getTextOfLatestToast());
        // A successful save shows the toast and closes the holder.
        assertTrue(holder.isFinishing());
    }

    @Test
    public void topicsLeaveAWrittenDescriptionAsItIs() {
        Session.logIn(context, Session.TEACHER);
        // An entry parsed with Gson as the list would give it, then given a one-topic syllabus
        // string (id 81). With diary id 3 it opens the editor on that entry.
        DairyEntry entry = new Gson().fromJson("{\"DairyId\":\"3\",\"DairyText\":\"Revision\",\"DairyDate\":\"May 01 2024 10:00AM\"}", DairyEntry.class);
        entry.setSyllabus("[{\"SyllabusId\":\"81\",\"SubTopics\":\"Adding fractions\"}]");
        Bundle args = new Bundle();
        args.putString("torbetia.intent.extra.diary_id", "3");
        args.putParcelable("torbetia.intent.extra.diary_item", entry);
        CreateDiaryFragment fragment = new CreateDiaryFragment();
        fragment.setArguments(args);
        AppCompatActivity holder = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        holder.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EditText text = holder.findViewById(R.id.edtContent);
        // The editor shows the saved DairyText, not a line made from the topic.
        assertEquals("Revision", text.getText().toString());

        text.setText("Revision of sums");
        ((ViewGroup) holder.findViewById(R.id.layoutTopic)).getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals("Revision of sums", text.getText().toString());
    }

    @Test
    public void aPlannerEntryLeftWhileSavingDoesNotCrash() {
        Session.logIn(context, Session.TEACHER);
        // a saved entry reaches onResponse, an answer that is not JSON onFailure
        for (String answer : new String[]{"{\"Status\":\"Success\"}", "<"}) {
            // Replaces the previous round's reply, so the second round's save gets the "<" answer.
            TestServer.answer("CreateDairyEntry", answer);
            int mark = Session.mark();
            CreateDiaryFragment fragment = new CreateDiaryFragment();
            AppCompatActivity holder = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            holder.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ((EditText) holder.findViewById(R.id.edtContent)).setText("Revision");
            holder.findViewById(R.id.btnAdd).performClick();
            // The fragment is removed right after the tap, before the reply is handled, so the
            // callback runs against a fragment that is no longer attached.
            holder.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            // There is no assertion; the round passes as long as nothing throws while this request
            // and its reply are handled after the removal.
            Session.sent("CreateDairyEntry", mark);
        }
    }
}
