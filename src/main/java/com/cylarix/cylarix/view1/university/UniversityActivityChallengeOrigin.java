/*
 * Shows the university course list filtered by two independent menus, one for challenges and one
 * for curricula. Each menu opens as a single-choice AlertDialog whose first entry means all. When
 * courses load, onGetCoursesComplete takes the initial challenge from the launching intent once,
 * refreshes both menus and rebuilds the list. Later picks update currentChallenge or
 * currentCurriculum and rebuild the list again. Choosing one filter leaves the other as it is, so
 * a challenge and a curriculum can be active together. OpenCourseEvent messages open the named
 * course or the next one.
 */
package com.cylarix.cylarix.view1.university;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.university.Course;
import com.cylarix.cylarix.network1.university.CourseChallenge;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.RateDialog2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/** Challenge and curriculum menus */
public class UniversityActivityChallengeOrigin extends UniversityActivity {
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

		setContentView(R.layout.view1_activity_university_challenge);
		// Must follow setContentView, since the four menu views used next come from that layout.
		ButterKnife.bind(this);

		initBase();
		initBaseAppBar(getString(R.string.university_screen_title), BaseCylarixActivity.AppBarStyle.showBackButton_LeftJustifyTitle);
		this.txtChallenge.setText(getString(R.string.general_all));
		this.layoutChallengeMenu1Challenges.setOnClickListener(view -> displayMenu1Challenges());
		this.txtCurriculum.setText(getString(R.string.general_all));
		this.layoutChallengeMenu2Curriculum.setOnClickListener(view -> displayMenu2Curricula());

		// Both menu rows stay gone until course data arrives and updateDisplayForChallenge decides
		// their visibility.
		this.layoutChallengeMenu1Challenges.setVisibility(View.GONE);
		this.layoutChallengeMenu2Curriculum.setVisibility(View.GONE);

		relativeLayoutProgressText.setVisibility(View.GONE);
		relativeLayoutProgressBar.setVisibility(View.GONE);

