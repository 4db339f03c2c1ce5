/*
 * Categories that MissionStatement.getType maps the wire codes 0, 1 and 2 onto.
 */
package com.cylarix.cylarix.network2

enum class MissionStatementType {
    Company,
    Wellness,
    Personal
}
