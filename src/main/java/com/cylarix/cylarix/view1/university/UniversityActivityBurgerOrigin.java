/*
 * Shows the university course list with a single burger filter row. Once courses arrive the row is
 * revealed, and tapping it opens a BurgerOptionChooserDialog seeded with the sorted curricula and
 * the challenges. The dialog calls back into clearFilters, setChallenge or setCurriculum, and each
 * of these sets at most one of currentCurriculum and currentChallenge, updates the filter label
 * and rebuilds the progress bar and course list from state inherited from UniversityActivity.
 * OpenCourseEvent messages open either the named course or the one after it.
 */
package com.cylarix.cylarix.view1.university;

import android.os.Bundle;
import android.view.View;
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

/** Burger Drop-Down Menu */
public class UniversityActivityBurgerOrigin extends UniversityActivity implements UniversityBurgerOptionAdapter.UniversityBurgerDropDownListener {
	/**
	 * Returned by the overridden getService; it stays null until onCreate assigns it, so nothing
	 * should call getService before that point.
	 */
	CylaRixService service;
	@Override CylaRixService getService() {
		return service;
	}
	
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Assigned right after super.onCreate so the field is set before RateDialog2.check
		// receives it at the end of this method.
		service = FakeDaggerNetworking.getCylaRixService();
		
		setContentView(R.layout.view1_activity_university_burger);
		// Binding has to follow setContentView, because the bound views, including
		// layoutBurgerMenu used just below, are looked up in the layout that call inflated.
		ButterKnife.bind(this);

		initBase();
		initBaseAppBar(getString(R.string.university_screen_title), BaseCylarixActivity.AppBarStyle.showBackButton_LeftJustifyTitle);

		layoutBurgerMenu.setOnClickListener(view -> displayBurgerOptions());

		// Kept gone until onGetCoursesComplete calls updateDisplay, so the menu can't be opened
		// before curricula and challenges are filled.
		layoutBurgerMenu.setVisibility(View.GONE);

		relativeLayoutProgressText.setVisibility(View.GONE);
		relativeLayoutProgressBar.setVisibility(View.GONE);

		//check to see if we need to show the rate dialog
		RateDialog2.check(this, service);
	}

	@BindView(R.id.layoutBurgerMenu) LinearLayout layoutBurgerMenu;
	@BindView(R.id.txtBurgerFilter) TextView txtBurgerFilter;

	
	/**
	 * Re-resolves the selected challenge by name against the newly loaded challenges, so the field
	 * refers to an entry of the current list rather than an old one. For example, if a challenge
	 * named Steps was selected, the Steps entry from the new list replaces it before
	 * displayProgressBar runs. The menu is then revealed and the list rebuilt.
	 */
	@Override
	protected void onGetCoursesComplete() {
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
	 * Sorts curricula in place, so the shared list stays alphabetical for later users too. The
	 * dialog gets that list plus the challenges wrapped with Parceler, and reports the choice back
	 * through listener set to this activity.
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
	 * Resets both filters so every course is listed, with the all-courses string as the label.
	 */
	@Override
	public void clearFilters() {
		txtBurgerFilter.setText(getString(R.string.university_burger_screen_all_courses));
		currentCurriculum = null;
		currentChallenge = null;
		displayProgressBar();
		initRecyclerView();
	}

	/**
	 * Challenge and curriculum filters are exclusive on this screen: choosing a challenge clears
	 * the curriculum before the progress bar and list are rebuilt.
	 */
	@Override
	public void setChallenge(CourseChallenge challenge) {
		txtBurgerFilter.setText(challenge.name);
		currentCurriculum = null;
		currentChallenge = challenge;
		displayProgressBar();
		initRecyclerView();
	}

	/**
	 * Mirror of setChallenge: the curriculum becomes the only active filter and the challenge is
	 * cleared.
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
	 * ThreadMode.MAIN delivers the event on the main thread, so openCourse may touch views. With
	 * openNext, the course after event.courseId comes from getNextCourse, and nothing opens if
	 * that is null. Otherwise the first course whose id equals event.courseId is opened, and an
	 * unmatched id opens nothing. Any exception is caught and only logged at debug level.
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
			} else {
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
