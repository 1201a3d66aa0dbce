/*
 * Shows a full-screen dialog for choosing which kind of card to issue. It hands the listener "A"
 * for the appreciation entry or "W" for the warning entry, then closes. Without a listener, a tap
 * only closes it.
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

public class CardIssueDialog extends DialogFragment {
    @BindView(R.id.txt_appreciation_cards)
    TextView txtAppreciationCard;
    @BindView(R.id.txt_warning_cards)
    TextView txtWarningCards;

    private CardIssueListener listener;

    /**
     * The no-argument constructor leaves listener null, which onClick handles by only dismissing.
     */
    public CardIssueDialog() {
    }

    @SuppressLint("ValidFragment")
    public CardIssueDialog(Context context, CardIssueListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.txt_appreciation_cards, R.id.txt_warning_cards})
    public void onClick(View view) {
        // Guarding before the switch means a dialog built without a listener can still be
        // dismissed by either entry.
        if (listener == null) {
            getDialog().dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.txt_appreciation_cards:
                // The listener receives a one-letter type code, not a resource id or display text.
                listener.onCardTypeSelected("A");
                break;
            case R.id.txt_warning_cards:
                listener.onCardTypeSelected("W");
                break;
            default:
                return;
        }

        getDialog().dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_issue, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        // No state is restored on creation; both entries are always shown the same way.
        return view;
    }

    public interface CardIssueListener {
        void onCardTypeSelected(String cardType);
    }
}
