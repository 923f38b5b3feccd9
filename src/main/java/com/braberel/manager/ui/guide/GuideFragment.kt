/*
 * Renders one guide page and lets its final page leave the guide. getInstance stores the page type
 * and optional target URL in the fragment arguments. initView reads them, picks the three images
 * and the button visibility through setImage, and wires the button to mark the guide as done. The
 * button then opens home or login depending on login state and closes the host activity.
 */
package com.braberel.manager.ui.guide

import android.os.Bundle
import android.view.View
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.databinding.FragmentGuideImageBinding
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.login.LoginActivity
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * 引导页 - 具体页面
 */
class GuideFragment : BaseBindingFragment<FragmentGuideImageBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_guide_image
    }

    override fun initView() {
        // A missing bundle or key yields type 1, which shows the first page's images.
        val type = arguments?.getInt("type", 1).safe(1)
        setImage(type)
        val targetUrl = arguments?.getString("targetUrl")
        // Only type 3 shows this button, so this handler is reached from the last page.
        binding.ivButton.clickWithTrigger {
            LMManagerSharePref.putStartGuideStatus(true)
            // Logged-in users go home, with targetUrl when present; otherwise login receives
            // targetUrl, which may be null.
            if (LoginInfoManager.hasLoggedIn()) {
                if (targetUrl != null) {
                    HomeActivity.start(requireContext(), targetUrl)
                } else {
                    HomeActivity.start(requireContext(), true)
                }
            } else {
                LoginActivity.start(requireContext(), targetUrl)
            }
            // Closes the hosting guide activity after the next screen has been started.
            activity?.finish()
        }
    }

    private fun setImage(type: Int) {
        // Any type other than 1, 2 or 3 leaves the images and button as the layout defines them.
        when (type) {
            1 -> {
                binding.ivTopImage.setImageResource(R.drawable.icon_guide_top_1)
                binding.ivCenterImage.setImageResource(R.drawable.icon_guide_center_1)
                binding.ivBottomImage.setImageResource(R.drawable.icon_guide_bottom_1)
                binding.ivButton.setVisibility(View.GONE)
            }
            2 -> {
                binding.ivTopImage.setImageResource(R.drawable.icon_guide_top_2)
                binding.ivCenterImage.setImageResource(R.drawable.icon_guide_center_2)
                binding.ivBottomImage.setImageResource(R.drawable.icon_guide_bottom_2)
                binding.ivButton.setVisibility(View.GONE)
            }
            3 -> {
                binding.ivTopImage.setImageResource(R.drawable.icon_guide_top_3)
                binding.ivCenterImage.setImageResource(R.drawable.icon_guide_center_3)
                binding.ivBottomImage.setImageResource(R.drawable.icon_guide_bottom_3)
                binding.ivButton.setVisibility(View.VISIBLE)
            }
        }
    }

    companion object {
        /**
         * The "type" and "targetUrl" keys must match the ones read in initView.
         */
        fun getInstance(type: Int, targetUrl: String?): GuideFragment {
            val fragment = GuideFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("targetUrl", targetUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
