/*
 * Page direction choices, each carrying an integer index; only AUTO, index 0, exists.
 */
package io.gallero.pdf.model

enum class PageDirection(val index: Int) {
    AUTO(0)
}
