package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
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
	private final Calendar calendar = Calendar.getInstance();
	@BindView(R.id.recyclerLeaveSummary)	RecyclerView mRecyclerLeaveSummary;
	@BindView(R.id.recyclerTime)	RecyclerView mRecyclerViewTime;
	@BindView(R.id.date)	TextView mTxtDate;
	@BindView(android.R.id.empty)	TextView mTxtEmpty;
	private TeacherLeavesAdapter leavesAdapter;
	private String selectedDate;
	private LoadingDialog loadingDialog;
	private Context context;
	private String contactEmail = "";
	private int leaveFilter = 0, chunkStart = -1;
	/**
	 * load week
	 */
	
	private void loadWeek(final Context context, Date date) {
		List<Record> records = new ArrayList<>();
		for (int i = 0; i <= 6; i++) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);   // assigns calendar to given date
			calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
			calendar.add(Calendar.DAY_OF_YEAR, i);   // number of days to add
			Date weekDate = calendar.getTime();
			String day = (String) DateFormat.format("EEE", weekDate); // get day of week a 3 letter string
			String date_ = (String) DateFormat.format("dd", weekDate); // date
			String selectedDay = (String) DateFormat.format("dd", date); // date
			records.add(new Record(day, date_, selectedDay, calendar.getTimeInMillis()));
		}
		DateUtils.formatDate("MM/dd/yyyy", date.getTime());
		loadLeaves();
		AdapterHorizontalList h = new AdapterHorizontalList(context, mRecyclerViewTime, new AdapterHorizontalList.DayClickListener() {
			@Override
			public void onItemClick(View view, Record schedule, int pos) {
				mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", schedule.timestamp));
				TextView txtDate = view.findViewById(R.id.txtDate);
				txtDate.setTextColor(AppUtils.getColorCompat(context, android.R.color.white));
				txtDate.setBackgroundColor(AppUtils.getColorCompat(context, R.color.theme_primary));
				selectedDate = DateUtils.formatDate("MM/dd/yyyy", schedule.timestamp);
				loadLeaves();
				loadWeek(y(), new Date(schedule.timestamp));
			}
		});
		h.addDays(records);
		mRecyclerViewTime.setAdapter(h);
	}

	/*
	 * load leaves
	 */
	private void loadLeaves() {
		if (!NetworkUtils.a(y())) {
			Toast.makeText(y(), a0(R.string.no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		JsonObject j = new JsonObject();
		j.w("ChunkSize", 20);
		j.w("ChunkStart", chunkStart);
		j.w("LeaveStatus", leaveFilter);
		j.x("DbCon", AppPreferences.getDbConnection(y()));
		ApiClientManager.getInstance(y())
				.getPrimaryClient()
				.teacherLeaves(AppUtils.getRequestHeaders(y()), j)
				.K0(new Callback<JsonObject>() {
					@Override
					public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
						if (response.d() && response.a() != null) {
							if (response.a().D("Status").m().equalsIgnoreCase("OK")) {
								if (loadingDialog != null) loadingDialog.dismiss(y());
								return;
							} else if (response.a().D("Status").m().equalsIgnoreCase("Success")) {
								JsonArray students = response.a().D("TeacherLeaves").j();
								populateLeaves(students);
							} else
								Toast.makeText(y(), response.a().D("Message").m(), Toast.LENGTH_SHORT).show();
						} else
							Toast.makeText(y(), response.e(), Toast.LENGTH_SHORT).show();
						if (loadingDialog != null) loadingDialog.dismiss(y());
					}

					@Override
					public void onFailure(Call<JsonObject> call, Throwable t) {
						Toast.makeText(y(), a0(R.string.not_responding), Toast.LENGTH_SHORT).show();
						if (loadingDialog != null) loadingDialog.dismiss(y());
					}
				});
	}

	@OnClick({R.id.date, R.id.fab})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fab:
				FragmentManager manager = y().v();
				new LeavesFilterDialog(y(), leaveFilter, "Teacher", new LeavesFilterDialog.FilterSelectionListener() {
					@Override
					public void onFilterSelected(int filter) {
						leaveFilter = filter;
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
						chunkStart = -1;
						leavesAdapter.clearItems();
						loadLeaves();
					}
				}).a2(manager, "");
				break;
			case R.id.date:
				showDatePicker();
				break;
		}
	}

	private void setToolbarTitle(String status) {
		((AppCompatActivity) y()).G().A("Teacher Applied Leaves" + status);
	}

	/**
	 * show Date Picker
	 */
	private void showDatePicker() {
		final FragmentTransaction fragmentTransaction = y().getFragmentManager().beginTransaction();
		final Fragment prev = y().getFragmentManager().findFragmentByTag("date_dialog");
		if (prev != null) {
			fragmentTransaction.remove(prev);
		}
		fragmentTransaction.addToBackStack(null);
		DatePickerDialog dialog = DatePickerDialog.d(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
				final Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				TeacherLeaveSummaryFragment.this.calendar.set(Calendar.YEAR, year);
				TeacherLeaveSummaryFragment.this.calendar.set(Calendar.MONTH, monthOfYear);
				TeacherLeaveSummaryFragment.this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				String date_ = DateUtils.formatDate("MMM dd, yyyy", TeacherLeaveSummaryFragment.this.calendar.getTimeInMillis());
				SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
				Date currentDate = new Date();
				mTxtDate.setText(date_);
				try {
					currentDate = format.parse(date_);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (AppUtils.isDateInSession(currentDate, y())) {
					loadWeek(y(), currentDate);
				} else {
					Toast.makeText(y(), "Time table is not available for this session.", Toast.LENGTH_SHORT).show();
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show(fragmentTransaction, "date_dialog");
		AppUtils.loadSessionDates(y(), dialog);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.p0(savedInstanceState);
		super.v0(savedInstanceState);
		C1(true);
	}

	@Override
	public void onAttach(Context context) {
		super.s0(context);
		this.context = context;
	}

	@SuppressLint("AlwaysShowAction")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	@SuppressLint("SetTextI18n")
	public boolean onOptionsItemSelected(MenuItem item) {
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
				return super.J0(item);
		}
		loadLeaves();
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_leave_summary, container, false);
		R1(v);
		loadingDialog = new LoadingDialog(y(), "Please wait...");
		mRecyclerViewTime.setVisibility(View.GONE);
		setToolbarTitle("(Pending)");
		mTxtDate.setVisibility(View.GONE);
		SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
		Date currentDate = new Date();
		try {
			currentDate = format.parse(mTxtDate.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		leavesAdapter = new TeacherLeavesAdapter(new TeacherLeavesAdapter.OnLeaveActionListener() {
			@Override
			public void onLeaveAction(View view, LeaveApplication l, int pos) {
				FragmentManager manager = y().v();
				DialogFragment dialog;
				switch (view.getId()) {
					case R.id.txtReject:
						dialog = new LeavesApproveRejectDialog(y(), l, "Teacher", "Reject", new LeavesApproveRejectDialog.OnLeaveUpdatedListener() {
							@Override
							public void onUpdated(boolean isUpdated) {
								if (isUpdated) {
									chunkStart = -1;
									leavesAdapter.clearItems();
									loadLeaves();
								}
							}
						});
						dialog.a2(manager, "");
						break;
					case R.id.txtApprove:
						dialog = new LeavesApproveRejectDialog(y(), l, "Teacher", "Approve", new LeavesApproveRejectDialog.OnLeaveUpdatedListener() {
							@Override
							public void onUpdated(boolean isUpdated) {
								if (isUpdated) {
									chunkStart = -1;
									leavesAdapter.clearItems();
									loadLeaves();
								}
							}
						});
						dialog.a2(manager, "");
						break;
					case R.id.layoutName:
						M1(new Intent(y(), TeacherProfileActivity.class)
								.putExtra("torbetia.intent.extra.TEACHER_ID", String.valueOf(l.getTeacherId())));
						break;
					case R.id.layoutContact:
						contactEmail = l.getContactNo();
						if (PermissionUtils.hasPermission(y(), PermissionUtils.PERMISSION_CONTACTS)) {
							AppUtils.showCallConfirmation(y(), l.getContactNo());
						} else if (PermissionUtils.shouldShowRationale(y(), PermissionUtils.PERMISSION_CONTACTS)) {
							Snackbar snackbar = Snackbar.a0(mTxtEmpty, R.string.permission_email_rationale, Snackbar.LENGTH_INDEFINITE);
							snackbar.c0(android.R.string.ok, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									requestContactsPermission();
								}
							});
							snackbar.Q();
						} else {
							requestContactsPermission();
						}
						break;
					default:
						Intent intent = new Intent(y(), SubmitLeaveApplicationActivity.class);
						intent.putExtra("torbetia.intent.extra.diary_item", l);
						M1(intent);
						break;
				}
			}
		});
		mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));
		DateUtils.formatDate("MM/dd/yyyy", calendar.getTimeInMillis());
		mRecyclerViewTime.setHasFixedSize(true);
		mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(y(), LinearLayoutManager.HORIZONTAL, false));
		LinearLayoutManager llm = new LinearLayoutManager(y(), LinearLayoutManager.VERTICAL, false);
		mRecyclerLeaveSummary.setLayoutManager(llm);
		loadWeek(y(), currentDate);
		loadLeaves();
		return v;
	}

	private void populateLeaves(JsonArray arr) {
		if (arr.size() > 0) {
			leavesAdapter.clearItems();
			ArrayList<LeaveApplication> applicationArray = new ArrayList<>();
			GsonBuilder builder = new GsonBuilder();
			builder.c();
			builder.d(boolean.class, new BooleanDeserializer());
			Gson gson = builder.b();
			for (int i = 0; i < arr.size(); i++) {
				JsonObject jsonObject = arr.v(i).k();
				LeaveApplication application = gson.f(jsonObject, LeaveApplication.class);
				application.setLeaveApplyId(!jsonObject.D("LeaveApplyTeacherId").o() ? jsonObject.D("LeaveApplyTeacherId").h() : 0);
				application.setStudentName(!jsonObject.D("TeacherName").o() ? jsonObject.D("TeacherName").m() : "");
				applicationArray.add(application);
				chunkStart = application.getLeaveApplyId();
			}
			leavesAdapter.clearItems();
			leavesAdapter.addItems(applicationArray);
			mRecyclerLeaveSummary.setAdapter(leavesAdapter);
			leavesAdapter.i();
			mTxtEmpty.setVisibility(View.GONE);
			mRecyclerLeaveSummary.setVisibility(View.VISIBLE);
		} else {
			mTxtEmpty.setVisibility(View.VISIBLE);
			mRecyclerLeaveSummary.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 4) {
			Snackbar snackbar;
			if (PermissionUtils.isGranted(grantResults)) {
				snackbar = Snackbar.b0(mTxtEmpty, "Permission granted.", Snackbar.LENGTH_SHORT)
						.e0(new Snackbar.Callback() {
							@Override
							public void onShown(Snackbar snackbar) {
								super.b(snackbar);
								AppUtils.showCallConfirmation(y(), contactEmail);
							}
						});
			} else {
				snackbar = Snackbar.b0(mTxtEmpty, "Permission not granted. ", Snackbar.LENGTH_LONG)
						.e0(new Snackbar.Callback() {
							@Override
							public void onDismissed(Snackbar snackbar, int event) {
								super.a(snackbar, event);
							}
						});
			}
			snackbar.Q();
		} else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void requestContactsPermission() {
		s1(PermissionUtils.PERMISSION_CONTACTS, 4);
	}

	@Override
	public void onDestroyView() {
		super.C0();
		if (loadingDialog != null) loadingDialog.dismiss(context);
	}

	@Override
	public void onDetach() {
		super.D0();
		context = null;
	}
}
