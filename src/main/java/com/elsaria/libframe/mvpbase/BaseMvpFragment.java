/*
 * Fragment base that creates its presenter in onCreate and attaches itself as that presenter's
 * view, then builds the layout through createView, binds ButterKnife fields and calls initViews.
 * Clicks reach widgetClick through onClick, and lifecycle steps are forwarded to the presenter:
 * onResume2 on resume, then onDestroy2 followed by detachView on destroy. The presenter is used in
 * onResume and onDestroy without a null check, so createPresenter must not return null.
 */
package com.elsaria.libframe.mvpbase;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elsaria.libframe.base.BaseFragment;

public abstract class BaseMvpFragment<V extends BaseView, T extends BasePresenter<V>> extends BaseFragment implements View.OnClickListener {

    public WindowManager windowManager;
    public View contentView;
    public DisplayMetrics displayMetrics;
    public T presenter;
    /**
     * ViewBinder解绑对象
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The cast assumes the concrete fragment implements V; the presenter keeps it only through
        // a weak reference.
        presenter.attach(getContext(), (V) this);
        windowManager = getActivity().getWindowManager();
        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the default display's pixel size and density, for subclasses
        // to read.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int w = displayMetrics.widthPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = createView(inflater, container, savedInstanceState);
        // Binding follows createView so annotated fields resolve against contentView; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        // Runs after binding, so bound fields are already set inside initViews.
        initViews();
        return contentView;
    }

    public abstract View createView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState);

    public abstract T createPresenter();

    public abstract void initViews();

    public void showMessage(int viewType, Object obj, String msg) {

    }

    /**
     * No progress indicator by default; fragments that show one override this.
     */
    public void showProgress() {

    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public abstract void widgetClick(View v);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hook runs before detachView, so it still sees the attached context and view.
        presenter.onDestroy2();
        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated onDestroyView does not unbind again; the next onCreateView
            // binds afresh.
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        // The presenter hook runs before the superclass onResume.
        presenter.onResume2();
        super.onResume();
    }
}
