package com.bradara.staff.host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: runs the app in its host as its users run it, prints the screen, then reads one command
 * a line (tap <id or text>, type <id> <text>, back, screen, quit) and prints the screen after each.
 * Run by build/start.sh; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun run() {
        val host = AppHost().start()
        print(host.screen())
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            val words = line.split(Regex("\\s+"), limit = 3)
            try {
                when (words[0]) {
                    "" -> continue
                    "quit", "exit" -> break
                    "tap" -> host.tap(line.removePrefix("tap").trim())
                    "type" -> host.type(words[1], words.getOrElse(2) { "" })
                    "back" -> host.back()
                    "screen" -> host.settle()
                    else -> {
                        println("Commands: tap <id or text>, type <id> <text>, back, screen, quit")
                        continue
                    }
                }
            } catch (e: IllegalArgumentException) {
                println(e.message)
            }
            print(host.screen())
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
