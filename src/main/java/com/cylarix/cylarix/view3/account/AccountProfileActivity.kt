/*
 * An account-profile screen that loads the user's avatar and profile answers through
 * AccountViewModel LiveData, lists the answers in a RecyclerView and sends edited answers back
 * through the view model. The adapter is created only once profile data arrives, and later edits,
 * saves and event handlers all work on that adapter and its profile object. EventBus carries
 * events from the adapter, the file picker and elsewhere: it is registered in onCreate and
 * unregistered in onDestroy, and every handler runs on the main thread. A new avatar comes from a
 * Compose picker hosted in composeView, whose result arrives as a CameraFilePickerResult event, is
 * checked for size and is handed to viewModel.filePicked2.
 */
package com.cylarix.cylarix.view3.account

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityAccountProfileBinding
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.ProfileItemAnswer2
import com.cylarix.cylarix.util2.LoadingIndicatorHelper
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view1.ButtonHelper
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.SnackBarHelper
import com.cylarix.cylarix.view4.CommonComponentsHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavRefreshHelper
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerDialog
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.FilePickerConfig
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view4.you.YouRefreshHelper
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AccountProfileActivity : AppCompatActivity() {

    val viewModel: AccountViewModel by viewModel()

    var uploadFile: File? = null
    /**
     * Compose state read inside the picker's setContent block, so setting it to false while the
     * picker is open recomposes the dialog without the camera option.
     */
    private var cameraVisible = mutableStateOf(true)

    /**
     * Cancelled in onDestroy so coroutines launched on it do not outlive the activity.
     */
    private val mainScope = MainScope()

    private lateinit var binding: View3ActivityAccountProfileBinding
    lateinit var adapter: UserProfiledapter2

    /**
     * One recyclerData2 emission feeds both the answer list and the name and email header, so the
     * two always come from the same load.
     */
    fun setupViewModelListeners() {
        viewModel.profileImage.observe(this, Observer { profileImageUri ->

            profileImageLoaded(profileImageUri)

        })

        viewModel.recyclerData2.observe(this, Observer { recyclerData ->
            userProfileLoaded(recyclerData)
            authenticateResultLoaded(recyclerData?.authenticateV3Result)
        })
    }

    /**
     * Must run before setupViewModelListeners and anything else that touches binding, because
     * binding is lateinit.
     */
    fun setupViewsAndBindings() {
        binding = View3ActivityAccountProfileBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewsAndBindings()
        setupViewModelListeners()

        binding.composeAccountProfileToolbar.let { toolbar ->
            CommonComponentsHelper.initGenericHeaderHelper(
                toolbar,
                getString(R.string.account_profile_screen_title)
            )
        }

        // Both requests start before the loading indicator is shown, and userProfileLoaded hides
        // the indicator when the profile result arrives.
        viewModel.getUserImage()
        viewModel.getUserProfile_2()

        LoadingIndicatorHelper.showLoadingIndicator(binding.loadingIndicator)

        BrandHelper.transparentImageToBrandColor(binding.imgEdit)

        // Styled with false, the same state valueChanged gives when the adapter reports nothing to
        // save, so the button stays that way until an edit is reported.
        ButtonHelper.styleButton(binding.btnNext, ButtonHelper.ButtonType.Branding, false)
        binding.btnNext.setOnClickListener {
            updateUser()
        }

        // Registration makes the onMessageEvent overloads below live, and EventBus routes each
        // posted object to the overload matching its type.
        EventBus.getDefault().register(this)

        binding.imgProfile.setOnClickListener { changeProfileImage() }
        binding.imgEdit.setOnClickListener { changeProfileImage() }
        binding.circle.setOnClickListener { changeProfileImage() }
    }

    /**
     * Only replaces the picker's composable with an empty one, so composeView keeps the VISIBLE
     * state that changeProfileImage set.
     */
    fun hideAttachmentPicker() {
        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // In Compose world
            setContent {
                //only hide since we need its reference
            }

        }
    }


    fun changeProfileImage() {

        // Both helpers are flagged dirty as soon as the picker opens, whether or not a new image
        // is actually chosen.
        YouRefreshHelper.setIsDirty()
        BottomNavRefreshHelper.setIsDirty()

        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // In Compose world

            val activity: Activity = this.context as Activity
            // This returns true after the user has denied the camera permission without choosing
            // not to be asked again, and in that case the picker opens with the camera option
            // hidden.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                cameraVisible.value = false
            }

            setContent {
                // The picker's dismiss callback calls hideAttachmentPicker, which clears this same
                // composeView.
                CameraFilePickerDialog(
                    { hideAttachmentPicker() },
                    FilePickerConfig(
                        Scenario.AccountProfileImage
                    ),
                    cameraVisible.value
                )
            }
        }
        binding.composeView.visibility = View.VISIBLE
    }

    fun profileImageLoaded(profileImageUri: String?) {
        // Null, empty and placeholder URIs containing user_avatar_hollow are skipped, so the
        // tinted default image stays in place.
        if (!profileImageUri.isNullOrEmpty() && !profileImageUri.contains("user_avatar_hollow")) {
            try {
                val requestOptions = RequestOptions()
                requestOptions.circleCrop()
                Glide.with(binding.imgProfile)
                    .load(profileImageUri)
                    .apply(requestOptions)
                    .into(binding.imgProfile)

                // The color filter is cleared only when a real image is loaded, which removes the
                // tint the placeholder uses.
                binding.imgProfile.clearColorFilter()
            } catch (ex: Exception) {
                Timber.d("Error displayUserOptions: " + ex.message)
            }

        }
    }

    fun authenticateResultLoaded(authenticateV3Result: AuthenticateV3Result?) {
        if (authenticateV3Result != null) {
            binding.txtUserEmail.text = authenticateV3Result.data?.user?.email

            // Nullable parts are concatenated as strings, so a missing first or last name shows as
            // an empty part.
            binding.txtUserName.text =
                authenticateV3Result.data?.user?.userDetails?.firstName.orEmpty() + " " + authenticateV3Result.data?.user?.userDetails?.lastName.orEmpty()

        }
    }

    fun userProfileLoaded(recyclerData2: AccountViewModel.RecyclerData2?) {
        // Hidden on every emission, including null, so a failed load also removes the spinner.
        LoadingIndicatorHelper.hideLoadingIndicator(binding.loadingIndicator)

        if (recyclerData2 != null) {
            if (recyclerData2.userProfile != null) {
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                binding.recyclerView.layoutManager = linearLayoutManager

                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.isNestedScrollingEnabled = false

                // A new adapter is built on each emission, for example after the
                // EVENT_FOREGROUND_APP reload, so its state starts over from the fresh data. The
                // !! throws when the authenticate result has no entity.
                adapter = UserProfiledapter2(recyclerData2.userProfile,recyclerData2.authenticateV3Result.data.entity!!.isTextToolEnabled, this)

                adapter.addData(recyclerData2.userProfile.profileAnswers)

                binding.recyclerView.adapter = adapter
            }
        }
    }

    //enables the update button only when the adapter has changes to save
    fun valueChanged() {
        // Relies on adapter already being set by userProfileLoaded, because it is lateinit.
        val canUpdate = adapter.canUpdate()
        ButtonHelper.styleButton(binding.btnNext, ButtonHelper.ButtonType.Branding, canUpdate)
    }

    fun updateUser() {
        YouRefreshHelper.setIsDirty()
        // The button is set back to its no-changes state at once, until the adapter reports a new
        // edit.
        ButtonHelper.styleButton(binding.btnNext, ButtonHelper.ButtonType.Branding, false)

        // Read before the answers are changed below, so it reflects the answers as they are in the
        // adapter.
        val mobileVerificationData = adapter.getMobileVerificationData()

        val profile = adapter.profile

        //if we are saving the user's new answers, we need to
        //update the originalUserAnswer properties to the
        //current userAnswer values, since those are the values
        //that are being saved
        for (answer in adapter.profile.profileAnswers) {
            answer.originalUserAnswer = answer.userAnswer
        }

        // Retrieve all answers that are NOT localOnly
        val pendingAns = profile.profileAnswers.filterNot { it.isLocalOnly }.toCollection(ArrayList<ProfileItemAnswer2>())
        // profile is the adapter's own object, so after a save the adapter's profile also no
        // longer contains the local-only answers.
        profile.profileAnswers = pendingAns

        viewModel.updateUser(profile, mobileVerificationData)
    }

    private fun verifyPhoneNumber(mobileVerificationData: UserProfiledapter2.MobileVerificationData) {
        // Verification always uses the adapter's current profile together with the data carried by
        // the event.
        viewModel.verifyPhoneNumber(adapter.profile, mobileVerificationData)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        // clear and get rid of all coroutines
        mainScope.cancel()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(accountUpdateMessage: AccountUpdateMessage) {
        try {
            if (!accountUpdateMessage.message.isNullOrEmpty())
                SnackBarHelper.showLongSnackBar(binding.btnNext, accountUpdateMessage.message, false)
            else
                SnackBarHelper.showLongSnackBar(binding.btnNext, getString(R.string.user_screen_profile_updated), false)

            // Redraws every row after a save, picking up the originalUserAnswer values that
            // updateUser copied.
            adapter.notifyDataSetChanged()


        } catch (ex: Exception) {
            Timber.d("EventBus error: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        Timber.d("Message : " + basicEvent.eventType.name)
        try {
            when (basicEvent.eventType) {
                // Edits in the adapter reach the activity only through this event, which re-checks
                // whether the button can be used.
                EventType.EVENT_USER_PROFILE_VALUE_CHANGED -> {
                    valueChanged()
                }

                EventType.EVENT_USER_PROFILE_UPDATE_FAILED -> {
                    SnackBarHelper.showLongSnackBar(binding.btnNext,
                        getString(R.string.user_screen_error_updating_profile), true)
                }

                // Hides the camera option in a picker that is already open by updating
                // cameraVisible.
                EventType.SelfReport_Camera_Permissions_Denied -> {
                    cameraVisible.value = false
                }

                EventType.EVENT_FOREGROUND_APP -> {
                    // Triggers a new recyclerData2 emission, which rebuilds the adapter in
                    // userProfileLoaded.
                    viewModel.getUserProfile_2()
                }
                else -> {}
            }
        } catch (ex: Exception) {
            Timber.d("EventBus error: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mobileVerificationData: UserProfiledapter2.MobileVerificationData) {
        try {
            verifyPhoneNumber(mobileVerificationData)
        } catch (ex: Exception) {
            Timber.d("EventBus error: " + ex.message)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(phoneVerificationError: PhoneVerificationError) {
        try {
            SnackBarHelper.showLongSnackBar(binding.btnNext, phoneVerificationError.errorMessage, true)
        } catch (ex: Exception) {
            Timber.d("EventBus error: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(phoneVerificationDialogData: PhoneVerificationDialogData) {
        try {
            AccountVerificationHelper.showPhoneNumberVerificationDialog(this, phoneVerificationDialogData)
        } catch (ex: Exception) {
            Timber.d("EventBus error: " + ex.message)
        }
    }

    fun showFileSizeDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.self_report_file_too_large_title))
            .setMessage(resources.getString(R.string.self_report_file_max_size_message))
            .setPositiveButton(resources.getString(R.string.general_ok)) { dialog, which -> // The dialog is automatically dismissed when a dialog button is clicked.
            }
        val dialog = builder.create()
        dialog.show()
    }


    /**
     * Worked example: a fileSize of 5,242,880 bytes is 5.0 MB, which is over 4, so the dialog is
     * shown and nothing is uploaded. 4,194,304 bytes is exactly 4.0 MB and is accepted, because
     * the test is strictly greater than 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(cameraFilePickerResult: CameraFilePickerResult) {
        Timber.d("AccountProfileActivity.onMessageEvent(CameraImage - ${cameraFilePickerResult.localCopyUri})")
        try {
            // Results for other scenarios are ignored here, so the same event type can serve other
            // screens.
            if(cameraFilePickerResult.scenario == Scenario.AccountProfileImage) {
                // A result with no local copy returns silently and leaves the picker on screen.
                if (cameraFilePickerResult.localCopyUri == null)
                    return

                val fileSizeInMB = cameraFilePickerResult.fileSize.toFloat() / (1024 * 1024)
                //reject files larger than 4 MB
                if (fileSizeInMB > 4) {
                    showFileSizeDialog()
                    return
                }

                viewModel.filePicked2(cameraFilePickerResult)

                // Shown as soon as filePicked2 returns, without waiting here for any result from
                // the view model.
                SnackBarHelper.showLongSnackBar(binding.imgProfile,getString(R.string.account_photo_updated), false)

                hideAttachmentPicker()
            }
        } catch (ex: Exception) {
            Timber.d("Exception in CameraImage: ${ex.message}")
        }
    }

}
