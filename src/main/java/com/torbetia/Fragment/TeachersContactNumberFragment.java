/*
 * Shows a searchable list of contacts fetched from the server and lets the user open a contact's
 * student list or place a phone call. onCreateView binds the views, builds the adapter and then
 * starts exactly one of three loaders, chosen by the CALL_FROM argument and the stored user type;
 * offline, it only shows a toast. Each loader posts the stored DbCon value, turns the returned
 * array into ClassGroup objects kept in contacts, hands them to the adapter and dismisses the
 * loading dialog. Both search listeners filter contacts by name without changing it. A tap either
 * starts StudentContactNumberActivity or, for user types 1 and 10, goes through the
 * call-permission check; selectedContact carries the tapped item across the permission request so
 * the call can be placed when the result arrives.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.ParentContactAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ClassGroup;
import com.torbetia.ui.StudentContactNumberActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import core.network.NetworkChecker;
import core.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachersContactNumberFragment extends BaseFragment {


    @BindView(android.R.id.empty)
    TextView mTxtEmpty;

    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    /**
     * Full, unfiltered result of the last successful load, replaced by a new list on each success.
     * It stays null until then, which is why both search listeners check it before filtering; the
     * filters build separate lists and never modify this one.
     */
    ArrayList<ClassGroup> contacts;

    private ParentContactAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; every network callback returns early when this is
     * null, so responses arriving after the fragment has detached do no UI work.
     */
    private Context context;
    /**
     * Created in onCreateView before any load starts, shown just before each request and dismissed
     * by the callbacks and by onStop.
     */
    private LoadingDialog progressDialog;
    /**
     * The item tapped last, kept so that onRequestPermissionsResult can still place the call after
     * the permission dialog returns.
     */
    private ClassGroup selectedContact;

    /**
     * Empty unless the fragment arguments supply a CALL_FROM value; any non-empty value switches
     * loading to class contacts.
     */
    private String callFrom = "";

    public TeachersContactNumberFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The early returns in the network callbacks depend on this being cleared here.
        this.context = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog when the fragment stops with a request still pending, so it is not
        // left on screen; the callbacks also dismiss it and skip that when context is already
        // null.
        if (progressDialog != null) {
            progressDialog.dismiss(context);
        }
    }

    /**
     * Posts only DbCon to the admin class-contacts endpoint. A Success status (compared
     * case-insensitively) with a non-null ClassContacts array fills contacts and the adapter; any
     * other status shows the body's Message, and an unsuccessful HTTP response shows its message.
     */
    private void loadClassContacts() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));

        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient().getAllClassContactsForAdmin(AppUtils.getRequestHeaders(getContext()), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The fragment has detached, so the toast, adapter and dialog calls are skipped.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // When ClassContacts is JSON null, contacts and the adapter keep their
                        // previous state, but the dialog is still dismissed below.
                        if (!response.body().get("ClassContacts").isJsonNull()) {
                            JsonArray arrayLists = response.body().getAsJsonArray("ClassContacts");

                            // The lenient Gson, with BooleanDeserializer registered for primitive
                            // boolean fields, is what parses each array element into a ClassGroup.
                            final GsonBuilder builder = new GsonBuilder();
                            builder.setLenient();
                            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());

                            Gson gson = builder.create();

                            contacts = new ArrayList<>();
                            // An empty array shows the empty-state text, but the empty list still
                            // reaches the adapter and becomes contacts.
                            if (arrayLists.size() > 0) {
                                for (int i = 0; i < arrayLists.size(); i++) {
                                    ClassGroup cGroup = gson.fromJson(arrayLists.get(i).getAsJsonObject(), ClassGroup.class);
                                    contacts.add(cGroup);
                                }
                            } else {
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            }
                            adapter.addItems(contacts);
                            adapter.refresh();
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Reached on the success, JSON-null, status-error and HTTP-error paths alike, so
                // the dialog closes whatever the server answered.
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                // Network or parsing failure: a generic not-responding toast, and contacts is left
                // as it was.
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }
        });
    }

    /**
     * Same flow as loadClassContacts, but it calls the non-admin endpoint and adds the stored user
     * id as TeacherId.
     */
    private void loadStudentContacts() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        jsonObject.addProperty("TeacherId", AppPreferences.getId(context));

        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient().getAllClassContacts(AppUtils.getRequestHeaders(getContext()), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("ClassContacts").isJsonNull()) {
                            JsonArray arrayLists = response.body().getAsJsonArray("ClassContacts");

                            final GsonBuilder builder = new GsonBuilder();
                            builder.setLenient();
                            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());

                            Gson gson = builder.create();

                            contacts = new ArrayList<>();
                            if (arrayLists.size() > 0) {
                                for (int i = 0; i < arrayLists.size(); i++) {
                                    ClassGroup cGroup = gson.fromJson(arrayLists.get(i).getAsJsonObject(), ClassGroup.class);
                                    contacts.add(cGroup);
                                }
                            } else {
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            }
                            adapter.addItems(contacts);
                            adapter.refresh();
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }
        });
    }

    /**
     * Reads the Teachers array instead of ClassContacts, marks every item selected and sorts the
     * list by name before it reaches the adapter.
     */
    private void loadTeachers() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));

        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient().getAllTeachers(AppUtils.getRequestHeaders(getContext()), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("Teachers").isJsonNull()) {
                            JsonArray arrayLists = response.body().getAsJsonArray("Teachers");

                            final GsonBuilder builder = new GsonBuilder();
                            builder.setLenient();
                            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());

                            Gson gson = builder.create();

                            contacts = new ArrayList<>();
                            if (arrayLists.size() > 0) {
                                for (int i = 0; i < arrayLists.size(); i++) {
                                    ClassGroup cGroup = gson.fromJson(arrayLists.get(i).getAsJsonObject(), ClassGroup.class);
                                    // For items from this loader, the selected flag makes
                                    // makePhoneCall dial getContactNo instead of getSubjectName.
                                    cGroup.setSelected(true);
                                    contacts.add(cGroup);
                                }
                                // The case-insensitive name sort means, for example, "bob",
                                // "Alice", "carl" are listed as Alice, bob, carl; Collections.sort
                                // is stable, so names that differ only in case keep their server
                                // order.
                                Collections.sort(contacts, new Comparator<ClassGroup>() {
                                    @Override
                                    public int compare(@NonNull ClassGroup c1, @NonNull ClassGroup c2) {
                                        return c1.getName().toLowerCase().compareTo(c2.getName().toLowerCase());
                                    }
                                });
                            } else {
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            }
                            adapter.addItems(contacts);
                            adapter.refresh();
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: the views must be bound before setupRecyclerView uses mRecyclerView,
        // and the adapter and dialog must exist before a load is started, because the callbacks
        // use both.
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        bindViews(view);

        setupRecyclerView();

        progressDialog = new LoadingDialog(context, "Please wait...");

        Bundle bundleArguments = getArguments();
        // The argument is read before the branch below, because its presence decides which
        // endpoint is called.
        if (bundleArguments != null && bundleArguments.containsKey("torbetia.intent.extra.CALL_FROM")) {
            callFrom = bundleArguments.getString("torbetia.intent.extra.CALL_FROM");
        }

        if (NetworkChecker.isConnected(context)) {
            // An empty callFrom with user type 1 or 10 loads the list through loadTeachers, and an
            // empty callFrom with any other type loads student contacts. Any non-empty callFrom
            // loads class contacts, whatever the user type.
            if (TextUtils.isEmpty(callFrom)) {
                // User types 1 and 10 get the searchable teacher list
                if (AppPreferences.getUserTypeId(context) == 1 || AppPreferences.getUserTypeId(context) == 10) {
                    progressDialog.show();
                    // Only this branch makes the search field visible and gives it its hint and
                    // icon.
                    edtSearch.setHint("Search teacher by name");
                    AppUtils.setEditTextIcon(edtSearch, R.drawable.ic_search_black_24dp, getContext());
                    edtSearch.setVisibility(View.VISIBLE);
                    loadTeachers();
                } else {
                    progressDialog.show();
                    loadStudentContacts();
                }
            } else {
                progressDialog.show();
                loadClassContacts();
            }
        } else {
            // Offline, nothing is loaded and contacts stays null, so the search listeners below do
            // nothing until a later load.
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }


        // On the keyboard's search action, contacts are filtered by a case-insensitive substring
        // of the name: "an" keeps "Anna" and "Dan" but not "Bob". Empty text matches every name.
        // With no contacts loaded, the adapter is left as it is, but the action is still consumed
        // by returning true.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ArrayList<ClassGroup> items = new ArrayList<>();
                    // The adapter is cleared and refilled only when there is something to filter;
                    // the empty-state text is hidden or shown to match the result.
                    if (contacts != null && contacts.size() > 0) {
                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get(i).getName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) {
                                items.add(contacts.get(i));
                            }
                        }

                        adapter.clearItems();
                        if (items.size() > 0) {
                            adapter.addItems(items);
                            mTxtEmpty.setVisibility(View.GONE);
                        } else {
                            mTxtEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    return true;
                }
                return false;
            }
        });

        // Filters on every keystroke with the same substring rule as the search action, so the
        // list updates without pressing search.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text gives a filtered view; only the adapter's items change, and
                // contacts is left as it is.
                if (s.length() > 0) {
                    ArrayList<ClassGroup> items = new ArrayList<>();
                    if (contacts != null && contacts.size() > 0) {
                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get(i).getName().toLowerCase().contains(s.toString().toLowerCase())) {
                                items.add(contacts.get(i));
                            }
                        }
                        adapter.clearItems();
                        if (items.size() > 0) {
                            adapter.addItems(items);
                            mTxtEmpty.setVisibility(View.GONE);
                        } else {
                            mTxtEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Clearing the field puts the full contacts list back into the adapter.
                    adapter.clearItems();
                    adapter.addItems(contacts);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Builds the adapter with its click handling and attaches it to a vertical
     * LinearLayoutManager; setHasFixedSize tells the RecyclerView that adapter changes do not
     * alter its own size.
     */
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);

        adapter = new ParentContactAdapter(new ParentContactAdapter.OnParentContactClickListener() {
            @Override
            public void onItemClick(View v, ClassGroup contact) {
                // Stored before the branch so a call requested after the permission dialog uses
                // this item.
                selectedContact = contact;
                // Other user types open the contact list of the selected entry
                if (AppPreferences.getUserTypeId(context) != 1 && AppPreferences.getUserTypeId(context) != 10) {
                    // The item's class name goes under the name extra and its student contacts as
                    // a parcelable list, and StudentContactNumberActivity receives both.
                    Bundle bundle = new Bundle();
                    bundle.putString("torbetia.intent.extra.name", contact.getClassName());
                    bundle.putParcelableArrayList("torbetia.intent.extra.STUDENT_CONTACT_LIST", contact.getStudentContacts());
                    startActivity(new Intent(context, StudentContactNumberActivity.class).putExtras(bundle));
                } else {
                    // User types 1 and 10 call the number directly from the phone icon
                    if (v.getId() == R.id.imgPhone) {
                        // Without the permission, the call is not placed here. If a rationale is
                        // due, an indefinite Snackbar waits for OK before requesting; otherwise
                        // the request is made at once, and onRequestPermissionsResult places the
                        // call. Taps on other views of the row do nothing for these user types.
                        if (!PermissionUtils.hasPermissions(context, PermissionUtils.CALL_PERMISSIONS)) {
                            if (PermissionUtils.shouldShowRationale(getContext(), PermissionUtils.CALL_PERMISSIONS)) {
                                Snackbar.make(mTxtEmpty, R.string.permission_email_rationale,
                                        Snackbar.LENGTH_INDEFINITE)
                                        .setAction(android.R.string.ok, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestCallPermission();
                                            }
                                        })
                                        .show();
                            } else {
                                requestCallPermission();
                            }
                        } else {
                            makePhoneCall(contact);
                        }
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void requestCallPermission() {
        // Request code 4 must match the code that onRequestPermissionsResult checks, or the
        // granted result would be passed to super and no call would follow.
        requestPermissions(PermissionUtils.CALL_PERMISSIONS, 4);
    }

    public void makePhoneCall(ClassGroup contact) {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // call path checks the permission first.
        Intent dialIntent = new Intent(Intent.ACTION_CALL);
        // The number comes from getContactNo when the item is selected (as loadTeachers sets) and
        // from getSubjectName otherwise. For example, ":123, 456" loses its colon, is trimmed to
        // "123, 456" and is cut at the first comma to "123". Colons anywhere in the string are
        // removed, but inner spaces are kept.
        String phoneNumber = contact.isSelected() ? contact.getContactNo() : contact.getSubjectName();
        phoneNumber = phoneNumber.replace(":", "");
        phoneNumber = phoneNumber.trim();
        if (phoneNumber.contains(",")) {
            phoneNumber = phoneNumber.split(",")[0];
        }
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(dialIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 4, from requestCallPermission, is handled here; other codes go to the
        // superclass.
        if (requestCode == 4) {
            // Check whether the call permission has been granted
            if (PermissionUtils.isGranted(grantResults)) {
                Snackbar makePayment = Snackbar.make(mTxtEmpty, "Permission granted.",
                        Snackbar.LENGTH_SHORT);
                // The call is placed from onShown, once the "Permission granted." Snackbar
                // appears, using the item saved in selectedContact when it was tapped.
                makePayment.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                        makePhoneCall(selectedContact);
                    }

                });
                makePayment.show();

            } else {
                // When the permission is denied, the message is shown and nothing else happens;
                // the callback only calls super.
                Snackbar makePayment = Snackbar.make(mTxtEmpty, "Permissions not granted. ",
                        Snackbar.LENGTH_LONG);
                makePayment.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                    }
                });
                makePayment.show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
