/*
 * Immutable status of a source: whether it is the initial placeholder, plus its availability and
 * connection. Each factory fixes the field it does not take: availabilityState always pairs with
 * DISCONNECTED, and connectionState with AVAILABLE. Value equality lets distinctUntilChanged in
 * AbstractMeasureSource drop repeated states.
 */
package com.torrodex.coach.domain.tracking.source;

public class ResultState {

    // true only for the initial state
    private final boolean initialValue;
    private final Availability availability;
    private final Connection connection;

    /**
     * This state is AVAILABLE but DISCONNECTED, so isOk is false. It differs from
     * availabilityState(AVAILABLE) only in the initial flag, which equals does compare.
     */
    public static ResultState initialState() {
        return new ResultState(true /* initialValue */, Availability.AVAILABLE, Connection.DISCONNECTED);
    }

    public static ResultState availabilityState(Availability availability) {
        return new ResultState(false, availability, Connection.DISCONNECTED);
    }

    public static ResultState connectionState(Connection connection) {
        return new ResultState(false, Availability.AVAILABLE, connection);
    }


    private ResultState(boolean initial, Availability availability, Connection connection) {
        this.initialValue = initial;
        this.availability = availability;
        this.connection = connection;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isInitialValue() {
        return initialValue;
    }

    public Availability getAvailability() {
        return availability;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Only the connection counts here, so a state built by availabilityState is never OK whatever
     * its availability is.
     */
    public boolean isOk() {
        return connection == Connection.CONNECTED;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResultState that = (ResultState) o;

        if (initialValue != that.initialValue) return false;
        if (availability != that.availability) return false;
        return connection == that.connection;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, keeping hashing consistent with equality.
        int result = (initialValue ? 1 : 0);
        result = 31 * result + availability.hashCode();
        result = 31 * result + connection.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SourceResultState{" +
                "initialValue=" + initialValue +
                ", availability=" + availability +
                ", connection=" + connection +
                '}';
    }
}
