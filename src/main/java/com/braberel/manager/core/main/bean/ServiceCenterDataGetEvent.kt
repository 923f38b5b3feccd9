/*
 * An empty class with no fields or members, so its instances carry no data.
 */
package com.braberel.manager.core.main.bean

class ServiceCenterDataGetEvent
