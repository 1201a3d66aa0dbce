/*
 * Shows the student contact list handed over in the launching Intent, with no network request.
 * onCreate takes the title and the Parcelable list from the extras, wraps the list in the nested
 * ContactAdapter, and shows the empty view only when the list has no entries. Each bound row
 * builds its label, loads the student's photo with Glide, and wires the phone icon to a call
 * confirmation for that row's number.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.model.StudentProfile2;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

import java.util.ArrayList;

/** The parents' contact numbers of one class (the list its caller passes); a number is called on tap. */
public class StudentContactNumberActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_contact_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("torbetia.intent.extra.name"));
        }
        // A missing extra is replaced by an empty list, so the adapter and the empty-view check
        // still work.
        ArrayList<StudentProfile2> contacts = getIntent().getParcelableArrayListExtra("torbetia.intent.extra.STUDENT_CONTACT_LIST");
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerContacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ContactAdapter(contacts));
        // The framework's android.R.id.empty view is visible only when there are no contacts.
        findViewById(android.R.id.empty).setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the list it receives as-is, so positions and the item count follow that list directly.
     */
    private static class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
        private final ArrayList<StudentProfile2> items;

        ContactAdapter(ArrayList<StudentProfile2> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_parent_contact_number, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final StudentProfile2 student = items.get(position);
            // The father's name is appended in parentheses only when present. For example, student
            // "S" with father "F" shows "S (F)", while an empty father name shows just "S".
            String parents = TextUtils.isEmpty(student.getFatherName()) ? "" : " (" + student.getFatherName() + ")";
            holder.name.setText(student.getStudentName() + parents);
            holder.phone.setText(student.getContactNo());
            if (!TextUtils.isEmpty(student.getPicture())) {
                // The photo URL is the host URL + "Pics/" + school id + "/" + file name, and Glide
                // shows the placeholder if loading fails. When there is no picture the placeholder
                // is set directly, which also clears the old image from a recycled row.
                Glide.with(holder.image.getContext())
                        .load(AppPreferences.getHostUrl(holder.image.getContext()) + "Pics/"
                                + AppPreferences.getSchoolId(holder.image.getContext()) + "/" + student.getPicture())
                        .error(R.drawable.person_image_empty)
                        .into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.person_image_empty);
            }
            holder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when the number is empty. Colons are removed before
                    // trimming, so ": 12345 " becomes " 12345 " and then "12345".
                    if (!TextUtils.isEmpty(student.getContactNo())) {
                        AppUtils.showCallConfirmation(v.getContext(), student.getContactNo().replace(":", "").trim());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the row's views once per inflated row instead of on every bind.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name, phone;
            final ImageView call;
            final CircleImageView image;

            ViewHolder(View v) {
                super(v);
                name = v.findViewById(R.id.txt_Parent);
                phone = v.findViewById(R.id.txt_Phone);
                call = v.findViewById(R.id.imgPhone);
                image = v.findViewById(R.id.imgKid);
            }
        }
    }
}
