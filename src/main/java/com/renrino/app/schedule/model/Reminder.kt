package com.renrino.app.schedule.model

import java.io.Serializable

/**
 *  提醒设置
 */
class Reminder (

    var type: Int = 2,          //  提醒类型

    var data: Int = 0,           //  提醒时长

    var customType: Int = 0,        //  自定义提醒类型

): Serializable{
}
