/*
 * Shows the stored schedule events in a vertical list grouped by day, or an empty-state layout
 * when there are none. When the view is built it registers on EventBus and wires the list and two
 * double-click buttons, each of which goes through loadInter before opening ScheduleActivity with
 * a new schedule. initData and every onResume reload from ScheduleStore, sort by parsed date and
 * group the events into DaySchedule items for the adapter. EventBus messages either re-arm every
 * alarm or show a reminder dialog. The Timer is created on resume and cancelled on pause.
 */
package com.melravia.ouwyxass.schedule

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrorio.dialog.ScheduleReminderDialog
import com.app.main.base.BaseFragment
import com.renrino.app.schedule.model.DaySchedule
import com.renrino.app.schedule.model.EventMessage
import com.renrino.app.schedule.model.ScheduleEvent
import com.app.main.schedule.utils.AlarmScheduler
import com.app.main.schedule.utils.ScheduleStore
import com.app.main.schedule.adapter.ScheduleAdapter
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadInter
import com.app.ext.loadNative
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Timer

class ScheduleFragment : BaseFragment() {
    private var scheduleType = 0

    private var schedules = ArrayList<ScheduleEvent>()

    @SuppressLint("SimpleDateFormat")
    private val df = SimpleDateFormat("yyyy年MM月dd日")

    private var scheduleAdapter: ScheduleAdapter? = null


    override fun setLayoutResId(): Int {
        return R.layout.pfov_oalu_tnby
    }

    override fun initView() {
        // This clears the flag as the view is built, so onResume's native-ad branch runs only if
        // the flag is set to true again afterwards.
        SpUtils.set("isFirst4", false)
        val statusLayout = requireView().findViewById<RelativeLayout>(R.id.xbhc_gwly)
        StatusBarHelper.setPaddingSmart(requireActivity(), statusLayout)
        // Paired with unregister in onDestroy; both onEvent handlers are delivered on the main
        // thread.
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.ptbzvc).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        scheduleAdapter = ScheduleAdapter()
        requireView().findViewById<RecyclerView>(R.id.ptbzvc).adapter = scheduleAdapter
        ClickUtils.doubleClick(requireView().findViewById<View>(R.id.fwrs),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    // The button does nothing while the "schedule_title" preference reads true.
                    if (!SpUtils.getBoolean("schedule_title")) {
                        // ScheduleActivity is started from loadInter's callback, so it opens after
                        // the interstitial step.
                        loadInter(requireActivity()) {
                            ScheduleActivity.actionStartSchedule(
                                requireActivity(),
                                scheduleType,
                                AlarmScheduler.createNewSchedule()
                            )
                        }
                    }
                }
            })
        ClickUtils.doubleClick(requireView().findViewById<View>(R.id.pvbsjh_yhqbok),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadInter(requireActivity()) {
                        ScheduleActivity.actionStartSchedule(
                            requireActivity(),
                            0,
                            AlarmScheduler.createNewSchedule()
                        )
                    }
                }
            })
    }

    override fun initData() {
        getData()
    }

    private fun getData() {
        setupSchedules()
    }

    private fun setupSchedules() {
        schedules = ScheduleStore.getScheduleList()

        // A non-empty store shows the list and hides the empty-state layout; an empty one does the
        // reverse.
        if (schedules.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.ptbzvc).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.pvbsjh_yhqbok).visibility = View.GONE
            // Sorts ascending by day, so the groups built below come out in chronological order.
            // sortWith is stable, so events on the same day keep their store order.
            schedules.sortWith(Comparator { scheduleBean, scheduleBean2 ->
                df.parse(scheduleBean.date).compareTo(df.parse(scheduleBean2.date))
            })
            scheduleAdapter?.setList(initSchedulesDate(schedules))
        } else {
            requireView().findViewById<RecyclerView>(R.id.ptbzvc).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.pvbsjh_yhqbok).visibility = View.VISIBLE
        }
    }

    private var timer: Timer? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(fromMsg: String) {
        // This only re-arms alarms; the visible list is refreshed by the reload in the next
        // onResume.
        if (fromMsg == "addSchedule") {
            if (requireActivity().isFinishing) {
                return
            }
            updateSchedule()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(fromMsg: EventMessage) {
        if (fromMsg.message == "Schedule_remind") {
            if (requireActivity().isFinishing) {
                return
            }

            val bean =
                ScheduleStore.getScheduleWithId(fromMsg.schedule_id)
            if (bean != null) {
                // No dialog appears when the id matches no schedule, when the schedule's only
                // reminder has type 1, or when iSign is true.
                if (bean.remindList != null && bean.remindList!!.size == 1) {
                    if (bean.remindList!![0].type == 1) {
                        return
                    }
                }
                if (bean.iSign) {
                    return
                }
                ScheduleReminderDialog(requireActivity(), bean).show()
            }
        }
    }

    private fun updateSchedule() {
        val allSchedules: ArrayList<ScheduleEvent> =
            ScheduleStore.getScheduleList()
        for (schedule in allSchedules) {
            // Every stored schedule is handed to AlarmScheduler in turn, not just the one that was
            // added.
            AlarmScheduler.scheduleNextSchedule(schedule)
        }
    }


    // Groups the schedules by date, keeping the order in which the dates first appear
    private fun initSchedulesDate(
        list_edit: ArrayList<ScheduleEvent>
    ): MutableList<DaySchedule> {
        val tempSchedulesList = ArrayList<DaySchedule>()
        val mArray = mutableListOf<String>()
        for (bean in list_edit) {
            mArray.add(bean.date)
        }
        // distinct keeps the first occurrence of each date. For example, dates A, A, B give the
        // days [A, B], with two events under A and one under B.
        val set: List<String> = mArray.distinct()

        for (s in set) {
            tempSchedulesList.add(DaySchedule(s, ArrayList()))
        }
        val tempSchedulesListCount = tempSchedulesList.size
        // Each event matches exactly one distinct date, so it lands in one group. The cost is days
        // × events comparisons.
        for (k in 0 until tempSchedulesListCount) {
            for (i in list_edit.indices) {
                if (list_edit[i].date == tempSchedulesList[k].date) {
                    tempSchedulesList[k].tempScheduleBeanList.add(list_edit[i])
                }
            }
        }
        return tempSchedulesList
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows changes made in ScheduleActivity when the user returns.
        getData()
        loadRenderNative()
        if (SpUtils.getBoolean("isFirst4")) {
            // Resetting the flag means each time it is set to true leads to one native-ad load.
            SpUtils.set("isFirst4", false)
            loadNative(requireActivity(), requireView().findViewById(R.id.unyaigh))
        }
    }

    private fun loadRenderNative() {
        // A cancelled Timer can't take new tasks, so onPause drops the reference and a fresh one
        // is created on the next resume.
        if (timer == null) {
            timer = Timer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (null != timer) {
            timer!!.cancel()
            timer = null
        }
    }
}
