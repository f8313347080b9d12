/*
 * Immutable value holding one tag name, with equality and copying based on that name.
 */
package me.obrivel.moememos.data.api

data class DeleteTagInput(val name: String)
