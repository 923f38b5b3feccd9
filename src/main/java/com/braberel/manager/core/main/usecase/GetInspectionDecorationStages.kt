/*
 * Fetches the decoration inspection stages from MainRepository. As each list goes by, it queues a
 * DBFlow transaction on AppDatabase that empties the DecorationPhaseBean table and inserts that
 * list. The transaction starts through beginTransactionAsync, so the list reaches the subscriber
 * without waiting for the write.
 */
package com.braberel.manager.core.main.usecase

import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.repository.MainRepository
import com.braberel.manager.ui.inspection.bean.DecorationPhaseBean
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The decoration inspection stages, cached in the database: the table is replaced by the list in one
 * transaction.
 */
class GetInspectionDecorationStages @Inject constructor(private val mainRepository: MainRepository) : UseCase<List<DecorationPhaseBean>, UseCase.None>() {
    override fun run(params: None): Observable<List<DecorationPhaseBean>> {
        // doOnNext passes the list on unchanged; if the request fails, nothing is deleted or
        // written.
        return mainRepository.getInspectionDecorationStages()
                .doOnNext { list ->
                    FlowManager.getDatabase(AppDatabase::class.java)
                            .beginTransactionAsync { wrapper: DatabaseWrapper ->
                                SQLite.delete(DecorationPhaseBean::class.java).execute(wrapper)
                                // Delete and insert share one wrapper, so a list of 3 stages
                                // replacing 5 stored rows leaves 3 rows, and an empty list leaves
                                // the table empty.
                                FastStoreModelTransaction.insertBuilder<DecorationPhaseBean>(FlowManager.getModelAdapter(DecorationPhaseBean::class.java))
                                        .addAll(list).build().execute(wrapper)
                            }
                            .execute()
                }
    }
}
