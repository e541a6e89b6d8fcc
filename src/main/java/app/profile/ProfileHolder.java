/*
 * Holds a reference to one EditProfileFragment and nothing else.
 */
package app.profile;

public final class ProfileHolder {
    public final EditProfileFragment fragment;

    public ProfileHolder(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }
}
