/*
 * Holds the common properties of collection items and a companion routine that exports a
 * collection to JSON files. Export runs at most one job at a time on an IO coroutine. For each
 * item it loads the JSON asset and keeps only FlashScreensItem results. It clears the id and name,
 * normalizes and validates the item, wraps it in CompositeItem and writes it with Gson to
 * filesDir/shared/<assetFolder>. Snackbars on the main thread mark the start and the end.
 */
package com.nordavik.flashlight.service.model

import android.app.Activity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLog
import unnamed.SnackbarHelper
import java.io.File

interface CollectionItem {
    val assetName: String
    val caption: String
    val sharedTemplates: Boolean
    val templateCaptionRes: Int?
        get() = null
    val templateCaption: String?
        get() = null
    val assetFolderOverride: String?
        get() = null
    val multiUseTemplate: Boolean
        get() = false
    fun makeFlashScreensItem(): FlashScreensItem? = null

    companion object {
        /**
         * Non-null while an export runs, so a second call made in that time is dropped, not
         * queued.
         */
        private var jobExport: Job? = null

        /** Exports the collection items as JSON files under the shared folder of the app's files directory. */
        fun export(collectionName: String, assetFolder: String, collectionItems: List<CollectionItem>, activity: Activity) = Unit.apply {
            // An empty list or a running job returns before any snackbar or job is created.
            if (collectionItems.isEmpty() || jobExport != null) return
            jobExport = CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    SnackbarHelper("Export $collectionName started")
                        .showInActivity(activity, 0)
                }

                val exportFolder = File(activity.filesDir, "shared/$assetFolder")
                exportFolder.mkdirs()

                for (item in collectionItems) {
                    // A per-item override changes only the read path. With override "x" and
                    // assetName "a", it reads "x/a.json", but the file is still written under the
                    // folder built from the assetFolder parameter.
                    val assetFolder = item.assetFolderOverride ?: assetFolder
                    val assetName = item.assetName
                    val assetPath = "$assetFolder/$assetName.json"
                    val activatedItem = fromAssetsOrNull(assetPath)
                    if (activatedItem == null) {
                        AppLog.warn("Failed to create activated item from asset $assetPath")
                        continue
                    }
                    if (activatedItem !is FlashScreensItem) {
                        AppLog.warn("Activated item from asset $assetPath is not a FlashScreensItem")
                        continue
                    }
                    activatedItem.clearIdAndName()
                    activatedItem.normalizeData()
                    activatedItem.validateTemplates()
                    activatedItem.validateFlashScreens()

                    val sharableItem = CompositeItem(activatedItem)
                    val jsonText = Gson().toJson(sharableItem)

                    try {
                        // createNewFile keeps an existing file, and writeText then replaces its
                        // content. A failure is logged and the loop goes on.
                        val newFile = File(exportFolder, "${item.assetName}.json")
                        newFile.createNewFile()
                        newFile.writeText(jsonText)
                    } catch (e: Exception) {
                        AppLog.error(e)
                    }
                }

                // required to display the Snackbar
                withContext(Dispatchers.Main) {
                    SnackbarHelper("Export $collectionName is complete")
                        .showInActivity(activity, 0)
                }

                // Clearing this at the end lets the next export call start.
                jobExport = null
            }
        }
    }
}
