// Stand-in for darsh multipleimageselect's AlbumSelectActivity (the library is not served): lists the
// images under the DCIM and Pictures folders, lets the user tick up to Constants.INTENT_EXTRA_LIMIT of
// them, and returns them as ArrayList<Image> under Constants.INTENT_EXTRA_IMAGES. Built in code, no
// layout.
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Intent;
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

import com.darsh.multipleimageselect.helpers.Constants;
import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Walks the DCIM and Pictures folders, keeps files whose extension is an image type, and shows
 * them all in one flat checkable list, whereas the library reads albums from MediaStore and picks
 * images on a second screen.
 */
public class AlbumSelectActivity extends Activity {
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private final List<File> images = new ArrayList<>();
    private ListView listView;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra(Constants.INTENT_EXTRA_LIMIT, Integer.MAX_VALUE);
        setTitle("Select images");

        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > limit) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(AlbumSelectActivity.this, "You can select only " + limit + " images", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    private void collectImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file);
            } else {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if (dot >= 0 && IMAGE_TYPES.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    images.add(file);
                }
            }
        }
    }

    /** Answers RESULT_OK with the ticked images, or cancels when none is ticked. */
    private void finishWithSelection() {
        ArrayList<Image> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                File file = images.get(i);
                picked.add(new Image(i, file.getName(), file.getAbsolutePath()));
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Constants.INTENT_EXTRA_IMAGES, picked));
        }
        finish();
    }
}
