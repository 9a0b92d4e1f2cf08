/*
 * Shows the colours of the androidcolors integer array resource as a RecyclerView of swatches,
 * with the first cell replaced by a colour-picker icon. Taps report the colour at the tapped index
 * together with the type given to the constructor and the index itself. At index 0 the reported
 * colour is still the first array value, even though that cell shows the picker icon rather than a
 * swatch.
 */
package com.app.esportlogomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.R;

public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ColorsListViewHolder> {

    private Context context;
    private int[] colors;
    /**
     * Not used for display; it is only echoed back to the listener so one listener can serve
     * several adapters.
     */
    private int type;

    public interface OnColorListClickListener {
        void onColorClick(int color, int type, int colorPosition);
    }

    private OnColorListClickListener onColorListClickListener;

    public ColorsListAdapter(Context context, int type, OnColorListClickListener onColorListClickListener) {
        this.context = context;
        this.onColorListClickListener = onColorListClickListener;
        // Read once at construction; the item count equals the array length, including the entry
        // hidden behind the picker cell.
        colors = context.getResources().getIntArray(R.array.androidcolors);
        this.type = type;
    }

    @NonNull
    @Override
    public ColorsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorsListViewHolder(LayoutInflater.from(context).inflate(R.layout.color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorsListViewHolder holder, int position) {
        // The first cell gets padding, a transparent background and the picker drawable instead of
        // a colour.
        if (position == 0) {
            holder.color_item_view.setPadding(10, 10, 10, 10);
            holder.color_item_view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.color_item_view.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.colorpicker_image, null));
        } else {
            // The drawable is cleared because a recycled holder may still carry the picker image
            // from position 0.
            holder.color_item_view.setImageDrawable(null);
            holder.color_item_view.setBackgroundColor(colors[position]);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    class ColorsListViewHolder extends RecyclerView.ViewHolder {
        ImageView color_item_view;

        public ColorsListViewHolder(@NonNull View itemView) {
            super(itemView);
            color_item_view = itemView.findViewById(R.id.color_item_view);
            color_item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onColorListClickListener != null) {
                        // colors and type are read at tap time, using the holder's current adapter
                        // position.
                        onColorListClickListener.onColorClick(colors[getAdapterPosition()], type, getAdapterPosition());
                    }
                }
            });
        }
    }
}
