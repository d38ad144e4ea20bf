/*
 * Opens a fixed record-query web page with a fixed title through WebPageLauncher.showWeb, using
 * the fragment's context at invoke time.
 */
package com.brivedex.app.location

import com.melravia.ouwyxass.location.BriveDexFragment
import com.melravia.main.web.WebPageLauncher

internal class OpenRecordQueryAction(
    private val fragment: BriveDexFragment
) : () -> Unit {
    override fun invoke() {
        WebPageLauncher.showWeb(
            fragment.requireContext(),
            "https://beian.miit.gov.cn/#/Integrated/recordQuery",
            "备案",
            1
        )
    }
}
