/*
 * Fetches help data from WritingRepository and passes it to whichever NewHelpView is attached.
 * Each call first signals progress, and the request observer is given the view.
 */
package com.elsaria.writing.huawei.ui.user.help;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.HelpHotQListBean;
import com.elsaria.libframe.bean.HelpListBean;
import com.elsaria.libframe.mvpbase.BasePresenter;

public class NewHelpPresenter extends BasePresenter<NewHelpView> {

    public void searchHelp(String keywords) {
        getModel().showProgress();
        WritingRepository.getInstance().getHelpList(keywords, new BaseRequestObserver<HelpListBean>(getModel()) {
            @Override
            public void onNext(HelpListBean data) {

                // A reply without a data tree is dropped silently, so helpdata is never called
                // with a null tree.
                if (data != null && data.getData() != null){

                    getModel().helpdata(data.getData(), data.getMsg());
                }
            }
        });
    }

    public void loadHotHelp() {

        getModel().showProgress();
        WritingRepository.getInstance().getHelpHotQList(new BaseRequestObserver<HelpHotQListBean>(getModel()) {
            @Override
            public void onNext(HelpHotQListBean data) {

                // Empty hot lists are filtered here, and the views check for them again.
                if (data != null && data.getData() != null && data.getData().size() > 0) {

                    getModel().success(data);
                }
            }
        });
    }
}
