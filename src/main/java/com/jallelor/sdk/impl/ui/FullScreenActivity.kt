/*
 * Runs a full-screen face capture screen that reads its config, UI options and camera data from
 * the session held in SessionRegistry, and reports user and lifecycle outcomes back as UiEvents.
 * onCreate binds the views, builds the camera source and orientations, and styles the window and
 * views. It then starts a set of flow collectors that turn session flows (face states, scan start,
 * renderer readiness, haptics, close requests) into stage changes, prompts and renderer calls on
 * the main thread. The renderer view's permission callback either starts the renderer once or asks
 * for CAMERA permission. A READY face state starts a two-second countdown that emits
 * countdownFinished, and the liveness end animation drops readyFlow to false, which closes the
 * screen.
 */
package com.jallelor.sdk.impl.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jallelor.sdk.R
import com.jallelor.sdk.cameray.CameraApi
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.config.AssuranceType
import com.jallelor.sdk.core.exception.CameraPermissionException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.databinding.FullScreenBinding
import com.jallelor.sdk.device.VibratorHelper
import com.jallelor.sdk.device.WindowHelper
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.graphics.jallelor.OpenGLRenderer
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.options.Options
import com.jallelor.sdk.runtime.SessionRegistry
import com.jallelor.sdk.session.SessionViewModel
import com.jallelor.sdk.session.UiEvent
import com.jallelor.sdk.settings.Preferences
import com.jallelor.sdk.support.CameraSource
import com.jallelor.sdk.support.Prompt
import com.jallelor.sdk.ui.views.HovalayView
import com.jallelor.sdk.ui.views.ShimmeringImageView
import com.jallelor.sdk.utils.CommonUtils
import com.jallelor.sdk.utils.Debouncer
import com.jallelor.sdk.utils.DelayedTask
import com.jallelor.sdk.utils.LogTag
import com.jallelor.sdk.utils.OrientationUtils
import com.jallelor.sdk.utils.TypefaceUtils
import com.jallelor.sdk.utils.WindowUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope, so every bare launch in this class is a child of job and is
 * cancelled when onDestroy cancels that job.
 */
open class FullScreenActivity : AppCompatActivity(), CoroutineScope {

    /**
     * A SupervisorJob keeps a failing child coroutine from cancelling its siblings or the scope
     * itself.
     */
    private val job = SupervisorJob()

    /**
     * Main is only the default; most launches here override it with Dispatchers.Default and hop
     * back to the main thread before touching views.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main + CoroutineName(LogTag.of(this))

    /**
     * Set in computeDisplayOrientation and later passed to the session and to the renderer's
     * initialize call.
     */
    private lateinit var relativeOrientation: Orientation
    /**
     * Assigned inside the try in onCreate; if that fails, onCreate returns and this field and the
     * later lateinit fields stay unset.
     */
    private lateinit var cameraInfo: CameraInfo
    /**
     * Fetched lazily by updateAccessibilityState on first use.
     */
    private var accessibilityManager: AccessibilityManager? = null
    private lateinit var cameraAPI: CameraApi
    /**
     * Makes onCameraPermission run the renderer initialization at most once, even if the
     * permission delegate fires again.
     */
    private var rendererStarted = false
    private lateinit var preferences: Preferences
    private lateinit var vibrator: VibratorHelper
    /**
     * Null until the first setStage call; setStage compares against it to drop repeated stages.
     */
    private var currentStage: Stage? = null
    /**
     * Holds the task scheduled by initRenderer; cancelled on scanStopped, on finish and before
     * each reschedule, so at most one is pending.
     */
    private var delayedAction: DelayedTask? = null
    /**
     * Non-null only while a countdown runs; handleFacePath checks it so a repeated READY does not
     * start a second countdown.
     */
    private var countdownTimer: CountDownTimer? = null
    private lateinit var binding: FullScreenBinding
    /**
     * Property initializers run when the activity object is built, so a session must already be
     * registered and must hold a SessionConfig by then. Otherwise the `!!` throws before onCreate.
     */
    private val sessionConfig = getSession().sessionConfig().value!!
    /**
     * Read at construction, like sessionConfig, so it depends on the same registered session.
     */
    private val uiOptions = getSession().uiOptions()
    /**
     * Starts true; the liveness end animation sets it false, and the collector in initFlows closes
     * the UI once both this and internetNotificationFlow are false.
     */
    private val readyFlow = MutableStateFlow(true)
    /**
     * Nothing in this class sets it, so while it stays false readyFlow alone decides when the
     * close collector fires.
     */
    private val internetNotificationFlow = MutableStateFlow(false)
    private val filterStyle = uiOptions.filter()
    private lateinit var displayOrientation: Orientation
    /**
     * Prompt changes pass through this debouncer, created with a 350 ms delay; its callback posts
     * to the main thread before touching the prompt view. startCountdown sets the delay to 0 and
     * cancelCountdown restores 350 ms.
     */
    private val promptDebouncer = Debouncer<Prompt>(350L) { prompt ->
        CommonUtils.runOnMainThread { updatePromptText(prompt) }
    }
    /**
     * Set just before the system permission dialog opens, so the onPause it causes is not reported
     * as a cancel; onPause clears it again.
     */
    private var permissionRequested: Boolean = false
    /**
     * Makes sure UiEvent.Closed is emitted only once across onStop and onDestroy.
     */
    private var closedReported = false

