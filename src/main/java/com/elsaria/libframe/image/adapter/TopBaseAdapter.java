/*
 * Shows the picker's image folders as rows with cover, name and image count, and keeps one folder
 * checked. A tap walks the base adapter's datas to uncheck all but the tapped folder, redraws
 * every row so the check mark moves, then tells the listener if one is set. The listener field is
 * read at tap time, so it can be set after the rows are bound.
 */
package com.elsaria.libframe.image.adapter;

import android.view.View;
import android.widget.ImageView;

import app.callback.IndexedCallback;

import com.bumptech.glide.Glide;
import com.elsaria.libframe.R;
import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.image.bean.ImageFolder;
import com.elsaria.libframe.image.bean.ImageItem;

import java.util.List;

/**
 * The image folders in the picker's drop-down: cover, name and count; a tap checks that folder
 * and reports it as onResult(position, folder, position).
 */
public class TopBaseAdapter extends RvBaseAdapter<ImageFolder> {

    private IndexedCallback<ImageFolder> listener;

    public TopBaseAdapter(List<ImageFolder> folders) {
        super(folders);
    }

    public void setOnItemClickListener(IndexedCallback<ImageFolder> listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_image_folder;
    }

    @Override
    public void onBind(VH holder, final ImageFolder folder, final int position) {
        holder.setText(R.id.tv_folder_name, folder.getName());
        // The suffix follows the number with no space, so a folder of 12 images shows "12张".
        holder.setText(R.id.tv_folder_count, folder.getImages().size() + "张");
        ImageView cover = holder.getView(R.id.iv_folder_cover);
        ImageItem first = folder.getCover();
        // An empty folder has no cover. Clearing the drawable keeps a recycled row from still
        // showing another folder's image.
        if (first != null) {
            Glide.with(cover.getContext()).load(first.getPath()).into(cover);
        } else {
            cover.setImageDrawable(null);
        }
        holder.getView(R.id.iv_folder_checked).setVisibility(folder.isChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ImageFolder f : datas) {
                    // Compares by identity, so only the tapped object ends up checked even when
                    // two folders share a name.
                    f.setChecked(f == folder);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onResult(position, folder, position);
                }
            }
        });
    }
}
