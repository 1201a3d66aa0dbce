/*
 * Shows a vertical list of the students on one route. onCreateView reads the route id from the
 * arguments and starts a single request, and the JSON reply is parsed into students that the inner
 * adapter draws by position. The students list and the adapter are created with the fragment and
 * shared by the callback and the adapter. context is set in onAttach and cleared in onDetach, and
 * both callbacks return early when it is null, so a late reply touches no views. Without arguments
 * no request is made, and mTxtEmpty keeps the visibility its layout gives it.
 */
package com.torbetia.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Student;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The STUDENTS page of BusTripActivity: the students who ride the bus's route. */
public class VehicleStudent extends Fragment {

    private RecyclerView mRecyclerView;
    private TextView mTxtEmpty;
    private LoadingDialog progressDialog;
    private Context context;
    private String routeId;
    /**
     * Filled only by the success callback, which clears it first, so a reload replaces the rows
     * instead of appending to them.
     */
    private final ArrayList<Student> students = new ArrayList<>();
    /**
     * Created once with the fragment, so the same adapter and data are attached again whenever the
     * view is recreated.
     */
    private final StudentsAdapter studentsAdapter = new StudentsAdapter();

    public VehicleStudent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Also serves as the attachment check in the network callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vehicle_student, container, false);
        mRecyclerView = rootView.findViewById(R.id.recyclerStudents);
        mTxtEmpty = rootView.findViewById(R.id.txt_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(studentsAdapter);
        progressDialog = new LoadingDialog(getActivity(), "Please wait...");
        // A request runs only when arguments exist. routeId may still be null if the key is
        // absent, and it is then sent as is.
        if (getArguments() != null) {
            routeId = getArguments().getString("torbetia.intent.extra.ROUTE_ID");
            loadStudents();
        }
        return rootView;
    }

    private void loadStudents() {
        // With no network only a toast is shown: the dialog never opens and the list keeps
        // whatever it already had.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        // The body carries the route id and the stored database connection value; the headers come
        // from AppUtils.
        JsonObject body = new JsonObject();
        body.addProperty("RouteId", routeId);
        body.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
        ApiClientManager.getInstance(context).getPrimaryClient().getStudentsForRoute(AppUtils.getRequestHeaders(getActivity()), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // context is null once the fragment has detached. Returning here skips toasts and
                // view updates, and leaves closing the dialog to onDestroyView.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // The status is compared ignoring case, so "SUCCESS" also counts; any other
                    // status shows the server's Message text instead.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        students.clear();
                        // A missing or JSON-null Students array leaves the list empty, and the
                        // empty text is then shown.
                        if (response.body().has("Students") && !response.body().get("Students").isJsonNull()) {
                            JsonArray array = response.body().getAsJsonArray("Students");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            // Boolean fields of Student are read through BooleanDeserializer
                            // instead of Gson's default boolean handling.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            for (int i = 0; i < array.size(); i++) {
                                students.add(gson.fromJson(array.get(i), Student.class));
                            }
                        }
                        studentsAdapter.notifyDataSetChanged();
                        // For example, two parsed students hide the empty text, while zero
                        // students show it.
                        mTxtEmpty.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed after every handled reply, whether it succeeded or not.
                progressDialog.dismiss(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss(context);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog that is still open when the view goes away, for example when the reply
        // has not arrived yet.
        if (progressDialog != null)
            progressDialog.dismiss(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    private class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vehicle_student, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position indexes students directly, and getItemCount keeps it in range.
            Student student = students.get(position);
            holder.mTxtName.setText(student.getName());
            holder.mTxtClass.setText(student.getClassName());
        }

        @Override
        public int getItemCount() {
            return students.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView mTxtName;
            final TextView mTxtClass;

            ViewHolder(View itemView) {
                super(itemView);
                mTxtName = itemView.findViewById(R.id.txt_name);
                mTxtClass = itemView.findViewById(R.id.txt_class);
            }
        }
    }
}
