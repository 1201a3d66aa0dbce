/*
 * Shows the video lessons for one class and subject in a searchable list and lets the user play,
 * delete or check the viewers of each one. onCreateView reads the fragment arguments, builds the
 * adapter and loading dialog, and then calls loadVideos. loadVideos posts a JSON body to either
 * the school-video or the standard-video endpoint and fills the adapter from the first entry of
 * "SubjectsVideos". Deleting a video and returning with RESULT_OK from the add screen both trigger
 * loadVideos again. The search box only filters the list already held in memory.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.YouTubeThumbnailAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.VideoLesson;
import com.torbetia.ui.AddVideoActivity;
import com.torbetia.ui.NoticeSeenActivity;
import com.torbetia.ui.VideoActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import core.network.NetworkChecker;

public class StandardVideoFragment extends BaseFragment{

    /**
     * Set in onAttach and cleared in onDetach; the network callbacks return early when it is null,
     * so they never call requireActivity() on a detached fragment, which would throw.
     */
    private Context context;

    private LoadingDialog loadingDialog;
    /**
     * The full list from the last successful load, and the source both search paths filter; it
     * starts empty, so searching before any load shows nothing.
     */
    ArrayList<VideoLesson> videos = new ArrayList<>();
    /**
     * Read from the arguments bundle, sent in every load request and passed on to
     * AddVideoActivity; classId must be a numeric string for the viewers screen to open.
     */
    private String subjectId, classId;
    /**
     * Chooses both the load endpoint and whether the "Add" menu item can appear at all.
     */
    private boolean isSchoolVideo;

    @BindView(R.id.image_no_record)
    ImageView mImgHW;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.headerbar)
    LinearLayout layoutHeader;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    /**
     * Found by id instead of bound, and shown in place of the list when a load returns no videos.
     */
    private RelativeLayout noRecordLayout;

    /**
     * Built in onCreateView before loadVideos runs; loadVideos, deleteVideo and both search
     * listeners all clear and refill this one instance.
     */
    private YouTubeThumbnailAdapter videoAdapter;

    /**
     * Asks the server to delete one video, then on "Success" removes the row at videoPosition and
     * reloads the whole list so the adapter and the videos field match the server again.
     */
    private void deleteVideo(final int videoId, final int videoPosition) {

        // Without a network the dialog is never shown, so there is nothing to dismiss on this
        // path.
        if (! NetworkChecker.isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show();


        // The request carries the stored database connection value plus the numeric video id.
        JsonObject inputJSONObj = new JsonObject();

        inputJSONObj.addProperty("DbCon", AppPreferences.getDbConnection(requireActivity()));
        inputJSONObj.addProperty("VideoID", videoId);


        Call<JsonObject> response = ApiClientManager.getInstance(requireActivity()).
                getPrimaryClient().deleteVideos(AppUtils.getRequestHeaders(requireActivity()), inputJSONObj);

        response.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Skips all UI work if the fragment was detached while the request was in flight;
                // the loading dialog is left for onStop to dismiss.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // A successful HTTP reply can still report failure in its "Status" field; then
                    // the server's "Message" text is shown instead.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(requireActivity(), "Video deleted successfully.", Toast.LENGTH_SHORT).show();

                        // videoPosition is the index captured when the confirm dialog opened, so
                        // the row is removed at once and the following loadVideos replaces it with
                        // fresh data.
                        videoAdapter.removeItem(videoPosition);
                        videoAdapter.notifyDataSetChanged();
                        loadVideos();
                    } else {
                        Toast.makeText(requireActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }

                // Dismissed on every path that reaches this point: success, server failure or HTTP
                // error.
                if (loadingDialog != null)
                    loadingDialog.dismiss(requireActivity());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(requireActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null)
                    loadingDialog.dismiss(requireActivity());
            }
        });
    }


    /**
     * Fetches the videos for classId and subjectId and shows either the list or the no-record
     * layout; the adapter, loading dialog and arguments must already be set up before it is
     * called.
     */
    private void loadVideos() {
        if (! NetworkChecker.isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show();

        // Clearing before the request means the list stays empty if the reply fails or carries a
        // null "SubjectsVideos".
        videoAdapter.clearItems();

        JsonObject inputJSONObj = new JsonObject();

        inputJSONObj.addProperty("DbCon", AppPreferences.getDbConnection(requireActivity()));
        inputJSONObj.addProperty("ClassId", classId);
        inputJSONObj.addProperty("SubjectId", subjectId);

        Call<JsonObject> response;

        // School videos and standard videos use different endpoints but the same request body and
        // reply shape.
        if(isSchoolVideo){
            response = ApiClientManager.getInstance(requireActivity()).getPrimaryClient().getSchoolVideos(AppUtils.getRequestHeaders(requireActivity()), inputJSONObj);
        } else {
            response = ApiClientManager.getInstance(requireActivity()).getPrimaryClient().getStandardVideos(AppUtils.getRequestHeaders(requireActivity()), inputJSONObj);
        }

        response.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A null "SubjectsVideos" leaves the list cleared without changing which
                        // layout is visible.
                        if (!response.body().get("SubjectsVideos").isJsonNull()) {
                            JsonArray subjectsVideos = response.body().getAsJsonArray("SubjectsVideos");

                            // Lenient parsing, plus a custom deserializer registered for primitive
                            // boolean fields, is used when mapping each element to VideoLesson.
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.setLenient();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            // Only the first subject group is read; any later groups in the array
                            // are ignored.
                            if (subjectsVideos.size() > 0 && !subjectsVideos.get(0).getAsJsonObject().get("Videos").isJsonNull()) {

                                JsonArray videoArray = subjectsVideos.get(0).getAsJsonObject().get("Videos").getAsJsonArray();
                                // Replaced rather than appended, so a reload after add or delete
                                // never duplicates entries in the search source.
                                videos = new ArrayList<>();
                                if (videoArray.size() > 0) {
                                    for (int i = 0; i < videoArray.size(); i++) {
                                        VideoLesson video = gson.fromJson(videoArray.get(i).getAsJsonObject(), VideoLesson.class);
                                        videos.add(video);
                                    }

                                    // The adapter gets the same list object the search filters
                                    // read.
                                    videoAdapter.addItems(videos);
                                    videoAdapter.notifyDataSetChanged();
                                    noRecordLayout.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    noRecordLayout.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                noRecordLayout.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Toast.makeText(requireActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }

                if (loadingDialog != null)
                    loadingDialog.dismiss(requireActivity());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(requireActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null)
                    loadingDialog.dismiss(requireActivity());
            }
        });
    }

    /**
     * Dismisses the dialog when the screen stops, which also covers callbacks that returned early
     * because the fragment was detached.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(loadingDialog != null){
            loadingDialog.dismiss(context);
        }
    }

    /**
     * Clearing the field is what turns the pending network callbacks into no-ops.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Id 1 is the id given to the "Add" item in onCreateOptionsMenu.
        if (item.getItemId() == 1) {
            Intent startIntent = new Intent(requireActivity(), AddVideoActivity.class);
            startIntent.putExtra("torbetia.intent.extra.SUBID", subjectId);
            startIntent.putExtra("torbetia.intent.extra.CLASS_ID", classId);
            // Request code 202 is matched in onActivityResult to reload the list after a video is
            // added.
            startActivityForResult(startIntent, 202);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked and the "Add" action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled add screen, leaves the current list untouched.
        if (requestCode == 202
                && resultCode == Activity.RESULT_OK) {
            loadVideos();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("AlwaysShowAction")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Only certain user types may add school videos
        if (isSchoolVideo) {
            if ((AppPreferences.getUserTypeId(requireActivity()) == 1 ||
                    AppPreferences.getUserTypeId(requireActivity()) == 9
                    || AppPreferences.getUserTypeId(requireActivity()) == 9
                    || AppPreferences.getUserTypeId(requireActivity()) == 3)) {
                // Item id 1 is what onOptionsItemSelected checks; when no user type matches, no
                // menu item is added.
                menu.add(Menu.NONE, 1, 1, "Add").
                        setIcon(R.drawable.ic_add_circle_outline_white).
                        setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS |
                                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        // The shared list layout supplies the header, search box, recycler and empty-state views;
        // the header is hidden below.
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        bindViews(rootView);
        noRecordLayout = rootView.findViewById(R.id.relative_no_record);

        // A new drawable from the constant state, then mutate(), gives a copy whose color filter
        // does not tint other users of the same resource.
        Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.video).getConstantState().newDrawable().mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#27ae60"), PorterDuff.Mode.MULTIPLY));

        mImgHW.setBackground(drawable);

        mTxtEmpty.setText("Video not found.");

        layoutHeader.setVisibility(View.GONE);
        mRecyclerView.setHasFixedSize(true);


        // A single listener handles clicks on a row, telling the actions apart by the id of the
        // clicked child view.
        videoAdapter = new YouTubeThumbnailAdapter(requireActivity(), new YouTubeThumbnailAdapter.ThumbnailClickListener() {
            @Override
            public void onItemClick(View view, final VideoLesson video, final int position) {
                switch (view.getId()) {
                    case R.id.youtube_thumbnail_image:
                    case R.id.image_play:
                        // The thumbnail and the play icon both open the player with the video
                        // link, its id and the school flag.
                        Intent intent = new Intent(requireActivity(), VideoActivity.class);
                        intent.putExtra("con_is_video_id",
                                video.getLink());
                        intent.putExtra("torbetia.intent.extra.ID", video.getVideoId());
                        intent.putExtra("torbetia.intent.extra.IS_SCHOOL_VIDEO", isSchoolVideo);
                        startActivity(intent);
                        break;
                    case R.id.imgDelete:
                        // The delete request is only sent after the user confirms; "No" just
                        // closes the dialog.
                        new AlertDialog.Builder(requireActivity())
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteVideo(video.getVideoId(), position);
                                    }
                                })
                                .setMessage("Are you sure you want to delete this video ?")

                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                })
                                .create()
                                .show();
                        break;

                    case R.id.imgEye:
                        Intent intentSeen = new Intent(requireActivity(), NoticeSeenActivity.class);
                        intentSeen.putExtra("torbetia.intent.extra.ID", video.getVideoId());
                        // Integer.parseInt throws if classId is null or not numeric, so this
                        // action relies on the arguments supplying a numeric class id.
                        intentSeen.putExtra("torbetia.intent.extra.CLASS_ID", Integer.parseInt(classId));
                        intentSeen.putExtra("torbetia.intent.extra.CALL_FROM", "Video");
                        startActivity(intentSeen);
                        break;
                }
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(videoAdapter);

        // Must exist before loadVideos, which shows it straight away.
        loadingDialog = new LoadingDialog(requireActivity(), "Please wait...");

        // With no arguments, subjectId and classId stay null and isSchoolVideo stays false.
        Bundle args = getArguments();
        if (args != null) {
            subjectId = args.getString("torbetia.intent.extra.SUBID");
            classId = args.getString("torbetia.intent.extra.CLASS_ID");
            isSchoolVideo = args.getBoolean("torbetia.intent.extra.IS_SCHOOL_VIDEO");
        }

        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.setHint("Search video");

        AppUtils.setEditTextIcon(edtSearch, R.drawable.ic_search_black_24dp, requireActivity());

        // Pressing the keyboard's search action runs the same title filter as typing, using the
        // box's current text.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    ArrayList<VideoLesson> searchVideos = new ArrayList<>();

                    if (videos != null && videos.size() > 0) {
                        for (int i = 0; i < videos.size(); i++) {
                            // Matching is a case-insensitive substring test; for example "ALG"
                            // becomes "alg" and matches the title "Algebra Basics" but not
                            // "Geometry".
                            if (videos.get(i).getTitle().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) {
                                searchVideos.add(videos.get(i));
                            }
                        }

                        // When no videos are loaded the adapter is left as it is and the empty
                        // text is not changed.
                        videoAdapter.clearItems();

                        if (searchVideos.size() > 0) {
                            videoAdapter.addItems(searchVideos);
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

        // Filters on every keystroke, so the IME search action mostly repeats work already done
        // here.
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only the empty-text label is toggled here, not the no-record layout that
                // loadVideos uses.
                if (s.length() > 0) {

                    ArrayList<VideoLesson> searchVideos = new ArrayList<>();

                    if (videos != null && videos.size() > 0) {
                        for (int i = 0; i < videos.size(); i++) {

                            if (videos.get(i).getTitle().toLowerCase().contains(s.toString().toLowerCase())) {
                                searchVideos.add(videos.get(i));
                            }
                        }

                        videoAdapter.clearItems();

                        if (searchVideos.size() > 0) {
                            videoAdapter.addItems(searchVideos);
                            mTxtEmpty.setVisibility(View.GONE);
                        } else {
                            mTxtEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Clearing the box puts back the full loaded list without a new network
                    // request.
                    videoAdapter.clearItems();
                    videoAdapter.addItems(videos);
                }
            }
        });

        // Called last because it depends on the adapter, the loading dialog and the arguments read
        // above.
        loadVideos();

        return rootView;
    }
}
