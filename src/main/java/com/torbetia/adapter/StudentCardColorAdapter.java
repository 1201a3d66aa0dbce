/*
 * Shows a list of CardSummary rows, each as a colour swatch next to a "title(count)" label, and
 * uses ColorCodeAdapter$ViewHolder as its holder type. The item count is the size of the cards
 * list, which starts empty.
 */
package com.torbetia.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.CardSummary;

import java.util.ArrayList;
import java.util.List;

/** A student's card colours with their counts (the rows of StudentWarningListAdapter). */
public class StudentCardColorAdapter extends RecyclerView.Adapter<ColorCodeAdapter$ViewHolder> {

    private final List<CardSummary> cards = new ArrayList<>();

    public StudentCardColorAdapter() {
    }

    @NonNull
    @Override
    public ColorCodeAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_student_card_color, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorCodeAdapter$ViewHolder holder, int i) {
        CardSummary card = cards.get(i);
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and a few colour names, and throws
        // IllegalArgumentException for anything else, so getHexColor must return a string in one
        // of those forms.
        holder.mImg.setBackgroundColor(Color.parseColor(card.getHexColor()));
        // There is no space before the bracket, so a card titled Red with 3 cards shows "Red(3)".
        holder.mTxtName.setText(card.getTitle() + "(" + card.getCardCount() + ")");
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class ViewHolder extends ColorCodeAdapter$ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the views into this holder; mImg and mTxtName, which
            // onBindViewHolder uses, belong to ColorCodeAdapter$ViewHolder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
