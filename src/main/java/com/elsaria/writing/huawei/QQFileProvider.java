/*
 * Empty AndroidX FileProvider subclass; all file-sharing behavior comes from FileProvider.
 */
package com.elsaria.writing.huawei;

import androidx.core.content.FileProvider;

public class QQFileProvider extends FileProvider {
}
