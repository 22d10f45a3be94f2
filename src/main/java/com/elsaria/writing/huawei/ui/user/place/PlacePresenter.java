/*
 * Reads the bundled place.txt asset on an IO thread, parses it with Gson into an AllPlaceDataBean,
 * and passes the result to the view's success method on the main thread. The presenter holds no
 * state of its own. It relies on getContext and getModel from its base class, so loadPlaces should
 * run only after those are set.
 */
package com.elsaria.writing.huawei.ui.user.place;

import android.util.Log;

import com.google.gson.Gson;
import com.elsaria.libframe.bean.AllPlaceDataBean;
import com.elsaria.libframe.mvpbase.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

public class PlacePresenter extends BasePresenter<PlaceView> {

    public void loadPlaces() {
        Flowable.create(new FlowableOnSubscribe<AllPlaceDataBean>() {
            @Override
            public void subscribe(FlowableEmitter<AllPlaceDataBean> emitter) throws Exception {

                // The asset is read into one buffer sized by available() and decoded as UTF-8
                // before Gson parses it.
                InputStream inputStream = getContext().getResources().getAssets().open("place.txt");
                byte[] mByte = new byte[inputStream.available()];
                inputStream.read(mByte);
                inputStream.close();
                String content = new String(mByte, "UTF-8");
                Log.e("----", content);

                AllPlaceDataBean placeDataBean = new Gson().fromJson(content, AllPlaceDataBean.class);

                emitter.onNext(placeDataBean);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AllPlaceDataBean>() {
            @Override
            public void accept(AllPlaceDataBean placeDataBean) throws Exception {
                // observeOn moves delivery to the main thread, so success can update widgets
                // directly.
                getModel().success(placeDataBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }
}
