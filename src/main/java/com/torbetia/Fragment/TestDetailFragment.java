/*
 * Shows one test's student results as a table and, for user types 1 and 3, offers a toolbar action
 * that asks for confirmation and then deletes the test on the server. onCreateView reads the test
 * id, date and average marks from the arguments and starts loadResults. The response callback adds
 * a bold header row, then one row per student with the date, name, rank and marks, and colours
 * below-average rows red. deleteTest posts the same kind of body to a different endpoint; on
 * success it shows a Snackbar and, once that is dismissed, finishes the activity with RESULT_OK.
 * context is set in onAttach and cleared in onDetach, and each callback checks it before doing any
 * UI work.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

public class TestDetailFragment extends BaseFragment {

    /**
     * Rows are appended to this layout as results arrive; nothing here clears it first.
     */
    @BindView(R.id.tableLayout1) TableLayout table;

    private Context context;
    private String testId;
    /**
     * Taken from the arguments, not from the server, and shown in every student row.
     */
    private String testDate;
    /**
     * Average used for row colouring; -1 turns colouring off. It stays 0.0 when there are no
     * arguments, and getDouble also returns 0.0 when the key is missing.
     */
    private double avgMarks;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would not run and the delete item would never be
        // added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only user types 1 and 3 get the item; its id 4 is the one handled in
        // onOptionsItemSelected, and it appears as an icon titled with the app name.
        if (AppPreferences.getUserTypeId(getActivity()) == 1 || AppPreferences.getUserTypeId(getActivity()) == 3)
            menu.add(0, 4, 4, R.string.app_name)
                    .setIcon(R.drawable.ic_delete_button)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.content_test_in_tabular_form, container, false);
        ButterKnife.bind(this, v);

        loadingDialog = new LoadingDialog(context, "please wait...");
        if (getArguments() != null) {
            testId = getArguments().getString("torbetia.intent.extra.TEST_ID");
            testDate = getArguments().getString("TestDate");
            avgMarks = getArguments().getDouble("AvgMarks");
        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            // Checking for network connectivity
            loadingDialog.show();
            // Then load the results
            loadResults();
        } else {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // goBack comes from BaseFragment and handles the toolbar's up button.
            case android.R.id.home:
                goBack();
                return true;
            // Id 4 can only be tapped when onCreateOptionsMenu added it, that is, for user types 1
            // and 3.
            case 4:
                new AlertDialog.Builder(getActivity()).setTitle("Confirm")
                        .setMessage("Are you sure you want to unfinalize this test ?")
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // Only Yes starts the deletion; No just closes the dialog.
                            public void onClick(DialogInterface dialog, int id) {
                                deleteTest();
                            }
                        })
                        .create()
                        .show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @SuppressLint("SetTextI18n")
    private void loadResults() {

        // Requesting the test results from the API

        JsonObject jsonObject = new JsonObject();
        String filFinalStr1 = AppPreferences.getDbConnection(context);
        jsonObject.addProperty("DbCon", filFinalStr1);
        jsonObject.addProperty("TestId", testId);
        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient()
                .getStudentsTestResults(AppUtils.getRequestHeaders(getActivity()), jsonObject);
        // Result from server
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                // Checking for Success Flag or Error
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Successful retrieval
                        // Getting the results object from the response
                        JsonObject resultObject = response.body().get("Results").getAsJsonObject();
                        // Getting the students test results array
                        JsonArray resultArray = resultObject.getAsJsonArray("StudentsTestResults");
                        // The header row is built from the same row layout as the student rows, so
                        // all columns line up; the weight sum of 4 splits the row into four equal
                        // columns.
                        if(resultArray.size()>0) {
                            // Header row
                            View firstViewRow = View.inflate(context, R.layout.table_row_admin, null);
                            TableRow row = (TableRow) firstViewRow.findViewById(R.id.row);
                            row.setWeightSum(4);
                            TextView testDateView = (TextView) firstViewRow.findViewById(R.id.text1);
                            TextView nameView = (TextView) firstViewRow.findViewById(R.id.text2);
                            TextView rankView = (TextView) firstViewRow.findViewById(R.id.text5);
                            TextView marksView = (TextView) firstViewRow.findViewById(R.id.text4);
                            testDateView.setText("Test Date");
                            // A null typeface with BOLD gives the default font in bold.
                            testDateView.setTypeface(null, Typeface.BOLD);
                            nameView.setText("Student Name");
                            nameView.setTypeface(null, Typeface.BOLD);
                            rankView.setText("Student Rank");
                            rankView.setTypeface(null, Typeface.BOLD);
                            marksView.setText("Obt. Marks");
                            marksView.setTypeface(null, Typeface.BOLD);
                            // Only the TableRow found in the inflated layout is added to the
                            // table.
                            table.addView(row);
                            // Getting the student records from tests array
                            for (int i = 0; i < resultArray.size(); i++) {
                                View v = View.inflate(context, R.layout.table_row_admin, null);
                                // Extracting the student record
                                JsonObject student = resultArray.get(i).getAsJsonObject();
                                row = (TableRow) v.findViewById(R.id.row);
                                row.setWeightSum(4);
                                testDateView = (TextView) v.findViewById(R.id.text1);
                                nameView = (TextView) v.findViewById(R.id.text2);
                                rankView = (TextView) v.findViewById(R.id.text5);
                                marksView = (TextView) v.findViewById(R.id.text4);
                                testDateView.setText(testDate);
                                testDateView.setTypeface(Typeface.DEFAULT_BOLD);
                                nameView.setText(student.get("Name").getAsString());
                                nameView.setGravity(Gravity.CENTER_HORIZONTAL);
                                // StudentRank is read as an int, so a missing or non-numeric value
                                // would throw inside this callback.
                                rankView.setText(String.valueOf(student.get("StudentRank").getAsInt()));
                                rankView.setGravity(Gravity.CENTER_HORIZONTAL);
                                double mark = student.get("MarksObtained").getAsDouble();
                                // -1 means absent, and the cell shows "Absent" instead of a
                                // number.
                                marksView.setText(mark != -1 ? String.valueOf(mark) : "Absent");
                                marksView.setTextColor(Color.BLACK);
                                marksView.setGravity(Gravity.CENTER_HORIZONTAL);
                                //Set background according to the average marks
                                if (avgMarks != -1) {
                                    if (mark < avgMarks) {
                                        marksView.setBackgroundColor(AppUtils.getColorCompat(context, R.color.red_light));
                                        testDateView.setBackgroundColor(AppUtils.getColorCompat(context, R.color.red_light));
                                        nameView.setBackgroundColor(AppUtils.getColorCompat(context, R.color.red_light));
                                        rankView.setBackgroundColor(AppUtils.getColorCompat(context, R.color.red_light));
                                    } else {
                                        // Marks at or above the average get the border drawable
                                        // instead of a flat colour.
                                        marksView.setBackground(AppUtils.getDrawableCompat(context, R.drawable.table_row_border));
                                        testDateView.setBackground(AppUtils.getDrawableCompat(context, R.drawable.table_row_border));
                                        nameView.setBackground(AppUtils.getDrawableCompat(context, R.drawable.table_row_border));
                                        rankView.setBackground(AppUtils.getDrawableCompat(context, R.drawable.table_row_border));
                                    }
                                }
                                // Each student row is appended after the header in loop order.
                                table.addView(row);
                            }
                        }

                    } else {
                        // Request failed, show the error message
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached on an HTTP error or an empty body; the toast shows the HTTP status
                    // message.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                // The dialog closes after every branch above while the fragment is attached.
                if (loadingDialog != null) {
                    // Dismissing progress dialog
                    loadingDialog.dismissDialog(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                // A failed call only shows a generic message; no rows are added.
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    // Dismissing progress dialog
                    loadingDialog.dismissDialog(context);
                }
            }
        });
    }

    /**
     * Runs only after the user confirms. It checks the network, shows the dialog and asks the
     * server to delete testId.
     */
    private void deleteTest() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before the request; each callback path below closes it while the fragment is
        // attached.
        loadingDialog.show();

        try {
            JsonObject testObject = new JsonObject();
            String filFinalStr1 = AppPreferences.getDbConnection(getActivity());
            testObject.addProperty("DbCon", filFinalStr1);
            // Same body shape as loadResults, so the same DbCon and TestId identify the test.
            testObject.addProperty("TestId", testId);
            Call<JsonObject> call = ApiClientManager.getInstance(getActivity()).getPrimaryClient()
                    .deleteTest(AppUtils.getRequestHeaders(getActivity()), testObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A detached fragment skips all handling, including closing the dialog.
                    if (context == null)
                        return;
                    // Checking for Success Flag or Error
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a Status of Success (in any case) counts as deleted; any other
                            // value shows the body's Message.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                // Deletion successful, close the screen once the message is gone
                                Snackbar snackbar = Snackbar.make(table, "Test deleted successfully.", Snackbar.LENGTH_SHORT);
                                // The activity finishes only after the Snackbar is dismissed, so
                                // the user sees the message first.
                                snackbar.addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar snackbar, int event) {
                                        super.onDismissed(snackbar, event);
                                        // The fragment may detach while the Snackbar is showing;
                                        // in that case getActivity would be unusable, so the
                                        // callback stops here.
                                        if (context == null)
                                            return;
                                        // RESULT_OK tells the activity that started this screen
                                        // that the test was deleted.
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                });
                                snackbar.show();
                                // The dialog closes right away, while the Snackbar is still on
                                // screen.
                                if (loadingDialog != null) {
                                    // Dismissing progress dialog
                                    loadingDialog.dismissDialog(getActivity());
                                }
                            } else {
                                // Deletion failed, show the error message
                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(getActivity());
                                Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // Deletion failed, show the error message
                            if (loadingDialog != null)
                                loadingDialog.dismissDialog(getActivity());
                            // An HTTP success with an empty body is treated as a failure and shows
                            // the status message.
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Some error
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog(getActivity());
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (context == null)
                        return;
                    // The dialog is closed before the toast so it does not cover the message.
                    if (loadingDialog != null) {
                        // Dismissing progress dialog
                        loadingDialog.dismissDialog(getActivity());
                    }
                    Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueueing the request are only printed;
            // failures of the call itself go to onFailure.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog before the view goes away, in case a load or delete is still pending.
        if(loadingDialog!=null)
            loadingDialog.dismissDialog(context);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that late callbacks from loadResults or deleteTest see null and return early.
        context = null;
    }
}
