/*
 * Fetches the decoration inspection contents and replaces the DecorationContentBean table in
 * AppDatabase with each emitted list. One DBFlow transaction deletes all rows and then
 * bulk-inserts the new list.
 */
package com.braberel.manager.core.main.usecase

import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.repository.MainRepository
import com.braberel.manager.ui.inspection.bean.DecorationContentBean
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The decoration inspection contents, cached in the database: the table is replaced by the list in one
 * transaction.
 */
class GetInspectionDecorationContents @Inject constructor(private val mainRepository: MainRepository) : UseCase<List<DecorationContentBean>, UseCase.None>() {
    override fun run(params: None): Observable<List<DecorationContentBean>> {
        // execute on the built transaction queues it on DBFlow's own transaction queue. The list
        // therefore reaches the subscriber without waiting for the write, and a failed write does
        // not reach this stream.
        return mainRepository.getInspectionDecorationContents()
                .doOnNext { list ->
                    FlowManager.getDatabase(AppDatabase::class.java)
                            .beginTransactionAsync { wrapper: DatabaseWrapper ->
                                SQLite.delete(DecorationContentBean::class.java).execute(wrapper)
                                // The delete and the insert share the wrapper, so both run in the
                                // same transaction; an empty list leaves the table empty.
                                FastStoreModelTransaction.insertBuilder<DecorationContentBean>(FlowManager.getModelAdapter(DecorationContentBean::class.java))
                                        .addAll(list).build().execute(wrapper)
                            }
                            .execute()
                }
    }
}
