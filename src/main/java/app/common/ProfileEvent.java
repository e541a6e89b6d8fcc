package app.common;

/**
 * What the change-password form holds while it is away: the three texts typed in it, kept by the
 * account screen's view model and put back when the form shows again.
 */
public final class ProfileEvent {
    public String currentPassword = "";
    public String newPassword = "";
    public String confirmPassword = "";
}
