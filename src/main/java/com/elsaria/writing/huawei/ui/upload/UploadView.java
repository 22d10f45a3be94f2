/*
 * Contract between the upload screen and its presenter: content access, parsed file text and
 * folder listings.
 */
package com.elsaria.writing.huawei.ui.upload;

import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.entity.LocalFile;

import java.util.List;

public interface UploadView extends BaseView {
    String getContent();
    void onParseWordContent(String content);
    void onFilePaths(List<LocalFile> list);
}
