/*
 * Hosts the school calendar in contentFrame and swaps between a month grid fragment and a list
 * fragment, with listShown recording which one is in place. Every swap goes through showFragment,
 * which rebuilds the options menu, so the menu follows listShown. The list, the type lookup and
 * the new entry are each one request that shows the shared loading dialog and dismisses it in
 * every callback. The add flow chains them: addEntry loads the types, showEntryDialog collects the
 * entry, and createEntry posts it and, on success, returns to a fresh grid.
 */
package com.torbetia.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.Fragment.CalenderFargment;
import com.torbetia.Fragment.CalenderListFragment;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.CalendarLegend;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school calendar: the month grid with its entries (CalenderFargment) or this month's entries
 * as a list (CalenderListFragment). Menu: 1 switches grid/list, 2 the colour legend (handled by the
 * grid), 3 (admins) adds a calendar entry of a type from GetAllCalendarTypes (CreateCalendarEntry).
 */
public class CalendarActivity extends BaseActivity {
    /**
     * Created in onCreate; dismissed in every request callback and in onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * True only while the list fragment is in place. It is set on the list request's success, so a
     * failed request leaves the grid and the List item as they were.
     */
    private boolean listShown;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow set here arrives as android.R.id.home in onOptionsItemSelected, which
        // finishes the activity.
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Calendar");
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");
        showCalendar();
    }

    private void showFragment(Fragment fragment) {
        // commitNowAllowingStateLoss applies the swap at once and does not throw when a network
        // callback arrives after the state is saved. invalidateOptionsMenu then rebuilds the menu
        // from the new listShown.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commitNowAllowingStateLoss();
        invalidateOptionsMenu();
    }

    private void showCalendar() {
        listShown = false;
        // A new grid fragment every time, for example after a saved entry.
        showFragment(new CalenderFargment());
    }

    private boolean isAdmin() {
        int userType = AppPreferences.getUserTypeId(this);
        // Users with type id 1, 9 or 10 get the Add menu item; nothing else in this class guards
        // addEntry.
        return userType == 1 || userType == 9 || userType == 10;
    }

    /** This month's entries, latest first, in the list fragment. */
    private void showList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        Calendar now = Calendar.getInstance();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // Calendar.MONTH is zero-based, so January (0) is sent as 1.
        body.addProperty("Month", now.get(Calendar.MONTH) + 1);
        body.addProperty("Year", now.get(Calendar.YEAR));
        ApiClientManager.getInstance(this).getPrimaryClient().getCalendarEnteries(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(CalendarActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                // When CalendarEnteries is present but not an array, an empty
                                // array is used, so the list fragment still opens with no entries.
                                JsonArray entries = response.body().get("CalendarEnteries").isJsonArray()
                                        ? response.body().getAsJsonArray("CalendarEnteries") : new JsonArray();
                                Bundle args = new Bundle();
                                // Entries are handed over as a JSON string in the fragment
                                // arguments.
                                args.putString(AppUtils.EXTRA_ARRAY, entries.toString());
                                Fragment fragment = new CalenderListFragment();
                                fragment.setArguments(args);
                                // Set just before the swap, so the rebuilt menu shows Calendar
                                // instead of List and drops Info.
                                listShown = true;
                                showFragment(fragment);
                            } else {
                                Toast.makeText(CalendarActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CalendarActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(CalendarActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss(CalendarActivity.this);
                    }
                });
    }

    /** Loads the calendar types, then asks for the new entry. */
    private void addEntry() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        ApiClientManager.getInstance(this).getPrimaryClient().getAllCalendarTypes(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(CalendarActivity.this);
                        // Status is only read when a body exists. Any failure, including a server
                        // error message, shows the generic not-responding toast.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            ArrayList<CalendarLegend> types = new ArrayList<>();
                            JsonArray array = response.body().getAsJsonArray("CalendarTypes");
                            // A missing CalendarTypes array leaves the list empty. The dialog
                            // still opens, but Save then refuses with the type-and-date toast.
                            for (int i = 0; array != null && i < array.size(); i++) {
                                // Each element is parsed with Gson into CalendarLegend, whose
                                // title and type id the dialog reads.
                                types.add(new Gson().fromJson(array.get(i), CalendarLegend.class));
                            }
                            showEntryDialog(types);
                        } else {
                            Toast.makeText(CalendarActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(CalendarActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss(CalendarActivity.this);
                    }
                });
    }

    private void showEntryDialog(final ArrayList<CalendarLegend> types) {
        // Inflated without a parent because AlertDialog places it through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_calendar_entry, null);
        final Spinner spnType = view.findViewById(R.id.spnCalendarType);
        final EditText edtTitle = view.findViewById(R.id.edtTitle);
        final TextView txtStartDate = view.findViewById(R.id.txtStartDate);
        final TextView txtTillDate = view.findViewById(R.id.txtTillDate);
        // Names are added in the same order as types, so the spinner position indexes types
        // directly in the Save handler.
        ArrayList<String> names = new ArrayList<>();
        for (CalendarLegend type : types) {
            names.add(type.getTitle());
        }
        spnType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(txtStartDate);
            }
        });
        txtTillDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(txtTillDate);
            }
        });
        // Save gets no listener here, because AlertDialog closes the dialog after any builder
        // button handler; the real listener is set after show.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Add Calendar Entry")
                .setView(view)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Save", null)
                .create();
        dialog.show();
        // getButton only returns the button once the dialog is shown, which is why this follows
        // show(); with this listener, invalid input keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    Toast.makeText(CalendarActivity.this, "Please enter title.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtStartDate.getText()) || types.isEmpty()) {
                    Toast.makeText(CalendarActivity.this, "Please select type and date.", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty till date falls back to the start date, so an entry with only a
                    // start date spans that single day. Both go as MM/dd/yyyy label text.
                    String till = TextUtils.isEmpty(txtTillDate.getText()) ? txtStartDate.getText().toString() : txtTillDate.getText().toString();
                    createEntry(types.get(spnType.getSelectedItemPosition()).getCalendarTypeId(),
                            edtTitle.getText().toString().trim(), txtStartDate.getText().toString(), till);
                    // The dialog closes before the request is sent, so after a failed save it must
                    // be opened again from the menu.
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Always opens on today, whatever the label shows, and accepts any date. The label gets
     * MM/dd/yyyy text, which createEntry sends as it is.
     */
    private void pickDate(final TextView target) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, monthOfYear, dayOfMonth);
                target.setText(DateUtils.formatDate("MM/dd/yyyy", picked.getTimeInMillis()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                .show(getSupportFragmentManager(), "date");
    }

    /**
     * HolidayDate and HolidayTill carry the start and till label text; typeId is the chosen type's
     * CalendarTypeId.
     */
    private void createEntry(int typeId, String title, String from, String till) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("CalendarTypeId", typeId);
        body.addProperty("Title", title);
        body.addProperty("HolidayDate", from);
        body.addProperty("HolidayTill", till);
        ApiClientManager.getInstance(this).getPrimaryClient().createCalendarEntry(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(CalendarActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                Toast.makeText(CalendarActivity.this, "Entry added successfully.", Toast.LENGTH_SHORT).show();
                                // Swaps in a new grid fragment, which also leaves list mode.
                                showCalendar();
                            } else {
                                Toast.makeText(CalendarActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CalendarActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(CalendarActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss(CalendarActivity.this);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 1, 2 and 3 are matched in onOptionsItemSelected. Item 1's title names the view it
        // switches to, and Info exists only while the grid is shown.
        menu.add(0, 1, 1, listShown ? "Calendar" : "List").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (!listShown) {
            menu.add(0, 2, 2, "Info").setIcon(R.drawable.holiday_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (isAdmin()) {
            menu.add(0, 3, 3, "Add").setIcon(R.drawable.ic_add_circle_outline_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                if (listShown) {
                    showCalendar();
                } else {
                    showList();
                }
                return true;
            case 3:
                addEntry();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        // Item 2 is not matched here and goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still open from an unfinished request so it does not outlive the
        // activity.
        loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
