// Stand-in for compose-markdown (com.github.jeziellago:compose-markdown), which no registry here
// serves: shows a markdown string as styled Compose Text (headings and **bold** in bold, *italic*,
// `code` in monospace, [links](url) underlined and clickable, list items with a bullet).
package dev.jeziellago.compose.markdowntext

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
) {
    val text = remember(markdown) { parseMarkdown(markdown) }
    Text(text = text, modifier = modifier, style = style)
}

private val heading = Regex("^#{1,6}\\s+")
private val bullet = Regex("^\\s*[-*+]\\s+")
private val inline = Regex(
    "\\*\\*(.+?)\\*\\*|__(.+?)__|\\*(.+?)\\*|_(.+?)_|`(.+?)`|\\[(.+?)]\\((\\S+?)\\)"
)

/**
 * This stub handles only headings, bullet items, bold, italic, inline code and links: headings
 * only turn bold, and numbered lists, block quotes and fenced code stay plain text, whereas the
 * library renders full markdown, with larger headings.
 */
private fun parseMarkdown(markdown: String): AnnotatedString = buildAnnotatedString {
    markdown.trim().lines().forEachIndexed { index, rawLine ->
        if (index > 0) append('\n')
        when {
            heading.containsMatchIn(rawLine) ->
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendInline(rawLine.replace(heading, "")) }
            bullet.containsMatchIn(rawLine) -> {
                append("\u2022 ")
                appendInline(rawLine.replace(bullet, ""))
            }
            else -> appendInline(rawLine)
        }
    }
}

private fun AnnotatedString.Builder.appendInline(line: String) {
    var last = 0
    for (match in inline.findAll(line)) {
        append(line.substring(last, match.range.first))
        val g = match.groupValues
        when {
            g[1].isNotEmpty() || g[2].isNotEmpty() ->
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendInline(g[1].ifEmpty { g[2] }) }
            g[3].isNotEmpty() || g[4].isNotEmpty() ->
                withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { appendInline(g[3].ifEmpty { g[4] }) }
            g[5].isNotEmpty() ->
                withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(g[5]) }
            else ->
                withLink(LinkAnnotation.Url(g[7])) {
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { appendInline(g[6]) }
                }
        }
        last = match.range.last + 1
    }
    append(line.substring(last))
}
