/*
 * Builds a full HTML page as one string from fixed asset stylesheets and scripts, any extra
 * stylesheet and script URLs the caller adds, two colours, optional head content and a body.
 * Callers set the fields and the body, then call toString, which reads every value at that moment
 * and caches nothing, so later changes show up on the next call. The dark flag adds a dark="true"
 * attribute to the html element. The two colours, as returned by toCssColor, go both into window
 * globals for scripts and into the body CSS rule.
 */
package com.tellefen.android.core.mixed

import com.tellefen.android.core.extensions.toCssColor

class HtmlDocument {
    var dark = false
    /**
     * An alias over the same backing field as dark, so the two names always agree.
     */
    var darkTheme get() = dark; set(value) { dark = value }
    var textColor = 0
    var backgroundColor = 0
    private var body: String = ""
    /**
     * A LinkedHashSet keeps insertion order and drops duplicate URLs, so each extra stylesheet is
     * linked once, after main.css, in the order it was first added.
     */
    val styleSheets = LinkedHashSet<String>()
    /**
     * Extra scripts load after highlight.js and before the MathJax configuration, in insertion
     * order and without duplicates.
     */
    val scripts = LinkedHashSet<String>()
    /**
     * Inserted verbatim after the inline style block, just before the closing head tag.
     */
    var headContent = ""

    /**
     * The text is placed inside the body element unescaped.
     */
    fun setBody(body: String) {
        this.body = body
    }

    /**
     * window.MathJax is assigned before the deferred MathJax script, so the configuration is in
     * place when that script runs.
     */
    override fun toString() = """
        <!DOCTYPE html>
        <html ${if (dark) " dark=\"true\" " else ""} lang='en-US'>
        <head>
        <meta charset="utf-8">
        <meta http-equiv="content-type" content="text/html; charset=utf-8" />
        <meta name="viewport" content="width=device-width, initial-scale=1" />
        <title>DAY NIGHT THEME</title>
        <link rel="stylesheet" type="text/css" href="file:///android_asset/css/androidstudio.css">
        <link rel="stylesheet" type="text/css" href="file:///android_asset/css/material.icon.css">
        <link rel="stylesheet" type="text/css" href="file:///android_asset/katex/katex.min.css">
        <link rel="stylesheet" type="text/css" href="file:///android_asset/css/main.css">
        ${styleSheets.joinToString(separator = "\n") { "<link rel=\"stylesheet\" type=\"text/css\" href=\"$it\">" }}
        <script type="text/javascript">
          window.text_color = "${textColor.toCssColor()}";
          window.background_color = "${backgroundColor.toCssColor()}";
        </script>
        <script type="text/javascript" src="file:///android_asset/highlight.js" defer onload="hljs.initHighlightingOnLoad()"></script>
        ${scripts.joinToString(separator = "\n") { "<script type=\"text/javascript\" src=\"$it\"></script>" }}
       <script type="text/javascript">
        window.MathJax = {
            options: {
                enableMenu: false,
                ignoreHtmlClass: 'tex2jax_ignore',
                processHtmlClass: 'tex2jax_process'
            },
            tex: {
                inlineMath: [['$','$'], ['$$','$$'], ['\\\\(','\\\\)']],
                displayMath: [['$$$','$$$'], ['\\\\(','\\\\)']],
                autoload: {
                    color: [],
                    colorv2: ['color']
                },
                packages: {'[+]': ['noerrors']}
            },
            loader: {
                load: ['input/asciimath', '[tex]/noerrors']
            },
            svg: { mtextInheritFont: true, minScale: 1 }
        };
    </script>
        <script type="text/javascript" src="file:///android_asset/mathjax/tex-mml-svg.js" defer></script>
        <style type="text/css">
          *, :after, :before {
            box-sizing: inherit;
          }
          body {
            padding: 0;
            margin: 0;
            -webkit-user-select: none;
            -moz-user-select: none;
            -ms-user-select: none;
            user-select: none;
            line-height: 1.8em;
            color: ${textColor.toCssColor()};
            background-color: ${backgroundColor.toCssColor()};
          }
        </style>
        $headContent
        </head>
        <body>
          $body
        </body>
        </html>
    """
}
