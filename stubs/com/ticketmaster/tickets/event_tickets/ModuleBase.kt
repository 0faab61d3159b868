// Stand-in for the ticketing SDK's order modules (com.ticketmaster.tickets.event_tickets): a module is
// a card under an order; ModuleBase is the card with an optional header and up to three buttons
// (ids tickets_module_btn1..3), shown once they get a text.
package com.ticketmaster.tickets.event_tickets

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import com.vallavel.alliance.sdks.ticketmaster.R

interface TicketsSDKModule {
    /** The view the SDK shows for this module under an order. */
    fun createView(context: Context): View
}

/** Told when the user uses a pre-built module. */
interface PrebuiltModuleListener {
    fun onModuleClicked(module: TicketsSDKModule)
}

open class ModuleBase(context: Context) : LinearLayout(context), TicketsSDKModule {

    class ImageOverride(@DrawableRes val drawableRes: Int)

    class TextOverride(val text: String)

    private val header = FrameLayout(context)
    val firstButton: MaterialButton = button(context, R.id.tickets_module_btn1)
    private val middleButton: MaterialButton = button(context, R.id.tickets_module_btn2)
    private val rightButton: MaterialButton = button(context, R.id.tickets_module_btn3)

    init {
        orientation = VERTICAL
        addView(header)
        addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            listOf(firstButton, middleButton, rightButton).forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        })
    }

    private fun button(context: Context, id: Int) = MaterialButton(context).apply {
        this.id = id
        visibility = View.GONE
    }

    fun setHeader(view: View) {
        header.removeAllViews()
        header.addView(view)
    }

    fun setLeftButtonText(text: String) = show(firstButton, text)
    fun setMiddleButtonText(text: String) = show(middleButton, text)
    fun setRightButtonText(text: String) = show(rightButton, text)

    private fun show(button: MaterialButton, text: String) {
        button.text = text
        button.visibility = View.VISIBLE
    }

    fun setLeftClickListener(listener: View.OnClickListener) = firstButton.setOnClickListener(listener)
    fun setMiddleClickListener(listener: View.OnClickListener) = middleButton.setOnClickListener(listener)
    fun setRightClickListener(listener: View.OnClickListener) = rightButton.setOnClickListener(listener)

    override fun createView(context: Context): View = this
}

/** A module the SDK builds itself; its listener is told when the user uses it. */
open class PrebuiltModule(context: Context) : ModuleBase(context) {
    private var listener: PrebuiltModuleListener? = null

    fun setListener(listener: PrebuiltModuleListener?) {
        this.listener = listener
    }

    protected fun notifyClicked() {
        listener?.onModuleClicked(this)
    }
}
