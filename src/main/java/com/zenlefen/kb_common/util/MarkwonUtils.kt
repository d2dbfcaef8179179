/*
 * Builds Markwon renderers that turn Markdown, with HTML support, into styled text in which
 * emphasis is tinted and links show as plain text. createGenerateMarkwon and createMarkwon both go
 * through createStyledMarkwon and differ only in the emphasis colour they pass in.
 * createPinMarkwon repeats the same plugin setup inline with its own fixed colour, so a change to
 * one setup must be copied to the other to keep them in step. Every call builds and returns a new
 * Markwon instance; nothing is cached or shared between callers.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.EmphasisSpan
import io.noties.markwon.html.HtmlPlugin
import org.commonmark.node.Emphasis
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.parser.Parser

object MarkwonUtils {

    // 1. 通用的配置逻辑
    private fun createStyledMarkwon(context: Context, emphasisColor: Int): Markwon {
        // Plugins are registered in this order: CorePlugin, HtmlPlugin, then the anonymous plugin.
        // The anonymous plugin's Emphasis factory and Link visitor are what produce the tint and
        // the plain links.
        return Markwon.builder(context)
            .usePlugin(CorePlugin.create())
            .usePlugin(HtmlPlugin.create())
            .usePlugin(object : MarkwonPlugin {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    // The thematic break colour is a fixed constant, identical here and in
                    // createPinMarkwon, so no caller can change it.
                    builder.thematicBreakColor(Color.parseColor("#00000001"))
                }

                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    // Every emphasis node gets two spans together: an EmphasisSpan and a foreground
                    // colour span carrying emphasisColor.
                    builder.setFactory(Emphasis::class.java) { _, _ ->
                        arrayOf(EmphasisSpan(), ForegroundColorSpan(emphasisColor))
                    }
                }

                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    // A link is shown as its plain text: no link span is registered for it,
                    // unlike emphasis.
                    builder.on(Link::class.java, object : MarkwonVisitor.NodeVisitor<Link> {
                        override fun visit(visitor: MarkwonVisitor, link: Link) {
                            visitor.visitChildren(link)
                        }
                    })
                }

                // --- 以下为必须重写的空实现 ---
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {}
                override fun beforeSetText(textView: android.widget.TextView, markdown: android.text.Spanned) {}
                override fun afterSetText(textView: android.widget.TextView) {}
                // Markdown passes through processMarkdown unchanged. The other empty hooks around
                // it add no behaviour, so only the theme, span factory and visitor hooks shape the
                // output.
                override fun processMarkdown(markdown: String): String = markdown
                override fun beforeRender(node: Node) {}
                override fun afterRender(node: Node, visitor: MarkwonVisitor) {}
                override fun configureParser(builder: Parser.Builder) {}
                override fun configure(registry: MarkwonPlugin.Registry) {}
            })
            .build()
    }

    // 2. 生成相关
    fun createGenerateMarkwon(context: Context): Markwon {
        // Generation text uses one fixed emphasis colour. Apart from that colour, the result is
        // built exactly as createMarkwon builds it.
        return createStyledMarkwon(context, Color.parseColor("#9F9EAA"))
    }

    // 3. 按 type 选择强调色
    fun createMarkwon(context: Context, type: Int): Markwon {
        // Only type 1 is special: type 1 picks the first colour, while 0, 2 or any other value
        // picks the second.
        val color = if (type == 1) Color.parseColor("#9e9eaa") else  Color.parseColor("#5a5d63")
        return createStyledMarkwon(context, color)
    }

    // 4. 置顶卡片相关
    fun createPinMarkwon(context: Context): Markwon {
        // Pin cards get a separately built renderer instead of a createStyledMarkwon call. Its
        // plugin hooks match the shared setup line for line, except for the emphasis colour.
        return Markwon.builder(context)
            .usePlugin(CorePlugin.create())
            .usePlugin(HtmlPlugin.create())
            .usePlugin(object : MarkwonPlugin {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.thematicBreakColor(Color.parseColor("#00000001"))
                }

                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    // Emphasis gets the same pair of spans as in the shared setup, but the colour
                    // is fixed here rather than taken from a parameter.
                    builder.setFactory(Emphasis::class.java) { _, _ ->
                        arrayOf(EmphasisSpan(), ForegroundColorSpan(Color.parseColor("#bff5f5f5")))
                    }
                }
                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    // Links are reduced to their child text here too, so pinned text shows no
                    // clickable link span.
                    builder.on(Link::class.java, object : MarkwonVisitor.NodeVisitor<Link> {
                        override fun visit(visitor: MarkwonVisitor, link: Link) {
                            visitor.visitChildren(link)
                        }
                    })
                }
                
                // --- 空实现填充 ---
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {}
                override fun beforeSetText(textView: android.widget.TextView, markdown: android.text.Spanned) {}
                override fun afterSetText(textView: android.widget.TextView) {}
                override fun processMarkdown(markdown: String): String = markdown
                override fun beforeRender(node: Node) {}
                override fun afterRender(node: Node, visitor: MarkwonVisitor) {}
                override fun configureParser(builder: Parser.Builder) {}
                override fun configure(registry: MarkwonPlugin.Registry) {}
            })
            .build()
    }
}
