/*
 * Hosts a single full-screen WebView that loads one fixed store page with JavaScript enabled.
 * onCreate hides the action bar, sets up the WebView and installs a client that shows a progress
 * bar and text label when a page starts loading and hides them when it finishes. The back key
 * steps through the WebView's history while it has any, and otherwise falls through to the default
 * activity back handling.
 */
package com.example.pacificcomputer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    private var doubleBackToExitPressedOnce = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // action bar hide
        supportActionBar?.hide()

        // All WebView setup is skipped if the layout has no view with this id.
        if(findViewById<WebView>(R.id.myWebid)!=null) {

            findViewById<WebView>(R.id.myWebid)!!.settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.myWebid)!!.webViewClient = WebViewClient()

            findViewById<WebView>(R.id.myWebid)!!.webChromeClient = WebChromeClient()
            findViewById<WebView>(R.id.myWebid)!!.loadUrl("https://www.store.example/kh/app")

            // Replaces the plain client set above. Page loading is asynchronous, so this client
            // still gets the start and finish callbacks for the URL requested just before.
            findViewById<WebView>(R.id.myWebid)!!.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.hiText)!!.visibility = View.VISIBLE
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.hiText)!!.visibility = View.GONE
                    super.onPageFinished(view, url)
                }
            }

        }

    }

    override fun onBackPressed() {
        if(doubleBackToExitPressedOnce){
            doubleBackToExitPressedOnce=true
            super.onBackPressed()
            return
        }

        // With history, back goes to the previous page and shows a toast. Without history, the
        // activity's default back handling runs.
        if(findViewById<WebView>(R.id.myWebid)!!.canGoBack()){
            Toast.makeText(this, "Double tab BACK to exit", Toast.LENGTH_SHORT).show()
            findViewById<WebView>(R.id.myWebid)!!.goBack()

        }else{
            super.onBackPressed()
        }
        // The flag is cleared after every press that reaches this point.
        doubleBackToExitPressedOnce =false

    }


}
