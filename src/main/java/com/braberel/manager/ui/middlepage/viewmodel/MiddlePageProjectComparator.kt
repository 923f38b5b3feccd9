package com.braberel.manager.ui.middlepage.viewmodel

import com.braberel.manager.ui.middlepage.bean.MiddlePageProject

import java.text.Collator
import java.util.Locale

/**
 * Orders projects by region, then by project name (Chinese collation), so that each region's
 * projects stand together under one sticky header.
 */
class MiddlePageProjectComparator : Comparator<MiddlePageProject> {

    private val collator = Collator.getInstance(Locale.CHINA)

    override fun compare(o1: MiddlePageProject, o2: MiddlePageProject): Int {
        val byRegion = collator.compare(o1.regionName, o2.regionName)
        return if (byRegion != 0) byRegion else collator.compare(o1.communityName, o2.communityName)
    }
}
