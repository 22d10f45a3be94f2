/*
 * Click listener that looks up the clicked view's holder through ViewHolderUtil and passes it to
 * onItemClick; clicks on views without a tagged holder are dropped.
 */
package app.multiitem.touch;

import android.view.View;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;

public abstract class ItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        BaseViewHolder holder = ViewHolderUtil.findHolder(v);
        if (holder == null) {
            return;
        }

        onItemClick(holder);
    }

    public abstract void onItemClick(BaseViewHolder holder);
}
