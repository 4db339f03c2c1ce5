/*
 * Document categories; V3ProgramDocument maps any unrecognized type string to Unknown.
 */
package com.cylarix.cylarix.network1.v3Challenges

enum class DocumentTypeEnum {
    SelfReport,
    Program,
    Unknown
}
