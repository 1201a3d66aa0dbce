/*
 * Shows the generic contact numbers returned by getAllGenericContacts in a list and lets the user
 * phone one by tapping its phone icon. onCreateView wires the adapter and starts loadContacts,
 * which posts the stored database connection and fills the adapter from the GenericContacts array.
 * A phone tap records selectedContact and then takes one of three paths: it calls at once when
 * call permission is already held, shows a rationale snackbar first, or requests the permission
 * directly. onRequestPermissionsResult handles request code 4 and places the call to the recorded
 * contact once permission is granted.
 */
package com.torbetia.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.OfficeContactAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Contact;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

public class OfficeContactNumberFragment extends BaseFragment
{

    /**
     * Shown while contacts load; dismissed after the response, on failure and in onDestroyView.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set in onAttach and cleared in onDetach; the network callbacks return early when it is null.
     */
    private Context context;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    private OfficeContactAdapter adapter;


    /**
     * The permission result carries no contact, so the tapped contact is kept here for the call
     * placed after permission is granted.
     */
    Contact selectedContact;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (loadingDialog != null)
            loadingDialog.dismissDialog(context);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        bindViews(view);

        mRecyclerView.setHasFixedSize(true);
        adapter = new OfficeContactAdapter(new OfficeContactAdapter.OnOfficeContactClickListener() {
            @Override
            public void onContactClick(View clickedView, Contact contact) {

                selectedContact = contact;

                // Taps on any view other than the phone icon only update selectedContact.
                if (clickedView.getId() == R.id.imgPhone)
                {
                    if (PermissionUtils.hasPermissions(context, PermissionUtils.CALL_PERMISSIONS))
                        callContact(contact);
                    else if (PermissionUtils.shouldShowRationale(getActivity(), PermissionUtils.CALL_PERMISSIONS))
                    {

                        // The indefinite snackbar stays until OK is tapped, and only that tap
                        // issues the permission request.
                        Snackbar snackbar = Snackbar.make(mTxtEmpty, R.string.permission_email_rationale,
                                Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestCallPermission();
                            }
                        });
                        snackbar.show();
                    }
                    else
                        requestCallPermission();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        loadingDialog = new LoadingDialog(context, "Please wait...");
        loadContacts();

        return view;
    }

    private void loadContacts() {
        // When offline, nothing is fetched and no retry is scheduled; the list stays empty.
        if (!NetworkUtils.isNetworkAvailable(context))
        {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();

            return;
        }

        loadingDialog.show();

        JsonObject jsonObject = new JsonObject();
        // The request body carries only the database connection, with no user or paging fields.
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));

        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient().getAllGenericContacts(AppUtils.getRequestHeaders(getActivity()),jsonObject);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jo = response.body();
                    if (jo.get("Status").getAsString().equalsIgnoreCase("Success")) {

                        // A null GenericContacts array shows nothing, not even the empty text.
                        if (!jo.get("GenericContacts").isJsonNull()) {

                            JsonArray jsonArray = jo.getAsJsonArray("GenericContacts");

                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            ArrayList<Contact> contactArrayList = new ArrayList<>();
                            if (jsonArray.size() > 0)
                            {
                                for(int i = 0; i < jsonArray.size(); i++)
                                {
                                    Contact contact = gson.fromJson(jsonArray.get(i).getAsJsonObject(), Contact.class);
                                    contactArrayList.add(contact);
                                }

                                // Items are appended to the adapter, which is created fresh in
                                // each onCreateView.
                                adapter.addItems(contactArrayList);
                                adapter.notifyDataSetChanged();
                            }
                            else
                                mTxtEmpty.setVisibility(View.VISIBLE);

                        }
                    }
                    else
                    {
                        // A non-success status shows the server's Message text.
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }


                if (loadingDialog != null)
                    loadingDialog.dismissDialog(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(context);
            }
        });
    }

    private void requestCallPermission()
    {
        // Request code 4 must match the check in onRequestPermissionsResult, or the grant is
        // passed to super and no call is placed.
        requestPermissions(PermissionUtils.CALL_PERMISSIONS, 4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            // Result of the call permission request.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // Permission has been granted. Place the pending call once the snackbar is shown.

                Snackbar.make(mTxtEmpty, "Permission granted.", Snackbar.LENGTH_SHORT)
                        .setCallback(new Snackbar.Callback() {
                            @Override
                            public void onShown(Snackbar transientBottomBar) {
                                super.onShown(transientBottomBar);
                                // The call starts only after the confirmation snackbar is shown,
                                // using the contact recorded at tap time.
                                callContact(selectedContact);
                            }
                        })
                        .show();
            } else {
                // Permission request was denied.
                Snackbar.make(mTxtEmpty, "Permission not granted. ", Snackbar.LENGTH_LONG)
                        .setCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                // On denial, only the message is shown and no call is attempted.
                                super.onDismissed(transientBottomBar, event);
                            }
                        })
                        .show();

            }
        }
        else {
            // Results for other request codes are passed to the base implementation untouched.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Dials directly with ACTION_CALL, which requires the call permission to be granted already;
     * callers in this class check or request it before reaching here.
     */
    public void callContact(Contact contact)
    {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Colons are removed and the ends trimmed, then only the part before the first comma is
        // dialled. For example, "12:34, 56" becomes "1234, 56" and then "1234". A null contact
        // number would throw here.
        String contactNo = contact.getContactNo().replace(":", "").trim();
        if (contactNo.contains(","))
            contactNo = contactNo.split(",")[0];

        intent.setData(Uri.parse("tel:" + contactNo));
        startActivity(intent);
    }


}
