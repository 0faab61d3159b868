/*
 * Shows a test screen where a Liquid template can be edited and rendered. The fragment looks up
 * the "liquid_test" component and, when that component has a json_test string, uses it as the
 * starting template. It then hosts a ComposeView whose content is LiquidTestComposeView. That
 * composable collects the view model's renderedLiquid flow for the output text and embeds a text
 * field whose Submit button passes the current text to LiquidTestViewModel.submit. Data thus goes
 * from the field into the view model and returns as a new flow value that recomposes the output
 * row.
 */
package com.vallavel.alliance.compose.components.liquidtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallavel.alliance.compose.constants.ColorVariables
import com.vallavel.alliance.core.R

/**
 * mComponent and mRootViewGroup are not declared in this class and come from AllianceFragment;
 * this class only assigns them.
 */
class LiquidTestComposeFragment : AllianceFragment() {

    /**
     * Built directly when the fragment object is constructed, so each new fragment instance starts
     * from a fresh rendered state and runs the view model's initial render again.
     */
    val viewmodel: LiquidTestViewModel = LiquidTestViewModel()

    /**
     * Starting template for the entry field: an if/else Liquid block that prints the user's first
     * and last name when a first name is set and a fixed word otherwise. handleArguments
     * overwrites it when the configuration provides a template.
     */
    private var defaultInitialText: String =
        "HI {% if user.ticketmaster.first_name %} {{ user.ticketmaster.first_name }} {{ user.ticketmaster.last_name }} {% else %} Partner {% endif %}"

    override fun handleArguments() {
        super.handleArguments()
        mComponent = ComponentProvider.component("liquid_test")
        // Only a non-null component with a non-null json_test string replaces the template; a
        // missing component or key leaves the built-in default in place.
        mComponent?.let { component ->
            component.getStringConfiguration("json_test")?.let { jsonString ->
                defaultInitialText = jsonString
            }
        }
    }

    /**
     * inflater and container are not used; the returned view is a ComposeView that is also kept in
     * mRootViewGroup.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mRootViewGroup = ComposeView(requireContext()).apply {
            // The lambda reads defaultInitialText when the content first composes, so it sees
            // whatever handleArguments has stored by then.
            setContent {
                LiquidTestComposeView(viewmodel, defaultInitialText)
            }
        }
        return mRootViewGroup
    }

    companion object {
        /**
         * args defaults to an empty bundle; passing null explicitly leaves the fragment with null
         * arguments.
         */
        fun create(args: Bundle? = bundleOf()) = LiquidTestComposeFragment().apply {
            arguments = args
        }
    }
}

/**
 * Stacks a title, the entry field with its Submit button, a caption and the rendered output in one
 * vertically scrolling column; defaultText only seeds the field.
 */
@Composable
fun LiquidTestComposeView(viewmodel: LiquidTestViewModel, defaultText: String) {
    // Subscribes to the StateFlow so every value the view model publishes triggers recomposition;
    // the first frame shows the flow's current value, which is empty until the initial render
    // completes.
    val state by viewmodel.renderedLiquid.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Liquid Test",
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.open_sans)),
                    fontWeight = FontWeight(700),
                    fontSize = 20.sp,
                    lineHeight = 30.sp,
                    color = ColorVariables.gray900,
                ),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            SimpleLiquidEntryTextFieldWithSubmitButton(viewmodel, defaultText)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Rendered Text",
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.open_sans)),
                    fontWeight = FontWeight(700),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    color = ColorVariables.gray900,
                ),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Shows the rendered template, the fixed message for blank input, or an empty string
            // before any render has finished.
            Text(
                text = state,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.open_sans)),
                    fontWeight = FontWeight(400),
                    fontSize = 12.sp,
                    color = ColorVariables.gray900,
                ),
            )
        }
    }
}

/**
 * Keeps the edited text locally and hands it to the view model only when Submit is pressed; the
 * result comes back through renderedLiquid, not through this function.
 */
@Composable
fun SimpleLiquidEntryTextFieldWithSubmitButton(
    viewmodel: LiquidTestViewModel,
    defaultText: String = ""
) {
    // remember has no key, so defaultText is read only on first composition; a later change to
    // defaultText does not reset what the user typed.
    var text by remember { mutableStateOf(defaultText) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            label = { Text("Enter Liquid Markup") }
        )

        // Submitting the same text twice runs the render again, because nothing here skips
        // duplicates.
        Button(
            modifier = Modifier.wrapContentSize(),
            onClick = {
                viewmodel.submit(text)
            }
        ) {
            Text(text = "Submit")
        }
    }
}

/**
 * The preview uses a fresh view model and an empty starting text, so the field starts blank and
 * the output shows whatever the init render produces.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun DefaultPreview() {
    LiquidTestComposeView(
        viewmodel = LiquidTestViewModel(),
        defaultText = ""
    )
}
