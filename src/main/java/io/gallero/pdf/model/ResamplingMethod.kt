/*
 * Lists image resampling methods, each with an explicit integer index.
 */
package io.gallero.pdf.model

enum class ResamplingMethod(val index: Int) {
    NONE(0),
    NEAREST(1),
    LINEAR(2),
    CUBIC(3),
    LANCZOS4(4),
    AREA(5)
}
