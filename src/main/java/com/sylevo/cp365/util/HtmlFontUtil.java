package com.sylevo.cp365.util;

/**
 * Held by BaseActivity (mFontUtil); no member of it is used anywhere, so it has none.
 */
public class HtmlFontUtil {
}
