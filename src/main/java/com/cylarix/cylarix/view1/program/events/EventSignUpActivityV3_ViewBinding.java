/*
 * Connects EventSignUpActivityV3's annotated view fields to the views in its layout through
 * ButterKnife, and clears them again on unbind. The base class binds the parent activity's views
 * first. This class then assigns each field by id and expected view class. After unbind, the
 * activity's view fields are null, so code running later must not read them.
 */
package com.cylarix.cylarix.view1.program.events;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class EventSignUpActivityV3_ViewBinding extends BaseCylarixActivity_ViewBinding {
  private com.cylarix.cylarix.view1.program.events.EventSignUpActivityV3 target;

  @UiThread
  public EventSignUpActivityV3_ViewBinding(com.cylarix.cylarix.view1.program.events.EventSignUpActivityV3 target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventSignUpActivityV3_ViewBinding(com.cylarix.cylarix.view1.program.events.EventSignUpActivityV3 target, View source) {
    // The base bindings are made first, so inherited fields such as the toolbar exist before these
    // are assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, so a layout
    // mismatch fails when binding rather than later on use.
    target.txtEventName = Utils.findRequiredViewAsType(source, R.id.txtEventName, "field 'txtEventName'", TextView.class);
    target.txtLocationName = Utils.findRequiredViewAsType(source, R.id.txtLocationName, "field 'txtLocationName'", TextView.class);
    target.txtLocationAddress = Utils.findRequiredViewAsType(source, R.id.txtLocationAddress, "field 'txtLocationAddress'", TextView.class);
    target.linearLayoutDescription = Utils.findRequiredViewAsType(source, R.id.linearLayoutDescription, "field 'linearLayoutDescription'", LinearLayout.class);
    target.webViewDescription = Utils.findRequiredViewAsType(source, R.id.webViewDescription, "field 'webViewDescription'", WebView.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.imgExpand, "field 'imgExpand'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    com.cylarix.cylarix.view1.program.events.EventSignUpActivityV3 target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEventName = null;
    target.txtLocationName = null;
    target.txtLocationAddress = null;
    target.linearLayoutDescription = null;
    target.webViewDescription = null;
    target.imgExpand = null;
    target.recyclerView = null;
    target.btnCancel = null;
    target.btnSave = null;

    // Base fields are released last, the reverse of the binding order.
    super.unbind();
  }
}
