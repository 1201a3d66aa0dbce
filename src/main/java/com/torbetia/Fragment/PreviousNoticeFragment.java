/*
 * Shows a paged list of notices in a RecyclerView and opens each one in a detail screen.
 * onCreateView reads the launch arguments and picks one of three loaders: the parent loader when a
 * parent id is given, otherwise the creator-wide loader or the class loader, depending on the
 * stored user type and teacher id. Each loader posts a JSON request carrying chunkStart, appends
 * the parsed notices to the adapter and moves chunkStart to the last notice id. hasMorePages gates
 * the scroll listener so it does not ask for another page until a reply re-enables it. Returning
 * from the add screen or the detail screen resets chunkStart to -1, clears the adapter and loads
 * the first page again, and every network callback returns early once the context field has been
 * cleared in onDetach.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.PreviousNoticeAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.MenuItem2;
import com.torbetia.model.Notice;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.ViewDetailsActivity;
import com.torbetia.ui.widget.HolidayInfoDialog;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.EndlessScrollListener;
import com.torbetia.utils.LoadingDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;
import retrofit2.Callback;

public class PreviousNoticeFragment extends BaseFragment {

    /**
     * Gets a tinted copy of the notice drawable as its background in setupRecyclerView.
     */
    @BindView(R.id.img_hw)
    ImageView mImgHW;
    @BindView(R.id.txt_empty)
    TextView mTxtEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shown in place of the list only when the first page comes back empty; an empty later page
     * leaves the list visible.
     */
    @BindView(R.id.layout_no_record)
    RelativeLayout mLayoutNoRecord;

    /**
     * Accumulates notices across pages; onActivityResult clears it before each first-page reload.
     */
    private PreviousNoticeAdapter adapter;
    /**
     * Set in onAttach and nulled in onDetach; network callbacks test it for null to drop replies
     * that arrive after the fragment is detached.
     */
    private Context context;
    /**
     * Shown by whoever starts a request and dismissed by that request's callback;
     * loadNoticesForUser and loadNoticesForTeacher never show it themselves, so their callers
     * must.
     */
    private LoadingDialog progressDialog;

    /**
     * Nothing in this class reassigns loadEnabled, so it stays true. fromActivity comes from the
     * extra_activity_from argument and, together with isAdmin, decides whether the Add menu item
     * exists.
     */
    private boolean loadEnabled = true, fromActivity = false;
    /**
     * Each id is filled only when its key is present in the arguments and otherwise stays null. A
     * non-empty parentId switches all loading to the parent request, and selectedDate is
     * recomputed on every item click.
     */
    private String parentId, teacherId, userTeacherId, selectedDate;
    /**
     * Written on item clicks and put into the bundle only inside the same branch, so a value left
     * over from an earlier click is never sent.
     */
    private String formattedDate;
    /**
     * teacherClassId is sent as TeacherClassId by the class loader; both fields become 0 when the
     * arguments lack them, because Bundle.getInt returns 0 for a missing key.
     */
    private int teacherClassId, classId = 0;
    private String className;
    /**
     * Read from the is_admin argument; passed on to the detail screen and, with fromActivity,
     * required for the Add item.
     */
    private boolean isAdmin;

    // Next page starts after the id of the last notice received; -1 means first page
    private int chunkStart = -1;
    /**
     * Cleared by onLoadMore before a request and set again by a reply that contains notices, so
     * scrolling cannot start a second request while one is pending. A first page of fewer than 10
     * items, or any empty page, leaves it false.
     */
    private boolean hasMorePages = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isAdmin && fromActivity) {
            MenuItem item = menu.add(0, 2, 2, "Add");
            item.setIcon(getResources().getDrawable(R.drawable.plus)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        menu.add(1, 1, 1, "Info")
                .setIcon(R.drawable.info)
                .setShowAsActionFlags(6);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // The cast requires the host to be an AppCompatActivity; any other host raises a
                // ClassCastException here.
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                ArrayList<MenuItem2> list = new ArrayList<>();
                list.add(new MenuItem2(R.drawable.add_event, "Save to Calender", ""));
                HolidayInfoDialog holidayInfoDialog = new HolidayInfoDialog(context, list);
                holidayInfoDialog.show(fragmentManager, "");
                // Breaks instead of returning true, so the call still reaches
                // super.onOptionsItemSelected and its result is returned.
                break;

            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("torbetia.intent.extra.CLASS_ID", classId);
                bundle.putBoolean("torbetia.intent.extra.DATE", true);
                // is_admin carries fromActivity here; because item 2 exists only when isAdmin and
                // fromActivity are both true, the value sent is always true.
                bundle.putBoolean("torbetia.intent.extra.is_admin", fromActivity);
                bundle.putString("torbetia.intent.extra.frag_tag", NewNoticeFragment.NEW_NOTICE);
                bundle.putString("torbetia.intent.extra.CLASS_NAME", className);
                bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", teacherClassId);
                bundle.putString("torbetia.intent.extra.TEACHER_ID", teacherId);

                // onActivityResult reloads for this launch only if the returned extras contain
                // AppUtils.EXTRA_IS_OK.
                startActivityForResult(new Intent(context, FragmentHolderActivity.class)
                        .putExtras(bundle), 101);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_list, container, false);
        bindViews(view);
        // setupRecyclerView uses the bound views and must therefore follow bindViews.
        setupRecyclerView();
        progressDialog = new LoadingDialog(context, "Please wait...");

        if (getArguments() != null) {
            classId = getArguments().getInt("torbetia.intent.extra.CLASS_ID");
            className = getArguments().getString("torbetia.intent.extra.CLASS_NAME");

            if (getArguments().containsKey("torbetia.intent.extra.PARENT_ID"))
                parentId = getArguments().getString("torbetia.intent.extra.PARENT_ID");
            if (getArguments().containsKey("torbetia.intent.extra.TEACHER_ID"))
                teacherId = getArguments().getString("torbetia.intent.extra.TEACHER_ID");
            if (getArguments().containsKey("torbetia.intent.extra.USer_TEACHER_ID"))
                userTeacherId = getArguments().getString("torbetia.intent.extra.USer_TEACHER_ID");
            if (getArguments().containsKey("torbetia.intent.extra.is_admin"))
                isAdmin = getArguments().getBoolean("torbetia.intent.extra.is_admin");
            if (getArguments().containsKey("extra_activity_from"))
                fromActivity = getArguments().getBoolean("extra_activity_from");

            teacherClassId = getArguments().getInt("torbetia.intent.extra.TEACHER_CLASS_ID");
        }

        // Loader choice: a parent id wins. Otherwise, with network, user type 1 uses userTeacherId
        // for the class loader or falls back to the creator-wide loader when it is null, and any
        // other user type uses the stored user id for the class loader.
        if (!TextUtils.isEmpty(parentId)) {
            loadNoticesForParent(parentId);
        } else if (loadEnabled) {
            // loadNoticesForUser and loadNoticesForTeacher neither check the network nor show the
            // dialog, so both are done here first.
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog.show();
                String teaID;
                if (AppPreferences.getUserTypeId(context) == 1) {
                    if (userTeacherId != null)
                        teaID = userTeacherId;
                    else {
                        // Returns early because teaID has no value on this path and the parseInt
                        // below must not run.
                        loadNoticesForUser();
                        return view;
                    }
                } else {
                    teaID = AppPreferences.getUserId(context);
                }
                // parseInt needs the id to be a decimal integer string; anything else throws
                // NumberFormatException.
                loadNoticesForTeacher(Integer.parseInt(teaID));
            } else {
                Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @SuppressLint("SetTextI18n")
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        adapter = new PreviousNoticeAdapter(context, new PreviousNoticeAdapter.PreviousNoticeClickListener() {
            @Override
            public void onItemClick(View view, Notice notice, int postion) {
                Bundle bundle = new Bundle();
                bundle.putString("torbetia.intent.extra.TYPE", "NOTICE");
                bundle.putString(AppUtils.EXTRA_TITLE, notice.getTitle());
                // Only values of 18 characters or fewer, after runs of spaces are collapsed, are
                // parsed as MM/dd/yyyy and shown again as MMM dd, yyyy. The quotes are removed
                // only for parsing, so a quoted 10-character date counts as 12 and still passes,
                // while a longer date-time string sends no DATE extra.
                if (!TextUtils.isEmpty(notice.getNoticeDateTime()) && isShortDate(notice.getNoticeDateTime().replaceAll(" +", " "))) {
                    formattedDate = DateUtils.formatDate("MMM dd, yyyy",
                            DateUtils.parseDate("MM/dd/yyyy",
                                    notice.getNoticeDateTime().replace("\"", "")));
                    bundle.putString("torbetia.intent.extra.DATE", formattedDate);
                }
                // Reset on every click so that a creation date failing the length test sends null
                // rather than the previous notice's value.
                selectedDate = null;
                if (isShortDate(notice.getNoticeCreationDate().replaceAll(" +", " "))) {
                    selectedDate = DateUtils.formatDate("MMM dd, yyyy",
                            DateUtils.parseDate("MM/dd/yyyy",
                                    notice.getNoticeCreationDate().replace("\"", "")));
                }
                bundle.putString("torbetia.intent.extra.SELECTED_DATE", selectedDate);
                bundle.putString("torbetia.intent.extra.DESCRIPTION", notice.getDescription());
                bundle.putString("torbetia.intent.extra.CALL_FROM", PreviousNoticeFragment.class.getSimpleName());
                bundle.putParcelableArrayList("torbetia.intent.extra.IMAGES", notice.getNoticeImages());
                bundle.putString("extra_entity_for", notice.getEntityFor());
                bundle.putBoolean("torbetia.intent.extra.enable_comment", notice.isComment());
                bundle.putBoolean("torbetia.intent.extra.is_solution", false);
                bundle.putBoolean("torbetia.intent.extra.is_admin", isAdmin);
                bundle.putParcelableArrayList(AppUtils.EXTRA_ARRAY, notice.getEntities());
                bundle.putString("extra_entity_for", notice.getEntityFor());
                bundle.putString("torbetia.intent.extra.TEACHER_ID", teacherId);
                bundle.putBoolean("torbetia.intent.extra.is_delete", true);
                bundle.putInt("torbetia.intent.extra.WORK_ID", notice.getNoticeId());

                // APPROVAL_STATUS is true only for user type 1 and false for every other type.
                if (AppPreferences.getUserTypeId(context) == 1) {
                    bundle.putBoolean("torbetia.intent.extra.APPROVAL_STATUS", true);
                } else {
                    bundle.putBoolean("torbetia.intent.extra.APPROVAL_STATUS", false);
                }

                startActivityForResult(new Intent(context, ViewDetailsActivity.class)
                        .putExtras(bundle), 102);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // getConstantState().newDrawable().mutate() makes a private copy, so the MULTIPLY filter
        // below does not tint other places that load the same notice drawable.
        Drawable wrappedDrawable = ContextCompat.getDrawable(context, R.drawable.notice).getConstantState().newDrawable().mutate();
        wrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#97afc3"), PorterDuff.Mode.MULTIPLY));
        mImgHW.setBackground(wrappedDrawable);
        mTxtEmpty.setText("Notice not found.");

        // The page and totalItemsCount arguments are not used; paging relies on chunkStart
        // instead.
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (hasMorePages) {
                    hasMorePages = false;
                    // Repeats the loader choice made in onCreateView, so later pages come from the
                    // same request as the first.
                    if (!TextUtils.isEmpty(parentId)) {
                        loadNoticesForParent(parentId);
                    } else if (loadEnabled) {
                        // loadNoticesForParent checks the network itself, so only the other two
                        // paths check it here.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            progressDialog.show();
                            if (AppPreferences.getUserTypeId(context) == 1) {
                                if (userTeacherId == null) {
                                    loadNoticesForUser();
                                } else {
                                    loadNoticesForTeacher(Integer.parseInt(userTeacherId));
                                }
                            } else {
                                loadNoticesForTeacher(Integer.parseInt(AppPreferences.getUserId(context)));
                            }
                        } else {
                            // Restored because no request was sent, which lets a later scroll try
                            // again.
                            hasMorePages = true;
                            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * A length test only: true for 18 characters or fewer, with no check of the format. The
     * argument must not be null.
     */
    private boolean isShortDate(String date) {
        return date.length() <= 18;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 101) {
                // The result code is not checked for 101; only the presence of EXTRA_IS_OK
                // matters, so a return without that key leaves the list as it is.
                if (!data.getExtras().containsKey(AppUtils.EXTRA_IS_OK))
                    return;

                if (!TextUtils.isEmpty(parentId)) {
                    // chunkStart goes back to -1 and the adapter is cleared before the request, so
                    // the loader fetches the first page and appends it to an empty list.
                    chunkStart = -1;
                    adapter.clearNotices();
                    loadNoticesForParent(parentId);
                } else if (loadEnabled) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        progressDialog.show();
                        String teaID;
                        if (AppPreferences.getUserTypeId(context) == 1) {
                            if (userTeacherId == null) {
                                chunkStart = -1;
                                adapter.clearNotices();
                                loadNoticesForUser();
                                return;
                            } else {
                                teaID = userTeacherId;
                            }
                        } else {
                            teaID = AppPreferences.getUserId(context);
                        }
                        chunkStart = -1;
                        adapter.clearNotices();
                        loadNoticesForTeacher(Integer.parseInt(teaID));
                    } else {
                        Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
                // The reset runs before the network check, so with no network the list stays empty
                // until another reload succeeds.
                chunkStart = -1;
                adapter.clearNotices();
                if (NetworkUtils.isNetworkAvailable(context)) {
                    progressDialog.show();
                    String teaID;
                    if (AppPreferences.getUserTypeId(context) == 1) {
                        if (userTeacherId == null) {
                            loadNoticesForUser();
                            return;
                        } else {
                            teaID = userTeacherId;
                        }
                    } else {
                        teaID = AppPreferences.getUserId(context);
                    }
                    loadNoticesForTeacher(Integer.parseInt(teaID));
                } else {
                    Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Requests the notices created by the stored user, 20 per chunk starting after chunkStart. The
     * caller must check the network and show progressDialog; the callback appends the results,
     * advances chunkStart and dismisses the dialog.
     */
    private void loadNoticesForUser() {
        JsonObject object = new JsonObject();
        object.addProperty("DbCon", AppPreferences.getDbConnection(context));
        object.addProperty("UserId", AppPreferences.getUserId(context));
        object.addProperty("ChunkSize", 20);
        object.addProperty("ChunkStart", chunkStart);

        ApiClientManager.getInstance(context).getPrimaryClient().showMyCreatedNotices(AppUtils.getRequestHeaders(getActivity()), object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Returns before touching views or the dialog when the fragment has been detached;
                // the dialog is then dismissed by onDestroyView.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {

                    // Status is compared with Success ignoring case; any other status shows the
                    // server's Message and leaves the list unchanged.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null ShowNotices leaves the list and the paging state untouched,
                        // and only the dialog is dismissed.
                        if (!response.body().get("ShowNotices").isJsonNull()) {
                            try {
                                JsonArray jsonArray = response.body().getAsJsonArray("ShowNotices");

                                // serializeNulls affects only output; for parsing, the registered
                                // BooleanDeserializer handles the primitive boolean fields of
                                // Notice.
                                Gson gson = new GsonBuilder()
                                        .serializeNulls()
                                        .registerTypeAdapter(boolean.class, new BooleanDeserializer())
                                        .create();

                                ArrayList<Notice> assignmentArrayList = new ArrayList<>();
                                if (jsonArray.size() > 0) {
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonObject object = jsonArray.get(i).getAsJsonObject();
                                        Notice assignment = gson.fromJson(object, Notice.class);
                                        assignmentArrayList.add(assignment);

                                        // chunkStart still holds the value sent with the request
                                        // throughout the loop, so every pass makes the same test.
                                        // A first page of 7 sets it false, while a first page of
                                        // 12 or a later page of 3 sets it true, and the next empty
                                        // reply then turns paging off.
                                        if (chunkStart == -1 && jsonArray.size() < 10)
                                            hasMorePages = false;
                                        else
                                            hasMorePages = true;

                                        // After the loop chunkStart is the id of the last element;
                                        // for ids 40, 39 and 38, the next request sends ChunkStart
                                        // 38.
                                        if (i == jsonArray.size() - 1)
                                            chunkStart = assignment.getNoticeId();
                                    }
                                    // Appends to what earlier pages added rather than replacing
                                    // it.
                                    adapter.addNotices(assignmentArrayList);
                                    adapter.notifyDataSetChanged();

                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mLayoutNoRecord.setVisibility(View.GONE);
                                } else {
                                    // An empty reply ends paging; the no-record layout replaces
                                    // the list only when this was the first page.
                                    hasMorePages = false;
                                    if (chunkStart == -1) {
                                        mLayoutNoRecord.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                // A parsing error is printed and skips the list update, but the
                                // dialog below is still dismissed.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // An HTTP error or an empty body shows Retrofit's response message.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                // Reached on every outcome once context is set, including a non-Success status.
                if (progressDialog != null) {
                    progressDialog.dismissDialog(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                // A failure leaves chunkStart and the list unchanged, so a later reload asks for
                // the same chunk again.
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();

                if (progressDialog != null) {
                    progressDialog.dismissDialog(context);
                }
            }
        });
    }

    /**
     * Same flow as loadNoticesForUser but posts to the class endpoint with TeacherClassId and the
     * given user id; the caller must again check the network and show the dialog first.
     */
    private void loadNoticesForTeacher(int userId) {
        JsonObject object = new JsonObject();
        object.addProperty("DbCon", AppPreferences.getDbConnection(context));
        object.addProperty("TeacherClassId", teacherClassId);
        object.addProperty("UserId", userId);
        object.addProperty("ChunkSize", 20);
        object.addProperty("ChunkStart", chunkStart);

        ApiClientManager.getInstance(context).getPrimaryClient().showMyCreatedNoticesForClass(AppUtils.getRequestHeaders(getActivity()), object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("ShowNotices").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("ShowNotices");

                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .registerTypeAdapter(boolean.class, new BooleanDeserializer())
                                    .create();

                            ArrayList<Notice> assignmentArrayList = new ArrayList<>();
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject object1 = jsonArray.get(i).getAsJsonObject();
                                    Notice assignment = gson.fromJson(object1, Notice.class);
                                    assignmentArrayList.add(assignment);

                                    // Same first-page rule as the creator-wide loader: fewer than
                                    // 10 notices on the first page stops paging.
                                    if (chunkStart == -1 && jsonArray.size() < 10)
                                        hasMorePages = false;
                                    else
                                        hasMorePages = true;

                                    if (i == jsonArray.size() - 1)
                                        chunkStart = assignment.getNoticeId();
                                }

                                if (chunkStart == -1)
                                    adapter.clearNotices();

                                adapter.addNotices(assignmentArrayList);
                                adapter.notifyDataSetChanged();
                                mLayoutNoRecord.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                // Ends paging; the list is hidden only if nothing has been loaded
                                // yet.
                                hasMorePages = false;
                                if (chunkStart == -1) {
                                    mLayoutNoRecord.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                if (progressDialog != null) {
                    progressDialog.dismissDialog(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();

                if (progressDialog != null) {
                    progressDialog.dismissDialog(context);
                }
            }
        });
    }

    /**
     * Unlike the other two loaders, this one checks the network and shows the dialog itself, so
     * callers only pass the id. It sends the parent id with UserTypeId 2 and the stored logged
     * entity and entity id, with the same 20-item chunking.
     */
    private void loadNoticesForParent(String parentId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            progressDialog.show();
            JsonObject object = new JsonObject();
            object.addProperty("DbCon", AppPreferences.getDbConnection(context));
            object.addProperty("Id", parentId);
            object.addProperty("UserTypeId", 2);
            object.addProperty("ChunkSize", 20);
            object.addProperty("ChunkStart", chunkStart);
            object.addProperty("Entity", AppPreferences.getLoggedEntity(context));
            object.addProperty("EntityId", AppPreferences.getLoggedEntityId(context));

            ApiClientManager.getInstance(context).getPrimaryClient().getNotices(AppUtils.getRequestHeaders(getActivity()), object).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Drops the reply once detached, before any view, Toast or dialog is used.
                    if (context == null)
                        return;
                    if (response.isSuccessful() && response.body() != null) {

                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            if (!response.body().get("ShowNotices").isJsonNull()) {
                                JsonArray jsonArray = response.body().getAsJsonArray("ShowNotices");

                                Gson gson = new GsonBuilder()
                                        .serializeNulls()
                                        .registerTypeAdapter(boolean.class, new BooleanDeserializer())
                                        .create();

                                ArrayList<Notice> assignmentArrayList = new ArrayList<>();
                                if (jsonArray.size() > 0) {
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonObject object1 = jsonArray.get(i).getAsJsonObject();
                                        Notice assignment = gson.fromJson(object1, Notice.class);
                                        assignmentArrayList.add(assignment);

                                        // Same paging rule as the other loaders, with chunkStart
                                        // still holding the requested value inside the loop.
                                        if (chunkStart == -1 && jsonArray.size() < 10)
                                            hasMorePages = false;
                                        else
                                            hasMorePages = true;

                                        if (i == jsonArray.size() - 1)
                                            chunkStart = assignment.getNoticeId();
                                    }

                                    // Appends to the notices already shown; this loader never
                                    // clears the adapter itself.
                                    adapter.addNotices(assignmentArrayList);
                                    adapter.notifyDataSetChanged();

                                    mLayoutNoRecord.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    hasMorePages = false;
                                    if (chunkStart == -1) {
                                        mLayoutNoRecord.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }

                    if (progressDialog != null) {
                        progressDialog.dismissDialog(context);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (context == null)
                        return;
                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();

                    if (progressDialog != null) {
                        progressDialog.dismissDialog(context);
                    }
                }
            });
        } else {
            // Without network no request is sent and the dialog is never shown, so there is
            // nothing to dismiss.
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

}
