/*
 * Lists a teacher's leave applications fetched from the server in pages, and lets the user filter
 * them by status, approve or reject one, open the teacher's profile, call the contact number or
 * open an application. onCreateView binds the views and builds the adapter, then starts loadWeek
 * and loadLeaves; loadLeaves posts ChunkStart and LeaveStatus, and populateLeaves fills the
 * adapter and moves chunkStart to the last id received. A filter change or a successful
 * approve/reject resets chunkStart to -1 and clears the adapter before reloading. The context
 * field lives from onAttach to onDetach, and the network callbacks return early once it is null.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.torbetia.R;
import com.torbetia.adapter.AdapterHorizontalList;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.TeacherLeavesAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.LeavesApproveRejectDialog;
import com.torbetia.dialog.LeavesFilterDialog;
import com.torbetia.model.LeaveApplication;
import com.torbetia.model.Record;
import com.torbetia.ui.SubmitLeaveApplicationActivity;
import com.torbetia.ui.TeacherProfileActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

public class TeacherLeaveSummaryFragment extends BaseFragment {
	/**
	 * Shared date: it seeds the header text and the picker's initial day, and onDateSet moves it
	 * to the picked day so the next picker opens there.
	 */
	private final Calendar calendar = Calendar.getInstance();
	@BindView(R.id.recyclerLeaveSummary)	RecyclerView mRecyclerLeaveSummary;
	@BindView(R.id.recyclerTime)	RecyclerView mRecyclerViewTime;
	@BindView(R.id.date)	TextView mTxtDate;
	@BindView(android.R.id.empty)	TextView mTxtEmpty;
	private TeacherLeavesAdapter leavesAdapter;
	private String selectedDate;
	private LoadingDialog loadingDialog;
	private Context context;
	/**
	 * Despite its name, it holds the contact number from the tapped leave so it is still available
	 * when the permission result arrives.
	 */
	private String contactEmail = "";
	/**
	 * leaveFilter is sent as LeaveStatus (0, 1 and 2 get the Pending, Approved and Rejected
	 * titles); chunkStart is the paging cursor, -1 for the first page, otherwise the last leave id
	 * received.
	 */
	private int leaveFilter = 0, chunkStart = -1;
	/**
	 * load week
	 */
	
	private void loadWeek(final Context context, Date date) {
		// Builds seven day entries for the week that contains date.
		List<Record> records = new ArrayList<>();
		for (int i = 0; i <= 6; i++) {
			// Each pass starts from date, moves back to the locale's first weekday, then adds i
			// days; e.g. for a Wednesday with Sunday first, i=0 gives Sunday and i=6 gives
			// Saturday.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);   // assigns calendar to given date
			calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
			calendar.add(Calendar.DAY_OF_YEAR, i);   // number of days to add
			Date weekDate = calendar.getTime();
			String day = (String) DateFormat.format("EEE", weekDate); // get day of week a 3 letter string
			String date_ = (String) DateFormat.format("dd", weekDate); // date
			// The same for every entry: the day of month of date, which lets the adapter tell
			// which cell is selected.
			String selectedDay = (String) DateFormat.format("dd", date); // date
			records.add(new Record(day, date_, selectedDay, calendar.getTimeInMillis()));
		}
		DateUtils.formatDate("MM/dd/yyyy", date.getTime());
		// Leaves are fetched whenever the week is built; the request carries no date.
		loadLeaves();
		AdapterHorizontalList h = new AdapterHorizontalList(context, mRecyclerViewTime, new AdapterHorizontalList.DayClickListener() {
			@Override
			public void onItemClick(View view, Record schedule, int pos) {
				// Tapping a day updates the header, highlights the tapped cell, stores the day as
				// MM/dd/yyyy, reloads the leaves and rebuilds the strip around that day.
				mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", schedule.timestamp));
				TextView txtDate = view.findViewById(R.id.txtDate);
				txtDate.setTextColor(AppUtils.getColorCompat(context, android.R.color.white));
				txtDate.setBackgroundColor(AppUtils.getColorCompat(context, R.color.theme_primary));
				selectedDate = DateUtils.formatDate("MM/dd/yyyy", schedule.timestamp);
				loadLeaves();
				loadWeek(getActivity(), new Date(schedule.timestamp));
			}
		});
		h.addDays(records);
		mRecyclerViewTime.setAdapter(h);
	}

	/*
	 * load leaves
	 */
	private void loadLeaves() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		// Shown before the request and dismissed on every callback path except the early return on
		// a null context.
		loadingDialog.show();
		JsonObject j = new JsonObject();
		// Requests up to 20 leaves after the ChunkStart id with the current status filter.
		j.addProperty("ChunkSize", 20);
		j.addProperty("ChunkStart", chunkStart);
		j.addProperty("LeaveStatus", leaveFilter);
		j.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
		ApiClientManager.getInstance(getActivity())
				.getPrimaryClient()
				.teacherLeaves(AppUtils.getRequestHeaders(getActivity()), j)
				.enqueue(new Callback<JsonObject>() {
					@Override
					public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
						// context is null after onDetach, and returning here avoids calling
						// getActivity or getString on a detached fragment.
						if (context == null)
							return;
						if (response.isSuccessful() && response.body() != null) {
							// An "OK" status only closes the dialog and leaves the list as it is;
							// "Success" carries the TeacherLeaves array; any other status shows
							// the server's Message.
							if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
								if (loadingDialog != null) loadingDialog.dismiss(getActivity());
								return;
							} else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
								JsonArray students = response.body().get("TeacherLeaves").getAsJsonArray();
								populateLeaves(students);
							} else
								Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
						} else
							Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
						// Reached after the Success branch and after both error toasts.
						if (loadingDialog != null) loadingDialog.dismiss(getActivity());
					}

					@Override
					public void onFailure(Call<JsonObject> call, Throwable t) {
						if (context == null)
							return;
						Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
						if (loadingDialog != null) loadingDialog.dismiss(getActivity());
					}
				});
	}

	@OnClick({R.id.date, R.id.fab})
	public void onClick(View view) {
		// The fab opens the status filter dialog; the date header opens the date picker.
		switch (view.getId()) {
			case R.id.fab:
				FragmentManager manager = getActivity().getSupportFragmentManager();
				new LeavesFilterDialog(getActivity(), leaveFilter, "Teacher", new LeavesFilterDialog.FilterSelectionListener() {
					@Override
					public void onFilterSelected(int filter) {
						leaveFilter = filter;
						// Filter values other than 0, 1 or 2 leave the title unchanged.
						switch (leaveFilter) {
							case 0:
								setToolbarTitle("(Pending)");
								break;
							case 1:
								setToolbarTitle("(Approved)");
								break;
							case 2:
								setToolbarTitle("(Rejected)");
								break;
						}
						// Resetting the cursor and clearing the list makes the new filter load
						// from its first page.
						chunkStart = -1;
						leavesAdapter.clearItems();
						loadLeaves();
					}
				}).show(manager, "");
				break;
			case R.id.date:
				showDatePicker();
				break;
		}
	}

	/**
	 * The cast and getSupportActionBar require the host to be an AppCompatActivity with an action
	 * bar; the status text is appended to a fixed title.
	 */
	private void setToolbarTitle(String status) {
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Teacher Applied Leaves" + status);
	}

	/**
	 * show Date Picker
	 */
	private void showDatePicker() {
		final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		// Any picker still tagged date_dialog is removed first, and the transaction joins the back
		// stack so Back closes the new picker.
		final Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("date_dialog");
		if (prev != null) {
			fragmentTransaction.remove(prev);
		}
		fragmentTransaction.addToBackStack(null);
		DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
				final Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// Stores the picked day in the shared calendar so the next picker opens on it.
				TeacherLeaveSummaryFragment.this.calendar.set(Calendar.YEAR, year);
				TeacherLeaveSummaryFragment.this.calendar.set(Calendar.MONTH, monthOfYear);
				TeacherLeaveSummaryFragment.this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				String date_ = DateUtils.formatDate("MMM dd, yyyy", TeacherLeaveSummaryFragment.this.calendar.getTimeInMillis());
				// Turns the header text back into a Date; if parsing fails, currentDate stays at
				// the current time.
				SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
				Date currentDate = new Date();
				mTxtDate.setText(date_);
				try {
					currentDate = format.parse(date_);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Only a date inside the session rebuilds the week; otherwise a toast appears
				// while the header still shows the picked date.
				if (AppUtils.isDateInSession(currentDate, getActivity())) {
					loadWeek(getActivity(), currentDate);
				} else {
					Toast.makeText(getActivity(), "Time table is not available for this session.", Toast.LENGTH_SHORT).show();
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show(fragmentTransaction, "date_dialog");
		AppUtils.loadSessionDates(getActivity(), dialog);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Needed so the menu item handler below receives selections.
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for the network callbacks and onDestroyView; onDetach clears it.
		this.context = context;
	}

	@SuppressLint("AlwaysShowAction")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	@SuppressLint("SetTextI18n")
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu items map to AppUtils filter constants and reload with chunkStart and the adapter
		// contents as they are; false is returned even after handling.
		switch (item.getItemId()) {
			case R.id.action_all:
				leaveFilter = AppUtils.INVALID_ID;
				break;
			case R.id.action_pending:
				leaveFilter = AppUtils.NONE;
				break;
			case R.id.action_processed:
				leaveFilter = AppUtils.TYPE_ONE;
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		loadLeaves();
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_leave_summary, container, false);
		bindViews(v);
		loadingDialog = new LoadingDialog(getActivity(), "Please wait...");
		// The week strip and the date header start hidden, and the title starts at Pending to
		// match leaveFilter 0.
		mRecyclerViewTime.setVisibility(View.GONE);
		setToolbarTitle("(Pending)");
		mTxtDate.setVisibility(View.GONE);
		SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
		Date currentDate = new Date();
		try {
			// Reads the header text the layout supplies, before the calendar's date is written
			// into it below; on a parse failure currentDate is the current time.
			currentDate = format.parse(mTxtDate.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		leavesAdapter = new TeacherLeavesAdapter(new TeacherLeavesAdapter.OnLeaveActionListener() {
			@Override
			public void onLeaveAction(View view, LeaveApplication l, int pos) {
				FragmentManager manager = getActivity().getSupportFragmentManager();
				DialogFragment dialog;
				// Dispatches on the id of the view tapped inside a leave row.
				switch (view.getId()) {
					case R.id.txtReject:
						dialog = new LeavesApproveRejectDialog(getActivity(), l, "Teacher", "Reject", new LeavesApproveRejectDialog.OnLeaveUpdatedListener() {
							@Override
							public void onUpdated(boolean isUpdated) {
								// Only a confirmed update resets the paging and refetches, so the
								// changed status shows at once.
								if (isUpdated) {
									chunkStart = -1;
									leavesAdapter.clearItems();
									loadLeaves();
								}
							}
						});
						dialog.show(manager, "");
						break;
					case R.id.txtApprove:
						dialog = new LeavesApproveRejectDialog(getActivity(), l, "Teacher", "Approve", new LeavesApproveRejectDialog.OnLeaveUpdatedListener() {
							@Override
							public void onUpdated(boolean isUpdated) {
								if (isUpdated) {
									chunkStart = -1;
									leavesAdapter.clearItems();
									loadLeaves();
								}
							}
						});
						dialog.show(manager, "");
						break;
					case R.id.layoutName:
						// The teacher id is passed as a string extra.
						startActivity(new Intent(getActivity(), TeacherProfileActivity.class)
								.putExtra("torbetia.intent.extra.TEACHER_ID", String.valueOf(l.getTeacherId())));
						break;
					case R.id.layoutContact:
						contactEmail = l.getContactNo();
						// The call confirmation appears only with the contacts permission;
						// otherwise a rationale snackbar or a direct request follows, and the
						// answer arrives in onRequestPermissionsResult under code 4.
						if (PermissionUtils.hasPermission(getActivity(), PermissionUtils.PERMISSION_CONTACTS)) {
							AppUtils.showCallConfirmation(getActivity(), l.getContactNo());
						} else if (PermissionUtils.shouldShowRationale(getActivity(), PermissionUtils.PERMISSION_CONTACTS)) {
							Snackbar snackbar = Snackbar.make(mTxtEmpty, R.string.permission_email_rationale, Snackbar.LENGTH_INDEFINITE);
							snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									requestContactsPermission();
								}
							});
							snackbar.show();
						} else {
							requestContactsPermission();
						}
						break;
					default:
						// Any other tapped view opens the application screen with the leave object
						// as an extra.
						Intent intent = new Intent(getActivity(), SubmitLeaveApplicationActivity.class);
						intent.putExtra("torbetia.intent.extra.diary_item", l);
						startActivity(intent);
						break;
				}
			}
		});
		mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));
		DateUtils.formatDate("MM/dd/yyyy", calendar.getTimeInMillis());
		mRecyclerViewTime.setHasFixedSize(true);
		mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRecyclerLeaveSummary.setLayoutManager(llm);
		// loadWeek already calls loadLeaves, so creating the view sends two leave requests.
		loadWeek(getActivity(), currentDate);
		loadLeaves();
		return v;
	}

	private void populateLeaves(JsonArray arr) {
		// An empty array shows the empty text and leaves the adapter and chunkStart unchanged.
		if (arr.size() > 0) {
			leavesAdapter.clearItems();
			ArrayList<LeaveApplication> applicationArray = new ArrayList<>();
			// Booleans in the JSON are read by BooleanDeserializer; serializeNulls affects only
			// output.
			GsonBuilder builder = new GsonBuilder();
			builder.serializeNulls();
			builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
			Gson gson = builder.create();
			for (int i = 0; i < arr.size(); i++) {
				JsonObject jsonObject = arr.get(i).getAsJsonObject();
				LeaveApplication application = gson.fromJson(jsonObject, LeaveApplication.class);
				// These two fields are taken by hand from LeaveApplyTeacherId and TeacherName; a
				// JSON null becomes 0 or "".
				application.setLeaveApplyId(!jsonObject.get("LeaveApplyTeacherId").isJsonNull() ? jsonObject.get("LeaveApplyTeacherId").getAsInt() : 0);
				application.setStudentName(!jsonObject.get("TeacherName").isJsonNull() ? jsonObject.get("TeacherName").getAsString() : "");
				applicationArray.add(application);
				// Ends as the id of the last element; e.g. ids 41, 42, 57 make 57 the next
				// ChunkStart.
				chunkStart = application.getLeaveApplyId();
			}
			// Each chunk replaces the list rather than extending it.
			leavesAdapter.clearItems();
			leavesAdapter.addItems(applicationArray);
			mRecyclerLeaveSummary.setAdapter(leavesAdapter);
			leavesAdapter.notifyDataSetChanged();
			mTxtEmpty.setVisibility(View.GONE);
			mRecyclerLeaveSummary.setVisibility(View.VISIBLE);
		} else {
			mTxtEmpty.setVisibility(View.VISIBLE);
			mRecyclerLeaveSummary.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 4 matches requestContactsPermission.
		if (requestCode == 4) {
			Snackbar snackbar;
			if (PermissionUtils.isGranted(grantResults)) {
				// On grant, the call confirmation opens as soon as the snackbar appears, using the
				// number saved in contactEmail.
				snackbar = Snackbar.make(mTxtEmpty, "Permission granted.", Snackbar.LENGTH_SHORT)
						.setCallback(new Snackbar.Callback() {
							@Override
							public void onShown(Snackbar snackbar) {
								super.onShown(snackbar);
								AppUtils.showCallConfirmation(getActivity(), contactEmail);
							}
						});
			} else {
				snackbar = Snackbar.make(mTxtEmpty, "Permission not granted. ", Snackbar.LENGTH_LONG)
						.setCallback(new Snackbar.Callback() {
							@Override
							public void onDismissed(Snackbar snackbar, int event) {
								super.onDismissed(snackbar, event);
							}
						});
			}
			snackbar.show();
		} else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void requestContactsPermission() {
		requestPermissions(PermissionUtils.PERMISSION_CONTACTS, 4);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the loading dialog so it does not outlive the view; context is still set because
		// onDetach runs later.
		if (loadingDialog != null) loadingDialog.dismiss(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so callbacks that arrive late return early instead of touching the fragment.
		context = null;
	}
}
