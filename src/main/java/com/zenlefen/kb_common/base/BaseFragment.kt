/*
 * onCreateView inflates the layout without attaching it, binds it to the view's lifecycle and
 * returns its root, so mBind is usable from onViewCreated onwards. The remaining members give
 * fragments the same loading-dialog, double-click and inset helpers as BaseActivity.
 */
package com.zenlefen.kb_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.LoadingViewUtil

/**
 * Base for the data-binding fragments: inflates getLayoutID() into mBind, bound to the view's
 * lifecycle.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    val TAG: String = this::class.java.simpleName

    /**
     * Reassigned on every onCreateView, so after a view is recreated it refers to the new binding.
     */
    lateinit var mBind: B

    @JvmName("mBindOf")
    fun getMBind(): B = mBind

    abstract fun getLayoutID(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        mBind = DataBindingUtil.inflate(inflater, getLayoutID(), container, false)
        // viewLifecycleOwner stops layout observers when the view is destroyed, even while the
        // fragment lives on.
        mBind.lifecycleOwner = viewLifecycleOwner
        return mBind.root
    }

    fun showLoadingDialog(cancel: Boolean = true) {
        // requireContext throws if the fragment is not attached.
        LoadingViewUtil.showLoadingDialog(requireContext(), cancel)
    }

    fun dismissLoadingDialog() {
        LoadingViewUtil.dismissLoadingDialog()
    }

    fun View.setNoDoubleClick(listener: View.OnClickListener) = ClickUtil.setNoDoubleClick(this, listener)

    @JvmName("applyStatusBarTopMarginOf")
    fun View.applyStatusBarTopMargin() = addSystemBarInset(top = true, asMargin = true)

    @JvmName("applyNavigationBarBottomMarginOf")
    fun View.applyNavigationBarBottomMargin() = addSystemBarInset(top = false, asMargin = true)

    @JvmName("applyNavigationBarBottomPaddingOf")
    fun View.applyNavigationBarBottomPadding() = addSystemBarInset(top = false, asMargin = false)

    fun applyNavigationBarBottomPadding(view: View) = view.addSystemBarInset(top = false, asMargin = false)
}
