package app.weather.core.city.model

/** A city of the user's list: its API id, its name, and the name shown for it (e.g. a district). */
data class City(
    val cityId: String,
    val cityName: String?,
    val displayName: String? = cityName
)
