/*
 * A JUnit rule that gives each test its own backend. It copies stubs/backend/data into a fresh
 * temp directory. It then starts the compiled Backend class in a child JVM and reads the server's
 * address from the first line it prints. Finally it sets baseUrl to that address, and after()
 * stops the process and clears baseUrl again. posts() and field() read back the requests the
 * backend stored. runUntil and waitUntil both poll a condition while running the Robolectric main
 * looper, so network callbacks posted to the main thread get delivered.
 */
package com.core.network

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import javax.tools.ToolProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * 每个测试一个服务器替身：stubs/backend/Backend.java（编译一次）在回环的空闲端口上运行，数据目录是
 * stubs/backend/data 的临时拷贝；经 ApiHost 的 baseUrl 设置接到 App 上。
 */
class Replacement : ExternalResource() {

    lateinit var dir: File
    lateinit var url: String
    private lateinit var process: Process

    override fun before() {
        // Copying with overwrite set to true into a new directory means files written by one test
        // never reach the next.
        dir = Files.createTempDirectory("backend-data").toFile().also { File("stubs/backend/data").copyRecursively(it, true) }
        // It uses the same java binary as the test JVM. It passes "0" and the data directory as
        // arguments, and inherits stderr so backend errors show in the test output. stdout stays
        // piped because the next line reads the address from it.
        process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "-cp", classes.path, "Backend", "0", dir.path)
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        url = Regex("http://\\S+/").find(process.inputStream.bufferedReader().readLine() ?: error("backend did not start"))!!.value
        // url keeps its trailing slash, which posts() relies on when it appends "posts?path=".
        baseUrl = url
    }

    override fun after() {
        down()
        baseUrl = null
    }

    /** 服务器停掉，App 仍指向它 */
    fun down() {
        process.destroy()
        // waitFor returns only after the process has exited. If down() already ran in the test,
        // after() calling it again returns at once.
        process.waitFor()
    }

    fun file(name: String) = File(dir, name)

    /** 替身存下的请求里，路径以 pathEnd 结尾的那些 */
    fun posts(pathEnd: String): List<JsonObject> =
        JsonParser.parseString(URL(url + "posts?path=" + pathEnd).readText()).asJsonArray.map { it.asJsonObject }

    /** 一条请求的字段（查询串和表单） */
    fun JsonObject.field(name: String): String? = getAsJsonObject("fields").get(name)?.asString

    companion object {
        /**
         * lazy in the companion compiles Backend.java once per test JVM and shares the class
         * directory with every rule instance. check fails the test if javac returns nonzero.
         */
        private val classes: File by lazy {
            Files.createTempDirectory("backend-classes").toFile().also {
                check(ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", it.path, "stubs/backend/Backend.java") == 0)
            }
        }
    }
}

/** runs the main thread's clock on, giving the network time to answer, until [done] or [limit] ms have passed */
fun runUntil(limit: Long = 10_000, done: () -> Boolean) {
    // runUntil does not throw when the limit passes. The caller's own assertion must catch a
    // timeout.
    val end = System.currentTimeMillis() + limit
    while (!done() && System.currentTimeMillis() < end) {
        // idleFor moves the looper clock 100 ms per round so delayed messages fire. The sleep
        // gives background threads real time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** 一边跑主线程消息，一边等网络回来 */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Unlike runUntil, this fails with "timed out" after 10 s. idle() runs only messages
        // already due and does not move the clock.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
