/*
 * Shows either the terms and conditions or the privacy policy in a WebView, chosen by the
 * isTermsAndConditions navigation argument, and sets the toolbar title to match. A WebViewClient
 * keeps link clicks inside the same WebView and shows progress from page start until page finish.
 * Scrolling drives two shadows. The toolbar shadow tracks whether the page is scrolled away from
 * the top. The bottom shadow appears during scrolling and hides after a 300 ms pause, using a
 * Handler and Runnable created in onViewCreated and cancelled in onPause.
 */
package com.fensalin.heartfailure.feature.about

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.navigation.fragment.findNavController
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.fensalin.heartfailure.core.util.WebUtil
import com.szg_tech.hearthfailure.R

class PoliciesFragment : BaseFragment() {

    /**
     * The Handler and Runnable together debounce hiding the bottom shadow; both are assigned in
     * onViewCreated before the scroll listener is attached.
     */
    private lateinit var webViewScrollHandler: Handler
    private lateinit var webViewScrollRunnable: Runnable

    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            showProgress()
            super.onPageStarted(view, url, favicon)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                view?.loadUrl(it)
                return true
            }
            return false
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                view?.loadUrl(request?.url.toString())
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgress()
        }

    }

    override fun layoutId() = R.layout.fragment_policies

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)

        requireView().findViewById<ImageView>(R.id.toolbar_menu_icon).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener {
            findNavController().navigateUp()
        }
        webViewScrollHandler = Handler()
        webViewScrollRunnable = Runnable {
            requireView().findViewById<View>(R.id.bottom_shadow).gone()
        }
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = webViewClient
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requireView().findViewById<WebView>(R.id.web_view)
                .setOnScrollChangeListener { _, _,
                                             scrollY, _, _->
                    requireView().findViewById<View>(R.id.bottom_shadow).visible()
                    // A scrollY of 0 means the page is at its top, so the toolbar shadow is hidden
                    // only there.
                    if (scrollY != 0) {
                        requireView().findViewById<View>(R.id.toolbar_shadow).visible()
                    } else {
                        requireView().findViewById<View>(R.id.toolbar_shadow).gone()
                    }
                    // Cancelling before reposting restarts the 300 ms timer on every scroll event,
                    // so with events at 0, 100 and 200 ms the bottom shadow hides at 500 ms.
                    webViewScrollHandler.removeCallbacks(webViewScrollRunnable)
                    webViewScrollHandler.postDelayed(webViewScrollRunnable, 300)
                }
        // Without arguments no page loads and the title stays as the layout sets it.
        arguments?.let {
            val args = PoliciesFragmentArgs.fromBundle(it)
            when {
                args.isTermsAndConditions -> {
                    requireView().findViewById<ScalableTextView>(R.id.toolbar_title).text =
                        getString(R.string.terms_capitalized)
                    requireView().findViewById<WebView>(R.id.web_view).loadUrl(WebUtil.TERMS_AND_CONDITIONS_URL)
                }
                else -> {
                    requireView().findViewById<ScalableTextView>(R.id.toolbar_title).text =
                        getString(R.string.privacy_policy_capitalized)
                    requireView().findViewById<WebView>(R.id.web_view).loadUrl(WebUtil.PRIVACY_POLICY_URL)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (webViewScrollHandler == null)
            webViewScrollHandler = Handler()
        if (webViewScrollRunnable == null)
            webViewScrollRunnable = Runnable {
                requireView().findViewById<View>(R.id.bottom_shadow).gone()
            }
    }

    /**
     * Drops any pending hide so the runnable does not touch the view while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()

        webViewScrollHandler.removeCallbacks(webViewScrollRunnable)
    }
}
