/*
 * A contract for objects that take a list of Material templates and expose their nested flash
 * screens. Its companion's findTemplate resolves a template edit id, first trying it as a list
 * position and then searching by templateEditId.
 */
package com.nordavik.flashlight.service.model

interface TemplatesClient {
    fun applyTemplates(templates: List<FlashScreen.Material>?, shouldInitIds: Boolean)

    fun getTemplate(templates: List<FlashScreen.Material>): FlashScreen.Material?

    fun getChildFlashScreens(flashScreens: MutableSet<FlashScreen>, filter: (FlashScreen) -> Boolean): MutableSet<FlashScreen>

    companion object {
        fun findTemplate(templateEditId: Int, templates: List<FlashScreen.Material>): FlashScreen.Material? {
            // For templates whose ids are [null, 5, 1], findTemplate(1) finds id 5 at position 1.
            // It therefore falls through to the search and returns the third template. A negative
            // or too-large id goes straight to the search.
            val templateEditCandidate = templates.elementAtOrNull(templateEditId)
            if (templateEditCandidate != null) {
                if (templateEditCandidate.templateEditId == null) {
                    return templateEditCandidate
                } else if (templateEditCandidate.templateEditId == templateEditId) {
                    return templateEditCandidate
                }
            }
            return templates.find {
                it.templateEditId == templateEditId
            }
        }
    }
}
