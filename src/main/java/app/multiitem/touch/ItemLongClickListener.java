/*
 * Long-click counterpart of the click listener: it resolves the holder through ViewHolderUtil and
 * reports the press as consumed only when a holder was found and onItemLongClick ran.
 */
package app.multiitem.touch;

import android.view.View;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;

public abstract class ItemLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        BaseViewHolder holder = ViewHolderUtil.findHolder(v);
        if (holder == null) {
            return false;
        }

        onItemLongClick(holder);
        return true;
    }

    protected abstract void onItemLongClick(BaseViewHolder holder);
}
