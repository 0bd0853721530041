package com.torrodex.coach.articles.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

class PatternTextWatcher(
    private val editText: EditText,
    private val pattern: String,
    private val onTextChanged: (isFullText: Boolean, text: String) -> Unit
) : TextWatcher {

    private var text: String = ""

    /**
     * The first character of pattern that is not a letter or digit. It throws
     * NoSuchElementException if there is none. For pattern "00/00/0000" it gives '/' and segment
     * lengths [2, 2, 4].
     */
    private val separator = pattern.first { !it.isLetterOrDigit() }
    private val segmentLengths = pattern.split(separator).map { it.length }

    fun setText(text: String) {
        this.text = text
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val newText = charSequence.toString()

        // editText.setText in applyText calls this method again. The stored text then matches, so
        // that call stops here.
        if (newText == text) return

        when {
            // A separator may only be deleted when it is the last character. Otherwise text keeps
            // its old value, and applyText puts it back.
            isDeletingSeparator(start, before, count) -> setTextIfLast(newText, start)

            // Input containing a non-digit leaves text unchanged, so applyText reverts it.
            !containsNonDigits(newText, start, count) -> {
                val texts = newText.split(separator)

                val segmentNumber = cursorSegment(start, findSeparator(newText, true), findSeparator(newText, false))

                val hasThreeSegments = texts.size == 3

                // A separator is appended only when fewer than three segments exist and the cursor
                // is in the last one.
                text = buildText(
                    newText, texts[segmentNumber], segmentLengths[segmentNumber],
                    !hasThreeSegments && segmentNumber == texts.size - 1, hasThreeSegments
                )
            }
        }

        // Runs after both branches. Only a doubled separator at the end is trimmed; one inside the
        // text marks an emptied segment and stays for the user to fill.
        removeDoubleSeparator()
        applyText(newText)
    }

    private fun removeDoubleSeparator() {
        val editedText = "${separator}${separator}"

        if (text.endsWith(editedText)) {
            text = text.substring(0, text.length - 1)
        }
    }

    private fun applyText(newText: String) {
        val isText = text == newText

        if (!isText) {
            editText.setText(text)
            editText.setSelection(text.length)
        }

        // Full when the length equals pattern's length, e.g. 10 characters for "00/00/0000".
        onTextChanged(text.length == pattern.length, text)
    }

    /**
     * Construit le texte final : ajoute le séparateur quand la portion éditée est complète,
     * conserve le texte précédent quand elle dépasse la longueur autorisée
     */
    private fun buildText(
        newText: String,
        text: String,
        length: Int,
        hasSeparator: Boolean,
        hasThreeSegments: Boolean
    ) = when {
        // With segment length 2: "1" is kept, "12" becomes "12/", and "123" keeps the previous
        // text plus one separator.
        text.length < length -> newText

        text.length == length -> newText + if (hasSeparator) separator else ""

        !this.text.endsWith(separator) && !hasThreeSegments -> "${this.text}${separator}"

        else -> this.text
    }

    /**
     * Vérifie si l'utilisateur supprime un séparateur
     *
     * @return true si c'est le cas
     */
    private fun isDeletingSeparator(start: Int, before: Int, count: Int) =
        before > 0 && count == 0 && text[start] == separator

    /**
     * Renvoie la position du premier ou du dernier séparateur du texte
     *
     * @param directSearch true pour chercher le premier séparateur, false pour le dernier
     *
     * @return la position du séparateur s'il est trouvé sinon la longueur du pattern
     */
    private fun findSeparator(newText: String, directSearch: Boolean) =
        (if (directSearch) newText.indexOfFirst { it == separator } else newText.indexOfLast { it == separator }).let {
            // Without a separator both searches give pattern.length, so every cursor position
            // falls in segment 0.
            if (it > -1) it else pattern.length
        }

    /**
     * Met à jour le texte final si la suppression porte sur le dernier caractère du texte
     *
     * @param newText le nouveau texte saisi
     */
    private fun setTextIfLast(newText: String, start: Int) {
        // start is the index of the removed character in the previous text.
        if (start == text.length - 1)
            text = newText
    }

    /**
     * Only the characters inserted at start are checked.
     */
    private fun containsNonDigits(newText: String, start: Int, count: Int) =
        !TextUtils.isDigitsOnly(newText.subSequence(start, start + count))

    /**
     * Renvoie le rang de la portion du texte où se trouve le curseur
     */
    private fun cursorSegment(position: Int, firstSeparatorPosition: Int, secondSeparatorPosition: Int) = when {
        // With one separator both positions are equal, so everything after it is segment 1.
        position <= firstSeparatorPosition -> 0
        firstSeparatorPosition == secondSeparatorPosition
                || (position in (firstSeparatorPosition + 1)..secondSeparatorPosition) -> 1
        else -> 2
    }
}
