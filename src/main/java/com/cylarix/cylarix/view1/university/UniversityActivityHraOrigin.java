/*
 * Shows the university course list with the burger filter, plus an optional curriculum preset.
 * When the launching intent carries EXTRA_CURRICULUM_ID, every course load converts that id to a
 * name and applies it through setCurriculum, as if it had been picked in the dialog. Dialog
 * callbacks and the OpenCourseEvent handler share filter state with UniversityActivity and rebuild
 * the progress bar and list after each filter change.
 */
package com.cylarix.cylarix.view1.university;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.university.Course;
import com.cylarix.cylarix.network1.university.CourseChallenge;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.RateDialog2;
import com.cylarix.cylarix.view1.university.universityBurgerOptions.UniversityBurgerOptionAdapter;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import timber.log.Timber;

/**
 * We exist to show Courses by Curriculum.  However our invoker will only provide a curriculumId.  So
 * 1) we lookup the curriculum using getCurriculumNameFromId (our super class), and
 * 2) pass it to setCurriculum of our Burger Drop-Down Menu to make it look like Burger Drop-Down Menu was the origin
 **/
public class UniversityActivityHraOrigin extends UniversityActivity implements UniversityBurgerOptionAdapter.UniversityBurgerDropDownListener {
	/**
	 * Returned by the overridden getService; null until onCreate assigns it.
	 */
	CylaRixService service;
	@Override CylaRixService getService() {
		return service;
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		service = FakeDaggerNetworking.getCylaRixService();
		
		setContentView(R.layout.view1_activity_university_hra);
		ButterKnife.bind(this);

		initBase();
		initBaseAppBar(getString(R.string.university_screen_title), BaseCylarixActivity.AppBarStyle.showBackButton_LeftJustifyTitle);
		
		layoutBurgerMenu.setOnClickListener(view -> displayBurgerOptions());

		// Kept gone until onGetCoursesComplete calls updateDisplay.
		layoutBurgerMenu.setVisibility(View.GONE);

		relativeLayoutProgressText.setVisibility(View.GONE);
		relativeLayoutProgressBar.setVisibility(View.GONE);

		//check to see if we need to show the rate dialog
		RateDialog2.check(this, service);
	}

        /**
         * Intent key whose value is converted with getCurriculumNameFromId in onGetCoursesComplete
         * rather than in onCreate.
         */
        public static final String EXTRA_CURRICULUM_ID = "EXTRA_CURRICULUM_ID";

	@BindView(R.id.layoutBurgerMenu) LinearLayout layoutBurgerMenu;
	@BindView(R.id.txtBurgerFilter) TextView txtBurgerFilter;
	@BindView(R.id.imgBurgerFilter) ImageView imgBurgerFilter;

	/**
	 * Because the extra stays on the intent, every run reapplies the preset curriculum and
	 * replaces a burger choice made before the reload. setCurriculum clears currentChallenge, so
	 * with the extra present the re-resolve block below is skipped. In that case the list is built
	 * twice: once inside setCurriculum and once at the end.
	 */
	@Override
	protected void onGetCoursesComplete() {
		final Intent intent = getIntent(); 
		if(intent.hasExtra(EXTRA_CURRICULUM_ID)) {
			setCurriculum(getCurriculumNameFromId(intent.getStringExtra(EXTRA_CURRICULUM_ID)));
		}
		if (currentChallenge != null) {
			currentChallenge = CourseChallenge.getChallenge(currentChallenge.name, challenges);
			displayProgressBar();
		}

		updateDisplay();
		
		initRecyclerView();
	}

	private void updateDisplay() {
		generateCurricula();
		layoutBurgerMenu.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Turns the filter row into a fixed label: it stops responding to taps, its text is drawn
	 * black and imgBurgerFilter is hidden.
	 */
	private void updateBurgerFilterUI() {
        layoutBurgerMenu.setEnabled(false);
        layoutBurgerMenu.setClickable(false);
        txtBurgerFilter.setTextColor(Color.BLACK);
        imgBurgerFilter.setVisibility(View.GONE);
	}

	/**
	 * Sorts curricula in place, passes them with the challenges wrapped for Parceler to the
	 * dialog, and registers this activity to receive the choice.
	 */
	private void displayBurgerOptions() {
		BurgerOptionChooserDialog dialog = new BurgerOptionChooserDialog();
		Collections.sort(curricula);
		Bundle args = new Bundle();
		args.putStringArrayList(BurgerOptionChooserDialog.EXTRA_CURRICULA, curricula);
		args.putParcelable(BurgerOptionChooserDialog.EXTRA_CHALLENGES, Parcels.wrap(challenges));
		dialog.setArguments(args);
		dialog.listener = this;
		dialog.show(getSupportFragmentManager(), "");
	}

	/**
	 * Clears both filters so every course is listed, with the all-courses string as the label.
	 */
	@Override
	public void clearFilters() {
		txtBurgerFilter.setText(getString(R.string.university_burger_screen_all_courses));
		currentCurriculum = null;
		currentChallenge = null;
		displayProgressBar();
		initRecyclerView();
	}

	@Override
	public void setChallenge(CourseChallenge challenge) {
		txtBurgerFilter.setText(challenge.name);
		currentCurriculum = null;
		currentChallenge = challenge;
		displayProgressBar();
		initRecyclerView();
	}

	/**
	 * Also used for the intent preset; it clears the challenge, so at most one filter is active
	 * after it runs.
	 */
	@Override
	public void setCurriculum(String curriculum) {
		txtBurgerFilter.setText(curriculum);
		currentCurriculum = curriculum;
		currentChallenge = null;
		displayProgressBar();
		initRecyclerView();
	}

	/**
	 * Runs on the main thread through ThreadMode.MAIN. openNext opens the following course only
	 * when one exists; otherwise the first course with a matching id opens. Errors are only
	 * logged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OpenCourseEvent event) {
		try {
			//if we still have more courses to go, open the next course
			if(event.openNext) {
				Course nextCourse = getNextCourse(event.courseId);
				if(nextCourse != null) {
					openCourse(nextCourse);
				}
			}
			else {
				for (Course course : courses) {
					if (course.courseId.equals(event.courseId)) {
						openCourse(course);
						return;
					}
				}
			}
		} catch(Exception e) {
			Timber.d("handleEvent Error: " + e.getMessage());
		}
	}
}// end of class
