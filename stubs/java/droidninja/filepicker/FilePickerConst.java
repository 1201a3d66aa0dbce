// Stand-in for droidninja filepicker's FilePickerConst (the library is not served): the request code
// and result key the app waits for.
package droidninja.filepicker;

public class FilePickerConst {
    public static final int REQUEST_CODE_DOC = 235;
    /** Result extra: ArrayList<Uri> of the picked files. */
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
}
