/*
 * Sorts the words of a text into groups of one 2-, one 3- and one 4-character word, then offers
 * the remaining words to those groups. solve splits the text. Short words containing a character
 * with a CharForms value go to shortWords and all others to longWords. assignWords then fills
 * WordCandidate slots, and filterGroups dissolves partial groups and keeps only complete ones. The
 * lists live on the WordFinder, so a second solve adds to the first call's results.
 */
package com.aldavio;

import com.lib.with.ctil.CharForms;
import com.lib.with.ctil.ListText;
import com.lib.with.ctil.StringOps;
import com.lib.with.ctil.TextParser;
import com.lib.with.util.ListOps;
import com.lib.with.util.Strings;

import java.util.ArrayList;

public class WordFinderFactory {
    private static WordFinderFactory instance;

    private WordFinderFactory(){

    }

    private WordFinder create() {
        return new WordFinder();
    }

    public static WordFinder of() {
        if (instance == null) instance = new WordFinderFactory();
        return instance.create();
    }

    /**
     * chosen holds every word taken in, by slot or by push; the three slot fields hold only words
     * accepted by length.
     */
    public static class WordCandidate {
        ArrayList<String> chosen;
        String twoLetter;
        String threeLetter;
        String fourLetter;

        public WordCandidate(String word){
            this.chosen = new ArrayList<>();
            accept(word);
        }

        private boolean hasRoom(){
            ArrayList<String> distinctList = TextParser.of(ListText.of(chosen).join()).distinct(10);
            if(distinctList.size() > 3){
                return false;
            }
            return true;
        }

        /**
         * Adds the word first, then removes it again if hasRoom fails, so a rejected word leaves
         * chosen as it was.
         */
        public boolean push(String word){
            chosen.add(word);
            if(!hasRoom()){
                chosen.remove(chosen.size() - 1);
                return false;
            }
            return true;
        }

        public String describe(){
            return twoLetter + "\t" + threeLetter + "\t" + fourLetter;
        }

        public String getTwoLetter(){
            return twoLetter;
        }
        public String getThreeLetter(){
            return threeLetter;
        }
        public String getFourLetter(){
            return fourLetter;
        }

        public boolean isComplete(){
            ArrayList<String> distinctList = TextParser.of(ListText.of(chosen).join()).distinct(10);
            // Uses the same distinct(10) count as hasRoom, so complete means exactly the limit
            // push allows.
            return distinctList.size() == 3;
        }

        /**
         * Returns null only when all three slots have values; otherwise it returns the filled
         * slots, shortest first, possibly as an empty list.
         */
        public ArrayList<String> toList(){
            if(Strings.hasValue(twoLetter) && Strings.hasValue(threeLetter) && Strings.hasValue(fourLetter)){
                return null;
            }
            else{
                ArrayList<String> list = new ArrayList<>();
                if(Strings.hasValue(twoLetter)){
                    list.add(twoLetter);
                }
                if(Strings.hasValue(threeLetter)){
                    list.add(threeLetter);
                }
                if(Strings.hasValue(fourLetter)){
                    list.add(fourLetter);
                }
                return list;
            }
        }

        /**
         * Fills the slot for the word's length only if it is unset; words outside 2 to 4
         * characters are refused, and the constructor then leaves a candidate with no words.
         */
        public boolean accept(String word){
            if(word.length() == 2){
                if(Strings.isSet(twoLetter)){
                    return false;
                }
                else{
                    twoLetter = word;
                    chosen.add(word);
                    return true;
                }
            }
            else if(word.length() == 3){
                if(Strings.isSet(threeLetter)){
                    return false;
                }
                else{
                    threeLetter = word;
                    chosen.add(word);
                    return true;
                }
            }
            else if(word.length() == 4){
                if(Strings.isSet(fourLetter)){
                    return false;
                }
                else{
                    fourLetter = word;
                    chosen.add(word);
                    return true;
                }
            }
            else{
                return false;
            }
        }
    }

    public class WordFinder{
        String source;
        ArrayList<String> shortWords;
        ArrayList<String> longWords;
        ArrayList<WordCandidate> groups;

        private WordFinder(){
            shortWords = new ArrayList<>();
            longWords = new ArrayList<>();
            groups = new ArrayList<>();
        }

        /**
         * Example: assignWords gives groups {ab, cde, hijk} and {fg}. The second has empty slots,
         * so toList gives [fg], fg goes to longWords and that group is removed; the full first
         * group returns null and stays. Removal loops run backwards so remove(g) never shifts a
         * group not yet visited.
         */
        private void filterGroups(){
            // Groups that are not filled in every slot hand their words back to the long-word list
            for(int g=groups.size()-1; g>=0; g--){
                ArrayList<String> words = groups.get(g).toList();
                if(words != null){
                    // Returned words land after the sorted long words, so they are offered to
                    // groups last.
                    longWords.addAll(words);
                    groups.remove(g);
                }
            }
            // Each long word goes to the first group that takes it
            for(int w=0; w<longWords.size(); w++){
                for(int g=0; g<groups.size(); g++){
                    if(groups.get(g).push(longWords.get(w))){
                        break;
                    }
                }
            }
            // Only groups whose chosen words count exactly 3 distinct entries remain in the
            // result.
            for(int g=groups.size()-1; g>=0; g--){
                if(groups.get(g).isComplete()) continue;
                groups.remove(g);
            }
        }

        /**
         * Each short word goes to the first group whose slot for its length is empty; if none has
         * one, it starts a new group.
         */
        private void assignWords(){
            for(int w=0; w<shortWords.size(); w++){
                boolean isPushed = false;
                for(int g=0; g<groups.size(); g++){
                    if(groups.get(g).accept(shortWords.get(w))){
                        isPushed = true;
                        break;
                    }
                }
                if(!isPushed){
                    groups.add(new WordCandidate(shortWords.get(w)));
                }
            }
        }

        public WordFinder solve(String source){
            this.source = source;
            ArrayList<String> wordList = TextParser.of(source).words();
            for(int w=0; w<wordList.size(); w++){
                String word = wordList.get(w);
                boolean isHybrid = false;
                for(int p=0; p<word.length(); p++){
                    // A word becomes hybrid at its first character whose CharForms value has a
                    // value; hybrid words longer than 4 characters still go to longWords.
                    if(!Strings.hasValue(CharForms.of(StringOps.of(word).charAt(p)).value())) continue;
                    isHybrid = true;
                    break;
                }
                if(isHybrid && word.length() <= 4){
                    shortWords.add(word);
                }
                else{
                    longWords.add(word);
                }
            }
            shortWords = ListOps.sorted(shortWords).apply();
            longWords = ListOps.sorted(longWords).apply();

            assignWords();

            filterGroups();
            return this;
        }

        public ArrayList<WordCandidate> getGroups(){
            return this.groups;
        }
    }
}
