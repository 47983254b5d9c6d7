/*
 * Lists page fitting modes, each with an explicit integer index.
 */
package io.gallero.pdf.model

enum class PageFit(val index: Int) {
    FIT_IN(0),
    FILL_IN(1),
    STRETCH(2),
    NONE(3)
}
