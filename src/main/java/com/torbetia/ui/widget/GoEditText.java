/*
 * Lets callers hear about a paste done through the text's context menu. After the normal handling
 * has run, the one OnPasteListener is called first, then every added PasteListener in turn.
 */
package com.torbetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that tells its listeners when the user pastes into it (from the text's
 * context menu).
 */
public class GoEditText extends AppCompatEditText {

    public interface OnPasteListener {
        void onPaste();
    }

    public interface PasteListener {
        void onPaste();
    }

    /**
     * Only one at a time; a later setOnPasteListener replaces it, and null turns it off.
     */
    private OnPasteListener onPasteListener;
    /**
     * Kept and called in the order added, never removed; a listener added twice is called twice.
     */
    private final List<PasteListener> pasteListeners = new ArrayList<>();

    public GoEditText(Context context) {
        super(context);
    }

    public GoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPasteListener(OnPasteListener listener) {
        onPasteListener = listener;
    }

    public void addPasteListener(PasteListener listener) {
        pasteListeners.add(listener);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // super runs first, so listeners see the text with the pasted content already in it; its
        // result is returned unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        // Both paste actions count; cut, copy and other menu items reach no listener.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            if (onPasteListener != null)
                onPasteListener.onPaste();
            for (PasteListener listener : pasteListeners)
                listener.onPaste();
        }
        return consumed;
    }
}
