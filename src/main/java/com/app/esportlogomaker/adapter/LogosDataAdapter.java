/*
 * Binds a list of LogoModel items into a RecyclerView of logo thumbnails. Each item is loaded with
 * Glide from a URL or from the app's assets, depending on its online flag. A lock icon marks
 * premium items unless the app purchase flag from Constants is set. The isShapes constructor flag
 * only switches each thumbnail's background between grey and white. Tapping a row passes its
 * current adapter position and the matching item to the listener when one is set.
 */
package com.app.esportlogomaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

public class LogosDataAdapter extends RecyclerView.Adapter<LogosDataAdapter.LogosDataViewHolder> {

    private static final String TAG = "LogosDataAdapter";
    private Context context;
    private ArrayList<LogoModel> logoModelArrayList;
    private LogoDataClickListener logoDataClickListener;
    /**
     * Set once by the constructor; it decides the background colour of every cell, which is set on
     * each bind so recycled holders stay consistent.
     */
    private boolean isShapes = false;


    public interface LogoDataClickListener {
        void onLogoClickListener(int pos, LogoModel logoModel);
    }

    public LogosDataAdapter(Context context, ArrayList<LogoModel> logoModelArrayList, LogoDataClickListener logoDataClickListener, boolean isShapes) {
        this.context = context;
        this.logoModelArrayList = logoModelArrayList;
        this.logoDataClickListener = logoDataClickListener;
        this.isShapes = isShapes;
    }

    @NonNull
    @Override
    public LogosDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogosDataViewHolder(LayoutInflater.from(context).inflate(R.layout.logo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogosDataViewHolder holder, int position) {
        String pic = logoModelArrayList.get(position).getPic();

        if (isShapes) {
            holder.logoImageView.setBackgroundColor(Color.GRAY);
        } else {
            holder.logoImageView.setBackgroundColor(Color.WHITE);
        }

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

        // Logs the premium value of every item as it is bound.
        Log.i(TAG, "onBindViewHolder: " + logoModelArrayList.get(position).getPremium());

        // The lock is visible only when nothing is purchased and premium equals "true" ignoring
        // case; every other path hides it so reused holders do not keep a stale lock.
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
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must be non-null; this adapter has no
        // resource-array fallback.
        return logoModelArrayList.size();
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
                    if (logoDataClickListener != null) {
                        // The tapped item is looked up at tap time by the holder's current adapter
                        // position.
                        logoDataClickListener.onLogoClickListener(getAdapterPosition(), logoModelArrayList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
