/*
 * Page size choices, each carrying an integer index; only CUSTOM, index 0, exists.
 */
package io.gallero.pdf.model

enum class PageSize(val index: Int) {
    CUSTOM(0)
}
