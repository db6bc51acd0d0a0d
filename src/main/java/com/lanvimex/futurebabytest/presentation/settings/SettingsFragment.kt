/*
 * Runs the settings screen. It inflates its binding, wires the premium, privacy policy and toolbar
 * back buttons, and on every resume records the settings place and posts a screen event. It then
 * shows or hides the premium button by purchase status. The privacy URL is read once when the
 * fragment is built and is opened in an external viewer only when non-empty.
 */
package com.lanvimex.futurebabytest.presentation.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.obrinex.gdpr.GDPRManager
import com.lanvimex.futurebabytest.constants.EVENT_GO_TO_SCREEN
import com.lanvimex.futurebabytest.constants.EVENT_PREMIUM
import com.lanvimex.futurebabytest.constants.VALUE_PREMIUM
import com.lanvimex.futurebabytest.constants.VALUE_SETTINGS
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.databinding.FragmentSettingsBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import com.lanvimex.futurebabytest.presentation.FutureBabyTestActivity

class SettingsFragment : Fragment() {
    /**
     * Assigned in onCreateView, so every later use depends on the view having been created.
     */
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Fetched once per fragment instance, at construction, and never refreshed.
     */
    private val privacyPath = GDPRManager().getPrivacyUrl()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonPremium.setOnClickListener {
            // Sets the place to premium before the premium event is posted.
            Manager.shared?.setPlace(VALUE_PREMIUM)
            AdsHelper.postEvent(EVENT_PREMIUM)
        }
        binding.buttonPolicy.setOnClickListener {
            if (privacyPath.isNotEmpty()) {
                val webIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPath))
                startActivity(webIntent)
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            // The cast throws if any other activity hosts this fragment.
            val activity = activity as FutureBabyTestActivity
            activity.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        Manager.shared?.setPlace(VALUE_SETTINGS)
        AdsHelper.postEvent(EVENT_GO_TO_SCREEN)
        // Read on every resume, so the button always follows the current purchase status.
        val status = Manager.shared?.isPurchase()
        purchaseStatus(status!!)
    }

    /**
     * A purchase makes the premium button GONE, taking no layout space; otherwise it is shown.
     */
    private fun purchaseStatus(status: Boolean) {
        if (status) {
            openAccess()
        } else {
            closeAccess()
        }
    }

    private fun openAccess() {
        binding.buttonPremium.visibility = View.GONE
    }

    private fun closeAccess() {
        binding.buttonPremium.visibility = View.VISIBLE
    }
}
