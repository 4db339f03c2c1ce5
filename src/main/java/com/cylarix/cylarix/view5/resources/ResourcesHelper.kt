/*
 * Flattens ResourcesData into one ordered list of UI rows: kept resources first, then every user
 * resource section, each in input order.
 */
package com.cylarix.cylarix.view5.resources

import com.cylarix.cylarix.network3.ResourcesData

object ResourcesHelper {

    fun getIcon(value: String) {
    }

    fun getUIElements2(data: ResourcesData):ArrayList<ResourceUIElement> {

        val uiElements = ArrayList<ResourceUIElement>()


        //Show user resource if not deleted & Enabled under Resources
        if (!data.resources.isNullOrEmpty()) {
            // The match is case-sensitive, so a status of "enabled", or isDeleted true, drops the
            // resource.
            data.resources?.filter { !it.isDeleted && it.status == "Enabled" }?.forEach { resource ->
                uiElements.add(ResourceUIElement(ResourceUIElementType.Resource, null, resource))
            }
        }



        // Sections are added unfiltered after the resources. For example, 2 kept resources and 3
        // sections give resources at indices 0–1 and sections at 2–4.
        data.userResourceSection.forEach { resourceSection->
            uiElements.add(ResourceUIElement(ResourceUIElementType.Section, resourceSection, null))
        }


        return uiElements

    }
}
