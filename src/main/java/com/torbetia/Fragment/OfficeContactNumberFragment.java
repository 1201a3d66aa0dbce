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
import com.torbetia.adapter.BooleanTypeAdapter;
import com.torbetia.adapter.OfficeContactAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Contact;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import e.f.b.f_2;
import e.f.b.g_2;
import e.f.b.i_2;
import e.f.b.o;

import java.util.ArrayList;

import n.b_2;
import n.d_2;
import n.r;

public class OfficeContactNumberFragment extends d.b.a.d_2
{

    private LoadingDialog loadingDialog;
    private Context context;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    private OfficeContactAdapter adapter;


    Contact selectedContact;

    @Override
    public void s0(Context context) {
        super.s0(context);
        this.context = context;
    }

    @Override
    public void D0() {
        super.D0();
        context = null;
    }

    @Override
    public void C0() {
        super.C0();

        if (loadingDialog != null)
            loadingDialog.dismissDialog(context);
    }



    @Override
    public View z0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        R1(view);

        mRecyclerView.setHasFixedSize(true);
        adapter = new OfficeContactAdapter(new OfficeContactAdapter.OnOfficeContactClickListener() {
            @Override
            public void onContactClick(View clickedView, Contact contact) {

                selectedContact = contact;

                if (clickedView.getId() == R.id.imgPhone)
                {
                    if (PermissionUtils.hasPermissions(context, PermissionUtils.CALL_PERMISSIONS))
                        callContact(contact);
                    else if (PermissionUtils.shouldShowRationale(y(), PermissionUtils.CALL_PERMISSIONS))
                    {

                        Snackbar snackbar = Snackbar.a0(mTxtEmpty, R.string.permission_email_rationale,
                                Snackbar.LENGTH_INDEFINITE);
                        snackbar.c0(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestCallPermission();
                            }
                        });
                        snackbar.Q();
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
        if (!d.c.a.a(context))
        {
            Toast.makeText(context, a0(R.string.no_network), Toast.LENGTH_SHORT).show();

            return;
        }

        loadingDialog.show();

        o jsonObject = new o();
        jsonObject.x("DbCon", AppPreferences.getDbCon(context));

        b_2<o> call = ApiClientManager.getInstance(context).getApiService().getGenericContacts(AppUtils.getRequestHeaders(y()),jsonObject);

        call.K0(new d_2<o>() {
            @Override
            public void a(b_2<o> call, r<o> response) {

                if (response.d() && response.a() != null) {
                    o jo = response.a();
                    if (jo.D("Status").m().equalsIgnoreCase("Success")) {

                        if (!jo.D("GenericContacts").o()) {

                            i_2 jsonArray = jo.E("GenericContacts");

                            g_2 gsonBuilder = new g_2();
                            gsonBuilder.c();
                            gsonBuilder.d(boolean.class, new BooleanTypeAdapter());
                            f_2 gson = gsonBuilder.b();
                            ArrayList<Contact> contactArrayList = new ArrayList<>();
                            if (jsonArray.size() > 0)
                            {
                                for(int i = 0; i < jsonArray.size(); i++)
                                {
                                    Contact contact = gson.f(jsonArray.v(i).k(), Contact.class);
                                    contactArrayList.add(contact);
                                }

                                adapter.addContacts(contactArrayList);
                                adapter.i();
                            }
                            else
                                mTxtEmpty.setVisibility(View.VISIBLE);

                        }
                    }
                    else
                    {
                        Toast.makeText(context, response.a().D("Message").m(), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(context, response.e(), Toast.LENGTH_SHORT).show();
                }


                if (loadingDialog != null)
                    loadingDialog.dismissDialog(context);
            }

            @Override
            public void b(b_2<o> call, Throwable t) {
                Toast.makeText(context, a0(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(context);
            }
        });
    }

    private void requestCallPermission()
    {
        s1(PermissionUtils.CALL_PERMISSIONS, 4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            // Result of the call permission request.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // Permission has been granted. Place the pending call once the snackbar is shown.

                Snackbar.b0(mTxtEmpty, "Permission granted.", Snackbar.LENGTH_SHORT)
                        .e0(new Snackbar.b_2() {
                            @Override
                            public void b(Snackbar transientBottomBar) {
                                super.b(transientBottomBar);
                                callContact(selectedContact);
                            }
                        })
                        .Q();
            } else {
                // Permission request was denied.
                Snackbar.b0(mTxtEmpty, "Permission not granted. ", Snackbar.LENGTH_LONG)
                        .e0(new Snackbar.b_2() {
                            @Override
                            public void a(Snackbar transientBottomBar, int event) {
                                super.a(transientBottomBar, event);
                            }
                        })
                        .Q();

            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    public void callContact(Contact contact)
    {
        Intent intent = new Intent(Intent.ACTION_CALL);
        String contactNo = contact.getContactNo().replace(":", "").trim();
        if (contactNo.contains(","))
            contactNo = contactNo.split(",")[0];

        intent.setData(Uri.parse("tel:" + contactNo));
        M1(intent);
    }


}
