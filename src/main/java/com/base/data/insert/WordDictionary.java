/*
 * Writes a fixed list of Korean word records, as JSON object text, into a StringBuilder that the
 * caller supplies. A caller gets a builder from the static getBuilder, which creates the one
 * WordDictionary object the first time it is needed; the inner builder class can only exist
 * attached to such an object. The caller passes in the target buffer with withBuffer and then
 * calls addEntries. addEntries sends each literal record through appendEntry, which writes it
 * followed by a comma, so the buffer holds comma-separated objects in the order of the calls. The
 * only shared state is the static instance field and the buffer reference each builder keeps.
 */
package com.base.data.insert;

/**
 * Holds no word data of its own. It exists so that the non-static inner WordEntryBuilder has an
 * enclosing object to belong to. Its constructor is private and getBuilder is the only place here
 * that calls it, so code outside this class cannot create a WordDictionary and has to go through
 * getBuilder to reach a builder.
 */
public class WordDictionary {

	/**
	 * Starts as null, because static reference fields default to null in Java, and the null test
	 * in getBuilder depends on that. getBuilder fills it on its first call, and nothing in this
	 * class ever sets it back to null. Later calls that find it set reuse the same object as the
	 * outer instance for new builders.
	 */
	private static WordDictionary instance;

	/**
	 * Does no setup, so creating the shared object costs only an allocation. Making it private
	 * keeps outside code from creating extra WordDictionary objects and leaves getBuilder as the
	 * way in.
	 */
	private WordDictionary() {

	}

	/**
	 * Creates a builder whose enclosing instance is this WordDictionary. It is private and is
	 * reached only through getBuilder. The builder's constructor is also private, but Java lets an
	 * outer class use private members of its nested classes, so this call compiles.
	 */
	private WordEntryBuilder newBuilder() {
		// Returns a new builder with its buffer field still null. withBuffer has to be called
		// before addEntries or appendEntry; otherwise the first append dereferences null and
		// throws a NullPointerException.
		return new WordEntryBuilder();
	}

	// 싱글톤. WordDictionary 강제 생성
	public static WordEntryBuilder getBuilder() {
		// The null test is what makes creation lazy: no WordDictionary exists until the first
		// builder is requested. After that the test is false and creation is skipped.
		if (instance == null) {
			// Saving the object in the static field is what makes later calls reuse it. With a
			// local variable instead, each call would create its own WordDictionary just to serve
			// as an enclosing instance.
			instance = new WordDictionary();
		}
		// Hands out a new WordEntryBuilder on every call instead of a shared one. Two callers
		// therefore hold separate buffer references, and calling withBuffer on one builder leaves
		// the other unchanged. Only the enclosing WordDictionary is common to them.
		return instance.newBuilder();
	}

	/**
	 * Declared as an inner, non-static class, so every WordEntryBuilder carries a hidden reference
	 * to a WordDictionary and can only be created through an existing one. That is why getBuilder
	 * makes the shared object before it can return a builder. The class is public so callers can
	 * name the type getBuilder returns, while its private constructor keeps creation inside this
	 * file.
	 */
	public class WordEntryBuilder {

		/**
		 * The single target for all output. The builder keeps a reference to the caller's
		 * StringBuilder object, so appends land straight in the caller's buffer and no result is
		 * returned. The field has package access, so code in the same package could read or
		 * replace it without calling withBuffer. It is null until withBuffer runs.
		 */
		StringBuilder buffer;

		/**
		 * Private, so builders are created only through WordDictionary.newBuilder. It assigns
		 * nothing, which leaves buffer null until withBuffer is called.
		 */
		private WordEntryBuilder() {
		}

		/**
		 * Stores the given buffer and returns this same builder so calls can be chained, as in
		 * getBuilder().withBuffer(sb).addEntries(). Calling it a second time replaces the target:
		 * later appends go to the new buffer, and text already written stays in the old one. A
		 * null argument is stored as is and only fails at the first append.
		 */
		public WordEntryBuilder withBuffer(StringBuilder buffer) {
			this.buffer = buffer;
			// Returning this, not a new builder, is what lets withBuffer and addEntries act on the
			// same object within one chained expression.
			return this;
		}

