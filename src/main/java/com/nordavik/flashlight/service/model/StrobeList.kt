/*
 * A list of Strobe entries prefilled with two fixed entries.
 */
package com.nordavik.flashlight.service.model

import java.util.ArrayList

class StrobeList : ArrayList<Strobe>() {
    init {
        add(Strobe(7, 100, 50))
        add(Strobe(0L, 1450L))
    }
}