    /**
     * Throws a NullPointerException if no session is registered.
     */
    private fun getSession(): SessionViewModel = SessionRegistry.current()!!

    private fun getLogoImageView(): ImageView = binding.jallelorLogoImageView

    private fun getFullFrame(): FrameLayout = binding.jallelorFullFrame

    private fun getRendererView(): OpenGLRenderer = binding.jallelorRendererView

    private fun getLogoView(): ShimmeringImageView = binding.jallelorJallelorLogoImageView

    private fun getCloseButton(): ImageView = binding.jallelorCloseButtonImageView

    private fun getTitleView(): AppCompatTextView = binding.jallelorTitleTextView

    private fun getPromptView(): TextView = binding.jallelorPromptTextView

    private fun getDebugTextView(): AppCompatTextView = binding.jallelorTextViewDebug

    private fun getDebugOverlaySwitch(): SwitchCompat = binding.jallelorDebugOverlaySwitch

    private fun getHistogramPreview(): ImageView = binding.jallelorImageHistogramPreView

    private fun getHovalayView(): HovalayView = binding.jallelorHovalView

    private fun getHeader(): LinearLayout = binding.jallelorHeader

    /**
     * Classic has no natural style of its own, so it maps to NaturalStyle.CLEAR on the renderer.
     */
    private fun applyNaturalFilterStyle() {
        when (filterStyle) {
            is Options.Filter.Natural -> getRendererView().setNaturalFilterStyle(filterStyle.style())
            is Options.Filter.Classic -> getRendererView().setNaturalFilterStyle(Options.NaturalStyle.CLEAR)
        }
    }

