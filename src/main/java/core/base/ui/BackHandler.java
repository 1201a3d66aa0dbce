package core.base.ui;

/** A fragment that handles the back key before its activity does. */
public interface BackHandler {
    /**
     * True when the fragment used the key. False lets the activity handle it.
     */
    boolean onBackPressed();
}
