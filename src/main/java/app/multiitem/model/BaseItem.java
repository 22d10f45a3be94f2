package app.multiitem.model;

import androidx.annotation.NonNull;

/**
 * getHolder returns this object, so the item and its holder are the same instance.
 */
public abstract class BaseItem<T extends BaseItem>
        extends com.dawn.libmultiitem.adapter.holder.c<T>
        implements ItemWithBase {

    @NonNull
    @Override
    public String describe() {
        return toString();
    }

    @Override
    public com.dawn.libmultiitem.adapter.holder.c getHolder() {
        return this;
    }
}
