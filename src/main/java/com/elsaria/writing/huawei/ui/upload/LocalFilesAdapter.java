/*
 * Feeds a RecyclerView file browser. Position 0 is always a back-to-parent row, and every later
 * position is a file or folder entry. getItemViewType picks type 1 or 2 from the position, and
 * getLayoutId maps that type to a layout. bindData fills the row and reports taps through the
 * IndexedCallback with the same type number. selectItem marks one entry as the single selected
 * item.
 */
package com.elsaria.writing.huawei.ui.upload;

import android.view.View;
import android.widget.TextView;

import app.callback.IndexedCallback;
import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.LocalFile;

import java.util.List;

public class LocalFilesAdapter extends RvBaseAdapter<LocalFile> {

    /**
     * Null until setItemListener is called; taps before then are ignored.
     */
    private IndexedCallback<LocalFile> listener;

    public LocalFilesAdapter(List<LocalFile> data) {
        super(data);
    }

    @Override
    public void bindData(final VH holder, LocalFile localFile, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                // The type 1 row shows no data from its LocalFile, so the list's first element can
                // be a placeholder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onResult(position, datas.get(position), 1);
                        }
                    }
                });
                break;
            case 2:
                // The size check guards against a position past the end of datas.
                if (datas != null && datas.size() > position) {
                    LocalFile localFile1 = datas.get(position);
                    holder.setText(R.id.tv_name, localFile1.getName());
                    TextView view = (TextView) holder.getView(R.id.tv_name);
                    // Marks the name view selected, mirroring the entry's isSelect flag set by
                    // selectItem.
                    view.setSelected(localFile1.isSelect());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            if (listener != null) {
                                listener.onResult(position, datas.get(position), 2);
                            }
                        }
                    });
                }
                break;
        }
    }

    public void selectItem(int position) {
        if (datas != null && position < datas.size()) {
            // Clearing every flag first keeps at most one entry selected; for example selecting 3
            // after 1 leaves only entry 3 true. A position at or beyond the size changes no flags
            // but still refreshes the list.
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setSelect(false);
            }
            datas.get(position).setSelect(true);
        }
        notifyDataSetChanged();
    }

    public void setItemListener(IndexedCallback<LocalFile> listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int i) {
        switch (i) {
            case 1:
                return R.layout.layout_root_path;
            case 2:
                return R.layout.layout_file_path;
            default:
                // 0 is returned for any other type, which getItemViewType never produces.
                return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }
}
