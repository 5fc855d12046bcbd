/*
 * Holds one banner page view and exposes it typed as an ImageView for binding.
 */
package com.quateto.shenguanji.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        // The cast throws ClassCastException unless the view is an ImageView, which ImageAdapter
        // always supplies.
        this.imageView = (ImageView) view;
    }
}
