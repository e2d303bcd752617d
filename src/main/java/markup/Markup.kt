package markup

/**
 * A question's stored text (content, options, explanation) as HTML for the question page. The
 * text is stored as an HTML fragment with TeX between math delimiters, which the page's own
 * scripts render, so it goes into the page as it is.
 */
val String.asHtml: String
    get() = this
