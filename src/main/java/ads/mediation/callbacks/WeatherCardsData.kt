/*
 * Carries four nullable, already formatted weather strings for display together.
 */
package ads.mediation.callbacks

data class WeatherCardsData(
    val humidity: String?,
    val windSpeed: String?,
    val temperatureWithDegree: String?,
    val pressure: String?
)
