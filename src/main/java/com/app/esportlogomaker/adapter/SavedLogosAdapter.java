/*
 * Shows saved logo files in a grid, with delete and share buttons on each cell and the edit button
 * hidden. Each file is turned into a content URI through the app's FileProvider before Glide loads
 * it, and the URI is logged on every bind. Taps go to a SavedImageSelectedListener set through the
 * setter and report only the adapter position, so the host must index into the same file list it
 * passed in. With no listener set, taps just show a toast.
 */
package com.app.esportlogomaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class SavedLogosAdapter extends RecyclerView.Adapter<SavedLogosAdapter.SavedLogosViewHolder> {

    private static final String TAG = "SavedLogosAdapter";
    private Context context;
    /**
     * Held by reference, not copied. Callbacks give positions into this list, so the host's list
     * and this one must be the same object in the same order.
     */
    private ArrayList<File> files;
    private SavedImageSelectedListener savedImageSelectedListener;

    public interface SavedImageSelectedListener {
        void onImageSelected(int pos);

        void onImageShareClick(int pos);

        void onImageDeleteClick(int pos);
    }

    public void setSavedImageSelecterListener(SavedImageSelectedListener savedImageSelectedListener) {
        this.savedImageSelectedListener = savedImageSelectedListener;
    }

    public SavedLogosAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public SavedLogosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SavedLogosViewHolder(LayoutInflater.from(context).inflate(R.layout.backgroundsgriditem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SavedLogosViewHolder holder, int position) {

        File imgFile = files.get(position);
        // The authority is the package name plus ".provider", so for a package a.b it is
        // "a.b.provider", and it must match a FileProvider declared in the manifest. getUriForFile
        // throws IllegalArgumentException when the file lies outside the paths that provider
        // shares.
        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imgFile);
        Log.i(TAG, "onBindViewHolder: uris in adapter is : " + photoURI);
        Glide.with(context)
                .load(photoURI)
                .thumbnail(0.5f)
                .into(holder.image_grid);

        // This is hidden on every bind rather than once, and no click listener is attached to it,
        // so these cells offer only select, delete and share.
        holder.editDesign.setVisibility(View.GONE);


    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    class SavedLogosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image_grid;
        ImageView editDesign, deleteDesign, shareDesign;

        public SavedLogosViewHolder(@NonNull View itemView) {
            super(itemView);

            image_grid = itemView.findViewById(R.id.image_grid);
            editDesign = itemView.findViewById(R.id.editDesign);
            deleteDesign = itemView.findViewById(R.id.deleteDesign);
            shareDesign = itemView.findViewById(R.id.shareDesign);

            image_grid.setOnClickListener(this);

            deleteDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is mid-removal or not yet laid out after a change;
                    // skipping the tap avoids reporting position -1 to the listener.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;

                    if (savedImageSelectedListener != null)
                        savedImageSelectedListener.onImageDeleteClick(getAdapterPosition());
                    else
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                }
            });

            shareDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;

                    if (savedImageSelectedListener != null)
                        savedImageSelectedListener.onImageShareClick(getAdapterPosition());
                    else
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            if (savedImageSelectedListener != null)
                savedImageSelectedListener.onImageSelected(getAdapterPosition());
            else
                Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
        }
    }


}
