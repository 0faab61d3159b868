/*
 * Builds an information screen from the "simple_screen" component selected by the group_uuid
 * argument. The fragment turns the component into SimpleScreenParams for SimpleScreenBox, or shows
 * a not-found string when no component is returned. SimpleScreenBox draws an optional header
 * image, header, subheader and markdown message, then up to three link buttons. A button counts
 * only when both its text and link are non-blank, and the set present decides between single
 * full-width buttons and two-column rows. Each button records an analytics click on the main store
 * before opening its link.
 */
package com.vallavel.alliance.compose.components.simplescreenbuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.vallavel.alliance.compose.constants.ColorVariables
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.util.android.PackageUtils
import dev.jeziellago.compose.markdowntext.MarkdownText

class SimpleScreenBuilderComposeFragment : AllianceFragment() {

    override fun handleArguments() {
        super.handleArguments()
        // When arguments are null or lack group_uuid, null is passed as the second lookup key.
        mComponent = ComponentProvider.component("simple_screen", arguments?.getString("group_uuid"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mRootViewGroup = ComposeView(requireContext()).apply {
            // A null component yields the not-found text instead of SimpleScreenBox; the params
            // are built inside setContent, at composition time.
            mComponent?.let { component ->
                setContent {
                    SimpleScreenBox(SimpleScreenParams.fromComponent(component))
                }
            } ?: run{
                setContent {
                    Text(text = stringResource(id = R.string.live_demo_no_component_found))
                }
            }
        }
        return mRootViewGroup
    }

    companion object {
        /**
         * args defaults to an empty bundle; passing null explicitly leaves the fragment with null
         * arguments, so no group_uuid is found.
         */
        fun create(args: Bundle? = bundleOf()) = SimpleScreenBuilderComposeFragment().apply {
            arguments = args
        }
    }
}

/**
 * Every part is optional: a null header image, header, subheader or message is skipped, and the
 * buttons block may end up empty.
 */
@Composable
fun SimpleScreenBox(params: SimpleScreenParams) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()) // enables vertical scrolling
    ) {
        // Coil loads the image asynchronously, and because the slot wraps content height, its
        // final height is known only once the image has loaded.
        params.headerImage?.let {
            AsyncImage(
                model = params.headerImage,
                contentDescription = "Test Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            params.header?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = TextStyle(
                        color = ColorVariables.gray900,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.open_sans)),
                        lineHeight = 30.sp
                    )
                )
            }
            params.subHeader?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(bottom = 16.dp),
                    style = TextStyle(
                        color = ColorVariables.gray700,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.open_sans)),
                        lineHeight = 24.sp
                    )
                )
            }
            // The message is parsed as Markdown, unlike the header and subheader, which are drawn
            // as plain text.
            params.message?.let {
                val messageStyle = TextStyle(
                    color = ColorVariables.gray500,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.open_sans)),
                    lineHeight = 24.sp
                )
                MarkdownText(
                    markdown = it,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    style = messageStyle,
                )
            }

            // Each flag needs both a non-null, non-blank text and link; a button with text but no
            // link, or the reverse, is dropped. The branches below read the values with !!,
            // relying on these flags.
            val hasB1 = !params.buttonOneLink.isNullOrBlank() && !params.buttonOneText.isNullOrBlank()
            val hasB2 = !params.buttonTwoLink.isNullOrBlank() && !params.buttonTwoText.isNullOrBlank()
            val hasB3 = !params.buttonThreeLink.isNullOrBlank() && !params.buttonThreeText.isNullOrBlank()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 0.dp)   // keeps some space under text
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(16.dp),  // outer vertical spacing
                horizontalAlignment = Alignment.Start
            ) {
                // The seven branches cover every combination with at least one button; when none
                // is set, nothing matches and the column stays empty. Example: buttons one and
                // three set and buttonTwoLink blank gives hasB1 true, hasB2 false, hasB3 true, so
                // the "1 + 3" branch puts button three in the row's second slot.
                when {
                    // Only 1
                    hasB1 && !hasB2 && !hasB3 -> {
                        SimpleScreenButton(params.buttonOneText!!, params.buttonOneLink!!, params)
                    }
                    // 1 + 2
                    hasB1 && hasB2 && !hasB3 -> {
                        TwoButtonRow(
                            b1Text = params.buttonOneText!!, b1Link = params.buttonOneLink!!,
                            b2Text = params.buttonTwoText!!, b2Link = params.buttonTwoLink!!,
                            params = params
                        )
                    }
                    // 1 + 3
                    hasB1 && !hasB2 && hasB3 -> {
                        TwoButtonRow(
                            b1Text = params.buttonOneText!!, b1Link = params.buttonOneLink!!,
                            b2Text = params.buttonThreeText!!, b2Link = params.buttonThreeLink!!,
                            params = params
                        )
                    }
                    // Only 2
                    !hasB1 && hasB2 && !hasB3 -> {
                        SimpleScreenButton(params.buttonTwoText!!, params.buttonTwoLink!!, params)
                    }
                    // Only 3
                    !hasB1 && !hasB2 && hasB3 -> {
                        SimpleScreenButton(params.buttonThreeText!!, params.buttonThreeLink!!, params)
                    }
                    // 2 + 3
                    !hasB1 && hasB2 && hasB3 -> {
                        TwoButtonRow(
                            b1Text = params.buttonTwoText!!, b1Link = params.buttonTwoLink!!,
                            b2Text = params.buttonThreeText!!, b2Link = params.buttonThreeLink!!,
                            params = params
                        )
                    }
                    // 1 + 2 + 3 => first button full width, then the 2-3 row
                    hasB1 && hasB2 && hasB3 -> {
                        // Button one fills the width alone and the other two share the next row;
                        // the column's 16dp spacedBy separates the two.
                        SimpleScreenButton(params.buttonOneText!!, params.buttonOneLink!!, params)
                        TwoButtonRow(
                            b1Text = params.buttonTwoText!!, b1Link = params.buttonTwoLink!!,
                            b2Text = params.buttonThreeText!!, b2Link = params.buttonThreeLink!!,
                            params = params
                        )
                    }
                }
            }
        }
    }
}


