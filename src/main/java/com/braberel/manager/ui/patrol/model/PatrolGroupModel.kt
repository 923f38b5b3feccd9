/*
 * A ViewModel with no members, so it holds no state or logic.
 */
package com.braberel.manager.ui.patrol.model

import androidx.lifecycle.ViewModel

class PatrolGroupModel : ViewModel()
