package unnamed;

import java.util.List;

/** The values a stepped seek bar moves through, one per step in ascending order. */
public interface StepValues {
    List getValues();
}
