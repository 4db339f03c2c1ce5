/*
 * Routes a tapped announcement to a destination chosen by its link type and, for in-product links,
 * by its destination type. External links, videos, challenges, the user profile and the health
 * risk assessment screen are opened by starting activities. Rewards are reached by posting an
 * event on the default EventBus. The health profile and health risk assessment destinations first
 * check whether a password is required; if so, a biometric or password prompt is shown instead of
 * navigating. The caller's finishActivity callback runs only after a navigation step completes
 * without throwing.
 */
package com.cylarix.cylarix.view5.announcements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.network3.DestinationType
import com.cylarix.cylarix.network3.LinkTypeEnum
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view5.VideoPlayerFullScreenActivity
import com.cylarix.cylarix.view5.account.AccountActivity
import com.cylarix.cylarix.view5.account.getHraAction
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.hra.biometric.BiometricHelper
import com.cylarix.cylarix.view5.hra.biometric.HraV3PasswordCheckDialog
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

object AnnouncementsClickHelper {

    /**
     * Returns true only when a biometric or password prompt was shown for a health destination;
     * every other path returns false. hraAction is used only by the HealthProfile branch, where
     * null ends the call early.
     */
    fun handleClick(context: Context, announcement : Announcement, finishActivity : () -> Unit, hraAction: HraV3Helper2.BurgerButtonAction?) : Boolean{
        when (announcement.linkTypeEnum) {
            LinkTypeEnum.ExternalLink -> {
                try {
                    // If the URL cannot be parsed or no app handles the intent, the exception is
                    // caught below, logged, and finishActivity is skipped.
                    val internetIntent = Intent(Intent.ACTION_VIEW, Uri.parse(announcement.externalLinkUrl))
                    context.startActivity(internetIntent)
                    finishActivity()
                } catch(e: Exception) {
                    Timber.d("Error handling Announcement External Link")
                }
            }

            LinkTypeEnum.Video -> {
                try {
                    val videoIntent = Intent(context, VideoPlayerFullScreenActivity::class.java)
                    // Playback always starts at zero; the value is widened to Long because the
                    // extra is stored with putLong under EXTRA_VIDEO_PLAYER_CURRENT_TIME.
                    val startTime = 0
                    val bundle = Bundle().apply {
                        putString("EXTRA_VIDEO_PLAYER_URI", announcement.videoUrl)
                        putLong("EXTRA_VIDEO_PLAYER_CURRENT_TIME", startTime.toLong())
                    }
                    videoIntent.putExtras(bundle)
                    context.startActivity(videoIntent)
                    finishActivity()
                } catch (e: Exception) {
                    Timber.d("Error handling Announcement Video Link")
                }
            }

            LinkTypeEnum.WithinProduct -> {
                when(announcement.destinationTypeEnum) {

                    DestinationType.RewardStatement -> {
                        try {
                            val event = BasicEvent(EventType.AnnouncementGoToRewardsScreen)
                            // No activity is started here; whatever subscribes to
                            // AnnouncementGoToRewardsScreen on the default bus performs the
                            // navigation, and finishActivity runs right after posting.
                            EventBus.getDefault().post(event)
                            finishActivity()
                        } catch (e: Exception) {
                            Timber.d("Error handling Announcement Rewards Link")
                        }
                    }

                    DestinationType.HealthProfile -> {
                        try {
                            Timber.d("Health Profile Announcement")
                            // When requirePassword() returns true, the user is not taken to the
                            // profile yet: a prompt is shown and the method returns true without
                            // calling finishActivity.
                            if ((HraV3PasswordCheckDialog.requirePassword())) {
                                // The biometric prompt is preferred when biometrics are enabled
                                // for the current user id and available on the device. Both calls
                                // cast context to Activity, so a non-Activity context throws, is
                                // caught below and leads to a false result.
                                if (SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId()) && BiometricHelper.isBiometricsAvailable(context as Activity)){
                                    BiometricHelper.showBiometricDialog(context as Activity, true)
                                } else {
                                    val hraCheck = HraV3PasswordCheckDialog()
                                    hraCheck.showPopUp(context as Activity)
                                }
                                return true
                            } else {
                                // A null hraAction returns false at once, before getHraAction or
                                // finishActivity run. Otherwise the action is converted by
                                // AccountActivity.convertHraAction before use.
                                getHraAction(context, AccountActivity.convertHraAction(hraAction ?: return false))
                                finishActivity()
                            }
                        } catch (e: java.lang.Exception) {
                            Timber.d("Error opening HRA pop up: " + e.message)
                        }
                    }

                    DestinationType.HealthRiskAssessment -> {
                        try {
                            Timber.d("HRA Announcement")
                            // Uses the same password gate as the HealthProfile branch, but when no
                            // password is required it opens HraV3Activity directly with no extras
                            // and needs no hraAction.
                            if ((HraV3PasswordCheckDialog.requirePassword())) {
                                if (SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId()) && BiometricHelper.isBiometricsAvailable((context as Activity))){
                                    BiometricHelper.showBiometricDialog((context as Activity), true)
                                } else {
                                    val hraCheck = HraV3PasswordCheckDialog()
                                    hraCheck.showPopUp(context as Activity)
                                }
                                return true
                            } else {
                                val startResultsIntent = Intent(context, HraV3Activity::class.java)
                                context.startActivity(startResultsIntent)
                                finishActivity()
                            }
                        } catch (e: java.lang.Exception) {
                            Timber.d("Error opening HRA pop up: " + e.message)
                        }
                    }

                    DestinationType.Challenge -> {
                        try {
                            val bundle = Bundle()
                            // The announcement's programId is passed as the challenge id that
                            // ActivityDetailActivity reads under EXTRA_CHALLENGE_ID.
                            bundle.putString(ActivityDetailActivity.EXTRA_CHALLENGE_ID, announcement.programId)
                            val passwordIntent = Intent(context, ActivityDetailActivity::class.java)
                            passwordIntent.putExtras(bundle)
                            context.startActivity(passwordIntent)
                            finishActivity()
                        } catch (e: Exception) {
                            Timber.d("Error handling Announcement Challenge Link")
                        }
                    }

                    DestinationType.UserProfile -> {
                        try {
                            val intent = Intent(context, AccountProfileActivity::class.java)
                            context.startActivity(intent)
                            finishActivity()
                        } catch (e: Exception) {
                            Timber.d("Error handling Announcement UserProfile Link")
                        }
                    }

                    else-> {}
                }
            }

            else -> {}
        }

        // Reached after each completed navigation, after every caught exception, and for unmatched
        // link or destination types. The result therefore does not tell success apart from
        // failure.
        return false
    }
}
