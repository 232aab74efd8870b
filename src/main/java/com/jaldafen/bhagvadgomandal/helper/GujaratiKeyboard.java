package com.jaldafen.bhagvadgomandal.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.util.HashMap;

/**
 * Same conversion scheme as GujaratiEditBoxSupport, with its own tables. Here "r" also joins as
 * "્ર", and "*" is listed both as a delimiter and as a join key.
 */
public class GujaratiKeyboard implements TextWatcher {

    private static final String TAG = "GujaratiEditBoxSupport";

    /**
     * These maps are static as well, so every new instance refills the shared tables.
     */
    private static HashMap<String, String> singleChar;
    private static HashMap<String, String> twoChars;
    private static HashMap<String, String> delimtrChar;
    private static HashMap<String, String> joinChar;
    private StringBuilder singleSB = new StringBuilder();
    private StringBuilder twoSB = new StringBuilder();
    private StringBuilder joinSB = new StringBuilder();

    EditText et;

    public GujaratiKeyboard(EditText edt) {
        init();
        et = edt;
    }

    private void init() {
        singleChar = new HashMap<String, String>();
        delimtrChar = new HashMap<String, String>();
        twoChars = new HashMap<String, String>();
        joinChar = new HashMap<String, String>();
        if (singleChar.size() < 1) {
            MapCharacter();
        }
    }

