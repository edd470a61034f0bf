/*
 * Writes three string lists to TestLog as Jamo-based text forms. report takes its heading from the
 * first word, color and mark. It de-duplicates each list and runs each through transformAll.
 * transformAll decomposes every character with Jamo into phonemes, code and underscore-joined
 * parts and joins the results. The heading and the three results are logged under the tag.
 */
package com.aldavio;

import com.lib.with.ctil.Jamo;
import com.lib.with.ctil.StringOps;
import com.lib.with.test.TestLog;
import com.lib.with.util.ListOps;
import com.lib.with.util.TextJoiner;

import java.util.ArrayList;

public class SolverFactory {
    private static SolverFactory instance;

    private SolverFactory(){}

    private SolverBuilder create() {
        return new SolverBuilder();
    }

    public static SolverBuilder of() {
        if (instance == null) instance = new SolverFactory();
        return instance.create();
    }

    public class SolverBuilder{
        private SolverBuilder(){

        }

        /**
         * Keeps three lists in step, one entry per input word, and returns them joined as phoneme
         * strings first, then codes, then jamo parts.
         */
        private String transformAll(ArrayList<String> words){
            ArrayList<String> phonemeStringList = new ArrayList<>();
            ArrayList<String> phonemeCodeList = new ArrayList<>();
            ArrayList<String> jamoList = new ArrayList<>();

            for(int i=0; i<words.size(); i++){
                String word = words.get(i);

                String phonemeString = "";
                String phonemeCode = "";
                String jamo = "";
                for(int p=0; p<word.length(); p++){
                    Jamo.Parts parts = Jamo.of(StringOps.of(word).charAt(p));
                    phonemeString += parts.phonemes();
                    phonemeCode += parts.code();
                    // Each character's forms are appended with no separator between characters, so
                    // a two-character word gives one string per form holding both characters'
                    // output in order.
                    jamo += parts.join("_");
                }
                phonemeStringList.add(phonemeString);
                phonemeCodeList.add(phonemeCode);
                jamoList.add(jamo);
            }

            ListOps.sorted(phonemeStringList).apply();
            ListOps.sorted(phonemeCodeList).apply();
            ListOps.sorted(jamoList).apply();

            return TextJoiner.create()
                    .addList(phonemeStringList)
                    .addList(phonemeCodeList)
                    .addList(jamoList)
                    .build()
                    ;
        }



        /**
         * Each of the three lists must hold at least one element, because get(0) on an empty
         * ArrayList throws IndexOutOfBoundsException.
         */
        public SolverBuilder report(String tag, ArrayList<String> word, ArrayList<String> color, ArrayList<String> mark){
            String heading = TextJoiner.create().addValues(word.get(0), color.get(0), mark.get(0)).build();
            ArrayList<String> wordSet = ListOps.unique(word).get();
            ArrayList<String> colorSet = ListOps.unique(color).get();
            ArrayList<String> markSet = ListOps.unique(mark).get();
            TestLog.write(tag, heading, transformAll(wordSet), transformAll(colorSet), transformAll(markSet));
            return this;
        }
    }
}