    /**
     * Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
     * draw the system bar backgrounds itself.
     */
    private fun applyUiColors() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        getTitleView().setTextColor(uiOptions.titleTextColor())
        getHeader().setBackgroundColor(Color.TRANSPARENT)
        getPromptView().setTextColor(uiOptions.promptTextColor())
        // The prompt background must be a PaintDrawable before setPromptBackgroundColor runs,
        // since that method only recolors a PaintDrawable's paint.
        val drawable = PaintDrawable()
        if (uiOptions.promptRoundedCorners()) {
            drawable.setCornerRadius(resources.getDimension(R.dimen.jallelor__prompt_text_corner_radius))
        }
        getPromptView().background = drawable
        setPromptBackgroundColor(uiOptions.promptBackgroundColor())
        // The oval's end color is the liveness completed color for liveness sessions and the GPA
        // ready color for any other assurance type.
        if (sessionConfig.assuranceType() == AssuranceType.LIVENESS) {
            getHovalayView().setHovalEndColor(uiOptions.livenessColors().completedColor())
        } else {
            getHovalayView().setHovalEndColor(uiOptions.gpaColors().readyColor())
        }
    }

    private fun applyTypeface() {
        // Resource fonts load from resources and Path fonts from assets; any other font option
        // yields null and the views keep their default typeface.
        val typeface: Typeface? = when (val font = uiOptions.font()) {
            is Options.Font.Resource -> TypefaceUtils.fromResource(this, font.value())
            is Options.Font.Path -> TypefaceUtils.fromAsset(this, font.value())
            else -> null
        }

        if (typeface != null) {
            TypefaceUtils.setTypeface(getPromptView(), typeface)
            TypefaceUtils.setTypeface(getTitleView(), typeface)
        }
    }

    /**
     * Content is laid out behind the system bars, which are hidden but can be swiped back briefly.
     * onResume calls this again because the bars can return while the activity is paused.
     */
    private fun hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
            window, getFullFrame()
        ).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun setupWindow() {
        hideSystemBars()
        // block screenshots and screen recording unless the options allow them
        if (!uiOptions.isScreenshotsEnabled()) {
            // FLAG_SECURE marks the window content as secure, which blocks screenshots and keeps
            // it off non-secure displays.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Keep-screen-on and max brightness stay set until onStop turns them off.
        WindowHelper(window).apply {
            setKeepScreenOn(true)
            setMaxBrightness(true)
        }
    }

    /**
     * Assurance types other than GPA and liveness leave currentStage null; for GPA, the
     * supplementary setting picks between the two init stages.
     */
    private fun initStageFromConfig() {
        if (sessionConfig.assuranceType() == AssuranceType.GENUINE_PRESENCE_ASSURANCE) {
            if (sessionConfig.isSupplementaryEnabled()) {
                setStage(Stage.GPA_INIT_SUPPLEMENTARY)
            } else {
                setStage(Stage.GPA_INIT_NO_SUPPLEMENTARY)
            }
        }
        if (sessionConfig.assuranceType() == AssuranceType.LIVENESS) {
            setStage(Stage.LIVENESS_INIT)
        }
    }

    /**
     * The display rotation constant (0 to 3) times 90 gives degrees, for example ROTATION_270 (3)
     * gives 270; the !! throws if findByDegrees finds no match.
     */
    private fun computeDisplayOrientation() {
        displayOrientation = Orientation.findByDegrees(windowManager.defaultDisplay.rotation * 90)!!
        relativeOrientation = OrientationUtils.getAngleOfCameraRelativeToDisplay(
            cameraInfo.sensorOrientation(),
            displayOrientation
        )
        // Preferences and vibrator are created here, so this must run before setupViews, which
        // reads preferences, and before any haptic or face state collector uses the vibrator.
        preferences = Preferences(this)
        vibrator = VibratorHelper(this)
    }

    /**
     * Called when the session reports the renderer ready; it replaces any pending task with one
     * that moves to LIVENESS_STOP_SCAN after 1000 ms unless scanStopped or finish cancels it
     * first.
     */
    private fun initRenderer() {
        cancelDelayedAction()
        delayedAction = DelayedTask(1000L, false) {
            setStage(Stage.LIVENESS_STOP_SCAN)
        }
    }

    /**
     * The prompt starts empty and hidden through the -1 sentinel, positioned 10% of the preview
     * height below the preview top.
     */
    private fun setupViews() {
        getPromptView().visibility = View.VISIBLE
        setPromptTopMargin(10)
        setPromptText(getPromptView(), -1)
        setTitleText(
            CommonUtils.valueOr(uiOptions.title(), "")!!
        )

        showLogo()

        if (!uiOptions.orientation().isPortrait) {
            getTitleView().maxLines = 1
        }

        // This visibility is only provisional: updateDebugViews below sets the histogram preview
        // again from the overlay preference.
        getHistogramPreview().visibility =
            if (preferences.isDebugEnabled()) View.VISIBLE else View.INVISIBLE

        // The listener is attached before isChecked is set, so a stored value that changes the
        // switch passes back through the listener; the explicit updateDebugViews call covers the
        // case where the switch does not change.
        getDebugOverlaySwitch().setOnCheckedChangeListener { _, value ->
            preferences.setDebugOverlayEnabled(value)
            updateDebugViews()
        }

        getDebugOverlaySwitch().isChecked = preferences.isDebugOverlayEnabled()

        getDebugOverlaySwitch().visibility =
            if (preferences.isDebugEnabled()) View.VISIBLE else View.GONE

        updateDebugViews()

        applyCloseButtonImage()

        applyNaturalFilterStyle()

        // The shimmer starts only when the logo is shown, and onDestroy stops it.
        getLogoView().visibility =
            if (sessionConfig.showJallelorLogo()) {
                getLogoView().startShimmer()
                View.VISIBLE
            } else View.INVISIBLE

        getHovalayView().setSurroundColor(uiOptions.surroundColor())
    }

    /**
     * Both debug views follow the overlay preference alone; the debug text is also only written
     * while it is enabled.
     */
    private fun updateDebugViews() {
        getDebugTextView().visibility =
            if (preferences.isDebugOverlayEnabled()) View.VISIBLE else View.INVISIBLE
        getHistogramPreview().visibility =
            if (preferences.isDebugOverlayEnabled()) View.VISIBLE else View.INVISIBLE
    }

    private fun applyCloseButtonImage() {
        when (val icon = uiOptions.closeButton().icon()) {
            is Options.Icon.Bitmap -> getCloseButton().setImageBitmap(icon.value())
            is Options.Icon.Drawable -> getCloseButton().setImageDrawable(icon.value())
            is Options.Icon.Resource -> getCloseButton().setImageResource(icon.value())
        }
        // SRC_IN tints the icon with the configured color and keeps only the icon's alpha shape.
        getCloseButton().setColorFilter(uiOptions.closeButton().color(), PorterDuff.Mode.SRC_IN)
        getCloseButton().setOnClickListener {
            // Routing through onBackPressed makes the close button report UiEvent.Canceled the
            // same way the back key does.
            onBackPressed()
        }
    }

    private fun showLogo() {
        when (val logo = uiOptions.logo()) {
            is Options.Icon.Bitmap -> getLogoImageView().setImageBitmap(logo.value())
            is Options.Icon.Drawable -> getLogoImageView().setImageDrawable(logo.value())
            is Options.Icon.Resource -> getLogoImageView().setImageResource(logo.value())
        }
    }

    /**
     * The renderer view calls this delegate. With permission already granted, the renderer starts
     * at once; otherwise permission is requested with code 2001, which onRequestPermissionsResult
     * matches. Each call also emits the renderer's screen size to the session.
     */
    private fun initCameraPermission() {
        getRendererView().setPermissionsDelegate {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                onCameraPermission()
            } else {
                permissionRequested = true
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 2001)
            }
            launch(Dispatchers.Default) {
                getSession().screenSize().emit(getRendererView().screenSize)
            }
        }
    }

    /**
     * Clears the end animation flag and stops the pending stage task and countdown before
     * finishing, so their callbacks do not act on a closing screen.
     */
    override fun finish() {
        getRendererView().setLAEndAnimationFlag(false)
        cancelDelayedAction()
        cancelCountdown()
        super.finish()
    }

    /**
     * Undoes what startCountdown changed: the prompt becomes accessible again and the debouncer
     * goes back to 350 ms.
     */
    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
        getPromptView().importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        promptDebouncer.setDelay(350L)
        updateAccessibilityState()
    }

    private fun cancelDelayedAction() {
        delayedAction?.cancel()
        delayedAction = null
    }

    /**
     * Collectors call this from Dispatchers.Default, so it hops to Main before calling finish().
     */
    private fun closeUI() {
        launch(Dispatchers.Main) {
            finish()
        }
    }

    /**
     * Canceled is emitted on a background coroutine while the default back handling finishes the
     * activity.
     */
    override fun onBackPressed() {
        launch(Dispatchers.Default) {
            getSession().uiEvents().emit(UiEvent.Canceled)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any view getter is used, including the ones in the failure
        // path below.
        binding = FullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If camera info is missing or the camera source cannot be built, the error is reported
        // and the activity finishes. The rest of onCreate is skipped, so the later lateinit fields
        // stay unset.
        try {
            cameraInfo = getSession().cameraInfo().value!!
            cameraAPI = CameraSource(getSession().surfaceTextures(), cameraInfo)
        } catch (e: Exception) {
            // Main.immediate starts the emit at once on the main thread, before finish() runs on
            // the next line.
            launch(Dispatchers.Main.immediate) {
                getSession().uiEvents().emit(UiEvent.Error(UnexpectedErrorException(this@FullScreenActivity, e)))
            }
            finish()
            return
        }

        // Order matters: orientations and preferences must exist before setupViews and before
        // initFlows emits them, and cameraAPI and relativeOrientation must be set before
        // initCameraPermission can start the renderer.
        computeDisplayOrientation()
        setupViews()

        lifecycleScope.launch {
            // The collectors run while the lifecycle is at least CREATED and are cancelled when
            // the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                initFlows(this)
            }
        }

        applyTypeface()
        setupWindow()
        applyUiColors()
        initStageFromConfig()
        initCameraPermission()
    }

    // starts the collectors that connect the session state to this screen
    private suspend fun initFlows(scope: CoroutineScope): Job {
        scope.launch(Dispatchers.Default) {
            getSession().displayOrientation().emit(displayOrientation)
        }
        scope.launch(Dispatchers.Default) {
            getSession().relativeOrientation().emit(relativeOrientation)
        }
        scope.launch(Dispatchers.Default) {
            // The histogram value is ignored, but its updates still re-trigger the debug text;
            // null face metrics are filtered out, so no text appears until the first metrics
            // arrive.
            combine(
                getSession().debugInfo().distinctUntilChanged(),
                getSession().histogram().distinctUntilChanged(),
                getSession().faceMetrics().filterNotNull().distinctUntilChanged()
            ) { info, _, metrics ->
                "$info\n$metrics"
            }.collect { text ->
                runOnUiThread {
                    if (preferences.isDebugOverlayEnabled()) {
                        getDebugTextView().text = text
                    }
                }
            }
        }
        scope.launch(Dispatchers.Default) {
            getSession().histogram().distinctUntilChanged().collect { bitmap ->
                launch(Dispatchers.Main) {
                    getHistogramPreview().setImageBitmap(bitmap)
                }
            }
        }
        scope.launch(Dispatchers.Default) {
            getSession().faceStates().distinctUntilChanged().collect { faceState ->
                launch(Dispatchers.Main) {
                    handleFacePath(faceState)
                }
            }
        }
        scope.launch(Dispatchers.Default) {
            // Only a switch to scanning moves to LIVENESS_SCAN; a false value is ignored.
            getSession().livenessScanning().distinctUntilChanged().collect { scanning ->
                if (scanning) {
                    launch(Dispatchers.Main) {
                        setStage(Stage.LIVENESS_SCAN)
                    }
                }
            }
        }
        scope.launch(Dispatchers.Default) {
            getSession().scanningStarted().collect {
                runOnUiThread { startScanning() }
            }
        }
        scope.launch(Dispatchers.Default) {
            getSession().rendererReady().collect {
                runOnUiThread { initRenderer() }
            }
        }
        scope.launch(Dispatchers.Default) {
            // Fires closeUI whenever both flags are false, for example after the liveness end
            // animation sets readyFlow to false while no internet notification is showing.
            combine(internetNotificationFlow, readyFlow) { notification, ready ->
                !notification && !ready
            }.filter { it }.collect {
                closeUI()
            }
        }
        scope.launch(Dispatchers.Default) {
            getSession().haptics().collect { kind ->
                launch(Dispatchers.Main) {
                    vibrator.vibrate(kind)
                }
            }
        }
        scope.launch(Dispatchers.Default) {
            // The supplementary frame stage depends on the assurance type; setStage may still
            // ignore the liveness one once the scan has begun.
            getSession().supplementaryFrames().collect {
                launch(Dispatchers.Main) {
                    setStage(
                        if (sessionConfig.assuranceType() == AssuranceType.LIVENESS) Stage.LIVENESS_SUPPLEMENTARY_FRAME
                        else Stage.GPA_SUPPLEMENTARY_FRAME
                    )
                }
            }
        }
        scope.launch(Dispatchers.Default) {
            getSession().scanStopped().collect {
                runOnUiThread { cancelDelayedAction() }
            }
        }
        // report the renderer frame rate every 300 ms while the activity is alive
        scope.launch(Dispatchers.Default) {
            // Stops when onDestroy cancels job, or when the scope is cancelled while it waits in
            // delay.
            while (job.isActive) {
                delay(300L)
                getSession().frameRate().emit(getRendererView().frameRate)
            }
        }
        return scope.launch(Dispatchers.Default) {
            getSession().closeRequests().collect {
                closeUI()
            }
        }
    }

    override fun onDestroy() {
        // Also run here because onStop may not run before destruction; closedReported keeps Closed
        // from being sent twice.
        handleActivityFinishing()
        getHovalayView().release()
        getLogoView().stopShimmer()
        // Cancels any pending prompt so the debouncer callback does not update views after
        // destruction.
        promptDebouncer.cancel()
        if (job.isActive) job.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        // pass user cancel to consumer, unless a camera permission request is in progress
        if (!isFinishing && !permissionRequested) {
            launch(Dispatchers.Default) {
                getSession().uiEvents().emit(UiEvent.Canceled)
            }
        }
        permissionRequested = false

        super.onPause()
        getRendererView().onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2001) {
            // An empty result (an interrupted request) is ignored; only a denial of the first
            // permission is reported, as a CameraPermissionException error.
            if (grantResults.isNotEmpty()) {

                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    launch(Dispatchers.Default) {
                        getSession().uiEvents().emit(UiEvent.Error(CameraPermissionException(this@FullScreenActivity)))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Interrupts any ongoing accessibility speech when the screen comes back.
        updateAccessibilityState()
        getRendererView().onResume()
        hideSystemBars()
    }

    override fun onStop() {
        // Undoes the keep-screen-on and max brightness settings applied in setupWindow.
        WindowUtils.setMaxBrightness(window, false)
        WindowUtils.setKeepScreenOn(window, false)
        handleActivityFinishing()
        super.onStop()
    }

    private fun handleActivityFinishing() {
        // This is called from both onStop and onDestroy and acts only once the activity is
        // finishing. Closed is emitted at once, and only by the first call, as onDestroy cancels
        // the job right after and onStop may be skipped.
        if (isFinishing) {
            // The renderer is stopped on each call while finishing, before the once-only check for
            // the Closed event.
            getRendererView().stop()
            if (closedReported) return
            closedReported = true
            launch(Dispatchers.Main.immediate) {
                getSession().uiEvents().emit(UiEvent.Closed)
            }
        }
    }

    /**
     * Also caps the prompt width at 90% of the screen width, for example 972 px on a 1080 px wide
     * screen.
     */
    private fun setPromptTopMargin(percentMarginFromCenter: Int) {
        val topMargin = computePromptMargin(percentMarginFromCenter)
        val promptViewLayoutParams = getPromptView().layoutParams as FrameLayout.LayoutParams
        promptViewLayoutParams.topMargin = topMargin
        getPromptView().layoutParams = promptViewLayoutParams
        getPromptView().maxWidth = (resources.displayMetrics.widthPixels * .9).toInt()
    }


    /**
     * Places the prompt relative to a preview box 90% of the screen width wide at a 4:3 height,
     * centered vertically. For 1080x2340 px: preview height 1296, center 1170, half 648, offset
     * 1296/100 = 12 (integer division) times 10 = 120, result 1170 - 648 + 120 = 642.
     */
    private fun computePromptMargin(percentMarginFromCenter: Int): Int {
        val displayMetrics = resources.displayMetrics
        val previewMaxHeight = (displayMetrics.widthPixels * .9 * (4f / 3f)).toInt()
        val centerPositionY = displayMetrics.heightPixels / 2
        val halfPreviewSize = previewMaxHeight / 2
        val offset = previewMaxHeight / 100 * percentMarginFromCenter
        return centerPositionY - halfPreviewSize + offset
    }

    /**
     * The description id is optional; when it is null the prompt carries no spoken description.
     */
    private fun showPrompt(@StringRes visual: Int, @StringRes description: Int?) {
        showSwitchPrompt(getString(visual), description?.let { getString(it) })
    }

    private fun showSwitchPrompt(prompt: String, description: String?) {
        promptDebouncer.submit(Prompt(prompt, description))
    }

    private fun updatePromptText(newPrompt: Prompt?) {
        // Unchanged text is skipped, so a repeated state does not re-announce the same prompt.
        if (newPrompt != null && newPrompt.text() != getPromptView().text.toString()) {
            setPromptAndDescription(getPromptView(), newPrompt.text(), newPrompt.description())
        }
    }

    /**
     * Returns a Pair of string ids; the description is null unless one is given.
     */
    private fun makePrompt(@StringRes prompt: Int, description: Int? = null) = prompt to description

    private fun setPromptAndDescription(
        promptTextView: TextView,
        prompt: String?,
        description: String?
    ) {
        // A null or empty prompt clears and hides the view instead of showing blank text.
        if (prompt.isNullOrEmpty()) {
            promptTextView.apply {
                text = ""
                contentDescription = ""
                visibility = View.INVISIBLE
            }
        } else {
            // The prompt is only reachable by accessibility focus when it has a description; a
            // non-empty description interrupts current speech and is announced directly.
            getPromptView().importantForAccessibility =
                if (description != null) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            promptTextView.apply {
                text = prompt
                if (!description.isNullOrEmpty()) {
                    updateAccessibilityState()
                    getPromptView().announceForAccessibility(description)
                }
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * AccessibilityManager.interrupt throws when accessibility is off, so it is called only while
     * the manager reports enabled.
     */
    private fun updateAccessibilityState() {
        if (accessibilityManager == null) {
            accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        }
        if (accessibilityManager?.isEnabled == true) {
            accessibilityManager?.interrupt()
        }
    }

    private fun setPromptText(promptTextView: TextView, @StringRes prompt: Int) {
        // -1 is the sentinel for no prompt, as used by setupViews.
        if (prompt == -1) promptTextView.apply {
            text = ""
            visibility = View.INVISIBLE
        } else promptTextView.apply {
            setText(prompt)
            visibility = View.VISIBLE
        }
    }

    private fun setTitleText(title: String) {
        getTitleView().apply {
            visibility = View.VISIBLE
            // Compared before the text is replaced, so only a changed title is announced.
            if (title != text.toString()) {
                announceForAccessibility(title)
            }
            text = title
        }
    }

    private fun setPromptBackgroundColor(@ColorInt color: Int) {
        val paintDrawable = getPromptView().background
        // Any other background, such as the plain color set in startScanning, is left unchanged.
        if (paintDrawable is PaintDrawable) {
            paintDrawable.paint.color = color
        }
    }

    private fun setStage(stage: Stage) {
        // Repeated stages are dropped, so their view effects, such as resetting progress, do not
        // run twice.
        if (currentStage == stage) return

        // Once the liveness scan has started, stopped or finished, a late supplementary frame
        // cannot move the stage back.
        if (stage == Stage.LIVENESS_SUPPLEMENTARY_FRAME && (currentStage == Stage.LIVENESS_SCAN ||
                    currentStage == Stage.LIVENESS_STOP_SCAN ||
                    currentStage == Stage.LIVENESS_FINISH)
        )
            return


        // Stages without a branch here, such as GPA_FACE or LIVENESS_SCAN, only update
        // currentStage.
        when (stage) {
            Stage.GPA_NO_FACE -> getHovalayView().setForegroundGColor(uiOptions.gpaColors().notReadyColor())
            Stage.GPA_INIT_SUPPLEMENTARY, Stage.GPA_INIT_NO_SUPPLEMENTARY -> {
                getHovalayView().apply {
                    resetProgress()
                    setForegroundGColor(uiOptions.gpaColors().notReadyColor())
                }
            }
            Stage.GPA_FLASHING_STARTING -> {
                getPromptView().visibility = View.INVISIBLE
                getHovalayView().startFlashing()
            }
            Stage.LIVENESS_INIT -> getHovalayView().setForegroundGColor(uiOptions.livenessColors().initialColor())
            Stage.LIVENESS_FINISH -> {
                getHovalayView().setForegroundGColor(uiOptions.livenessColors().completedColor())
                startLAHovalayEndAnimation()
            }
            else -> {
            }
        }
        currentStage = stage
    }

    private fun startLAHovalayEndAnimation() {
        // The first callback sets the renderer's end animation flag. The second drops readyFlow to
        // false, which makes the close collector in initFlows finish the activity.
        getHovalayView().playEndAnimation(
            {
                getRendererView().setLAEndAnimationFlag(true)
            },
            {
                // mark the screen as no longer ready so that the UI gets closed
                launch(Dispatchers.Main.immediate) {
                    readyFlow.emit(false)
                }
            },
            600,
            400
        )
    }

    /**
     * Works in three steps: pick a stage, pass the state to the oval view, then show a prompt.
     * READY moves to GPA_FACE, vibrates and starts a countdown if none is running, with no prompt.
     * The path states keep the current stage. Other states, such as TOO_FAR or TOO_BRIGHT, cancel
     * a running countdown and move to GPA_NO_FACE.
     */
    private fun handleFacePath(facePath: FaceState) {
        when (facePath) {
            FaceState.END_FACE_PATH -> setStage(Stage.LIVENESS_FINISH)
            FaceState.READY -> {
                setStage(Stage.GPA_FACE)
                vibrator.vibrate(VibratorHelper.Kind.READY)
            }
            FaceState.FACE_PATH,
            FaceState.TOO_FAR_FACE_PATH,
            FaceState.NO_FACE_PATH,
            FaceState.TOO_CLOSE_FACE_PATH -> Unit
            else -> {
                if (countdownTimer != null) {
                    cancelCountdown()
                }
                setStage(Stage.GPA_NO_FACE)
            }
        }
        getHovalayView().setFaceState(facePath)
        // This when is an expression, so it covers every FaceState; entries built without a
        // description pass null, and READY yields null so no prompt is shown.
        when (facePath) {
            FaceState.END_FACE_PATH -> makePrompt(
                R.string.jallelor__prompt_liveness_scan_completed,
                R.string.jallelor__prompt_liveness_scan_completed
            )
            FaceState.READY -> {
                if (countdownTimer == null) {
                    startCountdown()
                }
                null
            }
            FaceState.FACE_PATH,
            FaceState.NO_FACE_PATH -> makePrompt(
                R.string.jallelor__prompt_align_face,
                R.string.jallelor__accessibility_prompt_align_face
            )
            FaceState.TOO_FAR_FACE_PATH,
            FaceState.TOO_FAR -> makePrompt(R.string.jallelor__prompt_too_far, R.string.jallelor__prompt_too_far)
            FaceState.TOO_CLOSE_FACE_PATH,
            FaceState.TOO_CLOSE -> makePrompt(R.string.jallelor__prompt_too_close, R.string.jallelor__prompt_too_close)
            FaceState.NO_FACE -> makePrompt(
                R.string.jallelor__prompt_align_face,
                R.string.jallelor__accessibility_prompt_align_face
            )
            FaceState.TOO_BRIGHT -> makePrompt(R.string.jallelor__prompt_too_bright, R.string.jallelor__prompt_too_bright)
            FaceState.ROLL_TOO_HIGH -> makePrompt(R.string.jallelor__prompt_roll_too_high)
            FaceState.ROLL_TOO_LOW -> makePrompt(R.string.jallelor__prompt_roll_too_low)
            FaceState.YAW_TOO_HIGH -> makePrompt(R.string.jallelor__prompt_yaw_too_high)
            FaceState.YAW_TOO_LOW -> makePrompt(R.string.jallelor__prompt_yaw_too_low)
            FaceState.PITCH_TOO_LOW -> makePrompt(R.string.jallelor__prompt_pitch_too_low)
            FaceState.PITCH_TOO_HIGH -> makePrompt(R.string.jallelor__prompt_pitch_too_high)
        }?.also {
            showPrompt(it.first, it.second)
        }
    }

    /**
     * Hides the title's parent container and the prompt, starts the oval flashing through
     * GPA_FLASHING_STARTING, and then tells the renderer to scan.
     */
    private fun startScanning() {
        vibrator.vibrate(VibratorHelper.Kind.START)
        updateAccessibilityState()
        getPromptView().announceForAccessibility(
            getString(
                R.string.jallelor__accessibility_prompt_scanning
            )
        )
        // The logo is removed from accessibility focus while scanning.
        getLogoView().importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        setStage(Stage.GPA_FLASHING_STARTING)

        getTitleView().parent.apply {
            (this as View).visibility = View.INVISIBLE
        }
        getPromptView().apply {
            setTextColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            visibility = View.GONE
        }

        // tell the renderer to start scanning
        getRendererView().startScan()
    }

    /**
     * Must run on the main thread, since it touches views and builds a CountDownTimer here. The
     * prompt is hidden from accessibility focus and the debouncer delay is set to 0 until
     * cancelCountdown restores it.
     */
    @UiThread
    private fun startCountdown() = with(getPromptView()) {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        val prompt = R.string.jallelor__prompt_get_ready
        showPrompt(prompt, prompt)
        promptDebouncer.setDelay(0L)
        updateAccessibilityState()
        // A 2000 ms timer with 1000 ms ticks: the first tick comes at about 2000 ms remaining and
        // the next at about 1000 ms, so the ready animation starts about one second in.
        countdownTimer = object : CountDownTimer(2000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished <= 1000L)
                    getHovalayView().startReadyAnimation()
            }

            override fun onFinish() {
                // Clearing the field lets a later READY state start a new countdown before
                // countdownFinished is emitted.
                countdownTimer?.cancel()
                countdownTimer = null
                launch(Dispatchers.Default) {
                    getSession().countdownFinished().emit(Unit)
                }
            }
        }.start()
    }


    /**
     * Needs cameraAPI and relativeOrientation from onCreate; rendererStarted stops the renderer
     * from being initialized twice.
     */
    private fun onCameraPermission() {
        if (rendererStarted) return
        rendererStarted = true

        getRendererView().initialize(cameraAPI, uiOptions, relativeOrientation, sessionConfig.assuranceType())
    }

    /**
     * GPA_ stages apply to genuine presence assurance sessions and LIVENESS_ stages to liveness
     * sessions; setStage maps several of them to oval colors and animations.
     */
    enum class Stage {
        GPA_INIT_NO_SUPPLEMENTARY,
        GPA_INIT_SUPPLEMENTARY,
        GPA_SUPPLEMENTARY_FRAME,
        GPA_FACE,
        GPA_NO_FACE,
        GPA_FLASHING_STARTING,
        LIVENESS_SUPPLEMENTARY_FRAME,
        LIVENESS_SCAN,
        LIVENESS_STOP_SCAN,
        LIVENESS_FINISH,
        LIVENESS_INIT
    }
}
