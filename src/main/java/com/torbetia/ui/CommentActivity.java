/*
 * Loads one comment thread for the id and kind taken from the intent, shows it in a
 * swipe-to-refresh list, and routes every change through send, which posts the change and then
 * reloads the thread. The adapter callbacks and onClick share state in target, targetReplyId and
 * editing. A callback picks the comment or reply and the mode, the text box holds the text, and
 * onClick maps that state to one of six endpoints. Deletes skip the text box and are sent at once.
 * Each request shows the shared loading dialog through online() and dismisses it in its callbacks.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.CommentAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Comment;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The comment thread of a work or a notice (WORK_ID; CALL_FROM names the list it came from): comments and
 * their replies (GetAllComments), adding (AddCommentNew / AddSubCommentNew), editing (UpdateComment /
 * UpdateSubComment) and deleting (DeleteComment / DeleteSubComment) one's own.
 */
public class CommentActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    TextView mTxtEmpty;
    EditText mEdtAddComment;
    ImageView mImgAddComment;
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout mLayoutNoRecord;
    Toolbar mActionBarToolbar;
    ImageView mImgHW;

    private CommentAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Taken from the WORK_ID extra; it is 0 when the extra is absent. It is sent as Id when
     * loading the thread and when adding a top-level comment.
     */
    private int workId;
    /**
     * Either "Notice" or "Work", sent as Type alongside workId.
     */
    private String type;
    // what the text box sends: a new comment, or a reply to / an edit of this comment or reply
    private Comment target;
    /**
     * Empty means the target is the comment itself; otherwise it is the id of one of that
     * comment's replies, used by UpdateSubComment and DeleteSubComment.
     */
    private String targetReplyId = "";
    /**
     * With target set, true means the text replaces the target's text and false means it is posted
     * as a reply to the target.
     */
    private boolean editing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Comments");
        workId = getIntent().getIntExtra("torbetia.intent.extra.WORK_ID", 0);
        String callFrom = getIntent().getStringExtra("torbetia.intent.extra.CALL_FROM");
        // A CALL_FROM value containing "Notice" selects notices; a missing extra or any other
        // value selects works.
        type = callFrom != null && callFrom.contains("Notice") ? "Notice" : "Work";
        loadingDialog = new LoadingDialog(this, "Please wait...");

        adapter = new CommentAdapter(this, new CommentAdapter.CommentActionListener() {
            @Override
            public void onCommentAction(View view, Comment comment, int position, View replyView, String replyId,
                                        String replyText, JsonObject referenceJsonObject) {
                // Recorded before the branch because the reply-delete path below sends at once and
                // reads both fields while it builds the request.
                target = comment;
                targetReplyId = replyId;
                if (view.getId() == R.id.textDeleteCommentRep) {
                    send("DeleteSubComment", null);
                    // send reads target and targetReplyId while building the request, before it
                    // returns, so clearing them right away does not change what was sent.
                    clearTarget();
                    return;
                }
                // Any view other than the two edit views leaves editing false. That means reply
                // mode: the box is emptied and the hint names the comment's author.
                editing = view.getId() == R.id.textUpdateComment || view.getId() == R.id.textEditCommentRep;
                // In edit mode the box is prefilled with the comment's own text when no reply id
                // is given, and otherwise with the reply's text.
                mEdtAddComment.setText(editing ? (TextUtils.isEmpty(replyId) ? comment.getCommentText() : replyText) : "");
                mEdtAddComment.setHint(editing ? "Edit comment" : "Reply to " + comment.getUserDetails().getName());
                mEdtAddComment.requestFocus();
            }

            @Override
            public void onCommentItemClick(View view, Comment comment, int position) {
                // Only the delete view is handled; any other click on the comment item does
                // nothing here.
                if (view.getId() == R.id.textDeleteComment) {
                    target = comment;
                    targetReplyId = "";
                    send("DeleteComment", null);
                    clearTarget();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComments();
            }
        });
        loadComments();
    }

    public void onClick(View v) {
        if (v.getId() != R.id.imgAddComment) {
            return;
        }
        String text = mEdtAddComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "Please enter comment.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Routing: no target sends a new comment. A target in edit mode sends UpdateComment
        // without a reply id or UpdateSubComment with one. A target not in edit mode sends
        // AddSubCommentNew. For example, editing a reply sends UpdateSubComment with targetReplyId
        // as Id.
        if (target == null) {
            send("AddCommentNew", text);
        } else if (editing) {
            send(TextUtils.isEmpty(targetReplyId) ? "UpdateComment" : "UpdateSubComment", text);
        } else {
            send("AddSubCommentNew", text);
        }
    }

    /**
     * Showing the loading dialog is a side effect of a true result, so each caller's callbacks
     * must dismiss it.
     */
    private boolean online() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return false;
        }
        loadingDialog.show();
        return true;
    }

    private void loadComments() {
        if (!online()) {
            // Offline, the pull-to-refresh spinner is stopped here because no callback will run to
            // stop it.
            mSwipeLayout.setRefreshing(false);
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", workId);
        json.addProperty("Type", type);
        ApiClientManager.getInstance(this).getPrimaryClient().getAllComments(AppUtils.getRequestHeaders(this), json)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(CommentActivity.this);
                        mSwipeLayout.setRefreshing(false);
                        // The list is cleared before the response is checked, so a refused or
                        // unsuccessful response leaves an empty list with the no-record view.
                        // onFailure does not clear, so the old list stays.
                        adapter.clearComments();
                        ArrayList<Comment> comments = new ArrayList<>();
                        if (response.isSuccessful() && response.body() != null
                                && response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            JsonArray array = response.body().getAsJsonArray("Comments");
                            // Comments are parsed with BooleanDeserializer registered for
                            // primitive boolean fields.
                            Gson gson = new GsonBuilder().registerTypeAdapter(boolean.class, new BooleanDeserializer()).create();
                            for (int i = 0; i < array.size(); i++) {
                                JsonObject item = array.get(i).getAsJsonObject();
                                Comment comment = gson.fromJson(item, Comment.class);
                                if (item.has("Reference") && !item.get("Reference").isJsonNull()) {
                                    // A non-null Reference is kept on the comment as its JSON
                                    // text.
                                    comment.setReference(item.get("Reference").toString());
                                }
                                comments.add(comment);
                            }
                        } else if (response.body() != null) {
                            Toast.makeText(CommentActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CommentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                        adapter.addComments(comments);
                        // The no-record layout and the empty text follow whether any comment was
                        // parsed, including after a failed response.
                        mLayoutNoRecord.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                        mTxtEmpty.setText(comments.isEmpty() ? "No comments yet." : "");
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loadingDialog.dismiss(CommentActivity.this);
                        mSwipeLayout.setRefreshing(false);
                        Toast.makeText(CommentActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The next text typed is a new comment again, not a reply to or an edit of the one picked. */
    private void clearTarget() {
        target = null;
        targetReplyId = "";
        editing = false;
    }

    /** Sends one change of the thread to the endpoint, then reloads the thread. */
    private void send(String endpoint, String text) {
        if (!online()) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // A user of type 2 sends getUserId as UserId; every other type sends getId.
        json.addProperty("UserId", AppPreferences.getUserTypeId(this) == 2 ? AppPreferences.getUserId(this) : AppPreferences.getId(this));
        json.addProperty("UserTypeId", AppPreferences.getUserTypeId(this));
        Call<JsonObject> call;
        switch (endpoint) {
            case "AddCommentNew":
                json.addProperty("Id", workId);
                json.addProperty("Type", type);
                json.addProperty("CommentText", text);
                call = ApiClientManager.getInstance(this).getPrimaryClient().addCommentNew(AppUtils.getRequestHeaders(this), json);
                break;
            case "AddSubCommentNew":
                // Replies and top-level edits and deletes use the target comment's id. Reply edits
                // and deletes use targetReplyId instead.
                json.addProperty("CommentId", target.getCommentId());
                json.addProperty("SubCommentText", text);
                call = ApiClientManager.getInstance(this).getPrimaryClient().addSubCommentNew(AppUtils.getRequestHeaders(this), json);
                break;
            case "UpdateComment":
                json.addProperty("Id", target.getCommentId());
                json.addProperty("CommentText", text);
                call = ApiClientManager.getInstance(this).getPrimaryClient().updateComment(AppUtils.getRequestHeaders(this), json);
                break;
            case "UpdateSubComment":
                json.addProperty("Id", targetReplyId);
                json.addProperty("SubCommentText", text);
                call = ApiClientManager.getInstance(this).getPrimaryClient().updateSubComment(AppUtils.getRequestHeaders(this), json);
                break;
            case "DeleteComment":
                json.addProperty("Id", target.getCommentId());
                call = ApiClientManager.getInstance(this).getPrimaryClient().deleteComment(AppUtils.getRequestHeaders(this), json);
                break;
            // The default covers DeleteSubComment and any other endpoint name, all of which go to
            // deleteSubComment.
            default:
                json.addProperty("Id", targetReplyId);
                call = ApiClientManager.getInstance(this).getPrimaryClient().deleteSubComment(AppUtils.getRequestHeaders(this), json);
                break;
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(CommentActivity.this);
                if (response.isSuccessful() && response.body() != null
                        && response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    // On success the target, the box and the hint are reset and the thread is
                    // reloaded. On a refusal, an add or edit keeps its target and text, so sending
                    // again retries it.
                    clearTarget();
                    mEdtAddComment.setText("");
                    mEdtAddComment.setHint("Add a comment");
                    loadComments();
                } else {
                    // Shows the server's Message when there is a body, and otherwise the HTTP
                    // status message.
                    Toast.makeText(CommentActivity.this, response.body() != null
                            ? response.body().get("Message").getAsString() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(CommentActivity.this);
                Toast.makeText(CommentActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate assigned the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
