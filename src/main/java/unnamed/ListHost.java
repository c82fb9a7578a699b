package unnamed;

/** The editor that hosts an item's entry lists, under the name the FlashState lists use. */
public interface ListHost {
}
