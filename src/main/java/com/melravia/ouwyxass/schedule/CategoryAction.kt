package com.melravia.ouwyxass.schedule

class CategoryAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        CategoryActivity.actionStart(
            fragment.requireActivity(),
            10003,
            fragment.categoryId,
            fragment.categoryString
        )
    }
}
