/*
 * Shows a read-only preview of a notice or work item, filling labels from intent extras and
 * listing attached images and one PDF as tappable thumbnails. onCreate binds the views, sets the
 * toolbar and passes the extras to populateNoticeDetails. That method hides optional rows whose
 * extra is missing or empty, then fills mLinearImage through showImages and showPdfAttachment.
 * Tapping an image opens ImageFullViewActivity with the URI as a string; tapping the PDF sends a
 * FileProvider URI to an app that can view PDFs.
 */
package com.torbetia.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class PreviewActivity extends BaseActivity {

  @BindView(R.id.txtDateFrom)
  TextView mTxtDateFrom, mTxtFromDate;
  @BindView(R.id.txtSubject)
  TextView mTxtSubject;
  @BindView(R.id.txtTeacher)
  TextView mTxtTeacher;
  @BindView(R.id.txtClass)
  TextView mTxtClass;
  @BindView(R.id.txtTitle)
  TextView mTxtTitle;
  @BindView(R.id.txtDummyDate)
  TextView mTxtTime;
  @BindView(R.id.txtDate)
  TextView mTxtlblTime;
  @BindView(R.id.txtDummyTitle)
  TextView mTxtTitleDetail;
  @BindView(R.id.txtContent)
  TextView mTxtContent;
  @BindView(R.id.txtDummyDateCreated)
  TextView mTxtCreatedDate;
  @BindView(R.id.txtType)
  TextView mTxtType;
  @BindView(R.id.txtDetailsPhoto)
  TextView txtDetailsPhoto;
  @BindView(R.id.layoutSendTo)
  LinearLayout mTxtSendLayout;
  @BindView(R.id.txtSendTo)
  TextView mTxtSendTo;
  @BindView(R.id.textNoticeFor)
  TextView mTxtNoticeFor;
  @BindView(R.id.txtDummyNotice)
  TextView mtxtDummyNoticeFor;
  @BindView(R.id.linearImage)
  LinearLayout mLinearImage;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_preview;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    if (hasToolbar()) {
      setSupportActionBar(getToolbar());
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this,R.drawable.ic_up));
      getSupportActionBar().setTitle("Preview");
    }

    Bundle extras = getIntent().getExtras();
    // Without extras, every label keeps its layout default and no thumbnails are added.
    if (extras != null) {
      String previewFor = extras.getString("torbetia.intent.extra.CALL_FROM");
      previewFor.equalsIgnoreCase("Work");
      populateNoticeDetails(extras);
    }
  }

  private void populateNoticeDetails(Bundle extras) {
    // Title label and value are shown or hidden together, only when the title extra is present and
    // non-empty.
    if (extras.containsKey(AppUtils.EXTRA_TITLE) && !TextUtils.isEmpty(extras.getString(AppUtils.EXTRA_TITLE))) {
      mTxtTitleDetail.setText(extras.getString(AppUtils.EXTRA_TITLE));
      mTxtTitle.setVisibility(View.VISIBLE);
      mTxtTitleDetail.setVisibility(View.VISIBLE);
    } else {
      mTxtTitle.setVisibility(View.GONE);
      mTxtTitleDetail.setVisibility(View.GONE);
    }
    // Unlike the title, these rows are only ever hidden here, so when the date exists they keep
    // the layout's default visibility.
    if (extras.containsKey("torbetia.intent.extra.DATE") && !TextUtils.isEmpty(extras.getString("torbetia.intent.extra.DATE"))) {
      mTxtTime.setText(extras.getString("torbetia.intent.extra.DATE"));
    } else {
      mTxtTime.setVisibility(View.GONE);
      mTxtlblTime.setVisibility(View.GONE);
    }
    if (extras.containsKey("torbetia.intent.extra.FROM_DATE") && !TextUtils.isEmpty(extras.getString("torbetia.intent.extra.FROM_DATE"))) {
      mTxtFromDate.setText(extras.getString("torbetia.intent.extra.FROM_DATE"));
    } else {
      mTxtFromDate.setVisibility(View.GONE);
      mTxtDateFrom.setVisibility(View.GONE);
    }
    // The description is parsed as HTML; LinkMovementMethod makes its link spans respond to taps.
    mTxtContent.setText(Html.fromHtml(extras.getString("torbetia.intent.extra.DESCRIPTION")));
    mTxtContent.setMovementMethod(LinkMovementMethod.getInstance());
    mTxtCreatedDate.setText(extras.getString("torbetia.intent.extra.SELECTED_DATE"));
    mTxtSubject.setText(extras.getString("torbetia.intent.extra.SUBJECT"));
    mTxtTeacher.setText(extras.getString("torbetia.intent.extra.TEACHER"));
    mTxtClass.setText(extras.getString("torbetia.intent.extra.CLASS_NAME"));
    mtxtDummyNoticeFor.setText(extras.getString("extra_entity_for"));

    // A missing images extra comes back as null, which showImages treats as an empty list.
    showImages(extras.getParcelableArrayList("torbetia.intent.extra.IMAGES"));
    // The PDF thumbnail goes into the same container after any images.
    if (extras.containsKey(AppUtils.EXTRA_FILE_PATH) && !TextUtils.isEmpty(extras.getString(AppUtils.EXTRA_FILE_PATH))) {
      showPdfAttachment(extras.getString(AppUtils.EXTRA_FILE_PATH));
    }
  }

  private void showImages(ArrayList<Uri> images) {
    // Cleared first so a repeat call does not duplicate thumbnails.
    mLinearImage.removeAllViews();
    View linearLayout;
    LayoutInflater inflater;
    int id = 0;
    ArrayList<View> allEds = new ArrayList<View>();
    if (images != null && images.size() > 0) {
      // The shared header appears only when there is at least one image; showPdfAttachment shows
      // it separately.
      txtDetailsPhoto.setVisibility(View.VISIBLE);
      for (int i = 0; i < images.size(); i++) {
        inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        linearLayout = inflater.inflate
                (R.layout.image_view_home_work, null);

        final ImageView imageview = (ImageView) linearLayout.findViewById(R.id.imageviewMain);
        View img = linearLayout.findViewById(R.id.btnCross);
        img.setVisibility(View.GONE);
        // Ids run in list order, so with three images the views get ids 0, 1 and 2.
        imageview.setId(id);
        id++;
        // The placeholder shows until Glide finishes loading the URI into the same view.
        imageview.setImageDrawable(AppUtils.getDrawableCompat(this, R.drawable.gallery_info));
        Glide.with(this).load(images.get(i)).into(imageview);
        // An anonymous listener can only capture effectively final locals, so the index is copied
        // and each thumbnail opens its own image.
        final int finalI = i;
        imageview.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String s = String.valueOf(images.get(finalI));

            startActivity(new Intent(PreviewActivity.this, ImageFullViewActivity.class)
                    .putExtra(AppUtils.EXTRA_IMAGE_URL, String.valueOf(images.get(finalI))));
          }
        });
        mLinearImage.addView(linearLayout);
      }
    }
  }

  private void showPdfAttachment(String filePath) {
    View linearLayout;
    LayoutInflater inflater;
    ArrayList<View> allEds = new ArrayList<View>();
    // Shown even when there are no images, since a PDF alone still fills the container.
    txtDetailsPhoto.setVisibility(View.VISIBLE);
    inflater = (LayoutInflater) getSystemService
            (Context.LAYOUT_INFLATER_SERVICE);
    linearLayout = inflater.inflate
            (R.layout.image_view_home_work, null);

    ImageView imageview = (ImageView) linearLayout.findViewById(R.id.imageviewMain);
    View img = linearLayout.findViewById(R.id.btnCross);
    img.setVisibility(View.GONE);
    imageview.setImageDrawable(AppUtils.getDrawableCompat(this, R.drawable.pdf));
    imageview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          File file = new File(filePath);
          // If the file is missing, tapping does nothing.
          if (file.exists()) {

            // getUriForFile needs a provider whose authority is the package name plus ".provider";
            // if none is set up it throws, and the outer catch logs it.
            Uri uri = FileProvider.getUriForFile(PreviewActivity.this,
                    getApplicationContext().getPackageName() + ".provider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the receiving viewer open this content URI without any file
            // access of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");

            try {
              PreviewActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }

          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    mLinearImage.addView(linearLayout);
  }


}
