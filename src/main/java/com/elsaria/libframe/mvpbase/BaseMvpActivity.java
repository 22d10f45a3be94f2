package com.elsaria.libframe.mvpbase;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.base.EventBusHelper;

/**
 * Activity base of the MVP screens. onCreate shows the layout (from {@link ContentView}, else
 * {@link #getLayoutId()}), binds it with ButterKnife, creates the presenter and attaches this
 * activity to it as context and view, registers with EventBus when the screen has @Subscribe
 * methods, then runs initActivity and initWidget in that order.
 *
 * @param <V> the view type the presenter talks to (this activity implements it)
 * @param <P> the presenter; the bound is the raw BasePresenter so screens whose presenters are
 *            declared without a view type still fit
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {

    public P presenter;
    /** The display metrics, and their width and height in pixels, read in onCreate. */
    public DisplayMetrics metrics;
    public int width;
    public int height;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        int layoutId = 0;
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            layoutId = contentView.value();
        } else {
            layoutId = getLayoutId();
        }
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this, (V) this);
        }
        EventBusHelper.register(this, BaseMvpActivity.class);
        initActivity(savedInstanceState);
        initWidget();
    }

    /**
     * The layout of a screen without {@link ContentView}; 0 when the subclass sets none.
     */
    protected int getLayoutId() {
        return 0;
    }

    public abstract P initPresenter();

    /** Reads the intent and prepares state; runs before {@link #initWidget()}. */
    public abstract void initActivity(Bundle savedInstanceState);

    /** Sets up the views and starts the first loads. */
    public abstract void initWidget();

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume2();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (presenter != null) {
            presenter.onDestroy2();
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
