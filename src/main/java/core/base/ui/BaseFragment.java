package core.base.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/** The fragments' common base: binds the views of the fragment's layout. */
public abstract class BaseFragment extends Fragment implements BackHandler {

    protected void bindViews(View view) {
        // Pass the fragment's inflated layout, which must hold the bound ids.
        ButterKnife.bind(this, view);
    }

    protected void setHasMenu(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** The toolbar's up button: leaves the screen. */
    protected void goBack() {
        // Throws IllegalStateException when the fragment is not attached.
        requireActivity().onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
