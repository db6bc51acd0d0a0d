/*
 * Shows the list of baby tests and switches some test buttons between an unlocked and a locked
 * behaviour according to the purchase flag. On view creation it builds its presenter and wires the
 * buttons that behave the same in both states. On every resume it reads
 * Manager.shared?.isPurchase() and hands it to the presenter, which calls back openAccess or
 * closeAccess. Those two methods hide or show the activity banner, the premium button and the lock
 * icons, and replace the click listeners of the scanner, eye, hair and blood buttons. In the
 * locked state the scanner path runs through the presenter, which calls either openScanner or
 * sendEvent.
 */
package com.lanvimex.futurebabytest.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obrinex.preferences.PreferenceStorage
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.EVENT_24_HOURS
import com.lanvimex.futurebabytest.constants.EVENT_PREMIUM
import com.lanvimex.futurebabytest.constants.EVENT_TEST
import com.lanvimex.futurebabytest.constants.EVENT_TEST_LOCKED
import com.lanvimex.futurebabytest.constants.KEY_OFFER_PLACE
import com.lanvimex.futurebabytest.constants.TIMESTAMP
import com.lanvimex.futurebabytest.constants.VALUE_BLOOD_TEST
import com.lanvimex.futurebabytest.constants.VALUE_EYE_TEST
import com.lanvimex.futurebabytest.constants.VALUE_HAIR_TEST
import com.lanvimex.futurebabytest.constants.VALUE_HAND_TEST
import com.lanvimex.futurebabytest.constants.VALUE_PREMIUM
import com.lanvimex.futurebabytest.constants.VALUE_SCAN
import com.lanvimex.futurebabytest.constants.VALUE_SKIN_TEST
import com.lanvimex.futurebabytest.constants.VALUE_TALENTS_TEST
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.databinding.FragmentAllTestBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import com.lanvimex.futurebabytest.presentation.FutureBabyTestActivity

class AllTestFragment : Fragment(), AllTestContract.View {

    /**
     * Set in onCreateView; every view-state method below writes through it, so they can only run
     * once the view has been inflated.
     */
    private lateinit var binding: FragmentAllTestBinding
    /**
     * Created in onViewCreated, which runs before onResume, so it is ready when onResume forwards
     * the purchase flag.
     */
    private lateinit var presenter: AllTestContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllTestBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter reads the context while it is being built, so it is created here, where
        // the fragment is already attached, rather than when the fragment is constructed.
        presenter = AllTestPresenterFactory.createPresenter(this)

        binding.toolbar.setNavigationOnClickListener {
            findNavController()
                .navigate(R.id.action_allTestFragment_to_settingsFragment)
        }

        // The premium button only records the place and posts an event; it does not navigate
        // anywhere.
        binding.buttonPremium.setOnClickListener {
            Manager.shared?.setPlace(VALUE_PREMIUM)
            AdsHelper.postEvent(EVENT_PREMIUM)
        }

        // The hand and talents tests are open in both states, so their listeners are set once here
        // and never replaced by openAccess or closeAccess.
        binding.buttonLeftOfRightTest.setOnClickListener {
            Manager.shared?.setPlace(VALUE_HAND_TEST)
            AdsHelper.postEvent(EVENT_TEST)

            findNavController()
                .navigate(R.id.action_allTestFragment_to_handFragment)
        }

        binding.buttonTalentsTest.setOnClickListener {
            Manager.shared?.setPlace(VALUE_TALENTS_TEST)
            AdsHelper.postEvent(EVENT_TEST)

            findNavController()
                .navigate(R.id.action_allTestFragment_to_talentsFragment)
        }

