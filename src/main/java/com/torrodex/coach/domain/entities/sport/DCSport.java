/*
 * Describes a sport by its numeric id, an indoor flag and a category, with value equality over all
 * three fields. Ids gathers the known numeric ids as int constants plus a default list, and
 * callers match a sport against those ids through isAn and isNot rather than by building whole
 * objects. All fields are final and set only by the constructor.
 */
package com.torrodex.coach.domain.entities.sport;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Represents a sport as defined in CoachApp.
 *
 * This object is immutable.
 *
 */
public class DCSport {

    /**
     * The ids are plain int constants, so they can serve as switch case labels. Nothing here
     * checks that they stay distinct or within any range.
     */
    public static class Ids {
        /**
         * Holds the six ids in a fixed order. The list from Arrays.asList has a fixed size, so add
         * or remove throws UnsupportedOperationException. Naming constants that are declared
         * further down is fine because they are compile-time constants: their values are inlined
         * rather than read while still zero.
         */
        public static final List<Integer> DEFAULTS = Arrays.asList(
                Ids.RUNNING,
                Ids.WALKING,
                Ids.NORDIC_WALKING,
                Ids.TOURING_BIKE,
                Ids.MTB,
                Ids.ROAD_BIKE);

        public static final int BOXING = 35;
        public static final int PILATES = 109;
        public static final int ZUMBA = 403;
        public static final int YOGA = 105;
        public static final int AQUA_GYM = 260;
        public static final int NORDIC_WALKING = 114;
        public static final int BASKETBALL = 10;
        public static final int HOCKEY = 20;
        public static final int FOOTBALL = 13;
        public static final int SAILING = 301;
        public static final int STAND_UP_PADDLE = 400;
        public static final int VOLLEY = 32;
        public static final int HANDBALL = 18;
        public static final int RUGBY = 27;
        public static final int TENNIS = 357;
        public static final int TENNIS_TABLE = 358;
        public static final int SQUASH = 354;
        public static final int BADMINTON = 335;
        public static final int PADEL = 340;
        public static final int CRICKET = 12;
        public static final int SCOOTER = 380;
        public static final int ROLLER = 367;
        public static final int SKATE = 374;
        public static final int BMX = 360;
        public static final int STATIONARY_BICYCLE = 110;
        public static final int KITE_SURF = 273;
        public static final int WINDSURFING = 280;
        public static final int SKI_NORDIC_ALT = 183;
        public static final int SKI_NORDIC_SKATING = 184;
        public static final int SURF = 296;
        public static final int BODY_BOARDING = 264;
        public static final int CANOENING = 265;
        public static final int FITNESS = 91;
        public static final int ALPINE_SKIING = 176;
        public static final int SKIING = 174;
        public static final int SNOWBOARD = 185;
        public static final int BACKCOUNTRY_SKIING = 177;
        public static final int MARTIAL_ARTS = 45;
        public static final int RAQUETTE = 173;
        public static final int CLIMBING = 161;
        public static final int DIVING = 284;
        public static final int HIKING = 168;
        public static final int ALPINISME = 153;
        public static final int HORSE_RIDING = 200;
        public static final int ARCHERY = 326;
        public static final int PARAGLIDING = 7;
        public static final int ROWING = 263;
        public static final int SAND_YACHTING = 366;
        public static final int MUSCULATION = 98;
        public static final int TRIATHLON = 77;
        public static final int ORIENTATION_RACING = 127;
        public static final int ROAD_BIKE = 385;
        public static final int MTB = 388;
        public static final int DANCE = 79;
        public static final int GOLF = 320;
        public static final int TREADMILL = 395;
        public static final int CROSS_TRAINER = 397;
        public static final int ROWER = 398;
        public static final int HOME_TRAINER = 401;
        public static final int DAILY_ACTIVITY = 402;
        public static final int WALKING = 113;
        public static final int RUNNING = 121;
        public static final int RUN_AND_BIKE = 399;
        public static final int CROSS_TRAINING = 404;
        public static final int TOURING_BIKE = 381;
        public static final int TRAIL = 126;
        public static final int SWIMMING = 274;
        public static final int JUMPING_ROPE = 405;
    }

    /** This sport has an invalid ID. */
    public static final DCSport NONE = new DCSport(-1, true, DCSportType.UNCATEGORIZED);
    /**
     * This sport corresponding to /Daily Account. <br>
     * The displayed name is translated in the domain.
     */
    public static final DCSport DAILY = new DCSport(DCSport.Ids.DAILY_ACTIVITY, false, DCSportType.UNCATEGORIZED);

    private final int id;
    private final boolean indoor;
    /**
     * Compared by reference in equals, so two sports match only when they hold the very same type
     * instance.
     */
    private final DCSportType type;

    /**
     * No argument is checked: a negative id or a null type is stored as given, as NONE does with
     * -1.
     */
    public DCSport(int id, boolean indoor, DCSportType type) {
        this.id = id;
        this.indoor = indoor;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public boolean isIndoor() {
        return indoor;
    }

    /**
     * Always the opposite of isIndoor, so every sport is exactly one of the two.
     */
    public boolean isOutdoor() {
        return !indoor;
    }

    public DCSportType getType() {
        return type;
    }

    /**
     * Boxes this sport's own id and compares by value, so a null argument yields false instead of
     * throwing. For a sport with id 121, isAn(121) is true and isAn(null) is false, which makes
     * isNot(null) true.
     */
    public boolean isAn(Integer id) {
        return Objects.equals(this.id, id);
    }

    public boolean isNot(Integer id) {
        return !isAn(id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DCSport dcSport = (DCSport) obj;
        // All three fields must match, so id 121 indoor and id 121 outdoor are different sports.
        return id == dcSport.id && indoor == dcSport.indoor && type == dcSport.type;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal sports always give equal
        // hash codes.
        return Objects.hash(id, indoor, type);
    }

    @Override
    public String toString() {
        return "DCSport{"
                + "id=" + id
                + ", indoor=" + indoor
                + ", type=" + type
                + '}';
    }
}
