/*
 * Maps a FragmentBinding to a result of any type.
 */
package unnamed;

public interface ResultMapper {
    Object apply(FragmentBinding binding);
}
