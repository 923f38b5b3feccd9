/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.braberel.manager.ui.livingpayment.event

class PaymentRecordAddEvent {
}
