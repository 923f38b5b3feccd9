/*
 * Fetches the decoration stages and writes each emitted list as JSON under key stage in the
 * MAIN_BASIC_DATA prefs file. It then records the ids of the two named stages under start_stage
 * and finish_stage.
 */
package com.braberel.manager.core.main.usecase

import com.alibaba.fastjson.JSON
import com.braberel.manager.app.LmSharePrefManager
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.repository.MainRepository
import com.braberel.manager.ui.decoration.bean.DecorationStage

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The decoration stages, cached in prefs as JSON together with the ids of the entry check
 * (进场检查) and completion acceptance (竣工验收) stages.
 */
class GetDecorationStages @Inject constructor(private val mainRepository: MainRepository) : UseCase<List<DecorationStage>, UseCase.None>() {
    override fun run(params: None): Observable<List<DecorationStage>> {
        return mainRepository.getDecorationStages()
                .doOnNext { list ->
                    LmSharePrefManager.put("MAIN_BASIC_DATA", "stage", JSON.toJSONString(list))
                    // Each match overwrites its key, so if a name appears twice the last one wins;
                    // when a name is absent, the id stored earlier stays in place.
                    for (stage in list) {
                        if ("进场检查" == stage.stage) {
                            LmSharePrefManager.put("MAIN_BASIC_DATA", "start_stage", stage.stageId)
                        }
                        if ("竣工验收" == stage.stage) {
                            LmSharePrefManager.put("MAIN_BASIC_DATA", "finish_stage", stage.stageId)
                        }
                    }
                }
    }
}
