package com.cylarix.cylarix.view5.courses.old.list

// Default lambda for grid items: yields null for every item.
internal object CourseGridNoKey : (Any?) -> (Nothing?) {
    /**
     * Return type Nothing? allows null as its only possible result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
