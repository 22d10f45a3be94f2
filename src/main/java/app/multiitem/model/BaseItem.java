package app.multiitem.model;

import androidx.annotation.NonNull;

/**
 * getHolder returns this object, so the item and its holder are the same instance.
 */
public abstract class BaseItem<T extends BaseItem>
        extends com.dawn.libmultiitem.adapter.holder.InputHolderManager<T>
        implements ItemWithBase {

    @NonNull
    @Override
    public String describe() {
        return toString();
    }

    @Override
    public com.dawn.libmultiitem.adapter.holder.InputHolderManager getHolder() {
        return this;
    }

    /** The item's own layout (its holder is itself). */
    protected abstract int getLayoutId();

    @Override
    protected int getItemLayoutId() {
        return getLayoutId();
    }

    /** What the item holds: its text or value. */
    public abstract Object getContent();
}
