package unnamed;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

/**
 * Holds the profile it is given; the reference cannot change after construction.
 */
public final class ProfileHolder {
    public final ProfileBoundaryInterface profile;

    public ProfileHolder(ProfileBoundaryInterface profile) {
        this.profile = profile;
    }
}
