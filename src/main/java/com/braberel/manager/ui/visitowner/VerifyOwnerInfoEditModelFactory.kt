/*
 * Creates a new VerifyOwnerInfoEditModel with its no-argument constructor on each call.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.ui.visitowner.model.VerifyOwnerInfoEditModel

object VerifyOwnerInfoEditModelFactory: () -> VerifyOwnerInfoEditModel {
    override fun invoke(): VerifyOwnerInfoEditModel {
        return VerifyOwnerInfoEditModel()
    }
}
