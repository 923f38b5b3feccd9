package com.braberel.manager.ui.livingpayment.adapter

/**
 * The list of houses of the living-payment home: the same rows as the newer home's adapter.
 */
typealias PaymentMainRecyclerAdapter = PaymentNewMainRecyclerAdapter
