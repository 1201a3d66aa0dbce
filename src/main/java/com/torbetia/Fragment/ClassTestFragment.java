/*
 * Shows a two-column grid of subjects whose performance can be opened, loading the list from one
 * of several server endpoints. onCreateView reads the fragment arguments, builds the adapter and
 * picks one of two fetch methods based on activityFrom. Each fetch method posts a JSON body with
 * DbCon and ClassId, turns the response's "Subjects" array into Subject2 items for the adapter, or
 * shows the no-record layout. Both callbacks depend on context, which is set in onAttach and
 * cleared in onDetach, and both dismiss the loading dialog that onCreateView shows before the
 * request.
 */
package com.torbetia.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.adapter.SyllabusCoveredAdapter;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Subject2;
import com.torbetia.ui.PerformanceTabActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import core.base.ui.BaseFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import core.network.NetworkUtils;

public class ClassTestFragment extends BaseFragment {
    private String className;
    private LoadingDialog loadingDialog;
    /**
     * Both ids come from the arguments, but on the non-parent student path classId is later
     * replaced by the class id stored in preferences.
     */
    int classId, studentId;
    /**
     * Compared without regard to case: "TestAdmin" or "teacherPerformance" selects
     * fetchPerformanceTests, and "ParentPerformance" changes which student id and class id are
     * used.
     */
    private String activityFrom;
    private SyllabusCoveredAdapter adapter;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;

    /**
     * "Term" (any case) selects the term endpoints; any other value selects the subject endpoints.
     */
    private String type = "";

