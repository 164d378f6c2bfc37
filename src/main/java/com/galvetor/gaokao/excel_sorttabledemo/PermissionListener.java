/*
 * Callbacks for granted results, with or without a list, and for denied results.
 */
package com.galvetor.gaokao.excel_sorttabledemo;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onGranted(List<String> grantedList);

    void onDenied(List<String> deniedList);
}
