// Stand-in for droidninja filepicker's picker screen (the library is not served): lists the files of
// the Download folder, lets the user tick up to the maximum, and returns their file uris under
// FilePickerConst.KEY_SELECTED_DOCS. Built in code, no layout.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "droidninja.filepicker.MAX_COUNT";
    static final String EXTRA_SELECTED = "droidninja.filepicker.SELECTED";
    static final String EXTRA_TITLE = "droidninja.filepicker.TITLE";
    static final String EXTRA_DOC_ONLY = "droidninja.filepicker.DOC_ONLY";
    static final String EXTRA_SELECT_ALL = "droidninja.filepicker.SELECT_ALL";
    static final String EXTRA_SORT_BY_NAME = "droidninja.filepicker.SORT_BY_NAME";
    static final String EXTRA_ORIENTATION = "droidninja.filepicker.ORIENTATION";

    private static final List<String> DOC_TYPES = Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt");

    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        if (intent.getStringExtra(EXTRA_TITLE) != null) {
            setTitle(intent.getStringExtra(EXTRA_TITLE));
        }
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION, -1));

        loadFiles(intent.getBooleanExtra(EXTRA_DOC_ONLY, false), intent.getBooleanExtra(EXTRA_SORT_BY_NAME, false));
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<Uri> selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        for (int i = 0; i < files.size() && selected != null; i++) {
            if (selected.contains(Uri.fromFile(files.get(i)))) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(FilePickerActivity.this, "You can select only " + maxCount + " file(s)", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout buttons = new LinearLayout(this);
        if (intent.getBooleanExtra(EXTRA_SELECT_ALL, false)) {
            Button selectAll = new Button(this);
            selectAll.setText("Select all");
            selectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < files.size() && i < maxCount; i++) {
                        listView.setItemChecked(i, true);
                    }
                }
            });
            buttons.addView(selectAll);
        }
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        buttons.addView(done);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private void loadFiles(boolean docOnly, boolean sortByName) {
        // Only the files sitting directly in the public Download folder are listed, while the
        // library's picker searches the device's media store for documents.
        File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        if (all == null) {
            return;
        }
        for (File file : all) {
            if (file.isFile() && (!docOnly || DOC_TYPES.contains(extension(file)))) {
                files.add(file);
            }
        }
        if (sortByName) {
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Answers RESULT_OK with the ticked files, or cancels when none is ticked. */
    private void finishWithSelection() {
        ArrayList<Uri> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked.get(i)) {
                picked.add(Uri.fromFile(files.get(i)));
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, picked));
        }
        finish();
    }
}
