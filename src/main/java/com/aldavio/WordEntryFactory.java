/*
 * Filters the words of a template text into WordEntry objects that later render a WordParts split
 * of their word by count. A WordCollector keeps one growing entries list. Each collect call parses
 * the template, keeps words that pass three checks and wraps each with the same count.
 */
package com.aldavio;

import com.lib.with.ctil.ListText;
import com.lib.with.ctil.StringOps;
import com.lib.with.ctil.TextParser;
import com.lib.with.ctil.WordParts;

import java.util.ArrayList;

public class WordEntryFactory {
    private static WordEntryFactory instance;

    private WordEntryFactory(){

    }

    private WordCollector create() {
        return new WordCollector();
    }

    public static WordCollector of() {
        if (instance == null) instance = new WordEntryFactory();
        return instance.create();
    }

    public static class WordEntry{
        String word;
        ArrayList<String> matches;
        int count;

        public WordEntry(String word, int count){
            this.word = word;
            this.count = count;
        }

        public String describe(){
            ArrayList<String> seqList = WordParts.of(word).split(count);
            // describe is toSummary's text with the word and a tab in front.
            return word + "\t" + ListText.of(seqList).join();
        }

        public String toSummary(){
            ArrayList<String> seqList = WordParts.of(word).split(count);
            return ListText.of(seqList).join();
        }
        public String getWord(){
            return this.word;
        }
        public String getPattern(){
            return StringOps.of(word).transform();
        }
    }

    public class WordCollector{
        ArrayList<WordEntry> entries;

        private WordCollector(){
            this.entries = new ArrayList<>();
        }

        /**
         * entries is never cleared, so repeated collect calls append to the same list and a word
         * found twice is stored twice.
         */
        public WordCollector collect(String template, int length, int count){
            ArrayList<String> words = TextParser.of(template).words();
            for(int i=0; i<words.size(); i++){
                // A word is kept only if it has exactly length characters, its WordParts count is
                // above 1 and its StringOps count is 0.
                if(words.get(i).length() != length) continue;
                if(WordParts.of(words.get(i)).count() <= 1) continue;
                if(StringOps.of(words.get(i)).count() != 0) continue;
                this.entries.add(new WordEntry(words.get(i), count));
            }
            return this;
        }

        public ArrayList<WordEntry> getEntries(){
            // Returns the collector's own list, so changes made by the caller show up in later
            // getEntries calls.
            return this.entries;
        }
    }
}
