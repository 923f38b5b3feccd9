/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
@file:JvmName("QueryExtensions")

package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Where
import kotlin.reflect.KClass

/** `select from Model::class` */
infix fun <T : Any> Select.from(modelClass: KClass<T>): From<T> = from(modelClass.java)

/** `select.from<Model>()` */
inline fun <reified T : Any> Select.from(): From<T> = from(T::class.java)

/** `from where condition` */
infix fun <T : Any> From<T>.where(sqlOperator: SQLOperator): Where<T> = where(sqlOperator)

/** `where and condition` */
infix fun <T : Any> Where<T>.and(sqlOperator: SQLOperator): Where<T> = and(sqlOperator)

/** `where or condition` */
infix fun <T : Any> Where<T>.or(sqlOperator: SQLOperator): Where<T> = or(sqlOperator)

/** `a and b`: both conditions, in one group. */
infix fun SQLOperator.and(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause(this).and(sqlOperator)

/** `a or b`: either condition, in one group. */
infix fun SQLOperator.or(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause(this).or(sqlOperator)
