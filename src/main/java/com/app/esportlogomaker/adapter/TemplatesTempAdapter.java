/*
 * Shows template pictures described by LogoModel entries, loading each from a remote URL or from
 * the app's assets. When the app has not been purchased, premium items are marked with a lock. If
 * no model list is given, the item count comes from the resources array instead. Row taps go
 * straight to the listener from the constructor with the position, the model when there is one,
 * and the type string.
 */
package com.app.esportlogomaker.adapter;

import android.content.Context;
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

public class TemplatesTempAdapter extends RecyclerView.Adapter<TemplatesTempAdapter.LogosDataViewHolder> {

    private static final String TAG = "TemplatesTempAdapter";
    private Context context;
    private ArrayList<LogoModel> logoModelArrayList;
    private int[] resources;
    private String type;

    public interface TemplatesTempClickListener {
        void onTempTemplateClickListener(int pos, LogoModel logoModel, String type);
    }

    private TemplatesTempClickListener tempClickListener;

    public TemplatesTempAdapter(Context context, ArrayList<LogoModel> logoModelArrayList, int[] resources,
                                TemplatesTempClickListener tempClickListener, String type) {
        this.context = context;
        this.logoModelArrayList = logoModelArrayList;
        this.tempClickListener = tempClickListener;
        this.resources = resources;
        this.type = type;
    }

    @NonNull
    @Override
    public LogosDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogosDataViewHolder(LayoutInflater.from(context).inflate(R.layout.templates_temp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogosDataViewHolder holder, int position) {

        if (logoModelArrayList != null) {
            String url = logoModelArrayList.get(position).getPic();
            // Force secure transport for remote pictures
            if (url != null) {
                if (url.contains("http://")) {
                    url = url.replace("http://", "https://");
                }
            }

            if (logoModelArrayList.get(position).getOnline() != null) {
                if (logoModelArrayList.get(position).getOnline().equalsIgnoreCase("true")) {
                    Log.i(TAG, "onBindViewHolder: url is online true is :: " + url);
                    Glide.with(context).load(url).thumbnail(0.5f).into(holder.logoImageView);
                } else {
                    Log.i(TAG, "onBindViewHolder: url online false is : file:///android_asset/" + url);
                    Glide.with(context).load("file:///android_asset/" + url).thumbnail(0.5f).into(holder.logoImageView);
                }

            } else {
                Log.i(TAG, "onBindViewHolder: url online null is : " + url);
                Glide.with(context).load(url).thumbnail(0.5f).into(holder.logoImageView);
            }
            // The lock appears only when the app is not purchased, the type is not "template" and
            // the model's premium flag equals "true" ignoring case. Every other branch hides it,
            // which also clears a lock left on a recycled holder. type is dereferenced here, so it
            // must be non-null whenever the app is not purchased.
            if (!Constants.getisAppPurchase(context)) {
                if (type.equalsIgnoreCase("template")) {
                    holder.lockImage.setVisibility(View.GONE);
                } else {
                    if (logoModelArrayList.get(position).getPremium() != null) {
                        if (logoModelArrayList.get(position).getPremium().equalsIgnoreCase("true")) {
                            holder.lockImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.lockImage.setVisibility(View.GONE);
                        }
                    } else {
                        holder.lockImage.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.lockImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts models when a list exists. Only with a null list does resources decide the count,
        // and in that case onBindViewHolder sets nothing on the row.
        if (logoModelArrayList != null) {
            return logoModelArrayList.size();
        } else {
            return resources.length;
        }
    }

    public class LogosDataViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImageView;
        ImageView lockImage;

        public LogosDataViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImageView = itemView.findViewById(R.id.logoImageView);
            lockImage = itemView.findViewById(R.id.lockImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check here, so the listener passed to the constructor must
                    // be non-null. Rows backed only by resources hand on no model.
                    tempClickListener.onTempTemplateClickListener(getAdapterPosition(),
                            logoModelArrayList != null ? logoModelArrayList.get(getAdapterPosition()) : null, type);
                }
            });
        }
    }
}
