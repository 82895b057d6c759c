/*
 * Lays out full-screen Compose boxes that host an Android WebView and place overlay controls above
 * it. WebViewWithCloseButton and MraidAdContainer follow the same pattern. Each keeps a
 * MutableStateFlow whose starting value depends on viewHeightFraction and passes it to the
 * injected renderer. Each also registers, through up.a_2.a, a callback that calls onClose only
 * when that flow is true. MraidAdContainer also collects the chain ad state and hands it to
 * ChainAdStateContent. PrivacyWebView draws its web view, adds a countdown control only when
 * calculateDp is non-null, and always draws a privacy button in the bottom-start corner.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.internal.publisher.ChainAdStateContent
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.BackgroundColorArgb
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CountdownState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ChainAdState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Renders the ad web view full screen on a black background.
 */
@Composable
internal fun WebViewWithCloseButton(
    activity: Activity,
    webView: WebView,
    viewHeightFraction: Int,
    onButtonRendered: (Boolean) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: sp.b_2,
    bgColorARGB: BackgroundColorArgb,
    onCloseOrSkipButtonShown: () -> Unit,
) {
    // The box fills the screen and paints black, so any area the web view leaves uncovered shows
    // black.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        // Starts as true only when viewHeightFraction is 0.
        val buttonShown = remember(viewHeightFraction) { MutableStateFlow(viewHeightFraction == 0) }
        // Keying remember on every captured input keeps the same factory lambda across
        // recompositions unless one of those inputs changes.
        val factory = remember(
            adWebViewRenderer,
            webView,
            viewHeightFraction,
            buttonShown,
            onButtonRendered,
            onClose,
            onCloseOrSkipButtonShown,
            bgColorARGB,
        ) {
            { context: Context ->
                adWebViewRenderer(
                    context,
                    webView,
                    viewHeightFraction,
                    buttonShown,
                    onButtonRendered,
                    onCloseOrSkipButtonShown,
                    bgColorARGB,
                    onClose,
                )
            }
        }
        // AndroidView supplies the composition's Context to the factory, and the view returned by
        // adWebViewRenderer is what gets displayed.
        AndroidView(factory = factory)

        // The lambda reads buttonShown.value only when it is invoked, so onClose runs only once
        // the flow is true; with viewHeightFraction 0 that holds from the start, and otherwise it
        // waits until a holder of the flow, such as the renderer, sets it.
        up.a_2.a(false, remember(buttonShown, onClose) { { if (buttonShown.value) onClose() } })

        android.support.v4.media.session.b_2.c(activity)
    }
}

/**
 * Renders the MRAID ad web view following the current state of [mraidPlayableChainAdState].
 */
@Composable
internal fun MraidAdContainer(
    activity: Activity,
    mraidPlayableChainAdState: ChainAdState,
    webView: WebView,
    viewHeightFraction: Int,
    onButtonRendered: (Boolean) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: sp.b_2,
    bgColorARGB: BackgroundColorArgb,
    calculateDp: sp.c_2,
    content: ComposableLambda,
    onCloseOrSkipButtonShown: () -> Unit,
) {
    // The test tag lets UI tests find this container as "MraidAdContainerScreen".
    val modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)
        .testTag("MraidAdContainerScreen")

    Box(
        modifier = modifier,
    ) {
        // Starts as true only when viewHeightFraction is 0.
        val buttonShown = remember(viewHeightFraction) { MutableStateFlow(viewHeightFraction == 0) }
        // collectAsState subscribes to the adState flow, so each new value recomposes this box and
        // the calls below receive the latest state.
        val adState by mraidPlayableChainAdState.adState.collectAsState()

        up.a_2.d(adState) { _ ->
            AndroidView(
                factory = { context ->
                    adWebViewRenderer(
                        context,
                        webView,
                        viewHeightFraction,
                        buttonShown,
                        onButtonRendered,
                        onCloseOrSkipButtonShown,
                        bgColorARGB,
                        onClose,
                    )
                },
            )
        }

        // ChainAdStateContent gets both the state holder and the collected value, and it is placed
        // after the web view, so it draws on top of it in the Box.
        ChainAdStateContent(mraidPlayableChainAdState, adState, content, calculateDp)

        // This uses the same close rule as WebViewWithCloseButton: onClose fires only while
        // buttonShown is true.
        up.a_2.a(false, remember(buttonShown, onClose) { { if (buttonShown.value) onClose() } })

        android.support.v4.media.session.b_2.c(activity)
    }
}

/**
 * Renders the privacy web view with an optional countdown control and a privacy button in the bottom start corner.
 */
@Composable
internal fun PrivacyWebView(
    webView: WebView,
    viewHeightFraction: Int,
    enableCloseButton: MutableState<Boolean>,
    onButtonRendered: (Boolean) -> Unit,
    onClose: () -> Unit,
    onPrivacyUrlLoaded: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    calculateDp: sp.c_2?,
    bgColorARGB: BackgroundColorArgb,
    alpha: Float,
    enableZoom: Boolean,
    onCloseOrSkipButtonShown: gq.k_2,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        // This is drawn first, so the countdown and privacy button declared later in the box sit
        // above it.
        cd.t1_2.h(webView, Modifier.fillMaxSize(), bgColorARGB)

        if (calculateDp != null) {
            // Negative values are treated as 0.
            val countdown = remember(viewHeightFraction) {
                // For example, viewHeightFraction -5 yields dp.r_2(0) and 7 yields dp.r_2(7); the
                // state is kept across recompositions until viewHeightFraction changes.
                CountdownState(dp.r_2(if (viewHeightFraction < 0) 0 else viewHeightFraction))
            }
            c7.f_2.i(
                countdown,
                enableCloseButton.value,
                remember(enableCloseButton, onPrivacyUrlLoaded) {
                    {
                        // enableCloseButton is set before onPrivacyUrlLoaded runs, so that
                        // callback already sees it as true; because its value is read above, the
                        // change also recomposes this box.
                        enableCloseButton.value = true
                        onPrivacyUrlLoaded()
                    }
                },
                onClose,
                onButtonRendered,
                calculateDp,
                enableZoom,
                onCloseOrSkipButtonShown,
            )
        }

        // The privacy button is pinned to the bottom-start corner and faded by the caller's alpha.
        val privacyButtonModifier = Modifier
            .align(Alignment.BottomStart)
            .alpha(alpha)
        val urlOpener = ServiceLocator.urlOpener()
        // The handler is rebuilt only when urlOpener changes, and it opens whatever URL
        // PrivacyButton passes to it.
        val onPrivacyClick = remember(urlOpener, "https://cdn.example/privacy.html") {
            { url: String -> urlOpener.open(url) }
        }
        // Typed as a BoxScope extension, the lambda runs inside the Box's scope and forwards its
        // render callback to PrivacyButton.
        val privacyButton: @Composable BoxScope.((Boolean) -> Unit) -> Unit = { onRendered ->
            PrivacyButton(privacyButtonModifier, onPrivacyClick, onRendered)
        }
        // onButtonRendered serves as the render callback for both the countdown control and the
        // privacy button.
        privacyButton(onButtonRendered)
    }
}

/**
 * This top-level property is public, unlike the internal composables above.
 */
val CloseButtonSize = 12f
