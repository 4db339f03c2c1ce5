/*
 * A Gson factory for one base type that picks the subtype from a label field in the JSON. Subtypes
 * are registered with labels before the factory is handed to Gson. Create then looks up one
 * delegate adapter per subtype. Reading takes the label out of the JSON object to choose a
 * delegate. Writing looks up the label by the value's exact class and puts it in front of the
 * delegate's fields.
 */
package com.belnovel.common

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic [baseType]: the JSON field [typeFieldName] names the subtype by
 * its registered label. With [maintainType] the field stays in the subtype's own JSON (the
 * subtype carries it as a property); otherwise it is added on write and removed on read.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String,
    private val maintainType: Boolean,
) : TypeAdapterFactory {
    /**
     * The two maps are kept as exact inverses by registerSubtype; LinkedHashMap keeps them in
     * registration order.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated class or label throws IllegalArgumentException before either map changes, so
        // neither map can gain a one-sided entry.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only an exact match of the base class is handled, so a request for a registered subtype
        // itself gets Gson's other adapters.
        if (type.rawType != baseType) return null

        val jsonElementAdapter = gson.getAdapter(com.google.gson.JsonElement::class.java)
        // getDelegateAdapter skips this factory, so a subtype gets the adapter Gson would
        // otherwise pick and this adapter cannot recurse into itself. Both maps are copied here,
        // so subtypes registered after create are unknown to this adapter.
        val labelToDelegate = labelToSubtype.mapValues { (_, subtype) -> gson.getDelegateAdapter(this, TypeToken.get(subtype)) }
        val subtypeToDelegate = subtypeToLabel.keys.associateWith { subtype -> gson.getDelegateAdapter(this, TypeToken.get(subtype)) }

        val adapter = object : TypeAdapter<T>() {
            override fun read(reader: JsonReader): T? {
                val element = jsonElementAdapter.read(reader)
                if (element == null || element.isJsonNull) return null
                // JSON that is not an object, such as an array, makes asJsonObject throw
                // IllegalStateException.
                val jsonObject = element.asJsonObject
                // With maintainType the label is only read; otherwise remove takes it out, so the
                // delegate never sees a field its class does not declare.
                val labelElement = (if (maintainType) jsonObject.get(typeFieldName) else jsonObject.remove(typeFieldName))
                    ?: throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                // A numeric label is read in its string form; an object or array label throws.
                val label = labelElement.asString
                val delegate = labelToDelegate[label]
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label; did you forget to register a subtype?")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(jsonObject) as T
            }

            override fun write(out: JsonWriter, value: T?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // The lookup uses the exact runtime class, so an instance of an unregistered
                // subclass of a registered subtype is rejected.
                val subtype = value.javaClass
                val label = subtypeToLabel[subtype]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[subtype] as TypeAdapter<T>?
                if (label == null || delegate == null) {
                    throw JsonParseException("cannot serialize ${subtype.name}; did you forget to register a subtype?")
                }
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                // With maintainType the label is expected to be among the object's own fields, so
                // the tree is written unchanged.
                if (maintainType) {
                    Streams.write(jsonObject, out)
                    return
                }
                // Adding the label on top of a field of the same name would write a duplicate key.
                if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException("cannot serialize ${subtype.name} because it already defines a field named $typeFieldName")
                }
                // A new object is built so the label comes first: a delegate tree {"a":1} with
                // label "x" is written as {"type":"x","a":1} when the field is named type.
                val clone = JsonObject()
                clone.add(typeFieldName, JsonPrimitive(label))
                jsonObject.entrySet().forEach { (key, element) -> clone.add(key, element) }
                Streams.write(clone, out)
            }
        }.nullSafe()
        // The cast is sound because create got past the check only when R's raw type is the base
        // class.
        @Suppress("UNCHECKED_CAST")
        return adapter as TypeAdapter<R>
    }

    companion object {
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)
    }
}
