/*
 * Base screen fragment. onAttach stores the host activity, and onCreateView makes the view model
 * and inflates the binding. onViewCreated starts rendering the state, then calls initUI and
 * initDATA in that order. onDestroyView clears the binding, so subclasses must not touch mBinding
 * after it.
 */
package com.lorrolia.moneyreels.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.databinding.LayoutToolbarBinding
import i0.AlertMessageListener

/** A screen: inflates its binding, makes its view model and renders each state it posts. */
abstract class BaseFragment<B : ViewBinding, I : ViewIntent, S : ViewState, VM : BaseViewModel<I, S>>(
    private val vmClass: Class<VM>
) : Fragment() {
    var mBinding: B? = null
    var viewModel: VM? = null
    var mBase: BaseActivity? = null
    /**
     * True only between onViewCreated and onDestroyView.
     */
    var isViewCreated = false
        private set

    abstract val toolBarBinding: LayoutToolbarBinding?

    abstract fun inflateDataBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun initUI()
    abstract fun initDATA()
    abstract fun render(state: S)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mBase = context as? BaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to the fragment, so the same view model survives view recreation. The default
        // factory needs vmClass to have a no-argument constructor.
        viewModel = ViewModelProvider(this)[vmClass]
        mBinding = inflateDataBinding(inflater, container)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. The
        // current state is rendered again for a new view.
        viewModel?.state?.observe(viewLifecycleOwner) { render(it) }
        initUI()
        initDATA()
    }

    override fun onDestroyView() {
        isViewCreated = false
        mBinding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        mBase = null
        super.onDetach()
    }

    fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    fun showAlertMessage(
        image: Int? = null,
        title: String,
        message: String,
        posButton: String? = null,
        isCancelable: Boolean = true,
        listener: AlertMessageListener? = null
    ) {
        // Fragment alerts never show a negative button. The call does nothing when the host is not
        // a BaseActivity.
        mBase?.showAlertMessage(image, title, message, posButton ?: getString(R.string.ok), false, isCancelable, listener)
    }

    /** Shows [fragment] inside this screen's root view. */
    fun loadFragment(fragment: Fragment) {
        // Before onCreateView or after onDestroyView there is no root, so nothing is loaded.
        val root = mBinding?.root ?: return
        // replace needs a container id, so a root without one gets a generated id.
        if (root.id == View.NO_ID) root.id = View.generateViewId()
        // This allows commits after the state is saved without throwing, but such a transaction
        // may be lost on restore.
        childFragmentManager.beginTransaction().replace(root.id, fragment).commitAllowingStateLoss()
    }
}
