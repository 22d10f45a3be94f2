package app.multiitem.model;

import androidx.annotation.NonNull;

import app.multiitem.touch.Action;

/**
 * getHolder returns this object, so item and holder are one instance. Nothing here assigns action,
 * so getAction stays null unless a subclass sets it.
 */
public abstract class AbstractItem<T extends AbstractItem>
        extends com.dawn.libmultiitem.adapter.holder.BaseViewHolderManager<T>
        implements Item {

    /**
     * 触发动作
     */
    protected Action action;

    @NonNull
    @Override
    public String describe() {
        return toString();
    }

    @Override
    public com.dawn.libmultiitem.adapter.holder.ViewHolderManager getHolder() {
        return this;
    }

    /**
     * 获取触发动作
     *
     * @see Action
     */
    public Action getAction() {
        return action;
    }

    /** The item's own layout (its holder is itself). */
    protected abstract int getLayoutId();

    @Override
    protected int getItemLayoutId() {
        return getLayoutId();
    }

    /**
     * Binds through the layout's data binding (null when the layout has none) and the item.
     */
    @Override
    public void onBindViewHolder(@NonNull com.dawn.libmultiitem.adapter.holder.BaseViewHolder holder, @NonNull T t) {
        onBindView(androidx.databinding.DataBindingUtil.getBinding(holder.itemView), t);
    }

    protected abstract void onBindView(androidx.databinding.ViewDataBinding binding, T item);
}
