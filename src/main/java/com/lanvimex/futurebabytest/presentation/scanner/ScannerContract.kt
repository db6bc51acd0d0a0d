/*
 * Declares the two sides of the scanner screen: the presenter takes button clicks and the purchase
 * state, while the view shows panels, alerts and a loader and hands back the parents' photo URIs
 * and a context.
 */
package com.lanvimex.futurebabytest.presentation.scanner

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

interface ScannerContract {

    interface Presenter {
        fun onButtonAddClicked()
        fun onBackgroundAddPhotoClicked()
        fun onButtonCancelClicked()
        fun onButtonCameraClicked()
        fun onButtonGalleryClicked()
        fun onButtonBoyClicked()
        fun onButtonGirlClicked()
        fun isPermission(): Boolean
        fun purchaseStatus(status: Boolean)
    }

    interface View {
        fun showAddPhoto()
        fun hideAddPhoto()
        fun openCamera()
        fun openGallery()
        fun showAlertParentsLoaded()
        fun showAlertFaceNo()
        fun closeAccess()
        fun openAccess()
        /**
         * Receives the remaining time from the use cases when another scan is not yet allowed.
         */
        fun sendEvent(time: Int)
        fun showLoader()
        fun hideLoader()
        fun startResultFragment(imageChild: String, childGender: Int)
        fun isParentsLoaded(): Boolean
        fun isShowLoader(): Boolean
        fun getImageMother(): Uri?
        fun getImageFather(): Uri?
        fun getContentResolver(): ContentResolver?
        fun getContext(): Context?
    }
}
