package com.elsaria.libframe.image.view;

import com.elsaria.libframe.image.bean.ImageFolder;
import com.elsaria.libframe.mvpbase.BasePresenter;

import io.reactivex.disposables.a_2;
import io.reactivex.disposables.b_2;
import io.reactivex.e;
import io.reactivex.z.g;
import io.reactivex.z.o;

import java.util.List;

public class ImagesPresenter extends BasePresenter<ImagesView> {

    /**
     * onDestroy2 disposes this, so a query still running when the presenter is destroyed does not
     * deliver into a finished view.
     */
    private final a_2 disposables = new a_2();

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * The query reads the cursor inside the mapping step, so it runs when the chain is subscribed,
     * not when it is built. Every call starts a new query.
     */
    public void loadImages() {
        b_2 s = e.f(Boolean.TRUE)
                .g(new o<Boolean, List<ImageFolder>>() {
                    @Override
                    public List<ImageFolder> apply(Boolean aBoolean) throws Exception {
                        return ImageFolderLoader.queryFolders(getContext());
                    }
                })
                .s(io.reactivex.d0.a_2.b())
                .h(io.reactivex.y.b.a_2.a())
                .n(new g<List<ImageFolder>>() {
                    @Override
                    public void accept(List<ImageFolder> lstFolder) throws Exception {
                        // The view is reached through getModel() and receives the full folder
                        // list, the all-images folder first.
                        getModel().onLoadImages(lstFolder);
                    }
                });
        disposables.b(s);
    }
}