        binding.buttonSkinTest.setOnClickListener {
            AdsHelper.postEventWithParameters(EVENT_TEST, hashMapOf(KEY_OFFER_PLACE to VALUE_SKIN_TEST))

            findNavController()
                .navigate(R.id.action_allTestFragment_to_skinFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so a change of the purchase flag while the fragment was paused is
        // applied when it returns to the foreground.
        val purchaseStatus: Boolean? = Manager.shared?.isPurchase()

        presenter.purchaseStatus(purchaseStatus!!)
    }

    override fun onPause() {
        // Gives the presenter a chance to cancel pending work before the fragment leaves the
        // foreground.
        presenter.onPause()

        super.onPause()
    }

    override fun openAccess() {
        // Assumes the host activity is FutureBabyTestActivity; any other host makes this cast
        // throw ClassCastException.
        val banner: LinearLayout =
            (this.activity as FutureBabyTestActivity).binding.banner

        banner.visibility = View.GONE
        binding.buttonPremium.visibility = View.GONE

        // setOnClickListener replaces whatever closeAccess installed, so after switching to this
        // state the scanner opens directly and skips the presenter's first-start check.
        binding.buttonScanner.setOnClickListener {
            findNavController()
                .navigate(R.id.action_allTestFragment_to_scannerFragment)
        }

        // The lock icon is made INVISIBLE rather than GONE, so it keeps its space and the button
        // layout does not shift between the two states.
        binding.imageLockEyeTest.visibility = View.INVISIBLE
        binding.textButtonEyeTest.text = context?.getText(R.string.start)

        binding.buttonEyeTest.setOnClickListener {
            Manager.shared?.setPlace(VALUE_EYE_TEST)
            AdsHelper.postEvent(EVENT_TEST)

            findNavController()
                .navigate(R.id.action_allTestFragment_to_eyeFragment)
        }

        binding.imageLockHairTest.visibility = View.INVISIBLE
        binding.textButtonHairTest.text = context?.getText(R.string.start)

        binding.buttonHairTest.setOnClickListener {
            Manager.shared?.setPlace(VALUE_HAIR_TEST)
            AdsHelper.postEvent(EVENT_TEST)

            findNavController()
                .navigate(R.id.action_allTestFragment_to_hairFragment)
        }

        binding.imageLockBloodTest.visibility = View.INVISIBLE
        binding.textButtonBloodTest.text = context?.getText(R.string.start)

        binding.buttonBloodTest.setOnClickListener {
            Manager.shared?.setPlace(VALUE_BLOOD_TEST)
            AdsHelper.postEvent(EVENT_TEST)

            findNavController()
                .navigate(R.id.action_allTestFragment_to_bloodFragment)
        }
    }

    /**
     * In the locked state the eye, hair and blood buttons only log a "test.locked" event, and the scanner
     * goes through the presenter's first-start check.
     */
    override fun closeAccess() {
        val banner: LinearLayout =
            (this.activity as FutureBabyTestActivity).binding.banner

        // Mirrors openAccess step by step, so each resume fully resets the banner, buttons and
        // listeners whichever way the flag changed.
        banner.visibility = View.VISIBLE
        binding.buttonPremium.visibility = View.VISIBLE

        binding.buttonScanner.setOnClickListener {
            presenter.onButtonScannerClicked()
        }

        binding.imageLockEyeTest.visibility = View.VISIBLE
        binding.textButtonEyeTest.text = context?.getText(R.string.open)

        binding.buttonEyeTest.setOnClickListener {
            AdsHelper.postEventWithParameters(EVENT_TEST_LOCKED, hashMapOf(KEY_OFFER_PLACE to VALUE_EYE_TEST))
        }

        binding.imageLockHairTest.visibility = View.VISIBLE
        binding.textButtonHairTest.text = context?.getText(R.string.open)

        binding.buttonHairTest.setOnClickListener {
            AdsHelper.postEventWithParameters(EVENT_TEST_LOCKED, hashMapOf(KEY_OFFER_PLACE to VALUE_HAIR_TEST))
        }

        binding.imageLockBloodTest.visibility = View.VISIBLE
        binding.textButtonBloodTest.text = context?.getText(R.string.open)

        binding.buttonBloodTest.setOnClickListener {
            AdsHelper.postEventWithParameters(EVENT_TEST_LOCKED, hashMapOf(KEY_OFFER_PLACE to VALUE_BLOOD_TEST))
        }
    }

    override fun openScanner() {
        // Called by the presenter when its use cases report the first start of the scanner.
        findNavController().navigate(R.id.action_allTestFragment_to_scannerFragment)
    }

    override fun sendEvent(time: Int) {
        // Stores the time the presenter took from getRemainingTimeBeforeScanning under TIMESTAMP,
        // then sets the place to the scan value before the event is posted.
        PreferenceStorage.putInt(
            context,
            PreferenceStorage.CROSSPROMO_FS_ENVIRONMENT,
            TIMESTAMP,
            time
        )
        Manager.shared?.setPlace(VALUE_SCAN)
        AdsHelper.postEvent(EVENT_24_HOURS)
    }
}
