/*
 * Creates ViewModels for ViewModelProvider from a Dagger-supplied map of class keys to providers,
 * so each screen gets its injected instance.
 */
package com.braberel.manager.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * 描述：根据注入的 Provider 映射创建 ViewModel；找不到精确类型时，使用第一个可赋值给目标类型的条目。
 */
@Singleton
class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // The fallback scan follows the map's iteration order, so when several registered
            // subclasses match a requested base type, the first one visited wins.
            creator = creators.entries
                .firstOrNull { modelClass.isAssignableFrom(it.key) }
                ?.value
            if (creator == null) {
                throw IllegalArgumentException("Unknown View model class $modelClass")
            }
        }
        // Any exception thrown while the provider builds the instance is rethrown wrapped in a
        // RuntimeException.
        return try {
            creator.get() as T
        } catch (th: Exception) {
            throw RuntimeException(th)
        }
    }
}
