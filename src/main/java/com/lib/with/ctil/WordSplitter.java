/*
 * Breaks a note into words with TextParser and cuts each word at the middle of its length into a
 * Part, keeping the note's word order. split is the only way to get an instance, so the parts list
 * is filled once there and only read after that through getParts.
 */
package com.lib.with.ctil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Splits a note's words each into a head (first half of its syllables) and a tail (the rest).
 */
public class WordSplitter {
    private final ArrayList<Part> parts = new ArrayList<>();

    private WordSplitter() {
    }

    public static WordSplitter split(String note) {
        WordSplitter splitter = new WordSplitter();
        for (String word : TextParser.of(note).words()) {
            // Half rounds down but never falls below 1, so "abcde" gives head "ab" and tail "cde",
            // and a one-letter word is all head with an empty tail.
            int half = Math.max(1, word.length() / 2);
            splitter.parts.add(new Part(word.substring(0, half), word.substring(half)));
        }
        return splitter;
    }

    /**
     * Hands out the list itself, so changes the caller makes show in this splitter.
     */
    public ArrayList<Part> getParts() {
        return parts;
    }

    /** One word of the note as head and tail. */
    public static class Part {
        private final String head;
        private final String tail;

        Part(String head, String tail) {
            this.head = head;
            this.tail = tail;
        }

        public String getHead() {
            return head;
        }

        public String getTail() {
            return tail;
        }

        /** The head and, when there is one, the tail. */
        public Collection<String> getCandidates() {
            // A one-letter word therefore gives a single candidate.
            return tail.length() == 0 ? Arrays.asList(head) : Arrays.asList(head, tail);
        }
    }
}
