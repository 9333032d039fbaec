/*
 * Shows a help page, whose address comes from a string resource, inside a WebView placed below a
 * top app bar. The bar's drawer icon pops the navigation back stack. A custom WebViewClient keeps
 * ordinary links inside the same WebView and turns mailto links into an ACTION_SEND intent filled
 * from the parsed address.
 */
package com.belberel.android.feature_help.presentation

import android.content.Intent
import android.net.MailTo
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.belberel.android.R
import com.belberel.android.core.presentation.component.DrawerIcon
import com.belberel.android.core.presentation.component.TopAppBarTitleText
import com.belberel.android.ui.theme.PrimaryColor

@Composable
fun HelpScreen(navController: NavController) {
    val context = LocalContext.current

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = PrimaryColor
    ) {
        // Read once here so that both the WebView factory and the update callback load the same
        // address.
        val url = stringResource(id = R.string.help_url)

        // A new client object is built on every recomposition, but it is attached only in the
        // factory, when the WebView is first created.
        val webViewClient: WebViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView, url: String
            ): Boolean {
                // mailto links are handed to an e-mail app instead of the WebView
                if (url.startsWith("mailto:")) {
                    // MailTo.parse splits the link into the to, subject, cc and body fields copied
                    // into the intent below.
                    val mailTo = MailTo.parse(url)
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.type = "text/plain"
                    // EXTRA_EMAIL is read as an array of addresses, so the single to value is
                    // wrapped in a one-element array.
                    emailIntent.putExtra(
                        Intent.EXTRA_EMAIL, arrayOf(mailTo.to)
                    )
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    emailIntent.putExtra(Intent.EXTRA_CC, mailTo.cc)
                    emailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                    context.startActivity(emailIntent)
                    // Returning true stops the WebView from trying to open the mailto link itself,
                    // and reload redisplays the current page.
                    view.reload()
                    return true
                } else {
                    // Loading the link here and returning true keeps every non-mailto link inside
                    // this WebView rather than opening another app.
                    view.loadUrl(url)
                }
                return true
            }
        }

        // innerPadding holds the space taken by the top bar, so the page starts below it.
        Scaffold(
            topBar = { MyTopAppBar { navController.popBackStack() } },
        ) { innerPadding ->
            AndroidView(
                factory = {
                    WebView(it).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        this.webViewClient = webViewClient
                        loadUrl(url)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
                update = { it.loadUrl(url) }
            )
        }
    }
}

/**
 * TopAppBar is experimental in Material3, so the opt-in is needed. The drawer icon's click runs
 * onNavIconClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MyTopAppBar(
    onNavIconClick: () -> Unit
) {
    TopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = PrimaryColor
        ),
        title = {
            TopAppBarTitleText(stringResource(R.string.btn_help))
        },
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            DrawerIcon(onNavIconClick)
        },
    )
}
