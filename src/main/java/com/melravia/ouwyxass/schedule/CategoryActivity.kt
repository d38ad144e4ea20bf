/*
 * Lets the user pick a schedule category from a three-column grid and returns the choice to the
 * caller as an activity result. The grid holds six built-in items with ids 0 to 5, followed by the
 * custom categories read from ScheduleStore. Item 0 is not a choice: tapping it opens an input
 * dialog that adds a custom category. The current selection lives in companion-object fields that
 * actionStart seeds before launch and that taps overwrite; the confirm button sends them back as
 * extras. Long-pressing a custom item edits it, saves it, rebuilds the list and posts the edited
 * item on EventBus.
 */
package com.melravia.ouwyxass.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrorio.dialog.CategoryEditDialog
import com.selrorio.dialog.CategoryInputDialog
import com.renrino.app.schedule.model.SelectableItem
import com.app.main.schedule.utils.ScheduleStore
import com.renrino.app.schedule.adapter.CategoryAdapter
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadFull
import com.app.ext.loadNative
import org.greenrobot.eventbus.EventBus
import java.util.Timer

class CategoryActivity : BaseActivity2() {

    companion object {
        /**
         * These companion fields are shared by every instance and outlive the activity, so a
         * launch without actionStart sees whatever the previous run left. The default -1 is not a
         * grid position.
         */
        private var categoryId = -1
        private var categoryString = ""

        /**
         * The choice is passed through static fields rather than intent extras, so they are set
         * before the start call. The result arrives in the caller's onActivityResult with the
         * given request code.
         */
        fun actionStart(activity: Activity, code: Int, mcategoryId: Int, category: String) {
            categoryId = mcategoryId
            categoryString = category
            activity.startActivityForResult(Intent(activity, CategoryActivity::class.java), code)
        }
    }

    private val categorySettingAdapter = CategoryAdapter()
    private var timer: Timer? = null
    private val categorySettingList = mutableListOf<SelectableItem>()

    override fun setLayoutId(): Int {
        return com.welmeno.bus.arrival.R.layout.activity_category
    }