/**
 * Places two buttons side by side; each sits in a Column with weight 1f, so they split the row's
 * width equally after the 15dp gap.
 */
@Composable
fun TwoButtonRow(
    b1Text: String,
    b1Link: String,
    b2Text: String,
    b2Link: String,
    params: SimpleScreenParams
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SimpleScreenButton(b1Text, b1Link, params)
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SimpleScreenButton(b2Text, b2Link, params)
        }
    }
}

/**
 * Draws one full-width button; text and link come from the caller, while the colors and the
 * analytics label are shared through params.
 */
@Composable
fun SimpleScreenButton(text: String, link: String, params: SimpleScreenParams) {
    val context = LocalContext.current
    // The analytics action is dispatched first, labelled with the button text and
    // params.analyticsLabel; PackageUtils.safeLaunchUrl then opens the link with the composition's
    // context.
    Button(
        onClick = {
            CoreModule.mainStore.dispatchMainThread(
                ItemClickedAnalyticsAction(text, params.analyticsLabel)
            )
            PackageUtils.safeLaunchUrl(context, link)
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = params.buttonBackgroundColor)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // buttonTextColor is passed both as the color argument and inside the style; in
            // Compose the color argument takes precedence when it is specified.
            Text(
                text = text,
                modifier = Modifier.padding(8.dp),
                color = params.buttonTextColor,
                style = TextStyle(
                    color = params.buttonTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.open_sans)),
                    lineHeight = 24.sp
                )
            )
        }
    }
}

/**
 * All three buttons are filled, so the preview shows the three-button layout: button one full
 * width, then buttons two and three in a row. headerImage is left at its default.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    SimpleScreenBox(params = SimpleScreenParams(
        header = "Test Header",
        subHeader = "This is a test subheader",
        message = "How are you doing today?",
        buttonOneText = "Button One",
        buttonOneLink = "https://www.google.com",
        buttonTwoText = "Button Two",
        buttonTwoLink = "https://www.google.com",
        buttonThreeText = "Button Three",
        buttonThreeLink = "https://www.google.com"
    ))
}
