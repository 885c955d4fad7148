package com.fensalin.heartfailure.feature.saved

import android.content.Intent
import android.view.View
import com.fensalin.heartfailure.feature.auth.AuthActivity

internal class SavedEvaluationListFragmentSignOutClosure constructor(private val fragment: SavedEvaluationListFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Without an attached activity the click does nothing. The activity is captured before
        // logout, so it can still be finished in the callback.
        fragment.activity?.let {
            // After logging out, go back to the sign-in screen and close this activity
            fragment.homeViewModel.logout {
                val intent = Intent(fragment.context, AuthActivity::class.java)
                fragment.startActivity(intent)
                it.finish()
            }
        }
    }

}