    /**
     * Each built-in item's id equals its grid position, which the tap handler depends on when it
     * uses the position as the category id.
     */
    override fun initData() {
        categorySettingList.add(
            SelectableItem(
                0,
                R.mipmap.ic_category_custom,
                "自定义"
            )
        )
        categorySettingList.add(
            SelectableItem(
                1,
                R.mipmap.ic_category_life,
                "生活"
            )
        )
        categorySettingList.add(
            SelectableItem(
                2,
                R.mipmap.ic_category_birthday,
                "生日"
            )
        )
        categorySettingList.add(
            SelectableItem(
                3,
                R.mipmap.ic_category_work,
                "工作"
            )
        )
        categorySettingList.add(
            SelectableItem(
                4,
                R.mipmap.ic_category_study,
                "学习"
            )
        )
        categorySettingList.add(
            SelectableItem(
                5,
                R.mipmap.ic_category_entertainment,
                "娱乐"
            )
        )

        // Stored categories are appended after the six built-ins, so their positions start at 6;
        // the long-press check position > 5 relies on this layout. For example, two stored
        // categories give a list of 8.
        categorySettingList.addAll(
            ScheduleStore.getCategoryList()
        )
        categorySettingAdapter.setList(categorySettingList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadNative(
            findViewById<FrameLayout>(com.welmeno.bus.arrival.R.id.native_ad_container)
        )
        StatusBarHelper.setPaddingSmart(
            this,
            findViewById<RelativeLayout>(com.welmeno.bus.arrival.R.id.category_title_bar)
        )
        StatusBarHelper.darkMode(this, true)

        findViewById<TextView>(com.welmeno.bus.arrival.R.id.back_button).setOnClickListener {
            finish()
        }

        ClickUtils.doubleClick(
            findViewById<TextView>(com.welmeno.bus.arrival.R.id.confirm_button),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    // The result is set and the activity finished only inside the block given to
                    // loadFull. If nothing was tapped, the extras carry the values passed to
                    // actionStart.
                    this@CategoryActivity.loadFull {
                        val intent = Intent()
                        intent.putExtra("categoryId", categoryId)
                        intent.putExtra("categoryString", categoryString)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            })

        findViewById<RecyclerView>(com.welmeno.bus.arrival.R.id.category_list).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(com.welmeno.bus.arrival.R.id.category_list).adapter =
            categorySettingAdapter
        // Marks the incoming selection before any tap happens.
        categorySettingAdapter.setCategoryId(categoryId)
        categorySettingAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == 0) {
                // The size includes the six built-ins, so adding is refused once there are 15
                // custom categories (6 + 15 = 21 > 20). With 14 custom categories, one more is
                // still accepted.
                if (categorySettingList.size > 20) {
                    Toast.makeText(this, "自定义已达上限", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // 自定义
                    customCategoryDialog = CategoryInputDialog(this)
                    customCategoryDialog!!.setOnSelectButtonListener(object :
                        CategoryInputDialog.OnSelectButtonListener {
                        override fun sure(category: String) {
                            // The new id is the current list size, which is also the index the
                            // item takes when appended. For example, a list of 8 gives id 8 at
                            // index 8, so the id still matches the position.
                            val item = SelectableItem(
                                categorySettingList.size,
                                R.mipmap.ic_category_custom,
                                category
                            )
                            ScheduleStore.insertCategory(item)
                            categorySettingList.add(item)
                            categorySettingAdapter.setList(categorySettingList)
                        }
                    })
                    customCategoryDialog!!.show()
                    // Redraws the add entry at position 0 after the dialog is shown.
                    categorySettingAdapter.notifyItemChanged(0)
                }
            } else {
                // The grid position is used directly as the category id, which works because every
                // id was assigned equal to its position.
                categoryId = position
                categoryString =
                    categorySettingAdapter.data[position].data
                categorySettingAdapter.setCategoryId(categoryId)
                // A full refresh is used so the previously highlighted cell redraws as well as the
                // new one.
                categorySettingAdapter.notifyDataSetChanged()

            }
        }
        // Only positions from 6 on, the stored custom categories, can be edited; built-ins ignore
        // long presses.
        categorySettingAdapter.setOnItemLongClickListener { adapter, view, position ->
            if (position > 5) {
                updateCategoryDialog = CategoryEditDialog(
                    this,
                    categorySettingAdapter.data[position]
                )
                updateCategoryDialog!!.setOnSelectButtonListener(object :
                    CategoryEditDialog.OnSelectButtonListener {
                    // After the edit is stored, the list is rebuilt from scratch: the six
                    // built-ins and then a fresh read of the store. This keeps the grid in the
                    // same order and in line with what was persisted.
                    override fun sure(category: SelectableItem) {
                        ScheduleStore.updateCategory(category)
                        categorySettingList.clear()
                        categorySettingList.add(
                            SelectableItem(
                                0,
                                R.mipmap.ic_category_custom,
                                "自定义"
                            )
                        )
                        categorySettingList.add(
                            SelectableItem(
                                1,
                                R.mipmap.ic_category_life,
                                "生活"
                            )
                        )
                        categorySettingList.add(
                            SelectableItem(
                                2,
                                R.mipmap.ic_category_birthday,
                                "生日"
                            )
                        )
                        categorySettingList.add(
                            SelectableItem(
                                3,
                                R.mipmap.ic_category_work,
                                "工作"
                            )
                        )
                        categorySettingList.add(
                            SelectableItem(
                                4,
                                R.mipmap.ic_category_study,
                                "学习"
                            )
                        )
                        categorySettingList.add(
                            SelectableItem(
                                5,
                                R.mipmap.ic_category_entertainment,
                                "娱乐"
                            )
                        )
                        categorySettingList.addAll(
                            ScheduleStore.getCategoryList()
                        )
                        // The edited item becomes the current selection, so confirming returns it.
                        categoryId = position
                        categoryString =
                            categorySettingAdapter.data[position].data
                        categorySettingAdapter.setCategoryId(categoryId)
                        categorySettingAdapter.setList(categorySettingList)
                        // Posts the edited item so other subscribers can refresh their own copies.
                        EventBus.getDefault().post(category)

                    }
                })
                updateCategoryDialog!!.show()
            }
            false
        }
    }

    private var customCategoryDialog: CategoryInputDialog? = null

    private var updateCategoryDialog: CategoryEditDialog? = null
    override fun onResume() {
        super.onResume()
        loadRenderNative()
    }

    private fun loadRenderNative() {
        if (timer == null) {
            timer = Timer()
        }
    }

    /**
     * The timer is cancelled and cleared because a cancelled java.util.Timer cannot be reused;
     * onResume then creates a new one.
     */
    override fun onPause() {
        super.onPause()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }
}
