/*
 * Key made of a name and a boxed id. Two keys are equal when both their names and their ids are
 * equal, and hashCode mixes the same two fields, so equal keys hash alike.
 */
package unnamed;

public final class NamedIdKey {

    public final Long id;
    public final String name;

    public NamedIdKey(long id, String name) {
        this.name = name;
        // The id is boxed here, so it is never null.
        this.id = Long.valueOf(id);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof NamedIdKey) && this.name.equals(((NamedIdKey) obj).name)) {
                Long l = this.id;
                Long l2 = ((NamedIdKey) obj).id;
                return l != null ? l.equals(l2) : l2 == null;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        Long l = this.id;
        return hashCode + (l != null ? l.hashCode() : 0);
    }
}
