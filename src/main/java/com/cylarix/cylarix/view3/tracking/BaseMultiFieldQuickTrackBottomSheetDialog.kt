/*
 * Base for quick-track bottom sheets that show several measurement inputs: it binds the shared
 * widgets, toggles the submit button's tint and enabled state, and builds an ordered list of
 * measurement field groups. setupViews must run first, because every other method reads lateinit
 * properties it assigns. The button methods do nothing until backupContext is set.
 * initializeLayoutFieldsForMeasurement hides all the field rows and then fills
 * measurementLayoutFields, which subclasses can use to show and enable only the fields a tracker
 * needs.
 */
package com.cylarix.cylarix.view3.tracking

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view1.BrandHelper

/**
 * Subclasses inherit the bound widgets and field list; the inflated layout must contain every id
 * looked up in setupViews, or findViewById returns null into a non-null lateinit property.
 */
abstract class BaseMultiFieldQuickTrackBottomSheetDialog : BaseQuickTrackBottomSheetDialog() {


    lateinit var layoutFitnessQuickTrack : LinearLayout
    lateinit var intenstityLayout : ConstraintLayout
    lateinit var  txtTrackerDuration : TextInputEditText
    lateinit var txtTrackerDurationLayout : TextInputLayout
    lateinit var txtTrackerCaloriesLayout : TextInputLayout
    lateinit var txtTrackerIntensity : TextInputEditText
    lateinit var txtDurationName : TextView
    lateinit var txtIntensityName : TextView
    lateinit var txtCaloriesName : TextView
    lateinit var txtTrackerName : TextView
    lateinit var txtCaloriesUnit : TextView
    lateinit var txtTrackerCalories : TextInputEditText
    lateinit var btnSubmit : Button
    lateinit var durationCaloriesLayout : LinearLayout
    lateinit var stepsLayout :LinearLayout
    lateinit var txtStepsName : TextView
    lateinit var txtStepsUnit : TextView
    lateinit var txtTrackerStepsLayout : TextInputLayout
    lateinit var txtTrackerSteps : TextInputEditText
    lateinit var txtDurationUnit : TextView
    lateinit var txtTrackerIcon : TextView
    lateinit var txtDistanceName : TextView
    lateinit var distanceAndStepsRowLayout : LinearLayout
    lateinit var distanceStepsLayout : LinearLayout
    lateinit var txtTrackerDistanceStepsLayout : TextInputLayout
    lateinit var txtTrackerDistanceSteps : TextInputEditText
    lateinit var txtDistanceStepsUnit : TextView
    lateinit var fitnessIconLayout : ConstraintLayout
    lateinit var intensitySpinner : Spinner
    lateinit var trackerLayout : LinearLayout
    lateinit var txtFitnessMultipleDays : TextView
    lateinit var imgFitnessSwapButton : ImageView
    /**
     * Gates enableButton and disableButton: while it is null, both calls leave the button's tint
     * and enabled state unchanged.
     */
    var backupContext : Context? = null

    /**
     * Filled only by initializeLayoutFieldsForMeasurement and never cleared here, so calling that
     * method twice leaves eight entries with each group repeated.
     */
    val measurementLayoutFields = ArrayList<MeasurementLayoutData>()

