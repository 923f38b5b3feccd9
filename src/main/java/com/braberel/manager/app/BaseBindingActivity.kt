/*
 * Base activity that builds a data binding from the subclass's layout id and ties it to the
 * activity's lifecycle. It then calls its overridable hooks in a fixed order: view-model
 * callbacks, binding setup, views, listeners and data.
 */
package com.braberel.manager.app

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.braberel.manager.uitls.dataBind

abstract class BaseBindingActivity<VB : ViewDataBinding> : BaseActivity() {

    lateinit var binding: VB

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before any hook runs, since every hook may read binding.
        binding = this.dataBind(getLayoutId()) as VB
        binding!!.lifecycleOwner = this
        initViewModelCallBack()
        setUpBinding(binding)
        initView()
        initListener()
        initData()
    }

    /**
     * 需要绑定到模型
     */
    protected open fun setUpBinding(binding: VB) {}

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
}
