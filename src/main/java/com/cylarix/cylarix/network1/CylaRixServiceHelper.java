/*
 * Callback contract: screens receive an error result code and supply a snackbar anchor view.
 */
package com.cylarix.cylarix.network1;

import android.view.View;

public class CylaRixServiceHelper {
    public interface ServiceHelperUser {
        void onErrorResponse(int resultCode);

        View getSnackbarView();
    }
}
