// Stand-in for droidninja filepicker's FilePickerBuilder (the library is not served): collects the
// settings and starts FilePickerActivity, which answers with FilePickerConst.KEY_SELECTED_DOCS.
package droidninja.filepicker;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import droidninja.filepicker.models.sort.SortingTypes;

public class FilePickerBuilder {
    private int maxCount = Integer.MAX_VALUE;
    private ArrayList<Uri> selectedFiles = new ArrayList<>();
    private String activityTitle;
    private boolean docSupport;
    private boolean selectAll;
    private SortingTypes sortingType;
    private int orientation = -1;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        this.selectedFiles = selectedFiles;
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        activityTitle = title;
        return this;
    }

    /** Shows only documents (pdf, doc, ppt, xls, txt). */
    public FilePickerBuilder enableDocSupport(boolean enabled) {
        docSupport = enabled;
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean enabled) {
        selectAll = enabled;
        return this;
    }

    public FilePickerBuilder sortDocumentsBy(SortingTypes type) {
        sortingType = type;
        return this;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value. */
    public FilePickerBuilder withOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public void pickFile(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putParcelableArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selectedFiles);
        intent.putExtra(FilePickerActivity.EXTRA_TITLE, activityTitle);
        intent.putExtra(FilePickerActivity.EXTRA_DOC_ONLY, docSupport);
        intent.putExtra(FilePickerActivity.EXTRA_SELECT_ALL, selectAll);
        intent.putExtra(FilePickerActivity.EXTRA_SORT_BY_NAME, sortingType == SortingTypes.name);
        intent.putExtra(FilePickerActivity.EXTRA_ORIENTATION, orientation);
        fragment.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_DOC);
    }
}
