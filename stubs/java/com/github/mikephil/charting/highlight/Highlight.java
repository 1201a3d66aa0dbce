// Stand-in for MPAndroidChart's Highlight (v2 API; the library is not served): only named in the
// app's listener methods.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
