/*
 * Converts IN to OUT; the list overload maps each element in order.
 */
package ru.pelmeria.tnsmobile.addons.core

interface Mapper<IN, OUT> {
    fun map(from: IN): OUT
    fun map(from: List<IN>): List<OUT>{
        return from.map { this.map(it) }
    }
}