    /**
     * Non-null only between onAttach and onDetach; the network callbacks treat null as a detached
     * fragment and skip all UI work.
     */
    private Context context;



    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.headerbar)
    LinearLayout mLayout;
    @BindView(R.id.empty_text)
    TextView
            mTxtEmpty;

    @BindView(R.id.image_no_record)
    ImageView mImgHW;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog when the view goes, because a request may still be pending and its
        // callback would then return early without dismissing it.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog(context);
        }
        super.onDestroyView();
    }

    /**
     * First chooses the call from type, then may replace it based on user type. Type 2 adds
     * StudentId and always uses the student test endpoint. Type 3 outside ParentPerformance adds
     * TeacherId and uses the teacher endpoints. Any other user type keeps the type-based call.
     * Example: user type 3, type "Term", activityFrom "TestAdmin" gives getTeacherClassTerms with
     * DbCon, ClassId and TeacherId.
     */
    private void fetchPerformanceTests() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        jsonObject.addProperty("ClassId", classId);
        Call<JsonObject> call = null;
        if (type.equalsIgnoreCase("Term")) {
            call = ApiClientManager.getInstance(context).getPrimaryClient().getTermSubjects(AppUtils.getRequestHeaders(getActivity()), jsonObject);
        } else {
            call = ApiClientManager.getInstance(context).getPrimaryClient().getClassSubjects(AppUtils.getRequestHeaders(getActivity()), jsonObject);
        }
        if (AppPreferences.getUserTypeId(getActivity()) == 2) {
            jsonObject.addProperty("StudentId", AppPreferences.getStudentId(getActivity()));
            call = ApiClientManager.getInstance(context).getPrimaryClient().getStudentTestSubjects(AppUtils.getRequestHeaders(getActivity()), jsonObject);
        } else if (AppPreferences.getUserTypeId(getActivity()) == 3 && !activityFrom.equalsIgnoreCase("ParentPerformance")) {
            jsonObject.addProperty("TeacherId", AppPreferences.getId(getActivity()));
            if (type.equalsIgnoreCase("Term")) {
                call = ApiClientManager.getInstance(context).getPrimaryClient().getTeacherClassTerms(AppUtils.getRequestHeaders(getActivity()), jsonObject);

            } else {
                call = ApiClientManager.getInstance(context).getPrimaryClient().getTeacherClassSubjects(AppUtils.getRequestHeaders(getActivity()), jsonObject);
            }

        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Stops if the fragment detached while the request was in flight; the dialog was
                // already dismissed in onDestroyView, which runs before onDetach.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // Any status other than "Success" shows the server's Message text instead of
                    // changing the list.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null Subjects value leaves both the list and the no-record layout
                        // as they were.
                        if (!response.body().get("Subjects").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("Subjects");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            // Subject2's primitive boolean fields are read through
                            // BooleanDeserializer rather than Gson's default handling.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            ArrayList<Subject2> resultArrayList = new ArrayList<>();
                            if (jsonArray.size() > 0) {

                                for (int i = 0; i < jsonArray.size(); i++) {
                                    resultArrayList.add(gson.fromJson(jsonArray.get(i).getAsJsonObject(), Subject2.class));
                                }
                                // The adapter is attached only when at least one subject arrives,
                                // so until then the RecyclerView has no adapter.
                                mRecyclerView.setAdapter(adapter);
                                adapter.setItems(resultArrayList);
                                adapter.notifyDataSetChanged();
                                mLayoutNoRecord.setVisibility(View.GONE);
                            } else {
                                // An empty array shows the no-record layout but does not clear
                                // items from an earlier result.
                                mLayoutNoRecord.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // Reached on an HTTP error status or an empty body; shows the HTTP status
                    // message.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch above, so the dialog is closed whether or not the list
                // changed.
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                // Called for transport failures such as no connection or a timeout, not for HTTP
                // error codes.
                Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog(getActivity());
                }
            }


        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field is what makes late callbacks return early.
        context = null;
    }

    //fetch test
    private void fetchClassPerformance() {

        // Student-side fetch with no user-type override: StudentId comes from preferences unless
        // the screen was opened as ParentPerformance, in which case the studentId argument is
        // used.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        jsonObject.addProperty("ClassId", classId);

        if (!activityFrom.equalsIgnoreCase("ParentPerformance")) {
            jsonObject.addProperty("StudentId", AppPreferences.getStudentId(getActivity()));
        } else {
            jsonObject.addProperty("StudentId", studentId);
        }

        Call<JsonObject> call = null;
        // "Term" selects the term subjects endpoint; every other type selects the student test
        // subjects endpoint.
        if (type.equalsIgnoreCase("Term")) {
            call = ApiClientManager.getInstance(context).getPrimaryClient().getTermSubjects(AppUtils.getRequestHeaders(getActivity()), jsonObject);

        } else {
            call = ApiClientManager.getInstance(context).getPrimaryClient().getStudentTestSubjects(AppUtils.getRequestHeaders(getActivity()), jsonObject);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The response is handled the same way as in fetchPerformanceTests: the list is
                // filled, the no-record layout is shown, or a toast appears, and then the dialog
                // is dismissed.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("Subjects").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("Subjects");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            ArrayList<Subject2> resultArrayList = new ArrayList<>();
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    resultArrayList.add(gson.fromJson(jsonArray.get(i).getAsJsonObject(), Subject2.class));
                                }
                                mRecyclerView.setAdapter(adapter);
                                adapter.setItems(resultArrayList);
                                adapter.notifyDataSetChanged();
                                mLayoutNoRecord.setVisibility(View.GONE);
                            } else {
                                mLayoutNoRecord.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog(getActivity());
                }
            }


        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, v);
        // Uses the context saved in onAttach, which has always run by the time onCreateView is
        // called.
        loadingDialog = new LoadingDialog(context, "please wait...");

        // Without arguments, activityFrom stays null and type stays empty.
        if (getArguments() != null) {
            activityFrom = getArguments().getString("extra_activity_from");
            classId = getArguments().getInt("torbetia.intent.extra.CLASS_ID");
            studentId = getArguments().getInt("torbetia.intent.extra.STUDENT_ID");
            className = getArguments().getString("torbetia.intent.extra.CLASS_NAME");
            type = getArguments().getString("torbetia.intent.extra.TYPE");
        }

        mRecyclerView.setHasFixedSize(true);
        // Two columns that scroll vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);


        /*image recolor*/
        Drawable unwrappedDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.performance);
        // newDrawable().mutate() gives this view its own copy, so the color filter does not tint
        // other views that share the same drawable resource.
        Drawable wrappedDrawable = unwrappedDrawable.getConstantState().newDrawable().mutate();
        // MULTIPLY darkens the image toward the orange color, while transparent pixels stay
        // transparent.
        wrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FC4C02"), PorterDuff.Mode.MULTIPLY));
        mImgHW.setBackground(wrappedDrawable);
        mTxtEmpty.setText("Performance not found.");
        // Each tap starts PerformanceTabActivity with the selected subject plus the fragment's
        // current state. classId and studentId are passed as strings, and classId is the value
        // after any replacement from preferences.
        adapter = new SyllabusCoveredAdapter(new SyllabusCoveredAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Subject2 item, int position) {

                Intent intent = null;
                intent = new Intent(getActivity(), PerformanceTabActivity.class);
                intent.putExtra("torbetia.intent.extra.SUBJECT", item.getSubjectName());
                intent.putExtra("torbetia.intent.extra.CLASS_NAME", className);
                intent.putExtra("torbetia.intent.extra.CLASS_ID", String.valueOf(classId));
                intent.putExtra("torbetia.intent.extra.SUBID", item.getSubjectId());
                intent.putExtra("extra_activity_from", activityFrom);
                intent.putExtra("torbetia.intent.extra.STUDENT_ID", String.valueOf(studentId));
                intent.putExtra("torbetia.intent.extra.TYPE", type);
                startActivity(intent);

            }
        });
        // Admin and teacher screens use fetchPerformanceTests; every other value of activityFrom
        // uses fetchClassPerformance.
        if (activityFrom.equalsIgnoreCase("TestAdmin") || activityFrom.equalsIgnoreCase("teacherPerformance")) {
            // Without a network the dialog is never shown and no request is made, so the grid
            // stays empty with no no-record message.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            } else {
                loadingDialog.show();
                fetchPerformanceTests();
            }
        } else {

            if (NetworkUtils.isNetworkAvailable(context)) {
                loadingDialog.show();
                if (!activityFrom.equalsIgnoreCase("ParentPerformance")) {
                    // The stored class id must be a decimal integer string, because
                    // Integer.parseInt throws NumberFormatException for any other text.
                    classId = Integer.parseInt(AppPreferences.getClassId(context));
                }
                fetchClassPerformance();

            } else {
                Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        }


        return v;

    }

}
