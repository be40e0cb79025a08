/*
 * Function object that destroys whichever adapter it is invoked with.
 */
package ads.mediation

internal object DestroyAdapterAction : (AdAdapterBase) -> Unit {
    override fun invoke(adapter: AdAdapterBase) {
        adapter.destroy()
    }

}
