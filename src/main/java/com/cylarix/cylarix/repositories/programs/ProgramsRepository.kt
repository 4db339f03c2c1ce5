/*
 * Loads the signed-in user's StubPlanYear through a per-user in-memory map, falling back to local
 * storage and then the remote source, and keeps the bookmark counts and the local store in step
 * with each load. getStubPlanYear tries memory, then local, then remote, while
 * getStubPlanYearFromApi and the flow always read remote data. The flow fills in incomplete plan
 * years from the cached one. Every cache key is read from AuthTokenHelper.getUserId() at the
 * moment of each call.
 */
package com.cylarix.cylarix.repositories.programs

import com.cylarix.cylarix.repositories.programs.local.ProgramsLocalDataSource
import com.cylarix.cylarix.repositories.programs.remote.ProgramsRemoteDataSource
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.view4.bookmark.BookmarkHelperKotlin
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ProgramsRepository(
    val programsRemoteDataSource: ProgramsRemoteDataSource,
    val programsLocalDataSource: ProgramsLocalDataSource,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * get, containsKey and put each lock the map, but a containsKey followed by a get is two
     * separate locked calls, and every other HashMap method is inherited unchanged.
     */
    internal var cache: HashMap<String,StubPlanYear?> = object : HashMap<String,StubPlanYear?>() {
        @Synchronized override fun get(key: String): StubPlanYear? = super.get(key)
        @Synchronized override fun containsKey(key: String): Boolean = super.containsKey(key)
        @Synchronized override fun put(key: String, value: StubPlanYear?): StubPlanYear? = super.put(key, value)
    }

    /**
     * Only a remote hit is written back to local storage. If both sources return null, nothing is
     * cached, so the next call tries both sources again.
     */
    suspend fun getStubPlanYear(): StubPlanYear? {
        val userId = AuthTokenHelper.getUserId()
        if (cache.containsKey(userId)) {
            return cache[userId]
        } else {
            // The let block ends in an indexed assignment and so returns Unit, which is never
            // null; the remote call runs only when the local source returns null.
            programsLocalDataSource.getStubPlanYear()?.let {
                handleBookmarks(it)
                cache[userId] = it
            } ?: programsRemoteDataSource.getStubPlanYear()?.let {
                    handleBookmarks(it)
                    cache[userId] = it

                    programsLocalDataSource.insert(it)
            }
        }

        return cache[userId]
    }

    /**
     * When the remote call returns null, whatever was already cached for the user is returned
     * unchanged, possibly null.
     */
    suspend fun getStubPlanYearFromApi(): StubPlanYear? {
        val userId = AuthTokenHelper.getUserId()
        programsRemoteDataSource.getStubPlanYear()?.let {
            handleBookmarks(it)
            cache[userId] = it

            programsLocalDataSource.insert(it)
        }

        return cache[userId]
    }

    /**
     * An emission that is non-null, arrives while a plan year is cached, and is not completely
     * populated gets its lists from the cache and is emitted without being cached or stored. Every
     * other emission replaces the cache entry and is inserted locally. The work runs on
     * ioDispatcher.
     */
    val getStubPlanYearFromApi2: Flow<StubPlanYear> = programsRemoteDataSource.getStubPlanYearTwoStage2
                .map {
                    if (it != null && cache[AuthTokenHelper.getUserId()] != null && !it.isCompletelyPopulated)
                        populatePrograms(it)
                    else{
                        cache[AuthTokenHelper.getUserId()] = it
                        programsLocalDataSource.insert(it!!)
                        it
                    }
                }
                .flowOn(ioDispatcher)

    /**
     * Counts bookmarked programs across all sections, once for Completed and once for Current, and
     * sections with a null list add zero. For example, sections holding 2 and 1 bookmarked
     * completed programs report 3. An exception is only logged, so a failure after the first
     * update leaves the current count unreported.
     */
    private fun handleBookmarks(stubPlanYear: StubPlanYear) {
        try {
            var completedBookmarks = 0
            for (section in stubPlanYear.currentPlanYearSections) {
                if (section.getPrograms(ProgramState.Completed) != null) {                    completedBookmarks += section.getPrograms(ProgramState.Completed)!!.filter { it.bookmarked }.size
                }
            }
            BookmarkHelperKotlin.updateCompletedBookmarkCount(completedBookmarks)

            var currentBookmarks = 0
            for (section in stubPlanYear.currentPlanYearSections) {
                if (section.getPrograms(ProgramState.Current) != null) {
                    currentBookmarks += section.getPrograms(ProgramState.Current)!!.filter { it.bookmarked }.size
                }
            }
            BookmarkHelperKotlin.updateCurrentBookmarkCount(currentBookmarks)
        } catch (e: Exception) {
            Timber.d("ex: ${e.message}")
        }
    }


    /**
     * Only the Available and Completed lists are replaced; Current lists stay as received.
     */
    fun populatePrograms(stubPlanYear: StubPlanYear): StubPlanYear {
        populatePrograms(stubPlanYear, ProgramState.Available)
        populatePrograms(stubPlanYear, ProgramState.Completed)

        return stubPlanYear
    }

    /**
     * A section with no cached counterpart of the same id gets an empty list.
     */
    fun populatePrograms(stubPlanYear: StubPlanYear, programState: ProgramState): StubPlanYear {
        for (section in stubPlanYear.currentPlanYearSections) {
            section.setPrograms(
                programState,
                getCachedSectionPrograms(programState, section.id)
            )
        }
        return stubPlanYear
    }

    /**
     * Returns null when nothing is cached, no section is marked personal, or an exception occurs.
     */
    fun getPersonalSection():StubSection? {
        var section:StubSection? = null
        try {
            val userId = AuthTokenHelper.getUserId()
            if (cache.containsKey(userId)) {
                section = cache[userId]?.currentPlanYearSections?.firstOrNull { it.isPersonal }
            }
        }catch (e:Exception){
            Timber.d("Error getting personal section: ${e.localizedMessage}")
        }
        return section
    }

    fun getCachedSectionPrograms(
        programState: ProgramState,
        sectionId: String
    ): ArrayList<StubProgram> {
        // A cached plan year for the current user is required, or the !! throws.
        val stubPlanYear = cache[AuthTokenHelper.getUserId()]
        return stubPlanYear!!.currentPlanYearSections.firstOrNull { it.id == sectionId }?.let {
            it.getPrograms(programState) ?: ArrayList()
        } ?: ArrayList()
    }

    /**
     * Does nothing unless a cached plan year, the event's section and its original program all
     * match. Exceptions are logged rather than thrown.
     */
    suspend fun updateStubPlanYearOnJoinChallenge(joinChallengeEvent: BottomNavActivity.JoinChallengeEvent) {
        try {
            val userId = AuthTokenHelper.getUserId()
            if (cache.containsKey(userId)) {
                val stubPlanYear = cache[userId]
                val section = stubPlanYear?.currentPlanYearSections?.firstOrNull { it.id == joinChallengeEvent.sectionId }
                stubPlanYear?.let {spy ->
                    section?.let {
                        val program = it.availablePrograms?.firstOrNull { it.id == joinChallengeEvent.originalProgramId}
                        program?.let {
                            section.availablePrograms!!.remove(it)
                            // The program is changed in place, so the cached object already holds
                            // the move before it is put back and stored.
                            it.id = joinChallengeEvent.newProgramId
                            section.currentPrograms!!.add(it)
                            cache[userId] = spy
                            withContext(ioDispatcher) {
                                programsLocalDataSource.insert(spy)
                            }
                        }
                    }
                }
            }
        } catch (e:Exception){
            Timber.d("Error updating stub plan year on join challenge: ${e.localizedMessage}")
        }
    }
}
