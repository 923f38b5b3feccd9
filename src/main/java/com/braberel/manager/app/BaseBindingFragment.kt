/*
 * Base fragment that inflates a data binding, runs setup hooks once the view exists and loads
 * network data lazily. loadNetData runs only when the page is visible and has a live binding, and
 * at most once per view. Both onViewCreated and setUserVisibleHint reach it through
 * prepareLoadData, which a flag guards. onDestroyView disposes subscriptions, clears the flag and
 * drops the binding, so the next view loads again.
 */
package com.braberel.manager.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.braberel.manager.uitls.dataBind
import com.belvabex.common.utils.ProgressDialogUtils
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBindingFragment<VB : ViewDataBinding?> : Fragment() {
    private var _binding: VB? = null
    private var mIsDataInitiated = false
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Replaced after disposal because a disposed CompositeDisposable immediately disposes anything
     * added to it later.
     */
    var compositeDisposable = CompositeDisposable()

    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getLayoutResId().dataBind(inflater, container, false)
        setUpBinding(binding)
        binding!!.lifecycleOwner = this
        return binding!!.root
    }

    /**
     * 需要绑定到模型
     */
    protected open fun setUpBinding(binding: VB) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /***********************顺序不能修改***************************/
        initView()
        initViewModelCallBack()
        initListener()
        initData()
        // Loads only if the page is already visible; otherwise the load waits for
        // setUserVisibleHint(true).
        prepareLoadData() //在initData()之后执行
        /**************************************************************/
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //用于ViewPager+fragment、fragment嵌套fragment懒加载
        if (isVisibleToUser) {
            prepareLoadData()
        }
    }

    override fun onDestroyView() {
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
        mIsDataInitiated = false
        _binding = null
        super.onDestroyView()
    }

    /**
     * 数据回调
     */
    protected open fun initViewModelCallBack() {}

    /**
     * 初始化 View 相关
     */
    protected open fun initView() {}

    /**
     * 初始化监听
     */
    protected open fun initListener() {}

    /**
     * 初始数据
     */
    protected open fun initData() {}

    private fun prepareLoadData() {
        // A pager may mark the page visible before its view exists; onViewCreated loads it then.
        if (userVisibleHint && !mIsDataInitiated && _binding != null) {
            loadNetData()
            // Set only after the call, so later visibility toggles on the same view do not reload.
            mIsDataInitiated = true
        }
    }

    /**
     * 请求数据
     */
    protected open fun loadNetData() {}

    open fun showLoading() {
        ProgressDialogUtils.showProgress(requireContext())
    }

    open fun misLoading() {
        ProgressDialogUtils.cancelProgress()
    }
}