    /**
     * Assigns every lateinit widget property. Reading any of them before this runs throws
     * UninitializedPropertyAccessException. Some rows bound here, such as durationCaloriesLayout,
     * distanceAndStepsRowLayout and stepsLayout, are not changed by the other methods in this
     * class.
     */
    override fun setupViews(view: View) {
        txtTrackerIcon = view.findViewById(R.id.txtTrackerIcon)
        txtTrackerName = view.findViewById(R.id.txtTrackerName)
        txtFitnessMultipleDays = view.findViewById(R.id.txtFitnessMultipleDays)
        txtIntensityName = view.findViewById(R.id.txtIntensityName)

        intenstityLayout= view.findViewById(R.id.intenstityLayout)
        txtTrackerIntensity = view.findViewById(R.id.txtTrackerIntensity)
        intensitySpinner = view.findViewById(R.id.intensitySpinner)

        txtDurationName = view.findViewById(R.id.txtDurationName)
        durationCaloriesLayout = view.findViewById(R.id.durationCaloriesLayout)
        txtTrackerDurationLayout = view.findViewById(R.id.txtTrackerDurationLayout)
        txtTrackerDuration = view.findViewById(R.id.txtTrackerDuration)
        txtDurationUnit = view.findViewById(R.id.txtDurationUnit)
        txtCaloriesName = view.findViewById(R.id.txtCaloriesName)
        txtTrackerCaloriesLayout = view.findViewById(R.id.txtTrackerCaloriesLayout)
        txtTrackerCalories = view.findViewById(R.id.txtTrackerCalories)
        txtCaloriesUnit = view.findViewById(R.id.txtCaloriesUnit)

        txtDistanceName= view.findViewById(R.id.txtDistanceName)

        distanceAndStepsRowLayout= view.findViewById(R.id.distanceAndStepsRowLayout)

        distanceStepsLayout= view.findViewById(R.id.distanceStepsLayout)
        txtTrackerDistanceStepsLayout = view.findViewById(R.id.txtTrackerDistanceStepsLayout)
        txtTrackerDistanceSteps = view.findViewById(R.id.txtTrackerDistanceSteps)
        txtDistanceStepsUnit = view.findViewById(R.id.txtDistanceStepsUnit)
        txtStepsName = view.findViewById(R.id.txtStepsName)

        stepsLayout= view.findViewById(R.id.stepsLayout)
        txtTrackerStepsLayout = view.findViewById(R.id.txtTrackerStepsLayout)
        txtTrackerSteps = view.findViewById(R.id.txtTrackerSteps)
        txtStepsUnit = view.findViewById(R.id.txtStepsUnit)
        btnSubmit = view.findViewById(R.id.btnSubmit)

        trackerLayout = view.findViewById(R.id.trackerLayout)
        layoutFitnessQuickTrack = view.findViewById(R.id.layoutFitnessQuickTrack)
        imgFitnessSwapButton = view.findViewById(R.id.imgFitnessSwapButton)
        fitnessIconLayout = view.findViewById(R.id.fitnessIconLayout)
    }
    /**
     * ColorStateList.valueOf gives one brand color for every button state, so the tint does not
     * vary with pressed or disabled states.
     */
    fun enableButton()
    {
        if(backupContext != null) {
            btnSubmit.setBackgroundTintList(ColorStateList.valueOf(BrandHelper.getBrandColor()))
            btnSubmit.isEnabled = true
        }
    }

    /**
     * The disabled color comes from backupContext's resources. The non-null assertion relies on
     * the check just above.
     */
    fun disableButton()
    {
        if(backupContext != null) {
            btnSubmit.setBackgroundTintList(ColorStateList.valueOf(backupContext!!.resources.getColor(R.color.tracker_button_disabled)))
            btnSubmit.isEnabled = false
        }
    }

    // Hides every measurement field and registers the name/layout/input triples in display order
    fun initializeLayoutFieldsForMeasurement()
    {
        // Besides the four measurement groups, the whole tracker row and the intensity row are
        // hidden here too, so a subclass must make them visible again if it needs them.
        trackerLayout.visibility = View.GONE
        intenstityLayout.visibility = View.GONE

        txtDurationName.visibility = View.GONE
        txtTrackerDurationLayout.visibility = View.GONE
        // Each input layout is disabled as well as hidden. To show a field again, the caller must
        // set both visibility and isEnabled, because making it visible alone leaves it unusable.
        txtTrackerDurationLayout.isEnabled = false
        txtTrackerDuration.visibility = View.GONE
        txtDurationUnit.visibility = View.GONE

        txtCaloriesName.visibility = View.GONE
        txtTrackerCaloriesLayout.visibility = View.GONE
        txtTrackerCaloriesLayout.isEnabled = false
        txtTrackerCalories.visibility = View.GONE
        txtCaloriesUnit.visibility = View.GONE

        txtDistanceName.visibility = View.GONE
        txtTrackerDistanceStepsLayout.visibility = View.GONE
        txtTrackerDistanceStepsLayout.isEnabled = false
        txtTrackerDistanceSteps.visibility = View.GONE
        txtDistanceStepsUnit.visibility = View.GONE

        txtStepsName.visibility = View.GONE
        txtTrackerStepsLayout.visibility = View.GONE
        txtTrackerStepsLayout.isEnabled = false
        txtTrackerSteps.visibility = View.GONE
        txtStepsUnit.visibility = View.GONE

        // The order of these adds fixes the list indexes: 0 is duration, 1 calories, 2 distance
        // and 3 steps. Code that picks fields by position depends on this order.
        measurementLayoutFields.add(MeasurementLayoutData(
            txtDurationName,
            txtTrackerDurationLayout,
            txtTrackerDuration))

        measurementLayoutFields.add(MeasurementLayoutData(
            txtCaloriesName,
            txtTrackerCaloriesLayout,
            txtTrackerCalories))

        // The distance group uses the txtTrackerDistanceSteps input and its layout, not the
        // txtTrackerSteps input, which belongs to the steps group added next.
        measurementLayoutFields.add(MeasurementLayoutData(
            txtDistanceName,
            txtTrackerDistanceStepsLayout,
            txtTrackerDistanceSteps))

        measurementLayoutFields.add(MeasurementLayoutData(
            txtStepsName,
            txtTrackerStepsLayout,
            txtTrackerSteps))
    }
}
