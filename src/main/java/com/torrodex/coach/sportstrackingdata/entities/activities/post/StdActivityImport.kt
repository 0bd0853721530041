package com.torrodex.coach.sportstrackingdata.entities.activities.post

import com.torrodex.coach.sportstrackingdata.StdException
import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.torrodex.coach.sportstrackingdata.entities.activities.post.device.StdActivityDevice
import com.torrodex.coach.sportstrackingdata.entities.activities.post.device.StdActivityDeviceExisting
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Entity encapsulating all data to create an activity import.
 *
 * To be correctly built, activity entity has to have at least :
 * - a userId through [StdActivityImport.Builder.setUserId]
 *
 * @see [StdActivityImport.Builder]
 *
 * @param userId is used to build the [StdUserSessionInner] part which represents a
 * simplified user object containing user data used in the activity : userId.
 * @param connector the connector used to import the activity
 * @param device is the [StdActivityDevice] definition of the device used
 * @param name is the activity name
 * @param comment is an optional activity comment
 * @param startDate is activity start date
 * @param duration is activity duration
 * @param sport is the sport id
 * @param latitude is the start activity latitude
 * @param longitude is the start activity longitude
 * @param elevation is the start activity elevation
 * @param manual is true if activity is captured manually, false otherwise
 * @param summary is the activity summary represented by a [Map] which keys are data labels
 * and values are the data values
 * @param thumbnail is an optional [String] identifying activity thumbnail
 * @param datastream is a [Map] containing all activity datastream. Each entry's key is the time elapsed when data were recorded
 * and the value is the map of all recorded data for that time. Like summaries, value keys are data labels.
 * @param locations is a [Map] of all locations (i.e. longitude and latitude coordinates) on all the activity
 * from begin to end. Keys are 'time elapsed' from the start of the activity. Values are [StdLocation].
 * @see [StdActivityDevice]
 * @see [StdLocation]
 */
