/*
 * Shows ModelData items in a RecyclerView as rows inflated from item_ringtone, each with a title
 * and a drawable image. RecyclerView inflates rows through onCreateViewHolder, fills one per
 * position through onBindViewHolder and bounds positions with getItemCount, all reading the one
 * list passed in.
 */
package com.ixdelia.kabuto.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdelia.kabuto.R;
import com.ixdelia.kabuto.utils.ModelData;
import com.master.glideimageview.GlideImageView;

import java.util.List;

public class AllRecyclerViewAdapter extends RecyclerView.Adapter<AllRecyclerViewAdapter.MyViewHolder> {

    /**
     * Kept by reference, so after changing the caller's list a notify method must be called for
     * rows to rebind.
     */
    private List<ModelData> modelList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public GlideImageView imgV;

        public MyViewHolder(View view) {
            super(view);
            tvName= (TextView) view.findViewById(R.id.tv_grid);
            imgV= (GlideImageView) view.findViewById(R.id.img_grid);
        }
    }


    public AllRecyclerViewAdapter(List<ModelData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ringtone, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelData model = modelList.get(position);
        holder.tvName.setText(model.title);
        // photo is a drawable resource id, so it is set as a resource rather than loaded from a
        // path.
        holder.imgV.setImageResource(model.photo);

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
}
