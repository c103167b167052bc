/*
 * Finds the backend stub's URL in the app's settings resource and makes sure a server answers on
 * that port, launching the Python script only if nothing does. It also sends JSON requests to the
 * server. start only probes the port when something already listens, so a server left running by
 * an earlier test or process is reused. reset makes sure the server is up and then posts to its
 * two reset endpoints.
 */
package com.fenvinex.jennycraigandroid

import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL

/**
 * The backend stand-in (stubs/server/server.py) at the app's server_base_url: started for this JVM if it is not
 * running yet, and emptied by [reset].
 */
object StubServer {
    /**
     * Read once, when the object is first used, as the text between > and < of the server_base_url
     * entry. The !! throws if the entry is missing.
     */
    val baseUrl: String = Regex("name=\"server_base_url\"[^>]*>([^<]+)<")
        .find(File("src/main/res/values/settings.xml").readText())!!.groupValues[1]
    private val port = URL(baseUrl).port

    /**
     * The probe always goes to the loopback address, whatever host the URL names, and any
     * connection failure counts as not running.
     */
    private fun reachable() = try {
        Socket("127.0.0.1", port).close(); true
    } catch (e: Exception) {
        false
    }

    fun start() {
        if (reachable()) return
        val process = ProcessBuilder("python3", "stubs/server/server.py")
            .redirectErrorStream(true).redirectOutput(File("target/stub-server.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Polls up to 100 times, 100 ms apart, which is about 10 seconds. The shutdown hook above
        // stops the launched process when the JVM exits.
        repeat(100) { if (reachable()) return else Thread.sleep(100) }
        error("stub server did not start: see target/stub-server.log")
    }

    fun reset() {
        start()
        post("_reset", "{}")
        post("cognito/_reset", "{}")
    }

    fun post(path: String, json: String): String = call("POST", path, json)

    fun get(path: String): String = call("GET", path, null)

    private fun call(method: String, path: String, json: String?): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        // Reading responseCode sends the request. A 4xx or 5xx reply comes back as its error body,
        // as text, instead of throwing.
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
            .bufferedReader().use { it.readText() }
    }
}
