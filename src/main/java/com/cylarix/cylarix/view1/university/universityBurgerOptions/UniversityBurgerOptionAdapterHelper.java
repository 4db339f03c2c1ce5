/*
 * Flattens the menu's entries into one indexed list: an all-courses entry, each curriculum name, a
 * separator marker, then each challenge name. get reads the text snapshot built by
 * updateVisibleObjects, while getRaw walks the live lists and returns the challenge object itself
 * for challenge rows. For example, two curricula and one challenge give five rows, with the
 * separator at 3 and the challenge at 4.
 */
package com.cylarix.cylarix.view1.university.universityBurgerOptions;

import com.cylarix.cylarix.network1.university.CourseChallenge;

import java.util.ArrayList;

public class UniversityBurgerOptionAdapterHelper {
    public static String ALL_COURSES = "All Courses";
    public static String SEPERATOR = "*-*-SEPERATE*-*-";

    ArrayList<String> curriculumNames;
    ArrayList<CourseChallenge> challenges;
    ArrayList<String> objects = new ArrayList<>();

    public UniversityBurgerOptionAdapterHelper(ArrayList<String> curriculumNames, ArrayList<CourseChallenge> challenges) {
        this.curriculumNames = curriculumNames;
        this.challenges = challenges;
        updateVisibleObjects();
    }

    public int getSize() {

        return objects.size();
    }

    public String get(int p) {
        return objects.get(p);
    }

    public synchronized void updateVisibleObjects() {
        objects.clear();
        objects.add(ALL_COURSES);
        for (String s : curriculumNames) {
            objects.add(s);
        }
        objects.add(SEPERATOR);
        for (CourseChallenge s : challenges) {
            objects.add(s.name);
        }
    }

    /**
     * Any index outside the rows, including a negative one, returns an empty string.
     */
    public Object getRaw(int p) {
        if (p == 0) {
            return ALL_COURSES;
        }
        int i = 1;
        for (String s : curriculumNames) {
            if (i == p) {
                return s;
            }
            i++;
        }
        if (i == p) {
            return SEPERATOR;
        }
        i++;
        for (CourseChallenge challenge : challenges) {
            if (i == p) {
                return challenge;
            }
            i++;
        }
        return "";
    }
}
