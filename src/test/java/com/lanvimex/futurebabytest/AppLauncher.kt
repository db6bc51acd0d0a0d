package com.lanvimex.futurebabytest

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app as its launcher would and drives it with typed commands:
 *   dump | click <id-name> | tap <text> | nav (the toolbar's navigation icon) | back | wait <ms> | shot <file.png>
 *   | pick <image file> | camera <image file> | quit
 * Commands come from -Dapp.commands="a;b;c" (mvn test -Dtest=AppLauncher ...) or from standard input.
 * Its name is not a test's, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test fun run() {
        val host = AppHost()
        host.log = { println("# $it") }
        host.start()
        val commands = System.getProperty("app.commands")?.split(';')?.asSequence()
            ?: generateSequence { print("> "); System.out.flush(); readLine() }
        for (line in commands.map { it.trim() }.filter { it.isNotEmpty() }) {
            val (cmd, arg) = (line.split(' ', limit = 2) + "").let { it[0] to it[1] }
            try {
                when (cmd) {
                    "dump" -> host.dump().forEach { println(it) }
                    "click" -> host.click(arg)
                    "tap" -> host.tap(arg)
                    "nav" -> host.navigationIcon()
                    "back" -> host.back()
                    "wait" -> host.settle(arg.toLong())
                    "shot" -> { host.screenshot(File(arg)); println("saved $arg") }
                    "pick" -> host.pick(File(arg))
                    "camera" -> host.camera(File(arg))
                    "quit" -> return
                    else -> println("unknown: $line")
                }
            } catch (e: Exception) {
                println("failed: $line: $e")
            }
        }
    }

    companion object {
        /** java -Drobolectric.usePreinstrumentedJars=false -cp <test classpath> com.lanvimex.futurebabytest.AppLauncher */
        @JvmStatic fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
