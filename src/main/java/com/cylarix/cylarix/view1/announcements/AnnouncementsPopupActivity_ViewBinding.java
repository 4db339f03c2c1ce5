/*
 * Binds the four view fields of AnnouncementsPopupActivity to views found under the window or a
 * given root, and clears them again on unbind. The base binding runs first in the constructor and
 * last in unbind.
 */
package com.cylarix.cylarix.view1.announcements;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class AnnouncementsPopupActivity_ViewBinding extends BaseCylarixActivity_ViewBinding {
    private AnnouncementsPopupActivity target;

    @UiThread
    public AnnouncementsPopupActivity_ViewBinding(AnnouncementsPopupActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnouncementsPopupActivity_ViewBinding(AnnouncementsPopupActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the ID is missing or the view is not of the stated type, and the
        // message names the field.
        target.btnZoom = Utils.findRequiredViewAsType(source, R.id.btnZoom, "field 'btnZoom'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, com.hbb20.R.id.image, "field 'image'", ImageView.class);
        target.btnGotIt = Utils.findRequiredViewAsType(source, R.id.btnGotIt, "field 'btnGotIt'", Button.class);
        target.btnRemindMe = Utils.findRequiredViewAsType(source, R.id.btnRemindMe, "field 'btnRemindMe'", Button.class);
    }

    @Override
    public void unbind() {
        AnnouncementsPopupActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnZoom = null;
        target.image = null;
        target.btnGotIt = null;
        target.btnRemindMe = null;

        super.unbind();
    }
}
