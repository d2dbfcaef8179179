package com.zenlefen.kb_common.util

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import io.noties.markwon.core.a_2
import q9.e_2
import q9.g_2
import q9.i_2
import q9.j
import q9.l
import rb.f_2
import rb.n
import rb.r

/**
 * Markwon builders. The shared styled setup and the pin setup differ only in the emphasis colour.
 */
object MarkwonUtils {

    // 1. 通用的配置逻辑
    private fun createStyledMarkwon(context: Context, emphasisColor: Int): e_2 {
        return e_2.a(context)
            .a(a_2.g())
            .a(u9.e_2.b())
            .a(object : i_2 {
                override fun configureTheme(builder: r9.a_2.a_3) {
                    builder.B(Color.parseColor("#00000001"))
                }

                override fun configureSpansFactory(builder: j.a_2) {
                    // Every f_2 node gets two spans together: a t9.e_2 span and a foreground
                    // colour span carrying emphasisColor.
                    builder.a(f_2::class.java) { _, _ ->
                        arrayOf(t9.e_2(), ForegroundColorSpan(emphasisColor))
                    }
                }

                override fun configureVisitor(builder: l.b_2) {
                    // Visiting an n node only calls q. This factory registers no span for n,
                    // unlike f_2.
                    builder.b(n::class.java, object : l.c_2<n> {
                        override fun visit(visitor: l, link: n) {
                            visitor.q(link)
                        }
                    })
                }

                // --- 以下为必须重写的空实现 ---
                override fun configureConfiguration(builder: g_2.b_2) {}
                override fun beforeSetText(textView: android.widget.TextView, markdown: android.text.Spanned) {}
                override fun afterSetText(textView: android.widget.TextView) {}
                // Returns the text as given, so nothing changes the markdown before parsing.
                override fun processMarkdown(markdown: String): String = markdown
                override fun beforeRender(node: r) {}
                override fun afterRender(node: r, visitor: l) {}
                override fun configureParser(builder: sb.d_2.b_2) {}
                override fun configure(registry: i_2.a_2) {}
            })
            .build()
    }

    // 2. 生成相关
    fun createGenerateMarkwon(context: Context): e_2 {
        return createStyledMarkwon(context, Color.parseColor("#9F9EAA"))
    }

    // 3. 按 type 选择强调色
    fun createMarkwon(context: Context, type: Int): e_2 {
        // Only type 1 gets the first colour. Every other value, including 0 and negatives, falls
        // back to the second.
        val color = if (type == 1) Color.parseColor("#9e9eaa") else  Color.parseColor("#5a5d63")
        return createStyledMarkwon(context, color)
    }

    // 4. 置顶卡片相关
    fun createPinMarkwon(context: Context): e_2 {
        // Same plugin setup as createStyledMarkwon, written out in full with a fixed emphasis
        // colour. A change to one builder is not applied to the other.
        return e_2.a(context)
            .a(a_2.g())
            .a(u9.e_2.b())
            .a(object : i_2 {
                override fun configureTheme(builder: r9.a_2.a_3) {
                    builder.B(Color.parseColor("#00000001"))
                }

                override fun configureSpansFactory(builder: j.a_2) {
                    builder.a(f_2::class.java) { _, _ ->
                        arrayOf(t9.e_2(), ForegroundColorSpan(Color.parseColor("#bff5f5f5")))
                    }
                }
                override fun configureVisitor(builder: l.b_2) {
                    builder.b(n::class.java, object : l.c_2<n> {
                        override fun visit(visitor: l, link: n) {
                            visitor.q(link)
                        }
                    })
                }
                
                // --- 空实现填充 ---
                override fun configureConfiguration(builder: g_2.b_2) {}
                override fun beforeSetText(textView: android.widget.TextView, markdown: android.text.Spanned) {}
                override fun afterSetText(textView: android.widget.TextView) {}
                override fun processMarkdown(markdown: String): String = markdown
                override fun beforeRender(node: r) {}
                override fun afterRender(node: r, visitor: l) {}
                override fun configureParser(builder: sb.d_2.b_2) {}
                override fun configure(registry: i_2.a_2) {}
            })
            .build()
    }
}
