/*
 * Lists saved drawing files as a grid, each cell showing the image plus edit and delete buttons.
 * The adapter keeps the caller's ArrayList by reference, so when the caller removes a file and
 * notifies the adapter, positions stay in step. Taps are forwarded to a SavedImageSelectedListener
 * set after construction, and until it is set every tap only shows a short toast. Callbacks carry
 * the file name, and for select and delete also the position, so the host can find the file by
 * name.
 */
package com.app.esportlogomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class SavedDrawingAdapter extends RecyclerView.Adapter<SavedDrawingAdapter.SavedLogosViewHolder> {

    private static final String TAG = "SavedDrawingAdapter";
    private Context context;
    /**
     * Not copied, and the holder reads it at click time, so it must keep the same order as the
     * rows currently laid out.
     */
    ArrayList<File> files;
    private SavedImageSelectedListener savedImageSelectedListener;

    public interface SavedImageSelectedListener {
        void onImageSelected(int pos, String fileName);

        void onImageDeleteClick(int pos, String fileName);

        void onImageReEditClick(String fileName);
    }

    public void setSavedDrawingSelectionListener(SavedImageSelectedListener savedImageSelectedListener) {
        this.savedImageSelectedListener = savedImageSelectedListener;
    }

    public SavedDrawingAdapter(Context context, ArrayList<File> files) {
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

        // Glide decodes the File straight from disk, and the 0.5 thumbnail request shows a
        // half-resolution version while the full image loads.
        Glide.with(context)
                .load(files.get(position))
                .thumbnail(0.5f)
                .into(holder.image_grid);


    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    class SavedLogosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image_grid;
        ImageView editDesign, deleteDesign;

        public SavedLogosViewHolder(@NonNull View itemView) {
            super(itemView);

            image_grid = itemView.findViewById(R.id.image_grid);
            editDesign = itemView.findViewById(R.id.editDesign);
            deleteDesign = itemView.findViewById(R.id.deleteDesign);
            image_grid.setOnClickListener(this);

            editDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or
                    // before the next layout after a data change; returning early avoids calling
                    // files.get(-1), which would throw IndexOutOfBoundsException.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;

                    if (savedImageSelectedListener != null)
                        savedImageSelectedListener.onImageReEditClick(files.get(getAdapterPosition()).getName());
                    else
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                }
            });

            // Delete reports both the position and the file name, unlike re-edit, which sends the
            // name only.
            deleteDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;

                    if (savedImageSelectedListener != null)
                        savedImageSelectedListener.onImageDeleteClick(getAdapterPosition(),
                                files.get(getAdapterPosition()).getName());
                    else
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                }
            });

        }

        /**
         * Handles taps on the image itself, registered through setOnClickListener(this) in the
         * constructor; the same NO_POSITION guard applies.
         */
        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            if (savedImageSelectedListener != null)
                savedImageSelectedListener.onImageSelected(getAdapterPosition(),
                        files.get(getAdapterPosition()).getName());
            else
                Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
        }
    }


}
