package com.braberel.manager.ui.fitness.bean

/**
 * One booked time slot of a fitness booking by periods (bookingType 2): the day and its start and
 * end times.
 */
class BookingSlotBean {
    var bookingDate: String? = null
    var startTime: String? = null
    var endTime: String? = null
}
