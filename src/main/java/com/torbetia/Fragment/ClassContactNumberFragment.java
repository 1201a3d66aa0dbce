/*
 * Shows a three-column grid of contacts loaded from the server. It picks one of three requests:
 * the class list when a CALL_FROM argument is given, the sorted teacher list when the stored user
 * type id is 1, and otherwise the classes of the stored teacher id. contactList keeps the full
 * loaded list, and the adapter shows either all of it or the subset that matches the search box.
 * Tapping the phone icon places a call once CALL_PHONE is granted, and selectedContact carries the
 * tapped contact across the permission dialog. Any other tap opens StudentContactNumberActivity.
 * The context field is set in onAttach and cleared in onDetach, and every network callback checks
 * it before touching the UI.
 */
package com.torbetia.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.ClassContactAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ClassGroup;
import com.torbetia.ui.StudentContactNumberActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Response;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;
import retrofit2.Callback;

public class ClassContactNumberFragment extends BaseFragment {

    /**
     * Shown when a load returns no entries or a search matches nothing; it also serves as the
     * anchor view for every Snackbar in this fragment.
     */
    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    private ClassContactAdapter contactAdapter;
    private Context context;
    /**
     * The full, unfiltered result of the last load that returned a non-null array. Searches read
     * from it and never change it, and it stays null until such a load completes.
     */
    private ArrayList<ClassGroup> contactList;
    private LoadingDialog progressDialog;
    /**
     * Stays empty unless the fragment arguments supply CALL_FROM; any non-empty value sends
     * onCreateView down the class-contacts request.
     */
    private String callFrom = "";
    /**
     * Set on every tap, so onRequestPermissionsResult can call the contact that was tapped before
     * the permission dialog appeared.
     */
    private ClassGroup selectedContact;

