/*
 * Holds a message and a schedule id; getInstance is a static factory that Java callers can use.
 */
package com.renrino.app.schedule.model

/**
 *  日程提醒事件（EventBus）
 */
class EventMessage(var message: String, var schedule_id: Int) {

    companion object {
        @JvmStatic
        fun getInstance(message: String, scheduleId: Int) = EventMessage(message, scheduleId)
    }
}
