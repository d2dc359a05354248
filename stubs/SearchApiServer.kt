// Stand-in for the torrent search API, which can't be had here. GET /<path>?q=<query> answers, as
// a JSON array, the torrents of stubs/catalogue.json whose name contains the query, ignoring case.
// It listens at the address and path that native-lib names, as TorrentViewModel has set them in
// ApiConfig, so a view model must exist before it starts.
package stubs

import com.eltevik.torrentfinder.api.ApiConfig
import com.eltevik.torrentfinder.model.Torrent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI

object SearchApiServer {
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter<List<Torrent>>(Types.newParameterizedType(List::class.java, Torrent::class.java))

    fun start(): HttpServer {
        val catalogue = adapter.fromJson(File("stubs/catalogue.json").readText())!!
        val address = URI(ApiConfig.SERVER_ADDRESS)
        return HttpServer.create(InetSocketAddress(address.host, address.port), 0).apply {
            createContext("/" + ApiConfig.PATH) { exchange ->
                val query = exchange.requestURI.query.orEmpty().substringAfter("q=")
                val body = adapter.toJson(catalogue.filter { it.name.contains(query, true) })
                    .toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }
}
