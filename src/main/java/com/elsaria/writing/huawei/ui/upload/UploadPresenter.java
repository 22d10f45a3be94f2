/*
 * Lists a folder's subfolders and Word files and extracts a chosen Word file's text off the main
 * thread, then requests topics for text the view supplies. scanDocuments and parseWordContent each
 * run their work on the io scheduler and hand the result to the view on the main thread. Both
 * register their subscriptions in the shared composite so that clearDisposables can cancel them
 * together. fetchTopics reads its text from the view with getContent and not from
 * parseWordContent, so the view must store the parsed text before a fetch.
 */
package com.elsaria.writing.huawei.ui.upload;

import android.text.TextUtils;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.entity.LocalFile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.observer.BaseRequestObserver;
import app.document.DocTextExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPresenter extends BasePresenter<UploadView> {
    /**
     * Holds the subscriptions made by scanDocuments and parseWordContent. Once clearDisposables
     * has disposed it, RxJava disposes anything added later at once, so no further results reach
     * the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // 扫描文档
    public void scanDocuments(File file){
        // A null folder, or one whose listFiles returns null or an empty array, gives an empty
        // list, and that list is still delivered to onFilePaths.
        Disposable disposable = Flowable.just(file).map(new Function<File, List<LocalFile>>() {
            @Override
            public List<LocalFile> apply(File newFile) throws Exception {
                List<LocalFile> files = new ArrayList<>();
                if (newFile != null){
                    File[] listFiles = newFile.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        for (File file1 : listFiles) {
                            // Subfolders get type 2 and are kept whatever their name; files get
                            // type 1 only when their suffix matches.
                            if(file1.isDirectory()){
                                LocalFile localFile = new LocalFile();
                                localFile.setType(2);
                                localFile.setFile(file1);
                                localFile.setName(file1.getName());
                                files.add(localFile);
                            }else {
                                String fileSuffix = getFileSuffix(file1.getName());
                                // The match is case-exact: report.docx and REPORT.DOCX pass, while
                                // report.Docx and notes.txt are skipped. A name with no dot, such
                                // as docx, comes back whole and is compared as if it were the
                                // suffix.
                                if (!TextUtils.isEmpty(fileSuffix) &&
                                        (fileSuffix.equals("doc") ||
                                                fileSuffix.equals("docx") ||
                                                fileSuffix.equals("DOC")||
                                                fileSuffix.equals("DOCX"))
                                ) {
                                    LocalFile localFile = new LocalFile();
                                    localFile.setType(1);
                                    localFile.setFile(file1);
                                    localFile.setName(file1.getName());
                                    files.add(localFile);
                                }
                            }
                        }
                    }
                }
                return files;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LocalFile>>() {
            @Override
            public void accept(List<LocalFile> localFiles) throws Exception {
                getModel().onFilePaths(localFiles);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        disposables.add(disposable);
    }

    //解析Word文档
    public void parseWordContent(LocalFile file){
        Disposable disposable = Flowable.just(file).map(new Function<LocalFile, String>() {
            @Override
            public String apply(LocalFile file) throws Exception {
                // The extractor receives both the File and its stored name. A newline is appended
                // to every result, so an empty extraction still yields a single newline.
                String result = DocTextExtractor.extractText(file.getFile(),file.getName());
                return result+"\n";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getModel().onParseWordContent(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getModel().onError(throwable);
            }
        });
        disposables.add(disposable);
    }

    //获取文件后缀
    private String getFileSuffix(String fileName){
        if(fileName != null && fileName.length() > 0){
            // 46 is the character code of '.', so the suffix is whatever follows the last dot:
            // report.final.docx gives docx.
            int mid = fileName.lastIndexOf(46);
            // A trailing dot, as in draft., fails the second test, and like a name with no dot the
            // whole name is returned; null or empty input is returned unchanged.
            if(mid > -1 && mid < fileName.length()-1){
                return fileName.substring(mid + 1);
            }
        }
        return fileName;
    }

    public void clearDisposables() {
        if (disposables != null) {
            // dispose cancels any scan or parse still running; clear afterwards removes the
            // now-disposed entries.
            disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * Shows progress, sends the view's current content, and reports the result through showMessage
     * with tag 1 and an empty message.
     */
    public void fetchTopics() {
        String content = getModel().getContent();
        getModel().showProgress();
        WritingRequests.fetchWriteByUpload(content,new BaseRequestObserver<TopicsWritingBean>(getModel()) {
            @Override
            public void onNext(TopicsWritingBean bean) {
                getModel().showMessage(1,bean,"");
            }

            @Override
            public void onCompleted() {
                // The base observer's onCompleted and onError run before the view's own callbacks
                // in both cases.
                super.onCompleted();
                getModel().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getModel().onError(e);
            }
        });
    }
}
