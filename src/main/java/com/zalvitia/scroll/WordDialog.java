/*
 * Builds a word dialog on ScrollDialog's builder; setWord fills the title and body, and both
 * setters chain as WordView.
 */
package com.zalvitia.scroll;

import android.content.Context;

/** Word and its meaning in a ScrollDialog. */
public class WordDialog {
    private WordDialog() {
    }

    public static WordView create(Context context) {
        return new WordView(context);
    }

    /** ScrollDialog with the word as title and the meaning as body. */
    public static class WordView extends ScrollDialog.Builder {
        WordView(Context context) {
            super(context);
        }

        @Override
        public WordView setListener(ScrollDialog.Builder.OnClickListener listener) {
            super.setListener(listener);
            return this;
        }

        public WordView setWord(String word, String meaning) {
            setTexts(word, meaning);
            return this;
        }
    }
}
