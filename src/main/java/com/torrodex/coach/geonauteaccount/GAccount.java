/*
 * Immutable value holding a user's profile fields, ldid and request key, created only inside this
 * package. Any of the strings may be null and the two longs may be zero. equals and hashCode cover
 * all eight fields, so accounts compare by content and work as set elements or map keys.
 */
package com.torrodex.coach.geonauteaccount;

/**
 * User's account representation.
 */
public class GAccount {

    private final String email;
    private final String firstName;
    private final String gender;
    private final long birthdate;
    private final String lastName;
    private final long created;
    private final String ldid;
    private final String requestKey;

    /**
     * lastName comes after birthdate here, not after firstName, so positional callers such as
     * GAPreferencesPersister must pass arguments in exactly this order.
     */
    GAccount(String email, String firstName, String gender, long birthdate, String lastName, long created, String ldid, String requestKey) {
        this.email = email;
        this.firstName = firstName;
        this.gender = gender;
        this.birthdate = birthdate;
        this.lastName = lastName;
        this.created = created;
        this.ldid = ldid;
        this.requestKey = requestKey;
    }

    /**
     * User's registered email address
     */
    public String getEmail() {
        return email;
    }

    /**
     * First name of the user
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Gender of the user.
     */
    public String getGender() {
        return gender;
    }

    /**
     * User birthdate
     */
    public long getBirthdate() {
        // Returned as stored; the persister yields zero when no value was saved.
        return birthdate;
    }

    /**
     * Last name of the user
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * When the user's account was created
     */
    public long getCreated() {
        return created;
    }

    /**
     * Returned as stored; GAccountKeeperPublisher treats a null or empty value as an invalid
     * account.
     */
    public String getLdid() {
        return ldid;
    }

    /**
     * Account request key
     */
    public String getRequestKey() {
        return requestKey;
    }

    @Override
    public String toString() {
        // Prints all eight fields, the ldid and request key included.
        return "GAccount{" +
                "email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", gender='" + gender + '\'' +
                ", birthdate=" + birthdate +
                ", lastName='" + lastName + '\'' +
                ", created=" + created +
                ", ldid='" + ldid + '\'' +
                ", requestKey='" + requestKey + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GAccount account = (GAccount) o;

        if (birthdate != account.birthdate) return false;
        if (created != account.created) return false;
        // Each string check treats two nulls as equal and a null against a non-null as different.
        if (email != null ? !email.equals(account.email) : account.email != null) return false;
        if (firstName != null ? !firstName.equals(account.firstName) : account.firstName != null) return false;
        if (gender != null ? !gender.equals(account.gender) : account.gender != null) return false;
        if (lastName != null ? !lastName.equals(account.lastName) : account.lastName != null) return false;
        if (ldid != null ? !ldid.equals(account.ldid) : account.ldid != null) return false;
        return requestKey != null ? requestKey.equals(account.requestKey) : account.requestKey == null;
    }

    @Override
    public int hashCode() {
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        // Folds the long into an int by XORing its high and low halves, the same result as
        // Long.hashCode; a zero value contributes zero before the next multiply.
        result = 31 * result + (int) (birthdate ^ (birthdate >>> 32));
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (int) (created ^ (created >>> 32));
        result = 31 * result + (ldid != null ? ldid.hashCode() : 0);
        result = 31 * result + (requestKey != null ? requestKey.hashCode() : 0);
        return result;
    }
}
