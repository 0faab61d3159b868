// Stand-in for the Rover SDK view binding contract (io.rover.sdk.core.ui.concerns.BindableView):
// a view that shows one item; the inbox list sets viewModel for each row.
package io.rover.sdk.core.ui.concerns

import android.view.View

interface BindableView<VM> {
    val view: View
    var viewModel: VM?
}
