// Stand-in for darsh multipleimageselect's Constants (the library is not served): the extras the app
// passes and reads.
package com.darsh.multipleimageselect.helpers;

public class Constants {
    /** Request extra: the most images that may be picked (int). */
    public static final String INTENT_EXTRA_LIMIT = "limit";
    /** Result extra: ArrayList<Image> of the picked images. */
    public static final String INTENT_EXTRA_IMAGES = "images";
}
