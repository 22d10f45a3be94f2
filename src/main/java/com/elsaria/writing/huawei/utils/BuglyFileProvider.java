/*
 * Adds nothing to FileProvider; it serves files through content URIs exactly as the base class
 * does.
 */
package com.elsaria.writing.huawei.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
