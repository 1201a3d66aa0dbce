/*
 * Shows the classes the user can pick from in a three-column grid. A tap opens the screen that
 * matches the extra_activity_from value the activity was started with, passing the class id and a
 * display name. The same value decides, at start-up and after each filter change, whether classes
 * come from the teacher time-table request or the all-classes request. Both requests rebuild the
 * category list used by the floating button's filter dialog. The category picked there is kept in
 * selectedCategoryId and sent with the next request. onCreate must create the adapter and the
 * loading dialog before the first request, because the response handlers use both.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetia.Fragment.NewNoticeFragment;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.ClassListAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.ClassFilterDialog;
import com.torbetia.model.Category;
import com.torbetia.model.ClassSection;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import core.network.NetworkUtils;

import core.base.ui.BaseActivity;

public class ClassListActivity extends BaseActivity {
  @BindView(android.R.id.empty)
  TextView mTxtEmpty;
  @BindView(R.id.toolbar)
  Toolbar mActionBarToolbar;
  @BindView(R.id.headerbar)
  LinearLayout mLayout;
  @BindView(R.id.recyclerPreviousWork)
  RecyclerView mRecyclerView;
  @BindView(R.id.fab)
  FloatingActionButton fab;
  /**
   * Classes parsed from the latest successful response. Each load replaces this list with a new
   * one rather than adding to it.
   */
  private ArrayList<ClassSection> classes;
  private ClassListAdapter adapter;
  /**
   * Value of the extra_activity_from extra. It chooses both the request used to load classes and
   * the screen a tap opens, and is always compared case-insensitively, so "TEACHER" matches
   * "teacher".
   */
  String activityFrom;
  private LoadingDialog loadingDialog;
  /**
   * Categories offered by the filter dialog. Each successful load rebuilds the list with an "All"
   * entry of id -1 first. It stays null until a load succeeds, and the button handler then passes
   * an empty list.
   */
  private ArrayList<Category> categories;
  /**
   * Sent as CategoryId with every request. The starting value of -1 is the same id as the "All"
   * entry that the loaders put first in categories.
   */
  private int selectedCategoryId = -1;

  /**
   * Builds the grid and its adapter. The tap handler reads activityFrom when a tap happens, not
   * when this method runs.
   */
  private void setupRecyclerView() {
    mRecyclerView.setHasFixedSize(true);

    adapter = new ClassListAdapter(new ClassListAdapter.ClassItemClickListener() {
      @Override
      public void onItemClick(View view,
                              ClassSection classSection, int position) {
        // Each branch fills the bundle and picks the target screen. The final else catches any
        // value not matched above.
        Bundle bundle = new Bundle();
        Intent intent;
        if (activityFrom.equalsIgnoreCase("TestAdmin")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          // The section is appended with a dash when there is one. Display name "5" with section
          // "A" gives "5-A"; a null or empty section gives just "5".
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          bundle.putString("extra_activity_from", "TestAdmin");
          intent = new Intent(ClassListActivity.this,
              ParentPerformanceActivity.class);
        } else if (activityFrom.equalsIgnoreCase("teacher")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          // Only the teacher branch opens FragmentHolderActivity. It selects the new-notice
          // fragment by tag and also passes the date flag and the teacher-class id.
          bundle.putBoolean("torbetia.intent.extra.DATE", true);
          bundle.putString("torbetia.intent.extra.frag_tag", NewNoticeFragment.NEW_NOTICE);
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", classSection.getTeacherClassId());
          intent = new Intent(ClassListActivity.this,
              FragmentHolderActivity.class);
        }
        else if(activityFrom.equalsIgnoreCase("fromAdminForDownload")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          intent = new Intent(ClassListActivity.this,
              DownloadsActivity.class);
        }
        else if (activityFrom.equalsIgnoreCase("teacherDiary")) {
          // The diary and teacher download branches pass the display name alone and never append
          // the section.
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              classSection.getDisplayName());
          bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", classSection.getTeacherClassId());
          intent = new Intent(ClassListActivity.this,
              DiaryActivity.class);
        } else if (activityFrom.equalsIgnoreCase("teacherDownload")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              classSection.getDisplayName());
          intent = new Intent(ClassListActivity.this,
              DownloadsActivity.class);
        } else if (activityFrom.equalsIgnoreCase("teacherPerformance")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          bundle.putString("extra_activity_from", "teacherPerformance");
          intent = new Intent(ClassListActivity.this,
              ParentPerformanceActivity.class);
        } else if (activityFrom.equalsIgnoreCase("Study Videos")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          bundle.putString("extra_activity_from", "Videos");
          intent = new Intent(ClassListActivity.this,
              VideoSubjectActivity.class);
        } else if (activityFrom.equalsIgnoreCase("Study Links")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          bundle.putString("extra_activity_from", "Links");
          intent = new Intent(ClassListActivity.this,
              VideoSubjectActivity.class);
        }
        else if (activityFrom.equalsIgnoreCase("AdminLinks")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          bundle.putString("extra_activity_from", "Links");
          intent = new Intent(ClassListActivity.this,
              VideoSubjectActivity.class);
        }
        else if (activityFrom.equalsIgnoreCase("AdminVideos")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          bundle.putString("extra_activity_from", "Videos");
          intent = new Intent(ClassListActivity.this,
              VideoSubjectActivity.class);
        } else if (activityFrom.equalsIgnoreCase("Online Schedule")) {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          bundle.putString("extra_activity_from", "Online Schedule");
          intent = new Intent(ClassListActivity.this, VideoSubjectActivity.class);
        } else {
          bundle.putInt("torbetia.intent.extra.CLASS_ID", classSection.getClassId());
          bundle.putString("torbetia.intent.extra.CLASS_NAME",
              !TextUtils.isEmpty(classSection.getSection()) ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
          intent = new Intent(ClassListActivity.this,
              AllTeacherTimeTableActivity.class);
        }
        // putExtras copies the bundle's entries into the intent before the screen is launched.
        startActivity(intent.putExtras(bundle));
      }
    });
    // Despite the variable name, this is a plain grid of three equal-width columns that scrolls
    // vertically.
    GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(this, 3,
        GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
    mRecyclerView.setAdapter(adapter);
  }



  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // No menu items are added here. Returning true only keeps the options menu enabled.
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_class_list;
  }

  /**
   * Only the floating button is bound to this handler. It opens the category filter with the last
   * list the server sent, or with an empty list before any load has succeeded.
   */
  @OnClick
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.fab:
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (categories == null) {
          categories = new ArrayList<>();
        }
        ClassFilterDialog dialog = new ClassFilterDialog(this, categories,
            selectedCategoryId, "Student", new ClassFilterDialog.ClassFilterListener() {
          @Override
          public void onClassSelected(int classPosition) {
            // The value the dialog reports is stored and then sent as CategoryId on the reload
            // below.
            selectedCategoryId = classPosition;
            // The grid is emptied before the reload starts. If the reload fails or returns no
            // classes, nothing is added back, so the grid stays empty.
            adapter.clearClasses();
            // This is the same test onCreate uses, so a filter reload always calls the same
            // request as the first load.
            if (activityFrom.equalsIgnoreCase("teacher") || activityFrom.equalsIgnoreCase("teacherDownload")
                || activityFrom.equalsIgnoreCase("teacherDiary") || activityFrom.equalsIgnoreCase("teacherPerformance")
                || activityFrom.equalsIgnoreCase("Study Videos") || activityFrom.equalsIgnoreCase("Study Links")
                || activityFrom.equalsIgnoreCase("Online Schedule")) {
              loadTeacherClasses();
            } else {
              loadClasses();
            }
          }
        });
        dialog.show(fragmentManager, "");
        break;
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Take appropriate action for each action item click
    switch (item.getItemId()) {
      case 1:
        finish();
        return true;
      // The up arrow in the toolbar closes this screen.
      case android.R.id.home: // toolbar back click
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Loads all classes for selectedCategoryId. When offline it only shows a toast and leaves the
   * grid and the loading dialog untouched.
   */
  protected void loadClasses() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
      return;
    }
    try {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
      // Only a user whose type id is 3 and for whom isCod is true sends their own user id.
      // Everyone else sends -1.
      if (AppPreferences.getUserTypeId(this) == 3 && AppPreferences.isCod(this)) {
        jsonObject.addProperty("Id", AppPreferences.getUserId(this));
      } else {
        jsonObject.addProperty("Id", -1);
      }
      jsonObject.addProperty("CategoryId", selectedCategoryId);
      // The dialog is shown before the request is queued. Every branch of both callbacks dismisses
      // it again.
      loadingDialog.show();
      // enqueue returns at once, and Retrofit runs the callbacks later on the main thread. The
      // surrounding try therefore only catches errors raised while building or queuing the
      // request, not while handling the response.
      ApiClientManager.getInstance(this).getPrimaryClient().getAllCategoryClasses(AppUtils.getRequestHeaders(this), jsonObject).enqueue(new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              // A 2xx response with a body can still report failure through its Status field. In
              // that case the server's Message text is shown instead.
              if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                JsonArray jsonArray = response.body().getAsJsonArray("Classes");
                JsonArray jsonElements = response.body().getAsJsonArray("Categories");
                // Categories are rebuilt from scratch on each load with the "All" entry (id -1)
                // first, so the dialog always offers it.
                categories = new ArrayList<>();
                categories.add(new Category(-1, "All"));
                if (jsonElements.size() > 0) {
                  // Boolean fields are read through BooleanDeserializer. serializeNulls only
                  // affects writing JSON, so it has no effect on this parsing.
                  GsonBuilder gsonBuilder = new GsonBuilder();
                  gsonBuilder.serializeNulls();
                  gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                  Gson gson = gsonBuilder.create();
                  int i = 0;
                  while (i < jsonElements.size()) {
                    JsonObject jsonObject2 = jsonElements.get(i).getAsJsonObject();
                    Category category = gson.fromJson(jsonObject2, Category.class);
                    categories.add(category);
                    i++;
                  }
                }
                // The class list is replaced. The adapter receives it only when it has at least
                // one entry; an empty array shows the empty-state text instead.
                classes = new ArrayList<>();
                if (jsonArray.size() > 0) {
                  GsonBuilder gsonBuilder = new GsonBuilder();
                  gsonBuilder.serializeNulls();
                  gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                  Gson gson = gsonBuilder.create();
                  int i = 0;
                  while (i < jsonArray.size()) {
                    JsonObject jsonObject2 = jsonArray.get(i).getAsJsonObject();
                    ClassSection classes = gson.fromJson(jsonObject2, ClassSection.class);
                    ClassListActivity.this.classes.add(classes);
                    i++;
                  }
                  mTxtEmpty.setVisibility(View.GONE);
                  adapter.addClasses(ClassListActivity.this.classes);
                  adapter.notifyDataSetChanged();
                } else {
                  // Nothing is passed to the adapter in this branch, so the grid keeps what it
                  // already shows. After a filter change, that grid was already cleared.
                  mTxtEmpty.setVisibility(View.VISIBLE);
                }
                if (loadingDialog != null) {
                  loadingDialog.dismissDialog(ClassListActivity.this);
                }
              } else {
                if (loadingDialog != null) {
                  loadingDialog.dismissDialog(ClassListActivity.this);
                }
                Toast.makeText(ClassListActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
              }
            } else {
              if (loadingDialog != null) {
                loadingDialog.dismissDialog(ClassListActivity.this);
              }
              // A successful status with no body shows the HTTP reason phrase.
              Toast.makeText(ClassListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }
          } else {
            if (loadingDialog != null) {
              loadingDialog.dismissDialog(ClassListActivity.this);
            }
            // A non-2xx status shows the same reason phrase as the empty-body case.
            Toast.makeText(ClassListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
          if (loadingDialog != null) {
            loadingDialog.dismissDialog(ClassListActivity.this);
          }
          // A network or conversion failure shows a generic not-responding message and leaves the
          // grid as it is.
          Toast.makeText(ClassListActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads the classes in this teacher's time table for selectedCategoryId. It follows the same
   * flow and error handling as loadClasses, but the request carries TeacherId and the classes are
   * read from TimeTableData.
   */
  protected void loadTeacherClasses() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
      return;
    }
    try {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
      jsonObject.addProperty("TeacherId", AppPreferences.getUserId(this));
      jsonObject.addProperty("CategoryId", selectedCategoryId);
      loadingDialog.show();
      ApiClientManager.getInstance(this).getPrimaryClient().getUniqueTeacherTimeTableClass1(AppUtils.getRequestHeaders(this), jsonObject).enqueue(new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                JsonArray jsonArray = response.body().getAsJsonArray("TimeTableData");
                JsonArray jsonElements = response.body().getAsJsonArray("Categories");
                categories = new ArrayList<>();
                categories.add(new Category(-1, "All"));
                // Unlike loadClasses, this check allows a missing Categories array; the list then
                // holds only the "All" entry.
                if (jsonElements != null && jsonElements.size() > 0) {
                  GsonBuilder gsonBuilder = new GsonBuilder();
                  gsonBuilder.serializeNulls();
                  gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                  Gson gson = gsonBuilder.create();
                  int i = 0;
                  while (i < jsonElements.size()) {
                    JsonObject jsonObject2 = jsonElements.get(i).getAsJsonObject();
                    Category category = gson.fromJson(jsonObject2, Category.class);
                    categories.add(category);
                    i++;
                  }
                }
                classes = new ArrayList<>();
                if (jsonArray.size() > 0) {
                  GsonBuilder gsonBuilder = new GsonBuilder();
                  gsonBuilder.serializeNulls();
                  gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                  Gson gson = gsonBuilder.create();
                  int i = 0;
                  while (i < jsonArray.size()) {
                    JsonObject jsonObject2 = jsonArray.get(i).getAsJsonObject();
                    ClassSection classes = gson.fromJson(jsonObject2, ClassSection.class);
                    ClassListActivity.this.classes.add(classes);
                    i++;
                  }
                  mTxtEmpty.setVisibility(View.GONE);
                  adapter.addClasses(ClassListActivity.this.classes);
                  adapter.notifyDataSetChanged();
                } else {
                  mTxtEmpty.setVisibility(View.VISIBLE);
                }
                if (loadingDialog != null) {
                  loadingDialog.dismissDialog(ClassListActivity.this);
                }
              } else {
                if (loadingDialog != null) {
                  loadingDialog.dismissDialog(ClassListActivity.this);
                }
                Toast.makeText(ClassListActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
              }
            } else {
              if (loadingDialog != null) {
                loadingDialog.dismissDialog(ClassListActivity.this);
              }
              Toast.makeText(ClassListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }
          } else {
            if (loadingDialog != null) {
              loadingDialog.dismissDialog(ClassListActivity.this);
            }
            Toast.makeText(ClassListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
          if (loadingDialog != null) {
            loadingDialog.dismissDialog(ClassListActivity.this);
          }
          Toast.makeText(ClassListActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind fills every @BindView field and hooks up the floating button. All the lines
    // below rely on those fields.
    ButterKnife.bind(this);

    if (mActionBarToolbar != null) {
      setSupportActionBar(mActionBarToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
    }

    // The extra is read only when the intent carries extras at all.
    if (this.getIntent().getExtras() != null) {
      activityFrom = this.getIntent().getExtras().getString("extra_activity_from");
    }

    // The filter button is always shown on this screen.
    fab.setVisibility(View.VISIBLE);

    getSupportActionBar().setTitle(AppUtils.capitalize("Classes"));
    mLayout.setVisibility(View.VISIBLE);

    // The adapter and the loading dialog must both exist before the first request, because the
    // load methods and their callbacks use them.
    setupRecyclerView();
    loadingDialog = new LoadingDialog(this, "Please wait...");
    // Seven caller values use the teacher request; every other value uses the all-classes request.
    if (activityFrom.equalsIgnoreCase("teacher") || activityFrom.equalsIgnoreCase("teacherDownload")
        || activityFrom.equalsIgnoreCase("teacherDiary") || activityFrom.equalsIgnoreCase("teacherPerformance")
        || activityFrom.equalsIgnoreCase("Study Videos") || activityFrom.equalsIgnoreCase("Study Links")
        || activityFrom.equalsIgnoreCase("Online Schedule")) {

      loadTeacherClasses();
    } else {
      loadClasses();
    }

  }

  @Override
  protected void onDestroy() {
    // Dismisses the dialog if a request is still pending, so its window does not outlive the
    // activity.
    if (loadingDialog != null) {
      loadingDialog.dismissDialog(this);
    }
    super.onDestroy();
  }
}
