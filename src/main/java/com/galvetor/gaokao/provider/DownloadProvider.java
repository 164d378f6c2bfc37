/*
 * Inherits all its behavior from the support library's FileProvider and adds no members.
 */
package com.galvetor.gaokao.provider;

import android.support.v4.content.FileProvider;

public class DownloadProvider extends FileProvider {

}
