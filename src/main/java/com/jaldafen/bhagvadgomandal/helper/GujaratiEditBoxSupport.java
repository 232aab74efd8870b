package com.jaldafen.bhagvadgomandal.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.util.HashMap;

/**
 * Converts each Latin key typed into the attached EditText into Gujarati script, as the user
 * types. Multi-key sequences such as "kh" or "ai" are merged by remembering the recent keys in the
 * three StringBuilders.
 */
public class GujaratiEditBoxSupport implements TextWatcher {

    private static final String TAG = "GujaratiEditBoxSupport";

    /**
     * These maps are static and shared by every instance, and each constructor call replaces them
     * with freshly filled maps.
     */
    private static HashMap<String, String> singleChar;
    private static HashMap<String, String> delimtrChar;
    private static HashMap<String, String> doubleChar;
    private static HashMap<String, String> matraChar;
    /**
     * These hold the Latin keys typed since the last reset, not the field's current text. A
     * delimiter, a delete or an unmapped key clears them.
     */
    private StringBuilder singleSB = new StringBuilder();
    private StringBuilder doubleSB = new StringBuilder();
    private StringBuilder matraSB = new StringBuilder();

    private String modifiedString = "";
    private int selectionLength = 0;

    EditText et;

    public GujaratiEditBoxSupport(EditText edt) {
        singleChar = new HashMap<String, String>();
        delimtrChar = new HashMap<String, String>();
        doubleChar = new HashMap<String, String>();
        matraChar = new HashMap<String, String>();
        MapCharacter();
        et = edt;
    }

