/*
 * Sends a bookmark add or remove request for a program's challenge id through the service. When
 * the response has a body, it posts a Bookmark_Added or Bookmark_Removed event on the default
 * EventBus. The two public methods differ only in the mode string, which is both sent in the
 * request body and compared afterwards to pick the event.
 */
package com.cylarix.cylarix.view4.bookmark;

import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.bookmark.BookmarkBody;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class BookmarkHelperJava {
    public static void addBookmark(V3Program program, CylaRixService v3ChallengesService) {
        addRemoveBookmark(program.challengeId, "Add", v3ChallengesService);
    }


    public static void removeBookmark(V3Program program, CylaRixService v3ChallengesService) {
        addRemoveBookmark(program.challengeId, "Remove", v3ChallengesService);
    }


    /**
     * mode must be exactly "Add" to produce Bookmark_Added; any other value, including "Remove",
     * yields Bookmark_Removed.
     */
    private static void addRemoveBookmark(String itemId, String mode, CylaRixService v3ChallengesService) {
        BookmarkBody body = new BookmarkBody(itemId, mode);

        Call<Object> call = v3ChallengesService.setBookmark(body);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A response without a body posts no event, and onFailure below is empty, so
                // callers hear nothing when the call fails.
                if (response.body() != null) {
                    try {
                        if (mode.equals("Add")) {
                            EventBus.getDefault().post(new BasicEvent(EventType.Bookmark_Added));
                        } else {
                            EventBus.getDefault().post(new BasicEvent(EventType.Bookmark_Removed));
                        }
                    } catch (Exception ex) {
                        Timber.d("Error:" + ex.getMessage());
                    }
                }
            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }
}