		// 단어 항목을 JSON 객체 문자열로 버퍼에 추가
		public void addEntries() {
			// All records here use one layout. word is the whole word, syllStart is its first
			// character, syllEnd is its last character and length is its character count. many and
			// diff5 are integers that are passed through unchanged. In this first record the word
			// has three syllables, so syllStart is the first, syllEnd is the third and length is
			// 3. After this call the buffer holds this object plus one comma. The Hangul is
			// written directly in the Java literal, so the file must be compiled with an encoding
			// that reads it correctly, such as UTF-8.
			appendEntry("{\"word\":\"활성제\", \"syllStart\":\"활\", \"syllEnd\":\"제\", \"length\":3, \"many\":207, \"diff5\":10 }");
			appendEntry("{\"word\":\"활성탄\", \"syllStart\":\"활\", \"syllEnd\":\"탄\", \"length\":3, \"many\":114, \"diff5\":10 }");
			// Traced with Java string methods, the fields here follow from the word itself.
			// "활성화".length() is 3, because each precomposed Hangul syllable is a single UTF-16
			// char, and that matches the length field. charAt(0) is 활, the syllStart value, and
			// charAt(2) is 화, the syllEnd value. Deriving a new record's fields this way keeps it
			// consistent with the others.
			appendEntry("{\"word\":\"활성화\", \"syllStart\":\"활\", \"syllEnd\":\"화\", \"length\":3, \"many\":387, \"diff5\":3 }");
			appendEntry("{\"word\":\"활소\", \"syllStart\":\"활\", \"syllEnd\":\"소\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"활수\", \"syllStart\":\"활\", \"syllEnd\":\"수\", \"length\":2, \"many\":13, \"diff5\":10 }");
			appendEntry("{\"word\":\"활시위\", \"syllStart\":\"활\", \"syllEnd\":\"위\", \"length\":3, \"many\":176, \"diff5\":9 }");
			appendEntry("{\"word\":\"활쏘기\", \"syllStart\":\"활\", \"syllEnd\":\"기\", \"length\":3, \"many\":83, \"diff5\":9 }");
			// For a two-syllable word, syllEnd is simply charAt(1). This class never derives or
			// checks these fields, though, so a mistyped syllEnd or length would be written to the
			// buffer exactly as typed.
			appendEntry("{\"word\":\"활약\", \"syllStart\":\"활\", \"syllEnd\":\"약\", \"length\":2, \"many\":59, \"diff5\":3 }");
			appendEntry("{\"word\":\"활어\", \"syllStart\":\"활\", \"syllEnd\":\"어\", \"length\":2, \"many\":106, \"diff5\":9 }");
			appendEntry("{\"word\":\"활어회\", \"syllStart\":\"활\", \"syllEnd\":\"회\", \"length\":3, \"many\":18, \"diff5\":10 }");
			appendEntry("{\"word\":\"활엽\", \"syllStart\":\"활\", \"syllEnd\":\"엽\", \"length\":2, \"many\":209, \"diff5\":10 }");
			appendEntry("{\"word\":\"활엽수\", \"syllStart\":\"활\", \"syllEnd\":\"수\", \"length\":3, \"many\":206, \"diff5\":9 }");
			// A four-syllable word shows that syllEnd is the last character, not the second. 활엽수림
			// has 활 as syllStart and 림 as syllEnd. The two middle syllables appear only inside
			// word, and length 4 is the full character count.
			appendEntry("{\"word\":\"활엽수림\", \"syllStart\":\"활\", \"syllEnd\":\"림\", \"length\":4, \"many\":40, \"diff5\":10 }");
			// Numbers are written without quotes, so length, many and diff5 are JSON numbers while
			// word, syllStart and syllEnd are JSON strings. The space before the closing brace and
			// after the commas is ordinary JSON whitespace and changes no value.
			appendEntry("{\"word\":\"활용\", \"syllStart\":\"활\", \"syllEnd\":\"용\", \"length\":2, \"many\":415, \"diff5\":2 }");
			appendEntry("{\"word\":\"활자\", \"syllStart\":\"활\", \"syllEnd\":\"자\", \"length\":2, \"many\":365, \"diff5\":3 }");
			appendEntry("{\"word\":\"활자본\", \"syllStart\":\"활\", \"syllEnd\":\"본\", \"length\":3, \"many\":6, \"diff5\":9 }");
			appendEntry("{\"word\":\"활잡이\", \"syllStart\":\"활\", \"syllEnd\":\"이\", \"length\":3, \"many\":39, \"diff5\":10 }");
			appendEntry("{\"word\":\"활전\", \"syllStart\":\"활\", \"syllEnd\":\"전\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"활주\", \"syllStart\":\"활\", \"syllEnd\":\"주\", \"length\":2, \"many\":51, \"diff5\":9 }");
			appendEntry("{\"word\":\"활주로\", \"syllStart\":\"활\", \"syllEnd\":\"로\", \"length\":3, \"many\":178, \"diff5\":9 }");
			appendEntry("{\"word\":\"활지\", \"syllStart\":\"활\", \"syllEnd\":\"지\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"활집\", \"syllStart\":\"활\", \"syllEnd\":\"집\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"활짱\", \"syllStart\":\"활\", \"syllEnd\":\"짱\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"활촉\", \"syllStart\":\"활\", \"syllEnd\":\"촉\", \"length\":2, \"many\":198, \"diff5\":10 }");
			appendEntry("{\"word\":\"활판\", \"syllStart\":\"활\", \"syllEnd\":\"판\", \"length\":2, \"many\":172, \"diff5\":10 }");
			appendEntry("{\"word\":\"활화산\", \"syllStart\":\"활\", \"syllEnd\":\"산\", \"length\":3, \"many\":47, \"diff5\":10 }");
			appendEntry("{\"word\":\"활황\", \"syllStart\":\"활\", \"syllEnd\":\"황\", \"length\":2, \"many\":11, \"diff5\":9 }");
			// Starts a new run of records sharing syllStart 황, right after the run for 활. Records
			// are grouped by first syllable, and through this list the groups appear in ascending
			// character-code order of that syllable. The class itself never sorts anything; the
			// buffer gets records exactly in the order of these calls, so moving a line only moves
			// its record in the output.
			appendEntry("{\"word\":\"황가뢰\", \"syllStart\":\"황\", \"syllEnd\":\"뢰\", \"length\":3, \"many\":18, \"diff5\":10 }");
			appendEntry("{\"word\":\"황갈색\", \"syllStart\":\"황\", \"syllEnd\":\"색\", \"length\":3, \"many\":23, \"diff5\":10 }");
			appendEntry("{\"word\":\"황건적\", \"syllStart\":\"황\", \"syllEnd\":\"적\", \"length\":3, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"황구\", \"syllStart\":\"황\", \"syllEnd\":\"구\", \"length\":2, \"many\":17, \"diff5\":10 }");
			appendEntry("{\"word\":\"황궁\", \"syllStart\":\"황\", \"syllEnd\":\"궁\", \"length\":2, \"many\":20, \"diff5\":9 }");
			appendEntry("{\"word\":\"황금\", \"syllStart\":\"황\", \"syllEnd\":\"금\", \"length\":2, \"many\":291, \"diff5\":3 }");
			appendEntry("{\"word\":\"황금빛\", \"syllStart\":\"황\", \"syllEnd\":\"빛\", \"length\":3, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"황금색\", \"syllStart\":\"황\", \"syllEnd\":\"색\", \"length\":3, \"many\":14, \"diff5\":9 }");
			appendEntry("{\"word\":\"황기\", \"syllStart\":\"황\", \"syllEnd\":\"기\", \"length\":2, \"many\":355, \"diff5\":10 }");
			appendEntry("{\"word\":\"황달\", \"syllStart\":\"황\", \"syllEnd\":\"달\", \"length\":2, \"many\":328, \"diff5\":9 }");
			appendEntry("{\"word\":\"황도\", \"syllStart\":\"황\", \"syllEnd\":\"도\", \"length\":2, \"many\":218, \"diff5\":9 }");
			appendEntry("{\"word\":\"황동\", \"syllStart\":\"황\", \"syllEnd\":\"동\", \"length\":2, \"many\":231, \"diff5\":10 }");
			appendEntry("{\"word\":\"황량\", \"syllStart\":\"황\", \"syllEnd\":\"량\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"황련\", \"syllStart\":\"황\", \"syllEnd\":\"련\", \"length\":2, \"many\":23, \"diff5\":10 }");
			appendEntry("{\"word\":\"황룡\", \"syllStart\":\"황\", \"syllEnd\":\"룡\", \"length\":2, \"many\":236, \"diff5\":10 }");
			appendEntry("{\"word\":\"황룡국\", \"syllStart\":\"황\", \"syllEnd\":\"국\", \"length\":3, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"황릉\", \"syllStart\":\"황\", \"syllEnd\":\"릉\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"황망\", \"syllStart\":\"황\", \"syllEnd\":\"망\", \"length\":2, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"황무지\", \"syllStart\":\"황\", \"syllEnd\":\"지\", \"length\":3, \"many\":61, \"diff5\":9 }");
			appendEntry("{\"word\":\"황비\", \"syllStart\":\"황\", \"syllEnd\":\"비\", \"length\":2, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"황사\", \"syllStart\":\"황\", \"syllEnd\":\"사\", \"length\":2, \"many\":761, \"diff5\":3 }");
			// A five-syllable word gives length 5, and syllEnd is the fifth character, 크. The rule
			// counts Hangul syllables exactly as written, whatever kind of word it is, so 마스크 adds
			// three to the count.
			appendEntry("{\"word\":\"황사마스크\", \"syllStart\":\"황\", \"syllEnd\":\"크\", \"length\":5, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"황산\", \"syllStart\":\"황\", \"syllEnd\":\"산\", \"length\":2, \"many\":307, \"diff5\":9 }");
			appendEntry("{\"word\":\"황산구리\", \"syllStart\":\"황\", \"syllEnd\":\"리\", \"length\":4, \"many\":26, \"diff5\":10 }");
			appendEntry("{\"word\":\"황산리튬\", \"syllStart\":\"황\", \"syllEnd\":\"튬\", \"length\":4, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"황산바륨\", \"syllStart\":\"황\", \"syllEnd\":\"륨\", \"length\":4, \"many\":31, \"diff5\":10 }");
			// A seven-syllable word gives length 7. syllStart and syllEnd still take only the
			// outer two characters, so the records around this one that also end in 륨 share its
			// syllEnd even though their words and lengths differ.
			appendEntry("{\"word\":\"황산수소나트륨\", \"syllStart\":\"황\", \"syllEnd\":\"륨\", \"length\":7, \"many\":21, \"diff5\":10 }");
			appendEntry("{\"word\":\"황산칼륨\", \"syllStart\":\"황\", \"syllEnd\":\"륨\", \"length\":4, \"many\":60, \"diff5\":10 }");
			appendEntry("{\"word\":\"황산칼슘\", \"syllStart\":\"황\", \"syllEnd\":\"슘\", \"length\":4, \"many\":52, \"diff5\":10 }");
			appendEntry("{\"word\":\"황상\", \"syllStart\":\"황\", \"syllEnd\":\"상\", \"length\":2, \"many\":77, \"diff5\":10 }");
			appendEntry("{\"word\":\"황새\", \"syllStart\":\"황\", \"syllEnd\":\"새\", \"length\":2, \"many\":518, \"diff5\":5 }");
			appendEntry("{\"word\":\"황새치\", \"syllStart\":\"황\", \"syllEnd\":\"치\", \"length\":3, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"황색\", \"syllStart\":\"황\", \"syllEnd\":\"색\", \"length\":2, \"many\":417, \"diff5\":3 }");
			appendEntry("{\"word\":\"황석\", \"syllStart\":\"황\", \"syllEnd\":\"석\", \"length\":2, \"many\":36, \"diff5\":10 }");
			appendEntry("{\"word\":\"황성\", \"syllStart\":\"황\", \"syllEnd\":\"성\", \"length\":2, \"many\":9, \"diff5\":10 }");
			// many varies widely between records, from single digits such as 6 elsewhere up to 957
			// here. The code treats it as an opaque number and copies it into the text unchanged.
			appendEntry("{\"word\":\"황소\", \"syllStart\":\"황\", \"syllEnd\":\"소\", \"length\":2, \"many\":957, \"diff5\":9 }");
			appendEntry("{\"word\":\"황소개구리\", \"syllStart\":\"황\", \"syllEnd\":\"리\", \"length\":5, \"many\":36, \"diff5\":5 }");
			appendEntry("{\"word\":\"황소자리\", \"syllStart\":\"황\", \"syllEnd\":\"리\", \"length\":4, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"황송\", \"syllStart\":\"황\", \"syllEnd\":\"송\", \"length\":2, \"many\":22, \"diff5\":10 }");
			appendEntry("{\"word\":\"황수\", \"syllStart\":\"황\", \"syllEnd\":\"수\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"황야\", \"syllStart\":\"황\", \"syllEnd\":\"야\", \"length\":2, \"many\":22, \"diff5\":9 }");
			appendEntry("{\"word\":\"황어\", \"syllStart\":\"황\", \"syllEnd\":\"어\", \"length\":2, \"many\":19, \"diff5\":10 }");
			appendEntry("{\"word\":\"황인\", \"syllStart\":\"황\", \"syllEnd\":\"인\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"황자\", \"syllStart\":\"황\", \"syllEnd\":\"자\", \"length\":2, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"황장\", \"syllStart\":\"황\", \"syllEnd\":\"장\", \"length\":2, \"many\":18, \"diff5\":10 }");
			appendEntry("{\"word\":\"황재\", \"syllStart\":\"황\", \"syllEnd\":\"재\", \"length\":2, \"many\":68, \"diff5\":10 }");
			// Two records can share syllStart and syllEnd only when their first and last syllables
			// coincide. 황제 and the longer 황제펭귄 on the next call share syllStart but differ in
			// syllEnd and length, because the fields are fixed by the ends of the word.
			appendEntry("{\"word\":\"황제\", \"syllStart\":\"황\", \"syllEnd\":\"제\", \"length\":2, \"many\":748, \"diff5\":3 }");
			appendEntry("{\"word\":\"황제펭귄\", \"syllStart\":\"황\", \"syllEnd\":\"귄\", \"length\":4, \"many\":28, \"diff5\":10 }");
			appendEntry("{\"word\":\"황족\", \"syllStart\":\"황\", \"syllEnd\":\"족\", \"length\":2, \"many\":13, \"diff5\":10 }");
			appendEntry("{\"word\":\"황주\", \"syllStart\":\"황\", \"syllEnd\":\"주\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"황지\", \"syllStart\":\"황\", \"syllEnd\":\"지\", \"length\":2, \"many\":8, \"diff5\":10 }");
			// The JSON text would break if a word contained a double quote or backslash, because
			// nothing escapes it before appending. None of the words here contain one. A new word
			// with such a character would need it escaped twice: once for JSON and once for the
			// Java literal.
			appendEntry("{\"word\":\"황진이\", \"syllStart\":\"황\", \"syllEnd\":\"이\", \"length\":3, \"many\":21, \"diff5\":3 }");
			appendEntry("{\"word\":\"황천\", \"syllStart\":\"황\", \"syllEnd\":\"천\", \"length\":2, \"many\":29, \"diff5\":10 }");
			appendEntry("{\"word\":\"황천길\", \"syllStart\":\"황\", \"syllEnd\":\"길\", \"length\":3, \"many\":34, \"diff5\":10 }");
			appendEntry("{\"word\":\"황체\", \"syllStart\":\"황\", \"syllEnd\":\"체\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"황촨\", \"syllStart\":\"황\", \"syllEnd\":\"촨\", \"length\":2, \"many\":180, \"diff5\":10 }");
			appendEntry("{\"word\":\"황충\", \"syllStart\":\"황\", \"syllEnd\":\"충\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"황태\", \"syllStart\":\"황\", \"syllEnd\":\"태\", \"length\":2, \"many\":457, \"diff5\":10 }");
			appendEntry("{\"word\":\"황태국\", \"syllStart\":\"황\", \"syllEnd\":\"국\", \"length\":3, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"황태자\", \"syllStart\":\"황\", \"syllEnd\":\"자\", \"length\":3, \"many\":24, \"diff5\":9 }");
			appendEntry("{\"word\":\"황토\", \"syllStart\":\"황\", \"syllEnd\":\"토\", \"length\":2, \"many\":108, \"diff5\":9 }");
			appendEntry("{\"word\":\"황토방\", \"syllStart\":\"황\", \"syllEnd\":\"방\", \"length\":3, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"황토색\", \"syllStart\":\"황\", \"syllEnd\":\"색\", \"length\":3, \"many\":93, \"diff5\":9 }");
			appendEntry("{\"word\":\"황토흙\", \"syllStart\":\"황\", \"syllEnd\":\"흙\", \"length\":3, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"황폐\", \"syllStart\":\"황\", \"syllEnd\":\"폐\", \"length\":2, \"many\":306, \"diff5\":9 }");
			appendEntry("{\"word\":\"황하\", \"syllStart\":\"황\", \"syllEnd\":\"하\", \"length\":2, \"many\":97, \"diff5\":10 }");
			appendEntry("{\"word\":\"황해\", \"syllStart\":\"황\", \"syllEnd\":\"해\", \"length\":2, \"many\":41, \"diff5\":9 }");
			appendEntry("{\"word\":\"황해도\", \"syllStart\":\"황\", \"syllEnd\":\"도\", \"length\":3, \"many\":19, \"diff5\":9 }");
			appendEntry("{\"word\":\"황혼\", \"syllStart\":\"황\", \"syllEnd\":\"혼\", \"length\":2, \"many\":255, \"diff5\":3 }");
			appendEntry("{\"word\":\"황홀\", \"syllStart\":\"황\", \"syllEnd\":\"홀\", \"length\":2, \"many\":23, \"diff5\":9 }");
			appendEntry("{\"word\":\"황화\", \"syllStart\":\"황\", \"syllEnd\":\"화\", \"length\":2, \"many\":251, \"diff5\":10 }");
			appendEntry("{\"word\":\"황화바륨\", \"syllStart\":\"황\", \"syllEnd\":\"륨\", \"length\":4, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"황화수소\", \"syllStart\":\"황\", \"syllEnd\":\"소\", \"length\":4, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"황화수소나트륨\", \"syllStart\":\"황\", \"syllEnd\":\"륨\", \"length\":7, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"황화칼륨\", \"syllStart\":\"황\", \"syllEnd\":\"륨\", \"length\":4, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"황화칼슘\", \"syllStart\":\"황\", \"syllEnd\":\"슘\", \"length\":4, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"황후\", \"syllStart\":\"황\", \"syllEnd\":\"후\", \"length\":2, \"many\":320, \"diff5\":9 }");
			appendEntry("{\"word\":\"황희\", \"syllStart\":\"황\", \"syllEnd\":\"희\", \"length\":2, \"many\":7, \"diff5\":3 }");
			// Begins a short run of four records with syllStart 홰. Runs can be as small as this
			// or, like the one for 회 a few lines below, run to well over a hundred records.
			// Nothing here limits how many records share a first syllable.
			appendEntry("{\"word\":\"홰기\", \"syllStart\":\"홰\", \"syllEnd\":\"기\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"홰꾼\", \"syllStart\":\"홰\", \"syllEnd\":\"꾼\", \"length\":2, \"many\":77, \"diff5\":10 }");
			appendEntry("{\"word\":\"홰뿔\", \"syllStart\":\"홰\", \"syllEnd\":\"뿔\", \"length\":2, \"many\":38, \"diff5\":10 }");
			appendEntry("{\"word\":\"홰싸움\", \"syllStart\":\"홰\", \"syllEnd\":\"움\", \"length\":3, \"many\":7, \"diff5\":10 }");
			// Three records share syllStart 횃 here. The initial syllable has a final consonant,
			// yet it is still one precomposed character, so length stays 2 for these two-syllable
			// words.
			appendEntry("{\"word\":\"횃김\", \"syllStart\":\"횃\", \"syllEnd\":\"김\", \"length\":2, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"횃대\", \"syllStart\":\"횃\", \"syllEnd\":\"대\", \"length\":2, \"many\":153, \"diff5\":10 }");
			appendEntry("{\"word\":\"횃불\", \"syllStart\":\"횃\", \"syllEnd\":\"불\", \"length\":2, \"many\":364, \"diff5\":9 }");
			// Begins the largest run in this list: 136 consecutive records with syllStart 회.
			// Because appendEntry only appends, records in a long run cost the same as any others,
			// and the buffer grows by each record's text plus one comma.
			appendEntry("{\"word\":\"회가\", \"syllStart\":\"회\", \"syllEnd\":\"가\", \"length\":2, \"many\":16, \"diff5\":10 }");
			appendEntry("{\"word\":\"회간\", \"syllStart\":\"회\", \"syllEnd\":\"간\", \"length\":2, \"many\":28, \"diff5\":10 }");
			appendEntry("{\"word\":\"회감\", \"syllStart\":\"회\", \"syllEnd\":\"감\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"회갑\", \"syllStart\":\"회\", \"syllEnd\":\"갑\", \"length\":2, \"many\":115, \"diff5\":3 }");
			appendEntry("{\"word\":\"회갑연\", \"syllStart\":\"회\", \"syllEnd\":\"연\", \"length\":3, \"many\":8, \"diff5\":3 }");
			appendEntry("{\"word\":\"회갑잔치\", \"syllStart\":\"회\", \"syllEnd\":\"치\", \"length\":4, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"회개\", \"syllStart\":\"회\", \"syllEnd\":\"개\", \"length\":2, \"many\":103, \"diff5\":9 }");
			appendEntry("{\"word\":\"회견\", \"syllStart\":\"회\", \"syllEnd\":\"견\", \"length\":2, \"many\":85, \"diff5\":3 }");
			appendEntry("{\"word\":\"회계\", \"syllStart\":\"회\", \"syllEnd\":\"계\", \"length\":2, \"many\":45, \"diff5\":10 }");
			appendEntry("{\"word\":\"회계사\", \"syllStart\":\"회\", \"syllEnd\":\"사\", \"length\":3, \"many\":12, \"diff5\":9 }");
			appendEntry("{\"word\":\"회고\", \"syllStart\":\"회\", \"syllEnd\":\"고\", \"length\":2, \"many\":68, \"diff5\":9 }");
			appendEntry("{\"word\":\"회고록\", \"syllStart\":\"회\", \"syllEnd\":\"록\", \"length\":3, \"many\":124, \"diff5\":9 }");
			appendEntry("{\"word\":\"회관\", \"syllStart\":\"회\", \"syllEnd\":\"관\", \"length\":2, \"many\":175, \"diff5\":9 }");
			appendEntry("{\"word\":\"회교\", \"syllStart\":\"회\", \"syllEnd\":\"교\", \"length\":2, \"many\":58, \"diff5\":9 }");
			appendEntry("{\"word\":\"회구\", \"syllStart\":\"회\", \"syllEnd\":\"구\", \"length\":2, \"many\":17, \"diff5\":10 }");
			appendEntry("{\"word\":\"회구녁\", \"syllStart\":\"회\", \"syllEnd\":\"녁\", \"length\":3, \"many\":136, \"diff5\":10 }");
			appendEntry("{\"word\":\"회국\", \"syllStart\":\"회\", \"syllEnd\":\"국\", \"length\":2, \"many\":35, \"diff5\":10 }");
			appendEntry("{\"word\":\"회군\", \"syllStart\":\"회\", \"syllEnd\":\"군\", \"length\":2, \"many\":51, \"diff5\":9 }");
			appendEntry("{\"word\":\"회귀\", \"syllStart\":\"회\", \"syllEnd\":\"귀\", \"length\":2, \"many\":117, \"diff5\":9 }");
			appendEntry("{\"word\":\"회기\", \"syllStart\":\"회\", \"syllEnd\":\"기\", \"length\":2, \"many\":663, \"diff5\":9 }");
			appendEntry("{\"word\":\"회깟\", \"syllStart\":\"회\", \"syllEnd\":\"깟\", \"length\":2, \"many\":51, \"diff5\":10 }");
			appendEntry("{\"word\":\"회냉면\", \"syllStart\":\"회\", \"syllEnd\":\"면\", \"length\":3, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"회단\", \"syllStart\":\"회\", \"syllEnd\":\"단\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"회담\", \"syllStart\":\"회\", \"syllEnd\":\"담\", \"length\":2, \"many\":525, \"diff5\":2 }");
			appendEntry("{\"word\":\"회당\", \"syllStart\":\"회\", \"syllEnd\":\"당\", \"length\":2, \"many\":30, \"diff5\":10 }");
			appendEntry("{\"word\":\"회대\", \"syllStart\":\"회\", \"syllEnd\":\"대\", \"length\":2, \"many\":13, \"diff5\":10 }");
			appendEntry("{\"word\":\"회덮밥\", \"syllStart\":\"회\", \"syllEnd\":\"밥\", \"length\":3, \"many\":220, \"diff5\":2 }");
			appendEntry("{\"word\":\"회도\", \"syllStart\":\"회\", \"syllEnd\":\"도\", \"length\":2, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"회동\", \"syllStart\":\"회\", \"syllEnd\":\"동\", \"length\":2, \"many\":109, \"diff5\":9 }");
			appendEntry("{\"word\":\"회람\", \"syllStart\":\"회\", \"syllEnd\":\"람\", \"length\":2, \"many\":43, \"diff5\":10 }");
			appendEntry("{\"word\":\"회랑\", \"syllStart\":\"회\", \"syllEnd\":\"랑\", \"length\":2, \"many\":68, \"diff5\":10 }");
			appendEntry("{\"word\":\"회력\", \"syllStart\":\"회\", \"syllEnd\":\"력\", \"length\":2, \"many\":26, \"diff5\":10 }");
			appendEntry("{\"word\":\"회령\", \"syllStart\":\"회\", \"syllEnd\":\"령\", \"length\":2, \"many\":19, \"diff5\":10 }");
			appendEntry("{\"word\":\"회로\", \"syllStart\":\"회\", \"syllEnd\":\"로\", \"length\":2, \"many\":64, \"diff5\":10 }");
			appendEntry("{\"word\":\"회록\", \"syllStart\":\"회\", \"syllEnd\":\"록\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"회류\", \"syllStart\":\"회\", \"syllEnd\":\"류\", \"length\":2, \"many\":15, \"diff5\":10 }");
			appendEntry("{\"word\":\"회리\", \"syllStart\":\"회\", \"syllEnd\":\"리\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"회면\", \"syllStart\":\"회\", \"syllEnd\":\"면\", \"length\":2, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"회무\", \"syllStart\":\"회\", \"syllEnd\":\"무\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"회무침\", \"syllStart\":\"회\", \"syllEnd\":\"침\", \"length\":3, \"many\":232, \"diff5\":3 }");
			appendEntry("{\"word\":\"회문\", \"syllStart\":\"회\", \"syllEnd\":\"문\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"회반죽\", \"syllStart\":\"회\", \"syllEnd\":\"죽\", \"length\":3, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"회방\", \"syllStart\":\"회\", \"syllEnd\":\"방\", \"length\":2, \"many\":19, \"diff5\":10 }");
			appendEntry("{\"word\":\"회복\", \"syllStart\":\"회\", \"syllEnd\":\"복\", \"length\":2, \"many\":326, \"diff5\":2 }");
			appendEntry("{\"word\":\"회복력\", \"syllStart\":\"회\", \"syllEnd\":\"력\", \"length\":3, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"회부\", \"syllStart\":\"회\", \"syllEnd\":\"부\", \"length\":2, \"many\":22, \"diff5\":9 }");
			appendEntry("{\"word\":\"회비\", \"syllStart\":\"회\", \"syllEnd\":\"비\", \"length\":2, \"many\":470, \"diff5\":2 }");
			appendEntry("{\"word\":\"회사\", \"syllStart\":\"회\", \"syllEnd\":\"사\", \"length\":2, \"many\":244, \"diff5\":10 }");
			appendEntry("{\"word\":\"회사생활\", \"syllStart\":\"회\", \"syllEnd\":\"활\", \"length\":4, \"many\":15, \"diff5\":10 }");
			// diff5 is 1 here. Elsewhere it takes other small integers such as 2, 3, 5, 9 and 10.
			// Like many, it is written as a bare number, so this class would accept any value
			// typed into the literal.
			appendEntry("{\"word\":\"회사원\", \"syllStart\":\"회\", \"syllEnd\":\"원\", \"length\":3, \"many\":356, \"diff5\":1 }");
			appendEntry("{\"word\":\"회사일\", \"syllStart\":\"회\", \"syllEnd\":\"일\", \"length\":3, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"회산\", \"syllStart\":\"회\", \"syllEnd\":\"산\", \"length\":2, \"many\":17, \"diff5\":10 }");
			appendEntry("{\"word\":\"회상\", \"syllStart\":\"회\", \"syllEnd\":\"상\", \"length\":2, \"many\":811, \"diff5\":3 }");
			appendEntry("{\"word\":\"회색\", \"syllStart\":\"회\", \"syllEnd\":\"색\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"회색빛\", \"syllStart\":\"회\", \"syllEnd\":\"빛\", \"length\":3, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"회생\", \"syllStart\":\"회\", \"syllEnd\":\"생\", \"length\":2, \"many\":276, \"diff5\":9 }");
			appendEntry("{\"word\":\"회서\", \"syllStart\":\"회\", \"syllEnd\":\"서\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"회석\", \"syllStart\":\"회\", \"syllEnd\":\"석\", \"length\":2, \"many\":101, \"diff5\":10 }");
			appendEntry("{\"word\":\"회선\", \"syllStart\":\"회\", \"syllEnd\":\"선\", \"length\":2, \"many\":56, \"diff5\":9 }");
			appendEntry("{\"word\":\"회성\", \"syllStart\":\"회\", \"syllEnd\":\"성\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"회센터\", \"syllStart\":\"회\", \"syllEnd\":\"터\", \"length\":3, \"many\":17, \"diff5\":10 }");
			appendEntry("{\"word\":\"회송\", \"syllStart\":\"회\", \"syllEnd\":\"송\", \"length\":2, \"many\":13, \"diff5\":10 }");
			appendEntry("{\"word\":\"회수\", \"syllStart\":\"회\", \"syllEnd\":\"수\", \"length\":2, \"many\":723, \"diff5\":3 }");
			appendEntry("{\"word\":\"회수권\", \"syllStart\":\"회\", \"syllEnd\":\"권\", \"length\":3, \"many\":12, \"diff5\":9 }");
			appendEntry("{\"word\":\"회순\", \"syllStart\":\"회\", \"syllEnd\":\"순\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"회시\", \"syllStart\":\"회\", \"syllEnd\":\"시\", \"length\":2, \"many\":45, \"diff5\":10 }");
			appendEntry("{\"word\":\"회식\", \"syllStart\":\"회\", \"syllEnd\":\"식\", \"length\":2, \"many\":998, \"diff5\":2 }");
			appendEntry("{\"word\":\"회식비\", \"syllStart\":\"회\", \"syllEnd\":\"비\", \"length\":3, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"회신\", \"syllStart\":\"회\", \"syllEnd\":\"신\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"회심\", \"syllStart\":\"회\", \"syllEnd\":\"심\", \"length\":2, \"many\":50, \"diff5\":9 }");
			appendEntry("{\"word\":\"회어\", \"syllStart\":\"회\", \"syllEnd\":\"어\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"회오리\", \"syllStart\":\"회\", \"syllEnd\":\"리\", \"length\":3, \"many\":68, \"diff5\":9 }");
			appendEntry("{\"word\":\"회오리감자\", \"syllStart\":\"회\", \"syllEnd\":\"자\", \"length\":5, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"회오리바람\", \"syllStart\":\"회\", \"syllEnd\":\"람\", \"length\":5, \"many\":19, \"diff5\":9 }");
			appendEntry("{\"word\":\"회외\", \"syllStart\":\"회\", \"syllEnd\":\"외\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"회우\", \"syllStart\":\"회\", \"syllEnd\":\"우\", \"length\":2, \"many\":10, \"diff5\":10 }");
			// The same word ending can appear under different word lengths. This two-syllable
			// record and the three-syllable one a little earlier both end in 원, so syllEnd 원
			// covers both, and only word and length tell them apart.
			appendEntry("{\"word\":\"회원\", \"syllStart\":\"회\", \"syllEnd\":\"원\", \"length\":2, \"many\":470, \"diff5\":1 }");
			appendEntry("{\"word\":\"회원가입\", \"syllStart\":\"회\", \"syllEnd\":\"입\", \"length\":4, \"many\":39, \"diff5\":10 }");
			appendEntry("{\"word\":\"회원국\", \"syllStart\":\"회\", \"syllEnd\":\"국\", \"length\":3, \"many\":6, \"diff5\":3 }");
			appendEntry("{\"word\":\"회위\", \"syllStart\":\"회\", \"syllEnd\":\"위\", \"length\":2, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"회유\", \"syllStart\":\"회\", \"syllEnd\":\"유\", \"length\":2, \"many\":110, \"diff5\":9 }");
			appendEntry("{\"word\":\"회유책\", \"syllStart\":\"회\", \"syllEnd\":\"책\", \"length\":3, \"many\":15, \"diff5\":9 }");
			appendEntry("{\"word\":\"회음\", \"syllStart\":\"회\", \"syllEnd\":\"음\", \"length\":2, \"many\":16, \"diff5\":10 }");
			// many reaches four digits here, 2674. The values are hand-written text with no bounds
			// applied, so anything that reads the buffer gets exactly the digits written and no
			// range enforced by this class.
			appendEntry("{\"word\":\"회의\", \"syllStart\":\"회\", \"syllEnd\":\"의\", \"length\":2, \"many\":2674, \"diff5\":3 }");
			appendEntry("{\"word\":\"회의감\", \"syllStart\":\"회\", \"syllEnd\":\"감\", \"length\":3, \"many\":67, \"diff5\":9 }");
			appendEntry("{\"word\":\"회의록\", \"syllStart\":\"회\", \"syllEnd\":\"록\", \"length\":3, \"many\":90, \"diff5\":9 }");
			appendEntry("{\"word\":\"회의실\", \"syllStart\":\"회\", \"syllEnd\":\"실\", \"length\":3, \"many\":175, \"diff5\":2 }");
			appendEntry("{\"word\":\"회의장\", \"syllStart\":\"회\", \"syllEnd\":\"장\", \"length\":3, \"many\":29, \"diff5\":9 }");
			appendEntry("{\"word\":\"회의주의\", \"syllStart\":\"회\", \"syllEnd\":\"의\", \"length\":4, \"many\":9, \"diff5\":9 }");
			appendEntry("{\"word\":\"회이\", \"syllStart\":\"회\", \"syllEnd\":\"이\", \"length\":2, \"many\":162, \"diff5\":10 }");
			appendEntry("{\"word\":\"회인\", \"syllStart\":\"회\", \"syllEnd\":\"인\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"회일\", \"syllStart\":\"회\", \"syllEnd\":\"일\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"회임\", \"syllStart\":\"회\", \"syllEnd\":\"임\", \"length\":2, \"many\":56, \"diff5\":10 }");
			appendEntry("{\"word\":\"회자\", \"syllStart\":\"회\", \"syllEnd\":\"자\", \"length\":2, \"many\":25, \"diff5\":9 }");
			appendEntry("{\"word\":\"회자정리\", \"syllStart\":\"회\", \"syllEnd\":\"리\", \"length\":4, \"many\":43, \"diff5\":9 }");
			// Another four-digit many value, 1441. Four-digit values sit next to records with many
			// as low as 6, so the number of digits in a record's text varies and is not fixed by
			// the layout.
			appendEntry("{\"word\":\"회장\", \"syllStart\":\"회\", \"syllEnd\":\"장\", \"length\":2, \"many\":1441, \"diff5\":9 }");
			appendEntry("{\"word\":\"회장꾼\", \"syllStart\":\"회\", \"syllEnd\":\"꾼\", \"length\":3, \"many\":82, \"diff5\":10 }");
			appendEntry("{\"word\":\"회장실\", \"syllStart\":\"회\", \"syllEnd\":\"실\", \"length\":3, \"many\":38, \"diff5\":10 }");
			appendEntry("{\"word\":\"회전\", \"syllStart\":\"회\", \"syllEnd\":\"전\", \"length\":2, \"many\":1095, \"diff5\":3 }");
			appendEntry("{\"word\":\"회전력\", \"syllStart\":\"회\", \"syllEnd\":\"력\", \"length\":3, \"many\":94, \"diff5\":10 }");
			appendEntry("{\"word\":\"회전목마\", \"syllStart\":\"회\", \"syllEnd\":\"마\", \"length\":4, \"many\":126, \"diff5\":9 }");
			appendEntry("{\"word\":\"회전문\", \"syllStart\":\"회\", \"syllEnd\":\"문\", \"length\":3, \"many\":195, \"diff5\":10 }");
			appendEntry("{\"word\":\"회전율\", \"syllStart\":\"회\", \"syllEnd\":\"율\", \"length\":3, \"many\":19, \"diff5\":10 }");
			appendEntry("{\"word\":\"회전체\", \"syllStart\":\"회\", \"syllEnd\":\"체\", \"length\":3, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"회전초밥\", \"syllStart\":\"회\", \"syllEnd\":\"밥\", \"length\":4, \"many\":131, \"diff5\":10 }");
			appendEntry("{\"word\":\"회전축\", \"syllStart\":\"회\", \"syllEnd\":\"축\", \"length\":3, \"many\":27, \"diff5\":10 }");
			// A seven-syllable compound, like the one under 황 earlier. length is 7, syllStart is 회
			// and syllEnd is 듈. Nothing in between contributes to any field except word and
			// length.
			appendEntry("{\"word\":\"회전평막형모듈\", \"syllStart\":\"회\", \"syllEnd\":\"듈\", \"length\":7, \"many\":17, \"diff5\":10 }");
			appendEntry("{\"word\":\"회절\", \"syllStart\":\"회\", \"syllEnd\":\"절\", \"length\":2, \"many\":32, \"diff5\":10 }");
			appendEntry("{\"word\":\"회정\", \"syllStart\":\"회\", \"syllEnd\":\"정\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"회주\", \"syllStart\":\"회\", \"syllEnd\":\"주\", \"length\":2, \"many\":248, \"diff5\":10 }");
			appendEntry("{\"word\":\"회중\", \"syllStart\":\"회\", \"syllEnd\":\"중\", \"length\":2, \"many\":33, \"diff5\":9 }");
			appendEntry("{\"word\":\"회중시계\", \"syllStart\":\"회\", \"syllEnd\":\"계\", \"length\":4, \"many\":30, \"diff5\":9 }");
			appendEntry("{\"word\":\"회즙\", \"syllStart\":\"회\", \"syllEnd\":\"즙\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"회지\", \"syllStart\":\"회\", \"syllEnd\":\"지\", \"length\":2, \"many\":28, \"diff5\":10 }");
			appendEntry("{\"word\":\"회직\", \"syllStart\":\"회\", \"syllEnd\":\"직\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"회진\", \"syllStart\":\"회\", \"syllEnd\":\"진\", \"length\":2, \"many\":114, \"diff5\":9 }");
			appendEntry("{\"word\":\"회집\", \"syllStart\":\"회\", \"syllEnd\":\"집\", \"length\":2, \"many\":455, \"diff5\":10 }");
			appendEntry("{\"word\":\"회차\", \"syllStart\":\"회\", \"syllEnd\":\"차\", \"length\":2, \"many\":104, \"diff5\":10 }");
			appendEntry("{\"word\":\"회천\", \"syllStart\":\"회\", \"syllEnd\":\"천\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"회천지력\", \"syllStart\":\"회\", \"syllEnd\":\"력\", \"length\":4, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"회초리\", \"syllStart\":\"회\", \"syllEnd\":\"리\", \"length\":3, \"many\":128, \"diff5\":9 }");
			appendEntry("{\"word\":\"회초밥\", \"syllStart\":\"회\", \"syllEnd\":\"밥\", \"length\":3, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"회춘\", \"syllStart\":\"회\", \"syllEnd\":\"춘\", \"length\":2, \"many\":170, \"diff5\":10 }");
			appendEntry("{\"word\":\"회충\", \"syllStart\":\"회\", \"syllEnd\":\"충\", \"length\":2, \"many\":340, \"diff5\":9 }");
			appendEntry("{\"word\":\"회충약\", \"syllStart\":\"회\", \"syllEnd\":\"약\", \"length\":3, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"회칙\", \"syllStart\":\"회\", \"syllEnd\":\"칙\", \"length\":2, \"many\":145, \"diff5\":9 }");
			appendEntry("{\"word\":\"회칠\", \"syllStart\":\"회\", \"syllEnd\":\"칠\", \"length\":2, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"회칼\", \"syllStart\":\"회\", \"syllEnd\":\"칼\", \"length\":2, \"many\":37, \"diff5\":10 }");
			appendEntry("{\"word\":\"회포\", \"syllStart\":\"회\", \"syllEnd\":\"포\", \"length\":2, \"many\":40, \"diff5\":9 }");
			appendEntry("{\"word\":\"회피\", \"syllStart\":\"회\", \"syllEnd\":\"피\", \"length\":2, \"many\":635, \"diff5\":3 }");
			appendEntry("{\"word\":\"회한\", \"syllStart\":\"회\", \"syllEnd\":\"한\", \"length\":2, \"many\":24, \"diff5\":9 }");
			appendEntry("{\"word\":\"회합\", \"syllStart\":\"회\", \"syllEnd\":\"합\", \"length\":2, \"many\":12, \"diff5\":9 }");
			appendEntry("{\"word\":\"회항\", \"syllStart\":\"회\", \"syllEnd\":\"항\", \"length\":2, \"many\":27, \"diff5\":9 }");
			appendEntry("{\"word\":\"회향\", \"syllStart\":\"회\", \"syllEnd\":\"향\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"회화\", \"syllStart\":\"회\", \"syllEnd\":\"화\", \"length\":2, \"many\":39, \"diff5\":10 }");
			// When a word's first and last characters are the same, syllStart and syllEnd are
			// equal. For 회회 both are 회: charAt(0) and charAt(1) are the same character, and length
			// is 2.
			appendEntry("{\"word\":\"회회\", \"syllStart\":\"회\", \"syllEnd\":\"회\", \"length\":2, \"many\":35, \"diff5\":10 }");
			appendEntry("{\"word\":\"획감\", \"syllStart\":\"획\", \"syllEnd\":\"감\", \"length\":2, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"획곡\", \"syllStart\":\"획\", \"syllEnd\":\"곡\", \"length\":2, \"many\":41, \"diff5\":10 }");
			appendEntry("{\"word\":\"획관\", \"syllStart\":\"획\", \"syllEnd\":\"관\", \"length\":2, \"many\":14, \"diff5\":10 }");
			appendEntry("{\"word\":\"획급\", \"syllStart\":\"획\", \"syllEnd\":\"급\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"획득\", \"syllStart\":\"획\", \"syllEnd\":\"득\", \"length\":2, \"many\":282, \"diff5\":3 }");
			// syllStart and syllEnd can be equal without the word repeating one syllable
			// throughout. 획득계획 starts and ends with 획 and has two different syllables in the
			// middle, and length 4 counts all of them.
			appendEntry("{\"word\":\"획득계획\", \"syllStart\":\"획\", \"syllEnd\":\"획\", \"length\":4, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"획력\", \"syllStart\":\"획\", \"syllEnd\":\"력\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"획법\", \"syllStart\":\"획\", \"syllEnd\":\"법\", \"length\":2, \"many\":26, \"diff5\":10 }");
			appendEntry("{\"word\":\"획선\", \"syllStart\":\"획\", \"syllEnd\":\"선\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"획수\", \"syllStart\":\"획\", \"syllEnd\":\"수\", \"length\":2, \"many\":949, \"diff5\":9 }");
			appendEntry("{\"word\":\"획순\", \"syllStart\":\"획\", \"syllEnd\":\"순\", \"length\":2, \"many\":167, \"diff5\":10 }");
			appendEntry("{\"word\":\"획일성\", \"syllStart\":\"획\", \"syllEnd\":\"성\", \"length\":3, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"획일화\", \"syllStart\":\"획\", \"syllEnd\":\"화\", \"length\":3, \"many\":58, \"diff5\":9 }");
			appendEntry("{\"word\":\"획장\", \"syllStart\":\"획\", \"syllEnd\":\"장\", \"length\":2, \"many\":16, \"diff5\":10 }");
			appendEntry("{\"word\":\"획정\", \"syllStart\":\"획\", \"syllEnd\":\"정\", \"length\":2, \"many\":29, \"diff5\":9 }");
			appendEntry("{\"word\":\"획죄\", \"syllStart\":\"획\", \"syllEnd\":\"죄\", \"length\":2, \"many\":29, \"diff5\":10 }");
			appendEntry("{\"word\":\"획지\", \"syllStart\":\"획\", \"syllEnd\":\"지\", \"length\":2, \"many\":15, \"diff5\":10 }");
			appendEntry("{\"word\":\"획책\", \"syllStart\":\"획\", \"syllEnd\":\"책\", \"length\":2, \"many\":42, \"diff5\":9 }");
			appendEntry("{\"word\":\"획출\", \"syllStart\":\"획\", \"syllEnd\":\"출\", \"length\":2, \"many\":30, \"diff5\":10 }");
			appendEntry("{\"word\":\"횡단\", \"syllStart\":\"횡\", \"syllEnd\":\"단\", \"length\":2, \"many\":23, \"diff5\":3 }");
			// A four-syllable word under 횡 with diff5 1. diff5 does not follow word length: the
			// two-syllable 횡단 just before it has diff5 3.
			appendEntry("{\"word\":\"횡단보도\", \"syllStart\":\"횡\", \"syllEnd\":\"도\", \"length\":4, \"many\":7, \"diff5\":1 }");
			appendEntry("{\"word\":\"횡령\", \"syllStart\":\"횡\", \"syllEnd\":\"령\", \"length\":2, \"many\":13, \"diff5\":9 }");
			appendEntry("{\"word\":\"효경\", \"syllStart\":\"효\", \"syllEnd\":\"경\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"효과\", \"syllStart\":\"효\", \"syllEnd\":\"과\", \"length\":2, \"many\":301, \"diff5\":2 }");
			appendEntry("{\"word\":\"효과기\", \"syllStart\":\"효\", \"syllEnd\":\"기\", \"length\":3, \"many\":41, \"diff5\":10 }");
			appendEntry("{\"word\":\"효과음\", \"syllStart\":\"효\", \"syllEnd\":\"음\", \"length\":3, \"many\":38, \"diff5\":9 }");
			appendEntry("{\"word\":\"효기\", \"syllStart\":\"효\", \"syllEnd\":\"기\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"효녀\", \"syllStart\":\"효\", \"syllEnd\":\"녀\", \"length\":2, \"many\":436, \"diff5\":3 }");
			appendEntry("{\"word\":\"효능\", \"syllStart\":\"효\", \"syllEnd\":\"능\", \"length\":2, \"many\":629, \"diff5\":3 }");
			appendEntry("{\"word\":\"효도\", \"syllStart\":\"효\", \"syllEnd\":\"도\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"효력\", \"syllStart\":\"효\", \"syllEnd\":\"력\", \"length\":2, \"many\":686, \"diff5\":3 }");
			appendEntry("{\"word\":\"효렴\", \"syllStart\":\"효\", \"syllEnd\":\"렴\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"효령\", \"syllStart\":\"효\", \"syllEnd\":\"령\", \"length\":2, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"효령대군\", \"syllStart\":\"효\", \"syllEnd\":\"군\", \"length\":4, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"효리\", \"syllStart\":\"효\", \"syllEnd\":\"리\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"효모\", \"syllStart\":\"효\", \"syllEnd\":\"모\", \"length\":2, \"many\":448, \"diff5\":10 }");
			appendEntry("{\"word\":\"효모균\", \"syllStart\":\"효\", \"syllEnd\":\"균\", \"length\":3, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"효부\", \"syllStart\":\"효\", \"syllEnd\":\"부\", \"length\":2, \"many\":20, \"diff5\":9 }");
			appendEntry("{\"word\":\"효사\", \"syllStart\":\"효\", \"syllEnd\":\"사\", \"length\":2, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"효성\", \"syllStart\":\"효\", \"syllEnd\":\"성\", \"length\":2, \"many\":53, \"diff5\":9 }");
			appendEntry("{\"word\":\"효소\", \"syllStart\":\"효\", \"syllEnd\":\"소\", \"length\":2, \"many\":315, \"diff5\":9 }");
			appendEntry("{\"word\":\"효수\", \"syllStart\":\"효\", \"syllEnd\":\"수\", \"length\":2, \"many\":29, \"diff5\":10 }");
			appendEntry("{\"word\":\"효시\", \"syllStart\":\"효\", \"syllEnd\":\"시\", \"length\":2, \"many\":60, \"diff5\":9 }");
			appendEntry("{\"word\":\"효신\", \"syllStart\":\"효\", \"syllEnd\":\"신\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"효심\", \"syllStart\":\"효\", \"syllEnd\":\"심\", \"length\":2, \"many\":349, \"diff5\":9 }");
			appendEntry("{\"word\":\"효용\", \"syllStart\":\"효\", \"syllEnd\":\"용\", \"length\":2, \"many\":63, \"diff5\":3 }");
			appendEntry("{\"word\":\"효유\", \"syllStart\":\"효\", \"syllEnd\":\"유\", \"length\":2, \"many\":49, \"diff5\":10 }");
			appendEntry("{\"word\":\"효율\", \"syllStart\":\"효\", \"syllEnd\":\"율\", \"length\":2, \"many\":455, \"diff5\":3 }");
			appendEntry("{\"word\":\"효율성\", \"syllStart\":\"효\", \"syllEnd\":\"성\", \"length\":3, \"many\":19, \"diff5\":9 }");
			appendEntry("{\"word\":\"효자\", \"syllStart\":\"효\", \"syllEnd\":\"자\", \"length\":2, \"many\":393, \"diff5\":2 }");
			appendEntry("{\"word\":\"효자동\", \"syllStart\":\"효\", \"syllEnd\":\"동\", \"length\":3, \"many\":30, \"diff5\":10 }");
			appendEntry("{\"word\":\"효자손\", \"syllStart\":\"효\", \"syllEnd\":\"손\", \"length\":3, \"many\":259, \"diff5\":10 }");
			appendEntry("{\"word\":\"효장\", \"syllStart\":\"효\", \"syllEnd\":\"장\", \"length\":2, \"many\":17, \"diff5\":10 }");
			appendEntry("{\"word\":\"효종\", \"syllStart\":\"효\", \"syllEnd\":\"종\", \"length\":2, \"many\":31, \"diff5\":10 }");
			appendEntry("{\"word\":\"효주\", \"syllStart\":\"효\", \"syllEnd\":\"주\", \"length\":2, \"many\":15, \"diff5\":10 }");
			appendEntry("{\"word\":\"효지\", \"syllStart\":\"효\", \"syllEnd\":\"지\", \"length\":2, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"효충\", \"syllStart\":\"효\", \"syllEnd\":\"충\", \"length\":2, \"many\":26, \"diff5\":10 }");
			appendEntry("{\"word\":\"효행\", \"syllStart\":\"효\", \"syllEnd\":\"행\", \"length\":2, \"many\":28, \"diff5\":9 }");
			appendEntry("{\"word\":\"효험\", \"syllStart\":\"효\", \"syllEnd\":\"험\", \"length\":2, \"many\":46, \"diff5\":9 }");
			// Begins the run for 후, which covers 84 consecutive records. Several of its words are
			// loanwords written in Hangul. They follow the same field rules, because the rules
			// depend only on the characters as written.
			appendEntry("{\"word\":\"후각\", \"syllStart\":\"후\", \"syllEnd\":\"각\", \"length\":2, \"many\":143, \"diff5\":3 }");
			appendEntry("{\"word\":\"후견\", \"syllStart\":\"후\", \"syllEnd\":\"견\", \"length\":2, \"many\":92, \"diff5\":10 }");
			appendEntry("{\"word\":\"후견인\", \"syllStart\":\"후\", \"syllEnd\":\"인\", \"length\":3, \"many\":18, \"diff5\":9 }");
			appendEntry("{\"word\":\"후계\", \"syllStart\":\"후\", \"syllEnd\":\"계\", \"length\":2, \"many\":38, \"diff5\":9 }");
			appendEntry("{\"word\":\"후계자\", \"syllStart\":\"후\", \"syllEnd\":\"자\", \"length\":3, \"many\":15, \"diff5\":9 }");
			appendEntry("{\"word\":\"후고구려\", \"syllStart\":\"후\", \"syllEnd\":\"려\", \"length\":4, \"many\":13, \"diff5\":9 }");
			appendEntry("{\"word\":\"후광\", \"syllStart\":\"후\", \"syllEnd\":\"광\", \"length\":2, \"many\":22, \"diff5\":9 }");
			appendEntry("{\"word\":\"후궁\", \"syllStart\":\"후\", \"syllEnd\":\"궁\", \"length\":2, \"many\":105, \"diff5\":9 }");
			appendEntry("{\"word\":\"후금\", \"syllStart\":\"후\", \"syllEnd\":\"금\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"후기\", \"syllStart\":\"후\", \"syllEnd\":\"기\", \"length\":2, \"many\":303, \"diff5\":9 }");
			appendEntry("{\"word\":\"후대\", \"syllStart\":\"후\", \"syllEnd\":\"대\", \"length\":2, \"many\":113, \"diff5\":9 }");
			appendEntry("{\"word\":\"후덕\", \"syllStart\":\"후\", \"syllEnd\":\"덕\", \"length\":2, \"many\":23, \"diff5\":9 }");
			appendEntry("{\"word\":\"후두\", \"syllStart\":\"후\", \"syllEnd\":\"두\", \"length\":2, \"many\":757, \"diff5\":9 }");
			appendEntry("{\"word\":\"후두암\", \"syllStart\":\"후\", \"syllEnd\":\"암\", \"length\":3, \"many\":14, \"diff5\":10 }");
			appendEntry("{\"word\":\"후두염\", \"syllStart\":\"후\", \"syllEnd\":\"염\", \"length\":3, \"many\":36, \"diff5\":9 }");
			appendEntry("{\"word\":\"후드\", \"syllStart\":\"후\", \"syllEnd\":\"드\", \"length\":2, \"many\":24, \"diff5\":10 }");
			appendEntry("{\"word\":\"후드티\", \"syllStart\":\"후\", \"syllEnd\":\"티\", \"length\":3, \"many\":23, \"diff5\":10 }");
			appendEntry("{\"word\":\"후라이\", \"syllStart\":\"후\", \"syllEnd\":\"이\", \"length\":3, \"many\":47, \"diff5\":10 }");
			// Six syllables give length 6. syllEnd 킨 is the sixth character, charAt(5), and
			// syllStart 후 is charAt(0).
			appendEntry("{\"word\":\"후라이드치킨\", \"syllStart\":\"후\", \"syllEnd\":\"킨\", \"length\":6, \"many\":13, \"diff5\":2 }");
			appendEntry("{\"word\":\"후라이팬\", \"syllStart\":\"후\", \"syllEnd\":\"팬\", \"length\":4, \"many\":23, \"diff5\":10 }");
			appendEntry("{\"word\":\"후레쉬\", \"syllStart\":\"후\", \"syllEnd\":\"쉬\", \"length\":3, \"many\":33, \"diff5\":10 }");
			appendEntry("{\"word\":\"후렴\", \"syllStart\":\"후\", \"syllEnd\":\"렴\", \"length\":2, \"many\":172, \"diff5\":9 }");
			appendEntry("{\"word\":\"후륜\", \"syllStart\":\"후\", \"syllEnd\":\"륜\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"후리\", \"syllStart\":\"후\", \"syllEnd\":\"리\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"후면\", \"syllStart\":\"후\", \"syllEnd\":\"면\", \"length\":2, \"many\":104, \"diff5\":9 }");
			appendEntry("{\"word\":\"후문\", \"syllStart\":\"후\", \"syllEnd\":\"문\", \"length\":2, \"many\":22, \"diff5\":9 }");
			appendEntry("{\"word\":\"후미\", \"syllStart\":\"후\", \"syllEnd\":\"미\", \"length\":2, \"many\":9, \"diff5\":9 }");
			appendEntry("{\"word\":\"후반\", \"syllStart\":\"후\", \"syllEnd\":\"반\", \"length\":2, \"many\":79, \"diff5\":2 }");
			appendEntry("{\"word\":\"후반전\", \"syllStart\":\"후\", \"syllEnd\":\"전\", \"length\":3, \"many\":35, \"diff5\":9 }");
			appendEntry("{\"word\":\"후발\", \"syllStart\":\"후\", \"syllEnd\":\"발\", \"length\":2, \"many\":15, \"diff5\":9 }");
			appendEntry("{\"word\":\"후방\", \"syllStart\":\"후\", \"syllEnd\":\"방\", \"length\":2, \"many\":89, \"diff5\":9 }");
			appendEntry("{\"word\":\"후배\", \"syllStart\":\"후\", \"syllEnd\":\"배\", \"length\":2, \"many\":130, \"diff5\":1 }");
			appendEntry("{\"word\":\"후백제\", \"syllStart\":\"후\", \"syllEnd\":\"제\", \"length\":3, \"many\":8, \"diff5\":9 }");
			appendEntry("{\"word\":\"후보\", \"syllStart\":\"후\", \"syllEnd\":\"보\", \"length\":2, \"many\":185, \"diff5\":2 }");
			appendEntry("{\"word\":\"후보자\", \"syllStart\":\"후\", \"syllEnd\":\"자\", \"length\":3, \"many\":10, \"diff5\":3 }");
			appendEntry("{\"word\":\"후부\", \"syllStart\":\"후\", \"syllEnd\":\"부\", \"length\":2, \"many\":86, \"diff5\":10 }");
			appendEntry("{\"word\":\"후불\", \"syllStart\":\"후\", \"syllEnd\":\"불\", \"length\":2, \"many\":20, \"diff5\":9 }");
			appendEntry("{\"word\":\"후비\", \"syllStart\":\"후\", \"syllEnd\":\"비\", \"length\":2, \"many\":101, \"diff5\":10 }");
			appendEntry("{\"word\":\"후사\", \"syllStart\":\"후\", \"syllEnd\":\"사\", \"length\":2, \"many\":33, \"diff5\":9 }");
			appendEntry("{\"word\":\"후삼국\", \"syllStart\":\"후\", \"syllEnd\":\"국\", \"length\":3, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"후상\", \"syllStart\":\"후\", \"syllEnd\":\"상\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"후생\", \"syllStart\":\"후\", \"syllEnd\":\"생\", \"length\":2, \"many\":123, \"diff5\":9 }");
			appendEntry("{\"word\":\"후세\", \"syllStart\":\"후\", \"syllEnd\":\"세\", \"length\":2, \"many\":38, \"diff5\":9 }");
			appendEntry("{\"word\":\"후속\", \"syllStart\":\"후\", \"syllEnd\":\"속\", \"length\":2, \"many\":97, \"diff5\":3 }");
			appendEntry("{\"word\":\"후손\", \"syllStart\":\"후\", \"syllEnd\":\"손\", \"length\":2, \"many\":91, \"diff5\":3 }");
			appendEntry("{\"word\":\"후송\", \"syllStart\":\"후\", \"syllEnd\":\"송\", \"length\":2, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"후수\", \"syllStart\":\"후\", \"syllEnd\":\"수\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"후식\", \"syllStart\":\"후\", \"syllEnd\":\"식\", \"length\":2, \"many\":338, \"diff5\":2 }");
			appendEntry("{\"word\":\"후안\", \"syllStart\":\"후\", \"syllEnd\":\"안\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"후안무치\", \"syllStart\":\"후\", \"syllEnd\":\"치\", \"length\":4, \"many\":6, \"diff5\":9 }");
			appendEntry("{\"word\":\"후에\", \"syllStart\":\"후\", \"syllEnd\":\"에\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"후예\", \"syllStart\":\"후\", \"syllEnd\":\"예\", \"length\":2, \"many\":46, \"diff5\":9 }");
			appendEntry("{\"word\":\"후원\", \"syllStart\":\"후\", \"syllEnd\":\"원\", \"length\":2, \"many\":135, \"diff5\":9 }");
			appendEntry("{\"word\":\"후위\", \"syllStart\":\"후\", \"syllEnd\":\"위\", \"length\":2, \"many\":100, \"diff5\":9 }");
			appendEntry("{\"word\":\"후유증\", \"syllStart\":\"후\", \"syllEnd\":\"증\", \"length\":3, \"many\":157, \"diff5\":3 }");
			// A many value as low as 7 can sit next to a small diff5 such as 3. The two numbers
			// are independent literals in each record, and this class never relates or recomputes
			// them.
			appendEntry("{\"word\":\"후일\", \"syllStart\":\"후\", \"syllEnd\":\"일\", \"length\":2, \"many\":7, \"diff5\":3 }");
			appendEntry("{\"word\":\"후일담\", \"syllStart\":\"후\", \"syllEnd\":\"담\", \"length\":3, \"many\":11, \"diff5\":9 }");
			appendEntry("{\"word\":\"후임\", \"syllStart\":\"후\", \"syllEnd\":\"임\", \"length\":2, \"many\":19, \"diff5\":3 }");
			appendEntry("{\"word\":\"후자\", \"syllStart\":\"후\", \"syllEnd\":\"자\", \"length\":2, \"many\":82, \"diff5\":3 }");
			appendEntry("{\"word\":\"후작\", \"syllStart\":\"후\", \"syllEnd\":\"작\", \"length\":2, \"many\":19, \"diff5\":10 }");
			appendEntry("{\"word\":\"후전\", \"syllStart\":\"후\", \"syllEnd\":\"전\", \"length\":2, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"후정\", \"syllStart\":\"후\", \"syllEnd\":\"정\", \"length\":2, \"many\":90, \"diff5\":10 }");
			appendEntry("{\"word\":\"후증\", \"syllStart\":\"후\", \"syllEnd\":\"증\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"후지\", \"syllStart\":\"후\", \"syllEnd\":\"지\", \"length\":2, \"many\":21, \"diff5\":10 }");
			appendEntry("{\"word\":\"후지산\", \"syllStart\":\"후\", \"syllEnd\":\"산\", \"length\":3, \"many\":49, \"diff5\":10 }");
			appendEntry("{\"word\":\"후진\", \"syllStart\":\"후\", \"syllEnd\":\"진\", \"length\":2, \"many\":39, \"diff5\":3 }");
			appendEntry("{\"word\":\"후진국\", \"syllStart\":\"후\", \"syllEnd\":\"국\", \"length\":3, \"many\":22, \"diff5\":9 }");
			appendEntry("{\"word\":\"후처\", \"syllStart\":\"후\", \"syllEnd\":\"처\", \"length\":2, \"many\":95, \"diff5\":9 }");
			appendEntry("{\"word\":\"후천\", \"syllStart\":\"후\", \"syllEnd\":\"천\", \"length\":2, \"many\":130, \"diff5\":10 }");
			appendEntry("{\"word\":\"후천성\", \"syllStart\":\"후\", \"syllEnd\":\"성\", \"length\":3, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"후천적\", \"syllStart\":\"후\", \"syllEnd\":\"적\", \"length\":3, \"many\":20, \"diff5\":9 }");
			appendEntry("{\"word\":\"후추\", \"syllStart\":\"후\", \"syllEnd\":\"추\", \"length\":2, \"many\":306, \"diff5\":2 }");
			appendEntry("{\"word\":\"후춧가루\", \"syllStart\":\"후\", \"syllEnd\":\"루\", \"length\":4, \"many\":22, \"diff5\":9 }");
			appendEntry("{\"word\":\"후쿠시마\", \"syllStart\":\"후\", \"syllEnd\":\"마\", \"length\":4, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"후쿠오카\", \"syllStart\":\"후\", \"syllEnd\":\"카\", \"length\":4, \"many\":52, \"diff5\":10 }");
			appendEntry("{\"word\":\"후퇴\", \"syllStart\":\"후\", \"syllEnd\":\"퇴\", \"length\":2, \"many\":182, \"diff5\":3 }");
			appendEntry("{\"word\":\"후편\", \"syllStart\":\"후\", \"syllEnd\":\"편\", \"length\":2, \"many\":6, \"diff5\":9 }");
			appendEntry("{\"word\":\"후폭풍\", \"syllStart\":\"후\", \"syllEnd\":\"풍\", \"length\":3, \"many\":18, \"diff5\":10 }");
			appendEntry("{\"word\":\"후학\", \"syllStart\":\"후\", \"syllEnd\":\"학\", \"length\":2, \"many\":107, \"diff5\":9 }");
			appendEntry("{\"word\":\"후한\", \"syllStart\":\"후\", \"syllEnd\":\"한\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"후해\", \"syllStart\":\"후\", \"syllEnd\":\"해\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"후행꾼\", \"syllStart\":\"후\", \"syllEnd\":\"꾼\", \"length\":3, \"many\":21, \"diff5\":10 }");
			appendEntry("{\"word\":\"후환\", \"syllStart\":\"후\", \"syllEnd\":\"환\", \"length\":2, \"many\":19, \"diff5\":9 }");
			appendEntry("{\"word\":\"후회\", \"syllStart\":\"후\", \"syllEnd\":\"회\", \"length\":2, \"many\":317, \"diff5\":2 }");
			// A run of ten records with syllStart 훈 begins here. Ordering within a run goes by the
			// following syllables, so 훈계 comes before 훈련, and the list stays easy to scan when a
			// record is inserted at its matching position.
			appendEntry("{\"word\":\"훈계\", \"syllStart\":\"훈\", \"syllEnd\":\"계\", \"length\":2, \"many\":19, \"diff5\":9 }");
			appendEntry("{\"word\":\"훈련\", \"syllStart\":\"훈\", \"syllEnd\":\"련\", \"length\":2, \"many\":239, \"diff5\":2 }");
			appendEntry("{\"word\":\"훈련생\", \"syllStart\":\"훈\", \"syllEnd\":\"생\", \"length\":3, \"many\":19, \"diff5\":9 }");
			appendEntry("{\"word\":\"훈민\", \"syllStart\":\"훈\", \"syllEnd\":\"민\", \"length\":2, \"many\":46, \"diff5\":10 }");
			appendEntry("{\"word\":\"훈민정음\", \"syllStart\":\"훈\", \"syllEnd\":\"음\", \"length\":4, \"many\":52, \"diff5\":9 }");
			appendEntry("{\"word\":\"훈수\", \"syllStart\":\"훈\", \"syllEnd\":\"수\", \"length\":2, \"many\":12, \"diff5\":9 }");
			appendEntry("{\"word\":\"훈수꾼\", \"syllStart\":\"훈\", \"syllEnd\":\"꾼\", \"length\":3, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"훈육\", \"syllStart\":\"훈\", \"syllEnd\":\"육\", \"length\":2, \"many\":55, \"diff5\":9 }");
			appendEntry("{\"word\":\"훈장\", \"syllStart\":\"훈\", \"syllEnd\":\"장\", \"length\":2, \"many\":86, \"diff5\":9 }");
			appendEntry("{\"word\":\"훈제\", \"syllStart\":\"훈\", \"syllEnd\":\"제\", \"length\":2, \"many\":53, \"diff5\":9 }");
			// Two-record runs such as this one for 훙 sit between longer runs. A syllStart value
			// with few records is no different to the code than one with many.
			appendEntry("{\"word\":\"훙거\", \"syllStart\":\"훙\", \"syllEnd\":\"거\", \"length\":2, \"many\":16, \"diff5\":10 }");
			appendEntry("{\"word\":\"훙서\", \"syllStart\":\"훙\", \"syllEnd\":\"서\", \"length\":2, \"many\":8, \"diff5\":10 }");
			// A single record forms the whole run for 훠. Both syllables carry a medial vowel
			// combination, and each is still one char, so length is 2.
			appendEntry("{\"word\":\"훠궈\", \"syllStart\":\"훠\", \"syllEnd\":\"궈\", \"length\":2, \"many\":21, \"diff5\":10 }");
			appendEntry("{\"word\":\"훤뇨\", \"syllStart\":\"훤\", \"syllEnd\":\"뇨\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"훤소\", \"syllStart\":\"훤\", \"syllEnd\":\"소\", \"length\":2, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"훤쟁\", \"syllStart\":\"훤\", \"syllEnd\":\"쟁\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"훤풍\", \"syllStart\":\"훤\", \"syllEnd\":\"풍\", \"length\":2, \"many\":23, \"diff5\":10 }");
			appendEntry("{\"word\":\"훼방\", \"syllStart\":\"훼\", \"syllEnd\":\"방\", \"length\":2, \"many\":47, \"diff5\":9 }");
			appendEntry("{\"word\":\"훼방꾼\", \"syllStart\":\"훼\", \"syllEnd\":\"꾼\", \"length\":3, \"many\":174, \"diff5\":10 }");
			appendEntry("{\"word\":\"훼손\", \"syllStart\":\"훼\", \"syllEnd\":\"손\", \"length\":2, \"many\":100, \"diff5\":3 }");
			appendEntry("{\"word\":\"훼예포폄\", \"syllStart\":\"훼\", \"syllEnd\":\"폄\", \"length\":4, \"many\":105, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘갑\", \"syllStart\":\"휘\", \"syllEnd\":\"갑\", \"length\":2, \"many\":24, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘기\", \"syllStart\":\"휘\", \"syllEnd\":\"기\", \"length\":2, \"many\":16, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘리\", \"syllStart\":\"휘\", \"syllEnd\":\"리\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘모리\", \"syllStart\":\"휘\", \"syllEnd\":\"리\", \"length\":3, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘발\", \"syllStart\":\"휘\", \"syllEnd\":\"발\", \"length\":2, \"many\":88, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘발성\", \"syllStart\":\"휘\", \"syllEnd\":\"성\", \"length\":3, \"many\":144, \"diff5\":9 }");
			appendEntry("{\"word\":\"휘발유\", \"syllStart\":\"휘\", \"syllEnd\":\"유\", \"length\":3, \"many\":219, \"diff5\":3 }");
			appendEntry("{\"word\":\"휘석\", \"syllStart\":\"휘\", \"syllEnd\":\"석\", \"length\":2, \"many\":162, \"diff5\":5 }");
			appendEntry("{\"word\":\"휘슬\", \"syllStart\":\"휘\", \"syllEnd\":\"슬\", \"length\":2, \"many\":181, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘장\", \"syllStart\":\"휘\", \"syllEnd\":\"장\", \"length\":2, \"many\":105, \"diff5\":9 }");
			appendEntry("{\"word\":\"휘지\", \"syllStart\":\"휘\", \"syllEnd\":\"지\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘트니\", \"syllStart\":\"휘\", \"syllEnd\":\"니\", \"length\":3, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘파람\", \"syllStart\":\"휘\", \"syllEnd\":\"람\", \"length\":3, \"many\":153, \"diff5\":9 }");
			appendEntry("{\"word\":\"휘핏\", \"syllStart\":\"휘\", \"syllEnd\":\"핏\", \"length\":2, \"many\":13, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘핑\", \"syllStart\":\"휘\", \"syllEnd\":\"핑\", \"length\":2, \"many\":18, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘핑크림\", \"syllStart\":\"휘\", \"syllEnd\":\"림\", \"length\":4, \"many\":18, \"diff5\":10 }");
			appendEntry("{\"word\":\"휘하\", \"syllStart\":\"휘\", \"syllEnd\":\"하\", \"length\":2, \"many\":137, \"diff5\":9 }");
			// The only record with syllStart 휠. It has three syllables, so length 3 and syllEnd 어,
			// charAt(2).
			appendEntry("{\"word\":\"휠체어\", \"syllStart\":\"휠\", \"syllEnd\":\"어\", \"length\":3, \"many\":6, \"diff5\":9 }");
			appendEntry("{\"word\":\"휩샷\", \"syllStart\":\"휩\", \"syllEnd\":\"샷\", \"length\":2, \"many\":31, \"diff5\":10 }");
			appendEntry("{\"word\":\"휩스티치\", \"syllStart\":\"휩\", \"syllEnd\":\"치\", \"length\":4, \"many\":7, \"diff5\":10 }");
			// Begins a run of 16 records with syllStart 휴. Several of them have diff5 1, and these
			// sit between records with diff5 2, 3, 9 and 10.
			appendEntry("{\"word\":\"휴가\", \"syllStart\":\"휴\", \"syllEnd\":\"가\", \"length\":2, \"many\":183, \"diff5\":1 }");
			appendEntry("{\"word\":\"휴가철\", \"syllStart\":\"휴\", \"syllEnd\":\"철\", \"length\":3, \"many\":8, \"diff5\":2 }");
			appendEntry("{\"word\":\"휴게소\", \"syllStart\":\"휴\", \"syllEnd\":\"소\", \"length\":3, \"many\":12, \"diff5\":3 }");
			appendEntry("{\"word\":\"휴대\", \"syllStart\":\"휴\", \"syllEnd\":\"대\", \"length\":2, \"many\":41, \"diff5\":2 }");
			appendEntry("{\"word\":\"휴대전화\", \"syllStart\":\"휴\", \"syllEnd\":\"화\", \"length\":4, \"many\":13, \"diff5\":10 }");
			appendEntry("{\"word\":\"휴대폰\", \"syllStart\":\"휴\", \"syllEnd\":\"폰\", \"length\":3, \"many\":95, \"diff5\":1 }");
			appendEntry("{\"word\":\"휴머니즘\", \"syllStart\":\"휴\", \"syllEnd\":\"즘\", \"length\":4, \"many\":46, \"diff5\":9 }");
			appendEntry("{\"word\":\"휴면\", \"syllStart\":\"휴\", \"syllEnd\":\"면\", \"length\":2, \"many\":39, \"diff5\":9 }");
			appendEntry("{\"word\":\"휴무\", \"syllStart\":\"휴\", \"syllEnd\":\"무\", \"length\":2, \"many\":6, \"diff5\":3 }");
			appendEntry("{\"word\":\"휴식\", \"syllStart\":\"휴\", \"syllEnd\":\"식\", \"length\":2, \"many\":65, \"diff5\":2 }");
			appendEntry("{\"word\":\"휴양\", \"syllStart\":\"휴\", \"syllEnd\":\"양\", \"length\":2, \"many\":40, \"diff5\":9 }");
			appendEntry("{\"word\":\"휴업\", \"syllStart\":\"휴\", \"syllEnd\":\"업\", \"length\":2, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"휴일\", \"syllStart\":\"휴\", \"syllEnd\":\"일\", \"length\":2, \"many\":14, \"diff5\":1 }");
			appendEntry("{\"word\":\"휴전\", \"syllStart\":\"휴\", \"syllEnd\":\"전\", \"length\":2, \"many\":36, \"diff5\":3 }");
			appendEntry("{\"word\":\"휴지\", \"syllStart\":\"휴\", \"syllEnd\":\"지\", \"length\":2, \"many\":157, \"diff5\":1 }");
			appendEntry("{\"word\":\"휴지통\", \"syllStart\":\"휴\", \"syllEnd\":\"통\", \"length\":3, \"many\":23, \"diff5\":1 }");
			// Begins the run for 휼, where most records have diff5 10. A four-syllable entry in
			// this run shows the same first and last character rule as elsewhere: 휼방지쟁 ends in 쟁.
			appendEntry("{\"word\":\"휼간\", \"syllStart\":\"휼\", \"syllEnd\":\"간\", \"length\":2, \"many\":32, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼계\", \"syllStart\":\"휼\", \"syllEnd\":\"계\", \"length\":2, \"many\":493, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼고\", \"syllStart\":\"휼\", \"syllEnd\":\"고\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼구\", \"syllStart\":\"휼\", \"syllEnd\":\"구\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼궤\", \"syllStart\":\"휼\", \"syllEnd\":\"궤\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼무\", \"syllStart\":\"휼\", \"syllEnd\":\"무\", \"length\":2, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼문\", \"syllStart\":\"휼\", \"syllEnd\":\"문\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼미\", \"syllStart\":\"휼\", \"syllEnd\":\"미\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼방지쟁\", \"syllStart\":\"휼\", \"syllEnd\":\"쟁\", \"length\":4, \"many\":27, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼병\", \"syllStart\":\"휼\", \"syllEnd\":\"병\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼양전\", \"syllStart\":\"휼\", \"syllEnd\":\"전\", \"length\":3, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"휼형\", \"syllStart\":\"휼\", \"syllEnd\":\"형\", \"length\":2, \"many\":18, \"diff5\":10 }");
			// Begins the run for 흉, whose records all have length 2. syllEnd here is always the
			// second character.
			appendEntry("{\"word\":\"흉가\", \"syllStart\":\"흉\", \"syllEnd\":\"가\", \"length\":2, \"many\":28, \"diff5\":9 }");
			appendEntry("{\"word\":\"흉계\", \"syllStart\":\"흉\", \"syllEnd\":\"계\", \"length\":2, \"many\":72, \"diff5\":9 }");
			appendEntry("{\"word\":\"흉기\", \"syllStart\":\"흉\", \"syllEnd\":\"기\", \"length\":2, \"many\":34, \"diff5\":9 }");
			appendEntry("{\"word\":\"흉내\", \"syllStart\":\"흉\", \"syllEnd\":\"내\", \"length\":2, \"many\":121, \"diff5\":2 }");
			appendEntry("{\"word\":\"흉년\", \"syllStart\":\"흉\", \"syllEnd\":\"년\", \"length\":2, \"many\":12, \"diff5\":9 }");
			appendEntry("{\"word\":\"흉부\", \"syllStart\":\"흉\", \"syllEnd\":\"부\", \"length\":2, \"many\":10, \"diff5\":9 }");
			appendEntry("{\"word\":\"흉악\", \"syllStart\":\"흉\", \"syllEnd\":\"악\", \"length\":2, \"many\":98, \"diff5\":9 }");
			appendEntry("{\"word\":\"흉터\", \"syllStart\":\"흉\", \"syllEnd\":\"터\", \"length\":2, \"many\":36, \"diff5\":9 }");
			// 흐느낌 ends in 낌, a syllable with a doubled initial consonant. It is still one char, so
			// length is 3 and syllEnd is charAt(2).
			appendEntry("{\"word\":\"흐느낌\", \"syllStart\":\"흐\", \"syllEnd\":\"낌\", \"length\":3, \"many\":11, \"diff5\":9 }");
			appendEntry("{\"word\":\"흐름\", \"syllStart\":\"흐\", \"syllEnd\":\"름\", \"length\":2, \"many\":87, \"diff5\":2 }");
			appendEntry("{\"word\":\"흐림\", \"syllStart\":\"흐\", \"syllEnd\":\"림\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑기사\", \"syllStart\":\"흑\", \"syllEnd\":\"사\", \"length\":3, \"many\":25, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑돼지\", \"syllStart\":\"흑\", \"syllEnd\":\"지\", \"length\":3, \"many\":19, \"diff5\":3 }");
			appendEntry("{\"word\":\"흑룡\", \"syllStart\":\"흑\", \"syllEnd\":\"룡\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑미\", \"syllStart\":\"흑\", \"syllEnd\":\"미\", \"length\":2, \"many\":13, \"diff5\":3 }");
			appendEntry("{\"word\":\"흑발\", \"syllStart\":\"흑\", \"syllEnd\":\"발\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑백\", \"syllStart\":\"흑\", \"syllEnd\":\"백\", \"length\":2, \"many\":46, \"diff5\":2 }");
			appendEntry("{\"word\":\"흑사\", \"syllStart\":\"흑\", \"syllEnd\":\"사\", \"length\":2, \"many\":17, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑사병\", \"syllStart\":\"흑\", \"syllEnd\":\"병\", \"length\":3, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑색\", \"syllStart\":\"흑\", \"syllEnd\":\"색\", \"length\":2, \"many\":34, \"diff5\":3 }");
			appendEntry("{\"word\":\"흑설탕\", \"syllStart\":\"흑\", \"syllEnd\":\"탕\", \"length\":3, \"many\":11, \"diff5\":9 }");
			appendEntry("{\"word\":\"흑심\", \"syllStart\":\"흑\", \"syllEnd\":\"심\", \"length\":2, \"many\":8, \"diff5\":9 }");
			appendEntry("{\"word\":\"흑암\", \"syllStart\":\"흑\", \"syllEnd\":\"암\", \"length\":2, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑역사\", \"syllStart\":\"흑\", \"syllEnd\":\"사\", \"length\":3, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑연\", \"syllStart\":\"흑\", \"syllEnd\":\"연\", \"length\":2, \"many\":15, \"diff5\":5 }");
			appendEntry("{\"word\":\"흑염소\", \"syllStart\":\"흑\", \"syllEnd\":\"소\", \"length\":3, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑요석\", \"syllStart\":\"흑\", \"syllEnd\":\"석\", \"length\":3, \"many\":17, \"diff5\":5 }");
			appendEntry("{\"word\":\"흑인\", \"syllStart\":\"흑\", \"syllEnd\":\"인\", \"length\":2, \"many\":55, \"diff5\":9 }");
			appendEntry("{\"word\":\"흑임자\", \"syllStart\":\"흑\", \"syllEnd\":\"자\", \"length\":3, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑자\", \"syllStart\":\"흑\", \"syllEnd\":\"자\", \"length\":2, \"many\":20, \"diff5\":3 }");
			appendEntry("{\"word\":\"흑점\", \"syllStart\":\"흑\", \"syllEnd\":\"점\", \"length\":2, \"many\":24, \"diff5\":10 }");
			appendEntry("{\"word\":\"흑채\", \"syllStart\":\"흑\", \"syllEnd\":\"채\", \"length\":2, \"many\":10, \"diff5\":10 }");
			// Begins the run for 흔. Words here include 흔들바위 and 흔들의자, which share their first two
			// syllables but differ in syllEnd, 위 and 자, because only the last character counts.
			appendEntry("{\"word\":\"흔굉\", \"syllStart\":\"흔\", \"syllEnd\":\"굉\", \"length\":2, \"many\":108, \"diff5\":10 }");
			appendEntry("{\"word\":\"흔구덕\", \"syllStart\":\"흔\", \"syllEnd\":\"덕\", \"length\":3, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"흔남\", \"syllStart\":\"흔\", \"syllEnd\":\"남\", \"length\":2, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"흔들바위\", \"syllStart\":\"흔\", \"syllEnd\":\"위\", \"length\":4, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"흔들의자\", \"syllStart\":\"흔\", \"syllEnd\":\"자\", \"length\":4, \"many\":16, \"diff5\":9 }");
			appendEntry("{\"word\":\"흔모\", \"syllStart\":\"흔\", \"syllEnd\":\"모\", \"length\":2, \"many\":59, \"diff5\":10 }");
			appendEntry("{\"word\":\"흔적\", \"syllStart\":\"흔\", \"syllEnd\":\"적\", \"length\":2, \"many\":30, \"diff5\":10 }");
			appendEntry("{\"word\":\"흔캄\", \"syllStart\":\"흔\", \"syllEnd\":\"캄\", \"length\":2, \"many\":72, \"diff5\":10 }");
			appendEntry("{\"word\":\"흔희\", \"syllStart\":\"흔\", \"syllEnd\":\"희\", \"length\":2, \"many\":10, \"diff5\":10 }");
			// 흘떼기 ends in 기. The middle syllable 떼 shows up only in word, and length 3 counts it
			// together with the first and last.
			appendEntry("{\"word\":\"흘떼기\", \"syllStart\":\"흘\", \"syllEnd\":\"기\", \"length\":3, \"many\":24, \"diff5\":10 }");
			appendEntry("{\"word\":\"흘레\", \"syllStart\":\"흘\", \"syllEnd\":\"레\", \"length\":2, \"many\":52, \"diff5\":10 }");
			appendEntry("{\"word\":\"흘림\", \"syllStart\":\"흘\", \"syllEnd\":\"림\", \"length\":2, \"many\":49, \"diff5\":9 }");
			// Begins the run of 27 records with syllStart 흙. That syllable has a double final
			// consonant but is one precomposed character, so 흙구덩이 still has length 4.
			appendEntry("{\"word\":\"흙구덩이\", \"syllStart\":\"흙\", \"syllEnd\":\"이\", \"length\":4, \"many\":365, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙그릇\", \"syllStart\":\"흙\", \"syllEnd\":\"릇\", \"length\":3, \"many\":20, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙길\", \"syllStart\":\"흙\", \"syllEnd\":\"길\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙내음\", \"syllStart\":\"흙\", \"syllEnd\":\"음\", \"length\":3, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙냄새\", \"syllStart\":\"흙\", \"syllEnd\":\"새\", \"length\":3, \"many\":20, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙놀이\", \"syllStart\":\"흙\", \"syllEnd\":\"이\", \"length\":3, \"many\":37, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙담\", \"syllStart\":\"흙\", \"syllEnd\":\"담\", \"length\":2, \"many\":8, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙더미\", \"syllStart\":\"흙\", \"syllEnd\":\"미\", \"length\":3, \"many\":27, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙덩이\", \"syllStart\":\"흙\", \"syllEnd\":\"이\", \"length\":3, \"many\":31, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙먼지\", \"syllStart\":\"흙\", \"syllEnd\":\"지\", \"length\":3, \"many\":25, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙메\", \"syllStart\":\"흙\", \"syllEnd\":\"메\", \"length\":2, \"many\":23, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙무덤\", \"syllStart\":\"흙\", \"syllEnd\":\"덤\", \"length\":3, \"many\":21, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙바닥\", \"syllStart\":\"흙\", \"syllEnd\":\"닥\", \"length\":3, \"many\":13, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙벽\", \"syllStart\":\"흙\", \"syllEnd\":\"벽\", \"length\":2, \"many\":31, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙빛\", \"syllStart\":\"흙\", \"syllEnd\":\"빛\", \"length\":2, \"many\":10, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙산\", \"syllStart\":\"흙\", \"syllEnd\":\"산\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙색\", \"syllStart\":\"흙\", \"syllEnd\":\"색\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙성\", \"syllStart\":\"흙\", \"syllEnd\":\"성\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙손\", \"syllStart\":\"흙\", \"syllEnd\":\"손\", \"length\":2, \"many\":15, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙수저\", \"syllStart\":\"흙\", \"syllEnd\":\"저\", \"length\":3, \"many\":83, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙장난\", \"syllStart\":\"흙\", \"syllEnd\":\"난\", \"length\":3, \"many\":87, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙집\", \"syllStart\":\"흙\", \"syllEnd\":\"집\", \"length\":2, \"many\":47, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙침대\", \"syllStart\":\"흙\", \"syllEnd\":\"대\", \"length\":3, \"many\":21, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙탕\", \"syllStart\":\"흙\", \"syllEnd\":\"탕\", \"length\":2, \"many\":26, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙탕물\", \"syllStart\":\"흙\", \"syllEnd\":\"물\", \"length\":3, \"many\":268, \"diff5\":9 }");
			appendEntry("{\"word\":\"흙토\", \"syllStart\":\"흙\", \"syllEnd\":\"토\", \"length\":2, \"many\":57, \"diff5\":10 }");
			appendEntry("{\"word\":\"흙투성이\", \"syllStart\":\"흙\", \"syllEnd\":\"이\", \"length\":4, \"many\":8, \"diff5\":9 }");
			appendEntry("{\"word\":\"흠모\", \"syllStart\":\"흠\", \"syllEnd\":\"모\", \"length\":2, \"many\":48, \"diff5\":9 }");
			appendEntry("{\"word\":\"흠집\", \"syllStart\":\"흠\", \"syllEnd\":\"집\", \"length\":2, \"many\":12, \"diff5\":9 }");
			// Begins the run of 21 records with syllStart 흡. Records such as 흡수기, 흡입기 and 흡착기
			// share syllEnd 기 but have different words, so word is the only field that tells them
			// apart when length is also equal.
			appendEntry("{\"word\":\"흡기\", \"syllStart\":\"흡\", \"syllEnd\":\"기\", \"length\":2, \"many\":81, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡수\", \"syllStart\":\"흡\", \"syllEnd\":\"수\", \"length\":2, \"many\":676, \"diff5\":2 }");
			appendEntry("{\"word\":\"흡수기\", \"syllStart\":\"흡\", \"syllEnd\":\"기\", \"length\":3, \"many\":10, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡수력\", \"syllStart\":\"흡\", \"syllEnd\":\"력\", \"length\":3, \"many\":9, \"diff5\":9 }");
			appendEntry("{\"word\":\"흡수성\", \"syllStart\":\"흡\", \"syllEnd\":\"성\", \"length\":3, \"many\":66, \"diff5\":9 }");
			appendEntry("{\"word\":\"흡수율\", \"syllStart\":\"흡\", \"syllEnd\":\"율\", \"length\":3, \"many\":62, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡습\", \"syllStart\":\"흡\", \"syllEnd\":\"습\", \"length\":2, \"many\":56, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡식\", \"syllStart\":\"흡\", \"syllEnd\":\"식\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡연\", \"syllStart\":\"흡\", \"syllEnd\":\"연\", \"length\":2, \"many\":96, \"diff5\":3 }");
			appendEntry("{\"word\":\"흡연자\", \"syllStart\":\"흡\", \"syllEnd\":\"자\", \"length\":3, \"many\":6, \"diff5\":9 }");
			appendEntry("{\"word\":\"흡음\", \"syllStart\":\"흡\", \"syllEnd\":\"음\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡인\", \"syllStart\":\"흡\", \"syllEnd\":\"인\", \"length\":2, \"many\":71, \"diff5\":9 }");
			appendEntry("{\"word\":\"흡입\", \"syllStart\":\"흡\", \"syllEnd\":\"입\", \"length\":2, \"many\":290, \"diff5\":9 }");
			appendEntry("{\"word\":\"흡입기\", \"syllStart\":\"흡\", \"syllEnd\":\"기\", \"length\":3, \"many\":24, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡입력\", \"syllStart\":\"흡\", \"syllEnd\":\"력\", \"length\":3, \"many\":26, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡족\", \"syllStart\":\"흡\", \"syllEnd\":\"족\", \"length\":2, \"many\":51, \"diff5\":9 }");
			appendEntry("{\"word\":\"흡착\", \"syllStart\":\"흡\", \"syllEnd\":\"착\", \"length\":2, \"many\":209, \"diff5\":9 }");
			appendEntry("{\"word\":\"흡착기\", \"syllStart\":\"흡\", \"syllEnd\":\"기\", \"length\":3, \"many\":14, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡착력\", \"syllStart\":\"흡\", \"syllEnd\":\"력\", \"length\":3, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡혈\", \"syllStart\":\"흡\", \"syllEnd\":\"혈\", \"length\":2, \"many\":96, \"diff5\":10 }");
			appendEntry("{\"word\":\"흡혈귀\", \"syllStart\":\"흡\", \"syllEnd\":\"귀\", \"length\":3, \"many\":163, \"diff5\":9 }");
			appendEntry("{\"word\":\"흥기\", \"syllStart\":\"흥\", \"syllEnd\":\"기\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥덕왕\", \"syllStart\":\"흥\", \"syllEnd\":\"왕\", \"length\":3, \"many\":52, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥망\", \"syllStart\":\"흥\", \"syllEnd\":\"망\", \"length\":2, \"many\":13, \"diff5\":9 }");
			appendEntry("{\"word\":\"흥망성쇠\", \"syllStart\":\"흥\", \"syllEnd\":\"쇠\", \"length\":4, \"many\":20, \"diff5\":9 }");
			appendEntry("{\"word\":\"흥미\", \"syllStart\":\"흥\", \"syllEnd\":\"미\", \"length\":2, \"many\":247, \"diff5\":2 }");
			appendEntry("{\"word\":\"흥부\", \"syllStart\":\"흥\", \"syllEnd\":\"부\", \"length\":2, \"many\":223, \"diff5\":9 }");
			appendEntry("{\"word\":\"흥부자\", \"syllStart\":\"흥\", \"syllEnd\":\"자\", \"length\":3, \"many\":13, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥분\", \"syllStart\":\"흥\", \"syllEnd\":\"분\", \"length\":2, \"many\":219, \"diff5\":2 }");
			appendEntry("{\"word\":\"흥선대원군\", \"syllStart\":\"흥\", \"syllEnd\":\"군\", \"length\":5, \"many\":35, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥성\", \"syllStart\":\"흥\", \"syllEnd\":\"성\", \"length\":2, \"many\":68, \"diff5\":9 }");
			appendEntry("{\"word\":\"흥수\", \"syllStart\":\"흥\", \"syllEnd\":\"수\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥신소\", \"syllStart\":\"흥\", \"syllEnd\":\"소\", \"length\":3, \"many\":67, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥업\", \"syllStart\":\"흥\", \"syllEnd\":\"업\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥정\", \"syllStart\":\"흥\", \"syllEnd\":\"정\", \"length\":2, \"many\":99, \"diff5\":9 }");
			appendEntry("{\"word\":\"흥정꾼\", \"syllStart\":\"흥\", \"syllEnd\":\"꾼\", \"length\":3, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥진\", \"syllStart\":\"흥\", \"syllEnd\":\"진\", \"length\":2, \"many\":14, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥청\", \"syllStart\":\"흥\", \"syllEnd\":\"청\", \"length\":2, \"many\":74, \"diff5\":10 }");
			appendEntry("{\"word\":\"흥취\", \"syllStart\":\"흥\", \"syllEnd\":\"취\", \"length\":2, \"many\":8, \"diff5\":9 }");
			appendEntry("{\"word\":\"흥행\", \"syllStart\":\"흥\", \"syllEnd\":\"행\", \"length\":2, \"many\":50, \"diff5\":3 }");
			appendEntry("{\"word\":\"희경\", \"syllStart\":\"희\", \"syllEnd\":\"경\", \"length\":2, \"many\":125, \"diff5\":10 }");
			appendEntry("{\"word\":\"희곡\", \"syllStart\":\"희\", \"syllEnd\":\"곡\", \"length\":2, \"many\":87, \"diff5\":9 }");
			// A five-syllable word with syllEnd 롯. Every syllable counts toward length, including
			// 의 in the middle, and nothing splits the word into parts.
			appendEntry("{\"word\":\"희곡의플롯\", \"syllStart\":\"희\", \"syllEnd\":\"롯\", \"length\":5, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"희귀\", \"syllStart\":\"희\", \"syllEnd\":\"귀\", \"length\":2, \"many\":38, \"diff5\":10 }");
			appendEntry("{\"word\":\"희극\", \"syllStart\":\"희\", \"syllEnd\":\"극\", \"length\":2, \"many\":67, \"diff5\":9 }");
			appendEntry("{\"word\":\"희기\", \"syllStart\":\"희\", \"syllEnd\":\"기\", \"length\":2, \"many\":6, \"diff5\":10 }");
			appendEntry("{\"word\":\"희나리\", \"syllStart\":\"희\", \"syllEnd\":\"리\", \"length\":3, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"희노애락\", \"syllStart\":\"희\", \"syllEnd\":\"락\", \"length\":4, \"many\":22, \"diff5\":10 }");
			appendEntry("{\"word\":\"희락\", \"syllStart\":\"희\", \"syllEnd\":\"락\", \"length\":2, \"many\":12, \"diff5\":10 }");
			appendEntry("{\"word\":\"희로애락\", \"syllStart\":\"희\", \"syllEnd\":\"락\", \"length\":4, \"many\":17, \"diff5\":3 }");
			appendEntry("{\"word\":\"희롱\", \"syllStart\":\"희\", \"syllEnd\":\"롱\", \"length\":2, \"many\":64, \"diff5\":9 }");
			// diff5 1 again, this time under 희. Low diff5 values appear throughout the list, not
			// only in one run. The code keeps each record's value exactly as typed.
			appendEntry("{\"word\":\"희망\", \"syllStart\":\"희\", \"syllEnd\":\"망\", \"length\":2, \"many\":270, \"diff5\":1 }");
			appendEntry("{\"word\":\"희비\", \"syllStart\":\"희\", \"syllEnd\":\"비\", \"length\":2, \"many\":38, \"diff5\":9 }");
			appendEntry("{\"word\":\"희생\", \"syllStart\":\"희\", \"syllEnd\":\"생\", \"length\":2, \"many\":67, \"diff5\":2 }");
			appendEntry("{\"word\":\"희석\", \"syllStart\":\"희\", \"syllEnd\":\"석\", \"length\":2, \"many\":61, \"diff5\":9 }");
			appendEntry("{\"word\":\"희소\", \"syllStart\":\"희\", \"syllEnd\":\"소\", \"length\":2, \"many\":50, \"diff5\":9 }");
			appendEntry("{\"word\":\"희소성\", \"syllStart\":\"희\", \"syllEnd\":\"성\", \"length\":3, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"희소식\", \"syllStart\":\"희\", \"syllEnd\":\"식\", \"length\":3, \"many\":12, \"diff5\":3 }");
			appendEntry("{\"word\":\"희열\", \"syllStart\":\"희\", \"syllEnd\":\"열\", \"length\":2, \"many\":38, \"diff5\":9 }");
			appendEntry("{\"word\":\"희유\", \"syllStart\":\"희\", \"syllEnd\":\"유\", \"length\":2, \"many\":51, \"diff5\":10 }");
			appendEntry("{\"word\":\"희읍\", \"syllStart\":\"희\", \"syllEnd\":\"읍\", \"length\":2, \"many\":15, \"diff5\":10 }");
			appendEntry("{\"word\":\"희칭\", \"syllStart\":\"희\", \"syllEnd\":\"칭\", \"length\":2, \"many\":27, \"diff5\":10 }");
			appendEntry("{\"word\":\"희토류\", \"syllStart\":\"희\", \"syllEnd\":\"류\", \"length\":3, \"many\":54, \"diff5\":5 }");
			appendEntry("{\"word\":\"희화\", \"syllStart\":\"희\", \"syllEnd\":\"화\", \"length\":2, \"many\":66, \"diff5\":10 }");
			// 희희 is another word whose two characters are equal, so syllStart and syllEnd are both
			// 희, like 회회 earlier.
			appendEntry("{\"word\":\"희희\", \"syllStart\":\"희\", \"syllEnd\":\"희\", \"length\":2, \"many\":8, \"diff5\":10 }");
			appendEntry("{\"word\":\"희희낙락\", \"syllStart\":\"희\", \"syllEnd\":\"락\", \"length\":4, \"many\":11, \"diff5\":9 }");
			appendEntry("{\"word\":\"히드라\", \"syllStart\":\"히\", \"syllEnd\":\"라\", \"length\":3, \"many\":32, \"diff5\":10 }");
			appendEntry("{\"word\":\"히라코테륨\", \"syllStart\":\"히\", \"syllEnd\":\"륨\", \"length\":5, \"many\":24, \"diff5\":10 }");
			appendEntry("{\"word\":\"히스\", \"syllStart\":\"히\", \"syllEnd\":\"스\", \"length\":2, \"many\":22, \"diff5\":10 }");
			appendEntry("{\"word\":\"히스테리\", \"syllStart\":\"히\", \"syllEnd\":\"리\", \"length\":4, \"many\":23, \"diff5\":9 }");
			// 히읗 ends in 읗, a rare precomposed syllable. It is a single char in Java, so length is
			// 2 and syllEnd is exactly that character.
			appendEntry("{\"word\":\"히읗\", \"syllStart\":\"히\", \"syllEnd\":\"읗\", \"length\":2, \"many\":148, \"diff5\":9 }");
			// Seven syllables, length 7, with syllStart 히 and syllEnd 언. The record just before it
			// has the same first two syllables, and the two differ only in the fields taken from
			// the rest of the word.
			appendEntry("{\"word\":\"히읗불규칙용언\", \"syllStart\":\"히\", \"syllEnd\":\"언\", \"length\":7, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"히잡\", \"syllStart\":\"히\", \"syllEnd\":\"잡\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"히터\", \"syllStart\":\"히\", \"syllEnd\":\"터\", \"length\":2, \"many\":7, \"diff5\":9 }");
			appendEntry("{\"word\":\"히틀러\", \"syllStart\":\"히\", \"syllEnd\":\"러\", \"length\":3, \"many\":6, \"diff5\":10 }");
			// Begins the two-record run for 힌. The first record, 힌두교, is three syllables long.
			appendEntry("{\"word\":\"힌두교\", \"syllStart\":\"힌\", \"syllEnd\":\"교\", \"length\":3, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"힌트\", \"syllStart\":\"힌\", \"syllEnd\":\"트\", \"length\":2, \"many\":227, \"diff5\":3 }");
			appendEntry("{\"word\":\"힐난\", \"syllStart\":\"힐\", \"syllEnd\":\"난\", \"length\":2, \"many\":97, \"diff5\":9 }");
			appendEntry("{\"word\":\"힐링캠프\", \"syllStart\":\"힐\", \"syllEnd\":\"프\", \"length\":4, \"many\":9, \"diff5\":10 }");
			appendEntry("{\"word\":\"힐턴\", \"syllStart\":\"힐\", \"syllEnd\":\"턴\", \"length\":2, \"many\":11, \"diff5\":10 }");
			appendEntry("{\"word\":\"힘꼴\", \"syllStart\":\"힘\", \"syllEnd\":\"꼴\", \"length\":2, \"many\":7, \"diff5\":10 }");
			appendEntry("{\"word\":\"힘꾼\", \"syllStart\":\"힘\", \"syllEnd\":\"꾼\", \"length\":2, \"many\":28, \"diff5\":10 }");
			appendEntry("{\"word\":\"힘력\", \"syllStart\":\"힘\", \"syllEnd\":\"력\", \"length\":2, \"many\":39, \"diff5\":10 }");
			appendEntry("{\"word\":\"힘자랑\", \"syllStart\":\"힘\", \"syllEnd\":\"랑\", \"length\":3, \"many\":27, \"diff5\":9 }");
			appendEntry("{\"word\":\"힘점\", \"syllStart\":\"힘\", \"syllEnd\":\"점\", \"length\":2, \"many\":34, \"diff5\":10 }");
			appendEntry("{\"word\":\"힘줄\", \"syllStart\":\"힘\", \"syllEnd\":\"줄\", \"length\":2, \"many\":224, \"diff5\":9 }");
			// The last call. Afterwards the buffer ends with this object and a trailing comma, and
			// this method adds no brackets or closing text. Calling addEntries again on the same
			// buffer appends the whole list a second time, because nothing tracks what has already
			// been written.
			appendEntry("{\"word\":\"힙합\", \"syllStart\":\"힙\", \"syllEnd\":\"합\", \"length\":2, \"many\":11, \"diff5\":9 }");
		}

		/**
		 * Public and usable on its own, so callers can add their own records after or between
		 * addEntries runs. It does not check that the string is a JSON object or that its fields
		 * agree with the word; whatever text is passed in is what gets written.
		 */
		public void appendEntry(String entry) {
			// Always writes the entry followed by one comma. After all 620 calls in addEntries,
			// the buffer has grown by 620 objects, each followed by a comma. If entry is null,
			// Java string concatenation turns it into the text null, so the buffer gets "null,".
			// If buffer was never set, this line throws a NullPointerException.
			buffer.append(entry + ",");
		}
	}

}
