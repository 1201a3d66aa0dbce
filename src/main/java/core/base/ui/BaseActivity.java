/*
 * Sets a screen's content view in onCreate from a layout id and offers toolbar and keyboard
 * helpers to subclasses. The id comes from a chain: getLayoutId calls getLayoutResource, which
 * calls getLayoutResId, so whichever link a subclass overrides wins, and the default ends at 0.
 * Every toolbar query goes through findToolbar, which looks the view up again on each call.
 */
package core.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torbetia.R;

/** The screens' common base: sets the layout a subclass names and finds its toolbar. */
public abstract class BaseActivity extends AppCompatActivity {

    /** The layout of the screen; subclasses override one of the three hooks. */
    protected int getLayoutId() {
        return getLayoutResource();
    }

    protected int getLayoutResource() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An id of 0 sets no content view, which leaves the subclass to set its own.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    public Toolbar findToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        // If the view is missing or is not an appcompat Toolbar, this returns null, and hasToolbar
        // and its aliases then return false.
        return toolbar instanceof Toolbar ? (Toolbar) toolbar : null;
    }

    public Toolbar getToolbar() {
        return findToolbar();
    }

    public boolean hasToolbar() {
        return findToolbar() != null;
    }

    public boolean isToolbarEnabled() {
        return hasToolbar();
    }

    public boolean useToolbar() {
        return hasToolbar();
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
