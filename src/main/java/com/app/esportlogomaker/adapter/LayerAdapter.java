/*
 * Lists the stickers in the static StickerView.stickers collection as layer rows in reverse order,
 * so the last sticker in that list appears first. Each row shows the text of a TextSticker or the
 * drawable of a DrawableSticker, plus lock and visibility toggles. A toggle flips the flag on the
 * sticker in StickerView.stickers, rebuilds the reversed snapshot with updateList, refreshes every
 * row and invalidates the StickerView so the canvas redraws. The adapter works on its own copy, so
 * stickers added or removed elsewhere appear only after updateList and a notify call.
 */
package com.app.esportlogomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.R;
import com.example.xiapostickerview.DrawableSticker;
import com.example.xiapostickerview.Sticker;
import com.example.xiapostickerview.StickerView;
import com.example.xiapostickerview.TextSticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.ViewHolder> {

    private static final String TAG = "LayerAdapter";
    List<Sticker> stickers;
    StickerView stickerView;

    public LayerAdapter(StickerView stickerView) {
        // Copies and then reverses; only the copy is flipped, so the shared list keeps its
        // original order.
        stickers = new ArrayList<>(StickerView.stickers);
        Collections.reverse(stickers);
        this.stickerView = stickerView;
    }

    /**
     * Only replaces the snapshot; callers must follow with a notify call for the rows to change.
     */
    public void updateList() {
        stickers = new ArrayList<>(StickerView.stickers);
        Collections.reverse(stickers);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView image_view, lock, visible;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, Sticker sticker, int pos);
    }

    private OnRecyclerViewItemClickListener onItemClickListener;

    public void setOnItemClick(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public LayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        vh.nameText = itemView.findViewById(R.id.name_text);
        vh.image_view = itemView.findViewById(R.id.image_view);
        vh.lock = itemView.findViewById(R.id.lock);
        vh.visible = itemView.findViewById(R.id.visible);

        // Attach a click listener to the entire row view
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemClickListener must be set through setOnItemClick before a row is tapped,
                // because it is called without a null check.
                onItemClickListener.onItemClick(view, stickers.get(vh.getAdapterPosition()), vh.getAdapterPosition());
            }
        });

        vh.lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps a row back to the shared list: with 5 stickers, row 0 gives 5 - (0 + 1) =
                // 4, the last sticker, and row 4 gives index 0.
                int pos = StickerView.stickers.size() - (vh.getAdapterPosition() + 1);
                if (StickerView.stickers.get(pos).isLock()){
                    StickerView.stickers.get(pos).setLock(false);
                }else{
                    StickerView.stickers.get(pos).setLock(true);
                }
                // The snapshot holds the same sticker objects, so the new flag already shows
                // through it. Rebuilding also picks up stickers added or removed elsewhere, and
                // invalidate makes the StickerView redraw with the new lock state.
                updateList();
                notifyDataSetChanged();
                stickerView.invalidate();
            }
        });

        vh.visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same row-to-index mapping as the lock toggle, e.g. row 1 of 3 stickers is index
                // 3 - 2 = 1.
                int pos = StickerView.stickers.size() - (vh.getAdapterPosition() + 1);
                if (StickerView.stickers.get(pos).isVisible()){
                    StickerView.stickers.get(pos).setVisible(false);
                }else {
                    StickerView.stickers.get(pos).setVisible(true);
                }
                updateList();
                notifyDataSetChanged();
                // Redraw so a hidden or shown sticker changes on the canvas at once.
                stickerView.invalidate();
            }
        });

        return vh;
    }

    @Override
    public void onBindViewHolder(LayerAdapter.ViewHolder holder, final int position) {

        Sticker sticker = stickers.get(position);
        // Both views are hidden first so a recycled row does not keep the text or image of another
        // sticker type; a sticker of neither type shows neither.
        holder.nameText.setVisibility(View.GONE);
        holder.image_view.setVisibility(View.GONE);

        if (sticker.isLock()) {
            holder.lock.setImageResource(R.drawable.ic_baseline_lock_24);
        } else {
            holder.lock.setImageResource(R.drawable.ic_baseline_lock_open_24);
        }

        if (sticker.isVisible()) {
            holder.visible.setImageResource(R.drawable.ic_baseline_visibility_24);
        } else {
            holder.visible.setImageResource(R.drawable.ic_baseline_visibility_off_24);
        }


        if (sticker instanceof TextSticker) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(((TextSticker) sticker).getText());
        }
        if (sticker instanceof DrawableSticker) {
            holder.image_view.setVisibility(View.VISIBLE);
            holder.image_view.setImageDrawable(((DrawableSticker) sticker).getDrawable());
        }
    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
