// Stand-in for droidninja filepicker's SortingTypes (the library is not served).
package droidninja.filepicker.models.sort;

public enum SortingTypes {
    name
}
