/*
 * Shows a fixed array of drawable resource ids as image rows, loading each through Glide with a
 * half-size thumbnail first. The type string given at construction decides the padding for
 * gradient lists. It is also handed back with the clicked position, so one host can tell which
 * list was tapped. The click callback is taken from the context itself, so the hosting context
 * must implement ResourceDataClickListener.
 */
package com.app.esportlogomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.R;
import com.bumptech.glide.Glide;

public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.BackgroundsViewHolder> {

    private Context context;
    private int[] resources;
    private String type;
    private ResourceDataClickListener resourceDataClickListener;

    public interface ResourceDataClickListener {
        void onResourceItemClick(String type, int position);
    }

    public ResourcesAdapter(Context context, int[] resources, String type) {
        this.context = context;
        this.resources = resources;
        this.type = type;
        // The cast throws ClassCastException if the context does not implement the interface, so
        // this adapter can only be built from such a host.
        this.resourceDataClickListener = (ResourceDataClickListener) context;

    }

    @NonNull
    @Override
    public BackgroundsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundsViewHolder(LayoutInflater.from(context).inflate(R.layout.resource_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundsViewHolder holder, int position) {


        // For the three gradient lists, the first row gets 10 pixels of padding on each side and
        // every other row gets none. The reset to zero is needed because holders are recycled: a
        // holder that once showed row 0 would otherwise keep its inset when reused for, say, row
        // 7.
        if (type.equalsIgnoreCase("text_gradients")
                || type.equalsIgnoreCase("tools_gradients")
                || type.equalsIgnoreCase("backgroundGradient")) {
            if (position == 0) {
                holder.logoImageView.setPadding(10, 10, 10, 10);
            } else {
                holder.logoImageView.setPadding(0, 0, 0, 0);
            }
        }
        Glide.with(context)
                .load(resources[position])
                .thumbnail(0.5f)
                .into(holder.logoImageView);
    }

    @Override
    public int getItemCount() {
        return resources.length;
    }

    class BackgroundsViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImageView;

        public BackgroundsViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImageView = itemView.findViewById(R.id.logoImageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resourceDataClickListener != null) {
                        resourceDataClickListener.onResourceItemClick(type, getAdapterPosition());
                    }
                }
            });
        }
    }
}
