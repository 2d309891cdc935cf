/*
 * Robolectric tests that set up MainActivity and drive its WebView through the shadow to check the
 * initial store load, the loading indicator toggled by the page client's callbacks, and back
 * handling, where one press with history goes back once and shows a toast and a second press
 * finishes the activity.
 */
package com.example.pacificcomputer

import android.view.View
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance per test, so every test starts with its own freshly set-up
     * activity.
     */
    private val activity = buildActivity(MainActivity::class.java).setup().get()
    private val webView = activity.findViewById<WebView>(R.id.myWebid)!!
    private val page = shadowOf(webView)
    private val store = "https://www.store.example/kh/app"

    @Test
    fun opensTheStore() {
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(store, page.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertNotNull(page.webChromeClient)
    }

    @Test
    fun showsTheIndicatorWhilePagesLoad() {
        val indicator = { listOf(R.id.progressBar, R.id.hiText).map { activity.findViewById<View>(it)!!.visibility } }
        // Finishing first hides both views, so the later VISIBLE check shows that onPageStarted
        // brought them back.
        page.webViewClient.onPageFinished(webView, store)
        assertEquals(listOf(View.GONE, View.GONE), indicator())
        page.webViewClient.onPageStarted(webView, store, null)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), indicator())
    }

    @Test
    fun backStepsThroughPagesThenLeaves() {
        // Two history entries give the WebView one page to go back to.
        page.pushEntryToHistory(store)
        page.pushEntryToHistory("$store/item")
        activity.onBackPressed()
        assertEquals("Double tab BACK to exit", ShadowToast.getTextOfLatestToast())
        assertEquals(1, page.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
