package com.google.firebase.components;

import java.util.List;

/**
 * Stand-in for Firebase's component registrar interface (firebase-components), which can't be had
 * here: a registrar lists the components it contributes.
 */
public interface ComponentRegistrar {
    List getComponents();
}
