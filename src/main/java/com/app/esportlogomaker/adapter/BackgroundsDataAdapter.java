/*
 * Feeds a RecyclerView of background thumbnails from one of two sources. The first is a list of
 * LogoModel items. When that list is null, the second is an array of drawable resource ids.
 * getItemCount, onBindViewHolder and the click handler all choose the source by the same null
 * check, so resources must be non-null whenever the list is null. List items are loaded with Glide
 * from a URL or the app's assets, and premium items show a lock unless the app purchase flag is
 * set. Taps report the position, the item (null in resource mode) and the type string to the
 * listener.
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
import com.app.esportlogomaker.model.LogoModel;
import com.app.esportlogomaker.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BackgroundsDataAdapter extends RecyclerView.Adapter<BackgroundsDataAdapter.LogosDataViewHolder> {

    private static final String TAG = "BackgroundsDataAdapter";
    private Context context;
    private ArrayList<LogoModel> logoModelArrayList;
    private BackgroundsDataClickListener backgroundsDataClickListener;
    /**
     * Resource ids read only when logoModelArrayList is null; the adapter position indexes
     * straight into this array.
     */
    private int[] resources;
    /**
     * Passed back unchanged on every click; the value "backgroundGradient" also pads the first
     * cell in resource mode.
     */
    private String type;

    public interface BackgroundsDataClickListener {
        void onBackgroundClickListener(int pos, LogoModel logoModel, String type);
    }

    public BackgroundsDataAdapter(Context context, ArrayList<LogoModel> logoModelArrayList, int[] resources, BackgroundsDataClickListener backgroundsDataClickListener, String type) {
        this.context = context;
        this.logoModelArrayList = logoModelArrayList;
        this.backgroundsDataClickListener = backgroundsDataClickListener;
        this.resources = resources;
        this.type = type;
    }

    @NonNull
    @Override
    public LogosDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogosDataViewHolder(LayoutInflater.from(context).inflate(R.layout.background_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogosDataViewHolder holder, int position) {
        if (logoModelArrayList != null) {
            String pic = logoModelArrayList.get(position).getPic();

            if (pic != null && pic.contains("http://")) {
                pic = pic.replace("http://", "https://");
            }

            if (logoModelArrayList.get(position).getOnline() != null) {
                if (logoModelArrayList.get(position).getOnline().equalsIgnoreCase("true")) {
                    Glide.with(context).load(pic).thumbnail(0.5f).into(holder.logoImageView);
                } else {
                    Glide.with(context).load("file:///android_asset/" + pic).thumbnail(0.5f).into(holder.logoImageView);
                }
            } else {
                Glide.with(context).load(pic).thumbnail(0.5f).into(holder.logoImageView);
            }

            // The lock shows only when no purchase is recorded and premium equals "true" ignoring
            // case; every other branch hides it so a recycled holder does not keep a lock from an
            // earlier item.
            if (!Constants.getisAppPurchase(context)) {
                if (logoModelArrayList.get(position).getPremium() != null) {
                    if (logoModelArrayList.get(position).getPremium().equalsIgnoreCase("true")) {
                        holder.lockImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.lockImage.setVisibility(View.GONE);
                    }
                } else {
                    holder.lockImage.setVisibility(View.GONE);
                }
            } else {
                holder.lockImage.setVisibility(View.GONE);
            }
        } else {
            if (type != null) {
                if (type.equalsIgnoreCase("backgroundGradient")) {
                    // In gradient mode the first cell gets 10 px padding and all others are reset
                    // to zero, since holders are reused across positions.
                    if (position == 0) {
                        holder.logoImageView.setPadding(10, 10, 10, 10);
                    } else {
                        holder.logoImageView.setPadding(0, 0, 0, 0);
                    }
                }
            }
            // Glide accepts the int as a drawable resource id; resource-mode cells never show a
            // lock.
            Glide.with(context).load(resources[position]).thumbnail(0.5f).into(holder.logoImageView);
            holder.lockImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (logoModelArrayList != null) {
            return logoModelArrayList.size();
        } else {
            return resources.length;
        }
    }

    public class LogosDataViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImageView, lockImage;

        public LogosDataViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImageView = itemView.findViewById(R.id.logoImageView);
            lockImage = itemView.findViewById(R.id.lockImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do nothing.
                    if (backgroundsDataClickListener != null) {
                        if (logoModelArrayList != null) {
                            // The listener gets the holder's current adapter position and the item
                            // at that position, so it follows the item if rows have shifted since
                            // binding.
                            backgroundsDataClickListener.onBackgroundClickListener(getAdapterPosition(), logoModelArrayList.get(getAdapterPosition()), type);
                        } else {
                            backgroundsDataClickListener.onBackgroundClickListener(getAdapterPosition(), null, type);
                        }
                    }
                }
            });
        }
    }
}