		//check to see if we need to show the rate dialog
		RateDialog2.check(this, service);
	}

	@BindView(R.id.layoutChallengeMenu1Challenges) LinearLayout layoutChallengeMenu1Challenges;
	@BindView(R.id.txtChallenge) TextView txtChallenge;
	@BindView(R.id.layoutChallengeMenu2Curriculum) LinearLayout layoutChallengeMenu2Curriculum;
	@BindView(R.id.txtCurriculum) TextView txtCurriculum;

	/**
	 * extraLoaded makes the EXTRA_UNIVERSITY_TARGET name from the intent apply only on the first
	 * load that finds no challenge. Later loads re-resolve an existing challenge by name in the
	 * new list, and a null challenge then stays null. updateWithNewCurriculum gets false because
	 * updateWithNewChallenge, called last, rebuilds the list anyway, so the adapter is built once.
	 */
	@Override
	protected void onGetCoursesComplete() {
		final Intent intent = getIntent();
		if(currentChallenge == null && !extraLoaded) {
			currentChallenge = CourseChallenge.getChallenge(intent.getStringExtra("EXTRA_UNIVERSITY_TARGET"), challenges);
			extraLoaded = true;
		} else if (currentChallenge != null) {
			currentChallenge = CourseChallenge.getChallenge(currentChallenge.name, challenges);
		}

		updateDisplayForChallenge();

		updateWithNewCurriculum(false);

		updateWithNewChallenge();
	}

	/**
	 * Each menu row is visible only when it has entries. The challenge label is set here only
	 * inside the curricula branch, and updateWithNewChallenge sets it again afterwards.
	 */
	private void updateDisplayForChallenge() {
		generateCurricula();

		//Set Up Challenge Button
		if( challenges.size() > 0 ) {
			layoutChallengeMenu1Challenges.setVisibility(View.VISIBLE);
		} else {
			layoutChallengeMenu1Challenges.setVisibility(View.GONE);
		}

		//Set Up Curriculum Button
		if( curricula.size() > 0 ) {
			layoutChallengeMenu2Curriculum.setVisibility(View.VISIBLE);
			if( currentChallenge == null ) {
				txtChallenge.setText(getString(R.string.general_all));
			} else {
				txtChallenge.setText(currentChallenge.name);
			}
		} else {
			layoutChallengeMenu2Curriculum.setVisibility(View.GONE);
		}
	}

	private void displayMenu1Challenges() {
		layoutChallengeMenu1Challenges.setVisibility(View.VISIBLE);

		int currentIndex = 0;
		// choices has one more slot than challenges: slot 0 holds the all label and slot i holds
		// challenges.get(i - 1). For example, challenges A and B give All, A, B; with B current
		// the loop below finds index 2, and picking index 2 maps back to challenges.get(1).
		final String[] choices = new String[challenges.size() + 1];
		choices[0] = getString(R.string.general_all);
		for (int i=1; i <= challenges.size(); i++) {
			CourseChallenge challenge = challenges.get(i-1);
			choices[i] = challenge.name;
		}
		//now find the current challenge we're looking at.
		if(currentChallenge != null) {
			// The first entry whose text equals the current name wins; if none matches,
			// currentIndex stays 0 and all is preselected.
			for (int i = 0; i < choices.length; i++) {
				if (choices[i].equals(currentChallenge.name)) {
					currentIndex = i;
					break;
				}
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.university_screen_select_challenge));

		builder.setSingleChoiceItems(choices, currentIndex, new DialogInterface.OnClickListener() {
			// which is the chosen slot: 0 clears the challenge, other slots map back with the
			// one-slot offset, and the list is rebuilt once the dialog is dismissed.
			@Override public void onClick(DialogInterface dialog, int which) {//user picked a challenge
				if(which == 0) {//all
					currentChallenge = null;
				} else {
					currentChallenge = challenges.get(which-1);
				}

				//close the dialog
				dialog.dismiss();

				updateWithNewChallenge();
			}
		});
		// Cancel leaves every filter unchanged; AlertDialog dismisses itself when a button is
		// pressed, so an empty listener is enough.
		builder.setNegativeButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {/*just close the dialog*/}
		});
		builder.show();
	}

	private void displayMenu2Curricula() {
		layoutChallengeMenu2Curriculum.setVisibility(View.VISIBLE);

		int currentIndex = 0;
		// Works on a copy, so inserting the all label at index 0 leaves the shared curricula
		// untouched; entries keep the order in which generateCurricula produced them and are not
		// sorted here.
		List<String> sortedCurricula = new ArrayList<>(curricula);
		sortedCurricula.add(0, getString(R.string.general_all));
		final int numItems = sortedCurricula.size();
		final String[] choices = new String[numItems];
		// toArray fills the presized array, so each index in choices matches the same position in
		// the list.
		sortedCurricula.toArray(choices);
		if( currentCurriculum != null ) {
			for (int i=0; i < choices.length; i++) {
				if( choices[i].equals(currentCurriculum) ) {
					currentIndex = i;
					break;
				}
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.university_screen_select_curriculum));

		builder.setSingleChoiceItems(choices, currentIndex, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {//user selected an option
				//record the curriculum choice
				if(which == 0) {//all
					currentCurriculum = null;
				} else {
					// choices[which] is the curriculum string itself, so no offset is needed here,
					// and currentChallenge is left as it was.
					currentCurriculum = choices[which];
				}

				//close the dialog
				dialog.dismiss();

				updateWithNewCurriculum(true);
			}
		});
		builder.setNegativeButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {/*just close the dialog*/}
		});
		builder.show();
	}

	/**
	 * The flag lets onGetCoursesComplete skip the rebuild because a later step performs it, while
	 * the dialog path passes true.
	 */
	private void updateWithNewCurriculum(boolean initRecylerView) {
		layoutChallengeMenu2Curriculum.setVisibility(View.VISIBLE);
		if (currentCurriculum == null) {
			txtCurriculum.setText(getString(R.string.general_all));
		} else {
			txtCurriculum.setText(currentCurriculum);
		}

		if( initRecylerView ) {
			initRecyclerView();
		}
	}
	
	/**
	 * Regenerates curricula for the current state first, then refreshes the progress bar and the
	 * challenge label, and rebuilds the list adapter last.
	 */
	private void updateWithNewChallenge() {
		//update challenge list
		generateCurricula();

		//update courses shown
		displayProgressBar();

		//update challenge menus
		layoutChallengeMenu1Challenges.setVisibility(View.VISIBLE);
		if (currentChallenge == null) {
			txtChallenge.setText(getString(R.string.general_all));
		} else {
			txtChallenge.setText(currentChallenge.name);
		}

		initRecyclerView(); //re-create the recycler view adapter for the found courses
	}

	/**
	 * ThreadMode.MAIN delivers the event on the main thread. openNext opens the following course
	 * only when getNextCourse returns one; otherwise the first course with a matching id is
	 * opened. Exceptions are only logged at debug level.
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
