/*
 * Lists every font path from Constants.textFonts as a sample text row set in that font, and
 * reports the tapped row's asset path to the listener given in the constructor.
 */
package com.app.esportlogomaker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.R;
import com.app.esportlogomaker.utils.Constants;

public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.TextFontViewHolder> {

    Context context;
    OnTextFontSelectListener onTextFontSelectListener;
    String[] fonts;

    public TextFontsAdapter(Context context, OnTextFontSelectListener onTextFontSelectListener) {
        this.context = context;
        // The font list is read from a shared static array rather than passed in, so row order and
        // count follow that array.
        this.fonts = Constants.textFonts;
        this.onTextFontSelectListener = onTextFontSelectListener;
    }

    @NonNull
    @Override
    public TextFontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextFontViewHolder(LayoutInflater.from(context).inflate(R.layout.text_font_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextFontViewHolder holder, int position) {

        // Each entry is a path inside the assets folder. A Typeface is created from it on every
        // bind with no caching here, so scrolling recreates fonts for recycled rows.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        holder.text_font_view.setTypeface(typeFace);
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    class TextFontViewHolder extends RecyclerView.ViewHolder {

        TextView text_font_view;

        public TextFontViewHolder(@NonNull View itemView) {
            super(itemView);
            text_font_view = itemView.findViewById(R.id.text_font_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onTextFontSelectListener != null) {
                        // The listener gets the asset path itself rather than the position, so it
                        // can build the same Typeface directly.
                        onTextFontSelectListener.onTextFontSelect(fonts[getAdapterPosition()]);
                    }
                }
            });
        }
    }

    public interface OnTextFontSelectListener {
        void onTextFontSelect(String assetPath);
    }
}
