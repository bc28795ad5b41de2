/*
 * Stores the city list as a single Gson JSON string under one preferences key. Every read parses
 * the list anew, and every add reads it, appends to it and writes the whole list back.
 */
package app.weather.core.city

import ads.mediation.callbacks.SharedPrefs
import app.weather.core.city.model.City
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The user's cities, kept in order in SharedPrefs; the first one is the current city. */
class CityRepository private constructor() {

    fun getCityList(): List<City> {
        val json = SharedPrefs.getInstance().getString(KEY)
        // A missing or empty entry gives an empty list instead of a parse.
        if (json.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<City>>() {}.type)
    }

    /** Adds a city (the Add City screen's choice); a city already listed keeps its place. */
    fun addCity(city: City) {
        val list = getCityList().toMutableList()
        // Duplicates are judged by cityId alone: a second city with the same id but another name
        // is dropped, and the list is written back either way.
        if (list.none { it.cityId == city.cityId }) list.add(city)
        SharedPrefs.getInstance().putString(KEY, Gson().toJson(list))
    }

    companion object {
        private const val KEY = "city_list"
        private val instance = CityRepository()

        @JvmStatic
        fun getInstance(): CityRepository = instance
    }
}
