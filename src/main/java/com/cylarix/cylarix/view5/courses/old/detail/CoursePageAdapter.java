package com.cylarix.cylarix.view5.courses.old.detail;

import com.cylarix.cylarix.network1.university.Page;

import java.util.ArrayList;

/**
 * The page chooser's list for this package's course screen: the same rows as the old path's
 * CoursePageAdapter, whose CoursePageAdapterListener it shares.
 */
public class CoursePageAdapter extends com.cylarix.cylarix.view1.university.CoursePageAdapter {

    public CoursePageAdapter(ArrayList<Page> pages, CoursePageAdapterListener listener, String currentPageId) {
        super(pages, listener, currentPageId);
    }
}
