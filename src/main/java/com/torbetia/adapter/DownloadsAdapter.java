/*
 * Lists downloadable documents, each with a title and an icon that shows whether the file is
 * already on external storage. addDownloads appends items and redraws. onBindViewHolder builds
 * each item's path under a TorbeTia folder on external storage, picks the icon by whether that
 * file exists, and tags the icon with its position. Only the icon is clickable. Its click handler
 * reads the tag back and passes the Download and its index to the DownloadClickListener.
 */
package com.torbetia.adapter;

import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Download;
import com.torbetia.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    private final List<Download> downloads = new ArrayList<>();
    private final DownloadClickListener listener;

    public DownloadsAdapter(DownloadClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the current items, since nothing in this adapter removes them.
     */
    public void addDownloads(List<Download> downloads) {
        this.downloads.addAll(downloads);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);

        Download download = downloads.get(position);
        // The icon needs its own position tag because it is the clicked view whose tag onClick
        // reads.
        holder.mImgDownload.setTag(R.id.tag_view_position, position);
        // Names are parsed as HTML, so entities and simple tags in them are rendered rather than
        // shown literally.
        holder.title.setText(Html.fromHtml(download.getName()));

        // The expected location is the external storage root, then /TorbeTia/, then the item's
        // file path.
        File file;

        if(download.getFilePath().contains(".pdf")) {
          file = new File(Environment.getExternalStorageDirectory() + "/TorbeTia/" + download.getFilePath());

        }else
          file = new File(Environment.getExternalStorageDirectory() + "/TorbeTia/" + download.getFilePath());

        // Already downloaded files show the pdf icon, others the download icon
        if (!TextUtils.isEmpty(download.getFilePath())) {
            // An empty file path hides the icon, and because only the icon is clickable, such
            // items cannot be tapped at all.
            holder.mImgDownload.setVisibility(View.VISIBLE);
          // file.exists is checked on every bind, so the icon switches to the pdf one once the
          // file is present and the item is bound again.
          holder.mImgDownload.setBackground(file.exists() ? AppUtils.getDrawableCompat(holder.mImgDownload.getContext(), R.drawable.ic_pdf) : AppUtils.getDrawableCompat(holder.mImgDownload.getContext(), R.drawable.ic_download_color_new));
        } else holder.mImgDownload.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_downloads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return downloads == null ? 0 : downloads.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.imgDownload)
        ImageView mImgDownload;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the icon gets a click listener, so taps elsewhere on the row do nothing here.
            mImgDownload.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;
            int position = -1;
            if (view.getTag(R.id.tag_view_position) != null) {
                position = (int) view.getTag(R.id.tag_view_position);
            }

            // The id check limits callbacks to the download icon. position is -1 only if the icon
            // had no tag.
            if (view.getId() == R.id.imgDownload)
                listener.onDownloadClick(view, downloads.get((Integer) view.getTag(R.id.tag_view_position)), position);
        }
    }

    /**
     * Callback for an icon tap, given the icon view, its Download and its list index.
     */
    public interface DownloadClickListener {
        void onDownloadClick(View v, Download download, int position);
    }
}
