/*
 * Shows diary entries as swipeable, read-only pages in a ViewPager. instantiateItem inflates one
 * page per entry and fills in its dates and text. When the entry carries a syllabus JSON string,
 * populateTopics lists those topics in the page's topic layout. getItemPosition returns
 * POSITION_NONE, so updateDiaries followed by notifyDataSetChanged rebuilds every page. Each page
 * stores its position as a tag, and onClick reads that tag to hand the matching entry to the
 * listener.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbetia.R;
import com.torbetia.model.DairyEntry;
import com.torbetia.model.SyllabusTopic;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DiarySliderAdapter extends PagerAdapter implements View.OnClickListener {

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * The delete handlers remove from this list, matching the clicked view's tag against each
     * topic's syllabus id without regard to case.
     */
    private final ArrayList<SyllabusTopic> selectedTopics = new ArrayList<>();
    private List<DairyEntry> diaries;
    /**
     * Set by each instantiateItem call, so populateTopics writes into the page that was
     * instantiated most recently and must run right after it is set.
     */
    private LinearLayout topicsLayout;


    public DiarySliderAdapter(Context context, ArrayList<DairyEntry> diaries, OnItemClickListener listener) {
        this.context = context;
        this.diaries = diaries;
        this.listener = listener;
    }

    /**
     * Clears the current topic layout and adds one row per array element, showing only that
     * object's SubTopics string. The subject label, checkbox and delete control are hidden, so the
     * rows are display-only. Each element must be a JSON object with a SubTopics member, or the
     * getters fail.
     */
    private void populateTopics(JsonArray array) {
        topicsLayout.removeAllViews();

        if (array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JsonObject jsonObject = array.get(i).getAsJsonObject();

                // Inflated with no parent, so the row's root layout params from XML are not
                // applied when it is added to topicsLayout.
                View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_select_topic, null);

                TextView txtSubject = (TextView) view.findViewById(R.id.txt_main);
                txtSubject.setVisibility(View.GONE);
                TextView txtTopic = (TextView) view.findViewById(R.id.txt_syllabus_details);
                txtTopic.setText(jsonObject.get("SubTopics").getAsString());
                View delete = view.findViewById(R.id.checkBox);
                delete.setVisibility(View.GONE);

                view.findViewById(R.id.delete).setVisibility(View.GONE);

                view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes only the first topic whose id matches the clicked view's tag and
                        // then stops; an empty list or no match leaves the list unchanged.
                        if (selectedTopics.size() > 0) {
                            for (int x = 0; x < selectedTopics.size(); x++) {
                                if (((String) v.getTag()).equalsIgnoreCase(selectedTopics.get(x).getSyllabusId())) {
                                    selectedTopics.remove(x);
                                    return;
                                }
                            }
                        }
                    }
                });

                topicsLayout.addView(view);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return diaries.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // re-creates all pages instead of keeping the old views.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_slider_diary, container, false);
        // onClick reads this tag to find the page's entry.
        view.setTag(R.id.tag_view_position, position);

        DairyEntry entry = diaries.get(position);

        TextView txtDummyDate = (TextView) view.findViewById(R.id.txtDummyDate);
        TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
        txtDate.setVisibility(View.GONE);
        TextView txtDummyDate1 = (TextView) view.findViewById(R.id.txtDummyDate1);
        EditText edtContent = (EditText) view.findViewById(R.id.edtContent);
        // A null key listener keeps the text in an editor view but blocks typing, so the diary
        // text can't be changed.
        edtContent.setKeyListener(null);
        edtContent.setVerticalScrollBarEnabled(true);

        topicsLayout = (LinearLayout) view.findViewById(R.id.layoutTopic);

        // Stored dates use the pattern 'MMM dd yyyy hh:mma' but may contain runs of spaces; each
        // run is collapsed to one space before parsing, and the result is shown as 'MMM dd, yyyy'.
        txtDummyDate1.setText(DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseToMillis("MMM dd yyyy hh:mma", entry.getDairyDate().replaceAll(" +", " "))));

        // The last-modified date is formatted here, but its view is hidden below.
        Long timeUpdated = DateUtils.parseToMillis("MMM dd yyyy hh:mma", entry.getLastModifiedDate().replaceAll(" +", " "));
        String dateUpdated = DateUtils.formatDate("MMM dd, yyyy", timeUpdated);
        txtDummyDate.setText(dateUpdated);
        txtDummyDate.setVisibility(View.GONE);

        edtContent.setText(entry.getDairyText());
        String syllabus = entry.getSyllabus();
        // Topics are rebuilt only when the entry has syllabus text; otherwise the new page's topic
        // layout stays as inflated.
        if (!TextUtils.isEmpty(syllabus)) {
            JsonArray array = AppUtils.parseJsonArray(syllabus);
            populateTopics(array);

        }

        // The page view itself is the key object, which isViewFromObject compares by identity and
        // destroyItem removes.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The clicked view must carry the position tag set in instantiateItem; a view without it
        // can't be unboxed to an index.
        listener.onItemClick(v, diaries.get((int) v.getTag(R.id.tag_view_position)));
    }

    /**
     * Swaps in the given list, and through POSITION_NONE every page is rebuilt from it.
     */
    public void updateDiaries(ArrayList<DairyEntry> diaries) {
        this.diaries = new ArrayList<>();
        this.diaries = diaries;
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked view and the entry of its page.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, DairyEntry alert);
    }
}
