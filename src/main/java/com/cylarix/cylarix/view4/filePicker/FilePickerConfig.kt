/*
 * Maps a Scenario to the file types it accepts and turns those types into MIME strings. Only
 * SelfReport adds PDF; the other two take JPEG and PNG.
 */
package com.cylarix.cylarix.view4.filePicker

data class FilePickerConfig(val scenario: Scenario) {
    var types: List<FileTypes> = emptyList()

    init {
        types = when (scenario) {
            Scenario.SelfReport -> listOf(FileTypes.PNG, FileTypes.JPEG, FileTypes.PDF)
            Scenario.AccountProfileImage -> listOf(FileTypes.JPEG, FileTypes.PNG)
            Scenario.MessageBoard -> listOf(FileTypes.JPEG, FileTypes.PNG)
        }
    }

    /**
     * Output order follows these checks, not the types list: SelfReport gives jpeg, png, pdf.
     */
    fun getExtraMimeTypes(): Array<String> {
        val output = arrayListOf<String>()
        if (types.contains(FileTypes.JPEG)) {
            output.add("image/jpeg")
        }
        if (types.contains(FileTypes.PNG)) {
            output.add("image/png")
        }
        if (types.contains(FileTypes.PDF)) {
            output.add("application/pdf")
        }
        return output.toTypedArray()
    }
}
