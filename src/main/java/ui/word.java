/*
 * Holds one word with its start and end points, a found flag, and the four placement directions it
 * may take. getNewPosition hands out each direction at most once, marking it in positionTried, and
 * exhausedPosition reports when all four are used; nothing here clears those flags.
 */
package ui;

import java.io.Serializable;

import raltavik.motsmele.point;

public class word implements Serializable {
    private static final long serialVersionUID = -1486061040595812412L;
    String wordText;
    point start, end;
    boolean found = false;
    /**
     * One flag per direction index 0 to 3, matching the switch in getNewPosition and each
     * Position's positionInt.
     */
    boolean positionTried[] = new boolean[4];
    Position wordPosition;
    static final String LETTERS = "أبتثجحخدذرزسشصضطظعفقكلمنهوي";

    public word(String _wordText) {
        // Only this constructor lowercases the text; the three-argument one keeps it as given.
        wordText = _wordText.toLowerCase();
    }

    public word(String _wordText, point _start, point _end) {
        wordText = _wordText;
        start = _start;
        end = _end;
    }

    public boolean isFound() {
        return found;
    }

    public void setFound(boolean _found) {
        found = _found;
    }

    public Position getWordPosition() {
        return wordPosition;
    }

    public void setWordPosition(Position _wordPosition) {
        wordPosition = _wordPosition;
    }

    public String getWord() {
        return wordText;
    }

    public String getSWord() {
        // Drops every whitespace character, so "ab c d" becomes "abcd".
        return wordText.replaceAll("\\s","");
    }

    public void setWord(String _wordText) {
        wordText = _wordText;
    }

    public point getStart() {
        return start;
    }

    public void setStart(point _start) {
        start = _start;
    }

    public point getEnd() {
        return end;
    }

    public void setEnd(point _end) {
        end = _end;
    }

    /**
     * Returns true only when all four flags are set; a single untried direction makes it false.
     */
    public boolean exhausedPosition() {
        boolean result = true;
        for (int i = 0; i < positionTried.length; i++) {
            if (!positionTried[i]) {
                result = false;
                break;
            }
        }
        return result;

    }

    /**
     * Each successful call marks one more direction, so four calls mark them all. The recursion
     * ends only when an untried index is drawn, so call this only while exhausedPosition is false.
     */
    public Position getNewPosition() {
        Position result;
        // Math.random() returns a value in [0,1), so the index is 0, 1, 2 or 3.
        int index = (int) (Math.random() * 4);
        // draw again until a direction not yet tried comes up
        if (positionTried[index]) {
            result = getNewPosition();
        } else {
            positionTried[index] = true;
            switch (index) {
                case 0:
                    result = Position.horizontal;
                    break;
                case 1:
                    result = Position.rightdiagonal;
                    break;
                case 2:
                    result = Position.leftdiagonal;
                    break;
                case 3:
                    result = Position.vertical;
                    break;
                default:
                    result = Position.vertical;
                    break;

            }

        }
        return result;
    }

    public enum Position {

        horizontal(0, false),
        rightdiagonal(1, false),
        leftdiagonal(2, false),
        vertical(3, false);
        /**
         * Equals the index that getNewPosition maps to this constant, e.g. 2 for leftdiagonal.
         */
        int positionInt;

        Position(int _positionInt, boolean _positionTried) {
            positionInt = _positionInt;
        }


    }
}
