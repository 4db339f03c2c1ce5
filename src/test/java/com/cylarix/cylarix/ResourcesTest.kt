/*
 * After a stub sign-in, builds the resources and quick-links view models directly from Koin's root
 * scope and drives them. The resources test loads the list and checks its resource ids and
 * sections. It starts collecting the first event of the view model's shared flow, triggers a
 * download, and fetches the emitted URL to check the document body. The quick-links test loads the
 * links and opens the detail activity with the single link as an extra, then checks the texts it
 * shows. Koin is stopped after each test.
 */
package com.cylarix.cylarix

import android.content.Intent
import com.cylarix.cylarix.koin.modules.QuickLinksViewModelDefinition
import com.cylarix.cylarix.koin.modules.ResourcesViewModelFactory
import com.cylarix.cylarix.view3.quickLinks.QuickLinksDetailActivity
import com.cylarix.cylarix.view5.resources.ResourceUIElementType
import com.cylarix.cylarix.view5.resources.UiFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Company resources: the new list (enabled resources, then sections) and its document download; the old quick links. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun listsResourcesAndDownloadsADocument() {
        TestHost.signIn("ana@demo.example")
        // Called directly with the root scope and no parameters, so the view model resolves its
        // dependencies from the same container the app uses.
        val vm = ResourcesViewModelFactory(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        vm.getInitialData()
        TestHost.await { vm.uiState.initialized }
        val elements = vm.uiState.uiElements!!
        // The disabled resource is left out; sections come after the resources.
        assertEquals(listOf("res-guide", "res-eap"), elements.mapNotNull { it.resource?.resourceId })
        assertEquals(ResourceUIElementType.Section, elements.last().type)
        assertEquals("Benefits", elements.last().section!!.sectionTitle)

        val guide = elements.first().resource!!
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val opened = GlobalScope.async(Dispatchers.Unconfined) { vm.sharedFlow.first() }
        vm.downloadDocument(guide.documents!!.first(), guide.resourceId)
        TestHost.await { opened.isCompleted }
        // The cast fails the test if the first event is any other UiFlow type.
        val url = (opened.getCompleted() as UiFlow.OpenDocumentDownloadUrl).uri.toString()
        // readText makes a real request to the produced URL, and the body names the resource id
        // and the document.
        assertEquals("Document res-guide/Guide", URL(url).readText())
    }

    @Test
    fun quickLinksOpenTheirDetail() {
        TestHost.signIn("omar@demo.example")
        val vm = QuickLinksViewModelDefinition(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        vm.getQuickLinks_2()
        TestHost.await { vm.quickLinks.value != null }
        // single fails unless exactly one quick link comes back for this member.
        val link = vm.quickLinks.value!!.single()

        val intent = Intent(RuntimeEnvironment.getApplication(), QuickLinksDetailActivity::class.java)
            .putExtra("EXTRA_QUICK_LINK", link)
        val detail = Robolectric.buildActivity(QuickLinksDetailActivity::class.java, intent).setup().get()
        val texts = StartApp.visibleTexts(detail.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Benefits guide", "All benefits at a glance", "Guide")))
    }
}
