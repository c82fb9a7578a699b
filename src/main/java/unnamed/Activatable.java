/*
 * Contract for objects that report whether they are activated, can be deactivated and accept an
 * ActivatedType.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;

public interface Activatable {
    boolean isActivated();

    void deactivate();

    void setActivatedType(ActivatedType state);
}
