/*
 * Binds the news-flash list screen, whose ComposeView, three LinearLayouts, ImageView and two
 * RecyclerViews become typed fields. The inflate overloads build the tree from
 * R.layout.view1_activity_news_flash_list and pass its top view to bind, which may also be used on
 * its own. bind looks up seven ids in a fixed order. It either returns an instance holding all of
 * them or throws with the name of the first missing id, so no field of a built instance is null.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1ActivityNewsFlashListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like any other view. Nothing in this class sets its content.
   */
  @NonNull
  public final ComposeView composeSettingsToolbar;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final ImageView imageViewNoAnnouncements;

  @NonNull
  public final LinearLayout linearLayoutNewsFlash;

  @NonNull
  public final LinearLayout linearLayoutNoAnnouncements;

  @NonNull
  public final RecyclerView recyclerViewAnnouncements;

  @NonNull
  public final RecyclerView recyclerViewNewsFlash;

  /**
   * Private and only stores references; bind has already found every argument before calling it.
   */
  private View1ActivityNewsFlashListBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeSettingsToolbar, @NonNull LinearLayout contentLinearLayout,
      @NonNull ImageView imageViewNoAnnouncements, @NonNull LinearLayout linearLayoutNewsFlash,
      @NonNull LinearLayout linearLayoutNoAnnouncements,
      @NonNull RecyclerView recyclerViewAnnouncements,
      @NonNull RecyclerView recyclerViewNewsFlash) {
    this.rootView = rootView;
    this.composeSettingsToolbar = composeSettingsToolbar;
    this.contentLinearLayout = contentLinearLayout;
    this.imageViewNoAnnouncements = imageViewNoAnnouncements;
    this.linearLayoutNewsFlash = linearLayoutNewsFlash;
    this.linearLayoutNoAnnouncements = linearLayoutNoAnnouncements;
    this.recyclerViewAnnouncements = recyclerViewAnnouncements;
    this.recyclerViewNewsFlash = recyclerViewNewsFlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1ActivityNewsFlashListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1ActivityNewsFlashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's top view, while parent still supplies layout
    // params. Attaching, when requested, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view1_activity_news_flash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the tree after any attach, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static View1ActivityNewsFlashListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw. If recyclerViewAnnouncements is
    // missing, id holds R.id.recyclerViewAnnouncements, and recyclerViewNewsFlash is not searched.
    missingId: {
      id = R.id.composeSettingsToolbar;
      // The search covers only views below rootView. A rootView that is not a ViewGroup makes this
      // first lookup return null, so the throw names composeSettingsToolbar.
      ComposeView composeSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.imageViewNoAnnouncements;
      ImageView imageViewNoAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoAnnouncements == null) {
        break missingId;
      }

      id = R.id.linearLayoutNewsFlash;
      LinearLayout linearLayoutNewsFlash = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNewsFlash == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoAnnouncements;
      LinearLayout linearLayoutNoAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNoAnnouncements == null) {
        break missingId;
      }

      id = R.id.recyclerViewAnnouncements;
      // Assigned as RecyclerView, so a view of another class carrying this id throws
      // ClassCastException rather than returning null.
      RecyclerView recyclerViewAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAnnouncements == null) {
        break missingId;
      }

      id = R.id.recyclerViewNewsFlash;
      RecyclerView recyclerViewNewsFlash = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewsFlash == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws after all seven lookups have passed.
      return new View1ActivityNewsFlashListBinding((LinearLayout) rootView, composeSettingsToolbar,
          contentLinearLayout, imageViewNoAnnouncements, linearLayoutNewsFlash,
          linearLayoutNoAnnouncements, recyclerViewAnnouncements, recyclerViewNewsFlash);
    }
    // getResourceName turns the id into package:id/entry, for example
    // com.ixreria.cylarix:id/recyclerViewNewsFlash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
