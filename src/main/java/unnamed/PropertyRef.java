package unnamed;

/** A property named by its owner class, name and getter signature (what a Kotlin KProperty reference records). */
public interface PropertyRef {
    String getName();
}
