/*
 * Tags a row as either a Section or a Program entry.
 */
package com.cylarix.cylarix.repositories.programs

enum class StubHomeRowType { Section, Program}
