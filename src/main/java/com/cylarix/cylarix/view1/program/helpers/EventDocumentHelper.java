/*
 * Downloads an event document from the service and writes it into the activity's external files
 * directory on a background task, then opens it. PNG, JPG and JPEG files go to EventImageViewer,
 * files with a MIME type go to a share chooser, and files with no MIME type get a dialog that
 * points the user to the web. The download button is restyled with its last argument false before
 * the request and true once the request answers or fails. A write error also shows the web dialog.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.view1.ButtonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class EventDocumentHelper {

    /**
     * s3FileName selects the file on the server, and displayName is sent along with it.
     * displayName is also the file name on disk and the name the file type is judged by.
     */
    public static void downloadForm(final Activity activity,
                                    final Button btnDownloadForm,
                                    final CylaRixService service,
                                    String s3FileName,
                                    final String displayName
                                    ) {
        ButtonHelper.styleButton(btnDownloadForm, ButtonHelper.ButtonType.GreyBackground, false);
        Call<ResponseBody> call = service.getEventFile(s3FileName, displayName);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<ResponseBody>(call) {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                ButtonHelper.styleButton(btnDownloadForm, ButtonHelper.ButtonType.GreyBackground, true);

                // Retrofit leaves body() null for unsuccessful responses, so an error status ends
                // here silently, with the button restored and no dialog.
                if (response.body() == null) {
                    return;
                }

                Timber.d("Server contacted and has file");
                // Streaming the body to disk reads from the network, so it runs off the main
                // thread. Code that needs the UI thread is posted back from inside
                // writeResponseBodyToDisk.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        boolean writtenToDisk = writeResponseBodyToDisk(activity, response.body(), displayName);
                        Timber.d("File download was a success? " + writtenToDisk);
                        return null;
                    }
                }.execute();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ButtonHelper.styleButton(btnDownloadForm, ButtonHelper.ButtonType.GreyBackground, true);
            }
        });
    }

    /**
     * Returns true once the file is written and a handler has been chosen. It returns false if the
     * name escapes the base folder, if the copy fails, or if an IOException comes from the
     * canonical-path check or from closing a stream.
     */
    private static boolean writeResponseBodyToDisk(Activity activity, ResponseBody body, String filename) {
        try {
            String basePath = String.valueOf(activity.getExternalFilesDir(null));
            String filepath = basePath + File.separator + filename;
            File file = new File(filepath);
            // Rejects names such as "../x.pdf" whose canonical path leaves the base folder, before
            // any file is created.
            if (!isInsideDirectory(new File(basePath), file)) {
                Timber.d("File name resolves outside the download folder");
                return false;
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read() returns -1, so the whole body is never
                // held in memory at once.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                // The authority must match a FileProvider that the app declares with a path
                // covering this folder; otherwise getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(activity, "com.meritain.CylaRix.easyphotopicker.fileprovider", file);

                final String mimeType = getMimeType(filename);

                Timber.d("Mime Type: " + mimeType);

                if (filename.toLowerCase().endsWith("png") || filename.toLowerCase().endsWith("jpg") || filename.toLowerCase().endsWith("jpeg")) {

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            handleImageFile(activity, filepath);
                        }
                    });

                } else if (showOpenInWeb(mimeType)) {

                    // Reached when getMimeType gave null or blank, for example an extension that
                    // MimeTypeMap does not know.
                    handleUnsupportedFile(activity, filename);

                } else {

                    handleNonImageFile(activity, filename, uri, mimeType);

                }

                return true;
            } catch (IOException e) {
                Timber.e(e, "Failed to write downloaded file");
                // The partial file is deleted only when the output stream was opened, so nothing
                // is removed if opening the file itself failed; a failed delete is only logged.
                if (outputStream != null && file.exists() && !file.delete()) {
                    Timber.d("Could not remove partial file");
                }
                handleUnsupportedFile(activity, filename);
                return false;
            } finally {
                // An IOException thrown by either close() replaces the inner return value and is
                // caught by the outer catch, which returns false even after a complete write.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The separator is
     * appended so that a base of "/a/files" does not match "/a/files2/x".
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
    }

    /**
     * Passes the absolute path, which the viewer reads back from EXTRA_IMAGE_FILEPATH.
     */
    private static void handleImageFile(Activity activity, String filepath) {
        Intent intent = new Intent(activity, EventImageViewer.class);
        intent.putExtra(EventImageViewer.EXTRA_IMAGE_FILEPATH, filepath);

        // create intent to view image
        activity.startActivity(intent);

    }

    /**
     * Sends the FileProvider content URI with the MIME type through a chooser whose title is
     * formatted with the file name.
     */
    private static void handleNonImageFile(Activity activity, String filename, Uri uri, String mimeType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(mimeType);

        activity.startActivity(Intent.createChooser(intent,
                activity.getString(R.string.event_document_open_with, filename)));
    }

    /**
     * Posts to the UI thread because it is called from the background write task. The OK button
     * only dismisses the dialog.
     */
    private static void handleUnsupportedFile(Activity activity, String filename) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage(activity.getString(R.string.event_document_use_web));
                builder.setPositiveButton(activity.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * MimeTypeMap returns null for unknown extensions, and getMimeType returns "" if the lookup
     * threw, so both count as no type.
     */
    private static boolean showOpenInWeb(String mimeType) {
        return mimeType == null || mimeType.trim().length() == 0;
    }

    private static String getMimeType(String filename) {
        if (filename.toLowerCase().endsWith("gif")
                || filename.toLowerCase().endsWith("jpeg")
                || filename.toLowerCase().endsWith("jpg")
                || filename.toLowerCase().endsWith("png")) {
            return "image/*";
        }
        if (filename.toLowerCase().endsWith("pdf")) {
            return "application/pdf";
        }
        String mimeType = "";
        try {
            String fileExt = filename.substring(filename.lastIndexOf(".") + 1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(fileExt);
            Timber.d("Mime Type: " + mimeType);
        } catch (Exception e) {
            Timber.d("Mime Type: error getting mime type");
        }
        return mimeType;
    }
}
