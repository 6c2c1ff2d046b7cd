package com.lormetec.calculator

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_scientific.*

// The other screen that MainActivity's SCI key opens. It continues the same input: the text, bracket
// count, dot flag and undo state arrive under keys ending in "1" and go back under keys ending in
// "2", which MainActivity.onCreate restores.
class Scientific : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scientific)

        textview.text = intent.getStringExtra("text1")
        val brkcount = intent.getIntExtra("brkcount1", 0)
        val dotcount = intent.getIntExtra("dotcount1", 1)
        val reset = intent.getStringExtra("reset1")
        val temp = intent.getStringExtra("resettemp1")

        back.setOnClickListener{
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("text2", textview.text.toString())
            intent.putExtra("brkcount2", brkcount)
            intent.putExtra("dotcount2", dotcount)
            intent.putExtra("reset2", reset)
            intent.putExtra("resettemp2", temp)
            startActivity(intent)
            overridePendingTransition(R.anim.trans, R.anim.trans)
        }
    }
}
