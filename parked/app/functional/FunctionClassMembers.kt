/*
 * Supplies the members of a function class by reading the kind held in the descriptor's T. For the
 * ordinary and suspend kinds it returns one entry built by DialogFactory.create, with the flag
 * true only for suspend. Every other kind yields EmptyList.N.
 */
package app.functional

import kotlin.collections.EmptyList
import descriptors.ClassDescriptor
import factories.DialogFactory
import scopes.FunctionsMemberScope
import storage.StorageManager

class FunctionClassMembers(storageManager: StorageManager, functionClass: ClassDescriptor) : FunctionsMemberScope(storageManager, functionClass) {
    override fun contributedFunctions(): List<*> {
        val functionClassDescriptor = this.containingClass as FunctionClassDescriptor
        val kind = functionClassDescriptor.T
        return if (kind == OrdinaryFunctionKind.INSTANCE || kind == SuspendFunctionKind.INSTANCE) listOf(DialogFactory.create(functionClassDescriptor, kind == SuspendFunctionKind.INSTANCE)) else EmptyList.N
    }
}
