/*
 * Deserializes a JSON object of screens into a map of Screen objects for Gson. deserialize hands
 * the element to parseScreens. For each screen, parseScreens reads a required "next" object and an
 * optional "error" object and turns each into a State through parseDirections. In each State,
 * every direction key maps to a FlowDirection built from its type, name and optional string
 * arguments.
 */
package com.belnevio.navi.base.flow.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class NavigationMapDeserializer : JsonDeserializer<Map<String, Screen>> {

    companion object {
        private const val KEY_NEXT = "next"
        private const val KEY_ERROR = "error"
        private const val KEY_TYPE = "type"
        private const val KEY_NAME = "name"
        private const val KEY_DEFAULT = "default"
        private const val KEY_ARGUMENTS = "arguments"

        /**
         * Expose the key names so callers can look up the "next", "error" and "default" entries by
         * the same strings this parser uses.
         */
        val nextKey: String
            get() = KEY_NEXT

        val errorKey: String
            get() = KEY_ERROR

        val defaultKey: String
            get() = KEY_DEFAULT
    }

    private fun parseDirections(direction: JsonObject): State {

        val map = mutableMapOf<String, FlowDirection>()

        for (entry in direction.entrySet()) {

            val key = entry.key
            // Each direction value must be a JSON object with string "type" and "name"; anything
            // else makes the cast or the asString call throw.
            val directionJson = entry.value as JsonObject
            val type = directionJson.get(KEY_TYPE).asString
            val name = directionJson.get(KEY_NAME).asString

            val arguments = hashMapOf<String, String>()
            if (directionJson.has(KEY_ARGUMENTS)) {
                val argumentsJson = directionJson.getAsJsonObject(KEY_ARGUMENTS)
                for (argumentName in argumentsJson.keySet()) {
                    // Argument values are read with asString, so the arguments end up as a flat
                    // string-to-string map.
                    arguments[argumentName] = argumentsJson.get(argumentName).asString
                }
            }

            map[key] = FlowDirection(key, FlowDetails(type, name, arguments))
        }

        return State(map)
    }

    private fun parseScreens(json: JsonElement?, type: Type?,
                             context: JsonDeserializationContext?): Map<String, Screen> {

        val map = mutableMapOf<String, Screen>()

        // Null or non-object input gives an empty map rather than an error.
        if (json == null || json !is JsonObject) return map

        for (entry in json.entrySet()) {

            val screenJson = json.get(entry.key) as JsonObject
            // "next" is required: if it is missing or not an object, the cast throws.
            val nextJson = screenJson.get(KEY_NEXT) as JsonObject

            val errorJson: JsonObject

            val x = screenJson.get(KEY_ERROR) as? JsonObject
            // A missing or non-object "error" becomes an empty object, so the screen gets an empty
            // error State.
            errorJson = x ?: JsonObject()


            val nextState = parseDirections(nextJson)
            val errorState = parseDirections(errorJson)
            // For example, {"home":{"next":{"ok":{"type":"t","name":"n"}}}} gives "home" with a
            // next State of {"ok" to FlowDirection("ok", FlowDetails("t","n",{}))} and an empty
            // error State.
            val screen = Screen(mapOf(KEY_NEXT to nextState, KEY_ERROR to errorState))
            map[entry.key] = screen
        }

        return map
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?,
                             context: JsonDeserializationContext?): Map<String, Screen> {

        return parseScreens(json, typeOfT, context)
    }
}
