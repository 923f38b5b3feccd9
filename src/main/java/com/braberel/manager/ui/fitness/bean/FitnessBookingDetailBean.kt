/*
 * Holds one fitness booking's detail as returned by the detail endpoint: booker and contact data,
 * dates and times, place and house, cash amount and points, order status codes with their display
 * text, and the booked slots. Every field is nullable and starts as null, so readers must handle
 * any absent value.
 */
package com.braberel.manager.ui.fitness.bean

class FitnessBookingDetailBean {
    var id: String? = null
    var bookerMobile: String? = null
    var bookerUserId: String? = null
    var bookingDate: String? = null
    var bookingType: Int? = null
    var bookingTypeName: String? = null
    var businessName: String? = null
    var cashAmount: Double? = null
    var clubPoints: Int? = null
    var communityId: String? = null
    var createTime: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var houseId: Int? = null
    var houseName: String? = null
    var mobile: String? = null
    var orderNo: String? = null
    var orderStatus: Int? = null
    var orderStatusDesc: String? = null
    var paymentSource: Int? = null
    var userName: String? = null
    var placeName: String? = null
    var sourceTypeDesc: String? = null
    var bookingSlots: List<BookingSlotBean>? = null
}
