/*
 * Maps a small integer index to a fixed one-character string through a switch, with no state.
 */
package com.torrodex.coach.articles.dialog;

public abstract class CharacterIndex {

    /**
     * Indices 0 through 26 each return their own single character. Any other value, negatives
     * included, reaches the default branch, so out-of-range input never throws.
     */
    public static String indexToCharacter(int index) {
        switch (index) {
            case 0: return "P";
            case 1: return "Ā";
            case 2: return "ā";
            case 3: return "Ă";
            case 4: return "ă";
            case 5: return "Ą";
            case 6: return "ą";
            case 7: return "Ć";
            case 8: return "ć";
            case 9: return "Ĉ";
            case 10: return "ĉ";
            case 11: return "Ċ";
            case 12: return "ċ";
            case 13: return "Č";
            case 14: return "č";
            case 15: return "Ď";
            case 16: return "ď";
            case 17: return "Đ";
            case 18: return "đ";
            case 19: return "Ē";
            case 20: return "ē";
            case 21: return "Ĕ";
            case 22: return "ĕ";
            case 23: return "Ė";
            case 24: return "ė";
            case 25: return "Ę";
            case 26: return "ę";
            default: return "";
        }
    }

}
