package unnamed;

/** Three values with public fields, as the editors read them (first, second, third). */
public final class Triple {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
