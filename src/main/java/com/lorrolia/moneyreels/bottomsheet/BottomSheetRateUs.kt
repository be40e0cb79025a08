package com.lorrolia.moneyreels.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.Controller
import com.lorrolia.moneyreels.databinding.BottomSheetRateUsBinding
import com.lorrolia.moneyreels.utility.AppLogger
import com.lorrolia.moneyreels.utility.KeyboardPaddingAdjuster
import com.lorrolia.moneyreels.utility.ValidationUtil
import com.lorrolia.moneyreels.utility.ViewUtils
import com.lorrolia.moneyreels.viewmodel.GeneralAction
import com.lorrolia.moneyreels.viewmodel.GeneralState
import com.lorrolia.moneyreels.viewmodel.GeneralViewModel
import callback.DataCallback
import session.SessionManager

/**
 * Rate-us sheet that offers a Play Store rating or a feedback form. The listener hears "success"
 * after feedback is sent and "onDismiss" on every close.
 */
class BottomSheetRateUs : BaseBottomSheet(), View.OnClickListener {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val mBinding get() = _binding!!
    private var _binding: BottomSheetRateUsBinding? = null
    private var mCallBackListener: DataCallback? = null
    private var mViewModel: GeneralViewModel? = null

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory(Controller.getInstance())).get(GeneralViewModel::class.java)
        mViewModel?.state?.observe(this, onRender)
    }

    private val onRender = Observer<GeneralState> {
        renderState(it)
    }

    private fun renderState(it: GeneralState) {
        when (it) {
            is GeneralState.GeneralLoadingState -> {
                // While a request runs the sheet cannot be cancelled, so it stays open until the
                // result is rendered.
                if (it.isLoading) {
                    setCancelableEvent(false)
                    ViewUtils.setVisible(mBinding.loaderView)
                } else {
                    setCancelableEvent(true)
                    ViewUtils.setGone(mBinding.loaderView)
                }
            }
            is GeneralState.ErrorState -> {
                setCancelableEvent(true)
                ViewUtils.setGone(mBinding.loaderView)
                mBase?.showAlertMessage(
                    title = getString(R.string.err_request),
                    message = it.errorMessage,
                    showNegative = false,
                    cancelable = false,
                    positiveText = getString(R.string.ok)
                )
            }
            is GeneralState.GeneralSuccessState -> {
                // Dismissing here also runs onDismiss, so the listener gets "success" and then
                // "onDismiss".
                setCancelableEvent(true)
                SessionManager.setRatedApp(true)
                mCallBackListener?.onData("success")
                dismiss()
            }
        }
    }

    private fun openPlayStoreView() {
        ViewUtils.setGone(mBinding.lblOr)
        ViewUtils.setGone(mBinding.divider1)
        ViewUtils.setGone(mBinding.divider2)
        ViewUtils.setGone(mBinding.btnNo)
        ViewUtils.setVisible(mBinding.ivRatingStar)
        ViewUtils.setGone(mBinding.edtFeedback)
        mBinding.btnYes.text = getString(R.string.comment)
        mBinding.txtQuestion.text = getString(R.string.rate_play_store)
        mBinding.txtSubMessage.text = getString(R.string.store_visit)
    }

    private fun sendFeedBack() {
        if (this.validate()) {
            val map = HashMap<String, Any>()
            map["message"] = mBinding.edtFeedback.text.toString()
            // userId is added only when a user id exists, and it is sent as a string.
            if (SessionManager.getUser()?.id != null)
                map["userId"] =
                    SessionManager.getUser()?.id.toString()
            mViewModel?.dispatchIntent(GeneralAction.SendFeedback(map))
        }
    }

    private fun showFeedbackForm() {
        ViewUtils.setGone(mBinding.lblOr)
        ViewUtils.setGone(mBinding.divider1)
        ViewUtils.setGone(mBinding.divider2)
        ViewUtils.setGone(mBinding.btnNo)
        ViewUtils.setGone(mBinding.ivRatingStar)
        ViewUtils.setVisible(mBinding.edtFeedback)
        mBinding.btnYes.text = getString(R.string.send)
        mBinding.txtQuestion.text = getString(R.string.lets_talk)
        mBinding.txtSubMessage.text = getString(R.string.feedback_message)
    }

    /**
     * Blank feedback is never sent. The hint changes to prompt the user, and the field keeps its
     * text.
     */
    private fun validate(): Boolean {
        if (ValidationUtil.isEmptyString(mBinding.edtFeedback.text.toString())) {
            mBinding.edtFeedback.hint = getString(R.string.txt_give_feedback)
            return false
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetRateUsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCallBackListener?.onData("onDismiss")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Expanded and not draggable, so swiping cannot close the sheet.
        setExpanded(true)
        setDraggable(false)
        activity?.let { KeyboardPaddingAdjuster(it, mBinding.root) }
        mBinding.listener = this
        initViewModel()
    }

    override fun onClick(view: View?) {
        view?.let { ViewUtils.performHapticFeedback(it) }
        // The current btnYes label picks the step. "yes" shows the store prompt, "send" submits
        // feedback, and any other label opens the store. These label strings must stay distinct.
        if (view == mBinding.btnYes) {
            if (mBinding.btnYes.text.equals(getString(R.string.yes))) {
                openPlayStoreView()
            } else if (mBinding.btnYes.text.equals(getString(R.string.send))) {
                sendFeedBack()
            } else {
                // Without an attached activity nothing happens: the app is not marked rated and
                // the sheet stays open.
                activity?.let {
                    SessionManager.setRatedApp(true)
                    AppLogger.openAppStore(it)
                    dismiss()
                }
            }
        } else if (view == mBinding.btnNo) {
            // showFeedbackForm hides btnNo, so this runs at most once per open sheet.
            if (mBinding.btnNo.text.equals(getString(R.string.no))) {
                showFeedbackForm()
            }
        }
    }

    companion object {
        fun newInstance(
            mCallBackListener: DataCallback,
        ): BottomSheetRateUs {
            val bottomSheet = BottomSheetRateUs()
            bottomSheet.mCallBackListener = mCallBackListener
            return bottomSheet
        }
    }

}
