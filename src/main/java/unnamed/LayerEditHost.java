package unnamed;

/** The slide editor as its layers strip sees it. */
public interface LayerEditHost {
}
