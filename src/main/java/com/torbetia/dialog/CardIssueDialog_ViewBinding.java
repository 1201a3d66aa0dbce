/*
 * Connects CardIssueDialog to its layout. The constructor finds the two required text views by id,
 * stores them in the dialog's fields, and routes their taps to onClick through debouncing
 * listeners. unbind nulls both fields, removes both listeners, and throws if repeated.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class CardIssueDialog_ViewBinding implements Unbinder {
    private CardIssueDialog target;

    /**
     * Held only for unbind, so listeners come off the same views they were set on.
     */
    private View viewAppreciationCards;
    private View viewWarningCards;

    public CardIssueDialog_ViewBinding(final CardIssueDialog target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.txt_appreciation_cards, "field 'txtAppreciationCard' and method 'onClick'");
        target.txtAppreciationCard = Utils.castView(view, R.id.txt_appreciation_cards, "field 'txtAppreciationCard'", TextView.class);
        viewAppreciationCards = view;
        // Both entries share one forwarding pattern; the dialog's onClick chooses the card type
        // from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_warning_cards, "field 'txtWarningCards' and method 'onClick'");
        target.txtWarningCards = Utils.castView(view, R.id.txt_warning_cards, "field 'txtWarningCards'", TextView.class);
        viewWarningCards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CardIssueDialog target = this.target;
        // Throws on a second call, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAppreciationCard = null;
        target.txtWarningCards = null;

        viewAppreciationCards.setOnClickListener(null);
        viewAppreciationCards = null;
        viewWarningCards.setOnClickListener(null);
        viewWarningCards = null;
    }
}
