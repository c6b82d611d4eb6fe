/*
 * main runs the class through JUnit, prints each failure's trace and exits with 0 only on success.
 * Within the loop, a malformed command prints a message and the session goes on instead of failing
 * the run.
 */
package com.bradara.staff.host

import android.app.Notification
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/**
 * The start: runs the app in its host as its users run it, prints the screen, then reads one command
 * a line ([COMMANDS]) and prints the screen after each, until the app closes.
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
            // A null line means input has ended, which ends the session just as quit does.
            val line = input.readLine()?.trim() ?: break
            // With limit 3, "type user a b" splits into type, user and "a b", so the typed text
            // keeps its spaces.
            val words = line.split(Regex("\\s+"), limit = 3)
            // This is everything after the command word, so ids or texts that contain spaces reach
            // tap and pull whole.
            val rest = line.removePrefix(words[0]).trim()
            try {
                // scroll takes its direction from the last word and its list from the words before
                // it. push splits at the first |, and a line with no | makes the destructuring
                // throw IndexOutOfBoundsException.
                when (words[0]) {
                    "" -> continue
                    "quit", "exit" -> break
                    "tap" -> host.tap(rest)
                    "type" -> host.type(words[1], words.getOrElse(2) { "" })
                    "scroll" -> rest.substringBeforeLast(' ').let { list ->
                        when (line.substringAfterLast(' ')) {
                            "down" -> host.scroll(list, down = true)
                            "up" -> host.scroll(list, down = false)
                            else -> throw IllegalArgumentException("scroll <id or text of a list> down|up")
                        }
                    }
                    "pull" -> host.pull(rest)
                    "push" -> rest.split("|", limit = 2).let { (title, text) ->
                        println(host.push(title.trim(), text.trim())?.let(::describe) ?: "No notification posted")
                    }
                    "back" -> host.back()
                    "screen" -> host.settle()
                    else -> {
                        println("Commands: $COMMANDS")
                        continue
                    }
                }
            } catch (e: IllegalArgumentException) {
                println(e.message)
            } catch (e: IndexOutOfBoundsException) {
                // A missing word, such as type with no id or push with no |, ends up here as a
                // usage error.
                println("Commands: $COMMANDS")
                continue
            }
            print(host.screen())
            if (host.closed) break
        }
    }

    private fun describe(notification: Notification): String {
        // This is the short class name of the component that the notification's tap intent starts,
        // read through Robolectric's shadow.
        val opens = Shadows.shadowOf(notification.contentIntent)?.savedIntent?.component?.shortClassName ?: "nothing"
        return "Notification: \"${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}\" " +
                "\"${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}\", opens $opens"
    }

    companion object {
        const val COMMANDS = "tap <id or text>, type <id> <text>, scroll <id or text of a list> down|up, pull <id>, " +
                "push <title> | <text>, back, screen, quit"

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
