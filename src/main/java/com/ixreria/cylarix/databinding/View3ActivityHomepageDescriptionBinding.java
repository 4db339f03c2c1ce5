/*
 * Binds the view3_activity_homepage_description layout, which has a LinearLayout root, to three
 * typed fields: a ComposeView, an ImageView and a WebView. inflate creates the layout and passes
 * the root to bind. bind checks each id in order and either returns a fully populated instance or
 * throws an exception naming the first id it could not find.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityHomepageDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeSettingsToolbar;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final WebView txtProgramDescription;

  /**
   * Only bind calls this, so callers never get an instance with an unresolved view.
   */
  private View3ActivityHomepageDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeSettingsToolbar, @NonNull ImageView imgLogo,
      @NonNull WebView txtProgramDescription) {
    this.rootView = rootView;
    this.composeSettingsToolbar = composeSettingsToolbar;
    this.imgLogo = imgLogo;
    this.txtProgramDescription = txtProgramDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityHomepageDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityHomepageDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view3_activity_homepage_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityHomepageDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go composeSettingsToolbar, imgLogo, txtProgramDescription. The first null breaks
    // here with id still set to that view's id, and the views already found are discarded.
    missingId: {
      id = R.id.composeSettingsToolbar;
      ComposeView composeSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtProgramDescription;
      // The lookup result is cast to WebView, so a view of another class under this id throws
      // ClassCastException instead of the missing-view exception.
      WebView txtProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all children were found.
      return new View3ActivityHomepageDescriptionBinding((LinearLayout) rootView,
          composeSettingsToolbar, imgLogo, txtProgramDescription);
    }
    // Resolves the failing id to its resource name for the message; an id without a name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