class StdActivityImport(
    @JsonProperty("user") val userId: String? = null,
    @JsonProperty("connector") val connector: Int? = null,
    @JsonProperty("userDevice") val device: StdActivityDevice? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("comment") val comment: String? = null,
    @JsonProperty("startdate") val startDate: DateTime? = null,
    @JsonProperty("duration") val duration: Long? = null,
    @JsonProperty("sport") val sport: Int? = null,
    @JsonProperty("latitude") val latitude: Double? = null,
    @JsonProperty("longitude") val longitude: Double? = null,
    @JsonProperty("elevation") val elevation: Double? = null,
    @JsonProperty("manual") val manual: Boolean? = null,
    @JsonProperty("dataSummaries") val summary: Map<Short, Double>? = null,
    @JsonProperty("images") val images: List<String?>? = null,
    @JsonProperty("equipments") val equipments: List<String?>? = null,
    @JsonProperty("thumbnail") val thumbnail: String? = null,
    @JsonProperty("tags") val tags: List<String?>? = null,
    @JsonProperty("correctedElevation") val correctedElevation: Boolean? = null,
    @JsonProperty("userSession") val userSession: StdUserSessionInner? = null,
    @JsonProperty("datastream") val datastream: Map<Double, Map<Short, Double>>? = null,
    @JsonProperty("locations") val locations: Map<Long, StdLocation>? = null) {


    /**
     * Required fields come in through the constructor. The summary map is kept by reference, so
     * later writes reach both the caller's map and the built import.
     */
    class Builder(private val name: String,
                  private val startDate: DateTime,
                  private val duration: Long,
                  private val sport: Int,
                  private val summary: MutableMap<Short, Double>,
                  private val connector: Int) {
        private var elevation: Double? = null
        private var deviceId: String? = null
        private var userId: String? = null
        private var comment: String? = null
        /**
         * Defaults to false, so a built import always carries a manual flag and never null.
         */
        private var manual: Boolean = false
        private var datastream: MutableMap<Double, Map<Short, Double>>? = null
        private var locations: Map<Long, StdLocation>? = null
        private var equipments: List<String?>? = null
        private var images: List<String?>? = null
        private var thumbnail: String? = null
        private var tags: List<String?>? = null
        private var correctedElevation: Boolean? = null
        private var simpleSessionId: String? = null
        private var programSessionId: String? = null
        private var latitude: Double? = null
        private var longitude: Double? = null

        /**
         * Writes into the map given to the constructor. Reusing a metricId overwrites the earlier
         * value.
         */
        fun setValueToSummary(metricId: Short, value: Double): Builder {
            summary[metricId] = value
            return this
        }

        /**
         * Datastream is updated for the specified metrics.
         * @param elapsedTime The time elapsed since the start of the activity.
         * @param metricValues values to add for the elapsedTime provided in parameter.
         *
         */
        fun setDataStream(elapsedTime: Long, metricValues: Map<Short, Double>): Builder {
            // Created on first use. LinkedHashMap keeps the entries in the order they were added.
            if (datastream == null) {
                datastream = LinkedHashMap()
            }
            // Keys are stored as Double, e.g. 1500L becomes 1500.0. Calling again with the same
            // elapsedTime replaces the earlier values.
            datastream?.put(elapsedTime.toDouble(), metricValues)
            return this
        }

        /**
         * Add complete datastream.
         * @param datastream is all data stream recorded during the activity.
         */
        fun setFullDatastream(datastream: Map<Long, Map<Short, Double>>): Builder {
            // Replaces everything added through setDataStream. Later setDataStream calls go into
            // this copy, never into the caller's map.
            this.datastream = datastream.mapKeys { it.key.toDouble() }.toMutableMap()
            return this
        }
        /**
         * Used to set the activity location (latitude, longitude and elevation).
         * @param latitude the activity location latitude.
         * @param longitude the activity location longitude.
         * @param elevation the activity location elevation.
         */
        fun setLocation(latitude: Double, longitude: Double, elevation: Double?): Builder {
            // Elevation is always overwritten, so passing null clears an earlier value.
            this.latitude = latitude
            this.longitude = longitude
            this.elevation = elevation
            return this
        }

        /**
         * Used to set activity locations (longitude and latitude) as a [Map] of [Long] keys and [StdLocation]. Where each
         * map's key is the time when the recording were done (when starting the activity 0 should be
         *  provided, after it correspond to the current time elapsed since the beginning of the activity).
         *
         * @param locations The map of time elapsed with related locations along the entire recording.
         */
        fun setLocations(locations: Map<Long, StdLocation>): Builder {
            // Stored as given, without a copy.
            this.locations = locations
            return this
        }

        /**
         * Used to define the activity's device. Only a device **id** can be registered to an activity
         * through this Builder.
         *
         * @param deviceId is the identifier of the existing device used to create the activity.
         */
        fun setDeviceId(deviceId: String): Builder {
            // Only an id is kept. build wraps it as an existing device.
            this.deviceId = deviceId
            return this
        }

        /**
         * Internal, so only this module can set the user. build throws when it is never set.
         */
        internal fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }
        /**
         * Used to set activity comment.
         * @param comment the activity comment.
         */
        fun setComment(comment: String): Builder {
            this.comment = comment
            return this
        }

        /**
         * Used to specify that activity is recorded manually. By default the activity is not considered manual.
         * @param manual Should be set to *true* in order to specify that activity is recorded manually.
         */
        fun setManual(manual: Boolean): Builder {
            this.manual = manual
            return this
        }

        /**
         * Used to set program session identifier and its session identifier.
         * @param stdSessionId the program identifier and its session one.
         */
        fun setProgramSessionData(stdSessionId: String): Builder {
            // Program and simple session ids exclude each other, so the last call wins.
            this.simpleSessionId = null
            this.programSessionId = stdSessionId
            return this
        }

        /**
         * Used to set simple session identifier and its session identifier.
         * @param dcmSessionId the simple sessionId and its session one.
         */
        fun setSimpleSessionData(dcmSessionId: String): Builder {
            // Clears any program session id set before.
            this.programSessionId = null
            this.simpleSessionId = dcmSessionId
            return this
        }

        /**
         * Used to set a list of equipments during the recording.
         * @param equipmentIds the list of equipment ids used during the activity.
         */
        fun setEquipments(equipmentIds: List<Int>): Builder {
            // Ids that formatEquipment maps to null are dropped, so the list can be shorter than
            // the input. An empty input gives an empty list, not null.
            this.equipments = equipmentIds.mapNotNull { ReferentialFormatter.formatEquipment(it) }
            return this
        }

        /**
         * Used to set a list of image ids.
         * @param images the list of image ids used in the recording.
         */
        fun setImages(images: List<String>): Builder {
            this.images = images
            return this
        }

        /**
         * Used to set a thumbnail during the activity.
         * @param thumbnail the thumbnail identifier.
         */
        fun setThumbnail(thumbnail: String): Builder {
            this.thumbnail = thumbnail
            return this
        }

        /**
         * Used to set tags during the activity.
         * @param tags a list of ids corresponding to various tags selected during the activity.
         */
        fun setTags(tags: List<String>): Builder {
            this.tags = tags
            return this
        }

        /**
         * Used to set corrected altitude.
         * @param correctedElevation is true if the altitude of the track has been corrected.
         */
        fun setCorrectedElevation(correctedElevation: Boolean): Builder {
            this.correctedElevation = correctedElevation
            return this
        }

        fun build(): StdActivityImport {
            // An empty userId counts as missing, so both cases throw ImportException.
            val validUserId = userId?.takeIf { it.isNotEmpty() }
                              ?: throw StdException.ImportException("userId can't be null or empty")

            // Datastream is re-mapped into a new map, so later builder calls don't change it.
            // Summary, locations and the other lists are passed by reference.
            return StdActivityImport(
                    userId = validUserId,
                    connector = connector,
                    device = deviceId?.let { StdActivityDeviceExisting(it) },
                    name = name,
                    comment = comment,
                    startDate = startDate,
                    duration = duration,
                    sport = sport,
                    latitude = latitude,
                    longitude = longitude,
                    elevation = elevation,
                    manual = manual,
                    summary = summary,
                    images = images,
                    equipments = equipments,
                    thumbnail = thumbnail,
                    tags = tags,
                    correctedElevation = correctedElevation,
                    userSession = StdUserSessionInner(validUserId).apply {
                        // At most one of these runs, because the builder keeps the two ids
                        // exclusive. With neither set, the session holds only the user id.
                        simpleSessionId?.let { setSimpleSessionId(it) }
                        programSessionId?.let { setProgramSessionId(it) }
                    },
                    datastream = datastream?.mapKeys { it.key.toDouble() },
                    locations = locations
            )
        }
    }

    /**
     * Jackson calls this through reflection. It replaces the raw Int under "connector" with the
     * formatted name, and a null connector is written as null.
     */
    @Suppress("unused")
    @JsonGetter("connector")
    private fun getConnectorName(): String? {
        return connector?.let { ReferentialFormatter.formatConnector(it) }
    }

    /**
     * "sport" is written as the formatted value, not the raw Int.
     */
    @Suppress("unused")
    @JsonGetter("sport")
    private fun getSportName(): String? {
        return ReferentialFormatter.formatSport(sport)
    }

    /**
     * "user" is written as the formatted value, not the raw userId.
     */
    @Suppress("unused")
    @JsonGetter("user")
    private fun getUserName(): String? {
        return ReferentialFormatter.formatUser(userId)
    }
}
