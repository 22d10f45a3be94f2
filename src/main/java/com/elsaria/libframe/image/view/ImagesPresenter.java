/*
 * Loads the grouped image folders off the main thread and hands them to the view. loadImages runs
 * ImageFolderLoader.queryFolders on an RxJava IO thread, switches to the Android main thread and
 * passes the result to getModel().onLoadImages. Each subscription is kept in a CompositeDisposable
 * that onDestroy2 disposes, so no result is delivered after teardown.
 */
package com.elsaria.libframe.image.view;

import com.elsaria.libframe.image.bean.ImageFolder;
import com.elsaria.libframe.mvpbase.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ImagesPresenter extends BasePresenter<ImagesView> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void loadImages() {
        // Flowable.just only triggers the single query; a failure is printed as a stack trace and
        // the view receives nothing.
        Disposable s = Flowable.just(Boolean.TRUE)
                .map(new Function<Boolean, List<ImageFolder>>() {
                    @Override
                    public List<ImageFolder> apply(Boolean aBoolean) throws Exception {
                        return ImageFolderLoader.queryFolders(getContext());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ImageFolder>>() {
                    @Override
                    public void accept(List<ImageFolder> lstFolder) throws Exception {
                        getModel().onLoadImages(lstFolder);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        // Once disposed, a CompositeDisposable disposes anything added later, so loads started
        // after onDestroy2 never deliver.
        disposables.add(s);
    }
}
