package com.braberel.manager.uitls

import com.braberel.manager.core.main.viewmodel.OssViewModel

/**
 * Makes the OSS view model UamaWebSupportManager uses for the upload credentials.
 */
internal object MOssViewModelInit : () -> OssViewModel {
    override fun invoke(): OssViewModel = OssViewModel()
}
