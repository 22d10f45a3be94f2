/*
 * Item whose holder manager is passed in through the constructor instead of being the item itself,
 * so one manager instance can serve many items; describe returns Object's toString unless a
 * subclass overrides it.
 */
package app.multiitem.model;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;

public class SimpleItem implements Item {

    private com.dawn.libmultiitem.adapter.holder.ViewHolderManager<? extends SimpleItem, ? extends BaseViewHolder> holder;

    public SimpleItem(com.dawn.libmultiitem.adapter.holder.ViewHolderManager<? extends SimpleItem, ? extends BaseViewHolder> holder) {
        this.holder = holder;
    }

    @Override
    public com.dawn.libmultiitem.adapter.holder.ViewHolderManager getHolder() {
        return holder;
    }

    @Override
    public String describe() {
        return toString();
    }
}
