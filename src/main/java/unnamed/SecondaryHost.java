package unnamed;

/** The activity that hosts the item editor and takes its result (SecondaryActivity). */
public interface SecondaryHost {
}
