package com.braberel.manager.ui.patrol.event

/***
 * 巡检任务更新事件
 * @property patrolIdList List<String>
 */
class PatrolTaskStatusChangedEvent(  val status: Int,val patrolIdList: List<String>)
