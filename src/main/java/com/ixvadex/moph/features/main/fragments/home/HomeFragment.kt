/*
 * Builds the home screen: it inflates the layout with a loading wrapper, wires the tiles to
 * navigation, attaches observers to two view-model resource streams and only then asks the view
 * model to load home data. A successful home load animates the tiles in one after another, points
 * the no-barcode button at a link opened in a browser and fills the news pager. A barcode scan
 * sends its reference number back through scanBarCode, whose stream shows a progress dialog and
 * then an error or success dialog. Each dialog suspends the observer until it is closed, so
 * navigation to drug details happens only after the user closes the success dialog.
 */
package com.ixvadex.moph.features.main.fragments.home

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import coil.Coil
import coil.request.ImageRequest
import com.ak.activity_navigator.navigation.navToDrugActivity
import com.ak.activity_navigator.navigation.navToDrugDetailsActivity
import com.ak.activity_navigator.navigation.navToHospitalsActivity
import com.ak.activity_navigator.navigation.navToMedTrackActivity
import com.ak.activity_navigator.navigation.navToNewsActivity
import com.ak.activity_navigator.navigation.navToNewsDetailsActivity
import com.ak.activity_navigator.navigation.navToScanBarCodeActivityWithResult
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.AndroidComponent
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.databinding.DialogHomeScanResultBinding
import com.ixvadex.moph.databinding.FragmentHomeBinding
import com.ixvadex.moph.databinding.ItemNewsPagerBinding
import com.ixvadex.moph.features.main.MainActivity
import com.ixvadex.moph.features.main.MainViewModel
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder
import com.ixvadex.moph.ui.livedata.observeResourceUsingBuilder
import com.ixvadex.moph.ui.livedata.useLoadingLayout
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.intents.ViewIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {

    private val viewModel: MainViewModel by provideViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The builder lambda calls wrapLoading; bindData later reads loadingLayout and skips it
        // when it is null.
        return createView(container, FragmentHomeBinding::inflate) { wrapLoading() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        bindData()

        // Called last so both observers are already attached when the home request starts.
        viewModel.loadHome()
    }

    /**
     * Starts the view enlarged to 1.2 and fully transparent, then eases it to normal size and full
     * opacity over 500 ms after the given delay. Visibility is switched to VISIBLE only when the
     * animation actually starts, so during the delay the view keeps its previous visibility. For
     * example, a delay of 300 runs the animation from 300 ms to 800 ms.
     */
    private fun View.animateEntrance(delay: Long) {
        scaleX = 1.2f
        scaleY = 1.2f
        alpha = 0.0f
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
        animate().apply {
            scaleX(1.0f)
            scaleY(1.0f)
            alpha(1f)
            interpolator = DecelerateInterpolator()
            startDelay = delay
            duration = 500
            setListener(listener)
            start()
        }
    }

    private fun setupUI() {
        bindingR.medicineListCV.setOnClickListener {
            navToDrugActivity()
        }
        bindingR.nearestHospitalCV.setOnClickListener {
            navToHospitalsActivity()
        }
        bindingR.medTrackCV.setOnClickListener {
            navToMedTrackActivity()
        }
        // Nothing happens if the host is not MainActivity, or if the scanner returns no data or no
        // "referenceNumber" extra.
        bindingR.scanBarcodeBtn.setOnClickListener {
            (activity as? MainActivity)?.navToScanBarCodeActivityWithResult({ resultData ->
                resultData?.getStringExtra("referenceNumber")?.let { referenceNumber ->
                    viewModel.scanBarCode(referenceNumber)
                }
            })
        }
        bindingR.newsMoreLl.setOnClickListener {
            navToNewsActivity()
        }
        bindingR.nurseryImage.setOnClickListener {
            (activity as? MainActivity)?.redirectToCustody()
        }
    }

    private fun bindData() {
        // Loading shows a blocking progress dialog. An error shows the error dialog. A success
        // first shows the success dialog and opens drug details only after that dialog resumes. If
        // no context is available, the dialog function cancels the coroutine, so the navigation
        // does not run.
        viewModel.getScanBarCodeData().observeResourceUsingBuilder(viewLifecycleOwner) {
            onShowLoading {
                showProgressDialog()
            }
            onHideLoading {
                hideProgressDialog()
            }
            onError {
                showError(it.message)
            }
            onSuccess {
                showSuccess()
                navToDrugDetailsActivity(it.result, it.disclaimer)
            }
        }
        viewModel.getHomeData().observeResourceUsingBuilder(viewLifecycleOwner) {
            // When a loading layout exists, loading and error states for home data are shown
            // through it.
            this@HomeFragment.loadingLayout?.let { useLoadingLayout(it) }
            onSuccess {
                // The delays are 300 ms apart, from 300 to 1500, so the last tile finishes
                // appearing at 2000 ms.
                bindingR.medTrackCV.animateEntrance(300)
                bindingR.medicineListCV.animateEntrance(600)
                bindingR.nearestHospitalCV.animateEntrance(900)
                bindingR.medicinesWithoutBarcodeBtn.animateEntrance(1200)
                bindingR.scanBarcodeBtn.animateEntrance(1500)
                // The listener is set again on every success and captures that result, so clicks
                // use the link from the latest home data.
                bindingR.medicinesWithoutBarcodeBtn.setOnClickListener { _ ->
                    val component: AndroidComponent = this@HomeFragment
                    val builder = ViewIntentBuilder(component)
                    builder.url(it.medicinesLink ?: "")
                    builder.addBrowserApplicationId()
                    component.startActivity(builder)
                }
                // Keeps up to three pages on each side attached, so neighbouring news cards are
                // laid out and can peek in at the edges.
                bindingR.newsPagerVP.offscreenPageLimit = 3
                // The distance in pixels that each neighbouring page is pulled toward the centre,
                // per unit of page position.
                val itemVisibleWidth = resources.getDimension(R.dimen.viewpager_next_item_visible) +
                        resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
                // Position is 0 for the centred page and ±1 for its neighbours. The neighbours are
                // shifted back toward the centre by itemVisibleWidth and shrunk vertically, so a
                // page at position 1 is drawn at 0.8 height and one at 0.5 at 0.9.
                bindingR.newsPagerVP.setPageTransformer { view, position ->
                    view.translationX = -itemVisibleWidth * position
                    view.scaleY = 1 - 0.2f * abs(position)
                }
                // When news is null, the pager gets an empty list.
                val recycler = AdvancedRecycler(ItemNewsPagerBinding::inflate, it.news?.toMutableList() ?: mutableListOf())
                // Each bind queues an asynchronous Coil request that loads the item image into the
                // card's ImageView.
                recycler.onBindItem { bind, item, _ ->
                    Coil.imageLoader(bind.imageIv.context)
                        .enqueue(ImageRequest.Builder(bind.imageIv.context)
                            .target(bind.imageIv)
                            .data(item.image)
                            .build())
                    bind.titleTv.text = item.title.orEmpty()
                    // The description is rendered as HTML and trimmed, which removes leading and
                    // trailing whitespace such as paragraph line breaks.
                    bind.descriptionTv.text = HtmlCompat.fromHtml(item.description.orEmpty(),
                        HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
                    bind.root.setOnClickListener {
                        navToNewsDetailsActivity(item)
                    }
                }
                bindingR.newsPagerVP.adapter = recycler
            }
        }
    }

    /**
     * Suspends until the user presses the dialog button or cancels the dialog, then resumes with
     * Unit. If androidContext is null, the continuation is cancelled instead. The layout is
     * inflated against a throwaway FrameLayout only to get layout params, and is not attached to
     * it.
     */
    private suspend fun showSuccess() = suspendCancellableCoroutine<Unit> { cont ->
        androidContext?.let { context ->
            MaterialAlertBuilder(context, 0).apply {
                val binding = DialogHomeScanResultBinding.inflate(
                    LayoutInflater.from(this.context),
                    FrameLayout(this.context),
                    false)
                setView(binding.root)
                binding.animationView.setAnimation(R.raw.scan_success)
                binding.animationView.playAnimation()
                binding.messageText.setTextColor(binding.root.context.getColor(R.color.colorPrimary))
                binding.messageText.setText(R.string.medicine_registered__message)
                binding.button.setOnClickListener {
                    // The dialog is dismissed before resuming, so it is gone when the caller goes
                    // on to navigate.
                    dialogInstance?.dismiss()
                    cont.resume(Unit)
                }
                // The isActive check keeps a continuation that has already resumed or been
                // cancelled from being resumed a second time.
                setOnCancelListener { if (cont.isActive) cont.resume(Unit) }
            }.create().apply {
                show()
                if (null == this) {
                    cont.cancel()
                }
            }
        } ?: cont.cancel()
    }

    /**
     * Works like showSuccess, but with the error animation and the message rendered as HTML and
     * trimmed.
     */
    private suspend fun showError(message: CharSequence?) = suspendCancellableCoroutine<Unit> { cont ->
        androidContext?.let { context ->
            MaterialAlertBuilder(context, 0).apply {
                val binding = DialogHomeScanResultBinding.inflate(
                    LayoutInflater.from(this.context),
                    FrameLayout(this.context),
                    false)
                setView(binding.root)
                binding.animationView.setAnimation(R.raw.scan_error)
                binding.animationView.playAnimation()
                binding.messageText.setTextColor(Color.parseColor("#FFEC0004"))
                binding.messageText.setText(HtmlCompat.fromHtml(message.toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY).trim())
                // Closing the error dialog lets the observer coroutine go on.
                binding.button.setOnClickListener {
                    dialogInstance?.dismiss()
                    cont.resume(Unit)
                }
                setOnCancelListener { if (cont.isActive) cont.resume(Unit) }
            }.create().apply {
                show()
                if (null == this) {
                    cont.cancel()
                }
            }
        } ?: cont.cancel()
    }

}
