/*
 * Room type converters that store enums by their constant names and store lists of sections,
 * rewards and programs as Gson JSON strings. Each list type has a read and write pair. A read
 * swallows any parse error, logs it with the raw value through Timber and returns an empty list. A
 * write that fails is logged and yields an empty string.
 */
package com.cylarix.cylarix.repositories.programs.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylarix.cylarix.network2.SectionRewardV3
import com.cylarix.cylarix.repositories.programs.DataSource
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection

import timber.log.Timber

class ProgramsRoomConverters {
    @TypeConverter
    fun toProgramState(value: String) = enumValueOf<ProgramState>(value)
    @TypeConverter
    fun fromProgramState(value: ProgramState) = value.name

    /**
     * Stored as the constant name, so reordering DataSource constants does not change saved rows.
     */
    @TypeConverter
    fun toDataSource(value: String) = enumValueOf<DataSource>(value)
    @TypeConverter
    fun fromDataSource(value: DataSource) = value.name

    @TypeConverter
    fun stubSectionListFromString(value: String): ArrayList<StubSection> {
        try {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds StubSection objects instead of generic maps.
            val listType = object : TypeToken<ArrayList<StubSection?>?>() {}.type

            return Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.d("StubSectionListFromString error: ${e.localizedMessage}")
            Timber.d("value: $value")
            return ArrayList<StubSection>()
        }
    }

    @TypeConverter
    fun stringFomStubSectionArrayList(list: ArrayList<StubSection>?): String? {
        return try {
            // Gson writes a null list as the JSON text null.
            Gson().toJson(list)
        } catch (e: Exception) {
            Timber.d("stringFomStubSectionArrayList error: ${e.localizedMessage}")
            ""
        }
    }

    @TypeConverter
    fun sectionRewardV3ListFromString(value: String): ArrayList<SectionRewardV3> {
        try {
            // Same scheme as the section list, with SectionRewardV3 as the element type.
            val listType = object : TypeToken<ArrayList<SectionRewardV3?>?>() {}.type

            return Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.d("SectionRewardV3ListFromString error: ${e.localizedMessage}")
            Timber.d("value: $value")
            return ArrayList<SectionRewardV3>()
        }
    }

    @TypeConverter
    fun stringFomSectionRewardV3ArrayList(list: ArrayList<SectionRewardV3>?): String? {
        return try {
            Gson().toJson(list)
        } catch (e: Exception) {
            Timber.d("stringFomSectionRewardV3ArrayList error: ${e.localizedMessage}")
            ""
        }
    }

    @TypeConverter
    fun stubProgramListFromString(value: String): ArrayList<StubProgram> {
        try {
            // StubProgram elements and the objects nested in them are read by Gson through
            // reflection on their fields.
            val listType = object : TypeToken<ArrayList<StubProgram?>?>() {}.type

            return Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.d("StubProgramListFromString error: ${e.localizedMessage}")
            Timber.d("value: $value")
            return ArrayList<StubProgram>()
        }
    }

    @TypeConverter
    fun stringFomStubProgramArrayList(list: ArrayList<StubProgram>?): String? {
        return try {
            // The JSON produced here is the same format that stubProgramListFromString reads back.
            Gson().toJson(list)
        } catch (e: Exception) {
            Timber.d("stringFomStubProgramArrayList error: ${e.localizedMessage}")
            ""
        }
    }

}
