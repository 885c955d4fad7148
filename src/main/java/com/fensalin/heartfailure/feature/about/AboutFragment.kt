/*
 * Builds the about screen once its view exists. It hides the toolbar menu icon and makes the back
 * arrow pop the navigation stack. The privacy-policy and terms rows both go to the same policy
 * destination, with a boolean that picks which document to show. A development row expands and
 * collapses a hidden section. Every view is looked up from the root view each time it is used
 * rather than held in a field.
 */
package com.fensalin.heartfailure.feature.about

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.fensalin.heartfailure.core.extension.gone
import com.fensalin.heartfailure.core.extension.isVisible
import com.fensalin.heartfailure.core.extension.visible
import com.fensalin.heartfailure.core.platform.BaseFragment
import com.fensalin.heartfailure.core.util.ScalableTextView
import com.szg_tech.hearthfailure.R

class AboutFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_about

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)

        requireView().findViewById<ImageView>(R.id.toolbar_menu_icon).gone()
        requireView().findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<ScalableTextView>(R.id.toolbar_title).text =
            getString(R.string.about)

        // Passing false selects the privacy policy in PoliciesFragment; the terms row below passes
        // true to the same action.
        requireView().findViewById<ConstraintLayout>(R.id.privacy_policy_container).setOnClickListener {
            findNavController().navigate(
                AboutFragmentDirections.goToPolicyFragment(false)
            )
        }

        requireView().findViewById<ConstraintLayout>(R.id.terms_container).setOnClickListener {
            findNavController().navigate(
                AboutFragmentDirections.goToPolicyFragment(true)
            )
        }

        requireView().findViewById<ConstraintLayout>(R.id.development_container).setOnClickListener {
            // Toggles on the section's current visibility: a visible section collapses and its
            // arrow resets to 0°, while a hidden one expands and the arrow turns 180° to point the
            // other way.
            if (requireView().findViewById<ConstraintLayout>(R.id.expandable_container).isVisible) {
                requireView().findViewById<ConstraintLayout>(R.id.expandable_container).gone()
                requireView().findViewById<AppCompatImageView>(R.id.right_icon).rotation = 0f
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.expandable_container).visible()
                requireView().findViewById<AppCompatImageView>(R.id.right_icon).rotation = 180f
            }
            // Visibility is read again after the toggle, so a just-expanded section gives the row
            // title colorPrimary and a collapsed one gives colorToolbarTitle; the color change is
            // skipped when the fragment has no context.
            context?.let {
                requireView().findViewById<ScalableTextView>(R.id.development_container_name)
                    .setTextColor(
                        ContextCompat.getColor(
                            it, when (requireView().findViewById<ConstraintLayout>(R.id.expandable_container).isVisible) {
                                true -> R.color.colorPrimary
                                false -> R.color.colorToolbarTitle
                            }
                        )
                    )
            }
        }

        // The version label is a fixed string here, not read from build information.
        requireView().findViewById<ScalableTextView>(R.id.app_version_text).text =
            "3.4 Heart Check"
    }
}
