/*
 * Binds the row layout view1_row_session to eleven child views plus its LinearLayout root: three
 * LinearLayout containers, two RelativeLayouts and six TextViews. Callers either inflate, which
 * builds the tree and forwards its root, or call bind on an existing tree. bind resolves the
 * children in a fixed order and either returns a holder whose references never change or throws,
 * naming the first id it could not find.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowSessionBinding implements ViewBinding {
  /**
   * This is the row's top-level view; bind takes it by cast, not by search, so it is always the
   * exact View that was passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMultipleSessionTitle;

  @NonNull
  public final LinearLayout linearLayoutBody;

  @NonNull
  public final LinearLayout linearLayoutScheduleAvailableBottom;

  @NonNull
  public final RelativeLayout relativeLayoutMultipleCheckTop;

  @NonNull
  public final RelativeLayout relativeLayoutScheduleCheckBottom;

  @NonNull
  public final TextView txtMultipleAvailableTop;

  @NonNull
  public final TextView txtMultipleSessionTitle;

  @NonNull
  public final TextView txtRow1;

  @NonNull
  public final TextView txtRow2;

  @NonNull
  public final TextView txtRow3;

  @NonNull
  public final TextView txtScheduleAvailableBottom;

  /**
   * The constructor takes the twelve references in the order bind resolves them, and being private
   * means each instance has passed bind's null checks.
   */
  private View1RowSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMultipleSessionTitle, @NonNull LinearLayout linearLayoutBody,
      @NonNull LinearLayout linearLayoutScheduleAvailableBottom,
      @NonNull RelativeLayout relativeLayoutMultipleCheckTop,
      @NonNull RelativeLayout relativeLayoutScheduleCheckBottom,
      @NonNull TextView txtMultipleAvailableTop, @NonNull TextView txtMultipleSessionTitle,
      @NonNull TextView txtRow1, @NonNull TextView txtRow2, @NonNull TextView txtRow3,
      @NonNull TextView txtScheduleAvailableBottom) {
    this.rootView = rootView;
    this.layoutMultipleSessionTitle = layoutMultipleSessionTitle;
    this.linearLayoutBody = linearLayoutBody;
    this.linearLayoutScheduleAvailableBottom = linearLayoutScheduleAvailableBottom;
    this.relativeLayoutMultipleCheckTop = relativeLayoutMultipleCheckTop;
    this.relativeLayoutScheduleCheckBottom = relativeLayoutScheduleCheckBottom;
    this.txtMultipleAvailableTop = txtMultipleAvailableTop;
    this.txtMultipleSessionTitle = txtMultipleSessionTitle;
    this.txtRow1 = txtRow1;
    this.txtRow2 = txtRow2;
    this.txtRow3 = txtRow3;
    this.txtScheduleAvailableBottom = txtScheduleAvailableBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // This form suits callers that add the row to a container themselves; the row comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here; attaching is a separate addView step so that bind
    // still receives the new row.
    View root = inflater.inflate(R.layout.view1_row_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which error appears: if txtRow1 and txtRow3 were both absent,
      // the block is left at txtRow1 and only that id is named, so supplying it can expose txtRow3
      // on the next run.
      id = R.id.layoutMultipleSessionTitle;
      LinearLayout layoutMultipleSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultipleSessionTitle == null) {
        break missingId;
      }

      id = R.id.linearLayoutBody;
      LinearLayout linearLayoutBody = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBody == null) {
        break missingId;
      }

      id = R.id.linearLayoutScheduleAvailableBottom;
      // Each search covers only views below rootView, so a view with this id elsewhere on screen
      // does not satisfy it.
      LinearLayout linearLayoutScheduleAvailableBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutScheduleAvailableBottom == null) {
        break missingId;
      }

      id = R.id.relativeLayoutMultipleCheckTop;
      RelativeLayout relativeLayoutMultipleCheckTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutMultipleCheckTop == null) {
        break missingId;
      }

      id = R.id.relativeLayoutScheduleCheckBottom;
      RelativeLayout relativeLayoutScheduleCheckBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutScheduleCheckBottom == null) {
        break missingId;
      }

      id = R.id.txtMultipleAvailableTop;
      TextView txtMultipleAvailableTop = ViewBindings.findChildViewById(rootView, id);
      if (txtMultipleAvailableTop == null) {
        break missingId;
      }

      id = R.id.txtMultipleSessionTitle;
      TextView txtMultipleSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMultipleSessionTitle == null) {
        break missingId;
      }

      id = R.id.txtRow1;
      TextView txtRow1 = ViewBindings.findChildViewById(rootView, id);
      if (txtRow1 == null) {
        break missingId;
      }

      id = R.id.txtRow2;
      TextView txtRow2 = ViewBindings.findChildViewById(rootView, id);
      if (txtRow2 == null) {
        break missingId;
      }

      id = R.id.txtRow3;
      TextView txtRow3 = ViewBindings.findChildViewById(rootView, id);
      if (txtRow3 == null) {
        break missingId;
      }

      id = R.id.txtScheduleAvailableBottom;
      TextView txtScheduleAvailableBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduleAvailableBottom == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned non-null; the cast then requires the
      // layout root to be a LinearLayout.
      return new View1RowSessionBinding((LinearLayout) rootView, layoutMultipleSessionTitle,
          linearLayoutBody, linearLayoutScheduleAvailableBottom, relativeLayoutMultipleCheckTop,
          relativeLayoutScheduleCheckBottom, txtMultipleAvailableTop, txtMultipleSessionTitle,
          txtRow1, txtRow2, txtRow3, txtScheduleAvailableBottom);
    }
    // The full resource name goes into the message, e.g. "com.ixreria.cylarix:id/txtRow2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
