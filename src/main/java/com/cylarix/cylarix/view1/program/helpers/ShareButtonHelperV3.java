/*
 * initShareButton shows the button and, on each tap, reads the program's name, banner URL,
 * progress percent and completed status, passing nulls where banner or progress is absent, to
 * share2. share2 builds the message from a string resource and appends the banner URL on its own
 * line when there is one. It then opens a chooser for an ACTION_SEND plain-text intent with the
 * name as subject.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.meritain.CylaRix.R;

/**
 * Shares a challenge (its name, progress and banner link) as plain text through the system
 * share sheet.
 */
public class ShareButtonHelperV3 {

    public static void initShareButton(V3Program program, ImageButton btnShare, Activity activity) {
        btnShare.setVisibility(View.VISIBLE);
        btnShare.setOnClickListener(view -> share2(activity,
                program.name,
                program.banner == null ? null : program.banner.url,
                program.progress == null ? null : program.progress.percent,
                program.getStatus() == V3Program.StatusEnum.Completed));
    }

    public static void share2(Context context, String name, String bannerUrl, Float percent, boolean completed) {
        String text;
        if (completed) {
            text = context.getString(R.string.share_challenge_completed, name);
        } else {
            // A null percent shows 0; otherwise Math.round gives the nearest whole number, so 66.5
            // becomes 67 and 66.4 becomes 66.
            int shownPercent = percent == null ? 0 : Math.round(percent);
            text = context.getString(R.string.share_challenge_progress, shownPercent, name);
        }
        if (bannerUrl != null && !bannerUrl.isEmpty()) {
            text = text + "\n" + bannerUrl;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_challenge_title));
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