    /**
     * Writes str1 + newData + str2 back into the field and moves the cursor to the end of newData.
     * The watcher is detached during setText, so the new text is not taken for a typed key and the
     * buffers keep the keys typed so far.
     */
    public void replaceString(String str1, String curData, String newData,
                              String str2) {

        String modifiedString = str1 + newData + str2;
        int selectionLength = str1.length() + newData.length();
        Log.d(TAG, "Converted to: " + modifiedString);
        try {
            et.removeTextChangedListener(this);
            et.setText(modifiedString);
            et.addTextChangedListener(this);
            et.setSelection(str1.length() + newData.length());//set cursor
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    /**
     * Returns null for keys in no table, and "" for "q" and "Q", which removes them from the text.
     */
    public String changeString(String curData) {
        String newData = "";
        if (delimtrChar.get(curData) != null && !delimtrChar.get(curData).equals("")) {
            singleSB.delete(0, singleSB.length());
            // Kept as the only key, so a second key can still make "||" or "+~".
            singleSB.append(curData);
            twoSB.delete(0, twoSB.length());
            joinSB.delete(0, joinSB.length());
            newData = delimtrChar.get(curData);
        } else {
            singleSB.append(curData);
            if (joinChar.get(curData) != null) {
                // Another key before this one in singleSB turns a join key into a vowel sign.
                // Without one, or after a delimiter, the key gives a full vowel, for example "u"
                // gives "ઉ". "્ર" joins only a consonant, so after a vowel or a digit "r" is "ર".
                if (singleSB.length() >= 2 && delimtrChar.get(singleSB.substring(0, 1)) == null
                        && (!joinChar.get(curData).equals("્ર") || String.valueOf(singleChar.get(
                        singleSB.substring(singleSB.length() - 2, singleSB.length() - 1))).matches("[ક-હ].*"))) {
                    // "્ર" does not end the consonant it joins, so its keys stay and a vowel after
                    // "kr" still becomes a sign.
                    if (joinChar.get(curData).equals("્ર")) {
                        joinSB.delete(0, joinSB.length());
                    } else {
                        singleSB.delete(0, singleSB.length());
                    }
                    twoSB.delete(0, twoSB.length());
                    newData = joinChar.get(curData);
                } else {
                    joinSB.delete(0, joinSB.length());
                    newData = singleChar.get(curData);
                }
            } else {
                singleSB.delete(0, singleSB.length());
                singleSB.append(curData);
                joinSB.delete(0, joinSB.length());
                newData = singleChar.get(curData);
            }
        }
        return newData;
    }

    /**
     * All lookups are exact-string and case-sensitive. Keys longer than one character are reached
     * only by combining the buffers with the new key.
     */
    public void MapCharacter() {
        singleChar.put("a", "અ");
        singleChar.put("b", "બ");
        singleChar.put("c", "ચ");
        singleChar.put("d", "દ");
        singleChar.put("e", "એ");
        singleChar.put("f", "ફ");
        singleChar.put("g", "ગ");
        singleChar.put("h", "હ");
        singleChar.put("i", "ઇ");
        singleChar.put("j", "જ");
        singleChar.put("k", "ક");
        singleChar.put("l", "લ");
        singleChar.put("m", "મ");
        singleChar.put("n", "ન");
        singleChar.put("o", "ઓ");
        singleChar.put("p", "પ");
        singleChar.put("q", "");
        singleChar.put("r", "ર");
        singleChar.put("s", "સ");
        singleChar.put("t", "ત");
        singleChar.put("u", "ઉ");
        singleChar.put("v", "વ");
        singleChar.put("w", "વ");
        singleChar.put("x", "ક્ષ");
        singleChar.put("y", "ય");
        singleChar.put("z", "ઝ");

        singleChar.put("A", "આ");
        singleChar.put("B", "બ");
        singleChar.put("C", "ચ");
        singleChar.put("D", "ડ");
        singleChar.put("E", "ઍ");
        singleChar.put("F", "ફ");
        singleChar.put("G", "ગ");
        singleChar.put("H", "ઃ");
        singleChar.put("I", "ઈ");
        singleChar.put("J", "જ");
        singleChar.put("K", "ક");
        singleChar.put("L", "ળ");
        singleChar.put("M", "ં");
        singleChar.put("N", "ણ");
        singleChar.put("O", "ઑ");
        singleChar.put("P", "પ");
        singleChar.put("Q", "");
        singleChar.put("R", "ર");
        singleChar.put("S", "શ");
        singleChar.put("T", "ટ");
        singleChar.put("U", "ઊ");
        singleChar.put("V", "વ");
        singleChar.put("W", "વ");
        singleChar.put("X", "ક્ષ");
        singleChar.put("Y", "ય");
        singleChar.put("Z", "ઝ");

        singleChar.put("1", "૧");
        singleChar.put("2", "૨");
        singleChar.put("3", "૩");
        singleChar.put("4", "૪");
        singleChar.put("5", "૫");
        singleChar.put("6", "૬");
        singleChar.put("7", "૭");
        singleChar.put("8", "૮");
        singleChar.put("9", "૯");
        singleChar.put("0", "૦");

        delimtrChar.put(" ", " ");
        delimtrChar.put("!", "!");
        delimtrChar.put("@", "@");
        delimtrChar.put("#", "#");
        delimtrChar.put("$", "$");
        delimtrChar.put("%", "%");
        // "*" is also a join key, but onTextChanged checks joinChar first. So "*" reaches this
        // entry only through changeString.
        delimtrChar.put("*", "્");
        delimtrChar.put("&", "ઽ");
        delimtrChar.put("(", "(");
        delimtrChar.put(")", ")");
        delimtrChar.put("~", "~");
        delimtrChar.put("`", "`");
        delimtrChar.put("_", "_");
        delimtrChar.put("=", "=");
        delimtrChar.put("{", "{");
        delimtrChar.put("}", "}");
        delimtrChar.put("|", "।");
        delimtrChar.put(":", "ઃ");
        delimtrChar.put("\"", "\"");
        delimtrChar.put("<", "<");
        delimtrChar.put(">", ">");
        delimtrChar.put("?", "?");
        delimtrChar.put("+", "+");
        delimtrChar.put("-", "-");
        delimtrChar.put("[", "[");
        delimtrChar.put("]", "]");
        delimtrChar.put("\\", "\\");
        delimtrChar.put(";", ";");
        delimtrChar.put("'", "'");
        delimtrChar.put(",", ",");
        delimtrChar.put(".", ".");
        delimtrChar.put("/", "/");

        twoChars.put("aa", "આ");
        twoChars.put("ai", "ઐ");
        twoChars.put("au", "ઔ");
        twoChars.put("ou", "ઔ");
        twoChars.put("ee", "ઈ");
        twoChars.put("oo", "ઊ");

        twoChars.put("NG", "ઙ");
        twoChars.put("OM", "ૐ");
        twoChars.put("+~", "卐");
        twoChars.put("Rs", "₹");
        twoChars.put("Ru", "ઋ");
        twoChars.put("RU", "ૠ");
        twoChars.put("||", "॥");
        twoChars.put("NY", "ઞ");
        twoChars.put("sh", "શ");
        twoChars.put("Gy", "જ્ઞ");
        twoChars.put("kh", "ખ");
        twoChars.put("gh", "ઘ");
        twoChars.put("Ch", "છ");
        twoChars.put("chh", "છ");
        twoChars.put("ch", "ચ");
        twoChars.put("jh", "ઝ");
        twoChars.put("Th", "ઠ");
        twoChars.put("Dh", "ઢ");
        twoChars.put("th", "થ");
        twoChars.put("dh", "ધ");
        twoChars.put("ph", "ફ");
        twoChars.put("bh", "ભ");
        twoChars.put("sh", "શ");
        twoChars.put("Sh", "ષ");
        twoChars.put("ksh", "ક્ષ");

//			    ################################## Matra char Map ###################################

        joinChar.put("a", "ા");//matra aa
        joinChar.put("A", "ા");//matra aa
        joinChar.put("i", "િ");//matra i-1
        joinChar.put("I", "ી");//matra i-2
        joinChar.put("u", "ુ");//matra u-1
        joinChar.put("U", "ૂ");//matra u-2
        joinChar.put("e", "ે");//matra E-1
        joinChar.put("E", "ૅ");//matra E-2
        joinChar.put("o", "ો");//matra O-1
        joinChar.put("O", "ૉ");//matra O-1
        joinChar.put("ai", "ૈ");//matra E-2
        joinChar.put("au", "ૌ");//matra O-2
        joinChar.put("aa", "ા");//matra aa
        joinChar.put("oo", "ૂ");//matra u-2
        joinChar.put("ee", "ી");//matra i-2
        joinChar.put("*", "઼");
        joinChar.put("M", "ં");
        joinChar.put("M~", "ઁ");
        joinChar.put("RU", "ૄ");
        joinChar.put("Ru", "ૃ");
        // After a consonant key, "r" adds "્ર". For example, "k" then "r" gives "ક્ર".
        joinChar.put("r", "્ર");
        joinChar.put("R", "્ર");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Converts only the character at start; anything after it is kept unchanged in str2.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        boolean charAdded = false;
        boolean charDeleted = false;
        String newData;
        String curData;
        String str = s.toString();

        // An equal old and new length leaves the text alone. Removing characters without adding
        // any is a delete, and any other shrink by exactly one is neither an add nor a delete.
        if (before != count) {
            if (count == 0)
                charDeleted = true;
            else if ((before - count) != 1)
                charAdded = true;
        } else return;

        // Clearing all buffers on delete keeps the next key from merging with removed text.
        if (charDeleted) {
            singleSB.delete(0, singleSB.length());
            twoSB.delete(0, twoSB.length());
            joinSB.delete(0, joinSB.length());
            return;
        }

        if (str.trim().length() <= 0 || !charAdded) {
            return;
        }

        Log.d(TAG, "start=" + start + " before=" + before + " count=" + count);

        String str1 = "", str2 = "";

        try {
            str1 = str.substring(0, start);
        } catch (Exception ne) {
        }

        try {
            // When start is the last index, this gives ""; it throws only when start equals the
            // length.
            str2 = str.substring((start + 1), str.length());
        } catch (Exception ne) {
        }

        //no character at start
        if (start >= str.length()) {
            return;
        }

        curData = str.substring(start, start + 1);
        if (start >= 1) {
            //combine previous characters with the current one
            String doubleCharStr = singleSB.toString() + curData;
            String joinCharStr = joinSB.toString() + curData;
            //if two characters match then
            if (twoChars.get(doubleCharStr) != null) {
                //set previous single character to double character
                twoSB.delete(0, twoSB.length());
                twoSB.append(singleSB.toString() + curData);
                //get value of Gujarati character from double character map
                newData = twoChars.get(doubleCharStr);
                // One character is dropped because the previous key's letter is replaced. For
                // example, "ગ" + "h" becomes "ઘ".
                str1 = str1.substring(0, (str1.length() - 1));
                replaceString(str1, doubleCharStr, newData, str2);
                //Increment single sb character by one for next match of character
                singleSB.append(curData);
            }
            else if (joinChar.get(joinCharStr) != null) {
                //keep current character for the next matra match
                joinSB.delete(0, joinSB.length());
                joinSB.append(curData);
                newData = changeString(joinCharStr);
                try {
                    // A one-key sign removes nothing. A two-key sign like "au" removes the single
                    // sign inserted before it.
                    str1 = str1.substring(0, (str1.length() - (joinCharStr.length() - 1)));
                    replaceString(str1, joinCharStr, newData, str2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // A null result means an unmapped key, which breaks the sequence.
                if ((newData = changeString(curData)) != null) {
                    if (!curData.equals(newData)) {
                        replaceString(str1, curData, newData, str2);
                    }
                } else {
                    singleSB.delete(0, singleSB.length());
                }
            }
        } else {   //first character of the text
            if ((newData = changeString(curData)) != null) {
                if (!curData.equals(newData)) {
                    replaceString(str1, curData, newData, str2);
                }
            } else {
                singleSB.delete(0, singleSB.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
