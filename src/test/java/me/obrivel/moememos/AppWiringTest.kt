/*
 * End-to-end check that the account service from the app graph and MainActivity's
 * NoteListViewModel share data. Memos created through a new local account must appear in the view
 * model, newest first.
 */
package me.obrivel.moememos

import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.AccountService
import unnamed.AppModule
import unnamed.NoteListViewModel
import unnamed.Visibility

@RunWith(RobolectricTestRunner::class)
class AppWiringTest {
    @Test
    fun theMemoListOfMainActivityShowsTheCurrentAccountsMemos() {
        val module = (RuntimeEnvironment.getApplication() as MoeMemosApp).component as AppModule
        val accounts = module.accountProvider.get() as AccountService
        runBlocking {
            accounts.addLocalAccount()
            val repository = accounts.current()!!
            repository.createMemo("older", Visibility.PRIVATE, emptyList(), false, null)
            // The pause gives the second memo a later timestamp, so the newest-first order is
            // defined.
            Thread.sleep(5)
            repository.createMemo("newer", Visibility.PRIVATE, emptyList(), false, null)
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[NoteListViewModel::class.java]
        // Polls up to 50 times, sleeping 20 ms each time, running main-looper work until both
        // memos arrive. The assert then reports any shortfall.
        repeat(50) {
            if (viewModel.items.size < 2) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
        }
        assertEquals(listOf("newer", "older"), viewModel.items.map { it.content })
    }
}
