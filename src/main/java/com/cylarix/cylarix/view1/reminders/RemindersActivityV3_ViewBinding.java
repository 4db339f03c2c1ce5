/*
 * Connects the reminder settings screen's views to fields on RemindersActivityV3 and releases them
 * again. The one-argument constructor uses the window's decor view as the lookup root. The
 * two-argument constructor first lets the base binding fill inherited fields, then finds each view
 * by id and type. There are two parallel groups, push and text. Each has a switch, a content
 * layout, day, intensity and time rows, a time zone label, a wrapped time picker and seven day
 * labels. The text group also has a unit field. A loading animation and a test notification
 * section complete the set. unbind nulls every one of them, then delegates to the base.
 */
package com.cylarix.cylarix.view1.reminders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class RemindersActivityV3_ViewBinding extends BaseCylarixActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private RemindersActivityV3 target;

  public RemindersActivityV3_ViewBinding(RemindersActivityV3 target) {
    // The decor view spans the whole window, so every id in the activity's content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public RemindersActivityV3_ViewBinding(RemindersActivityV3 target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's own lookups
    // start.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.txtIntensityLayoutPush = Utils.findRequiredViewAsType(source, R.id.txtIntensityLayoutPush, "field 'txtIntensityLayoutPush'", TextInputLayout.class);
    target.txtIntensityPush = Utils.findRequiredViewAsType(source, R.id.txtIntensityPush, "field 'txtIntensityPush'", TextInputEditText.class);
    // The unit field and its layout exist only for text reminders; the push group binds no unit
    // views.
    target.txtUnitLayoutText = Utils.findRequiredViewAsType(source, R.id.txtUnitLayoutText, "field 'txtUnitLayoutText'", TextInputLayout.class);
    target.txtUnitText = Utils.findRequiredViewAsType(source, R.id.txtUnitText, "field 'txtUnitText'", TextInputEditText.class);
    target.layoutUnitsText = Utils.findRequiredViewAsType(source, R.id.layoutUnitsText, "field 'layoutUnitsText'", LinearLayout.class);
    target.txtIntensityLayoutText = Utils.findRequiredViewAsType(source, R.id.txtIntensityLayoutText, "field 'txtIntensityLayoutText'", TextInputLayout.class);
    target.txtIntensityText = Utils.findRequiredViewAsType(source, R.id.txtIntensityText, "field 'txtIntensityText'", TextInputEditText.class);
    // The push group starts here: its switch, content layout, and the day, intensity and time
    // rows.
    target.switchPushNotifications = Utils.findRequiredViewAsType(source, R.id.switchPushNotifications, "field 'switchPushNotifications'", SwitchCompat.class);
    target.layoutPushNotificationsContent = Utils.findRequiredViewAsType(source, R.id.layoutPushNotificationsContent, "field 'layoutPushNotificationsContent'", LinearLayout.class);
    target.layoutDaysPush = Utils.findRequiredViewAsType(source, R.id.layoutDaysPush, "field 'layoutDaysPush'", LinearLayout.class);
    target.layoutIntensityPush = Utils.findRequiredViewAsType(source, R.id.layoutIntensityPush, "field 'layoutIntensityPush'", LinearLayout.class);
    target.layoutTimePush = Utils.findRequiredViewAsType(source, R.id.layoutTimePush, "field 'layoutTimePush'", LinearLayout.class);
    // txtTimeZone1 is bound among the push views, and txtTimeZone2 among the text views.
    target.txtTimeZone1 = Utils.findRequiredViewAsType(source, R.id.txtTimeZone1, "field 'txtTimeZone1'", TextView.class);
    target.txtTimePickerWrapperPush = Utils.findRequiredViewAsType(source, R.id.txtTimePickerWrapperPush, "field 'txtTimePickerWrapperPush'", TextInputLayout.class);
    // Time pickers are plain EditText inside TextInputLayout wrappers, while the intensity and
    // unit inputs use TextInputEditText.
    target.txtTimePickerPush = Utils.findRequiredViewAsType(source, R.id.txtTimePickerPush, "field 'txtTimePickerPush'", EditText.class);
    // The text group mirrors the push group in the same order, from switch down to time picker.
    target.switchTextReminders = Utils.findRequiredViewAsType(source, R.id.switchTextReminders, "field 'switchTextReminders'", SwitchCompat.class);
    target.layoutTextNotificationsContent = Utils.findRequiredViewAsType(source, R.id.layoutTextNotificationsContent, "field 'layoutTextNotificationsContent'", LinearLayout.class);
    target.layoutDaysText = Utils.findRequiredViewAsType(source, R.id.layoutDaysText, "field 'layoutDaysText'", LinearLayout.class);
    target.layoutIntensityText = Utils.findRequiredViewAsType(source, R.id.layoutIntensityText, "field 'layoutIntensityText'", LinearLayout.class);
    target.layoutTimeText = Utils.findRequiredViewAsType(source, R.id.layoutTimeText, "field 'layoutTimeText'", LinearLayout.class);
    target.txtTimeZone2 = Utils.findRequiredViewAsType(source, R.id.txtTimeZone2, "field 'txtTimeZone2'", TextView.class);
    target.txtTimePickerWrapperText = Utils.findRequiredViewAsType(source, R.id.txtTimePickerWrapperText, "field 'txtTimePickerWrapperText'", TextInputLayout.class);
    target.txtTimePickerText = Utils.findRequiredViewAsType(source, R.id.txtTimePickerText, "field 'txtTimePickerText'", EditText.class);
    // Fourteen day labels follow, Sunday through Saturday for push and then for text; each id is
    // bound once, so lookup order does not affect the result.
    target.txtSundayPush = Utils.findRequiredViewAsType(source, R.id.txtSundayPush, "field 'txtSundayPush'", TextView.class);
    target.txtMondayPush = Utils.findRequiredViewAsType(source, R.id.txtMondayPush, "field 'txtMondayPush'", TextView.class);
    target.txtTuesdayPush = Utils.findRequiredViewAsType(source, R.id.txtTuesdayPush, "field 'txtTuesdayPush'", TextView.class);
    target.txtWednesdayPush = Utils.findRequiredViewAsType(source, R.id.txtWednesdayPush, "field 'txtWednesdayPush'", TextView.class);
    target.txtThursdayPush = Utils.findRequiredViewAsType(source, R.id.txtThursdayPush, "field 'txtThursdayPush'", TextView.class);
    target.txtFridayPush = Utils.findRequiredViewAsType(source, R.id.txtFridayPush, "field 'txtFridayPush'", TextView.class);
    target.txtSaturdayPush = Utils.findRequiredViewAsType(source, R.id.txtSaturdayPush, "field 'txtSaturdayPush'", TextView.class);
    target.txtSundayText = Utils.findRequiredViewAsType(source, R.id.txtSundayText, "field 'txtSundayText'", TextView.class);
    target.txtMondayText = Utils.findRequiredViewAsType(source, R.id.txtMondayText, "field 'txtMondayText'", TextView.class);
    target.txtTuesdayText = Utils.findRequiredViewAsType(source, R.id.txtTuesdayText, "field 'txtTuesdayText'", TextView.class);
    target.txtWednesdayText = Utils.findRequiredViewAsType(source, R.id.txtWednesdayText, "field 'txtWednesdayText'", TextView.class);
    target.txtThursdayText = Utils.findRequiredViewAsType(source, R.id.txtThursdayText, "field 'txtThursdayText'", TextView.class);
    target.txtFridayText = Utils.findRequiredViewAsType(source, R.id.txtFridayText, "field 'txtFridayText'", TextView.class);
    target.txtSaturdayText = Utils.findRequiredViewAsType(source, R.id.txtSaturdayText, "field 'txtSaturdayText'", TextView.class);
    // The loading indicator is a Lottie animation view rather than a platform progress bar.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", LottieAnimationView.class);
    // The test notification section consists of its layout, a wrapped date picker and a trigger
    // button.
    target.testNotificationLayout = Utils.findRequiredViewAsType(source, R.id.testNotificationLayout, "field 'testNotificationLayout'", LinearLayout.class);
    target.txtNotificationDatePickerWrapper = Utils.findRequiredViewAsType(source, R.id.txtNotificationDatePickerWrapper, "field 'txtNotificationDatePickerWrapper'", TextInputLayout.class);
    target.txtNotificationDatePicker = Utils.findRequiredViewAsType(source, R.id.txtNotificationDatePicker, "field 'txtNotificationDatePicker'", EditText.class);
    target.btnTestNotification = Utils.findRequiredViewAsType(source, R.id.btnTestNotification, "field 'btnTestNotification'", Button.class);
  }

  @Override
  public void unbind() {
    RemindersActivityV3 target = this.target;
    // Calling unbind a second time throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, which work through the local copy.
    this.target = null;

    // Every field assigned in the constructor is nulled below, so the activity keeps no view
    // references after unbind; a field added to one list must be added to the other.
    target.txtIntensityLayoutPush = null;
    target.txtIntensityPush = null;
    target.txtUnitLayoutText = null;
    target.txtUnitText = null;
    target.layoutUnitsText = null;
    target.txtIntensityLayoutText = null;
    target.txtIntensityText = null;
    target.switchPushNotifications = null;
    target.layoutPushNotificationsContent = null;
    target.layoutDaysPush = null;
    target.layoutIntensityPush = null;
    target.layoutTimePush = null;
    target.txtTimeZone1 = null;
    target.txtTimePickerWrapperPush = null;
    target.txtTimePickerPush = null;
    target.switchTextReminders = null;
    target.layoutTextNotificationsContent = null;
    target.layoutDaysText = null;
    target.layoutIntensityText = null;
    target.layoutTimeText = null;
    target.txtTimeZone2 = null;
    target.txtTimePickerWrapperText = null;
    target.txtTimePickerText = null;
    target.txtSundayPush = null;
    target.txtMondayPush = null;
    target.txtTuesdayPush = null;
    target.txtWednesdayPush = null;
    target.txtThursdayPush = null;
    target.txtFridayPush = null;
    target.txtSaturdayPush = null;
    target.txtSundayText = null;
    target.txtMondayText = null;
    target.txtTuesdayText = null;
    target.txtWednesdayText = null;
    target.txtThursdayText = null;
    target.txtFridayText = null;
    target.txtSaturdayText = null;
    target.loadingIndicator = null;
    target.testNotificationLayout = null;
    target.txtNotificationDatePickerWrapper = null;
    target.txtNotificationDatePicker = null;
    target.btnTestNotification = null;

    // The base fields are released last, the reverse of the constructor, where the base was bound
    // first.
    super.unbind();
  }
}
