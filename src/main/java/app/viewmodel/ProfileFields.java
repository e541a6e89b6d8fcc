/*
 * Mutable profile values whose defaults mean no data: empty strings, sex -1 and null birth parts.
 */
package app.viewmodel;

public final class ProfileFields {

    public int accountType = 0;

    public String userName = "";

    public String phoneNumber = "";

    public String email = "";

    public int sex = -1;

    public Integer dayOfBirth = null;

    public Integer monthOfBirth = null;

    public Integer yearOfBirth = null;
}
