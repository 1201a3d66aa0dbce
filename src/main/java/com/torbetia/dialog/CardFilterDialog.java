/*
 * Shows a full-screen set of text options for filtering cards as pending, processed or all. The
 * choice is reported through CardFilterListener and the dialog then closes. Once the views are
 * bound in onCreateView, the option matching the previous filter passed to the constructor gets a
 * light gray background.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.utils.AppUtils;

public class CardFilterDialog extends DialogFragment {
    @BindView(R.id.txt_pending)
    TextView txtPending;
    @BindView(R.id.txt_processed)
    TextView txtProcessed;
    @BindView(R.id.txt_all)
    TextView txtAll;

    private Context context;
    private CardFilterListener listener;
    /**
     * Holds the previous filter code; -1, 0 and 1 are matched when highlighting. The empty
     * constructor leaves 0, so Pending is highlighted.
     */
    private int filter;


    public CardFilterDialog() {
    }

    @SuppressLint("ValidFragment")
    public CardFilterDialog(Context context, int previous, CardFilterListener listener) {
        this.context = context;
        this.listener = listener;
        this.filter = previous;
    }

    /**
     * Highlighting matches the literal codes -1, 0 and 1, while clicks report AppUtils constants.
     * The two sets must agree for a previous choice to be marked again.
     */
    private void selectCurrentFilter(){
        TextView textView = null;

        switch (this.filter){
            case -1:
                textView = txtAll;
                break;
            case 0:
                textView = txtPending;
                break;
            case 1:
                textView = txtProcessed;
                break;
        }

        // getDrawableCompat receives a color resource here to paint the background. Other options
        // keep their layout background, and a code outside the three cases marks none.
        if(textView != null) textView.setBackground(AppUtils.getDrawableCompat(getContext(), R.color.light_gray));
    }

    @OnClick({R.id.txt_all, R.id.txt_pending, R.id.txt_processed})
    public void onClick(View view) {
        // With no listener, as after recreation, the click just closes the dialog.
        if (listener == null) {
            getDialog().dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.txt_pending:
                listener.onFilterSelected(AppUtils.CARD_FILTER_PENDING);
                break;
            case R.id.txt_processed:
                listener.onFilterSelected(AppUtils.CARD_FILTER_PROCESSED);
                break;
            case R.id.txt_all:
                listener.onFilterSelected(AppUtils.CARD_FILTER_ALL);
                break;
            // Any other view returns without dismissing the dialog.
            default:
                return;
        }

        getDialog().dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_filter, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        // Runs after bind so the TextViews it reads are non-null.
        selectCurrentFilter();

        return view;
    }

    public interface CardFilterListener {
        void onFilterSelected(int filterMode);
    }
}
