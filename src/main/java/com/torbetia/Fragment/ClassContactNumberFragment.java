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

import e.f.b.f_2;
import e.f.b.g_2;
import e.f.b.i_2;
import e.f.b.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import n.b_2;
import n.r;

public class ClassContactNumberFragment extends d.b.a.d_2 {

    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    private ClassContactAdapter contactAdapter;
    private Context context;
    private ArrayList<ClassGroup> contactList;
    private LoadingDialog progressDialog;
    private String callFrom = "";
    private ClassGroup selectedContact;

    private void loadContactsByClass() {
        o dbObject = new o();
        dbObject.x("DbCon", AppPreferences.getDbCon(context));
        b_2<o> calls = ApiClientManager.getInstance(context).getApiService().getClassContacts(AppUtils.getAuthToken(y()), dbObject);
        calls.K0(new n.d_2<o>() {
            @Override
            public void a(b_2<o> calls, r<o> response) {
                if (response.d() && response.a() != null) {
                    if (response.a().D("Status").m().equalsIgnoreCase("Success")) {
                        if (!response.a().D("ClassContacts").o()) {
                            i_2 contactArray = response.a().E("ClassContacts");
                            g_2 gsonBuilder = new g_2();
                            gsonBuilder.c();
                            gsonBuilder.d(boolean.class, new BooleanDeserializer());
                            f_2 gson = gsonBuilder.b();
                            contactList = new ArrayList<>();
                            int size = contactArray.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    o contactObj = contactArray.v(i).k();
                                    ClassGroup contactGroup = gson.f(contactObj, ClassGroup.class);
                                    contactList.add(contactGroup);
                                }
                            } else
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            contactAdapter.addContacts(contactList);
                            contactAdapter.notifyDataSetChanged();
                        }
                    } else
                        Toast.makeText(context, response.a().D("Message").m(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, response.e(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }

            @Override
            public void b(b_2<o> call, Throwable throwable) {
                Toast.makeText(context, a0(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }
        });
    }

    private void loadContactsByTeacher() {
        o dbObject = new o();
        dbObject.x("DbCon", AppPreferences.getDbCon(context));
        dbObject.x("TeacherId", AppPreferences.getTeacherId(context));
        b_2<o> calls = ApiClientManager.getInstance(context).getApiService().getClassContactsByTeacher(AppUtils.getAuthToken(y()), dbObject);
        calls.K0(new n.d_2<o>() {
            @Override
            public void a(b_2<o> calls, r<o> response) {
                if (response.d() && response.a() != null) {
                    if (response.a().D("Status").m().equalsIgnoreCase("Success")) {
                        if (!response.a().D("ClassContacts").o()) {
                            i_2 contactArray = response.a().E("ClassContacts");
                            g_2 gsonBuilder = new g_2();
                            gsonBuilder.c();
                            gsonBuilder.d(boolean.class, new BooleanDeserializer());
                            f_2 gson = gsonBuilder.b();
                            contactList = new ArrayList<>();
                            int size = contactArray.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    o contactObj = contactArray.v(i).k();
                                    ClassGroup contactGroup = gson.f(contactObj, ClassGroup.class);
                                    contactList.add(contactGroup);
                                }
                            } else
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            contactAdapter.addContacts(contactList);
                            contactAdapter.notifyDataSetChanged();
                        }
                    } else
                        Toast.makeText(context, response.a().D("Message").m(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, response.e(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }

            @Override
            public void b(b_2<o> call, Throwable throwable) {
                Toast.makeText(context, a0(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }
        });
    }

    private void loadTeacherContacts() {
        o dbObject = new o();
        dbObject.x("DbCon", AppPreferences.getDbCon(context));
        b_2<o> calls = ApiClientManager.getInstance(context).getApiService().getTeacherContacts(AppUtils.getAuthToken(y()), dbObject);
        calls.K0(new n.d_2<o>() {
            @Override
            public void a(b_2<o> calls, r<o> response) {
                if (response.d() && response.a() != null) {
                    if (response.a().D("Status").m().equalsIgnoreCase("Success")) {
                        if (!response.a().D("ClassContacts").o()) {
                            i_2 contactArray = response.a().E("Teachers");
                            g_2 gsonBuilder = new g_2();
                            gsonBuilder.c();
                            gsonBuilder.d(boolean.class, new BooleanDeserializer());
                            f_2 gson = gsonBuilder.b();
                            contactList = new ArrayList<>();
                            int size = contactArray.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    o contactObj = contactArray.v(i).k();
                                    ClassGroup contactGroup = gson.f(contactObj, ClassGroup.class);
                                    contactList.add(contactGroup);
                                }
                                Collections.sort(contactList, new Comparator<ClassGroup>() {
                                    @Override
                                    public int compare(ClassGroup o1, ClassGroup o2) {
                                        return o1.getDisplayName().toLowerCase().compareTo(o2.getDisplayName().toLowerCase());
                                    }
                                });
                                contactAdapter.addContacts(contactList);
                                contactAdapter.notifyDataSetChanged();
                            } else
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            contactAdapter.addContacts(contactList);
                            contactAdapter.notifyDataSetChanged();
                        }
                    } else
                        Toast.makeText(context, response.a().D("Message").m(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, response.e(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }

            @Override
            public void b(b_2<o> call, Throwable throwable) {
                Toast.makeText(context, a0(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismissDialog(context);
            }
        });
    }

    private void requestCallPermission() {
        s1(PermissionUtils.PERMISSION_CALL_PHONE, 4);
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        contactAdapter = new ClassContactAdapter(new ClassContactAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(View view, ClassGroup contact) {
                selectedContact = contact;
                if (view.getId() == R.id.imgPhone) {
                    if (PermissionUtils.hasPermission(context, PermissionUtils.PERMISSION_CALL_PHONE)) {
                        makeCall(contact);
                    } else {
                        if (PermissionUtils.shouldShowRationale(y(), PermissionUtils.PERMISSION_CALL_PHONE)) {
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
                    Bundle bundle = new Bundle();
                    bundle.putString("torbetia.intent.extra.name", contact.getName());
                    bundle.putParcelableArrayList("torbetia.intent.extra.STUDENT_CONTACT_LIST", contact.getStudentContacts());
                    Intent intent = new Intent(context, StudentContactNumberActivity.class);
                    intent.putExtras(bundle);
                    M1(intent);
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(y(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(contactAdapter);
    }

    @Override
    public void C0() {
        if (progressDialog != null)
            progressDialog.dismissDialog(context);
        super.C0();
    }

    @Override
    public void D0() {
        super.D0();
        context = null;
    }

    public void makeCall(ClassGroup classGroup) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        String phoneNumber = "";
        if (!classGroup.hasMobile()) {
            phoneNumber = classGroup.getPhone();
        } else {
            phoneNumber = classGroup.getMobile();
        }
        phoneNumber = phoneNumber.replace(":", "").trim();
        if (phoneNumber.contains(",")) {
            String[] phoneNos = phoneNumber.split(",");
            phoneNumber = phoneNos[0];
        }
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        M1(callIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (PermissionUtils.isGranted(grantResults)) {
                Snackbar.make(mTxtEmpty, "Permission granted.",
                        Snackbar.LENGTH_SHORT).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        makeCall(selectedContact);
                    }
                }).show();
            } else {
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
    public void s0(Context context) {
        super.s0(context);
        this.context = context;
    }

    @Override
    public View z0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        R1(view);
        setupRecyclerView();
        AppUtils.setEditTextIcon(edtSearch, R.drawable.ic_search_black_24dp, y());
        progressDialog = new LoadingDialog(context, "Please wait...");
        Bundle bundle = D();
        if (bundle != null && bundle.containsKey("torbetia.intent.extra.CALL_FROM")) {
            callFrom = bundle.getString("torbetia.intent.extra.CALL_FROM");
        }
        if (d.c.a.a(context)) {
            if (TextUtils.isEmpty(callFrom)) {
                if ((AppPreferences.getUserType(context) == 1) || (AppPreferences.getUserType(context) == 1)) {
                    progressDialog.show();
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
            Toast.makeText(context, a0(R.string.no_network), Toast.LENGTH_SHORT).show();

        edtSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ArrayList<ClassGroup> parentsList = new ArrayList<>();
                    if (contactList != null) {
                        if (contactList.size() > 0) {
                            for (int i = 0; i < contactList.size(); i++) {
                                String firstName = contactList.get(i).getDisplayName();
                                if (firstName.toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) {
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
                if (s.length() > 0) {
                    ArrayList<ClassGroup> parentsList = new ArrayList<>();
                    if (contactList != null) {
                        if (contactList.size() > 0) {
                            for (int i = 0; i < contactList.size(); i++) {
                                String firstName = contactList.get(i).getDisplayName();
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
