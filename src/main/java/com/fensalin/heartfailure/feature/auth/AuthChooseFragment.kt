/*
 * Shows the entry screen of authentication. It has buttons that navigate to sign-up or login
 * through the navigation graph, a link that opens a tutorial video, and the app description. All
 * handlers are attached in onViewCreated, so they exist only once the view from layoutId has been
 * inflated.
 */
package com.fensalin.heartfailure.feature.auth

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.ScalableButton
import com.szg_tech.hearthfailure.R

class AuthChooseFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.fragment_auth_choose

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button builds a generated navigation action and hands it to the fragment's
        // NavController.
        requireView().findViewById<ScalableButton>(R.id.sign_up_button).setOnClickListener {
            val action = AuthChooseFragmentDirections.goToSignUpFragment()
            findNavController().navigate(action)
        }

        requireView().findViewById<ScalableButton>(R.id.login_button).setOnClickListener {
            val action = AuthChooseFragmentDirections.goToLoginFragment()
            findNavController().navigate(action)
        }

        requireView().findViewById<TextView>(R.id.video_tutorial).setOnClickListener {
            val videoId = "lxCfCxfYTSM"
            openYoutubeLink(videoId)
        }

        val descriptionText = requireView().findViewById<TextView>(R.id.app_description)
        descriptionText.text = getString(R.string.app_description)
    }

    // Opens the video in the YouTube app, falling back to the browser
    fun openYoutubeLink(youtubeID: String) {
        // Only an installed YouTube app handles the vnd.youtube scheme. If no activity resolves
        // it, startActivity throws ActivityNotFoundException and the web URL opens instead,
        // usually in a browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$youtubeID"))
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.youtube.com/watch?v=$youtubeID")
        )
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            startActivity(webIntent)
        }
    }
}