    /**
     * Sends only the DbCon value to the admin class-contacts endpoint and fills the adapter from
     * the ClassContacts array of the reply.
     */
    private void loadContactsByClass() {
        JsonObject dbObject = new JsonObject();
        dbObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        Call<JsonObject> calls = ApiClientManager.getInstance(context).getPrimaryClient().getAllClassContactsForAdmin(AppUtils.getRequestHeaders(getActivity()), dbObject);
        calls.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> calls, Response<JsonObject> response) {
                // A null context means onDetach has run, so the late reply is dropped before any
                // Toast or view access; onDestroyView has already dismissed the dialog.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null array leaves contactList and the adapter exactly as they
                        // were, though the dialog is still dismissed below.
                        if (!response.body().get("ClassContacts").isJsonNull()) {
                            JsonArray contactArray = response.body().getAsJsonArray("ClassContacts");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            // Primitive boolean fields of ClassGroup are read through
                            // BooleanDeserializer rather than Gson's default handling.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            // A fresh list replaces the reference, so later searches filter this
                            // reply and not an earlier one.
                            contactList = new ArrayList<>();
                            int size = contactArray.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    JsonObject contactObj = contactArray.get(i).getAsJsonObject();
                                    ClassGroup contactGroup = gson.fromJson(contactObj, ClassGroup.class);
                                    contactList.add(contactGroup);
                                }
                            } else
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            contactAdapter.addContacts(contactList);
                            contactAdapter.notifyDataSetChanged();
                        }
                    } else
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                // Reached on success, on a non-Success Status and on an HTTP error alike, so the
                // dialog opened in onCreateView is closed in each case.
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                if (context == null)
                    return;
                // Runs on transport errors or when the body cannot be converted; only a generic
                // message is shown and contactList is left unchanged.
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }
        });
    }

    /**
     * Same handling as loadContactsByClass, but the request also carries the stored TeacherId and
     * goes to the per-teacher endpoint.
     */
    private void loadContactsByTeacher() {
        JsonObject dbObject = new JsonObject();
        dbObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        dbObject.addProperty("TeacherId", AppPreferences.getId(context));
        Call<JsonObject> calls = ApiClientManager.getInstance(context).getPrimaryClient().getAllClassContacts(AppUtils.getRequestHeaders(getActivity()), dbObject);
        calls.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> calls, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("ClassContacts").isJsonNull()) {
                            JsonArray contactArray = response.body().getAsJsonArray("ClassContacts");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            contactList = new ArrayList<>();
                            int size = contactArray.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    JsonObject contactObj = contactArray.get(i).getAsJsonObject();
                                    ClassGroup contactGroup = gson.fromJson(contactObj, ClassGroup.class);
                                    contactList.add(contactGroup);
                                }
                            } else
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            contactAdapter.addContacts(contactList);
                            contactAdapter.notifyDataSetChanged();
                        }
                    } else
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }
        });
    }

    /**
     * Loads the Teachers array into contactList, sorts it by name and shows it; onCreateView uses
     * this path only for user type id 1.
     */
    private void loadTeacherContacts() {
        JsonObject dbObject = new JsonObject();
        dbObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        Call<JsonObject> calls = ApiClientManager.getInstance(context).getPrimaryClient().getAllTeachers(AppUtils.getRequestHeaders(getActivity()), dbObject);
        calls.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> calls, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("Teachers").isJsonNull()) {
                            JsonArray contactArray = response.body().getAsJsonArray("Teachers");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            contactList = new ArrayList<>();
                            int size = contactArray.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    JsonObject contactObj = contactArray.get(i).getAsJsonObject();
                                    ClassGroup contactGroup = gson.fromJson(contactObj, ClassGroup.class);
                                    contactList.add(contactGroup);
                                }
                                // The sort ignores case: for "bob" and "Alice" the keys are "bob"
                                // and "alice", so Alice comes first. Sorting happens only when the
                                // array is non-empty.
                                Collections.sort(contactList, new Comparator<ClassGroup>() {
                                    @Override
                                    public int compare(ClassGroup o1, ClassGroup o2) {
                                        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                                    }
                                });
                            } else
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            contactAdapter.addContacts(contactList);
                            contactAdapter.notifyDataSetChanged();
                        }
                    } else
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }
        });
    }

    private void requestCallPermission() {
        // Request code 4 is the value onRequestPermissionsResult checks for before it places a
        // call.
        requestPermissions(PermissionUtils.PERMISSION_CALL_PHONE, 4);
    }

    /**
     * Must run after bindViews, because it uses mRecyclerView and the adapter it creates is filled
     * by the load callbacks and the search listeners.
     */
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        contactAdapter = new ClassContactAdapter(new ClassContactAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(View view, ClassGroup contact) {
                selectedContact = contact;
                // Only the phone icon leads to a call; a tap on any other part of the item opens
                // the student list.
                if (view.getId() == R.id.imgPhone) {
                    if (PermissionUtils.hasPermission(context, PermissionUtils.PERMISSION_CALL_PHONE)) {
                        makeCall(contact);
                    } else {
                        // When the system says a rationale is due, an indefinite Snackbar waits
                        // for OK before it asks again; otherwise the permission is requested right
                        // away.
                        if (PermissionUtils.shouldShowRationale(getActivity(), PermissionUtils.PERMISSION_CALL_PHONE)) {
                            Snackbar snackbar = Snackbar.make(mTxtEmpty, R.string.permission_email_rationale,
                                    Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestCallPermission();
                                }
                            });
                            snackbar.show();
                        } else
                            requestCallPermission();
                    }
                } else {
                    // The extra keys here must match the ones StudentContactNumberActivity reads:
                    // the contact name and its student contact list.
                    Bundle bundle = new Bundle();
                    bundle.putString("torbetia.intent.extra.name", contact.getName());
                    bundle.putParcelableArrayList("torbetia.intent.extra.STUDENT_CONTACT_LIST", contact.getStudentContacts());
                    Intent intent = new Intent(context, StudentContactNumberActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // A vertical grid of three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(contactAdapter);
    }

    @Override
    public void onDestroyView() {
        // Runs before onDetach, while context is still set, so the dialog can be dismissed even
        // when a request is still pending.
        if (progressDialog != null)
            progressDialog.dismissDialog(context);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing context is the signal every network callback checks before it touches the UI.
        context = null;
    }

    /**
     * Starts ACTION_CALL directly, which needs CALL_PHONE; the tap handler and the permission
     * result call it only after checking for or receiving that permission. The number comes from
     * getContactNo whatever hasMobile returns.
     */
    public void makeCall(ClassGroup classGroup) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        String phoneNumber = "";
        if (!classGroup.hasMobile()) {
            phoneNumber = classGroup.getContactNo();
        } else {
            phoneNumber = classGroup.getContactNo();
        }
        // Colons are removed and the ends trimmed, then only the first comma-separated entry is
        // kept. For example, ": 0123, 0456" becomes "0123, 0456" and then "0123".
        phoneNumber = phoneNumber.replace(":", "").trim();
        if (phoneNumber.contains(",")) {
            String[] phoneNos = phoneNumber.split(",");
            phoneNumber = phoneNos[0];
        }
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Handles only code 4 from requestCallPermission; other codes go to the superclass.
        if (requestCode == 4) {
            if (PermissionUtils.isGranted(grantResults)) {
                Snackbar.make(mTxtEmpty, "Permission granted.",
                        Snackbar.LENGTH_SHORT).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                    }

                    // The call starts when the confirmation Snackbar appears, using the contact
                    // saved in selectedContact.
                    @Override
                    public void onShown(Snackbar snackbar) {
                        makeCall(selectedContact);
                    }
                }).show();
            } else {
                // On denial the user is only told; no call is made and selectedContact stays set
                // until the next tap.
                Snackbar.make(mTxtEmpty, "Permissions not granted. ", Snackbar.LENGTH_LONG)
                        .addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                            }

                            @Override
                            public void onShown(Snackbar snackbar) {

                            }
                        }).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context for Toasts, preferences and the dialog until onDetach clears it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Views must be bound before setupRecyclerView and the listeners below use them.
        bindViews(view);
        setupRecyclerView();
        AppUtils.setEditTextIcon(edtSearch, R.drawable.ic_search_black_24dp, getActivity());
        // Built here because onAttach has already set context. Every load path shows the dialog
        // before it starts its request.
        progressDialog = new LoadingDialog(context, "Please wait...");
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("torbetia.intent.extra.CALL_FROM")) {
            callFrom = bundle.getString("torbetia.intent.extra.CALL_FROM");
        }
        // Without a network only a Toast appears; no request is sent, the dialog is not shown and
        // the grid stays empty.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (TextUtils.isEmpty(callFrom)) {
                if ((AppPreferences.getUserTypeId(context) == 1) || (AppPreferences.getUserTypeId(context) == 1)) {
                    progressDialog.show();
                    // The search box is made visible only on this teacher-list path.
                    edtSearch.setVisibility(View.VISIBLE);
                    loadTeacherContacts();
                } else {
                    progressDialog.show();
                    loadContactsByTeacher();
                }
            } else {
                progressDialog.show();
                loadContactsByClass();
            }
        } else
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();

        // Pressing the keyboard search action filters contactList by the current text; other
        // editor actions return false and are left to the default handling.
        edtSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ArrayList<ClassGroup> parentsList = new ArrayList<>();
                    if (contactList != null) {
                        if (contactList.size() > 0) {
                            for (int i = 0; i < contactList.size(); i++) {
                                String firstName = contactList.get(i).getName();
                                // The match is a case-insensitive substring test, so "ann" matches
                                // "Joanna". An empty query matches every name.
                                if (firstName.toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) {
                                    parentsList.add(contactList.get(i));
                                }
                            }
                            // The adapter is cleared before the matches are added, so only the
                            // filtered subset is shown.
                            contactAdapter.clear();
                            if (parentsList.size() > 0) {
                                contactAdapter.addContacts(parentsList);
                                mTxtEmpty.setVisibility(View.GONE);
                            } else
                                mTxtEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke while the text is non-empty; deleting all text
                // restores the full list.
                if (s.length() > 0) {
                    ArrayList<ClassGroup> parentsList = new ArrayList<>();
                    if (contactList != null) {
                        if (contactList.size() > 0) {
                            for (int i = 0; i < contactList.size(); i++) {
                                String firstName = contactList.get(i).getName();
                                if (firstName.toLowerCase().contains(s.toString().toLowerCase())) {
                                    parentsList.add(contactList.get(i));
                                }
                            }
                            contactAdapter.clear();
                            if (parentsList.size() > 0) {
                                contactAdapter.addContacts(parentsList);
                                mTxtEmpty.setVisibility(View.GONE);
                            } else
                                mTxtEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Restores the full contactList once the box is empty; mTxtEmpty is not
                    // changed here, so it keeps whatever state the last filter left.
                    contactAdapter.clear();
                    contactAdapter.addContacts(contactList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }
}
