/*
 * Subclasses supply a layout id and an init step. onCreateView inflates that layout, binds the
 * fields to it and only then runs initViews. onDestroyView releases the bindings, so bound fields
 * must not be used after the view is gone.
 */
package com.elsaria.libframe.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base for a page of sliding tabs: inflates getLayoutId(), binds it with ButterKnife and
 * then calls initViews().
 */
public abstract class SlideFragment extends BaseFragment {

    /**
     * Root of the inflated page; it stays assigned after onDestroyView.
     */
    protected View contentView;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a repeated onDestroyView does not unbind twice.
            unbinder = null;
        }
    }
}
