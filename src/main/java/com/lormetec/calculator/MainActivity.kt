/*
 * Runs a calculator screen where each key adds to the display text only if the last character
 * allows it. The equals, LOG, FACT and 1/x keys evaluate that text with EvalEx at 500-digit
 * precision. Every listener shares two counters, brkcount and dotcount, for unclosed brackets and
 * the dot rule, and a set of character lists decides which key may follow which character. Each
 * result goes through the same rewrite that writes exponents 1 to 5 out as plain digits. The state
 * goes to the Scientific activity as intent extras and is read back in onCreate, and the RES/UND
 * key keeps one saved copy of the display.
 */
package com.lormetec.calculator

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import java.math.BigDecimal

import com.udojava.evalex.Expression

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    // Opening brackets typed, including those inside "LOG(" and "FACT(", minus closing ones. The
    // ')' key works only while this is above 0, and RES and UND set it again from the text they
    // leave.
    var brkcount = 0
    // This works as a dot flag. 1 lets the current number take a '.', and 0 means it already has
    // one. Operators, RES and an empty display set it back to 1. Results set it from whether they
    // contain a '.', and DEL from whether the number left last does.
    var dotcount = 1
    // Characters after which a digit key may append. ')' is not in it, so a digit can never follow
    // a closing bracket. An empty display takes a separate branch in each digit key.
    val num = arrayListOf<String>("(","1","2","3","4","5","6","7","8","9","0","-","+","*","/","^",".")
    // Holds the display text saved by RES so that UND can put it back. It is also sent to the
    // Scientific screen and read back from it.
    var temp = "not working"
    // The '(' key checks this to see whether the last character is a digit, and then shows a hint
    // instead of appending.
    val numbers = arrayListOf<String>("1","2","3","4","5","6","7","8","9","0")
    val symbols = arrayListOf<String>("-","+","*","/","^",".")
    val brackets = arrayListOf<String>("(",")")
    // After one of these, '(' opens a group and LOG, FACT and 1/x insert text that starts a new
    // term. After any other character those three keys evaluate the whole display instead.
    val brkopen=arrayListOf<String>("-","+","*","/","^","(")
    // ')' needs a digit or another ')' before it, so an empty pair "()" or a trailing operator
    // cannot be closed.
    val brk=arrayListOf<String>("1","2","3","4","5","6","7","8","9","0",")")
    // The '.' key appends only after a digit. DEL scans back over these and '.' to find the last
    // number.
    val dotarr=arrayListOf<String>("1","2","3","4","5","6","7","8","9","0")
    // '*', '/' and '^' need an operand before them: a digit or ')'. A trailing '.' or another
    // operator blocks them, so "3." needs another digit first.
    val divmul=arrayListOf<String>("1","2","3","4","5","6","7","8","9","0",")")
    // '+' and '-' may also follow '(', which allows a sign as in "(-5". '-' may also start an
    // empty display.
    val plusminus=arrayListOf<String>("1","2","3","4","5","6","7","8","9","0",")","(")
    // Scratch fields shared by LOG, FACT, 1/x and evaluate while they rewrite a result. Each run
    // assigns them before reading them, so nothing carries over from one press to the next.
    var res2=""
    var res3=""
    var res4=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Start with the dot flag open. The extras below overwrite it when this screen is reached
        // with saved state.
        dotcount = 1
        // Restores the display, the bracket count, the dot flag, the RES/UND label and the saved
        // undo text from extras whose keys end in "2". When the activity starts without extras,
        // the first read throws, so none of the five values is applied and the welcome toast shows
        // instead.
        try {
            val extras = intent.extras
            val text = extras.getString("text2")
            val brkcount2 = extras.getInt("brkcount2")
            val dotcount2 = extras.getInt("dotcount2")
            val reset2 = extras.getString("reset2")
            val resettemp2 = extras.getString("resettemp2")

            brkcount = brkcount2
            dotcount = dotcount2
            // The label is state, not decoration: it decides whether the next reset press clears
            // (RES) or restores (UND).
            findViewById<Button>(R.id.reset).text = reset2
            temp = resettemp2
            findViewById<TextView>(R.id.textview).text = text

        } catch (e:Exception){
            Toast.makeText(this,"Welcome to Infinity. There is no limit on input size ",15).show()
        }

        // Hands the same five pieces of state to Scientific under keys ending in "1", so that
        // screen continues the same expression.
        sci.setOnClickListener{
            val intent = Intent(this, Scientific::class.java)
            intent.putExtra("text1", textview.text.toString())
            intent.putExtra("brkcount1", brkcount)
            intent.putExtra("dotcount1", dotcount)
            intent.putExtra("reset1", reset.text.toString())
            intent.putExtra("resettemp1", temp)
            startActivity(intent)
            overridePendingTransition(R.anim.trans, R.anim.trans)
        }

        // Every digit key follows this pattern. It sets the label back to RES, so the next reset
        // press saves instead of restoring. It appends only to an empty display or after a
        // character from num, and ignores the press after ')'. Only the empty-display branch
        // reopens the dot flag, since a new number begins there.
        one.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0) {
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "1"
                }
            }
            else{
                textview.text = textview.text.toString() + "1"
                dotcount = 1
            }
        }
        two.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0) {
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "2"
                }
            }
            else{
                textview.text = textview.text.toString() + "2"
                dotcount = 1
            }

        }
        three.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0) {
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "3"
                }
            }
            else{
                textview.text = textview.text.toString() + "3"
                dotcount = 1
            }
        }

        four.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0){
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "4"
                }
            }
            else{
                textview.text = textview.text.toString() + "4"
                dotcount = 1
            }

        }
        five.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0) {
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "5"
                }
            }
            else{
                textview.text = textview.text.toString() + "5"
                dotcount = 1
            }

        }
        six.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0) {
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "6"
                }
            }
            else{
                textview.text = textview.text.toString() + "6"
                dotcount = 1
            }

        }
        seven.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0){
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "7"
                }
            }
            else{
                textview.text = textview.text.toString() + "7"
                dotcount = 1
            }

        }
        eight.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0) {
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "8"
                }
            }
            else{
                textview.text = textview.text.toString() + "8"
                dotcount = 1
            }

        }
        nine.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length >0){
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "9"
                }
            }
            else{
                textview.text = textview.text.toString() + "9"
                dotcount = 1
            }
        }
        zero.setOnClickListener {
            reset.text = "RES"
            val str = textview.text.toString()
            if (str.length>0) {
                if (num.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "0"
                }
            }
            else{
                textview.text = textview.text.toString() + "0"
                dotcount = 1
            }
        }

        // This one key toggles between clearing and restoring. RES saves the display in temp and
        // empties it. UND puts temp back. The bracket count follows the text shown.
        reset.setOnClickListener {
            dotcount = 1
            if (reset.text.toString() == "UND") {
                textview.text = temp
                // The count comes from the restored text. For example, "LOG((2+3)" gives 2 minus
                // 1, which leaves 1 bracket open.
                brkcount = temp.count { it == '(' } - temp.count { it == ')' }
                reset.text = "RES"
            }
            else {
                temp = textview.text.toString()
                textview.text = ""
                brkcount = 0
                reset.text = "UND"
            }
        }

        // Removes one character per press, so "LOG(" takes four presses. The bracket count changes
        // only when the '(' itself is removed.
        clear.setOnClickListener {
            val str=textview.text.toString()

            if (str.length>0){
                // Deleting a bracket moves the bracket count back. The dot flag follows the number
                // left last, so deleting a '.' lets it take a dot again.
                if (str.last()=='(') brkcount--
                if (str.last()==')') brkcount++
                var z = ""
                // For a one-character display the range 0..-1 is empty, so z ends up "".
                for (i in 0..str.length - 2)
                    z += str[i]
                textview.text = z
                // Deleting "4" from "12+3.4" leaves "12+3.". The trailing run "3." holds a '.', so
                // the flag becomes 0. Deleting "+" from "1.5+" leaves "1.5", which also gives 0.
                dotcount = if (z.takeLastWhile { dotarr.contains(it.toString()) || it == '.' }.contains('.')) 0 else 1
            }
            else {
                // With nothing to delete, only the flag opens.
                dotcount=1
            }

        }

        plus.setOnClickListener {
            dotcount = 1

            val str = textview.text.toString()
            // '+' needs a character before it, so unlike '-' it cannot start an empty display.
            if (str.length>0){
                if (plusminus.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "+"
                }
            }
        }

        minus.setOnClickListener {
            dotcount = 1

            val str = textview.text.toString()
            if (str.length>0){
                if (plusminus.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "-"
                }
            }
            else{
                // An empty display takes '-' so that a negative first number can be typed.
                textview.text = textview.text.toString() + "-"
            }
        }

        multiply.setOnClickListener {
            dotcount = 1
            val str = textview.text.toString()
            if (str.length>0){
                if (divmul.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "*"
                }
            }
        }
        power.setOnClickListener {
            dotcount = 1
            val str = textview.text.toString()
            if (str.length>0){
                if (divmul.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "^"
                }
            }
        }

        divide.setOnClickListener {
            dotcount = 1
            val str = textview.text.toString()
            if (str.length>0){
                if (divmul.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "/"
                }
            }
        }


        // '(' opens a group only after an operator or another '('. After a digit it only shows a
        // hint to type '*' first. After ')' or '.' the press does nothing.
        openbracket.setOnClickListener {
            val str = textview.text.toString()
            if (str.length>0) {
                val last=str.last().toString()
                if (numbers.contains(last))
                    Toast.makeText(this,"Use * before bracket",Toast.LENGTH_LONG).show()

                if (brkopen.contains(last)) {
                    textview.text = textview.text.toString() + "("
                    brkcount++
                }
            }
            else {
                // A group may also open an empty expression.
                brkcount++
                textview.text = textview.text.toString() + "("
            }
        }

        closebracket.setOnClickListener {
            // Closing is allowed only while a bracket is open, so this key never pushes the count
            // below 0.
            if (brkcount>0) {
                val str = textview.text.toString()
                if (str.length>0) {
                    if (brk.contains(str.last().toString())) {
                        textview.text = textview.text.toString() + ")"
                        brkcount--
                    }
                }
            }
        }

        dot.setOnClickListener {
            val str = textview.text.toString()
            // An empty display reopens the flag, whatever earlier keys left in it.
            if (str.isEmpty())
                dotcount = 1

            // A '.' needs a digit right before it, so ".5" or "+." cannot be typed. The flag then
            // stays closed until an operator, RES, DEL or a result reopens it.
            if (dotcount!=0) {
                if (str.length>0) {
                    if (dotarr.contains(str.last().toString())) {
                        textview.text = textview.text.toString() + "."
                        dotcount = 0
                    }
                }
            }
        }


        // Has two modes. After an operator or '(', it appends "LOG(" and counts the bracket. After
        // a digit, ')' or '.', it applies LOG to the whole display and replaces the display with
        // the result.
        log.setOnClickListener {
            val str = textview.text.toString()
            if (str.length>0) {
                if (brkopen.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "LOG("
                    brkcount++
                }
                else {
                    try {
                        // Wrapping the whole display means "2+3" gives LOG(2+3), not 2+LOG(3). A
                        // parse or math error goes to the catch and leaves the display as it was.
                        val exp = Expression("LOG(" + str + ")").setPrecision(500)
                        val result = exp.eval().toString()
                        // Repeats the rewrite in evaluate on this key's result. A change to that
                        // rewrite has to be made in all four copies: LOG, FACT, 1/x and evaluate.
                        if (result.contains('E')) {
                            res2 = result.substring(0, result.indexOf('E'))
                            res3 = result.substring(result.indexOf('E') + 1).removePrefix("+")
                            res4 = res2 + "*10^" + res3

                            if (res4.endsWith("*10^1")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(1).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)
                            }
                            if (res4.endsWith("*10^2")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(2).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)

                            }
                            if (res4.endsWith("*10^3")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(3).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)
                            }

                            if (res4.endsWith("*10^4")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(4).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)
                            }

                            if (res4.endsWith("*10^5")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(5).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)
                            }

                        }
                        else {
                            res4 = result

                        }
                        textview.text = res4
                        // The flag follows the result. A fractional result closes it and a whole
                        // number leaves it open.
                        dotcount = if (res4.contains('.')) 0 else 1

                    } catch (e:Exception) {
                        Toast.makeText(this,"only positive number", 3).show()
                    }
                }
            }
            else {
                // On an empty display, "LOG(" opens the expression and its bracket is counted.
                brkcount++
                textview.text = textview.text.toString() + "LOG("

            }
        }

        // Has the same two modes as LOG, using FACT, but the error toast shows the exception's own
        // message.
        fact.setOnClickListener {
            val str = textview.text.toString()
            if (str.length>0) {
                if (brkopen.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "FACT("
                    brkcount++
                }
                else {

                    try {
                        // For example, "3" becomes FACT(3), which prints as "6". The display then
                        // reads "6" and the dot flag stays open.
                        val exp = Expression("FACT("+str+")").setPrecision(500)
                        val result = exp.eval().toString()
                        if (result.contains('E')) {
                            res2 = result.substring(0, result.indexOf('E'))
                            res3 = result.substring(result.indexOf('E') + 1).removePrefix("+")
                            res4 = res2 + "*10^" + res3

                            if (res4.endsWith("*10^1")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(1).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)
                            }
                            if (res4.endsWith("*10^2")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(2).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)

                            }
                            if (res4.endsWith("*10^3")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(3).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)
                            }

                            if (res4.endsWith("*10^4")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(4).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)
                            }

                            if (res4.endsWith("*10^5")) {
                                res2 = res4.substring(0, res4.indexOf('*'))
                                res4 = BigDecimal(res2).movePointRight(5).toPlainString()
                                if (res4.contains('.'))
                                    res4 = res4.substring(0, res4.indexOf('.')) + res4.substring(res4.indexOf('.') + 1)
                            }

                        }
                        else {
                            res4 = result

                        }
                        textview.text = res4
                        dotcount = if (res4.contains('.')) 0 else 1
                    } catch (e:Exception) {
                        Toast.makeText(this,e.message.toString(), Toast.LENGTH_LONG).show()
                    }

                }
            }
            else {
                // On an empty display, "FACT(" opens the expression and its bracket is counted.
                brkcount++
                textview.text = textview.text.toString() + "FACT("
            }
        }


        // Parses the whole display as a base-10 Int. Any operator, '.', bracket, empty text or
        // value beyond the Int range therefore goes to the catch. "10" becomes "1010", and "-5"
        // becomes "-101" because Integer.toString keeps the sign.
        binary.setOnClickListener {
            val str=textview.text.toString()
            try {
                val result = Integer.parseInt(str).toString(2)
                textview.text = result
            }
            catch (e:Exception) {
                Toast.makeText(this,"Input only numbers properly", 5).show()
            }
        }

        // For example, "64" becomes "100".
        octal.setOnClickListener {
            val str=textview.text.toString()
            try {
                val result = Integer.parseInt(str).toString(8)
                textview.text = result
            }
            catch (e:Exception) {
                Toast.makeText(this,"Input only numbers properly", 5).show()
            }
        }

        // Letters come out in lower case: "255" becomes "ff". Since 'f' is not in num, no digit
        // key appends after such a result.
        hexadecimal.setOnClickListener {
            val str=textview.text.toString()
            try {
                val result = Integer.parseInt(str).toString(16)
                textview.text = result
            }
            catch (e:Exception) {
                Toast.makeText(this,"Input only numbers properly", 5).show()
            }
        }

        reci.setOnClickListener {
            val str=textview.text.toString()
            if (str.length>0) {
                // After an operator or '(' this key inserts "1/" as text. Otherwise it evaluates
                // 1 divided by the whole display text in brackets, and shows the result.
                if (brkopen.contains(str.last().toString())) {
                    textview.text = textview.text.toString() + "1/"
                }
                else {
                    try {
                        // "4" becomes "1/(4)", which is 0.25. "2+2" also gives 0.25, because the
                        // brackets group the whole text.
                        val exp = Expression("1/(" + str + ")").setPrecision(500)
                        val result=exp.eval().toString()

                        if (result.contains('E')) {
                            res2=result.substring(0,result.indexOf('E'))
                            res3=result.substring(result.indexOf('E')+1).removePrefix("+")
                            res4= res2 +"*10^" + res3

                            if (res4.endsWith("*10^1")) {
                                res2= res4.substring(0,res4.indexOf('*'))
                                res4= BigDecimal(res2).movePointRight(1).toPlainString()
                                if (res4.contains('.'))
                                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
                            }
                            if (res4.endsWith("*10^2")) {
                                res2= res4.substring(0,res4.indexOf('*'))
                                res4= BigDecimal(res2).movePointRight(2).toPlainString()
                                if (res4.contains('.'))
                                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
                            }
                            if (res4.endsWith("*10^3")) {
                                res2= res4.substring(0,res4.indexOf('*'))
                                res4= BigDecimal(res2).movePointRight(3).toPlainString()
                                if (res4.contains('.'))
                                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
                            }
                            if (res4.endsWith("*10^4")) {
                                res2= res4.substring(0,res4.indexOf('*'))
                                res4= BigDecimal(res2).movePointRight(4).toPlainString()
                                if (res4.contains('.'))
                                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
                            }
                            if (res4.endsWith("*10^5")) {
                                res2= res4.substring(0,res4.indexOf('*'))
                                res4= BigDecimal(res2).movePointRight(5).toPlainString()
                                if (res4.contains('.'))
                                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
                            }

                        }
                        else {
                            res4= result

                        }
                        textview.text=res4
                        dotcount= if(res4.contains('.')) 0 else 1
                    }
                    catch (e:Exception) {
                        Toast.makeText(this,"only positive number", 3).show()
                    }
                }
            }
            else {
                // On an empty display, "1/" starts the expression and the next digit supplies the
                // divisor.
                textview.text=textview.text.toString()+"1/"
            }
        }

        equals.setOnClickListener {
            var ans = ""
            val str=textview.text.toString()
            try {
                // Splitting on "" yields empty first and last entries; they become the wrapping brackets
                val a = str.split("").toMutableList()
                // For example, "2+3" splits into "", "2", "+", "3", "" and joins as "(2+3)".
                a[0]="("
                a[a.size-1]=")"
                ans = a.joinToString("")
               // Unbalanced brackets or a trailing operator make evaluate throw before it writes
               // anything. The display is then kept and the message shows in a toast.
               evaluate(ans)

            }
            catch (e:Exception) {
                Toast.makeText(this,e.message.toString(), Toast.LENGTH_LONG).show()

            }

        }

    }

    // Evaluates s, rewrites scientific notation, then shows the result and sets the dot flag from
    // it. Equals calls it with the display already wrapped in brackets. Exceptions from parsing or
    // evaluating pass out to the caller.
    fun evaluate(s:String) {

        // setPrecision(500) sets a MathContext of 500 significant digits, so a quotient such as
        // 1/3 shows up to 500 digits rather than a short rounded value.
        val exp = Expression(s).setPrecision(500)
        // BigDecimal.toString uses E notation when the scale is negative or the adjusted exponent
        // is below -6. For example, 1500 held with scale -2 prints as "1.5E+3", and 0.00000015
        // prints as "1.5E-7".
        val result=exp.eval().toString()
        // Small exponents of scientific notation are written out as plain digits
        if (result.contains('E')) {
            // res2 is the mantissa before 'E', and res3 is the exponent after it, without a '+'. For
            // "1.5E+3", res2 is "1.5", res3 is "3", and res4 becomes "1.5*10^3"; exponents 1 to 5
            // then move the point, so it becomes "1500". "1E-7" becomes "1*10^-7".
            res2=result.substring(0,result.indexOf('E'))
            res3=result.substring(result.indexOf('E')+1).removePrefix("+")
            res4= res2 +"*10^" + res3

            // The checks run in order, but at most one matches, because a rewritten value no
            // longer holds "*10^". An exponent of 11 does not match "*10^1", since the '*' must
            // come right before the digit. Exponents of 6 and above, and all negative ones, keep
            // the "*10^" form, which later keys and another evaluation still accept as input.
            if (res4.endsWith("*10^1")) {
                res2= res4.substring(0,res4.indexOf('*'))
                res4= BigDecimal(res2).movePointRight(1).toPlainString()
                if (res4.contains('.'))
                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
            }
            if (res4.endsWith("*10^2")) {
                res2= res4.substring(0,res4.indexOf('*'))
                res4= BigDecimal(res2).movePointRight(2).toPlainString()
                if (res4.contains('.'))
                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)

            }
            if (res4.endsWith("*10^3")) {
                res2= res4.substring(0,res4.indexOf('*'))
                res4= BigDecimal(res2).movePointRight(3).toPlainString()
                if (res4.contains('.'))
                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
            }
            // For example, "2.05E+4" becomes "2.05*10^4" and then "20500".
            if (res4.endsWith("*10^4")) {
                res2= res4.substring(0,res4.indexOf('*'))
                res4= BigDecimal(res2).movePointRight(4).toPlainString()
                if (res4.contains('.'))
                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
            }
            if (res4.endsWith("*10^5")) {
                res2= res4.substring(0,res4.indexOf('*'))
                res4= BigDecimal(res2).movePointRight(5).toPlainString()
                if (res4.contains('.'))
                    res4= res4.substring(0,res4.indexOf('.')) + res4.substring(res4.indexOf('.')+1)
            }

        }
        else {
            res4= result

        }
        textview.text=res4
        // The flag follows the shown text. "0.25" closes it and "1500" leaves it open.
        dotcount= if(res4.contains('.')) 0 else 1

    }



}
