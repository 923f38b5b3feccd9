package com.braberel.manager.ui.livingpayment

/**
 * The urge panel of one owner, as the single-owner send listener knows it.
 */
typealias UrgeUserPanel = UrgeUserDialog
