/*
 * Orders DisplayInfo values by delegating to their compareMajorMinor method.
 */
package com.nordavik.flashlight.service.model

import java.util.Comparator

class DisplayInfoComparator : Comparator <DisplayInfo> {
    override fun compare(o1: DisplayInfo, o2: DisplayInfo): Int = o1.compareMajorMinor(o2)
}
