/*
 * Exposes MainActivity.bef_click, bound to one activity, as a (View) -> Any? function; invoking it
 * with a View forwards the call to that activity.
 */
package com.example.myapplication

import android.view.View
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BefClickReference(receiver: MainActivity) : FunctionReference(1, receiver), (View) -> Any? {
    override fun invoke(p1: View) {
        (this.receiver as MainActivity).bef_click(p1)
    }

    override val name: String
        get() = "bef_click"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MainActivity::class.java)

    /**
     * Descriptor: takes one View, returns void.
     */
    override fun getSignature(): String = "bef_click(Landroid/view/View;)V"
}
