/*
 * Checks MainActivity's key handling under Robolectric by tapping keys by view id through
 * Launch.tap, then comparing Launch.display() and the latest toast with fixed strings. Every test
 * begins on a fresh MainActivity from the @Before hook. A test calls start() again wherever a case
 * needs an empty display, since taps otherwise build on what is shown. The last test follows SCI
 * onto Scientific and back, relying on Launch.tap replacing the static Launch.screen with each
 * activity a key starts.
 */
package com.lormetec.calculator;

import static com.lormetec.calculator.Launch.display;
import static com.lormetec.calculator.Launch.start;
import static com.lormetec.calculator.Launch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test because Launch.screen is static and would otherwise keep the previous
     * test's activity.
     */
    @Before
    public void open() {
        start();
    }

    /**
     * Reads only the most recent toast, so it must follow the tap expected to raise it, and the
     * text must match exactly.
     */
    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startsEmptyWithWelcome() {
        assertEquals("", display());
        // The welcome text ends in a space, and the comparison needs it.
        assertToast("Welcome to Infinity. There is no limit on input size ");
    }

    @Test
    public void digitsAppendButNotAfterClosingBracket() throws Exception {
        tap("one two three four five six seven eight nine zero");
        assertEquals("1234567890", display());
        start();
        // The "two" after the closing bracket is dropped, leaving "(1)".
        tap("openbracket one closebracket two");
        assertEquals("(1)", display());
    }

    @Test
    public void operatorsFollowTheirRules() throws Exception {
        // On an empty display plus and multiply are refused, and a second minus after the first is
        // too, so only "-" remains.
        tap("plus multiply minus minus");
        assertEquals("-", display());
        start();
        tap("openbracket multiply minus one plus divide two multiply three divide four power five");
        assertEquals("(-1+2*3/4^5", display());
    }

    @Test
    public void bracketsAreCounted() throws Exception {
        // The first closebracket is ignored with no bracket open, and the third is ignored once
        // both have closed.
        tap("closebracket openbracket openbracket two closebracket closebracket closebracket");
        assertEquals("((2))", display());
        tap("two openbracket");
        assertEquals("((2))", display());
        start();
        // After a digit an opening bracket is refused and a toast asks for * instead.
        tap("two openbracket");
        assertEquals("2", display());
        assertToast("Use * before bracket");
    }

    @Test
    public void dotOncePerNumber() throws Exception {
        tap("dot one dot two dot plus dot three dot");
        assertEquals("1.2+3.", display());
    }

    @Test
    public void delRemovesLastAndReArmsDot() throws Exception {
        // Deleting the "." lets the next dot be typed, and clear on an empty display leaves it
        // empty.
        tap("one dot clear dot two clear clear clear");
        assertEquals("", display());
        tap("four dot clear dot");
        assertEquals("4.", display());
        start();
        // Deleting ")" reopens its bracket, so the next closebracket is accepted; deleting "("
        // below makes the later ")" refused.
        tap("openbracket two closebracket clear closebracket");
        assertEquals("(2)", display());
        start();
        tap("openbracket clear two closebracket");
        assertEquals("2", display());
    }

    @Test
    public void resSavesAndUndRestores() throws Exception {
        tap("one two reset");
        assertEquals("", display());
        Button reset = Launch.screen.findViewById(R.id.reset);
        assertEquals("UND", reset.getText().toString());
        tap("reset");
        assertEquals("12", display());
        // After UND restores "12", RES stores and clears again; once "three" is typed, the next
        // tap is expected to leave the display empty.
        tap("reset three reset");
        assertEquals("", display());
    }

    @Test
    public void equalsEvaluatesOrShowsTheError() throws Exception {
        // 10+2*(3-1)^2 = 10+2*4 = 18; the error case keeps "18+" and reports character position 3.
        tap("one zero plus two multiply openbracket three minus one closebracket power two equals");
        assertEquals("18", display());
        tap("plus equals");
        assertEquals("18+", display());
        assertToast("Missing parameter(s) for operator + at character position 3");
    }

    @Test
    public void eNotationIsWrittenOut() throws Exception {
        tap("one zero zero zero plus five zero zero equals");
        assertEquals("1500", display());
        start();
        // 1/10000000 = 1E-7, which is written out as 1*10^-7.
        tap("one divide one zero zero zero zero zero zero zero equals");
        assertEquals("1*10^-7", display());
        start();
        tap("one zero zero zero zero zero zero zero equals");
        assertEquals("1*10^7", display());
    }

    @Test
    public void logStartsACallOrAppliesToDisplay() throws Exception {
        tap("log");
        assertEquals("LOG(", display());
        start();
        tap("one log");
        // log of 1 is 0, so the result replaces the display.
        assertEquals("0", display());
        tap("minus log");
        assertEquals("0-LOG(", display());
        start();
        tap("minus one log");
        assertEquals("-1", display());
        assertToast("only positive number");
    }

    @Test
    public void factStartsACallOrAppliesToDisplay() throws Exception {
        // 7! = 5040.
        tap("seven fact");
        assertEquals("5040", display());
        tap("plus fact");
        assertEquals("5040+FACT(", display());
        start();
        tap("openbracket two fact");
        assertEquals("(2", display());
        assertToast("Mismatched parentheses");
    }

    @Test
    public void reciprocalStartsOrApplies() throws Exception {
        tap("reci");
        assertEquals("1/", display());
        start();
        tap("four reci");
        assertEquals("0.25", display());
        start();
        // The reciprocal applies to the whole expression: 1/(2+3) = 0.2.
        tap("two plus three reci");
        assertEquals("0.2", display());
        start();
        tap("one zero zero zero zero zero zero zero reci");
        assertEquals("1*10^-7", display());
        start();
        tap("zero reci");
        assertEquals("0", display());
        assertToast("only positive number");
    }

    @Test
    public void baseConversionsTakeOnlyIntegers() throws Exception {
        // 10 is 1010 in binary, 64 is 100 in octal and 255 is ff in hex.
        tap("one zero binary");
        assertEquals("1010", display());
        start();
        tap("six four octal");
        assertEquals("100", display());
        start();
        tap("two five five hexadecimal");
        assertEquals("ff", display());
        start();
        tap("one dot five binary");
        assertEquals("1.5", display());
        assertToast("Input only numbers properly");
    }

    @Test
    public void sciKeepsTheInputAndComesBack() throws Exception {
        tap("openbracket two dot sci");
        assertTrue(Launch.screen instanceof Scientific);
        assertEquals("(2.", display());
        tap("back");
        assertTrue(Launch.screen instanceof MainActivity);
        assertEquals("(2.", display());
        // The open bracket and the dot state survive the trip: dot is refused and only one of the
        // two closing brackets is kept.
        tap("dot five closebracket closebracket");
        assertEquals("(2.5)", display());
        start();
        // The saved RES text also survives, so UND after coming back restores "4".
        tap("four reset sci back reset");
        assertEquals("4", display());
    }
}
