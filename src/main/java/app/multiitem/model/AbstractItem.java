package app.multiitem.model;

import androidx.annotation.NonNull;

import app.multiitem.touch.Action;

/**
 * getHolder returns this object, so item and holder are one instance. Nothing here assigns action,
 * so getAction stays null unless a subclass sets it.
 */
public abstract class AbstractItem<T extends AbstractItem>
        extends com.dawn.libmultiitem.adapter.holder.b_2<T>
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
    public com.dawn.libmultiitem.adapter.holder.d getHolder() {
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
}
