/*
 * Input item that sets up its view by passing the root view's data binding to bindView on each
 * setup; the binding is null when the layout has none.
 */
package app.multiitem.model;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;

public abstract class DataBindingItem<T extends BaseItem> extends BaseItem<T> {

    @Override
    protected void initInputView(BaseViewHolder holder) {
        bindView(DataBindingUtil.getBinding(holder.itemView));
    }

    /**
     * @param binding 不要记住当前的对象保存，因为这个对象会被复用
     */
    protected abstract void bindView(ViewDataBinding binding);
}
