/*
 * Lists DownloadData entries in a RecyclerView, each row from item_download showing a title, a
 * version line, a hidden date and an icon loaded by Picasso. The Activity given is Picasso's
 * context, and the list given feeds each bind and the item count.
 */
package com.ixdelia.kabuto.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelia.kabuto.R;
import com.ixdelia.kabuto.utils.DownloadData;
import com.ixdelia.kabuto.utils.PicassoCircleTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.MyViewHolder> {

    private List<DownloadData> downloadList;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName,tvVersion,tvDate;
        public ImageView imgV;

        public MyViewHolder(View view) {
            super(view);
            tvName= (TextView) view.findViewById(R.id.tv_title);
            tvVersion= (TextView) view.findViewById(R.id.tv_version);
            tvDate= (TextView) view.findViewById(R.id.tv_date);
            imgV= (ImageView) view.findViewById(R.id.img_grid);
        }
    }


    public DownloadAdapter(Activity act,List<DownloadData> downloadList) {
        this.downloadList = downloadList;
        activity = act;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DownloadData download = downloadList.get(position);
        holder.tvName.setText(download.title);
        // String concatenation shows a null version as "version null", and "1.2" as "version 1.2".
        holder.tvVersion.setText("version "+download.versionApp);
        holder.tvDate.setText(download.dateApp);
        // The date is still set, but GONE drops the view from layout so it takes no space in the
        // row.
        holder.tvDate.setVisibility(View.GONE);
        Log.i("Data Gambar","_"+download.photoApp);
        // The launcher icon shows while loading and on failure, and the loaded bitmap passes
        // through PicassoCircleTransformation. Loading into the holder's view replaces any earlier
        // request on it, so a recycled row gets no stale icon.
        Picasso.with(activity)
                .load(download.photoApp)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .transform(new PicassoCircleTransformation())
                .into(holder.imgV);
    }

    @Override
    public int getItemCount() {
        return downloadList.size();
    }
}
