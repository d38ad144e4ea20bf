/*
 * Opens CategoryActivity with REQUEST_CODE_CATEGORY_SETTING, passing the fragment's current
 * categoryId and categoryString.
 */
package com.melravia.ouwyxass.schedule

class CategoryAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        CategoryActivity.actionStart(
            fragment.requireActivity(),
            AddScheduleFragment.REQUEST_CODE_CATEGORY_SETTING,
            fragment.categoryId,
            fragment.categoryString
        )
    }
}
