/*
 * Shows the picker grid. getItemCount adds one slot ahead of the images, getItemViewType gives
 * that slot the camera layout, and onBindViewHolder maps adapter position p to image p - 1 of
 * datas. Every cell is forced to a square of columnWidth when created, and images load through
 * Glide, center-cropped to that size. The listener field is read when a cell is tapped, so it can
 * be set after binding.
 */
package com.elsaria.libframe.image.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.callback.IndexedCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elsaria.libframe.R;
import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.image.bean.ImageItem;

import java.util.ArrayList;

/**
 * Grid of the picker: position 0 is the camera cell, then one square cell per image. A tap is
 * reported as onResult(position, image, position), with a null image for the camera cell.
 */
public class ImagesAdapter extends RvBaseAdapter<ImageItem> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    private final Context context;
    private final int columnWidth;
    private IndexedCallback<ImageItem> listener;

    public ImagesAdapter(Context context, int columnWidth) {
        super(new ArrayList<ImageItem>());
        this.context = context;
        this.columnWidth = columnWidth;
    }

    public void setOnItemClickListener(IndexedCallback<ImageItem> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the camera cell, so 10 images give a grid of 11 items.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == TYPE_CAMERA ? R.layout.item_image_camera : R.layout.item_image_grid;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = super.onCreateViewHolder(parent, viewType);
        // Overrides the inflated layout's own size on both axes, so a columnWidth of 240 makes
        // every cell, camera included, 240 by 240 pixels.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = columnWidth;
        params.height = columnWidth;
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // Position 0 is the camera cell and gets no image; position 3 shows datas.get(2).
        final ImageItem item = position == 0 ? null : datas.get(position - 1);
        if (item != null) {
            ImageView image = holder.getView(R.id.iv_image);
            Glide.with(context).load(item.getPath())
                    .apply(new RequestOptions().centerCrop().override(columnWidth, columnWidth))
                    .into(image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The camera cell reports a null item, so a listener can tell it apart by the
                    // item or by position 0.
                    listener.onResult(position, item, position);
                }
            }
        });
    }
}
