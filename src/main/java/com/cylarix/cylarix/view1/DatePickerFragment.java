/*
 * Shows a DatePickerDialog from a DialogFragment. Callers set the public fields before showing it.
 * -1 means unset: the date then falls back to today, and min or max are left unapplied. The fields
 * go into and come back from the instance-state bundle, so a recreated dialog keeps them. The
 * picked date goes to listener with its month shifted from 0-based to 1-based.
 */
package com.cylarix.cylarix.view1;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Receives the picked date. The fields below are not updated by a pick.
     */
    public  DatePickerDialog.OnDateSetListener listener;
    public  int year;
    public int month;
    public  int day;
    public  long maxDate;
    public  long minDate;
    private DatePickerDialog datePickerDialog;

    public  DatePickerFragment() {
       year = -1;
       month = -1;
       day = -1;
       maxDate  = -1;
       minDate  = -1;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored values win over the fields on recreation; the second argument keeps the current
        // field when a key is missing.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt("year", year);
            month = savedInstanceState.getInt("month", month);
            day = savedInstanceState.getInt("day", day);
            maxDate = savedInstanceState.getLong("maxDate", maxDate);
            minDate = savedInstanceState.getLong("minDate", minDate);
        }
        // Use the current date as the default date in the picker
        if(year == -1) {
            // Only year is checked: if it is -1, all three fields are replaced with today. month
            // uses Calendar's 0-based numbering, which the dialog also expects.
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        // Create a new instance of DatePickerDialog and return it
        datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);


       // minDate and maxDate are epoch milliseconds, as DatePicker expects.
       if(maxDate != -1)
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        if(minDate != -1)
            datePickerDialog.getDatePicker().setMinDate(minDate);


        return datePickerDialog;


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("year", year);
        outState.putInt("month", month);
        outState.putInt("day", day);
        outState.putLong("maxDate", maxDate);
        outState.putLong("minDate", minDate);
    }

    /**
     * Converts the month to 1-based before passing it on. Picking March yields month 2 here and 3
     * for listener, although the preset month field stays 0-based.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (listener != null)
            listener.onDateSet(view,year,month+1,day);
    }

}