    /**
     * Rebuilds the whole text as str1 + newData + str2 and puts the cursor right after newData.
     * curData is not used here; it only names what newData replaces.
     */
    public void replaceString(String str1, String curData, String newData,
                              String str2) {

        modifiedString = str1 + newData + str2;
        selectionLength = str1.length() + newData.length();
        Log.d(TAG, "Conversion is: " + modifiedString);

        try {
            // The watcher is detached while setText runs, so the new text is not taken for a typed
            // key at start 0 and the buffers keep the keys typed so far.
            et.removeTextChangedListener(this);
            et.setText(modifiedString);
            et.addTextChangedListener(this);
            et.setSelection(str1.length() + newData.length());//set cursor position
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    /**
     * Maps one key, or a two-key vowel sign, to Gujarati and updates the buffers. It returns null
     * when no map has the key, and "" for the blank entries ("q", "Q").
     */
    public String changeString(String curData) {
        String newData = "";
        // Delimiters map to themselves or a punctuation mark and end any sequence, so the next key
        // starts fresh unless it pairs with the delimiter.
        if (delimtrChar.get(curData) != null && !delimtrChar.get(curData).equals("")) {
            singleSB.delete(0, singleSB.length());
            // Kept as the only key, so a second key can still make "||" or "+~".
            singleSB.append(curData);
            doubleSB.delete(0, doubleSB.length());
            matraSB.delete(0, matraSB.length());
            newData = delimtrChar.get(curData);
        } else {
            singleSB.append(curData);
            if (matraChar.get(curData) != null) {
                // A length of 2 or more means another key came just before this vowel, so it
                // becomes a vowel sign. For example, after "k" the key "a" gives "ા". On an empty
                // buffer, or after a delimiter, the same key gives the full vowel "અ".
                if (singleSB.length() >= 2 && delimtrChar.get(singleSB.substring(0, 1)) == null) {
                    // "્ર" does not end the consonant it joins, so its keys stay and a vowel after
                    // "kR" still becomes a sign.
                    if (matraChar.get(curData).equals("્ર")) {
                        matraSB.delete(0, matraSB.length());
                    } else {
                        singleSB.delete(0, singleSB.length());
                    }
                    doubleSB.delete(0, doubleSB.length());
                    newData = matraChar.get(curData);
                } else {
                    matraSB.delete(0, matraSB.length());
                    newData = singleChar.get(curData);
                }
            } else {
                // This is not a vowel key, so it becomes the only key remembered for the next
                // two-key lookup.
                singleSB.delete(0, singleSB.length());
                singleSB.append(curData);
                matraSB.delete(0, matraSB.length());
                newData = singleChar.get(curData);
            }
        }
        return newData;
    }


    /**
     * Keys are case-sensitive Latin strings. doubleChar keys are matched against singleSB plus the
     * new key, and matraChar keys against matraSB plus the new key.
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
        // The empty value makes onTextChanged replace the typed key with nothing, so "q"
        // disappears from the text.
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
        delimtrChar.put("^", "્");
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

        doubleChar.put("aa", "આ");
        doubleChar.put("ai", "ઐ");
        doubleChar.put("ao", "ઓ");
        doubleChar.put("aO", "ઑ");
        doubleChar.put("au", "ઔ");
        doubleChar.put("ou", "ઔ");
        doubleChar.put("ee", "ઈ");
        doubleChar.put("oo", "ઊ");
        doubleChar.put("uu", "ઉ");

        doubleChar.put("NG", "ઙ");
        doubleChar.put("OM", "ૐ");
        doubleChar.put("+~", "卐");
        doubleChar.put("Rs", "₹");
        doubleChar.put("RU", "ઋ");
        doubleChar.put("||", "॥");
        doubleChar.put("NY", "ઞ");
        doubleChar.put("sh", "શ");
        doubleChar.put("Gy", "જ્ઞ");
        doubleChar.put("kh", "ખ");
        doubleChar.put("gh", "ઘ");
        doubleChar.put("Ch", "છ");
        doubleChar.put("chh", "છ");
        doubleChar.put("ch", "ચ");
        doubleChar.put("jh", "ઝ");
        doubleChar.put("Th", "ઠ");
        doubleChar.put("Dh", "ઢ");
        doubleChar.put("th", "થ");
        doubleChar.put("dh", "ધ");
        doubleChar.put("ph", "ફ");
        doubleChar.put("bh", "ભ");
        doubleChar.put("sh", "શ");
        doubleChar.put("Sh", "ષ");
        doubleChar.put("ru", "ૃ");
        doubleChar.put("ksh", "ક્ષ");


/*        ################################## Matra char Map ###################################            */
        matraChar.put("a", "ા");//matra aa
        matraChar.put("A", "ા");//matra aa
        matraChar.put("i", "િ");//matra i-1
        matraChar.put("I", "ી");//matra i-2
        matraChar.put("u", "ુ");//matra u-1
        matraChar.put("U", "ૂ");//matra u-2
        matraChar.put("e", "ે");//matra E-1
        matraChar.put("E", "ૅ");//matra E-2
        matraChar.put("o", "ો");//matra O-1
        matraChar.put("O", "ૉ");//matra O-1
        matraChar.put("ai", "ૈ");//matra E-2
        matraChar.put("au", "ૌ");//matra O-2
        matraChar.put("aa", "ા");//matra aa
        matraChar.put("oo", "ૂ");//matra u-2
        matraChar.put("ee", "ી");//matra i-2
        matraChar.put("*", "઼");
        matraChar.put("M", "ં");
        matraChar.put("M~", "ઁ");
        matraChar.put("RU", "ૄ");
        matraChar.put("Ru", "ૃ");
        matraChar.put("Ru", "ૃ");
        matraChar.put("ru", "ૃ");
        matraChar.put("R", "્ર");

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Only the single character at start is converted; everything after it (str2) is kept as
     * typed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        boolean charAdded = false, charDeleted = false;
        String newData = null;
        String curData = null;
        String str = s.toString();

        // Equal lengths mean a replacement and are ignored. Removing characters without adding
        // any counts as a delete, and every other change counts as an addition.
        if (before != count) {
            if (count == 0) charDeleted = true;
            else if ((before - count) != 1) charAdded = true;
        } else return;

        // A delete ends the current sequence so the next key cannot combine with text that is
        // gone.
        if (charDeleted) {
            singleSB.delete(0, singleSB.length());
            doubleSB.delete(0, doubleSB.length());
            matraSB.delete(0, matraSB.length());
            return;
        }

        // An empty or whitespace-only field is left as it is.
        if (str.trim().length() <= 0 || !charAdded) {
            return;
        }

        Log.d(TAG, "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
        Log.d(TAG, "start=" + start + " before=" + before + " count=" + count);

        String str1 = "", str2 = "";

        try {
            str1 = str.substring(0, start);
        } catch (Exception ne) {
        }

        try {
            // This fails only when start is at the end of the text, and then str2 stays "".
            str2 = str.substring((start + 1), str.length());
        } catch (Exception ne) {
        }

        try {
            //replace curData with newData
            curData = str.substring(start, start + 1);

            // At start 0 there is nothing before the key to combine with.
            if (start >= 1) {   //combine previous characters with the current one
                String doubleCharStr = singleSB.toString() + curData;
                String matraCharStr = matraSB.toString() + curData;

                // A two-key match, such as "k" then "h", is checked before vowel signs, so "kh"
                // gives "ખ" rather than a consonant with a sign.
                if (doubleChar.get(doubleCharStr) != null) {    //if two characters match then

                    doubleSB.delete(0, doubleSB.length());   //set previous single character to double character
                    doubleSB.append(singleSB.toString() + curData);

                    newData = doubleChar.get(doubleCharStr);     //get value of Gujarati character from double character map

                    // This drops the letter produced by the previous key, because newData replaces
                    // both keys. For example, "ક" + "h" becomes "ખ".
                    str1 = str1.substring(0, (str1.length() - 1));
                    replaceString(str1, doubleCharStr, newData, str2);

                    // singleSB keeps the raw keys, for example "ch", so a third key can still
                    // match a longer entry such as "chh".
                    singleSB.append(curData);    //Increment single sb character by one for next match of character

                } else if (matraChar.get(matraCharStr) != null) {

                    matraSB.delete(0, matraSB.length());   //keep current character for the next matra match
                    matraSB.append(curData);

                    // changeString is what decides between a vowel sign and a full vowel, based on
                    // the keys before this one.
                    newData = changeString(matraCharStr);

                    try {
                        // This removes matraCharStr.length() - 1 characters. For a single key like
                        // "a", it removes 0. For "ai", it removes 1, the "ા" inserted a moment
                        // earlier, so "કા" + "i" becomes "કૈ".
                        str1 = str1.substring(0, (str1.length() - (matraCharStr.length() - 1)));
                        replaceString(str1, matraCharStr, newData, str2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    if ((newData = changeString(curData)) != null) {


                        // A key that maps to itself, such as a space, needs no rewrite of the
                        // text.
                        if (!curData.equals(newData)) {
                            replaceString(str1, curData, newData, str2);
                        }

                    } else {
                        // An unmapped key, such as a Gujarati character, ends the sequence.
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
        } catch (Exception ne) {
            ne.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
