/*
 * Shows one configurable text message. The fragment is built by create from an arguments bundle.
 * onCreateView inflates the layout and keeps its text view, and onViewCreated then calls
 * initComponent. handleConfigurationsChanged reads the "message" entry to set the text and the
 * "message_text_color" entry to set the text color, so it needs the text view to be assigned
 * first.
 */
package com.vallavel.alliance.components.genericmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.fragments.base.SimpleComponentFragment

class GenericMessageFragment : SimpleComponentFragment(){

    companion object {
        @JvmStatic
        fun create(args: Bundle): GenericMessageFragment {
            val fragment = GenericMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var mGenericMessageTextView: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mRootViewGroup = inflater.inflate(R.layout.fragment_generic_message, container, false)

        mGenericMessageTextView = mRootViewGroup.findViewById(R.id.genericMessageTextView) as TextView

        return mRootViewGroup

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so the root view and text view are both set by now.
        initComponent()
    }

    override fun handleConfigurationsChanged(){
        val config = mConfigurations["message"]

        // If the entry or its value is null, the layout's own text stays.
        if (config != null) {
            config.value?.apply { mGenericMessageTextView
                .text = this
            }
        }

        val textColorConfig = mConfigurations["message_text_color"]
        textColorConfig?.apply {
            // A value that is not a color is ignored and the current color stays.
            if (isColor()) {
                mGenericMessageTextView.setTextColor(getColorValue())
            }
        }
    }

}
